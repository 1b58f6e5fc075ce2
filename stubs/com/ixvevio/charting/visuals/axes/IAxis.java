// Stand-in for the charting library's IAxis (com.ixvevio, outside this tree): an axis placed on a
// chart surface.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.rendering.IRenderSurfaceChangedListener;
import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawable;
import com.ixvevio.drawing.common.IRenderContext2D;

import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

public interface IAxis extends IAxisCore<IIxveVioSurface>, IHitTestable, IDrawable, IRenderSurfaceChangedListener {
    IIxveVioSurface getParentSurface();

    Context getContext();

    View getView();

    String getAxisId();

    void setAxisId(String axisId);

    AxisAlignment getAxisAlignment();

    void setAxisAlignment(AxisAlignment axisAlignment);

    boolean isCenterAxis();

    void setIsCenterAxis(boolean isCenterAxis);

    boolean isXAxis();

    void setIsXAxis(boolean isXAxis);

    boolean isHorizontalAxis();

    boolean isCategoryAxis();

    boolean getIsAxisFlipped();

    boolean getIsPrimaryAxis();

    void setIsPrimaryAxis(boolean isPrimaryAxis);

    int getOrientation();

    void setOrientation(int orientation);

    int getVisibility();

    void setVisibility(int visibility);

    boolean getIsLabelCullingEnabled();

    void setIsLabelCullingEnabled(boolean value);

    boolean getAutoFitMarginalLabels();

    void setAutoFitMarginalLabels(boolean value);

    AxisTickLabelStyle getAxisTickLabelStyle();

    void setAxisTickLabelStyle(AxisTickLabelStyle style);

    AxisTitlePlacement getAxisTitlePlacement();

    void setAxisTitlePlacement(AxisTitlePlacement placement);

    AxisTitleOrientation getAxisTitleOrientation();

    void setAxisTitleOrientation(AxisTitleOrientation orientation);

    int getAxisTitleGravity();

    void setAxisTitleGravity(int gravity);

    ReadWriteLock getAxisParamsLock();

    int getAxisOffset();

    int getAxisViewportDimension();

    IAxisInteractivityHelper getCurrentInteractivityHelper();

    ICoordinateCalculator createCoordinateCalculatorFrom(IRange range);

    IRange getDataRange();

    IRange getDataRange(boolean includeShadows);

    IRange getMaximumRange();

    IRange getMaximumRange(boolean includeShadows);

    IRange getWindowedYRange(Map<String, ICoordinateCalculator> xAxisCalculators);

    IAxisModifierSurface getAxisModifierSurface();

    AxisLayoutState getAxisLayoutState();

    void updateAxisMeasurements();

    void layoutArea(int left, int top, int right, int bottom);

    Rect getLayoutRect();

    int getLayoutWidth();

    int getLayoutHeight();

    void updateCore(RenderPassState renderPassState);

    void update(IAssetManager2D assetManager, RenderPassState renderPassState);

    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, RenderOperationLayers layers);

    String formatText(Comparable dataValue);

    String formatCursorText(Comparable dataValue);

    AxisInfo hitTest(Comparable dataValue);

    AxisInfo getAxisInfo();

    IAxisTooltip getAxisTooltip();

    void scroll(float pixels, ClipMode clipMode);

    void scroll(float pixels, ClipMode clipMode, long duration);

    void zoom(float fromPixel, float toPixel);

    void zoom(float fromPixel, float toPixel, long duration);

    void zoomBy(double minFraction, double maxFraction);

    void zoomBy(double minFraction, double maxFraction, long duration);
}
