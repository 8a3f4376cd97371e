package com.u.calculator.tools.api;

import com.u.calculator.tools.birthday.RegionInfo;

import java.util.List;

/**
 * Holds the response payload. Subclasses define how the region list is exposed through getItems.
 */
public abstract class ItemList {
    public abstract List<RegionInfo> getItems();
}
