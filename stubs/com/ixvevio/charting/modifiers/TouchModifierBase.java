// Stand-in for the charting library's TouchModifierBase (com.ixvevio, outside this tree): turns the
// touches a modifier receives into down, move and up calls.
package com.ixvevio.charting.modifiers;

import android.view.MotionEvent;

import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public abstract class TouchModifierBase extends ChartModifierBase {
    @Override
    public void onTouch(ModifierTouchEventArgs args) {
        super.onTouch(args);
        boolean handled = false;
        switch (args.e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                handled = onTouchDown(args);
                break;
            case MotionEvent.ACTION_MOVE:
                handled = onTouchMove(args);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                handled = onTouchUp(args);
                break;
        }
        args.isHandled |= handled;
    }

    protected abstract boolean onTouchDown(ModifierTouchEventArgs args);

    protected abstract boolean onTouchMove(ModifierTouchEventArgs args);

    protected abstract boolean onTouchUp(ModifierTouchEventArgs args);
}
