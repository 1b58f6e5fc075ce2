// Stand-in for the charting library's IViewContainer (com.ixvevio, outside this tree): a view group
// that child views are put into.
package com.ixvevio.core.framework;

import android.view.View;
import android.view.ViewGroup;

public interface IViewContainer extends IHitTestable {
    void safeAdd(View view);

    void safeAdd(View view, ViewGroup.LayoutParams layoutParams);

    void safeRemove(View view);

    void clear();

    View getView();
}
