/*
 * A serializable entry with a title, an int amount, a type and a checked flag, each read and
 * written through its getter and setter.
 */
package com.u.calculator.model;

import java.io.Serializable;

public class RecordEntry implements Serializable {
    public String title;
    public int amount;
    /**
     * Package-private, so code outside the model package reaches it only through isChecked and
     * setChecked.
     */
    boolean checked;
    public int type;

    public int getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // Does nothing.
    public void setVisible(boolean visible) {}
}
