/*
 * Legend panel that lists series entries in a RecyclerView inside this LinearLayout. initViews
 * inflates the list, attaches a vertical LinearLayoutManager and a default LegendItemsAdapter,
 * then applies the default theme; the XML orientation attribute can later turn the list direction.
 * Every display setting (theme, orientation, checkbox and marker visibility) funnels into
 * refreshLegend. That method posts a layout request for the list and has the adapter rebind its
 * items, since the items read those settings from this view while binding.
 */
package com.ixvevio.charting.visuals;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixvevio.charting.R;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.core.utility.Dispatcher;

public class IxveVioLegend extends LinearLayout implements IThemeable {


    private LegendItemsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Built once around the list and reposted on every refresh, so no new Runnable is allocated
     * per change.
     */
    private Runnable layoutRequester;

    private boolean showCheckboxes = true;
    private boolean showSeriesMarkers = true;
    private int themeId = ThemeManager.DEFAULT_THEME;
    /**
     * Raw orientation value; setLegendOrientation maps HORIZONTAL to a horizontal list and any
     * other value to a vertical one.
     */
    private int orientation = LinearLayout.VERTICAL;

    public IxveVioLegend(Context context) {
        super(context);
        initViews(context);
    }

    public IxveVioLegend(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews runs before applyAttributes because setLegendOrientation needs the layout
        // manager that initViews creates.
        initViews(context);
        applyAttributes(context, attrs, 0, 0);
    }

    public IxveVioLegend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public IxveVioLegend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.legend_layout, this, true);

        recyclerView = (RecyclerView) this.findViewById(R.id.listview);
        layoutManager = new LinearLayoutManager(context);
        adapter = new LegendItemsAdapter(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Assigned before theming so that refreshLegend, which applyThemeProvider calls, has both
        // this runnable and the adapter ready.
        layoutRequester = new Dispatcher.RequestLayoutRunnable(recyclerView);

        ThemeManager.applyDefaultTheme(this, context);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IxveVioLegend,
                defStyleAttr, defStyleRes);
        try {
            int orientation = a.getInt(
                    R.styleable.IxveVioLegend_android_orientation, -1);
            if (orientation >= 0) {
                // LinearLayout's own constructor already applied this value to the container; here
                // it sets the direction of the list.
                setLegendOrientation(orientation);
            }
        } finally {
            a.recycle();
        }
    }

    public final void setTheme(@StyleRes int theme) {
        // Skips reapplying the theme already recorded in themeId.
        if (themeId != theme) {
            ThemeManager.applyTheme(this, theme, getContext());
        }
    }

    public final int getTheme() {
        return themeId;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        themeId = themeProvider.getThemeId();
        setBackgroundResource(themeProvider.getLegendBackground());
        // Items take their theme from getTheme while binding, so they are rebound after themeId
        // changes.
        refreshLegend();
    }

    public final void setLegendOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            layoutManager.setOrientation(
                    (orientation == LinearLayout.HORIZONTAL) ?
                            LinearLayoutManager.HORIZONTAL :
                            LinearLayoutManager.VERTICAL);
            refreshLegend();
        }
    }

    public final int getLegendOrientation() {
        return orientation;
    }

    public final void setAdapter(LegendItemsAdapter adapter) {
        // Compares references only; a null adapter is accepted, and refreshLegend then just
        // requests layout.
        if (this.adapter != adapter) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
        }
    }

    public final LegendItemsAdapter getAdapter() {
        return adapter;
    }

    public final void setShowCheckboxes(boolean showCheckboxes) {
        if (this.showCheckboxes != showCheckboxes) {
            this.showCheckboxes = showCheckboxes;
            // Items read getShowCheckboxes only when bound, so a refresh is needed for the change
            // to show.
            refreshLegend();
        }
    }

    public final boolean getShowCheckboxes() {
        return showCheckboxes;
    }

    public final void setShowSeriesMarkers(boolean showSeriesMarkers) {
        if (this.showSeriesMarkers != showSeriesMarkers) {
            this.showSeriesMarkers = showSeriesMarkers;
            refreshLegend();
        }
    }

    public final boolean getShowSeriesMarkers() {
        return showSeriesMarkers;
    }

    private void refreshLegend() {
        // post queues the layout request on the UI thread rather than running it during this call.
        post(layoutRequester);
        // Guards against a null adapter set through setAdapter.
        if (adapter != null) {
            adapter.onLegendPropertyChanged();
        }
    }
}
