/*
 * A text view that draws its text in the icon font from assets fonts/icons.otf, so its characters
 * show as that font's glyphs. Each constructor stores the context, then calls loadTypeface.
 */
package com.u.calculator.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconView extends AppCompatTextView{

    Context context;
    Typeface typeface;

    public IconView(Context context) {
        super(context);
        this.context = context;
        loadTypeface();
    }

    private void loadTypeface() {
        // typeface is per instance, so a new view finds it null and creates it from assets.
        if(typeface == null){
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/icons.otf");
        }
        setTypeface(typeface);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadTypeface();
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadTypeface();
    }
}
