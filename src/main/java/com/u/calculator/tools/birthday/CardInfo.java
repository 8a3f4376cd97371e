package com.u.calculator.tools.birthday;

/**
 * One row of the unit conversion list: a value in its input unit and the converted value in the
 * output unit.
 */
public class CardInfo {
  public String inputValue;
  public String inputUnit;
  public String outputValue;
  public String outputUnit;
}
