/*
 * Base for column series: it holds a fill brush, the brush's texture mapping mode and a data point
 * width, each as a SmartProperty built on the inherited invalidateElementCallback. The constructor
 * passes the render pass data and the hit and nearest-point providers up to
 * XyRenderableSeriesBase. The public setters store strong values, while applyThemeProvider stores
 * weak values taken from the theme.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.ColumnRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

public abstract class BaseColumnRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends XyRenderableSeriesBase<TX, TY, ColumnRenderPassData> {

    /**
     * Starts as a solid brush made from the literal colour value, until a theme or
     * setFillBrushStyle writes a value.
     */
    protected final SmartProperty<BrushStyle> fillBrushStyle = new SmartProperty<BrushStyle>(invalidateElementCallback, new SolidBrushStyle(0xFFFFFFFF));
    protected final SmartProperty<TextureMappingMode> fillBrushMappingMode = new SmartProperty<TextureMappingMode>(invalidateElementCallback, TextureMappingMode.PerPrimitive);
    /**
     * Starts at 0.4 until setDataPointWidth stores a strong value.
     */
    protected final SmartPropertyDouble dataPointWidth = new SmartPropertyDouble(invalidateElementCallback, 0.4d);

    protected BaseColumnRenderableSeries(
            ColumnRenderPassData renderPassData,
            IHitProvider<? super ColumnRenderPassData> hitProvider,
            INearestPointProvider<? super ColumnRenderPassData> nearestPointProvider) {
        // Subclasses choose the render pass data instance, and both providers may accept any
        // supertype of ColumnRenderPassData.
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    public final BrushStyle getFillBrushStyle() {
        return fillBrushStyle.getValue();
    }

    public final void setFillBrushStyle(BrushStyle fillBrushStyle) {
        // Written as a strong value, whereas applyThemeProvider writes the same property only as a
        // weak value.
        this.fillBrushStyle.setStrongValue(fillBrushStyle);
    }

    public final TextureMappingMode getFillBrushMappingMode() {
        return fillBrushMappingMode.getValue();
    }

    public final void setFillBrushMappingMode(TextureMappingMode fillBrushMappingMode) {
        this.fillBrushMappingMode.setStrongValue(fillBrushMappingMode);
    }

    public final double getDataPointWidth() {
        return dataPointWidth.getValue();
    }

    public final void setDataPointWidth(double dataPointWidth) {
        this.dataPointWidth.setStrongValue(dataPointWidth);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        // The base call comes first, so the column fill and stroke defaults below are the last
        // theme values written, replacing any weak strokeStyle value the base may set.
        super.applyThemeProvider(themeProvider);
        fillBrushStyle.setWeakValue(themeProvider.getDefaultColumnFillStyle());
        strokeStyle.setWeakValue(themeProvider.getDefaultColumnLineStyle());
    }
}
