package com.u.calculator.tools.birthday;

/**
 * Card text with an image location kept as a string.
 */
public class CardInfo {
  public String title;
  public String subtitle;
  public String detail;
  public String imageUrl;
}
