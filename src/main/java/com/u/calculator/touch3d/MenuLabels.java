/*
 * Holds three fixed label arrays for popup menus. Two have four items and differ only in their
 * third label; the third array has three items.
 */
package com.u.calculator.touch3d;

public class MenuLabels {
    public static final String[] STANDARD_ITEMS = {"管理", "排序", "标准", "主题"};
    public static final String[] SCIENCE_ITEMS = {"管理", "排序", "科学", "主题"};
    public static final String[] ACCOUNT_ITEMS = {"记账", "24点", "更多"};
}
