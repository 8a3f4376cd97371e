/*
 * Callback with two events: a float value changing at an index, and a change of index alone.
 */
package com.u.calculator.tools.birthday;

public interface ChangeListener {

  void onValueChanged(float value, int index);

  void onIndexChanged(int index);
}
