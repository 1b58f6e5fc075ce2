/*
 * Base view for a chart annotation that keeps four data-value coordinates and converts them to
 * pixels to place itself on a chart surface. Its settings live in SmartProperty fields whose
 * change listeners mostly call refresh(). That call does work only after attachTo has bound a
 * surface and installed a placement strategy, and after the view is attached to a window.
 * refresh() resolves the bound axes and their coordinate calculators, fills the shared
 * annotationCoordinates, asks the strategy whether the annotation is in bounds, and posts a show
 * or hide. Selection adds the annotation to the adorner layer as a grip owner, and drags or moves
 * turn pixel positions back into data values while updates are suspended.
 */
package com.ixvevio.charting.visuals.annotations;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvevio.charting.XyDirection;
import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.strategyManager.IStrategyManager;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.ViewUtil;

public abstract class AnnotationBase extends FrameLayout implements IAnnotation {

    /**
     * Copies the inherited isLicenseValid() result into the target's licensed flag, and does
     * nothing for objects that are not AnnotationBase. It runs once from initialize, and
     * getSurface returns null while the flag is false, so update never places an unlicensed
     * annotation.
     */
    private static final class LicenseValidator extends Credentials implements ILicenseProvider {
        @Override
        public void validate(Object target) {
            if (target instanceof AnnotationBase) {
                ((AnnotationBase)  target).licensed = isLicenseValid();
            }
        }
    }

    protected static final String TAG = "Annotation";
    /**
     * Shared by x1, y1, x2, y2 and annotationsSurface, so a change to any of them re-runs
     * refresh(). That refresh is ignored until the annotation is attached to both a surface and a
     * window.
     */
    private final SmartProperty.IPropertyChangeListener refreshListener = new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
            refresh();
        }
    };
    /**
     * Set from the surface in attachTo and cleared in detach, together with attached.
     */
    private IServiceContainer services;
    private boolean attached;
    /**
     * Holds attachAdornersAction or detachAdornersAction when selection changed while no adorner
     * layer was reachable. The last queued action wins and runs once in onAttachedToWindow.
     */
    private Action1<AnnotationBase> pendingAdornerAction;
    /**
     * Tracks Android window attachment. refresh() requires both this flag and attached to be true.
     */
    private boolean attachedToWindow;
    private boolean licensed;

    /**
     * The listener does nothing. The flag gates moveBasePointTo, moveAnnotation and onTouchEvent,
     * which all do nothing or return false while it is false.
     */
    protected final SmartPropertyBoolean isEditable = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {

        }
    }, false);

    private OnAnnotationIsHiddenChangeListener isHiddenChangeListener;

    @Override
    public final boolean isEditable() {
        return isEditable.getValue();
    }

    @Override
    public final void setEditable(boolean value) {
        this.isEditable.setStrongValue(value);
    }

    /**
     * Cached axis. It is resolved when xAxisId changes, when the x axis collection changes, or
     * when update(IAxis, IAxis) passes one in. While it is null, getXAxis() looks the axis up by
     * id on each call.
     */
    private IAxis currentXAxis;

    private IAxis currentYAxis;

    /**
     * On select, this adds the annotation to the adorner layer, and on deselect it removes it. If
     * there is no layer yet (chartSurface is null), the matching static action is queued in
     * pendingAdornerAction and runs on the next onAttachedToWindow. The selection callbacks fire
     * either way.
     */
    protected final SmartPropertyBoolean isSelected = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(final boolean oldValue, final boolean newValue) {
            final IAdornerLayer adornerLayer = AnnotationBase.this.getAdornerLayer();
            if (newValue) {
                if (adornerLayer != null) {
                    attachAdorners(adornerLayer);
                }
                else {
                    pendingAdornerAction = attachAdornersAction;
                }
                notifySelected();
            } else {
                if (adornerLayer != null) {
                    detachAdorners(adornerLayer);
                }
                else {
                    pendingAdornerAction = detachAdornersAction;
                }
                notifyUnselected();
            }
        }
    }, false);

    @Override
    public final boolean isSelected() {
        return isSelected.getValue();
    }

    @Override
    public final void setSelected(boolean value) {
        this.isSelected.setStrongValue(value);
    }

    /**
     * Hiding posts an INVISIBLE change. Showing first recomputes pixel coordinates when both
     * calculators and a surface exist, then posts VISIBLE, re-places the annotation and refreshes.
     * All of this, including the listener notification, happens only while attached. Changes made
     * while detached take effect only through the isHidden() check in update.
     */
    protected final SmartPropertyBoolean isHidden = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener() {

        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {
            if (isAttached()) {
                if (newValue) {
                    makeInvisible();
                } else {
                    final IAxis xAxis = getXAxis();
                    final ICoordinateCalculator xCalculator = xAxis != null ? xAxis.getCurrentCoordinateCalculator() : null;
                    final IAxis yAxis = getYAxis();
                    final ICoordinateCalculator yCalculator = yAxis != null ? yAxis.getCurrentCoordinateCalculator() : null;

                    final IAnnotationSurface surface = getSurface();
                    if (xCalculator != null && yCalculator != null && surface != null) {
                        updateAnnotationCoordinates(annotationCoordinates, surface, xCalculator, yCalculator);
                    }

                    makeVisible();
                    updateAnnotationPlacement();
                    refresh();
                }
                notifyIsHiddenChanged();
            }
        }

    }, false);


    @Override
    public final boolean isHidden() {
        return isHidden.getValue();
    }

    @Override
    public final void setIsHidden(boolean value) {
        isHidden.setStrongValue(value);
    }

    /**
     * Shows the annotation on the surface
     */
    @Override
    public final void show() {
        isHidden.setStrongValue(false);
    }

    /**
     * Hides the annotation on the surface
     */
    @Override
    public final void hide() {
        isHidden.setStrongValue(true);
    }

    /**
     * Re-resolves the cached x axis from the new id, which gives null when not attached or when no
     * axis matches. It then runs the subclass hook and a refresh.
     */
    protected final SmartProperty<String> xAxisId = new SmartProperty<String>(new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
            currentXAxis = getXAxis((String) newValue);
            onXAxisIdChanged();
            refresh();
        }
    }, "DefaultAxisId");

    /**
     * Gets the XAxisId that the annotation is bound to.
     *
     * Default value is "DefaultAxisId"
     *
     * @see IIxveVioSurface#getXAxes()
     * @return the value
     */
    @Override
    public final String getXAxisId() {
        return xAxisId.getValue();
    }

    /**
     * Sets the XAxisId that the annotation is bound to.
     *
     * Default value is "DefaultAxisId"
     *
     * @see IIxveVioSurface#getXAxes()
     */
    @Override
    public final void setXAxisId(String value) {
        xAxisId.setStrongValue(value);
    }

    /**
     * Mirrors xAxisId for the y axis: it re-resolves currentYAxis from the new id, then calls
     * onYAxisIdChanged and refresh.
     */
    protected final SmartProperty<String> yAxisId = new SmartProperty<String>(new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
            currentYAxis = getYAxis((String) newValue);
            onYAxisIdChanged();
            refresh();
        }
    }, "DefaultAxisId");

    /**
     * Gets the YAxisId that the annotation is bound to.
     * <p/>
     * Default value is "DefaultAxisId"
     *
     * @see IIxveVioSurface#getYAxes()
     * @return the value
     */
    @Override
    public final String getYAxisId() {
        return yAxisId.getValue();
    }

    /**
     * Sets the YAxisId that the annotation is bound to.
     * <p/>
     * Default value is "DefaultAxisId"
     *
     * @see IIxveVioSurface#getYAxes()
     */
    @Override
    public final void setYAxisId(final String id) {
        yAxisId.setStrongValue(id);
    }

    /**
     * Gets the x1 coordinate of the annotation
     * @return the data-value
     */
    @Override
    public final Comparable getX1() {
        return x1.getValue();
    }

    /**
     * Sets the x1 coordinate of the annotation
     * @param comparable the data-value
     */
    @Override
    public final void setX1(Comparable comparable) {
        x1.setStrongValue(comparable);
    }

    /**
     * Gets the y1 coordinate of the annotation
     * @return the data-value
     */
    @Override
    public final Comparable getY1() {
        return y1.getValue();
    }

    /**
     * Sets the y1 coordinate of the annotation
     * @param comparable the data-value
     */
    @Override
    public final void setY1(Comparable comparable) {
        y1.setStrongValue(comparable);
    }

    /**
     * Gets the x2 coordinate of the annotation
     * @return the data-value
     */
    @Override
    public final Comparable getX2() {
        return x2.getValue();
    }

    /**
     * Sets the x2 coordinate of the annotation
     * @param comparable the data-value
     */
    @Override
    public final void setX2(Comparable comparable) {
        x2.setStrongValue(comparable);
    }

    /**
     * Gets the y2 coordinate of the annotation
     * @return the data-value
     */
    @Override
    public final Comparable getY2() {
        return y2.getValue();
    }

    /**
     * Sets the y2 coordinate of the annotation
     * @param comparable the data-value
     */
    @Override
    public final void setY2(Comparable comparable) {
        y2.setStrongValue(comparable);
    }

    /**
     * The four data values start as null, and toCoordinate maps a null value to a NaN pixel
     * coordinate.
     */
    protected final SmartProperty<Comparable> x1 = new SmartProperty<Comparable>(refreshListener, null);

    protected final SmartProperty<Comparable> y1 = new SmartProperty<Comparable>(refreshListener, null);

    protected final SmartProperty<Comparable> x2 = new SmartProperty<Comparable>(refreshListener, null);

    protected final SmartProperty<Comparable> y2 = new SmartProperty<Comparable>(refreshListener, null);

    /**
     * Chooses which surface getSurface returns: the chart's annotation surface, or the modifier
     * surface of the bound x or y axis.
     */
    protected final SmartProperty<AnnotationSurfaceEnum> annotationsSurface = new SmartProperty<AnnotationSurfaceEnum>(refreshListener, AnnotationSurfaceEnum.AboveChart);

    public final AnnotationSurfaceEnum getAnnotationSurface() {
        return annotationsSurface.getValue();
    }

    public final void setAnnotationsSurface(AnnotationSurfaceEnum value) {
        annotationsSurface.setStrongValue(value);
    }

    /**
     * Absolute passes values through the axis calculators. Relative treats values on both axes as
     * fractions of the surface size, and RelativeX and RelativeY do so only on one axis. For
     * example, Relative with x1 = 0.25 on a 400-pixel-wide surface gives an x pixel of 100.
     */
    protected final SmartProperty<AnnotationCoordinateMode> coordinateMode = new SmartProperty<AnnotationCoordinateMode>(new SmartProperty.IPropertyChangeListener() {

        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
            refresh();
        }
    }, AnnotationCoordinateMode.Absolute);

    public final AnnotationCoordinateMode getCoordinateMode() {
        return coordinateMode.getValue();
    }

    public final void setCoordinateMode(AnnotationCoordinateMode value) {
        coordinateMode.setStrongValue(value);
    }

    protected final SmartProperty<XyDirection> dragDirections = new SmartProperty<XyDirection>(new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
        }
    }, XyDirection.XyDirection);

    @Override
    public final void setDragDirections(final XyDirection value) {
        this.dragDirections.setStrongValue(value);
    }

    @Override
    public final XyDirection getDragDirections() {
        return dragDirections.getValue();
    }

    protected final SmartProperty<XyDirection> resizeDirections = new SmartProperty<XyDirection>(new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
        }
    }, XyDirection.XyDirection);

    @Override
    public final void setResizeDirections(final XyDirection value) {
        this.resizeDirections.setStrongValue(value);
    }

    @Override
    public final XyDirection getResizeDirections() {
        return resizeDirections.getValue();
    }


    /**
     * Visibility is changed through runnables handed to Dispatcher.postOnUiThread rather than by
     * calling setVisibility inline from update.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.INVISIBLE);
        }
    };

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posted by showAnnotation when the annotation is already visible, so a new placement is
     * redrawn without toggling visibility.
     */
    protected final Runnable invalidateRunnable = new Dispatcher.InvalidateRunnable(this);
    /**
     * Records the last show or hide decision, so showAnnotation and hideAnnotation post a
     * visibility change only on a transition. It is set in a finally block, so the flag follows
     * the decision even if the post throws.
     */
    private boolean visibleOnSurface;

    /**
     * Reused scratch state holding pt1, pt2 in surface-local pixels, the surface bounds and the
     * calculator offsets. updateAnnotationCoordinates fills it. Placement, bounds checks, grip
     * hit-testing and grip drawing all read whatever was computed last.
     */
    protected final AnnotationCoordinates annotationCoordinates = new AnnotationCoordinates();

    /**
     * While selected, a grip change invalidates the adorner layer so the new grips are drawn.
     * applyThemeProvider assigns the theme default with setWeakValue, while the public setter uses
     * setStrongValue.
     */
    protected final SmartProperty<IResizingGrip> resizingGrip = new SmartProperty<IResizingGrip>(new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
            if (isSelected()) {
                final IAdornerLayer adornerLayer = getAdornerLayer();
                if (adornerLayer != null) {
                    adornerLayer.postInvalidate();
                }
            }
        }
    });

    public final IResizingGrip getResizingGrip() {
        return resizingGrip.getValue();
    }

    public final void setResizingGrip(final IResizingGrip value) {
        resizingGrip.setStrongValue(value);
    }

    /**
     * A single instance, installed on the view in initialize. placeAnnotation mutates it to
     * position the annotation inside its CanvasLayout parent.
     */
    private final CanvasLayout.LayoutParams layoutParams = new CanvasLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    /**
     * Subclasses return the strategy for the current coordinate system. It is called from
     * onStrategyManagerChanged each time a strategy manager is supplied.
     */
    protected abstract IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem value);

    private  IAnnotationPlacementStrategy placementStrategy;

    protected AnnotationBase(Context context) {
        super(context);
        initialize();
    }

    protected AnnotationBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    protected AnnotationBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(21)
    protected AnnotationBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Every constructor runs this, so layout params and the license flag are set before any other
     * call.
     */
    private void initialize() {
        setLayoutParams(layoutParams);
        new LicenseValidator().validate(this);
    }

    /**
     * Pointer events outside the area reported by ViewUtil are not dispatched, and the method
     * returns false for them. This leaves those events to views underneath.
     */
    @Override
    protected boolean dispatchGenericPointerEvent(MotionEvent event) {
        return isPointWithinBounds(event.getX(), event.getY()) && super.dispatchGenericPointerEvent(event);
    }

    /**
     * Same filtering as for generic pointer events: touches outside the annotation's hit area are
     * reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return isPointWithinBounds(event.getX(), event.getY()) && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean isPointWithinBounds(final float x, final float y, final IHitTestable target) {
        return ViewUtil.isPointWithinBounds(this, x, y, target);
    }

    @Override
    public boolean isPointWithinBounds(final float x, final float y) {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    @Override
    public boolean translatePoint(PointF point, IHitTestable target) {
        return ViewUtil.translatePoint(this, point, target);
    }

    @Override
    public boolean getBoundsRelativeTo(Rect r, IHitTestable target) {
        return ViewUtil.getBoundsRelativeTo(this, target, r);
    }

    @Override
    public boolean getBoundsRelativeTo(RectF r, IHitTestable target) {
        return ViewUtil.getBoundsRelativeTo(this, target, r);
    }

    @NonNull
    @Override
    public final View getView() {
        return this;
    }

    /**
     * Non-null exactly between attachTo and detach. getAdornerLayer, getSurface and
     * trySelectAnnotation test it before use.
     */
    private IIxveVioSurface chartSurface;

    /**
     * Stores the surface and its services and sets attached before building the placement
     * strategy. It then applies the surface theme's provider if one exists. It does not refresh,
     * so positioning waits for the next refresh(), update or window attachment.
     */
    @Override
    public void attachTo(final IIxveVioSurface ixveVioSurface) {
        Guard.notNull(ixveVioSurface, "target");
        this.chartSurface = ixveVioSurface;
        this.services = this.chartSurface.getServices();
        this.attached = true;
        onStrategyManagerChanged(services.getService(IStrategyManager.class));
        final IThemeProvider themeProvider = ThemeManager.getThemeProvider(this.chartSurface.getTheme());
        if (null != themeProvider) {
            applyThemeProvider(themeProvider);
        }
    }

    /**
     * A null manager clears the strategy. update, placement, dragging, moving and adorner drawing
     * call placementStrategy directly, so they rely on attachTo having installed one.
     */
    @Override
    public void onStrategyManagerChanged(IStrategyManager strategyManager) {
        if (null != strategyManager) {
            placementStrategy = initPlacementStrategy(strategyManager.getCurrentCoordinateSystem());
        }
        else {
            placementStrategy = null;
        }
    }

    @Override
    public void onAxisAlignmentChanged(final IAxis axis, final AxisAlignment oldAlignment, final AxisAlignment newAlignment) {

    }

    /**
     * Reverses attachTo: it drops the strategy, surface and services. After this, getSurface
     * returns null and refresh() does nothing.
     */
    @Override
    public void detach() {
        onStrategyManagerChanged(null);
        this.chartSurface = null;
        this.services = null;
        this.attached = false;
    }

    protected void onXAxisIdChanged() {

    }

    protected void onYAxisIdChanged() {

    }

    @Override
    public final boolean isAttached() {
        return attached;
    }

    /**
     * Runs the queued adorner attach or detach first, then refreshes, so an annotation attached to
     * a surface before it reached a window gets positioned now.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        if (pendingAdornerAction != null) {
            pendingAdornerAction.execute(this);
            pendingAdornerAction = null;
        }
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    @Override
    public final IIxveVioSurface getParentSurface() {
        return chartSurface;
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    /**
     * Prefers the cached axis and falls back to a lookup by the current id.
     */
    @Override
    public IAxis getXAxis() {
        return currentXAxis != null ? currentXAxis : getXAxis(xAxisId.getValue());
    }

    /**
     * Returns null unless attached and the surface has an x axis collection. Otherwise it returns
     * whatever getAxisById gives for the id.
     */
    protected final IAxis getXAxis(final String id) {
        IAxis axis = null;
        if (attached) {
            final AxisCollection xAxes = chartSurface.getXAxes();
            if (xAxes != null) {
                axis = xAxes.getAxisById(id);
            }
        }
        return axis;
    }

    @Override
    public IAxis getYAxis() {
        return currentYAxis != null ? currentYAxis :  getYAxis(yAxisId.getValue());
    }

    /**
     * The y-axis twin of getXAxis(String): null unless attached and the surface has a y axis
     * collection.
     */
    protected final IAxis getYAxis(final String id) {
        IAxis axis = null;
        if (attached) {
            final AxisCollection yAxes = chartSurface.getYAxes();
            if (yAxes != null) {
                axis = yAxes.getAxisById(id);
            }
        }
        return axis;
    }

    /**
     * Null while detached. Selection changes use this to decide between acting now and queuing an
     * action.
     */
    protected final IAdornerLayer getAdornerLayer() {
        return chartSurface != null ? chartSurface.getAdornerLayer() : null;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        resizingGrip.setWeakValue(themeProvider.getDefaultAnnotationGrip());
    }

    @Override
    public final boolean getIsSuspended() {
        // Suspension state is tracked by UpdateSuspender for this object, not by a field here.
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public void decrementSuspend() {

    }

    /**
     * Runs a single refresh to cover property changes that refresh() skipped while updates were
     * suspended.
     */
    @Override
    public void resumeUpdates(IUpdateSuspender updateSuspender) {
        refresh();
    }

    @Override
    public void setOnAnnotationIsHiddenChangeListener(OnAnnotationIsHiddenChangeListener listener) {
        isHiddenChangeListener = listener;
    }

    private OnAnnotationSelectionChangeListener selectionChangeListener;

    @Override
    public void setOnAnnotationSelectionChangeListener(OnAnnotationSelectionChangeListener listener) {
        selectionChangeListener = listener;
    }

    private OnAnnotationDragListener dragListener;

    @Override
    public void setOnAnnotationDragListener(OnAnnotationDragListener listener) {
        dragListener = listener;
    }

    /**
     * Grip drawing is delegated entirely to the placement strategy.
     */
    @Override
    public void onDrawAdorner(final Canvas canvas) {
        placementStrategy.drawAdorner(canvas);
    }

    /**
     * The action chosen in onDragStarted. onDragDelta uses it, and onDragEnded always clears it.
     */
    private IAnnotationAdornerAction adornerAction;

    @Override
    public void updateAdorner() {
        final IAdornerLayer adornerLayer = getAdornerLayer();
        if (adornerLayer != null) {
            adornerLayer.postInvalidate();
        }
    }


    /**
     * The strategy chooses a resize action for a grip, a drag action for the body, or null. The
     * method returns true and notifies the drag listener only when an action was chosen, and only
     * then do later deltas have an effect.
     */
    @Override
    public boolean onDragStarted(final float x, final float y, final IAdornerLayer relativeTo) {
        adornerAction = placementStrategy.selectAdornerActionForPoint(x, y, relativeTo);

        final boolean result = adornerAction != null;
        if (result) {
            adornerAction.onAdornerDragStarted(x, y);
            notifyOnDragStarted();
        }

        return result;
    }

    protected final void notifyOnDragStarted() {
        if(dragListener != null) {
            dragListener.onDragStarted(this);
        }
    }

    /**
     * Returns false and notifies nobody when no drag was started or the start found no action.
     */
    @Override
    public final boolean onDragDelta(final float dX, final float dY) {
        final boolean result;
        if (adornerAction != null) {
            adornerAction.onAdornerDragDelta(dX, dY);
            notifyOnDragDelta(dX, dY);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    protected final void notifyOnDragDelta(float dx, float dy) {
        if(dragListener != null) {
            dragListener.onDragDelta(this, dx, dy);
        }
    }

    /**
     * The finally block clears the action even if the end callback or the listener throws, so the
     * next drag cannot reuse a stale action.
     */
    @Override
    public final void onDragEnded() {
        try {
            if (adornerAction != null) {
                adornerAction.onAdornedDragEnded();
                notifyOnDragEnded();
            }
        } finally {
            adornerAction = null;
        }
    }

    protected final void notifyOnDragEnded() {
        if(dragListener != null) {
            dragListener.onDragEnded(this);
        }
    }

    /**
     * The subclass hook runs before the external listener, for both selection and deselection.
     */
    private void notifySelected() {
        onAnnotationSelected();
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelected(this);
        }
    }

    protected void onAnnotationSelected() {
    }

    private void notifyUnselected() {
        onAnnotationUnselected();
        if (selectionChangeListener != null) {
            selectionChangeListener.onUnselected(this);
        }
    }

    protected void onAnnotationUnselected() {
    }

    private void notifyIsHiddenChanged() {
        if (isHiddenChangeListener != null) {
            isHiddenChangeListener.onIsHiddenChanged(this);
        }
    }


    /**
     * There are three outcomes. While suspended, the call is only logged. When not attached to
     * both a surface and a window, nothing happens. Otherwise the current axes' calculators are
     * passed to tryUpdate.
     */
    @Override
    public final void refresh() {
        if (getIsSuspended()) {
            IxveVioDebugLogger.instance().writeLine(TAG, "IsSuspended=true. Ignoring refresh() call");
        } else if (attachedToWindow && attached){
            final IAxis xAxis = getXAxis();
            final IAxis yAxis = getYAxis();

            final ICoordinateCalculator xCalculator = xAxis != null ? xAxis.getCurrentCoordinateCalculator() : null;
            final ICoordinateCalculator yCalculator = yAxis != null ? yAxis.getCurrentCoordinateCalculator() : null;

            tryUpdate(xCalculator, yCalculator);
        }
    }

    /**
     * Skips the update when either axis could not be resolved, because pixel conversion needs both
     * calculators.
     */
    protected void tryUpdate(final ICoordinateCalculator xCalculator, final ICoordinateCalculator yCalculator) {
            if(xCalculator != null && yCalculator!= null) {
                update(xCalculator,
                        yCalculator);
            }
    }

    /**
     * Caches the axes supplied by the caller for later refresh() calls. Both must be non-null,
     * because their calculators are read immediately.
     */
    @Override
    public void update(IAxis xAxis, IAxis yAxis) {
        currentXAxis = xAxis;
        currentYAxis = yAxis;

        update(xAxis.getCurrentCoordinateCalculator(),
                yAxis.getCurrentCoordinateCalculator());
    }

    /**
     * Does nothing when getSurface is null (detached, unlicensed, or a missing axis surface).
     * Otherwise it ensures the annotation is on the surface, rebuilds the pixel coordinates and
     * tests them against the strategy's bounds. In bounds and not hidden, it places and shows the
     * annotation. In bounds but hidden, it leaves visibility alone. Out of bounds, it hides the
     * annotation.
     */
    protected void update(final ICoordinateCalculator xCalculator, final ICoordinateCalculator yCalculator) {

        final IAnnotationSurface surface = getSurface();
        if (surface != null) {
            surface.safeAdd(this);
            final AnnotationCoordinates coordinates = annotationCoordinates;
            coordinates.clear();

            updateAnnotationCoordinates(coordinates, surface, xCalculator, yCalculator);

            final boolean isWithinSurfaceBounds = isWithinSurfaceBounds(coordinates, surface);
            if (isWithinSurfaceBounds) {
                if (!isHidden()) {
                    updateAnnotationPlacement();
                    showAnnotation();
                }
            } else {
                hideAnnotation();
            }
        }
    }

    /**
     * Records the surface layout rect, converts both data points to pixels, and stores each
     * calculator's coordinate offset for the strategy.
     */
    protected void updateAnnotationCoordinates(final AnnotationCoordinates coordinates, final IAnnotationSurface surface, final ICoordinateCalculator xCalculator, final ICoordinateCalculator yCalculator) {

        coordinates.annotationsSurfaceBounds.set(surface.getLayoutRect());

        final Comparable x1Value = x1.getValue();
        final Comparable y1Value = y1.getValue();
        final Comparable x2Value = x2.getValue();
        final Comparable y2Value = y2.getValue();

        PointF pt1 = coordinates.pt1;
        PointF pt2 = coordinates.pt2;

        updatePointCoordinates(pt1, x1Value, y1Value, surface, xCalculator, yCalculator);
        updatePointCoordinates(pt2, x2Value, y2Value, surface, xCalculator, yCalculator);

        coordinates.offset.set(xCalculator.getCoordinatesOffset(), yCalculator.getCoordinatesOffset());
    }

    /**
     * When the x calculator is not horizontal, the axes are rotated and the pair is swapped, so pt
     * always holds a screen x and y. For example, an x coordinate of 120 and a y coordinate of 40
     * become pt (40, 120).
     */
    protected void updatePointCoordinates(final PointF pt, final Comparable dataValueX, final Comparable dataValueY, final IAnnotationSurface surface, final ICoordinateCalculator xCalculator, final ICoordinateCalculator yCalculator) {
        final float xCoordinate = calculateCoordinate(dataValueX, surface, xCalculator);
        final float yCoordinate = calculateCoordinate(dataValueY, surface, yCalculator);

        if (null == xCalculator || xCalculator.isHorizontalAxisCalculator()) {
            pt.set(xCoordinate, yCoordinate);
        }
        else {
            pt.set(yCoordinate, xCoordinate);
        }
    }

    /**
     * A null calculator yields 0. Horizontal calculators scale relative values by the layout
     * width, and other calculators by the layout height.
     */
    private float calculateCoordinate(final Comparable dataValue, final IAnnotationSurface surface, final ICoordinateCalculator calculator) {
        final float result;
        if (null == calculator) {
            result = 0;
        }
        else {
            final XyDirection xyDirection;
            final int layoutLength;
            if (calculator.isHorizontalAxisCalculator()) {
                xyDirection = XyDirection.XDirection;
                layoutLength = surface.getLayoutWidth();
            } else {
                xyDirection = XyDirection.YDirection;
                layoutLength = surface.getLayoutHeight();
            }
            result = toCoordinate(dataValue, layoutLength, calculator, xyDirection);
        }
        return result;
    }

    /**
     * A null value yields NaN. In a relative mode that applies to this direction, the value is a
     * fraction of the layout length: 0.5 on a 300-pixel height gives 150. Otherwise the axis
     * calculator maps the value as a double.
     */
    protected float toCoordinate(Comparable dataValue, int maxRelativeCoordinate, ICoordinateCalculator calculator, XyDirection xyDirection) {
        if (dataValue == null) {
            return Float.NaN;
        } else {
            AnnotationCoordinateMode coordinateMode = getCoordinateMode();
            if (coordinateMode == AnnotationCoordinateMode.Relative || (coordinateMode == AnnotationCoordinateMode.RelativeX && xyDirection == XyDirection.XDirection) || (coordinateMode == AnnotationCoordinateMode.RelativeY && xyDirection == XyDirection.YDirection)) {
                return (float) (ComparableUtil.toDouble(dataValue) * maxRelativeCoordinate);
            } else {
                return calculator.getCoordinate(ComparableUtil.toDouble(dataValue));
            }
        }
    }

    private boolean isWithinSurfaceBounds(final AnnotationCoordinates coordinates, final IAnnotationSurface surface) {
        return placementStrategy.isInBounds(coordinates, surface);
    }

    /**
     * Already visible: it only schedules an invalidate. Otherwise it posts VISIBLE and marks the
     * annotation visible.
     */
    private void showAnnotation() {
        if (visibleOnSurface) {
            Dispatcher.postOnUiThread(invalidateRunnable);
        }
        else {
            try {
                makeVisible();
            } finally {
                visibleOnSurface = true;
            }
        }
    }

    protected void makeVisible() {
        Dispatcher.postOnUiThread(showRunnable);
    }

    protected void updateAnnotationPlacement() {
        placementStrategy.placeAnnotation(annotationCoordinates, layoutParams);
        updateAdorner();
    }

    /**
     * Posts INVISIBLE only if the annotation was visible, so repeated out-of-bounds updates do not
     * repost.
     */
    private void hideAnnotation() {
        if (visibleOnSurface) {
            try {
                makeInvisible();
            } finally {
                visibleOnSurface = false;
            }
        }
    }

    protected void makeInvisible() {
        Dispatcher.postOnUiThread(hideRunnable);
    }

    /**
     * Ignored when not editable. Updates are suspended while the strategy writes coordinates, so
     * the individual setter refreshes are skipped, and the suspender is disposed even if the move
     * throws.
     */
    @Override
    public final void moveBasePointTo(final float pointX,
                                      final float pointY,
                                      final int basePointIndex) {
        if (this.isEditable()) {
            final IUpdateSuspender suspender = suspendUpdates();
            try {
                this.placementStrategy.moveBasePointTo(pointX, pointY, basePointIndex);
            } finally {
                suspender.dispose();
            }
        }
    }

    /**
     * The inverse of updatePointCoordinates. With a horizontal x axis, screen x maps through the x
     * axis. Otherwise screen y does, and screen x maps through the y axis.
     */
    protected void moveBasePointTo(final float pointX,
                                   final float pointY,
                                   final int basePointIndex,
                                   final IAxis xAxis,
                                   final IAxis yAxis) {

        final Comparable x;
        final Comparable y;

        if(xAxis.isHorizontalAxis()) {
            x = fromCoordinate(pointX, xAxis);
            y = fromCoordinate(pointY, yAxis);
        }
        else {
            x = fromCoordinate(pointY, xAxis);
            y = fromCoordinate(pointX, yAxis);
        }

        setXYPropertiesFromIndex(x, y, basePointIndex);
    }

    /**
     * Indexes follow the grip corners from getResizingGripHitIndex: 0 is (x1,y1), 1 is (x2,y1), 2
     * is (x2,y2) and 3 is (x1,y2). Any other index changes nothing.
     */
    protected void setXYPropertiesFromIndex(final Comparable x,
                                            final Comparable y,
                                            final int basePointIndex) {
        switch (basePointIndex) {
            case 0:
                setX1(x);
                setY1(y);
                break;
            case 1:
                setX2(x);
                setY1(y);
                break;
            case 2:
                setX2(x);
                setY2(y);
                break;
            case 3:
                setX1(x);
                setY2(y);
                break;
        }
    }

    /**
     * Uses the same relative-mode test as toCoordinate, keyed on the axis orientation, so a round
     * trip through both methods keeps the mode consistent.
     */
    protected Comparable fromCoordinate(float coordinate, final IAxis axis) {
        final XyDirection xyDirection = axis.isHorizontalAxis() ? XyDirection.XDirection : XyDirection.YDirection;
        final AnnotationCoordinateMode coordinateMode = this.getCoordinateMode();
        if (coordinateMode == AnnotationCoordinateMode.Relative ||
                (coordinateMode == AnnotationCoordinateMode.RelativeX && xyDirection == XyDirection.XDirection) ||
                (coordinateMode == AnnotationCoordinateMode.RelativeY && xyDirection == XyDirection.YDirection)) {
            return fromRelativeCoordinate(coordinate, axis);
        } else {
            return axis.getDataValue(coordinate);
        }
    }

    /**
     * Divides the pixel by the layout width or height and returns the ratio as a boxed Double. For
     * example, 100 on a 400-pixel width gives 0.25. The division is in float, so a zero layout
     * size yields an infinite or NaN ratio.
     */
    protected Comparable fromRelativeCoordinate(float coordinate, final IAxis axis) {
        final IAnnotationSurface surface = getSurface();
        final double ratio = axis.isHorizontalAxis() ?
                coordinate / surface.getLayoutWidth() :
                coordinate / surface.getLayoutHeight();
        return ratio;
    }

    /**
     * Accepts the half-open range [0, layoutSize). With a size of 400, both 0 and 399.5 pass and
     * 400 fails.
     */
    public boolean isCoordinateValid(float coordinate, int layoutSize) {
        return coordinate >= 0 && coordinate < layoutSize;
    }

    /**
     * Returns null while detached or unlicensed, and also when the chosen axis cannot be resolved.
     * An enum constant without a case here raises IllegalArgumentException.
     */
    protected final IAnnotationSurface getSurface() {
        if (chartSurface != null && licensed) {
            final AnnotationSurfaceEnum surface = getAnnotationSurface();
            switch (surface) {
                case AboveChart:
                    return chartSurface.getAnnotationSurface();
                case XAxis: {
                    final IAxis xAxis = getXAxis();
                    return xAxis != null ? xAxis.getAxisModifierSurface() : null;
                }
                case YAxis: {
                    final IAxis yAxis = getYAxis();
                    return yAxis != null ? yAxis.getAxisModifierSurface() : null;
                }
                default:
                    throw new IllegalArgumentException(String.format("Cannot get an annotation surface for %s", surface.name()));
            }
        }
        return null;
    }

    /**
     * Ignored when not editable. Pixel coordinates are rebuilt from the current data values first,
     * so the strategy moves from where the annotation is now. The axes are dereferenced directly,
     * so both must resolve.
     */
    @Override
    public final void moveAnnotation(final float dx, final float dy) {
        if (isEditable.getValue()) {
            final IUpdateSuspender suspender = suspendUpdates();
            try {
                final ICoordinateCalculator xCalculator = getXAxis().getCurrentCoordinateCalculator();
                final ICoordinateCalculator yCalculator = getYAxis().getCurrentCoordinateCalculator();
                final IAnnotationSurface surface = getSurface();
                updateAnnotationCoordinates(this.annotationCoordinates, surface, xCalculator, yCalculator);
                placementStrategy.moveAnnotationTo(annotationCoordinates, dx, dy, surface);
            } finally {
                suspender.dispose();
            }
        }
    }

    /**
     * Non-editable annotations never consume touches. Editable ones consume the event when the
     * surface's annotation collection reports a selection, and otherwise fall back to FrameLayout
     * handling.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (isEditable()) {
            if (trySelectAnnotation()) {
                return true;
            }
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * False when detached. Otherwise the surface's annotation collection decides whether this
     * annotation becomes selected.
     */
    protected final boolean trySelectAnnotation() {
        return chartSurface != null ? chartSurface.getAnnotations().trySelectAnnotation(this) : false;
    }

    /**
     * Axis collection changes re-resolve the cached axis from the current id, which may now be
     * null.
     */
    @Override
    public void onYAxesDrasticallyChanged(final IIxveVioSurface surface) {
        this.currentYAxis = getYAxis(yAxisId.getValue());
    }

    @Override
    public void onXAxesDrasticallyChanged(final IIxveVioSurface surface) {
        this.currentXAxis = getXAxis(xAxisId.getValue());
    }

    @Override
    public void onYAxesCollectionChanged(final CollectionChangedEventArgs<IAxis> args) {
        this.currentYAxis = getYAxis(yAxisId.getValue());
    }

    @Override
    public void onXAxesCollectionChanged(final CollectionChangedEventArgs<IAxis> args) {
        this.currentXAxis = getXAxis(xAxisId.getValue());
    }

    /**
     * Static and shared. It reads the adorner layer when it runs, not when it is queued.
     */
    private final static Action1<AnnotationBase> attachAdornersAction = new Action1<AnnotationBase>() {
        @Override
        public void execute(AnnotationBase target) {
            attach(target);
        }

        void attach(final AnnotationBase base) {
            base.attachAdorners(base.getAdornerLayer());
        }
    };

    protected void attachAdorners(final IAdornerLayer adornerLayer) {
        adornerLayer.safeAddAdorner(this);
    }

    private final static Action1<AnnotationBase> detachAdornersAction = new Action1<AnnotationBase>() {
        @Override
        public void execute(AnnotationBase target) {
            detach(target);
        }

        void detach(final AnnotationBase base) {
            base.detachAdorners(base.getAdornerLayer());
        }
    };

    protected void detachAdorners(final IAdornerLayer adornerLayer) {
        adornerLayer.safeRemoveAdorner(this);
    }

    /**
     * Placement base for rectangular annotations defined by two corner points. It provides the
     * bounds test, grip hit-testing and drawing at four corners, and moves clamped to the surface.
     */
    protected abstract static class CartesianAnnotationPlacementStrategyBase<T extends AnnotationBase>
            extends AnnotationPlacementStrategyBase<T> {

        protected CartesianAnnotationPlacementStrategyBase(T annotation) {
            super(annotation);
        }

        /**
         * Out of bounds only when both points lie past the same edge. With a width of 400, x1 =
         * -10 and x2 = 50 counts as in bounds, while x1 = -10 and x2 = -5 does not. Comparisons
         * with NaN are false, so NaN points never count as outside.
         */
        @Override
        public boolean isInBounds(AnnotationCoordinates coordinates, IAnnotationSurface surface) {
            final float x1 = coordinates.pt1.x;
            final float y1 = coordinates.pt1.y;
            final float x2 = coordinates.pt2.x;
            final float y2 = coordinates.pt2.y;
            final int layoutWidth = surface.getLayoutWidth();
            final int layoutHeight = surface.getLayoutHeight();
            boolean result = x1 < 0 && x2 < 0 ||
                    x1 > layoutWidth && x2 > layoutWidth ||
                    y1 < 0 && y2 < 0 ||
                    y1 > layoutHeight && y2 > layoutHeight;

            return !result;
        }

        @Override
        public void moveBasePointTo(float pointX, float pointY, int basePointIndex) {
            annotation.moveBasePointTo(pointX, pointY, basePointIndex, annotation.getXAxis(), annotation.getYAxis());
        }

        /**
         * After moving, it emits start, delta and end notifications, so drag listeners see a
         * programmatic move in the same sequence as an interactive drag.
         */
        @Override
        public void moveAnnotationTo(AnnotationCoordinates coordinates, float dx, float dy, IAnnotationSurface surface) {


            internalMoveAnnotationTo(coordinates, dx, dy, surface);

            this.annotation.notifyOnDragStarted();
            this.annotation.notifyOnDragDelta(dx, dy);
            this.annotation.notifyOnDragEnded();
        }

        /**
         * Shifts both points by the deltas and converts them back through the corner-0 and
         * corner-2 setters. If any shifted value leaves the surface, dx and dy are reduced so the
         * shape is not pushed fully past an edge.
         */
        protected void internalMoveAnnotationTo(AnnotationCoordinates coordinates, float dx, float dy, IAnnotationSurface surface) {

            final float x1 = coordinates.pt1.x;
            final float x2 = coordinates.pt2.x;
            final float y1 = coordinates.pt1.y;
            final float y2 = coordinates.pt2.y;
            float movedX1 = x1 + dx;
            float movedX2 = x2 + dx;
            float movedy1 = y1 + dy;
            float movedy2 = y2 + dy;

            final int layoutHeight = surface.getLayoutHeight();
            final int layoutWidth = surface.getLayoutWidth();

            // NaN substitutes only feed the clamp calculation, and final positions are recomputed
            // from the original points. Example: width 400, x1 = 350, x2 = 390, dx = 100 gives a
            // left edge of 450, so dx becomes 100 - (450 - 399) = 49, and x1 lands at 399.
            // Example: x1 = 10, x2 = 50, dx = -80 gives a right edge of -30, so dx becomes -50.
            if (!isCoordinateValid(movedX1, layoutWidth) || !isCoordinateValid(movedy1, layoutHeight) ||
                    !isCoordinateValid(movedX2, layoutWidth) || !isCoordinateValid(movedy2, layoutHeight)) {
                if (Float.isNaN(movedX1)) {
                    movedX1 = 0;
                }

                if (Float.isNaN(movedX2)) {
                    movedX2 = movedX1;
                }

                if (Float.isNaN(movedy1)) {
                    movedy1 = 0;
                }

                if (Float.isNaN(movedy2)) {
                    movedy2 = movedy1;
                }

                // keep the annotation from being dragged completely outside the surface
                float rightX = Math.max(movedX1, movedX2);
                float leftX = Math.min(movedX1, movedX2);
                if (rightX < 0) {
                    dx = dx - rightX;
                }
                if (leftX > layoutWidth) {
                    dx = dx - (leftX - (layoutWidth - 1));
                }

                float bottomY = Math.max(movedy1, movedy2);
                float topY = Math.min(movedy1, movedy2);

                if (bottomY < 0) {
                    dy = dy - bottomY;
                }
                if (topY > layoutHeight) {
                    dy = dy - (topY - (layoutHeight - 1));
                }
            }

            // Reapplies the possibly clamped deltas to the original points.
            movedX1 = x1 + dx;
            movedX2 = x2 + dx;
            movedy1 = y1 + dy;
            movedy2 = y2 + dy;
            final IAxis xAxis = annotation.getXAxis();
            final IAxis yAxis = annotation.getYAxis();
            annotation.moveBasePointTo(movedX1, movedy1, 0, xAxis, yAxis);
            annotation.moveBasePointTo(movedX2, movedy2, 2, xAxis, yAxis);
        }

        protected final boolean isCoordinateValid(float coordinate, int layoutSize) {
            return annotation.isCoordinateValid(coordinate, layoutSize);
        }

        /**
         * The touch point is relative to the adorner layer, and the negated surface origin shifts
         * it into the surface-local space of pt1 and pt2. With bounds starting at (50, 20), the
         * point (150, 70) becomes (100, 50). A grip hit takes priority over a body drag, and a
         * miss on both returns null.
         */
        @Override
        public IAnnotationAdornerAction selectAdornerActionForPoint(float pointX, float pointY, IAdornerLayer adornerLayer) {

            final AnnotationCoordinates coordinates = annotation.annotationCoordinates;
            final Rect bounds = coordinates.annotationsSurfaceBounds;
            final int xB = -bounds.left;
            final int xY = -bounds.top;
            final int resizingGripHitIndex = getResizingGripHitIndex(xB + pointX, xY + pointY, coordinates);

            return resizingGripHitIndex != -1 ? new ResizeGripAdornerAction(this.annotation, resizingGripHitIndex, xB, xY) :
                    this.annotation.isPointWithinBounds(pointX, pointY, adornerLayer) ? new AnnotationDragAdorner(this.annotation) :
                            null;
        }

        /**
         * Tests the corners in order 0 to 3 and returns the first hit, so overlapping grips on a
         * small shape resolve to the lower index. It returns -1 when no grip is hit.
         */
        protected int getResizingGripHitIndex(final float pointX, final float pointY,
                                              final AnnotationCoordinates coordinates) {
            int result = -1;

            final float x1 = coordinates.pt1.x;
            final float x2 = coordinates.pt2.x;
            final float y1 = coordinates.pt1.y;
            final float y2 = coordinates.pt2.y;

            final IResizingGrip resizingGrip = annotation.getResizingGrip();

            if (resizingGrip.isHit(pointX, pointY, x1, y1)) {
                result = 0;
            } else if (resizingGrip.isHit(pointX, pointY, x2, y1)) {
                result = 1;
            } else if (resizingGrip.isHit(pointX, pointY, x2, y2)) {
                result = 2;
            } else if (resizingGrip.isHit(pointX, pointY, x1, y2)) {
                result = 3;
            }
            return result;
        }

        /**
         * Clips to the surface bounds so grips outside the surface are cut off. save and restore
         * keep the clip from leaking into other adorner drawing.
         */
        @Override
        public void drawAdorner(Canvas canvas) {
            final AnnotationCoordinates coordinates = annotation.annotationCoordinates;
            canvas.save();
            canvas.clipRect(coordinates.annotationsSurfaceBounds);
            drawResizingGrips(canvas, coordinates);
            canvas.restore();
        }

        /**
         * Applies the opposite shift to selectAdornerActionForPoint, moving surface-local points
         * into adorner-layer coordinates, and draws in the same corner order used for hit indexes.
         */
        protected void drawResizingGrips(final Canvas canvas, final AnnotationCoordinates coordinates) {

            final Rect bounds = coordinates.annotationsSurfaceBounds;
            final int xB = bounds.left;
            final int xY = bounds.top;

            float x1 = coordinates.pt1.x + xB;
            float x2 = coordinates.pt2.x + xB;
            float y1 = coordinates.pt1.y + xY;
            float y2 = coordinates.pt2.y + xY;

            final IResizingGrip resizingGrip = annotation.getResizingGrip();

            resizingGrip.onDraw(canvas, x1, y1); //TopLeft
            resizingGrip.onDraw(canvas, x2, y1); //TopRight
            resizingGrip.onDraw(canvas, x2, y2); //BottomRight
            resizingGrip.onDraw(canvas, x1, y2); //BottomLeft
        }
    }
}
