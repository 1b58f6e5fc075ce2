// Stand-in for the charting library's IAnnotation (com.ixvevio, outside this tree): a view placed
// over a chart at data coordinates.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;
import android.view.View;

import com.ixvevio.charting.XyDirection;
import com.ixvevio.charting.strategyManager.IStrategyManager;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.IServiceProvider;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;

public interface IAnnotation extends ISuspendable, IHitTestable, IThemeable, IAttachable<IIxveVioSurface>, IServiceProvider {
    IIxveVioSurface getParentSurface();

    View getView();

    Comparable getX1();

    void setX1(Comparable value);

    Comparable getX2();

    void setX2(Comparable value);

    Comparable getY1();

    void setY1(Comparable value);

    Comparable getY2();

    void setY2(Comparable value);

    String getXAxisId();

    void setXAxisId(String id);

    String getYAxisId();

    void setYAxisId(String id);

    IAxis getXAxis();

    IAxis getYAxis();

    XyDirection getDragDirections();

    void setDragDirections(XyDirection value);

    XyDirection getResizeDirections();

    void setResizeDirections(XyDirection value);

    boolean isEditable();

    void setEditable(boolean value);

    boolean isHidden();

    void setIsHidden(boolean value);

    boolean isSelected();

    void setSelected(boolean value);

    void show();

    void hide();

    void refresh();

    void update(IAxis xAxis, IAxis yAxis);

    void updateAdorner();

    void moveAnnotation(float dx, float dy);

    void moveBasePointTo(float x, float y, int basePointIndex);

    boolean onDragStarted(float x, float y, IAdornerLayer adornerLayer);

    boolean onDragDelta(float dx, float dy);

    void onDragEnded();

    void onDrawAdorner(Canvas canvas);

    void onAxisAlignmentChanged(IAxis axis, AxisAlignment oldAlignment, AxisAlignment newAlignment);

    void onStrategyManagerChanged(IStrategyManager strategyManager);

    void onXAxesDrasticallyChanged(IIxveVioSurface surface);

    void onYAxesDrasticallyChanged(IIxveVioSurface surface);

    void onXAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args);

    void onYAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args);

    void setOnAnnotationDragListener(OnAnnotationDragListener listener);

    void setOnAnnotationSelectionChangeListener(OnAnnotationSelectionChangeListener listener);

    void setOnAnnotationIsHiddenChangeListener(OnAnnotationIsHiddenChangeListener listener);
}
