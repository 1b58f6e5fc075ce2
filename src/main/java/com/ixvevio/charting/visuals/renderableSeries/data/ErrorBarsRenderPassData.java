/*
 * Extends the high-low render pass data with a per-point pixel width, an error direction and an
 * error mode. Clearing or disposing the data resets these three to fixed defaults: NaN width,
 * vertical direction and both modes.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.visuals.renderableSeries.ErrorDirection;
import com.ixvevio.charting.visuals.renderableSeries.ErrorMode;

public class ErrorBarsRenderPassData extends HlRenderPassData {

    public float dataPointWidthPx;
    public ErrorDirection errorDirection;
    public ErrorMode errorMode;

    @Override
    public void clear() {
        super.clear();
        resetDefaults();
    }

    @Override
    public void dispose() {
        super.dispose();
        resetDefaults();
    }

    private void resetDefaults() {
        dataPointWidthPx = Float.NaN;
        errorDirection = ErrorDirection.Vertical;
        errorMode = ErrorMode.Both;
    }
}
