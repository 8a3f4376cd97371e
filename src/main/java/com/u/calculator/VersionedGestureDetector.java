/*
 * Turns raw touch events into pan deltas and pinch scale factors, choosing one of three nested
 * detectors by platform level in create. Each subclass refines the one above it. The single-touch
 * detector computes move deltas from stored last coordinates, the multi-touch one picks which
 * pointer those coordinates come from, and the scale wrapper feeds events to a
 * ScaleGestureDetector and stops panning while a pinch is in progress. Results go to the shared
 * listener field, which create sets after construction, so instances must come from create before
 * they receive events.
 */
package com.u.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public abstract class VersionedGestureDetector {

    /**
     * Set by create; it stays null if a subclass is built directly, and the callbacks would then
     * fail.
     */
    GestureListener listener;

    public interface GestureListener {
        public void onPan(float dx, float dy);

        public void onScale(float scaleFactor);

    }

    @SuppressLint("LongLogTag")
    public static VersionedGestureDetector create(Context context, GestureListener listener) {
        VersionedGestureDetector detector = null;

        // Build.VERSION.SDK is the API level as a string, parsed here so it can be compared with
        // the version codes.
        final int version = Integer.parseInt(Build.VERSION.SDK);
        if (version < Build.VERSION_CODES.ECLAIR) {
            detector = new SingleTouchGestureDetector();
        } else if (version < Build.VERSION_CODES.FROYO) {
            detector = new MultiTouchGestureDetector();
        } else {
            detector = new ScaleGestureDetectorWrapper(context);
        }

        Log.d("VersionedGestureDetector", "Created new " + detector.getClass());

        // Assigned after the detector is built. This order works because the scale callback reads
        // the field when it fires, not at construction.
        detector.listener = listener;
        return detector;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    private static class SingleTouchGestureDetector extends VersionedGestureDetector {
        /**
         * Position of the tracked pointer at the last DOWN or MOVE; each move reports its distance
         * from here.
         */
        float lastX, lastY;

        public SingleTouchGestureDetector() {
            super();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The raw action is used unmasked, so pointer actions carrying index bits match no
            // case and change nothing. The method always returns true so the rest of the gesture
            // keeps arriving.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = getCurrentX(event);
                    lastY = getCurrentY(event);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float currentX = getCurrentX(event);
                    float currentY = getCurrentY(event);
                    if (shouldPanOnMove()) {
                        // Example: DOWN at (10, 20) then MOVE to (15, 18) reports onPan(5, -2),
                        // and the next move is measured from (15, 18).
                        listener.onPan(currentX - lastX, currentY - lastY);
                    }

                    lastX = currentX;
                    lastY = currentY;
                    break;
                }
            }
            return true;
        }


        boolean shouldPanOnMove() {
            return true;
        }

        float getCurrentX(MotionEvent event) {
            return event.getX();
        }

        float getCurrentY(MotionEvent event) {
            return event.getY();
        }
    }

    private static class MultiTouchGestureDetector extends SingleTouchGestureDetector {
        /**
         * -1 means no pointer is tracked. It is set on the first DOWN and cleared on UP or CANCEL.
         */
        private int activePointerId = -1;
        private int activePointerIndex = 0;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The index of the lifting pointer sits in the action's index bits, so masking
                    // and shifting right recovers it, for example 1 for the second pointer.
                    int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // When the tracked pointer lifts, tracking moves to index 1 if index 0
                        // lifted, and to index 0 otherwise. lastX and lastY jump to that pointer
                        // so the next move doesn't report the gap between fingers as a pan.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = event.getPointerId(newPointerIndex);
                        lastX = event.getX(newPointerIndex);
                        lastY = event.getY(newPointerIndex);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = -1;
                    break;
            }

            // Resolved on each event because pointer indexes can shift as fingers go down and up.
            // The parent's move handling then reads coordinates through the overridden getters
            // below.
            activePointerIndex = event.findPointerIndex(activePointerId);
            return super.onTouchEvent(event);
        }

        float getCurrentX(MotionEvent event) {
            return event.getX(activePointerIndex);
        }

        float getCurrentY(MotionEvent event) {
            return event.getY(activePointerIndex);
        }
    }

    private static class ScaleGestureDetectorWrapper extends MultiTouchGestureDetector {
        private ScaleGestureDetector scaleDetector;

        public ScaleGestureDetectorWrapper(Context context) {
            super();


            this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    listener.onScale(detector.getScaleFactor());
                    return true;
                }
            });
        }

        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector sees every event first, so isInProgress is current when the
            // parent decides whether to pan.
            scaleDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }


        /**
         * Moves made while pinching still update lastX and lastY but report no pan, so panning
         * resumes from the latest position without a jump.
         */
        boolean shouldPanOnMove() {
            return !scaleDetector.isInProgress();
        }
    }
}
