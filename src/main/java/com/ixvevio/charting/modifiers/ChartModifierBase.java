/*
 * Base for chart modifiers: it keeps the surface it is attached to and that surface's services,
 * and answers series, axes, modifier surface and context through that surface only while attached,
 * falling back to empty lists or null otherwise. attachTo must run before those getters return
 * real data; it also applies the surface theme when a provider is found, and detach drops the
 * references again. An enabled flag with a change hook is kept, surface-change, theming and touch
 * callbacks are empty hooks for subclasses, and a static helper finds the matching master modifier
 * inside a modifier group.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.Predicates;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.IRenderableSeriesArea;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.touch.IReceiveMotionEvents;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import com.ixvevio.core.utility.touch.ReceiveMotionEventsBase;
import com.ixvevio.drawing.utility.RenderedMessage;

import java.util.Collections;
import java.util.List;

public abstract class ChartModifierBase extends ReceiveMotionEventsBase implements IChartModifier {
    /**
     * Simple class name, used as the default events group tag, so modifiers of the same class
     * share a tag unless it is changed.
     */
    @NonNull
    protected final String TAG = getClass().getSimpleName();

    /**
     * Tag by which getMasterModifier looks up the counterpart of a modifier in a modifier group.
     */
    @NonNull
    private String eventsGroupTag = TAG;

    private boolean receiveHandledEvents;
    private boolean enabled = true;

    private IIxveVioSurface parentSurface;
    private IServiceContainer services;
    /**
     * Guards the surface-backed getters so that before attachTo or after detach they return empty
     * lists or null instead of reading parentSurface.
     */
    private boolean attached;

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

    @Override
    public final boolean getReceiveHandledEvents() {
        return receiveHandledEvents;
    }

    /**
     * Returns this so calls can be chained.
     */
    public final ChartModifierBase setReceiveHandledEvents(boolean receiveHandledEvents) {
        this.receiveHandledEvents = receiveHandledEvents;
        return this;
    }

    @NonNull
    @Override
    public String getEventsGroupTag() {
        return eventsGroupTag;
    }

    public void setEventsGroupTag(@NonNull String tag) {
        eventsGroupTag = tag;
    }

    @Override
    public final boolean getIsEnabled() {
        return enabled;
    }

    @Override
    public final void setIsEnabled(boolean enabled) {
        // The hook runs only on a real change, so setting the same value twice calls
        // onIsEnabledChanged once.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            onIsEnabledChanged(this.enabled);
        }
    }

    protected void onIsEnabledChanged(boolean isEnabled) {

    }

    @Override
    public void attachTo(IIxveVioSurface target) {
        // A null target is rejected before any field is changed.
        Guard.notNull(target, "target");

        this.parentSurface = target;
        this.services = parentSurface.getServices();
        this.attached = true;

        // Theming is skipped when no provider is found for the surface's theme.
        IThemeProvider themeProvider = ThemeManager.getThemeProvider(parentSurface.getTheme());
        if (themeProvider != null) {
            applyThemeProvider(themeProvider);
        }
    }

    /**
     * Clears the references set by attachTo; the applied theme is left as it is.
     */
    @Override
    public void detach() {
        parentSurface = null;
        services = null;
        attached = false;
    }

    @Override
    public final boolean isAttached() {
        return attached;
    }

    @Override
    public void applyThemeProvider(IThemeProvider provider) {

    }

    /**
     * For a non-master event coming from a ModifierGroup the point is tested against the group's
     * modifier surface instead of this modifier's own; false when there is no surface, as when
     * detached.
     */
    protected boolean isWithinSourceBounds(float x, float y, boolean isMaster, IReceiveMotionEvents source) {
        IChartModifierSurface surface = getModifierSurface();
        if (!isMaster && source instanceof ModifierGroup) {
            surface = ((ModifierGroup) source).getModifierSurface();
        }
        return surface != null && surface.isPointWithinBounds(x, y);
    }

    @Override
    public final List<IRenderableSeries> getRenderableSeries() {
        return attached ? parentSurface.getRenderableSeries() : Collections.<IRenderableSeries>emptyList();
    }

    @Override
    public final List<IAxis> getXAxes() { return attached ? parentSurface.getXAxes() : Collections.<IAxis>emptyList(); }

    @Override
    public final List<IAxis> getYAxes() { return attached ? parentSurface.getYAxes() : Collections.<IAxis>emptyList(); }

    /**
     * Null when detached, when the surface has no X axis collection, or when getAxisById finds
     * nothing for the id.
     */
    protected final IAxis getXAxis(String axisId) {
        IAxis axis = null;
        if (attached) {
            AxisCollection xAxes = parentSurface.getXAxes();
            if (xAxes != null) {
                axis = xAxes.getAxisById(axisId);
            }
        }
        return axis;
    }

    protected final IAxis getYAxis(String axisId) {
        IAxis axis = null;
        if (attached) {
            AxisCollection yAxes = parentSurface.getYAxes();
            if (yAxes != null) {
                axis = yAxes.getAxisById(axisId);
            }
        }
        return axis;
    }

    /**
     * Picks the primary axis with ListUtil.single and the primary-axis predicate; null when
     * detached or when the collection is null or empty.
     */
    @Nullable
    @Override
    public IAxis getXAxis() {
        IAxis axis = null;
        if (attached) {
            final AxisCollection xAxes = parentSurface.getXAxes();
            if (!ListUtil.isNullOrEmpty(xAxes)) {
                axis = ListUtil.single(xAxes, Predicates.PRIMARY_AXIS_PREDICATE);
            }
        }
        return axis;
    }

    @Nullable
    @Override
    public IAxis getYAxis() {
        IAxis axis = null;
        if (attached) {
            final AxisCollection yAxes = parentSurface.getYAxes();
            if (!ListUtil.isNullOrEmpty(yAxes)) {
                axis = ListUtil.single(yAxes, Predicates.PRIMARY_AXIS_PREDICATE);
            }
        }
        return axis;
    }

    @Override
    public final IChartModifierSurface getModifierSurface() {
        return attached ? parentSurface.getModifierSurface() : null;
    }

    protected final IRenderableSeriesArea getRenderableSeriesArea() {
        return attached ? parentSurface.getRenderableSeriesArea() : null;
    }

    @Override
    public final Context getContext() { return attached ? parentSurface.getContext() : null; }

    /**
     * Empty surface-change callbacks; subclasses override only the ones they need.
     */
    @Override
    public void onXAxesDrasticallyChanged(IIxveVioSurface sender) { }

    @Override
    public void onYAxesDrasticallyChanged(IIxveVioSurface sender) { }

    @Override
    public void onRenderableSeriesDrasticallyChanged(IIxveVioSurface sender) { }

    @Override
    public void onAnnotationsDrasticallyChanged(IIxveVioSurface sender) { }

    @Override
    public void onXAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args) { }

    @Override
    public void onYAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args) { }

    @Override
    public void onRenderableSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args) { }

    @Override
    public void onAnnotationsCollectionChanged(CollectionChangedEventArgs<IAnnotation> args) { }

    @Override
    public void onSelectedSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args) { }

    @Override
    public void onParentSurfaceResized(ResizedMessage message) { }

    @Override
    public void onRenderSurfaceRendered(RenderedMessage message) { }

    /**
     * Converts p into the coordinate space of the given hit-testable through the parent surface
     * and returns its result; needs an attached modifier, since parentSurface is read without a
     * check.
     */
    public final boolean getPointRelativeTo(PointF p, IHitTestable to) {
        return this.parentSurface.translatePoint(p, to);
    }

    @Override
    public void onTouch(ModifierTouchEventArgs args) { }

    @Override
    public void onGenericMotion(ModifierTouchEventArgs args) { }

    //region modifier groups helpers

    protected static <T extends IChartModifier> T getMasterModifier(T actualModifier, IReceiveMotionEvents source) {
        // The master is the group child with this modifier's events group tag and exactly the same
        // runtime class, so a subclass does not match; null when the source is not an
        // IModifierGroup or no such child exists.
        T master = null;

        if (source instanceof IModifierGroup) {
             final IChartModifier groupChild = ((IModifierGroup) source).getChildModifierByTag(actualModifier.getEventsGroupTag());
            if (groupChild != null && groupChild.getClass() == actualModifier.getClass()) {
                master = (T) groupChild;
            }
        }
        return master;
    }

    //endregion
}
