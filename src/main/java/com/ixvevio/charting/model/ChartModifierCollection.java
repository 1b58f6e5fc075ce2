/*
 * Observable list of chart modifiers that attaches them to a surface and forwards surface
 * notifications to them. attachTo stores the surface and attaches every modifier. When motion
 * events are enabled, it also registers each modifier with the surface's motion-event manager and
 * subscribes to rendered and resized messages through the event aggregator, and detach undoes
 * these steps. A change observer keeps later additions and removals in step with this state. The
 * remaining overrides relay each surface callback to every modifier in list order.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceChangeListener;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.core.utility.messaging.MessageSubscriptionToken;
import com.ixvevio.core.utility.touch.IMotionEventManager;
import com.ixvevio.drawing.utility.RenderedMessage;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ChartModifierCollection extends ObservableCollection<IChartModifier> implements IIxveVioSurfaceChangeListener, IAttachable<IIxveVioSurface> {

    /**
     * The back-reference is set when subscribing and cleared on unsubscribe, so the aggregator's
     * handler reaches this collection only while subscribed.
     */
    private static class RenderedMessageAction implements Action1 {
        public ChartModifierCollection modifiers;

        @Override
        public void execute(Object p) {
            // The cast holds because this action is subscribed only for RenderedMessage.
            onRendered((RenderedMessage)p);
        }

        public void onRendered(final RenderedMessage message) {
            modifiers.onRenderSurfaceRendered(message);
        }
    }

    private static class ResizedMessageAction implements Action1 {
        public ChartModifierCollection modifiers;

        @Override
        public void execute(Object p) {
            // The cast holds because this action is subscribed only for ResizedMessage.
            onResized((ResizedMessage)p);
        }

        public void onResized(final ResizedMessage message) {
            modifiers.onParentSurfaceResized(message);
        }
    }

    /**
     * Built once and reused, so every subscribe call passes the same handler instances.
     */
    private final RenderedMessageAction renderedAction = new RenderedMessageAction();
    private final ResizedMessageAction resizedAction = new ResizedMessageAction();

    private IIxveVioSurface surface;
    private MessageSubscriptionToken renderedSubscription;
    private MessageSubscriptionToken resizedSubscription;
    /**
     * Gates whether the change observer attaches newly added modifiers.
     */
    private boolean attached = false;
    /**
     * Recorded at attach time so detach undoes exactly the subscriptions that attach made.
     */
    private boolean motionEventsEnabled = false;
    private ICollectionObserver<IChartModifier> modifiersObserver = new ICollectionObserver<IChartModifier>() {
        @Override
        public void onCollectionChanged(final ObservableCollection<IChartModifier> sender, final CollectionChangedEventArgs<IChartModifier> args) throws Exception {
            final List<IChartModifier> oldItems = args.getOldItems();
            final List<IChartModifier> newItems = args.getNewItems();

            // Removed modifiers are detached even while the collection is detached. In that state
            // motionEventsEnabled is false, so the surface is not read.
            if (oldItems != null) {
                detachModifiers(oldItems);
            }

            // Modifiers added before attachTo are not attached here; attachTo later attaches every
            // item in the list.
            if (newItems != null && attached) {
                attachModifiers(newItems);
            }
        }
    };

    public ChartModifierCollection(final Collection<? extends IChartModifier> coll) {
        super(coll);

        addObserver(modifiersObserver);
    }

    public ChartModifierCollection() {
        this(Collections.<IChartModifier>emptyList());
    }

    private void attachModifiers(final Collection<IChartModifier> modifiers) {
        for(final IChartModifier m : modifiers){
            m.attachTo(surface);

            if (motionEventsEnabled) {
                // The motion-event manager is looked up from the surface's services for each
                // modifier.
                final IMotionEventManager motionEventManager = surface.getServices().getService(IMotionEventManager.class);
                motionEventManager.subscribe(surface, m);
            }
        }
    }

    private void detachModifiers(final Collection<IChartModifier> modifiers) {
        for(final IChartModifier m : modifiers){
            // Unsubscribes from motion events before detaching, which reverses the order used when
            // attaching.
            if (motionEventsEnabled) {
                final IMotionEventManager motionEventManager = surface.getServices().getService(IMotionEventManager.class);
                motionEventManager.unsubscribe(m);
            }
            m.detach();
        }
    }

    @Override
    public void attachTo(IIxveVioSurface surface) {
        // The single-argument form always enables motion events.
        attachTo(surface, true);
    }
    public void attachTo(IIxveVioSurface surface, final boolean motionEventsEnabled) {
        // A null surface is ignored and leaves all state unchanged.
        if(surface != null){
            this.surface = surface;
            this.attached = true;
            this.motionEventsEnabled = motionEventsEnabled;
            // Passing this attaches every modifier currently in the list.
            attachModifiers(this);
            if (motionEventsEnabled) {
                subscribeToSurface();
            }
        }
    }

    private void subscribeToSurface(){
        IEventAggregator eventAggregator = surface.getServices().getService(IEventAggregator.class);

        // The chained assignment points both handlers at this collection before they can receive
        // messages.
        renderedAction.modifiers = resizedAction.modifiers = this;

        renderedSubscription = eventAggregator.subscribe(RenderedMessage.class, renderedAction);
        resizedSubscription = eventAggregator.subscribe(ResizedMessage.class, resizedAction);
    }
    @Override
    public void detach() {
        // Unsubscribing reads services from the surface, so it must happen before surface is set
        // to null.
        if (motionEventsEnabled) {
            unsubscribeFromSurface();
        }
        // detachModifiers also reads the surface while motionEventsEnabled is true, which is why
        // both are cleared only after this call.
        detachModifiers(this);
        surface = null;
        attached = false;
        motionEventsEnabled = false;
    }
    private void unsubscribeFromSurface(){
        IEventAggregator eventAggregator = surface.getServices().getService(IEventAggregator.class);

        eventAggregator.unsubscribe(renderedSubscription);
        eventAggregator.unsubscribe(resizedSubscription);

        renderedAction.modifiers = resizedAction.modifiers = null;
    }

    @Override
    public final boolean isAttached(){
        return attached;
    }

    /**
     * Each relay below iterates in list order and passes its argument unchanged to every modifier.
     */
    @Override
    public void onParentSurfaceResized(final ResizedMessage message) {
        for (IChartModifier m : this) {
            m.onParentSurfaceResized(message);
        }
    }

    @Override
    public void onRenderSurfaceRendered(final RenderedMessage message) {
        for (IChartModifier m : this) {
            m.onRenderSurfaceRendered(message);
        }
    }

    @Override
    public void onXAxesDrasticallyChanged(final IIxveVioSurface sender) {
        for (IChartModifier m : this) {
            m.onXAxesDrasticallyChanged(sender);
        }
    }
    @Override
    public void onYAxesDrasticallyChanged(final IIxveVioSurface sender) {
        for (IChartModifier m : this) {
            m.onYAxesDrasticallyChanged(sender);
        }
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged(IIxveVioSurface sender) {
        for (IChartModifier m : this) {
            m.onRenderableSeriesDrasticallyChanged(sender);
        }
    }

    @Override
    public void onAnnotationsDrasticallyChanged(IIxveVioSurface sender) {
        for (IChartModifier m : this) {
            m.onAnnotationsDrasticallyChanged(sender);
        }
    }

    @Override
    public void onXAxesCollectionChanged(final CollectionChangedEventArgs<IAxis> args) {
        for (IChartModifier m : this) {
            m.onXAxesCollectionChanged(args);
        }
    }

    @Override
    public void onYAxesCollectionChanged(final CollectionChangedEventArgs<IAxis> args) {
        for (IChartModifier m : this) {
            m.onYAxesCollectionChanged(args);
        }
    }

    @Override
    public void onRenderableSeriesCollectionChanged(final CollectionChangedEventArgs<IRenderableSeries> args) {
        for (IChartModifier m : this) {
            m.onRenderableSeriesCollectionChanged(args);
        }
    }

    @Override
    public void onAnnotationsCollectionChanged(final CollectionChangedEventArgs<IAnnotation> args) {
        for (IChartModifier m : this) {
            m.onAnnotationsCollectionChanged(args);
        }
    }

    @Override
    public void onSelectedSeriesCollectionChanged(final CollectionChangedEventArgs<IRenderableSeries> args) {
        for (IChartModifier m : this) {
            m.onSelectedSeriesCollectionChanged(args);
        }
    }

}
