/*
 * Describes a list source by its entry count plus a title and icon resource id for each position.
 */
package com.u.calculator.tools.adapter;

public interface UnitValueProvider {

    int getCount();

    String getTitle(int position);

    int getIconRes(int position);
}
