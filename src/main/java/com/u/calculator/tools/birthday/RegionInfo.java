/*
 * Region entry whose code and name Gson fills from the JSON keys "code" and "name". It has no
 * setters, so its values come only from deserialization. The SelectListener callback receives it.
 */
package com.u.calculator.tools.birthday;

public class RegionInfo {
    @com.google.gson.annotations.SerializedName("code")
    private String code;
    @com.google.gson.annotations.SerializedName("name")
    private String name;

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }
}
