/*
 * RecyclerView adapter that shows an ObservableCollection of SeriesInfo as legend rows. It
 * observes whichever collection is set and, on any change, posts one shared Runnable that calls
 * notifyDataSetChanged. Rows come from a LegendItemsFactory. Binding copies the series name,
 * colour and visibility into the row, honours the owning legend's checkbox, marker and theme
 * settings, and wires the checkbox to toggle the series and redraw its surface.
 */
package com.ixvevio.charting.visuals;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvevio.charting.R;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Dispatcher;

public class LegendItemsAdapter extends RecyclerView.Adapter<LegendItemsAdapter.LegendItem> {

    /**
     * One instance is reused for every posted refresh.
     */
    private final Runnable dataSetChangedRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    private final ICollectionObserver<SeriesInfo> collectionObserver = new
            ICollectionObserver<SeriesInfo>() {
        @Override
        public void onCollectionChanged(ObservableCollection<SeriesInfo> sender,
                CollectionChangedEventArgs<SeriesInfo> args) throws Exception {
            // Posts the refresh through Dispatcher.postOnUiThread instead of notifying inline; the
            // change details in args are not used, so every change rebinds all rows.
            Dispatcher.postOnUiThread(dataSetChangedRunnable);
        }
    };

    private ObservableCollection<SeriesInfo> dataSet;
    private final LegendItemsFactory itemsFactory;
    private final IxveVioLegend legend;

    public LegendItemsAdapter(LegendItemsFactory itemsFactory, IxveVioLegend legend) {
        this.itemsFactory = itemsFactory;
        // Both fields are set before setDataSet, which starts observing and posts the first
        // refresh.
        this.legend = legend;

        setDataSet(new ObservableCollection<SeriesInfo>());
    }

    public LegendItemsAdapter(IxveVioLegend legend) {
        this(LegendItem.DEFAULT_FACTORY, legend);
    }


    public final void setDataSet(ObservableCollection<SeriesInfo> newDataSet) {
        // An identical reference changes nothing. Otherwise the observer moves from the old
        // collection to the new one, so the old collection no longer triggers refreshes; null is
        // allowed and reads as an empty list.
        if (dataSet != newDataSet) {
            if (dataSet != null) {
                dataSet.removeObserver(collectionObserver);
            }
            dataSet = newDataSet;
            if (dataSet != null) {
                dataSet.addObserver(collectionObserver);
            }
            // Posted even for null, so the list empties after the swap.
            Dispatcher.postOnUiThread(dataSetChangedRunnable);
        }
    }

    public final ObservableCollection<SeriesInfo> getDataSet() {
        return dataSet;
    }

    public void onLegendPropertyChanged() {
        // Called by the legend when a display setting changes; unlike collection changes, it
        // notifies immediately.
        notifyDataSetChanged();
    }

    @Override
    public LegendItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return itemsFactory.createLegendItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LegendItem holder, int position) {
        // position is below getItemCount, so dataSet is non-null here.
        holder.bindSeriesInfo(dataSet.get(position), legend);
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    public static class LegendItem extends RecyclerView.ViewHolder implements IThemeable {

        public static final LegendItemsFactory DEFAULT_FACTORY = new LegendItemsFactory() {
            @Override
            public LegendItem createLegendItem(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.legend_item, null);
                return new LegendItem(view);
            }
        };

        private final TextView nameView;
        private final CheckBox visibilityCheckBox;
        private final LegendPointMarker pointMarker;

        public LegendItem(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            visibilityCheckBox = (CheckBox) itemView.findViewById(R.id.isVisible);
            pointMarker = (LegendPointMarker) itemView.findViewById(R.id.pointMarker);
        }

        @Override
        public void applyThemeProvider(IThemeProvider themeProvider) {
            themeProvider.getDefaultLabelTextStyle().initTextView(nameView);
        }

        public void bindSeriesInfo(final SeriesInfo seriesInfo, IxveVioLegend legend) {
            nameView.setText(seriesInfo.seriesName);
            visibilityCheckBox.setChecked(seriesInfo.isVisible());
            visibilityCheckBox.setVisibility(legend.getShowCheckboxes() ?
                    View.VISIBLE : View.GONE);

            // A fresh listener is set on each bind because holders are recycled; it captures this
            // row's seriesInfo.
            visibilityCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IRenderableSeries rSeries = seriesInfo.renderableSeries;
                    // The checkbox has already toggled when onClick runs, so its new state becomes
                    // the series visibility.
                    rSeries.setIsVisible(((CheckBox) v).isChecked());
                    //invalidates surface
                    rSeries.getParentSurface().invalidateElement();
                }
            });
            pointMarker.setColor(seriesInfo.seriesColor);
            pointMarker.setVisibility(legend.getShowSeriesMarkers() ?
                    View.VISIBLE : View.GONE);
            // Reapplied on every bind so recycled rows pick up the legend's current theme.
            ThemeManager.applyTheme(this, legend.getTheme(), legend.getContext());
        }
    }

    public interface LegendItemsFactory {
        LegendItem createLegendItem(ViewGroup parent, int viewType);
    }
}
