package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceChangeListener;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceProvider;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IContextProvider;
import com.ixvevio.core.utility.touch.IReceiveMotionEvents;

import java.util.List;

/**
 * One contract combining theming, surface change callbacks, services, attach and detach, context
 * and motion events.
 */
public interface IChartModifier extends IThemeable,
        IIxveVioSurfaceChangeListener,
        IServiceProvider,
        IAttachable<IIxveVioSurface>,
        IContextProvider,
        IReceiveMotionEvents {
    /**
     * Returns a reference to the IxveVioSurface this modifier is attached to
     */
    IIxveVioSurface getParentSurface();

    /**
     * When this flag changes, ChartModifierBase notifies through onIsEnabledChanged only on an
     * actual change.
     */
    boolean getIsEnabled();
    void setIsEnabled(boolean enabled);

    /**
     * Returns all {@link IRenderableSeries} in the parent {@link IIxveVioSurface}
     * @return an {@link List} of {@link IRenderableSeries}
     */
    List<IRenderableSeries> getRenderableSeries();

    /**
     * Returns all X-Axes associated with the parent {@link IIxveVioSurface}
     * @return an {@link List} of {@link IAxis}
     */
    List<IAxis> getXAxes();

    /**
     * Gets the primary X-Axis of the parent {@link IIxveVioSurface}
     *
     * @return The primary X-Axis on the chart
     */
    IAxis getXAxis();

    /**
     * Returns all Y-Axes associated with the parent {@link IIxveVioSurface}
     * @return an {@link List} of {@link IAxis}
     */
    List<IAxis> getYAxes();

    /**
     * Gets the primary Y-Axis of the parent {@link IIxveVioSurface}
     *
     * @return The primary Y-Axis on the chart
     */
    IAxis getYAxis();

    /**
     * Returns the {@link IChartModifierSurface} of the parent {@link IIxveVioSurface}
     */
    IChartModifierSurface getModifierSurface();

    /**
     * Modifiers that share this tag inside a modifier group are matched as master and slave, and
     * the classes must also match exactly.
     */
    String getEventsGroupTag();
}
