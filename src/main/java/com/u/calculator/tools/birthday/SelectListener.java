/*
 * Callback that receives the chosen RegionInfo through onSelect.
 */
package com.u.calculator.tools.birthday;

public interface SelectListener {
  void onSelect(RegionInfo region);
}
