/*
 * Drives the touch demo's view with synthetic MotionEvents and then calls onDraw on a canvas
 * subclass that records the last translate and scale, so the view's pan and zoom can be read as
 * numbers. One test runs a one-finger drag, then a two-finger pinch, then an over-wide spread, and
 * checks the drawn values after each stage. The time field is shared by every event, so each event
 * carries a later timestamp than the one before.
 */
package com.u.calculator;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The touch demo screen: its logo view follows a drag and a two-finger pinch. */
@RunWith(RobolectricTestRunner.class)
public class TouchExampleActivityTest {

    /** Records the last translate and scale that onDraw applies. */
    private static class RecordingCanvas extends Canvas {
        /**
         * dx and dy start at 0 and scale at 1, so if onDraw skips translate or scale, the
         * assertions see the identity values rather than garbage.
         */
        float dx, dy, scale = 1;

        @Override
        public void translate(float x, float y) {
            dx = x;
            dy = y;
        }

        @Override
        public void scale(float sx, float sy) {
            // Only sx is kept, because the test checks just the horizontal zoom factor.
            scale = sx;
        }
    }

    private long time;

    private MotionEvent event(int action, float... xy) {
        // xy holds one x,y pair per pointer: two floats give one finger, four give two; integer
        // division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // The id equals the index, so the second finger keeps id 1 in every event that
            // includes it.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Each event is stamped 20 ms after the previous one, while the down time passed to obtain
        // stays 0.
        time += 20;
        return MotionEvent.obtain(0, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static RecordingCanvas draw(TouchExampleView view) {
        RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        return canvas;
    }

    @Test
    public void dragMovesAndPinchScalesTheLogo() {
        // setup() takes the activity through create, start and resume, so the view is attached; it
        // is expected to be the first child of the content frame.
        TouchExampleActivity activity = Robolectric.buildActivity(TouchExampleActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        TouchExampleView view = (TouchExampleView) content.getChildAt(0);

        // The drag goes from (100,100) through (112,130) to (130,150), a net move of (30,50),
        // which is the translate asserted below.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 112, 130));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 150));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 130, 150));
        RecordingCanvas canvas = draw(view);
        assertEquals(30, canvas.dx, 0.01);
        assertEquals(50, canvas.dy, 0.01);
        assertEquals(1, canvas.scale, 0.001);

        // Fingers 200 px apart spread to 260 (the pinch starts) and then to 300: factor 300/260.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 300));
        // The pointer index 1 sits in the action's index bits, so this event reports the second
        // finger going down.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The spans are the x differences between the two fingers: 260-60=200 here, then
        // 290-30=260 and 310-10=300 on the two moves.
        view.dispatchTouchEvent(event(secondDown, 60, 300, 260, 300));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 300, 290, 300));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 300, 310, 300));
        canvas = draw(view);
        assertEquals(300f / 260f, canvas.scale, 0.01);
        // The pan pauses while the pinch is in progress.
        assertEquals(30, canvas.dx, 0.01);

        // A far wider spread is capped at 5 times.
        for (int x = 10; x > -2000; x -= 400) {
            // x runs 10, -390, -790, -1190, -1590, so the span 320-2x grows 300, 1100, 1900, 2700,
            // 3500, which is far past five times the 260 start.
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, 300, 320 - x, 300));
        }
        assertEquals(5f, draw(view).scale, 0.001);
    }
}
