package com.u.calculator.tools.api;

import com.google.gson.annotations.SerializedName;
import com.u.calculator.tools.birthday.RegionInfo;

import java.util.List;

/**
 * Holds the response payload: the region list under the JSON key list.
 */
public class ItemList {
    @SerializedName("list")
    private List<RegionInfo> items;

    public List<RegionInfo> getItems() {
        return items;
    }
}
