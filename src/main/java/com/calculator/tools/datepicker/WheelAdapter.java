package com.calculator.tools.datepicker;

/**
 * 滚轮适配器接口，列表项信息提供给滚轮。
 * <p>
 * The interface that allows for population of a Wheel.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets the specified item
     *
     * @param index the item index: 要检索项目的索引，0 <= index < getItemsCount()
     * @return the wheel item text
     */
    String getItem(int index);

    /**
     * Gets maximum item length.
     *
     * @return the maximum length of text
     */
    int getMaxLength();
}
