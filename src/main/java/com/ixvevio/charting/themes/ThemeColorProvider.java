/*
 * Reads one Android style resource through the ThemeProvider styleable, once, and turns its
 * colors, sizes and drawable ids into the pen, brush, font and grip objects a chart draws with.
 * The constructor first converts fixed sp and dp fallback sizes to pixels using the display
 * metrics. It then reads each attribute, taking one of those fallbacks when the style leaves it
 * unset, and wraps the values in style objects held in final fields. Several styles share one
 * attribute; for example, the tick text color is used for both tick labels and axis titles. The
 * getters only return those fields, so the theme is never consulted again after construction.
 */
package com.ixvevio.charting.themes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ixvevio.charting.R;
import com.ixvevio.charting.visuals.annotations.EllipseResizingGrip;
import com.ixvevio.charting.visuals.annotations.IResizingGrip;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.utility.ColorUtil;

public class ThemeColorProvider implements IThemeProvider {
	/**
	 * Style resource id this provider was built from; ThemeManager uses the same id as its cache
	 * key.
	 */
	private final int themeId;
	
	/**
	 * Drawable id for the chart surface background, or -1 when the style does not set it; the
	 * legend and axis tooltip ids below follow the same rule.
	 */
	@DrawableRes
	private final int ixveVioBackgroundRes;
	
	@DrawableRes
	private final int legendBackgroundRes;

	@DrawableRes
	private final int axisTooltipBackgroundRes;

	/**
	 * Tick lengths in pixels when the theme sets them; when it does not, they hold the raw 20 and
	 * 10 fallbacks, which are not scaled by density.
	 */
	private final float majorTickLineLength;
    private final float minorTickLineLength;
    
	/**
	 * Every style object below is created once in the constructor and never reassigned, so each
	 * getter returns the same instance on every call.
	 */
	private final BrushStyle renderableSeriesAreaFillStyle;
	private final PenStyle renderableSeriesAreaBorderStyle;
	private final FontStyle tickTextStyle;
	private final FontStyle axisTitleTextStyle;
	private final PenStyle majorGridLinesStyle;
	private final PenStyle minorGridLinesStyle;
	private final BrushStyle axisBandsStyle;
	private final PenStyle rolloverLineStyle;
	private final PenStyle crossPointerLineStyle;
	private final PenStyle cursorLineStyle;
	private final BrushStyle rubberBandFillStyle;
	private final PenStyle rubberBandStrokeStyle;

	private final FontStyle defaultAxisMarkerAnnotationStyle;
	private final FontStyle axisTooltipTextStyle;
	private final FontStyle defaultLabelTextStyle;
	private final PenStyle defaultLineSeriesStyle;
	private final BrushStyle defaultMountainFillStyle;
	private final PenStyle defaultMountainLineStyle;
	
    private final BrushStyle defaultColumnFillStyle;
    private final PenStyle defaultColumnLineStyle;
    
    private final PenStyle defaultCandleStrokeUpStyle;
    private final PenStyle defaultCandleStrokeDownStyle;
    private final BrushStyle defaultCandleFillUpStyle;
    private final BrushStyle defaultCandleFillDownStyle;

    private final PenStyle defaultUpBandLineStyle;
    private final PenStyle defaultDownBandLineStyle;
    private final BrushStyle defaultUpBandFillStyle;
    private final BrushStyle defaultDownBandFillStyle;
    
    private final PenStyle defaultLineAnnotationStyle;
	private final FontStyle defaultTextAnnotationStyle;
	private final BrushStyle defaultTextAnnotationBackgroundBrush;
	/**
	 * Grip for resizing annotations, built from the two themed grip colors plus the fixed 1 dp
	 * stroke and 15 dp size.
	 */
	private final IResizingGrip defaultAnnotationGrip;
	
	/**
	 * themeResId must name a style resource: obtainStyledAttributes resolves the ThemeProvider
	 * attributes from that style through the context's theme, and any attribute it lacks takes the
	 * fallback given at its read.
	 */
	public ThemeColorProvider(final Context context, @StyleRes final int themeResId) {
		this.themeId = themeResId;
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Fallback sizes are converted to whole pixels for this display: sp values scale with
		// scaledDensity and dp values with density. For example, at scaledDensity 2 the 12 sp tick
		// size becomes 24 px, and at density 1.5 the 1 dp stroke is 1.5 px, which rounds to 2.
		final int defaultHeaderTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics));
		final int defaultTickTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics));
		final int defaultTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));
		final int defaultStrokeThickness = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
		final int defaultStrokeThickness2 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics));
		final int defaultSize15px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics));
		
		final TypedArray array = context.getTheme().obtainStyledAttributes(themeResId, R.styleable.ThemeProvider);
		// getResourceId returns the -1 fallback for an absent drawable; the getters pass it
		// through unchanged, so a caller sees -1 rather than a resource id.
		ixveVioBackgroundRes = array.getResourceId(R.styleable.ThemeProvider_ixveVioBackground, -1);
		legendBackgroundRes = array.getResourceId(R.styleable.ThemeProvider_legendBackground, -1);
		axisTooltipBackgroundRes = array.getResourceId(R.styleable.ThemeProvider_axisTooltipBackground, -1);

		// Several fills, namely the series area, axis bands, rubber band, mountain area and candle
		// bodies, fall back to 0x00ffffff, whose alpha byte is zero, so they paint nothing unless
		// themed. Most line and text colors fall back to Color.BLACK instead.
		final int renderableSeriesAreaStrokeThickness = array.getDimensionPixelSize(R.styleable.ThemeProvider_renderableSeriesAreaStrokeThickness, defaultStrokeThickness);
		final int renderableSeriesAreaFillColor = array.getColor(R.styleable.ThemeProvider_renderableSeriesAreaFillColor, 0x00ffffff);
		final int renderableSeriesAreaBorderColor = array.getColor(R.styleable.ThemeProvider_renderableSeriesAreaBorderColor, 0x00ffffff);
		
    	final int tickTextSize = array.getDimensionPixelSize(R.styleable.ThemeProvider_tickTextSize, defaultTickTextSize);
    	// Axis titles get their own size but reuse tickTextColor, since no separate title color
    	// attribute is read.
    	final int titleTextSize = array.getDimensionPixelSize(R.styleable.ThemeProvider_titleTextSize, defaultHeaderTextSize);
		final int tickTextColor = array.getColor(R.styleable.ThemeProvider_tickTextColor, Color.BLACK);
		
		final int majorGridLinesColor = array.getColor(R.styleable.ThemeProvider_majorGridLinesColor, Color.BLACK);
		final int minorGridLinesColor = array.getColor(R.styleable.ThemeProvider_minorGridLinesColor, Color.BLACK);
		final int axisBandsColor = array.getColor(R.styleable.ThemeProvider_axisBandsColor, 0x00ffffff);
		final int rolloverLineColor = array.getColor(R.styleable.ThemeProvider_rolloverLineColor, Color.BLACK);
		final int cursorLineColor = array.getColor(R.styleable.ThemeProvider_cursorLineColor, Color.BLACK);
		final int rubberBandStrokeColor = array.getColor(R.styleable.ThemeProvider_rubberBandStrokeColor, Color.BLACK);
		final int rubberBandFillColor = array.getColor(R.styleable.ThemeProvider_rubberBandFillColor, 0x00ffffff);

		final int axisTooltipTextSize = array.getDimensionPixelSize(R.styleable.ThemeProvider_axisTooltipTextSize, defaultTextSize);
		final int axisTooltipTextColor = array.getColor(R.styleable.ThemeProvider_axisTooltipTextColor, Color.BLACK);
		// Must be read before the text annotation size, which uses this themed value rather than
		// the raw 16 sp size as its fallback.
		final int defaultLabelTextSize = array.getDimensionPixelSize(R.styleable.ThemeProvider_defaultTextSize, defaultTextSize);
		final int defaultLabelTextColor = array.getColor(R.styleable.ThemeProvider_defaultTextColor, Color.BLACK);
		final int defaultMountainLineColor = array.getColor(R.styleable.ThemeProvider_mountainLineColor, Color.BLACK);
	    final int defaultMountainAreaColor = array.getColor(R.styleable.ThemeProvider_mountainAreaColor, 0x00ffffff);
	    final int defaultLineSeriesColor = array.getColor(R.styleable.ThemeProvider_lineSeriesColor, Color.BLACK);
		
	    final int defaultColumnLineColor = array.getColor(R.styleable.ThemeProvider_columnLineColor, Color.BLACK);
	    final int defaultColumnFillColor = array.getColor(R.styleable.ThemeProvider_columnFillColor, Color.BLACK);
	    
	    final int defaultCandleStrokeUpColor = array.getColor(R.styleable.ThemeProvider_candleStickStrokeUpColor, 0xff008000);
	    final int defaultCandleStrokeDownColor = array.getColor(R.styleable.ThemeProvider_candleStickStrokeDownColor, 0xffff0000);
	    final int defaultCandleFillUpColor = array.getColor(R.styleable.ThemeProvider_candleStickFillUpColor, 0x00ffffff);
	    final int defaultCandleFillDownColor = array.getColor(R.styleable.ThemeProvider_candleStickFillDownColor, 0x00ffffff);

	    final int defaultUpBandLineColor = array.getColor(R.styleable.ThemeProvider_bandStrokeUpColor, 0xff008000);
	    final int defaultDownBandLineColor = array.getColor(R.styleable.ThemeProvider_bandStrokeDownColor, 0xffff0000);
	    // Band fills fall back to the band stroke fallback colors passed through ColorUtil.argb
	    // with 0.8f.
	    final int defaultUpBandFillColor = array.getColor(R.styleable.ThemeProvider_bandFillUpColor, ColorUtil.argb(0xff008000, 0.8f));
	    final int defaultDownBandFillColor = array.getColor(R.styleable.ThemeProvider_bandFillDownColor, ColorUtil.argb(0xffff0000, 0.8f));

	    final int lineAnnotationLineColor = array.getColor(R.styleable.ThemeProvider_lineAnnotationLineColor, Color.WHITE);
	    final int lineAnnotationLineThickness = array.getDimensionPixelSize(R.styleable.ThemeProvider_lineAnnotationLineThickness, defaultStrokeThickness);
	    
	    final int textAnnotationTextColor = array.getColor(R.styleable.ThemeProvider_textAnnotationTextColor, Color.WHITE);
	    final int textAnnotationBackgroundColor = array.getColor(R.styleable.ThemeProvider_textAnnotationBackgroundColor, Color.BLACK);
	    // Falls back to the label size resolved above, so a theme that sets only defaultTextSize
	    // also sizes text annotations.
	    final int textAnnotationTextSize = array.getDimensionPixelSize(R.styleable.ThemeProvider_textAnnotationTextSize, defaultLabelTextSize);

	    final int annotationGripsBackgroundColor = array.getColor(R.styleable.ThemeProvider_defaultAnnotationGripsBackgroundColor, 0xff008000);
	    final int annotationGripsStrokeColor = array.getColor(R.styleable.ThemeProvider_defaultAnnotationGripsStrokeColor, Color.WHITE);
	    
	    // getDimension converts a themed value to pixels but returns its fallback as given. For
	    // example, 4dp at density 2 yields 8.0, while an unset value yields 20.0 at any density.
	    majorTickLineLength = array.getDimension(R.styleable.ThemeProvider_majorTickLinesLength, 20);
        minorTickLineLength = array.getDimension(R.styleable.ThemeProvider_minorTickLinesLength, 10);
	    	    
        // Only this border pen takes a themed thickness. The grid, rollover, cursor and rubber
        // band pens below use the fixed 1 dp stroke, which a theme cannot change.
        renderableSeriesAreaFillStyle = new SolidBrushStyle(renderableSeriesAreaFillColor);
		renderableSeriesAreaBorderStyle = new PenStyle(renderableSeriesAreaBorderColor, false, renderableSeriesAreaStrokeThickness);
        
	    tickTextStyle = new FontStyle(tickTextSize, tickTextColor);
        axisTitleTextStyle = new FontStyle(titleTextSize, tickTextColor);
        majorGridLinesStyle = new PenStyle(majorGridLinesColor, false, defaultStrokeThickness);
        minorGridLinesStyle = new PenStyle(minorGridLinesColor, false, defaultStrokeThickness);
        axisBandsStyle = new SolidBrushStyle(axisBandsColor);
        
        rolloverLineStyle = new PenStyle(rolloverLineColor, false, defaultStrokeThickness);
        // The cross pointer and cursor share cursorLineColor and differ only in width: 2 dp and 1
        // dp, each rounded to pixels separately.
        crossPointerLineStyle = new PenStyle(cursorLineColor, false, defaultStrokeThickness2);
        cursorLineStyle = new PenStyle(cursorLineColor, false, defaultStrokeThickness);
        rubberBandFillStyle = new SolidBrushStyle(rubberBandFillColor);
        rubberBandStrokeStyle = new PenStyle(rubberBandStrokeColor, false, defaultStrokeThickness);

        // Not read from the theme: the axis marker font is size 1 with Color.TRANSPARENT for every
        // style passed in.
        defaultAxisMarkerAnnotationStyle = new FontStyle(1, Color.TRANSPARENT);
        axisTooltipTextStyle = new FontStyle(axisTooltipTextSize, axisTooltipTextColor);
        defaultLabelTextStyle = new FontStyle(defaultLabelTextSize, defaultLabelTextColor);
        // The line series, mountain line, band line and line annotation pens pass true for the
        // PenStyle flag; the border, grid, cursor, rubber band, column and candle pens pass false.
        defaultLineSeriesStyle = new PenStyle(defaultLineSeriesColor, true, defaultStrokeThickness);
        defaultMountainFillStyle = new SolidBrushStyle(defaultMountainAreaColor);
        defaultMountainLineStyle = new PenStyle(defaultMountainLineColor, true, defaultStrokeThickness);
		
        defaultColumnFillStyle = new SolidBrushStyle(defaultColumnFillColor);
        defaultColumnLineStyle = new PenStyle(defaultColumnLineColor, false, defaultStrokeThickness);
        
        // Up and down strokes have distinct fallback colors, so rising and falling candles and
        // bands differ even when the theme sets neither.
        defaultCandleStrokeUpStyle = new PenStyle(defaultCandleStrokeUpColor, false, defaultStrokeThickness);
        defaultCandleStrokeDownStyle = new PenStyle(defaultCandleStrokeDownColor, false, defaultStrokeThickness);
        defaultCandleFillUpStyle = new SolidBrushStyle(defaultCandleFillUpColor);
        defaultCandleFillDownStyle = new SolidBrushStyle(defaultCandleFillDownColor);

        defaultUpBandLineStyle = new PenStyle(defaultUpBandLineColor, true, defaultStrokeThickness);
        defaultDownBandLineStyle = new PenStyle(defaultDownBandLineColor, true, defaultStrokeThickness);
        defaultUpBandFillStyle = new SolidBrushStyle(defaultUpBandFillColor);
        defaultDownBandFillStyle = new SolidBrushStyle(defaultDownBandFillColor);

        defaultLineAnnotationStyle = new PenStyle(lineAnnotationLineColor, true, lineAnnotationLineThickness);
		defaultTextAnnotationStyle = new FontStyle(textAnnotationTextSize, textAnnotationTextColor);
		defaultTextAnnotationBackgroundBrush = new SolidBrushStyle(textAnnotationBackgroundColor);
		// Argument order is stroke color, stroke thickness, background color, then size.
		defaultAnnotationGrip = new EllipseResizingGrip(annotationGripsStrokeColor, defaultStrokeThickness, annotationGripsBackgroundColor, defaultSize15px);
	}
	
	/**
	 * Returns the id passed to the constructor, not a value resolved from the theme.
	 */
	@Override
	public final int getThemeId() {
		return themeId;
	}

	/**
	 * Returns -1 when the style leaves ixveVioBackground unset.
	 */
	@Override
	@DrawableRes
	public final int getIxveVioSurfaceBackground() {
		return ixveVioBackgroundRes;
	}

	@Override
	@DrawableRes
    public final int getLegendBackground() {
    	return legendBackgroundRes;
    }
	
	@Override
	public final PenStyle getRenderableSeriesAreaBorderStyle() {
		return renderableSeriesAreaBorderStyle;
	}

	@Override
	public final BrushStyle getRenderableSeriesAreaFillStyle() {
		return renderableSeriesAreaFillStyle;
	}
	
	@Override
	public final FontStyle getTickTextStyle() {
		return tickTextStyle;
	}
	
	@Override
	public final FontStyle getAxisTitleTextStyle() {
		return axisTitleTextStyle;
	}

	@Override
	public final PenStyle getMajorGridLinesStyle() {
		return majorGridLinesStyle;
	}

	@Override
	public final PenStyle getMinorGridLinesStyle() {
		return minorGridLinesStyle;
	}

	/**
	 * Themed values are in pixels; an unset length returns the unscaled 20.
	 */
	@Override
	public final float getMajorTickLineLength() {
		return majorTickLineLength;
	}

	@Override
	public final float getMinorTickLineLength() {
		return minorTickLineLength;
	}
	
	@Override
	public final BrushStyle getAxisBandsStyle() {
		return axisBandsStyle;
	}

	@Override
	public final PenStyle getRolloverLineStyle() {
		return rolloverLineStyle;
	}

	/**
	 * Same color as the cursor pen but built with the 2 dp stroke.
	 */
	@Override
	public final PenStyle getCrossPointerLineStyle() {
		return crossPointerLineStyle;
	}

	@Override
	public final PenStyle getCursorLineStyle() {
		return cursorLineStyle;
	}

	@Override
	public final PenStyle getRubberBandStrokeStyle() {
		return rubberBandStrokeStyle;
	}

	@Override
	public final BrushStyle getRubberBandFillStyle() {
		return rubberBandFillStyle;
	}

	@Override
	public final PenStyle getDefaultLineAnnotationStyle() {
		return defaultLineAnnotationStyle;
	}

	@Override
	public final FontStyle getDefaultTextAnnotationStyle() {
		return defaultTextAnnotationStyle;
	}

	@Override
	public final BrushStyle getDefaultTextAnnotationBackgroundBrush() {
		return defaultTextAnnotationBackgroundBrush;
	}

	/**
	 * Returns the same fixed transparent font regardless of theme.
	 */
	@Override
	public final FontStyle getDefaultAxisMarkerAnnotationStyle() {
		return defaultAxisMarkerAnnotationStyle;
	}

	@Override
	public final IResizingGrip getDefaultAnnotationGrip() {
		return defaultAnnotationGrip;
	}

    /**
     * Returns -1 when axisTooltipBackground is unset.
     */
    @Override
    @DrawableRes
    public final int getAxisTooltipBackground() {
    	return axisTooltipBackgroundRes;
    }

	@Override
	public final FontStyle getAxisTooltipTextStyle() {
		return axisTooltipTextStyle;
	}
	
	@Override
	public final FontStyle getDefaultLabelTextStyle() {
		return defaultLabelTextStyle;
	}

	@Override
	public final PenStyle getDefaultMountainLineStyle() {
		return defaultMountainLineStyle;
	}

	@Override
	public final BrushStyle getDefaultMountainFillStyle() {
		return defaultMountainFillStyle;
	}

	@Override
	public final PenStyle getDefaultLineSeriesStyle() {
		return defaultLineSeriesStyle;
	}

	@Override
	public final PenStyle getDefaultColumnLineStyle() {
		return defaultColumnLineStyle;
	}

	@Override
	public final BrushStyle getDefaultColumnFillStyle() {
		return defaultColumnFillStyle;
	}

	@Override
	public final PenStyle getDefaultCandleStrokeUpStyle() {
		return defaultCandleStrokeUpStyle;
	}

	@Override
	public final PenStyle getDefaultCandleStrokeDownStyle() {
		return defaultCandleStrokeDownStyle;
	}

	@Override
	public final BrushStyle getDefaultCandleFillUpStyle() {
		return defaultCandleFillUpStyle;
	}

	@Override
	public final BrushStyle getDefaultCandleFillDownStyle() {
		return defaultCandleFillDownStyle;
	}

	/**
	 * Holds the ColorUtil.argb fallback unless the theme sets bandFillDownColor.
	 */
	@Override
	public final BrushStyle getDefaultDownBandFillStyle() {
		return defaultDownBandFillStyle;
	}

	@Override
	public final BrushStyle getDefaultUpBandFillStyle() {
		return defaultUpBandFillStyle;
	}

	@Override
	public final PenStyle getDefaultUpBandLineStyle() {
		return defaultUpBandLineStyle;
	}

	@Override
	public final PenStyle getDefaultDownBandLineStyle() {
		return defaultDownBandLineStyle;
	}

}
