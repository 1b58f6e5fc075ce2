/*
 * Groups child modifiers so the chart can treat them as one, sending its lifecycle, theme, touch,
 * enabled-state and change notifications on to a ChartModifierCollection. The constructor rejects
 * a null array or element and wraps the children. Attaching or detaching the group does the same
 * to the children, and replacing the collection detaches the old one and attaches the new one only
 * while the group is attached. Touch and generic motion events reach enabled children in
 * collection order. A child that has not opted in to handled events is skipped once the event is
 * handled. Most chart change callbacks go straight to the collection without calling the base
 * class.
 */
package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.model.ChartModifierCollection;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import com.ixvevio.drawing.utility.RenderedMessage;

import java.util.Arrays;

public class ModifierGroup extends ChartModifierBase implements IModifierGroup {

    private ChartModifierCollection childModifiers;
    /**
     * Empty by default; setMotionEventGroup stores any value and returns it unchanged.
     */
    private String motionEventGroup = "";

    public ModifierGroup(final IChartModifier... modifiers) {
        super();

        // A null element fails with its index in the message, e.g. "childModifiers[2]".
        Guard.notNull(modifiers, "childModifiers");
        for (int i = 0; i < modifiers.length; i++) {
            Guard.notNull(modifiers[i], String.format("childModifiers[%d]", i));
        }

        setChildModifiers(new ChartModifierCollection(Arrays.asList(modifiers)));
    }

    public ModifierGroup() {
        // Makes a group with an empty child collection.
        this(new IChartModifier[0]);
    }

    @Override
    public final String getMotionEventGroup() {
        return this.motionEventGroup;
    }

    @Override
    public IHitTestable getEventsSource() {
        // Events for the group come from the modifier surface.
        return getModifierSurface();
    }

    @Override
    public final String setMotionEventGroup(final String motionEventGroup) {
        this.motionEventGroup = motionEventGroup;

        return motionEventGroup;
    }

    @Override
    public final ChartModifierCollection getChildModifiers() {
        return this.childModifiers;
    }

    @Override
    public final IChartModifier getChildModifierByTag(final String eventsGroupTag) {
        // Returns the first child in collection order whose tag equals the argument, or null if
        // none does.
        IChartModifier result = null;
        for (final IChartModifier modifier : this.childModifiers) {
            if (modifier.getEventsGroupTag().compareTo(eventsGroupTag) == 0) {
                result = modifier;
                break;
            }
        }

        return result;
    }

    @Override
    public final void setChildModifiers(final ChartModifierCollection childModifiers) {
        // Passing the current instance does nothing; the old collection is always detached before
        // it is replaced.
        if (this.childModifiers != childModifiers) {
            if (this.childModifiers != null) {
                this.childModifiers.detach();
            }

            this.childModifiers = childModifiers;

            // A collection set before the group is attached is attached later by attachTo.
            if (this.childModifiers != null && isAttached()) {
                childModifiers.attachTo(getParentSurface(), false);
            }
        }
    }

    @Override
    public void attachTo(final IIxveVioSurface parentSurface) {
        super.attachTo(parentSurface);

        // Children attach only if the base attach left the group attached.
        if (isAttached()) {
            childModifiers.attachTo(parentSurface, false);
        }
    }

    @Override
    public void detach() {
        // Children detach while the group still counts as attached, before the base detach runs.
        if (isAttached()) {
            childModifiers.detach();
        }

        super.detach();
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        for (IChartModifier modifier : childModifiers) {
            modifier.applyThemeProvider(themeProvider);
        }
    }

    @Override
    public void onTouch(final ModifierTouchEventArgs args) {
        for (final IChartModifier modifier : this.childModifiers) {
            // args.isHandled is read again for each child, so if one child marks the event
            // handled, later children that do not receive handled events are skipped.
            if (modifier.getIsEnabled() && (modifier.getReceiveHandledEvents() || !args.isHandled)) {
                modifier.onTouch(args);
            }
        }
    }

    @Override
    public void onGenericMotion(final ModifierTouchEventArgs args) {
        for (final IChartModifier modifier : this.childModifiers) {
            if (modifier.getIsEnabled() && (modifier.getReceiveHandledEvents() || !args.isHandled)) {
                modifier.onGenericMotion(args);
            }
        }
    }

    @Override
    protected void onIsEnabledChanged(final boolean newValue) {
        // Passes the group's new enabled state to every child, overwriting each child's own
        // setting.
        for (final IChartModifier modifier : this.childModifiers) {
            modifier.setIsEnabled(newValue);
        }
    }

    @Override
    public void onParentSurfaceResized(final ResizedMessage message) {
        // Forwarded to the collection without calling the base; the callbacks below do the same.
        childModifiers.onParentSurfaceResized(message);
    }

    @Override
    public void onRenderSurfaceRendered(final RenderedMessage message) {
        childModifiers.onRenderSurfaceRendered(message);
    }

    @Override
    public void onXAxesDrasticallyChanged(final IIxveVioSurface surface) {
        childModifiers.onXAxesDrasticallyChanged(surface);
    }

    @Override
    public void onYAxesDrasticallyChanged(final IIxveVioSurface surface) {
        childModifiers.onYAxesDrasticallyChanged(surface);
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged(final IIxveVioSurface surface) {
        childModifiers.onRenderableSeriesDrasticallyChanged(surface);
    }

    @Override
    public void onAnnotationsDrasticallyChanged(final IIxveVioSurface surface) {
        childModifiers.onAnnotationsDrasticallyChanged(surface);
    }

    @Override
    public void onXAxesCollectionChanged(final CollectionChangedEventArgs<IAxis> args) {
        childModifiers.onXAxesCollectionChanged(args);
    }

    @Override
    public void onYAxesCollectionChanged(final CollectionChangedEventArgs<IAxis> args) {
        childModifiers.onYAxesCollectionChanged(args);
    }

    @Override
    public void onRenderableSeriesCollectionChanged(final CollectionChangedEventArgs<IRenderableSeries> args) {
        childModifiers.onRenderableSeriesCollectionChanged(args);
    }

    @Override
    public void onAnnotationsCollectionChanged(final CollectionChangedEventArgs<IAnnotation> args) {
        childModifiers.onAnnotationsCollectionChanged(args);
    }

    @Override
    public void onSelectedSeriesCollectionChanged(final CollectionChangedEventArgs<IRenderableSeries> args) {
        childModifiers.onSelectedSeriesCollectionChanged(args);
    }

}
