// Stand-in for the charting library's Predicates (com.ixvevio, outside this tree).
package com.ixvevio.charting.utility;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.common.Predicate;

public final class Predicates {
    public static final Predicate<IAxis> PRIMARY_AXIS_PREDICATE = new Predicate<IAxis>() {
        @Override
        public boolean select(IAxis axis) {
            return axis.getIsPrimaryAxis();
        }
    };

    private Predicates() {
    }
}
