/*
 * Draws the text and its left icon shifted right by half of the width they leave unused, measured
 * in onDraw just before the normal TextView drawing runs.
 */
package com.u.calculator.record.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that centers its left compound drawable together with the text.
 */
@SuppressLint("AppCompatCustomView")
public class DrawableTextView extends TextView {
  public DrawableTextView(Context context) {
    this(context, null);
  }

  public DrawableTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable drawable = getCompoundDrawables()[0];
    if (drawable != null) {
      float textWidth = getPaint().measureText(getText().toString());
      int drawablePadding = getCompoundDrawablePadding();
      int drawableWidth = drawable.getIntrinsicWidth();
      float bodyWidth = textWidth + drawableWidth + drawablePadding + getPaddingRight() + getPaddingLeft();
      // Example: width 300, text 100, drawable 24, drawable padding 8, and left and right padding
      // of 10 each give a body of 152 and a shift of (300 - 152) / 2 = 74 pixels. If the content
      // is wider than the view, the shift goes negative. Only the left drawable (index 0) triggers
      // this, and the whole text is measured as a single line.
      canvas.translate((getWidth() - bodyWidth) / 2, 0);
    }
    super.onDraw(canvas);
  }
}
