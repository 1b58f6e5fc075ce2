/*
 * Feeds every touch this modifier receives into an Android ScaleGestureDetector created in
 * attachTo with this object as listener, so subclasses get pinch-scale callbacks by implementing
 * OnScaleGestureListener.
 */
package com.ixvevio.charting.modifiers;

import android.view.ScaleGestureDetector;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public abstract class ScaleModifierBase extends ChartModifierBase implements ScaleGestureDetector.OnScaleGestureListener {
    private ScaleGestureDetector scaleDetector;

    @Override
    public void attachTo(IIxveVioSurface surface) {
        super.attachTo(surface);

        scaleDetector = new ScaleGestureDetector(surface.getContext(), this);
    }

    @Override
    public void detach() {
        scaleDetector = null;

        super.detach();
    }

    @Override
    public void onTouch(ModifierTouchEventArgs e) {
        super.onTouch(e);

        // The OR-assignment keeps the event marked handled when the base class already handled it,
        // even if the detector returns false.
        e.isHandled |=  scaleDetector.onTouchEvent(e.e);
    }
}
