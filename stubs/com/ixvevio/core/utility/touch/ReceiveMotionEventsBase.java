// Stand-in for the charting library's ReceiveMotionEventsBase (com.ixvevio, outside this tree): the
// base of the chart modifiers as receivers of touch events; its events source is the modifier's
// surface.
package com.ixvevio.core.utility.touch;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.core.framework.IHitTestable;

public abstract class ReceiveMotionEventsBase implements IReceiveMotionEventGroup {
    private String motionEventGroup = "";

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public String getMotionEventGroup() {
        return motionEventGroup;
    }

    public String setMotionEventGroup(String motionEventGroup) {
        this.motionEventGroup = motionEventGroup;
        return motionEventGroup;
    }

    @Override
    public IHitTestable getEventsSource() {
        return this instanceof IChartModifier ? ((IChartModifier) this).getModifierSurface() : null;
    }
}
