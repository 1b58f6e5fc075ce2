// Stand-in for the charting library's IxveVioSurface (com.ixvevio, outside this tree): the chart
// view. It holds its axes, renderable series, modifiers and annotations, attaches them to itself
// as they are added, lays out its axes and areas through its layout manager, hands touches to the
// modifiers, and draws through a RenderSurface (which draws nothing while the licence check
// refuses).
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.layoutManagers.DefaultLayoutManager;
import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.model.ChartModifierCollection;
import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.annotations.AnnotationBase;
import com.ixvevio.charting.visuals.annotations.IAdornerLayer;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.annotations.IAnnotationSurface;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisModifierSurface;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.ServiceContainer;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.ViewUtil;
import com.ixvevio.core.utility.messaging.EventAggregator;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.core.utility.touch.IMotionEventManager;
import com.ixvevio.core.utility.touch.MotionEventManager;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.canvas.RenderSurface;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.IRenderSurface;
import com.ixvevio.drawing.common.IRenderSurfaceRenderer;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.RenderedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IxveVioSurface extends ViewGroup implements IIxveVioSurface, ISuspendable {
    private final ServiceContainer services = new ServiceContainer();
    private final EventAggregator eventAggregator = new EventAggregator();
    private final AxisCollection xAxes = new AxisCollection();
    private final AxisCollection yAxes = new AxisCollection();
    private final RenderableSeriesCollection renderableSeries = new RenderableSeriesCollection();
    private final RenderableSeriesCollection selectedRenderableSeries = new RenderableSeriesCollection();
    private final ChartModifierCollection chartModifiers = new ChartModifierCollection();
    private final AnnotationCollection annotations = new AnnotationCollection();
    private final List<IMotionEventDispatcher> motionEventDispatchers = new ArrayList<>();
    private final Runnable requestLayoutRunnable = new Dispatcher.RequestLayoutRunnable(this);

    private RenderSurface renderSurface;
    private ChartArea renderableSeriesArea;
    private ChartArea annotationSurface;
    private ChartArea modifierSurface;
    private AdornerLayer adornerLayer;
    private ILayoutManager layoutManager;
    private PenStyle renderableSeriesAreaBorderStyle;
    private int theme = ThemeManager.DEFAULT_THEME;

    public IxveVioSurface(Context context) {
        super(context);
        init(context);
    }

    public IxveVioSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IxveVioSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        services.registerService(IEventAggregator.class, eventAggregator);
        services.registerService(IMotionEventManager.class, new MotionEventManager());
        services.registerService(IDisplayMetricsTransformer.class, new IDisplayMetricsTransformer() {
            @Override
            public float transformFromDeviceIndependentPixels(float value) {
                return value * context.getResources().getDisplayMetrics().density;
            }
        });

        renderSurface = new RenderSurface(context);
        renderSurface.setRenderer(new SurfaceRenderer());
        renderableSeriesArea = new ChartArea(context);
        annotationSurface = new ChartArea(context);
        modifierSurface = new ChartArea(context);
        adornerLayer = new AdornerLayer(context);
        addView(renderSurface);
        addView(renderableSeriesArea);
        addView(annotationSurface);
        addView(modifierSurface);
        addView(adornerLayer);

        ThemeManager.addTheme(context, theme);
        setLayoutManager(new DefaultLayoutManager.Builder().build());

        xAxes.addObserver(new ICollectionObserver<IAxis>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IAxis> sender, CollectionChangedEventArgs<IAxis> args) {
                onAxesChanged(args, true);
                chartModifiers.onXAxesCollectionChanged(args);
                for (IAnnotation annotation : annotations) {
                    annotation.onXAxesCollectionChanged(args);
                }
            }
        });
        yAxes.addObserver(new ICollectionObserver<IAxis>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IAxis> sender, CollectionChangedEventArgs<IAxis> args) {
                onAxesChanged(args, false);
                chartModifiers.onYAxesCollectionChanged(args);
                for (IAnnotation annotation : annotations) {
                    annotation.onYAxesCollectionChanged(args);
                }
            }
        });
        renderableSeries.addObserver(new ICollectionObserver<IRenderableSeries>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IRenderableSeries> sender, CollectionChangedEventArgs<IRenderableSeries> args) {
                for (IRenderableSeries series : args.getOldItems()) {
                    series.detach();
                    selectedRenderableSeries.remove(series);
                }
                for (IRenderableSeries series : args.getNewItems()) {
                    series.attachTo(IxveVioSurface.this);
                }
                chartModifiers.onRenderableSeriesCollectionChanged(args);
                onPartsChanged();
            }
        });
        selectedRenderableSeries.addObserver(new ICollectionObserver<IRenderableSeries>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IRenderableSeries> sender, CollectionChangedEventArgs<IRenderableSeries> args) {
                chartModifiers.onSelectedSeriesCollectionChanged(args);
            }
        });
        annotations.addObserver(new ICollectionObserver<IAnnotation>() {
            @Override
            public void onCollectionChanged(ObservableCollection<IAnnotation> sender, CollectionChangedEventArgs<IAnnotation> args) {
                for (IAnnotation annotation : args.getOldItems()) {
                    annotation.detach();
                }
                for (IAnnotation annotation : args.getNewItems()) {
                    annotation.attachTo(IxveVioSurface.this);
                }
                chartModifiers.onAnnotationsCollectionChanged(args);
                onPartsChanged();
            }
        });
        chartModifiers.attachTo(this);
    }

    private void onAxesChanged(CollectionChangedEventArgs<IAxis> args, boolean isXAxis) {
        for (IAxis axis : args.getOldItems()) {
            layoutManager.detachAxis(axis);
        }
        for (IAxis axis : args.getNewItems()) {
            layoutManager.attachAxis(axis, isXAxis);
        }
        onPartsChanged();
    }

    private void onPartsChanged() {
        invalidateElement();
    }

    //region getters and setters the app and the library use

    @Override
    public IServiceContainer getServices() {
        return services;
    }

    @Override
    public AxisCollection getXAxes() {
        return xAxes;
    }

    @Override
    public AxisCollection getYAxes() {
        return yAxes;
    }

    @Override
    public RenderableSeriesCollection getRenderableSeries() {
        return renderableSeries;
    }

    @Override
    public RenderableSeriesCollection getSelectedRenderableSeries() {
        return selectedRenderableSeries;
    }

    public ChartModifierCollection getChartModifiers() {
        return chartModifiers;
    }

    @Override
    public AnnotationCollection getAnnotations() {
        return annotations;
    }

    @Override
    public ILayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(ILayoutManager layoutManager) {
        if (this.layoutManager == layoutManager) {
            return;
        }
        if (this.layoutManager != null) {
            for (IAxis axis : xAxes) {
                this.layoutManager.detachAxis(axis);
            }
            for (IAxis axis : yAxes) {
                this.layoutManager.detachAxis(axis);
            }
            this.layoutManager.detach();
        }
        this.layoutManager = layoutManager;
        layoutManager.attachTo(this);
        for (IAxis axis : xAxes) {
            layoutManager.attachAxis(axis, true);
        }
        for (IAxis axis : yAxes) {
            layoutManager.attachAxis(axis, false);
        }
        onPartsChanged();
    }

    @Override
    public int getTheme() {
        return theme;
    }

    /**
     * Takes the colours of the given ThemeProvider style for the surface and all its parts.
     */
    public void setTheme(int themeId) {
        theme = themeId;
        ThemeManager.addTheme(getContext(), themeId);
        final IThemeProvider themeProvider = ThemeManager.getThemeProvider(themeId);
        if (themeProvider.getIxveVioSurfaceBackground() != -1) {
            setBackgroundResource(themeProvider.getIxveVioSurfaceBackground());
        }
        applyTheme(xAxes, themeProvider);
        applyTheme(yAxes, themeProvider);
        applyTheme(renderableSeries, themeProvider);
        applyTheme(chartModifiers, themeProvider);
        applyTheme(annotations, themeProvider);
        invalidateElement();
    }

    private static void applyTheme(List<? extends IThemeable> themeables, IThemeProvider themeProvider) {
        for (IThemeable themeable : themeables) {
            themeable.applyThemeProvider(themeProvider);
        }
    }

    public void setRenderableSeriesAreaBorderStyle(PenStyle style) {
        renderableSeriesAreaBorderStyle = style;
        invalidateElement();
    }

    @Override
    public IRenderSurface getRenderSurface() {
        return renderSurface;
    }

    @Override
    public IRenderableSeriesArea getRenderableSeriesArea() {
        return renderableSeriesArea;
    }

    @Override
    public IAnnotationSurface getAnnotationSurface() {
        return annotationSurface;
    }

    @Override
    public IChartModifierSurface getModifierSurface() {
        return modifierSurface;
    }

    @Override
    public IAdornerLayer getAdornerLayer() {
        return adornerLayer;
    }

    @Override
    public void addAxisModifierSurface(IAxisModifierSurface axisModifierSurface) {
        final View view = axisModifierSurface.getView();
        if (view.getParent() == null) {
            addView(view, indexOfChild(modifierSurface));
        }
    }

    @Override
    public void removeAxisModifierSurface(IAxisModifierSurface axisModifierSurface) {
        removeView(axisModifierSurface.getView());
    }

    //endregion

    //region zoom: fits every axis to its data

    @Override
    public void zoomExtents() {
        animateZoomExtents(0);
    }

    @Override
    public void zoomExtentsX() {
        animateZoomExtentsX(0);
    }

    @Override
    public void zoomExtentsY() {
        animateZoomExtentsY(0);
    }

    @Override
    public void animateZoomExtents(long duration) {
        animateZoomExtentsX(duration);
        animateZoomExtentsY(duration);
    }

    @Override
    public void animateZoomExtentsX(long duration) {
        zoomToData(xAxes, duration);
    }

    @Override
    public void animateZoomExtentsY(long duration) {
        zoomToData(yAxes, duration);
    }

    private static void zoomToData(List<IAxis> axes, long duration) {
        for (IAxis axis : axes) {
            final IRange range = axis.getMaximumRange();
            if (range != null && axis.isValidRange(range) && !range.getIsZero()) {
                axis.animateVisibleRangeTo(range, duration);
            }
        }
    }

    //endregion

    //region updates

    @Override
    public void invalidateElement() {
        if (!getIsSuspended()) {
            renderSurface.invalidateElement();
            Dispatcher.postOnUiThread(requestLayoutRunnable);
        }
    }

    @Override
    public IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        invalidateElement();
    }

    @Override
    public void decrementSuspend() {
    }

    @Override
    public boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    //endregion

    //region layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * The layout manager measures the axes and places them and the three areas over the series;
     * each child view is then laid out in the rect it was given.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        layoutManager.onLayoutChart(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final Rect rect = child instanceof IAnnotationSurface
                    ? ((IAnnotationSurface) child).getLayoutRect()
                    : new Rect(0, 0, width, height);
            child.measure(MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY));
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        eventAggregator.publish(new ResizedMessage(this));
    }

    //endregion

    //region touches: every touch goes to the dispatchers of the modifiers first

    @Override
    public void addMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        motionEventDispatchers.add(dispatcher);
    }

    @Override
    public void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        motionEventDispatchers.remove(dispatcher);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;
        for (IMotionEventDispatcher dispatcher : new ArrayList<>(motionEventDispatchers)) {
            handled |= dispatcher.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event) || handled;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        boolean handled = false;
        for (IMotionEventDispatcher dispatcher : new ArrayList<>(motionEventDispatchers)) {
            handled |= dispatcher.onGenericMotionEvent(event);
        }
        return handled || super.dispatchGenericMotionEvent(event);
    }

    //endregion

    //region IHitTestable

    @Override
    public boolean isPointWithinBounds(float x, float y) {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    @Override
    public boolean isPointWithinBounds(float x, float y, IHitTestable relativeTo) {
        return ViewUtil.isPointWithinBounds(this, x, y, relativeTo);
    }

    @Override
    public boolean getBoundsRelativeTo(Rect bounds, IHitTestable relativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, relativeTo, bounds);
    }

    @Override
    public boolean getBoundsRelativeTo(RectF bounds, IHitTestable relativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, relativeTo, bounds);
    }

    @Override
    public boolean translatePoint(PointF point, IHitTestable relativeTo) {
        return ViewUtil.translatePoint(this, point, relativeTo);
    }

    //endregion

    /**
     * One render pass: fits axes that still show their default range to the data, updates the
     * axes and series, then draws grid lines, series, axes and the series area border.
     */
    private final class SurfaceRenderer implements IRenderSurfaceRenderer {
        private final RenderOperationLayers layers = new RenderOperationLayers();

        @Override
        public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager) {
            final Rect area = renderableSeriesArea.getLayoutRect();
            final RenderPassState state = new RenderPassState();
            try {
                state.setViewportSize(new Size(area.width(), area.height()));
                autoRange(xAxes);
                final Map<String, ICoordinateCalculator> xCalculators = new HashMap<>();
                for (IAxis axis : xAxes) {
                    xCalculators.put(axis.getAxisId(), axis.getCurrentCoordinateCalculator());
                }
                autoRange(yAxes);
                updateAxes(xAxes, assetManager, state);
                updateAxes(yAxes, assetManager, state);
                for (IRenderableSeries series : renderableSeries) {
                    final IAxis xAxis = xAxes.getAxisById(series.getXAxisId());
                    final IAxis yAxis = yAxes.getAxisById(series.getYAxisId());
                    if (xAxis != null && yAxis != null && series.getIsVisible()) {
                        series.updateRenderPassData(xAxis, yAxis, state);
                        series.update(assetManager, state);
                    }
                }
                for (IAxis axis : xAxes) {
                    axis.onDraw(renderContext, assetManager, layers);
                }
                for (IAxis axis : yAxes) {
                    axis.onDraw(renderContext, assetManager, layers);
                }
                renderContext.save();
                try {
                    renderContext.translate(area.left, area.top);
                    renderContext.setClipRect(0, 0, area.width(), area.height());
                    for (IRenderableSeries series : renderableSeries) {
                        if (series.getIsVisible()) {
                            series.onDraw(renderContext, assetManager);
                        }
                    }
                } finally {
                    renderContext.restore();
                }
                for (IAxis axis : xAxes) {
                    axis.onDraw(renderContext, assetManager);
                }
                for (IAxis axis : yAxes) {
                    axis.onDraw(renderContext, assetManager);
                }
                if (renderableSeriesAreaBorderStyle != null && renderableSeriesAreaBorderStyle.isVisible()) {
                    renderContext.drawRect(area.left, area.top, area.right, area.bottom,
                            assetManager.createPen(renderableSeriesAreaBorderStyle));
                }
            } finally {
                state.dispose();
            }
        }

        private void autoRange(List<IAxis> axes) {
            for (IAxis axis : axes) {
                if (axis.getAutoRange() == AutoRange.Always || !axis.hasValidVisibleRange() || axis.hasDefaultVisibleRange()) {
                    final IRange range = axis.getMaximumRange();
                    if (range != null && axis.isValidRange(range) && !range.getIsZero()) {
                        axis.setVisibleRange(range);
                    }
                }
            }
        }

        private void updateAxes(List<IAxis> axes, IAssetManager2D assetManager, RenderPassState state) {
            for (IAxis axis : axes) {
                axis.updateCore(state);
                axis.update(assetManager, state);
            }
        }

        @Override
        public void onFrameDrawEnd(RenderedMessage message) {
            eventAggregator.publish(message);
        }

        @Override
        public void onSurfaceAttached(IRenderSurface surface) {
        }

        @Override
        public void onSurfaceDetached(IRenderSurface surface) {
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        }
    }

    /**
     * One of the three areas laid over the series: where series draw, annotations sit and
     * modifiers add their overlays.
     */
    private static final class ChartArea extends CanvasViewContainer implements IRenderableSeriesArea, IChartModifierSurface {
        private final Rect layoutRect = new Rect();

        ChartArea(Context context) {
            super(context);
        }

        @Override
        public void layoutArea(int left, int top, int right, int bottom) {
            layoutRect.set(left, top, right, bottom);
        }

        @Override
        public Rect getLayoutRect() {
            return layoutRect;
        }

        @Override
        public int getLayoutWidth() {
            return layoutRect.width();
        }

        @Override
        public int getLayoutHeight() {
            return layoutRect.height();
        }
    }

    /**
     * The top layer, where the grips of selected annotations are drawn.
     */
    private static final class AdornerLayer extends View implements IAdornerLayer {
        private final List<AnnotationBase> adorned = new ArrayList<>();

        AdornerLayer(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        public void safeAddAdorner(AnnotationBase annotation) {
            if (!adorned.contains(annotation)) {
                adorned.add(annotation);
                postInvalidate();
            }
        }

        @Override
        public void safeRemoveAdorner(AnnotationBase annotation) {
            if (adorned.remove(annotation)) {
                postInvalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (AnnotationBase annotation : adorned) {
                annotation.onDrawAdorner(canvas);
            }
        }

        @Override
        public boolean isPointWithinBounds(float x, float y) {
            return ViewUtil.isPointWithinBounds(this, x, y);
        }

        @Override
        public boolean isPointWithinBounds(float x, float y, IHitTestable relativeTo) {
            return ViewUtil.isPointWithinBounds(this, x, y, relativeTo);
        }

        @Override
        public boolean getBoundsRelativeTo(Rect bounds, IHitTestable relativeTo) {
            return ViewUtil.getBoundsRelativeTo(this, relativeTo, bounds);
        }

        @Override
        public boolean getBoundsRelativeTo(RectF bounds, IHitTestable relativeTo) {
            return ViewUtil.getBoundsRelativeTo(this, relativeTo, bounds);
        }

        @Override
        public boolean translatePoint(PointF point, IHitTestable relativeTo) {
            return ViewUtil.translatePoint(this, point, relativeTo);
        }
    }
}
