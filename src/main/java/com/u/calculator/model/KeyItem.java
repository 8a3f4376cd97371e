package com.u.calculator.model;

import java.io.Serializable;

/**
 * One key of a keypad, stored as JSON in the key-list preferences. The calculator data names the
 * fields name/description/index/iconName/selected, the game keypad label/tag/position/subLabel/
 * enabled: both sets of setters write the same six fields.
 */
public class KeyItem implements Serializable {

    /** the text on the key, which is also what the key inserts or does */
    public String label;
    /** what the key means, e.g. "正弦" */
    public String title;
    public String iconName;
    public int index;
    public int type;
    public boolean selected;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return label;
    }

    public void setKey(String key) {
        this.label = key;
    }

    public void setName(String name) {
        this.label = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.title = description;
    }

    public void setTag(String tag) {
        this.title = tag;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setSubLabel(String subLabel) {
        this.iconName = subLabel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(int position) {
        this.index = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.selected = enabled;
    }
}
