package com.u.calculator.model;

/**
 * A category tile of the add screen's grid: a RecordEntry whose amount holds the icon's drawable
 * id, as ClassifyGridAdapter reads it.
 */
public class CategoryItem extends RecordEntry {

    public void setIcon(int icon) {
        setAmount(icon);
    }

    public void setName(String name) {
        setTitle(name);
    }

    public void setSelected(boolean selected) {
        setChecked(selected);
    }

    public void setEnabled(boolean enabled) {
        setVisible(enabled);
    }
}
