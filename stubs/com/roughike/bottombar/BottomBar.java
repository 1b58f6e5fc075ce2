// Stand-in for BottomBar (com.roughike.bottombar, not served): a row of tabs read from the tab XML
// named by app:bb_tabXmlResource, <tabs><tab id="@+id/.." icon="@drawable/.." title="@string/.."/></tabs>;
// a click selects a tab and tells the listener its id.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ixmedor.app.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class BottomBar extends LinearLayout {

    private int currentPosition = -1;
    private OnTabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabXml = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        a.recycle();
        if (tabXml != 0) {
            addTabs(tabXml);
        }
        if (getChildCount() > 0) {
            selectTabAtPosition(0, false);
        }
    }

    private void addTabs(int tabXml) {
        XmlResourceParser parser = getResources().getXml(tabXml);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) {
                    continue;
                }
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                CharSequence title = titleRes != 0 ? getResources().getText(titleRes)
                        : parser.getAttributeValue(null, "title");
                BottomBarTab tab = new BottomBarTab(getContext(),
                        parser.getAttributeResourceValue(null, "id", 0),
                        parser.getAttributeResourceValue(null, "icon", 0), title);
                final int position = getChildCount();
                tab.setOnClickListener(v -> selectTabAtPosition(position, true));
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the tab XML", e);
        } finally {
            parser.close();
        }
    }

    private void selectTabAtPosition(int position, boolean notify) {
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (notify && listener != null) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    /** Selects the tab at this position without telling the listener. */
    public void setDefaultTabPosition(int position) {
        selectTabAtPosition(position, false);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        // Setting the listener never calls it in this stub, unlike BottomBar, which by default
        // calls onTabSelected with the current tab's id right away when there are tabs.
        this.listener = listener;
    }

    public int findPositionForTabWithId(int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentTabId() {
        return getTabAtPosition(currentPosition).getId();
    }

    public BottomBarTab getTabAtPosition(int position) {
        return (BottomBarTab) getChildAt(position);
    }
}
