/*
 * Observable list of axes that tracks which axis is primary and looks axes up by id. Both
 * constructors call ensurePrimaryAxis, which registers the change observer and flags the first
 * axis when none is flagged. After each later change, the observer leaves the flag on at most one
 * axis. The id lookups fail loudly on a duplicated id and, when asked, on a missing one.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.utility.Predicates;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.ListUtil;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class AxisCollection extends ObservableCollection<IAxis> {
    /**
     * The primary axis is chosen in this order: the first primary among the newly added axes, then
     * the first existing primary, then the first axis of the collection. Every other axis is then
     * cleared. For example, adding primary B to a collection whose primary is A leaves B primary
     * and clears A. If the collection becomes empty, nothing is flagged.
     */
    private final ICollectionObserver<IAxis> primaryAxisObserver = new ICollectionObserver<IAxis>() {
        @Override
        public void onCollectionChanged(ObservableCollection<IAxis> sender, CollectionChangedEventArgs<IAxis> args) throws Exception {
            final List<IAxis> newItems = args.getNewItems();

            IAxis primaryAxis = newItems != null ? ListUtil.firstOrDefault(newItems, Predicates.PRIMARY_AXIS_PREDICATE) : null;

            if (primaryAxis == null) {
                primaryAxis = getPrimaryAxis();

                if (primaryAxis == null) {
                    primaryAxis = ListUtil.firstOrDefault(sender);

                    if (primaryAxis != null) {
                        primaryAxis.setIsPrimaryAxis(true);
                    }
                }
            }

            for(IAxis axis : sender) {
                if(axis != primaryAxis) {
                    axis.setIsPrimaryAxis(false);
                }
            }
        }
    };

    public AxisCollection() {
        super();

        ensurePrimaryAxis();
    }

    public AxisCollection(final Collection<? extends IAxis> coll) {
        super(coll);

        ensurePrimaryAxis();
    }

    protected final IAxis getPrimaryAxis() {
        return ListUtil.firstOrDefault(this, Predicates.PRIMARY_AXIS_PREDICATE);
    }

    protected final boolean hasPrimaryAxis() {
        return ListUtil.any(this, Predicates.PRIMARY_AXIS_PREDICATE);
    }

    public final IAxis getDefault() {
        // An empty collection returns null without searching. Otherwise the lookup is not
        // required, so a missing "DefaultAxisId" also gives null.
        return size() > 0 ? getAxisById("DefaultAxisId", false) : null;
    }

    public IAxis getAxisById(final String id) {
        try {
            return ListUtil.singleOrDefault(this, new Predicate() {
                @Override
                public boolean select(final Object o) {
                    // Objects.equals lets a null id match axes whose id is null.
                    return matchesAxisId((IAxis) o);
                }

                public boolean matchesAxisId(IAxis item) {
                    return Objects.equals(item.getAxisId(), id);
                }
            });
        } catch (final UnsupportedOperationException e) {
            // Objects.toString writes "null" for a null id, so the message is always formatted.
            final String idStr = Objects.toString(id);

            throw new UnsupportedOperationException(String.format("AxisCollection.getAxisById('%s') returned more than one axis with the ID=%s. Please check you have assigned correct axis Ids when you have multiple axes in IxveVio", idStr, idStr));
        }
    }

    public IAxis getAxisById(final String id, final boolean isRequired) {
        final IAxis axis = getAxisById(id);

        // Only with isRequired does a missing axis become an exception rather than a null return.
        if (isRequired && axis == null) {
            final String idStr =  Objects.toString(id);

            throw new UnsupportedOperationException(String.format("AxisCollection.getAxisById('%s') returned no axis with ID=%s. Please check you have added an axis with this Id to the AxisCollection", idStr, idStr));
        }

        return axis;
    }

    private void ensurePrimaryAxis() {
        // The observer is removed before it is added again, so calling this more than once does
        // not stack a second registration.
        removeObserver(primaryAxisObserver);
        addObserver(primaryAxisObserver);

        final IAxis firstAxis = ListUtil.firstOrDefault(this);

        // Unlike the observer, this only sets a flag when none is present and never clears extra
        // primaries.
        if(!hasPrimaryAxis() && firstAxis != null){
            firstAxis.setIsPrimaryAxis(true);
        }
    }
}
