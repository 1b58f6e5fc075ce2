// Stand-in for the charting library's IIxveVioSurface (com.ixvevio, outside this tree): a chart
// surface with its axes, series, modifiers and annotations.
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.visuals.annotations.IAdornerLayer;
import com.ixvevio.charting.visuals.annotations.IAnnotationSurface;
import com.ixvevio.charting.visuals.axes.IAxisModifierSurface;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.core.utility.touch.IPublishMotionEvents;
import com.ixvevio.drawing.common.IRenderSurface;

public interface IIxveVioSurface extends IIxveVioSurfaceBase, ISuspendable, IHitTestable, IPublishMotionEvents {
    Context getContext();

    int getWidth();

    int getHeight();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    Drawable getBackground();

    int getTheme();

    AxisCollection getXAxes();

    AxisCollection getYAxes();

    RenderableSeriesCollection getRenderableSeries();

    RenderableSeriesCollection getSelectedRenderableSeries();

    AnnotationCollection getAnnotations();

    ILayoutManager getLayoutManager();

    IRenderSurface getRenderSurface();

    IRenderableSeriesArea getRenderableSeriesArea();

    IAnnotationSurface getAnnotationSurface();

    IChartModifierSurface getModifierSurface();

    IAdornerLayer getAdornerLayer();

    void addAxisModifierSurface(IAxisModifierSurface axisModifierSurface);

    void removeAxisModifierSurface(IAxisModifierSurface axisModifierSurface);

    void invalidateElement();

    void zoomExtents();

    void zoomExtentsX();

    void zoomExtentsY();

    void animateZoomExtents(long duration);

    void animateZoomExtentsX(long duration);

    void animateZoomExtentsY(long duration);
}
