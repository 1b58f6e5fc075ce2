/*
 * Implements the shared behaviour of a chart axis hosted by an IIxveVioSurface. It holds placement
 * and style settings and owns swappable helpers for the axis, grid lines, title and layout.
 * Whenever size, orientation, role or placement change, it rebuilds a coordinate calculator and
 * interactivity helper from the visible range and the current layout. Changes go through
 * invalidateElement, which raises the renderer and provider dirty flags and asks the parent
 * surface to redraw unless updates are suspended. During a render pass, updateAxisMeasurements
 * refreshes ticks and labels, measures the axis and re-raises the renderer flag; update then lays
 * out the renderers and onDraw paints them. Scroll and zoom edit a clone of the visible range and
 * animate to the result.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.IRenderableSeriesArea;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.rangeCalculators.IRangeCalculationHelper;
import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyInteger;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Base implementation of an axis which is used by {@link IIxveVioSurface}.
 */
public abstract class AxisBase<T extends Comparable<T>, TAxisParams extends AxisParams> extends AxisCore<T, IIxveVioSurface>
        implements IAxis {

    /**
     * Initial value of axisId for every axis until setAxisId replaces it.
     */
    public static final String DEFAULT_AXIS_ID = "DefaultAxisId";

    /**
     * Single shared instance used as the starting value of axisTickLabelStyle, so every axis that
     * keeps the default holds the same object.
     */
    public static final AxisTickLabelStyle DEFAULT_AXIS_TICK_LABEL_STYLE = new AxisTickLabelStyle(Gravity.CENTER,
            5, 0, 5, 0);

    /**
     * Taken for writing while recreateCalculator rewrites axisParams; getAxisParamsLock exposes it
     * to code that reads those params.
     */
    private final ReadWriteLock axisParamsLock = new ReentrantReadWriteLock();
    /**
     * Filled by axisLayoutManager.measure in updateAxisMeasurements and cleared there when the
     * axis is GONE.
     */
    private final AxisLayoutState axisLayoutState = new AxisLayoutState();

    /**
     * Set by attachTo and reset to null by detach; the methods that reach the surface outside
     * those two check it for null first.
     */
    private IIxveVioSurface parentSurface;

    private String axisId = DEFAULT_AXIS_ID;
    private AxisAlignment axisAlignment = AxisAlignment.Auto;
    private boolean centerAxis = false;
    /**
     * Combined with orientation by getIsAxisFlipped; changing it through setIsXAxis rebuilds the
     * calculator.
     */
    private boolean xAxis;
    private int orientation = LinearLayout.HORIZONTAL;
    /**
     * Starts at 0, which equals View.VISIBLE, so a new axis draws its labels and title until told
     * otherwise.
     */
    private int visibility;

    private IRangeCalculationHelper<T> rangeCalculationHelper;

    private IAxisRenderer axisRenderer;
    private IAxisGridLinesRenderer gridLinesRenderer;
    private IAxisTitleRenderer axisTitleRenderer;
    private IAxisLayoutManager axisLayoutManager;

    /**
     * These style properties are built with invalidateElement as their listener, and their public
     * setters use setStrongValue.
     */
    protected final SmartPropertyBoolean isLabelCullingEnabled = new SmartPropertyBoolean(invalidateElement, true);
    protected final SmartPropertyBoolean autoFitMarginLabels = new SmartPropertyBoolean(invalidateElement, true);
    protected final SmartProperty<AxisTickLabelStyle> axisTickLabelStyle = new SmartProperty<AxisTickLabelStyle>(invalidateElement, DEFAULT_AXIS_TICK_LABEL_STYLE);
    protected final SmartProperty<AxisTitlePlacement> axisTitlePlacement = new SmartProperty<AxisTitlePlacement>(invalidateElement, AxisTitlePlacement.Auto);
    protected final SmartProperty<AxisTitleOrientation> axisTitleOrientation = new SmartProperty<AxisTitleOrientation>(invalidateElement, AxisTitleOrientation.Auto);
    protected final SmartPropertyInteger axisTitleGravity = new SmartPropertyInteger(invalidateElement, Gravity.CENTER);

    /**
     * Toggling the primary flag also turns the three grid drawing flags on or off to match.
     */
    protected final SmartPropertyBoolean isPrimaryAxis = new SmartPropertyBoolean(new SmartPropertyBoolean.IPropertyChangeListener() {

        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {

            // While updates are suspended, the invalidateElement call below only raises the dirty
            // flags and logs. The finally block ends the suspension even if applying the grid
            // state throws.
            IUpdateSuspender disposable = suspendUpdates();
            try {

                applyGridDrawingState(newValue);
                invalidateElement(true);

            } finally {
                disposable.dispose();
            }
        }
    });

    /**
     * Raised together by invalidateElement. The renderer flag is lowered by update and raised
     * again after each measurement; the provider flag is lowered by updateAxisMeasurements.
     */
    protected volatile boolean isRenderersDirty = false;
    protected volatile boolean isProvidersDirty = false;

    /**
     * Current bounds of the axis, changed only by layoutArea; getLayoutRect returns this same
     * instance, not a copy.
     */
    private final Rect layoutRect = new Rect();
    @NonNull
    private final IAxisModifierSurface axisModifierSurface;

    /**
     * One mutable params object reused for every calculator; recreateCalculator refreshes it under
     * the write lock before building a new calculator from it.
     */
    private final TAxisParams axisParams;

    /**
     * Replaced as a pair by recreateCalculator, so the helper always wraps the calculator built in
     * the same call.
     */
    protected IAxisInteractivityHelper currentInteractivityHelper;
    protected ICoordinateCalculator currentCoordinateCalculator;

    /**
     * The modifier surface must not be null and is bound to this axis before anything else. The
     * grid flags then follow the initial primary state, and the four default helpers are installed
     * through the same setters subclasses use. The range calculation helper is not set here;
     * getMaximumRange, getDataRange and onDataRangeChanged need one from the subclass.
     */
    protected AxisBase(@NonNull IRange<T> defaultVisibleRange, @NonNull IAxisModifierSurface axisModifierSurface, TAxisParams axisParams) {
        super(defaultVisibleRange);

        Guard.notNull(axisModifierSurface, "axisModifierSurface");

        this.axisModifierSurface = axisModifierSurface;
        this.axisModifierSurface.init(this);

        this.axisParams = axisParams;


        applyGridDrawingState(getIsPrimaryAxis());
        setAxisRenderer(new DefaultAxisRenderer());
        setGridLinesRenderer(new DefaultAxisGridLinesRenderer());
        setAxisTitleRenderer(new DefaultAxisTitleRenderer());
        setAxisLayoutManager(new DefaultAxisLayoutManager());
    }

    /**
     * Uses setWeakValue for all three grid flags, whereas the public property setters use
     * setStrongValue.
     */
    private void applyGridDrawingState(boolean enabled) {
        drawMinorGridLines.setWeakValue(enabled);
        drawMajorGridLines.setWeakValue(enabled);
        drawMajorBands.setWeakValue(enabled);
    }

    @Override
    public final ReadWriteLock getAxisParamsLock() {
        return axisParamsLock;
    }

    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

    @Override
    public final boolean getIsPrimaryAxis() {
        return isPrimaryAxis.getValue();
    }

    @Override
    public final void setIsPrimaryAxis(boolean isPrimaryAxis) {
        this.isPrimaryAxis.setStrongValue(isPrimaryAxis);
    }

    @Override
    public final void setAxisAlignment(@NonNull AxisAlignment axisAlignment) {

        // Reassigning the same alignment does nothing, so no relayout is triggered.
        if (this.axisAlignment != axisAlignment) {

            AxisAlignment oldValue = this.axisAlignment;
            this.axisAlignment = axisAlignment;
            // Only the alignment changed, so the current centre flag is reported as both the old
            // and the new value.
            notifyPlacementChanged(oldValue, centerAxis, axisAlignment, centerAxis);
        }
    }

    /**
     * The layout manager is told, and the calculator rebuilt, only when the axis is attached to a
     * surface that has a layout manager. Renderer relayout and invalidation happen in every case.
     */
    private void notifyPlacementChanged(AxisAlignment oldAlignment, boolean oldAxisCentered, AxisAlignment newAlignment, boolean newAxisCentered) {

        if (parentSurface != null) {

            ILayoutManager layoutManager = parentSurface.getLayoutManager();
            if (layoutManager != null) {

                layoutManager.onAxisPlacementChanged(this, oldAlignment, oldAxisCentered, newAlignment, newAxisCentered);
                recreateCalculator();
            }
        }

        updateRenderersLayout();
        invalidateElement(true);
    }

    /**
     * Tells the layout manager, axis renderer and title renderer that geometry changed; the grid
     * lines renderer is not notified here.
     */
    private void updateRenderersLayout() {
        axisLayoutManager.onAxisLayoutChanged();
        axisRenderer.onAxisLayoutChanged();
        axisTitleRenderer.onAxisLayoutChanged();
    }

    @Override
    @NonNull
    public final AxisAlignment getAxisAlignment() {
        return axisAlignment;
    }

    @Override
    public final void setIsCenterAxis(boolean isCenterAxis) {
        if (this.centerAxis != isCenterAxis) {
            this.centerAxis = isCenterAxis;
            // The flag has just flipped, so its old value is the negation of the new one.
            notifyPlacementChanged(axisAlignment, !isCenterAxis, axisAlignment, isCenterAxis);
        }
    }

    @Override
    public final boolean isCenterAxis() {
        return centerAxis;
    }

    @Override
    public boolean isCategoryAxis() {
        return false;
    }

    @Override
    public final void setOrientation(int orientation) {
        // Orientation decides which layout dimension and origin the calculator uses, so a real
        // change rebuilds it after relaying out the renderers.
        if (this.orientation != orientation) {
            this.orientation = orientation;
            updateRenderersLayout();
            recreateCalculator();
            invalidateElement(true);
        }
    }

    @Override
    public final int getOrientation() {
        return orientation;
    }

    @Override
    public final boolean getIsLabelCullingEnabled() {
        return isLabelCullingEnabled.getValue();
    }

    @Override
    public final void setIsLabelCullingEnabled(boolean isLabelCullingEnabled) {
        this.isLabelCullingEnabled.setStrongValue(isLabelCullingEnabled);
    }

    @Override
    public final boolean getAutoFitMarginalLabels() {
        return autoFitMarginLabels.getValue();
    }

    @Override
    public final void setAutoFitMarginalLabels(boolean autoFitMarginLabels) {
        this.autoFitMarginLabels.setStrongValue(autoFitMarginLabels);
    }

    @Override
    public final AxisTickLabelStyle getAxisTickLabelStyle() {
        return axisTickLabelStyle.getValue();
    }

    @Override
    public final void setAxisTickLabelStyle(AxisTickLabelStyle style) {
        axisTickLabelStyle.setStrongValue(style);
    }

    @Override
    public final void setAxisTitlePlacement(@NonNull AxisTitlePlacement axisTitlePlacement) {
        this.axisTitlePlacement.setStrongValue(axisTitlePlacement);
    }

    @Override
    @NonNull
    public final AxisTitlePlacement getAxisTitlePlacement() {
        return this.axisTitlePlacement.getValue();
    }

    @Override
    public final void setAxisTitleOrientation(@NonNull AxisTitleOrientation axisTitleOrientation) {
        this.axisTitleOrientation.setStrongValue(axisTitleOrientation);
    }

    @Override
    @NonNull
    public final AxisTitleOrientation getAxisTitleOrientation() {
        return this.axisTitleOrientation.getValue();
    }

    @Override
    public final void setAxisTitleGravity(int axisTitleGravity) {
        this.axisTitleGravity.setStrongValue(axisTitleGravity);
    }

    @Override
    public final int getAxisTitleGravity() {
        return this.axisTitleGravity.getValue();
    }

    @Override
    public final boolean isXAxis() {
        return xAxis;
    }

    @Override
    public final void setIsXAxis(boolean isXAxis) {
        // There is no equality check, so even an unchanged value relays out the renderers,
        // rebuilds the calculator and invalidates.
        this.xAxis = isXAxis;
        updateRenderersLayout();
        recreateCalculator();
        invalidateElement(true);
    }

    @Override
    public final boolean isHorizontalAxis() {
        // Any orientation other than HORIZONTAL counts as vertical here.
        return orientation == LinearLayout.HORIZONTAL;
    }

    @Override
    public final boolean getIsAxisFlipped() {
        // True when the orientation does not match the role. For example, an X axis laid out
        // vertically gives false != true, which is true; a horizontal Y axis gives true != false,
        // which is also true.
        return isHorizontalAxis() != xAxis;
    }

    @Override
    public final String getAxisId() {
        return axisId;
    }

    @Override
    public final void setAxisId(String axisId) {
        // Objects.equals lets a null id be compared without throwing.
        if (!Objects.equals(this.axisId, axisId)) {
            this.axisId = axisId;
            invalidateElement(true);
        }
    }

    @Override
    public void onRenderSurfaceChanged() {

        // All three renderers are told about the new surface; the layout manager and range helper
        // are not.
        axisRenderer.onRenderSurfaceChanged();
        axisTitleRenderer.onRenderSurfaceChanged();
        gridLinesRenderer.onRenderSurfaceChanged();

        invalidateElement(true);
    }

    @Override
    public void attachTo(IIxveVioSurface parentSurface) {
        // The parent must be stored before the theme and the helpers are attached, so that they
        // can reach it. The theme is applied only when ThemeManager finds a provider for the
        // surface theme.
        super.attachTo(parentSurface);
        this.parentSurface = parentSurface;
        this.parentSurface.addAxisModifierSurface(axisModifierSurface);

        IThemeProvider themeProvider = ThemeManager.getThemeProvider(this.parentSurface.getTheme());
        if (themeProvider != null) {
            applyThemeProvider(themeProvider);
        }

        tryAttachTo(this, rangeCalculationHelper);
        tryAttachTo(this, axisRenderer);
        tryAttachTo(this, axisTitleRenderer);
        tryAttachTo(this, gridLinesRenderer);
        tryAttachTo(this, axisLayoutManager);
    }

    @Override
    public void detach() {
        // Reverses attachTo: the helpers detach first, then the modifier surface is unregistered
        // and the parent cleared. It needs a prior attachTo, because parentSurface is dereferenced
        // without a null check.
        tryDetachFrom(this, rangeCalculationHelper);
        tryDetachFrom(this, axisRenderer);
        tryDetachFrom(this, axisTitleRenderer);
        tryDetachFrom(this, gridLinesRenderer);
        tryDetachFrom(this, axisLayoutManager);
        parentSurface.removeAxisModifierSurface(axisModifierSurface);
        parentSurface = null;
        super.detach();
    }

    @Override
    public void invalidateElement(boolean providersDirty) {

        // The flags are only ever raised here, so passing false never clears work that is already
        // pending.
        isRenderersDirty |= providersDirty;
        isProvidersDirty |= providersDirty;

        // While suspended, the flags still record the change but the surface is not asked to
        // redraw.
        if (getIsSuspended()) {
            IxveVioDebugLogger.instance().writeLine("Axis", "IsSuspended=true. Ignoring InvalidateElement() call");
        } else {
            invalidateSurface();
        }
    }

    private void invalidateSurface() {
        // Does nothing while detached, so changes made before attachTo only leave the dirty flags
        // set.
        if (parentSurface != null) {
            parentSurface.invalidateElement();
        }
    }

    @Override
    public final ICoordinateCalculator getCurrentCoordinateCalculator() {
        return currentCoordinateCalculator;
    }

    @Override
    public final IAxisInteractivityHelper getCurrentInteractivityHelper() {
        return currentInteractivityHelper;
    }

    /**
     * All helper setters follow one pattern: reject null, ignore the same instance, detach the old
     * helper, attach the new one, then invalidate.
     */
    protected final void setRangeCalculationHelper(@NonNull IRangeCalculationHelper<T> rangeCalculationHelper) {
        Guard.notNull(rangeCalculationHelper, "RangeCalculationHelper should be not null");
        if (this.rangeCalculationHelper != rangeCalculationHelper) {
            tryDetachFrom(this, this.rangeCalculationHelper);
            this.rangeCalculationHelper = rangeCalculationHelper;
            tryAttachTo(this, this.rangeCalculationHelper);

            invalidateElement(true);
        }
    }

    protected final void setAxisRenderer(@NonNull IAxisRenderer axisRenderer) {
        Guard.notNull(axisRenderer, "AxisRenderer should be not null");
        if (this.axisRenderer != axisRenderer) {
            tryDetachFrom(this, this.axisRenderer);
            this.axisRenderer = axisRenderer;
            tryAttachTo(this, this.axisRenderer);

            invalidateElement(true);
        }
    }

    protected final void setGridLinesRenderer(@NonNull IAxisGridLinesRenderer gridLinesRenderer) {
        Guard.notNull(gridLinesRenderer, "GridLinesRenderer should be not null");
        if (this.gridLinesRenderer != gridLinesRenderer) {
            tryDetachFrom(this, this.gridLinesRenderer);
            this.gridLinesRenderer = gridLinesRenderer;
            tryAttachTo(this, this.gridLinesRenderer);

            invalidateElement(true);
        }
    }

    protected final void setAxisTitleRenderer(@NonNull IAxisTitleRenderer axisTitleRenderer) {
        Guard.notNull(axisTitleRenderer, "AxisTitleRenderer should be not null");
        if (this.axisTitleRenderer != axisTitleRenderer) {
            tryDetachFrom(this, this.axisTitleRenderer);
            this.axisTitleRenderer = axisTitleRenderer;
            tryAttachTo(this, this.axisTitleRenderer);

            invalidateElement(true);
        }
    }

    protected final void setAxisLayoutManager(@NonNull IAxisLayoutManager axisLayoutManager) {
        Guard.notNull(axisLayoutManager, "AxisLayoutManager should be not null");
        if (this.axisLayoutManager != axisLayoutManager) {
            tryDetachFrom(this, this.axisLayoutManager);
            this.axisLayoutManager = axisLayoutManager;
            tryAttachTo(this, this.axisLayoutManager);

            invalidateElement(true);
        }
    }

    @Override
    protected final void recreateCalculator() {

        // Only the params update happens under the write lock; the calculator is built from the
        // params after the lock is released.
        axisParamsLock.writeLock().lock();
        try {
            updateAxisParams(axisParams);
        } finally {
            axisParamsLock.writeLock().unlock();
        }

        // The visible range is converted to doubles, so the calculator works on numbers whatever
        // the axis value type is.
        double startVal = visibleRange.getMinAsDouble();
        double endVal = visibleRange.getMaxAsDouble();

        currentCoordinateCalculator = createCoordinateCalculator(axisParams, startVal, endVal);
        currentInteractivityHelper = createInteractivityHelper(currentCoordinateCalculator);
    }

    /**
     * Runs under the params write lock from recreateCalculator. Subclasses can override it to fill
     * extra fields of their params type.
     */
    protected void updateAxisParams(TAxisParams axisParams) {
        axisParams.flipCoordinates = getFlipCoordinates();
        axisParams.isXAxis = isXAxis();
        axisParams.isHorizontalAxis = isHorizontalAxis();
        axisParams.viewportDimension = calculateAxisViewportDimension();
        axisParams.offset = calculateAxisOffset();
    }

    /**
     * Uses the axis width when horizontal and the height when vertical. Before the axis has a
     * size, it falls back to the series area. For example, a vertical axis with layout height 0
     * and a series area 400 high returns 400; with no parent or no series area it returns 0.
     */
    protected int calculateAxisViewportDimension() {

        boolean isHorizontal = isHorizontalAxis();

        int viewPortDimension = isHorizontal ? getLayoutWidth() : getLayoutHeight();

        if (viewPortDimension == 0 && parentSurface != null) {
            IRenderableSeriesArea renderableSeriesArea = parentSurface.getRenderableSeriesArea();
            if (renderableSeriesArea != null) {
                viewPortDimension = isHorizontal ?
                        renderableSeriesArea.getLayoutWidth() :
                        renderableSeriesArea.getLayoutHeight();
            }
        }

        return viewPortDimension;
    }

    /**
     * Gives the distance from the series area's left edge (horizontal axis) or top edge (vertical
     * axis) to the axis's own. For example, an axis left of 60 against a series left of 50 gives
     * 10. It returns 0 when detached or when there is no series area.
     */
    protected int calculateAxisOffset() {

        if (this.isAttached()) {

            IRenderableSeriesArea renderableSeriesArea = parentSurface.getRenderableSeriesArea();
            if (renderableSeriesArea != null) {
                Rect seriesViewClientRect = renderableSeriesArea.getLayoutRect();
                Rect axisClientRect = getLayoutRect();

                return isHorizontalAxis()
                        ? axisClientRect.left - seriesViewClientRect.left
                        : axisClientRect.top - seriesViewClientRect.top;
            }
        }
        return 0;
    }

    /**
     * Returns the value cached by the last recreateCalculator, not one computed from the current
     * layout.
     */
    @Override
    public final int getAxisOffset() {
        return axisParams.offset;
    }

    @Override
    public final int getAxisViewportDimension() {
        return axisParams.viewportDimension;
    }

    protected ICoordinateCalculator createCoordinateCalculator(TAxisParams axisParams, double minVal, double maxVal) {
        return CoordinateCalculatorFactory.create(axisParams, minVal, maxVal);
    }

    @Override
    public final ICoordinateCalculator createCoordinateCalculatorFrom(IRange dataRange) {
        // The range is checked first. The calculator then reuses the current axisParams as they
        // stand, without refreshing them and without taking the lock.
        Guard.isTrue(isValidVisibleRange(dataRange), "VisibleRange is not valid for this axis");

        return createCoordinateCalculator(axisParams, dataRange.getMinAsDouble(), dataRange.getMaxAsDouble());
    }

    protected IAxisInteractivityHelper createInteractivityHelper(ICoordinateCalculator calculator) {
        return new AxisInteractivityHelper(calculator);
    }

    @Override
    public final int getVisibility() {
        return visibility;
    }

    /**
     * Only a real change is forwarded to the modifier surface. GONE skips measuring and axis
     * layout, and anything other than VISIBLE skips drawing labels and title.
     */
    @Override
    public final void setVisibility(int visibility) {
        if (this.visibility != visibility) {
            this.visibility = visibility;
            axisModifierSurface.setVisibility(visibility);
        }
    }

    @Override
    public final void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager) {

        // Labels and title need both a drawable state and VISIBLE; grid lines are drawn by the
        // other overload regardless of visibility.
        if (canDraw() && visibility == View.VISIBLE) {
            axisRenderer.onDraw(renderContext, assetManager);
            axisTitleRenderer.onDraw(renderContext, assetManager);
        }
    }

    @Override
    public final void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, RenderOperationLayers operationLayers) {

        if (canDraw()) {
            gridLinesRenderer.onDraw(renderContext, assetManager, operationLayers);
        }
    }

    /**
     * Both conditions must hold: updates not suspended and isLicensed true.
     */
    private boolean canDraw() {
        return !getIsSuspended() && isLicensed();
    }

    @Override
    public void updateCore(RenderPassState renderPassState) {
        // Only the tick coordinate provider is refreshed here; the tick and label providers are
        // refreshed in onUpdateMeasure.
        tickCoordinateProvider.update();
    }

    @Override
    public final void update(IAssetManager2D assetManager, RenderPassState renderPassState) {

        // Lays out only after something changed. The flag is lowered in finally, so a layout that
        // throws is not retried until the next invalidation or measurement.
        if (isRenderersDirty) {

            try {

                // A GONE axis skips axis and title layout, but its grid lines are still laid out
                // against the full viewport size.
                if (visibility != View.GONE) {
                    axisLayoutManager.onLayout(assetManager, axisRenderer, axisTitleRenderer);
                }

                Size viewportSize = renderPassState.getViewportSize();
                gridLinesRenderer.onLayout(assetManager, viewportSize.width, viewportSize.height);

            } finally {
                isRenderersDirty = false;
            }
        }
    }

    @Override
    public final void updateAxisMeasurements() {

        // Runs only when providers are dirty. The flag is lowered even if onUpdateMeasure throws,
        // so a failing refresh is not repeated every pass.
        if (isProvidersDirty) {

            try {
                onUpdateMeasure();
            } finally {
                isProvidersDirty = false;
            }

            // After a measurement, the renderer flag is raised in finally so the next update lays
            // out with the new sizes. A GONE axis instead clears its layout state and leaves that
            // flag alone.
            if (visibility != View.GONE) {

                try {
                    axisLayoutManager.measure(axisRenderer, axisTitleRenderer, axisLayoutState);
                } finally {
                    isRenderersDirty = true;
                }
            } else {
                axisLayoutState.clear();
            }
        }
    }

    /**
     * Subclasses may override it; the base version refreshes the tick provider and then the label
     * provider.
     */
    protected void onUpdateMeasure() {
        tickProvider.update();
        labelProvider.update();
    }

    @Override
    public final AxisLayoutState getAxisLayoutState() {
        return axisLayoutState;
    }

    @Override
    public final void scroll(float dragDelta, ClipMode clipMode) {
        scroll(dragDelta, clipMode, 0);
    }

    @Override
    public final void scroll(float dragDelta, ClipMode clipMode, long duration) {

        // Works on a clone so the visible range itself changes only through animateVisibleRangeTo.
        // Clipping to the maximum range is skipped when clipMode is None, while the visible range
        // limit is always applied.
        IAxisInteractivityHelper animator = getCurrentInteractivityHelper();

        IRange<T> newRange = RangeFactory.clone(visibleRange);

        animator.scroll(newRange, dragDelta);
        if (clipMode != ClipMode.None) {
            animator.clipRange(newRange, getMaximumRange(), clipMode);
        }

        tryApplyVisibleRangeLimitTo(newRange);

        animateVisibleRangeTo(newRange, duration);
    }

    @Override
    public final void zoomBy(double start, double end) {
        zoomBy(start, end, 0);
    }

    /**
     * Unlike scroll, there is no clipping to the maximum range; only the visible range limit is
     * applied before animating. The overload without a duration passes 0.
     */
    @Override
    public final void zoomBy(double start, double end, long duration) {

        IAxisInteractivityHelper animator = getCurrentInteractivityHelper();
        IRange<T> newRange = RangeFactory.clone(visibleRange);

        animator.zoomBy(newRange, start, end);

        tryApplyVisibleRangeLimitTo(newRange);

        animateVisibleRangeTo(newRange, duration);
    }

    @Override
    public final void zoom(float x1, float x2) {
        zoom(x1, x2, 0);
    }

    @Override
    public final void zoom(float startZoom, float endZoom, long duration) {

        IAxisInteractivityHelper animator = getCurrentInteractivityHelper();
        IRange<T> newRange = RangeFactory.clone(visibleRange);

        animator.zoom(newRange, startZoom, endZoom);

        tryApplyVisibleRangeLimitTo(newRange);

        animateVisibleRangeTo(newRange, duration);
    }

    @Override
    public final IRange<T> getMaximumRange(boolean includeShadows) {
        // The helper's range is limited in place by tryApplyVisibleRangeLimitTo, and that same
        // object is returned.
        IRange<T> range = rangeCalculationHelper.getMaximumRange(includeShadows);
        tryApplyVisibleRangeLimitTo(range);
        return range;
    }

    @Override
    public final IRange<T> getMaximumRange() {
        return getMaximumRange(false);
    }

    @Override
    public final IRange<T> getWindowedYRange(Map<String, ICoordinateCalculator> xAxisCalculators) {
        IRange<T> range = rangeCalculationHelper.getWindowedYRange(xAxisCalculators);
        tryApplyVisibleRangeLimitTo(range);
        return range;
    }

    @Override
    public IRange<T> getDataRange(boolean includeShadows) {
        // Unlike the maximum and windowed ranges, the data range is returned without the visible
        // range limit.
        return rangeCalculationHelper.getDataRange(includeShadows);
    }

    @Override
    public final IRange<T> getDataRange() {
        return getDataRange(false);
    }

    @Override
    public final IAxisModifierSurface getAxisModifierSurface() {
        return axisModifierSurface;
    }

    @Override
    public void onDataRangeChanged() {
        // The base class handles the change first, then the range helper is told.
        super.onDataRangeChanged();
        rangeCalculationHelper.onDataRangeChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public String formatText(Comparable dataValue) {

        if (labelProvider != null) {
            return labelProvider.formatLabel(dataValue);
        } else {
            return dataValue.toString();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public String formatCursorText(Comparable dataValue) {

        if (labelProvider != null) {
            return labelProvider.formatCursorLabel(dataValue);
        } else {
            return dataValue.toString();
        }
    }


    /**
     * Every hit test builds a new AxisInfo that is already filled for the given value.
     */
    @Override
    public AxisInfo hitTest(Comparable dataValue) {
        return AxisInfo.obtain(this, dataValue);
    }

    @Override
    public AxisInfo getAxisInfo() {
        return new AxisInfo(this);
    }

    @Override
    public IAxisTooltip getAxisTooltip() {
        // The tooltip gets an AxisInfo that is not yet filled with any axis data or value.
        return new AxisTooltip(getContext(), getAxisInfo());
    }

    @Override
    public final Context getContext() {
        // Context, hit testing, bounds, point translation and the view are all delegated to the
        // modifier surface.
        return axisModifierSurface.getContext();
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y) {
        return axisModifierSurface.isPointWithinBounds(x, y);
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y, IHitTestable anotherHitTestable) {
        return axisModifierSurface.isPointWithinBounds(x, y, anotherHitTestable);
    }

    @Override
    public final boolean getBoundsRelativeTo(Rect rect, IHitTestable anotherHitTestable) {
        return axisModifierSurface.getBoundsRelativeTo(rect, anotherHitTestable);
    }

    @Override
    public final boolean getBoundsRelativeTo(RectF rect, IHitTestable anotherHitTestable) {
        return axisModifierSurface.getBoundsRelativeTo(rect, anotherHitTestable);
    }

    @Override
    public final boolean translatePoint(PointF point, IHitTestable anotherHitTestable) {
        return axisModifierSurface.translatePoint(point, anotherHitTestable);
    }

    @NonNull
    @Override
    public final View getView() {
        return axisModifierSurface.getView();
    }

    @Override
    public void layoutArea(int left, int top, int right, int bottom) {
        // Bounds that have not changed are ignored. The old size is read before the rect is
        // overwritten.
        if (layoutRect.left != left ||
                layoutRect.top != top ||
                layoutRect.right != right ||
                layoutRect.bottom != bottom) {

            int oldW = layoutRect.width();
            int oldH = layoutRect.height();

            layoutRect.set(left, top, right, bottom);
            axisModifierSurface.layoutArea(left, top, right, bottom);

            int newWidth = layoutRect.width();
            int newHeight = layoutRect.height();

            // This is called for a pure move too. For example, going from (0,0,100,50) to
            // (10,0,110,50) keeps 100x50 but still rebuilds the calculator, because the axis
            // offset depends on position.
            onSizeChanged(newWidth, newHeight, oldW, oldH);
        }
    }

    /**
     * The viewport dimension and offset derive from layoutRect, so the calculator is rebuilt
     * before invalidating.
     */
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        recreateCalculator();
        invalidateElement(true);
    }

    @Override
    public final Rect getLayoutRect() {
        return layoutRect;
    }

    @Override
    public final int getLayoutWidth() {
        return layoutRect.width();
    }

    @Override
    public final int getLayoutHeight() {
        return layoutRect.height();
    }
}
