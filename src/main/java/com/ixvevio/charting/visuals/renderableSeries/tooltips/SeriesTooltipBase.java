/*
 * Forms the base view for a tooltip that shows one series hit. update refreshes the shared
 * SeriesInfo from a hit test and then asks the subclass to rebuild its text. The view is laid out
 * and redrawn only when the subclass reports a change. Sizes are fixed in dp at construction: a
 * 5dp marker radius, 3dp padding and a 2dp frame stroke. setSeriesColor turns one series color
 * into the frame color and the text color.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.TooltipBase;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.common.Action2;
import com.ixvevio.drawing.utility.ColorUtil;

public abstract class SeriesTooltipBase<T extends SeriesInfo> extends TooltipBase
        implements ISeriesTooltip {

    private final GradientDrawable background = new GradientDrawable();
    private final Paint overlayPaint = new Paint();
    private final T seriesInfo;
    private final IRenderableSeries renderableSeries;
    private final float circleRadius;
    private final int strokeWidth;

    protected SeriesTooltipBase(Context context, T seriesInfo) {

        super(context);

        this.seriesInfo = seriesInfo;

        //noinspection ConstantConditions
        renderableSeries = seriesInfo.renderableSeries;

        final DisplayMetrics currentMetrics = context.getResources().getDisplayMetrics();

        // Dip values scale with screen density. For example, at density 2 this gives a 10px marker
        // radius, 6px padding and a 4px stroke.
        circleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, currentMetrics);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, currentMetrics));

        setPadding(padding, padding, padding, padding);
        strokeWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, currentMetrics));
        setBackground(background);
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean showMarkers) {
        seriesInfo.update(hitTestInfo, showMarkers);

        // The subclass must return true to get a new layout, because text changes can resize the
        // view.
        if (internalUpdate(seriesInfo)) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    public final IRenderableSeries getRenderableSeries() {
        return renderableSeries;
    }

    @Override
    public final SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    @Override
    public void clear() {
        seriesInfo.clear();
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
    }

    protected final void setSeriesColor(int seriesColor) {
        // The background is derived from the series color with a 0.7 factor, and the stroke keeps
        // the full color. Text is the inverse of the info's seriesColor so it contrasts with the
        // series.
        final int backgroundColor = ColorUtil.argb(seriesColor, 0.7f);

        background.setColor(backgroundColor);
        background.setStroke(strokeWidth, seriesColor);
        setTextColor(ColorUtil.getInvertedColor(seriesInfo.seriesColor));
    }

    @Override
    public void updateTooltip(Action2<View, PointF> layoutAction) {
        layoutAction.execute(this, seriesInfo.xyCoordinate);
    }

    @Override
    public final void onDrawTooltipOverlay(Canvas canvas) {
        onDrawTooltipOverlay(canvas, seriesInfo.xyCoordinate, seriesInfo.seriesColor);
    }

    public void onDrawTooltipOverlay(Canvas canvas, PointF point, int seriesColor) {
        overlayPaint.setColor(seriesColor);
        canvas.drawCircle(point.x, point.y, circleRadius, overlayPaint);
    }

    protected abstract boolean internalUpdate(T seriesInfo);
}
