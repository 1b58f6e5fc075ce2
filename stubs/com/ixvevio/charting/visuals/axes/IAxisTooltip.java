// Stand-in for the charting library's IAxisTooltip (com.ixvevio, outside this tree): the label that
// shows a cursor's value on an axis.
package com.ixvevio.charting.visuals.axes;

import android.view.View;

import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.IViewContainer;

public interface IAxisTooltip extends IThemeable {
    IAxis getAxis();

    AxisInfo getAxisInfo();

    void update(Comparable dataValue);

    void clear();

    void updateTooltip(Action1<View> updateAction);

    void placeInto(IViewContainer container);

    void removeFrom(IViewContainer container);

    void setBackgroundResource(int resId);
}
