/*
 * A clickable text span that draws its text in the app's white text colour with no underline.
 */
package com.u.calculator.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.u.calculator.R;

public class LinkSpan extends ClickableSpan {
    private Context context;
    public LinkSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.white_text_color));
        ds.setUnderlineText(false);
    }
}
