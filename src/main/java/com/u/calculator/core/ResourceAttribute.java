package com.u.calculator.core;

/**
 * one skinnable view attribute: the attribute name (background, textColor) and the resource it
 * refers to, by type, entry name and id.
 */
public class ResourceAttribute {
    private final String attrName;
    private final String resType;
    private final String resName;
    private final int resId;

    public ResourceAttribute(String attrName, String resType, String resName, int resId) {
        this.attrName = attrName;
        this.resType = resType;
        this.resName = resName;
        this.resId = resId;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getResType() {
        return resType;
    }

    public String getResName() {
        return resName;
    }

    public int getResId() {
        return resId;
    }
}
