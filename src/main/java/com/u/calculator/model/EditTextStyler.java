package com.u.calculator.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Keeps an input's text on one line: the text is drawn at the maximum size and shrinks, down to
 * a third of it, while it is wider than the field.
 */
public class EditTextStyler implements TextWatcher {
    private final EditText editText;
    private int maxTextSize;
    private int sizeUnit;

    private EditTextStyler(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    public static EditTextStyler with(EditText editText) {
        return new EditTextStyler(editText);
    }

    public EditTextStyler setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;
        fit();
        return this;
    }

    /**
     * @param unit a TypedValue unit, e.g. 1 for dp
     */
    public EditTextStyler setSizeUnit(int unit) {
        this.sizeUnit = unit;
        fit();
        return this;
    }

    private void fit() {
        if (maxTextSize <= 0) {
            return;
        }
        editText.setTextSize(sizeUnit, maxTextSize);
        int width = editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight();
        if (width <= 0) {
            return;
        }
        String text = editText.getText().toString();
        float size = editText.getTextSize();
        float minSize = size / 3;
        while (size > minSize && editText.getPaint().measureText(text) > width) {
            size -= 1;
            editText.getPaint().setTextSize(size);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fit();
    }
}
