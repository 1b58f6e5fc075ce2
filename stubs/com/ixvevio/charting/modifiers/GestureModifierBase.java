// Stand-in for the charting library's GestureModifierBase (com.ixvevio, outside this tree): feeds a
// modifier's touches to an Android GestureDetector whose callbacks the modifier implements.
package com.ixvevio.charting.modifiers;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public abstract class GestureModifierBase<T extends GestureModifierBase<T>> extends ChartModifierBase
        implements GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;
    private ModifierTouchEventArgs originalTouchEvent;

    @Override
    public void attachTo(IIxveVioSurface surface) {
        super.attachTo(surface);
        gestureDetector = new GestureDetector(surface.getContext(), this);
    }

    @Override
    public void detach() {
        gestureDetector = null;
        super.detach();
    }

    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        super.onTouch(args);
        originalTouchEvent = args;
        try {
            args.isHandled |= gestureDetector.onTouchEvent(args.e);
            if (args.e.getActionMasked() == MotionEvent.ACTION_UP) {
                onUp(args.e);
            }
        } finally {
            originalTouchEvent = null;
        }
    }

    protected final ModifierTouchEventArgs getOriginalTouchEvent() {
        return originalTouchEvent;
    }

    protected void onUp(MotionEvent e) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
