// Stand-in for PullToRefresh's ILoadingLayout (com.pulltorefresh.library, not served): the labels
// of a pull header or footer.
package com.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setLastUpdatedLabel(CharSequence label);
}
