/*
 * Base for mountain series: it adds an area brush and a digital-line flag, both as SmartProperty
 * fields on the inherited invalidateElementCallback, to XyRenderableSeriesBase. Theme defaults for
 * stroke and area arrive as weak values through applyThemeProvider, and the public setters store
 * strong values.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.MountainRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.drawing.common.BrushStyle;

public abstract class BaseMountainRenderableSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends XyRenderableSeriesBase<TX, TY, MountainRenderPassData> {

    /**
     * Constructed with no initial value, so getAreaStyle gives the SmartProperty default until a
     * theme or setAreaStyle writes one.
     */
    protected final SmartProperty<BrushStyle> areaStyle = new SmartProperty<BrushStyle>(invalidateElementCallback);
    /**
     * Also constructed with no initial value, so isDigitalLine reports the property's default
     * until a value is written.
     */
    protected final SmartPropertyBoolean isDigitalLine = new SmartPropertyBoolean(invalidateElementCallback);

    protected BaseMountainRenderableSeries(
            MountainRenderPassData renderPassData,
            IHitProvider<? super MountainRenderPassData> hitProvider,
            INearestPointProvider<? super MountainRenderPassData> nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        // Runs before the mountain defaults below, so those are the last theme values written for
        // strokeStyle and areaStyle.
        super.applyThemeProvider(themeProvider);
        strokeStyle.setWeakValue(themeProvider.getDefaultMountainLineStyle());
        areaStyle.setWeakValue(themeProvider.getDefaultMountainFillStyle());
    }

    public final BrushStyle getAreaStyle() {
        return areaStyle.getValue();
    }

    public final void setAreaStyle(BrushStyle areaStyle) {
        // Stored as a strong value, unlike the weak theme value written in applyThemeProvider.
        this.areaStyle.setStrongValue(areaStyle);
    }

    public final boolean isDigitalLine() {
        return isDigitalLine.getValue();
    }

    public final void setIsDigitalLine(boolean isDigitalLine) {
        this.isDigitalLine.setStrongValue(isDigitalLine);
    }
}
