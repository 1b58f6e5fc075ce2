// Stand-in for the charting library's TooltipBase (com.ixvevio, outside this tree): the text view
// tooltips are shown in.
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.widget.TextView;

import com.ixvevio.core.framework.IViewContainer;

public abstract class TooltipBase extends TextView {
    protected TooltipBase(Context context) {
        super(context);
    }

    public void placeInto(IViewContainer container) {
        container.safeAdd(this);
    }

    public void removeFrom(IViewContainer container) {
        container.safeRemove(this);
    }
}
