/*
 * Builds a real activity under Robolectric, attaches the overlay to its window's decor view, taps
 * far from the origin and checks that the overlay has removed itself from the view tree.
 */
package com.u.calculator.touch3d;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The touch overlay, shown over an activity as the host that opens it would. */
@RunWith(RobolectricTestRunner.class)
public class TouchWidgetTest {

    @Test
    public void aTapReleasedOutsideTheMenuClosesTheOverlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchWidget overlay = new TouchWidget(activity, null);
        overlay.activity = activity;
        ((FrameLayout) activity.getWindow().getDecorView()).addView(overlay);
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5000, 0));
        // Same point, 50 ms after the down, so the overlay sees a release with no movement.
        overlay.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5000, 5000, 0));
        // The overlay had the decor view as its parent, so a null parent means it detached itself.
        assertNull(overlay.getParent());
    }
}
