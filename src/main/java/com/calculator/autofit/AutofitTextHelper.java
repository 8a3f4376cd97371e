/*
 * Shrinks a TextView's text size until it fits the view's inner width and line limit, never going
 * below a minimum size. Once enabled, a text watcher and a layout listener call autofit on each
 * text or layout change. Autofit measures the text at the maximum size and, if it overflows,
 * binary-searches a smaller size, clamps it to the minimum, sets it in pixels and notifies
 * listeners of a real change. A single TextPaint is reused as scratch space for every measurement,
 * and disabling restores the size captured at construction.
 */
package com.calculator.autofit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.u.calculator.R;

import java.util.ArrayList;

/**
 * A one-stop shop for making your TextViews autofit.
 */
public class AutofitTextHelper {

    /**
     * A listener to be called when the text size changes due to autofit.
     */
    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float textSize, float oldTextSize);
    }

    private float minTextSize;
    private float maxTextSize;
    private float originalTextSize;
    private float precision;

    private TextView textView;
    private TextPaint textPaint;
    private boolean enabled;
    private int maxLines;

    private ArrayList<OnTextSizeChangeListener> listeners;
    private TextWatcher textWatcher = new TextChangeWatcher();
    private View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener();

    /**
     * Defaults: the minimum is 8 scaled pixels, the maximum is the view's size at creation, and
     * the search precision is half a pixel. For example, a scaledDensity of 2 gives a 16px
     * minimum.
     */
    private AutofitTextHelper(TextView textView) {
        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;

        this.textView = textView;
        textPaint = new TextPaint();
        // Captured once and used twice: as the upper search bound and as the size restored by
        // setEnabled(false).
        setOriginalTextSize(textView.getTextSize());
        // The line limit is read only here. Later changes to the view's own max lines are not seen
        // unless setMaxLines is called.
        maxLines = resolveMaxLines(textView);
        minTextSize = 8 * scaledDensity;
        maxTextSize = originalTextSize;
        precision = 0.5f;
    }

    /**
     * Creates an AutofitTextHelper for a TextView.
     */
    public static AutofitTextHelper create(TextView view) {
        return createFromAttributes(view, null, 0);
    }

    /**
     * Creates an AutofitTextHelper for a TextView and applies the AutofitTextView attributes defined in
     * a given AttributeSet if enabled.
     */
    public static AutofitTextHelper createFromAttributes(TextView view, AttributeSet attrs, int defStyle) {
        AutofitTextHelper helper = new AutofitTextHelper(view);
        // Truncated to int so it can serve as the default for getDimensionPixelSize, so 16.5px
        // becomes 16.
        int minTextSize = (int) helper.getMinTextSize();
        float precision = helper.getPrecision();
        boolean autofitEnabled = true;

        if (attrs != null) {
            Context context = view.getContext();
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);

            // Autofit stays on unless the layout sets sizeToFit to false.
            autofitEnabled = array.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            minTextSize = array.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, minTextSize);
            precision = array.getFloat(R.styleable.AutofitTextView_precision, precision);

            array.recycle();

            // With COMPLEX_UNIT_PX the value passes through applyDimension unchanged. This runs
            // before setEnabled, so any re-fit it triggers happens before the listeners are
            // registered.
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
            helper.setPrecision(precision);
        }

        // enabled starts false, so true registers the listeners and fits. false changes nothing,
        // and the text keeps its current size.
        helper.setEnabled(autofitEnabled);

        return helper;
    }

    /**
     * Set the lower text size limit and re-fit the text
     */
    private void setMinTextSize(float minTextSize) {
        // The equality check skips a needless re-fit when the value is unchanged. Otherwise the
        // text is re-fitted right away.
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            autofit();
        }
    }

    /**
     * Set the original text size
     */
    private void setOriginalTextSize(float size) {
        if (originalTextSize != size) {
            originalTextSize = size;
        }
    }

    /**
     * @return lower text size limit, in pixels
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * @return the amount of precision used to calculate the correct text size to fit within its
     * bounds (lower precision is more precise and takes more time)
     */
    public float getPrecision() {
        return precision;
    }

    /**
     * Set the amount of precision used to calculate the correct text size to fit within its
     * bounds. Lower precision is more precise and takes more time.
     */
    public AutofitTextHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            autofit();
        }
        return this;
    }

    /**
     * Values of zero or less, and Integer.MAX_VALUE, make resizeText return early. Setting one of
     * these turns fitting off without disabling the listeners.
     */
    public AutofitTextHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            autofit();
        }
        return this;
    }

    /**
     * Resizes the text to fit the {@link TextView} bounds.
     */
    private void autofit() {
        // The size is read before and after resizing, so listeners hear only about real changes.
        float oldTextSize = textView.getTextSize();
        AutofitTextHelper.resizeText(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);

        float newTextSize = textView.getTextSize();
        if (newTextSize != oldTextSize) {
            notifySizeChanged(newTextSize, oldTextSize);
        }
    }

    /**
     * Resize the text size.
     */
    private static void resizeText(TextView textView, TextPaint textPaint, float minTextSize, float maxTextSize,
                                   int maxLines, float precision) {

        // A count that is not positive, or Integer.MAX_VALUE, leaves the size untouched. Text
        // without a finite line limit is never resized.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // The width is zero or less before the first layout. The layout listener runs autofit
        // again once a real width exists.
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (targetWidth <= 0) {
            return;
        }

        CharSequence text = textView.getText();
        // Measures the text as displayed. A single-line transformation, for example, replaces
        // newlines, so the width and line count match what is drawn.
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }

        Context context = textView.getContext();
        // Falls back to system resources when the view has no context.
        Resources r = Resources.getSystem();
        DisplayMetrics displayMetrics;

        if (context != null) {
            r = context.getResources();
        }
        displayMetrics = r.getDisplayMetrics();

        // Copies the view's typeface and other paint settings into the scratch paint, so
        // measurements match the drawing without touching the view's own paint.
        textPaint.set(textView.getPaint());
        textPaint.setTextSize(maxTextSize);

        // A single-line text is checked by its raw width. Otherwise a StaticLayout at the maximum
        // size counts its wrapped lines. Only text that overflows at the maximum starts a search.
        if ((maxLines == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth)
                || AutofitTextHelper.getLineCount(text, textPaint, maxTextSize, targetWidth, displayMetrics) > maxLines) {
            // The search runs between 0 and the maximum size. The result can fall below the
            // minimum and is clamped next.
            maxTextSize = findBestSize(text, textPaint, targetWidth, maxLines, 0, maxTextSize, precision,  displayMetrics);
        }

        // At the minimum size the text may still overflow, because the minimum always wins.
        if (maxTextSize < minTextSize) {
            maxTextSize = minTextSize;
        }

        // The size is set in pixels, because every value here is already in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    /**
     * Use a binary search to find the fit text size.
     */
    private static float findBestSize(CharSequence text, TextPaint textPaint, float targetWidth, int maxLines,
                                      float low, float high, float precision, DisplayMetrics dm) {
        // Each call halves [low, high]. For example, take one line, a 200px target and a range of
        // 0 to 48. At mid 24 the text is 300px wide, so the range becomes 0 to 24. At mid 12 it is
        // 150px, so the range becomes 12 to 24. The search goes on until the range is narrower
        // than the precision, then returns low.
        float mid = (low + high) / 2;
        int lineCount = 1;
        StaticLayout layout = null;

        // applyDimension with COMPLEX_UNIT_PX returns mid unchanged, so the paint size is mid in
        // pixels.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, dm));

        // For a single line, lineCount stays 1 and no layout is built, so only the width decides
        // the search direction.
        if (maxLines != 1) {
            layout = new StaticLayout(text, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
            lineCount = layout.getLineCount();
        }

        if (lineCount > maxLines) {
            // Too high
            if ((high - low) < precision) {
                // When the range is narrower than the precision, low is returned. Low is the bound
                // that has been moving toward a size that fits.
                return low;
            }
            return findBestSize(text, textPaint, targetWidth, maxLines, low, mid, precision, dm);
        } else if (lineCount < maxLines) {
            // Too low
            return findBestSize(text, textPaint, targetWidth, maxLines, mid, high, precision, dm);
        } else {
            // With the line count exactly right, the widest line decides whether the size should
            // move down, move up, or stop.
            float maxLineWidth = 0;

            if (maxLines == 1) {
                maxLineWidth = textPaint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // This stop check comes before the width comparison, so a narrow range ends the search
            // even if the text is still slightly too wide at mid.
            if ((high - low) < precision) {
                return low;
            } else if (maxLineWidth > targetWidth) {
                return findBestSize(text, textPaint, targetWidth, maxLines, low, mid, precision, dm);
            } else if (maxLineWidth < targetWidth) {
                return findBestSize(text, textPaint, targetWidth, maxLines, mid, high, precision, dm);
            } else {
                // The widest line exactly fills the width, so mid is the answer.
                return mid;
            }
        }
    }

    /**
     * Returns the number of lines the text takes at the given size and width.
     */
    private static int getLineCount(CharSequence text, TextPaint textPaint, float textSize, float targetWidth, DisplayMetrics dm) {
        // The caller's size is applied to the shared paint, and it stays on the paint after
        // return.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, dm));
        StaticLayout layout = new StaticLayout(text, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0,
                true);

        return layout.getLineCount();
    }

    /**
     * @return max lines
     */
    private static int resolveMaxLines(TextView textView) {

        TransformationMethod method = textView.getTransformationMethod();

        // A SingleLineTransformationMethod, as installed by setSingleLine, means one line
        // regardless of the view's max lines.
        if (method != null && method instanceof SingleLineTransformationMethod) {
            return 1;
        } else {
            // TextView.getMaxLines exists from API 16. Older versions get -1, which stops
            // resizeText from doing anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return textView.getMaxLines();
            } else {
                return -1;
            }
        }
    }

    /**
     * Notify all listeners the text size has changed.
     */
    private void notifySizeChanged(float textSize, float oldTextSize) {
        if (listeners == null) {
            return;
        }

        for (OnTextSizeChangeListener listener : listeners) {
            listener.onTextSizeChange(textSize, oldTextSize);
        }
    }

    /**
     * Enables or disables autofit for the TextView.
     */
    public AutofitTextHelper setEnabled(boolean enabled) {
        // Only a real state change does anything, so repeated calls never register a listener
        // twice.
        if (this.enabled != enabled) {
            this.enabled = enabled;

            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);

                autofit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);

                // This puts back the size captured at construction, undoing any shrinking.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }

        return this;
    }

    /**
     * Sets the lower text size limit, in sp, and re-fits the text.
     */
    public AutofitTextHelper setMinTextSizeSp(float size) {
        // SP values scale with the user's font setting through scaledDensity.
        return setMinTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Sets the lower text size limit in the given unit and re-fits the text.
     */
    public AutofitTextHelper setMinTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        // The value is converted to pixels first. The private setter then compares it to the
        // stored minimum and re-fits only if it changed.
        setMinTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));

        return this;
    }

    /**
     * TextWatcher that re-fits the text when it changes.
     */
    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit, including setText, triggers a full re-fit.
            autofit();
        }
    }

    /**
     * OnLayoutChangeListener to know when layout parameters have changed.
     */
    private class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            // A layout pass can change the width, for example when the first layout gives the view
            // its width, so the fit is re-checked.
            autofit();
        }
    }
}
