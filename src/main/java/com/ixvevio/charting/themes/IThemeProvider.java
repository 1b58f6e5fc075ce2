/*
 * Describes a chart theme as a set of getters. They cover Android style and drawable resource ids;
 * font, brush and pen styles for axes, grid lines, cursors, the rubber band, series and
 * annotations; tick line lengths; and the default annotation resizing grip.
 */
package com.ixvevio.charting.themes;

import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;

import com.ixvevio.charting.visuals.annotations.IResizingGrip;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;

public interface IThemeProvider
{
    /**
     * Android style resource id for the theme.
     */
    @StyleRes
    int getThemeId();

    /**
     * Drawable resource ids used as the surface and legend backgrounds.
     */
    @DrawableRes
    int getIxveVioSurfaceBackground();
    @DrawableRes
    int getLegendBackground();

    FontStyle getDefaultAxisMarkerAnnotationStyle();

    FontStyle getAxisTooltipTextStyle();

    /**
     * Brush styles fill areas, while the pen styles below draw lines and borders.
     */
    BrushStyle getAxisBandsStyle();
    BrushStyle getRenderableSeriesAreaFillStyle();
    BrushStyle getRubberBandFillStyle();


    PenStyle getRenderableSeriesAreaBorderStyle();
    PenStyle getMajorGridLinesStyle();
    PenStyle getMinorGridLinesStyle();
    PenStyle getCrossPointerLineStyle();
    PenStyle getCursorLineStyle();
    PenStyle getRubberBandStrokeStyle();

    FontStyle getAxisTitleTextStyle();
    FontStyle getTickTextStyle();
    /**
     * Lengths of the minor and major tick lines, as floats.
     */
    float getMinorTickLineLength();
    float getMajorTickLineLength();
    FontStyle getDefaultLabelTextStyle();

    /**
     * Drawable resource id for the axis tooltip background.
     */
    @DrawableRes
    int getAxisTooltipBackground();
    PenStyle getRolloverLineStyle();

    /**
     * Up and down pairs give separate fill and stroke styles to the two candle directions.
     */
    BrushStyle getDefaultCandleFillDownStyle();
    BrushStyle getDefaultCandleFillUpStyle();
    PenStyle getDefaultCandleStrokeDownStyle();
    PenStyle getDefaultCandleStrokeUpStyle();
    BrushStyle getDefaultColumnFillStyle();
    PenStyle getDefaultColumnLineStyle();
    PenStyle getDefaultLineAnnotationStyle();
    PenStyle getDefaultMountainLineStyle();
    BrushStyle getDefaultMountainFillStyle();
    PenStyle getDefaultLineSeriesStyle();

    FontStyle getDefaultTextAnnotationStyle();
    BrushStyle getDefaultTextAnnotationBackgroundBrush();

    /**
     * Up and down band series each take a fill brush and a line pen.
     */
    BrushStyle getDefaultUpBandFillStyle();
    PenStyle getDefaultUpBandLineStyle();
    BrushStyle getDefaultDownBandFillStyle();
    PenStyle getDefaultDownBandLineStyle();

    /**
     * Grip used by default to resize annotations.
     */
    IResizingGrip getDefaultAnnotationGrip();
}
