/*
 * One-method callback; ClassifyGridAdapter calls it with the tapped entry's index in its full
 * list.
 */
package com.u.calculator.adapter2;

public interface OnItemClickListener {

    void onItemClick(int index);
}
