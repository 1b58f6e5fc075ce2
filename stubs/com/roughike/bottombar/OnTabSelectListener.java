// Stand-in for BottomBar's OnTabSelectListener (com.roughike.bottombar, not served).
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
