/*
 * Colour-scale key for a heatmap: a gradient bar drawn from a ColorMap, flanked by minimum, middle
 * and maximum labels. Changing the colour map rebuilds the bar's gradient drawable. The minimum,
 * maximum and text format share one HeatmapLabelUpdater, which rewrites all three labels whenever
 * any of them changes. Orientation chooses between a horizontal and a vertical layout; switching
 * it reinflates the children, carries the label text across and reapplies the stored theme.
 */
package com.ixvevio.charting.visuals;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.charting.R;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.renderableSeries.ColorMap;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.framework.SmartPropertyDouble;
import com.ixvevio.drawing.common.FontStyle;

import java.text.DecimalFormat;
import java.text.Format;

public class IxveVioHeatmapColourMap extends RelativeLayout implements IThemeable {

    /**
     * Initialised with the fields, before any constructor body runs, so the listener exists from
     * the start; each new value goes straight to applyColorMap.
     */
    protected final SmartProperty<ColorMap> colorMap = new SmartProperty<>(new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue) {
            applyColorMap((ColorMap) newValue);
        }
    });
    protected final SmartPropertyDouble minimum;
    protected final SmartPropertyDouble maximum;
    protected final SmartProperty<Format> textFormat;

    /**
     * Shared default for all instances with two fixed decimals, so 3.14159 shows as 3.14 and 2 as
     * 2.00.
     */
    private static final Format defaultFormat = new DecimalFormat("0.00");

    private TextView minimumTextView;
    private TextView maximumTextView;
    private TextView middleTextView;
    private View colorMapView;

    /**
     * Read by initViews and applyColorMap; it starts vertical, so construction inflates the
     * vertical layout before any attribute can change it.
     */
    private int orientation = LinearLayout.VERTICAL;
    private final HeatmapLabelUpdater labelUpdater;
    /**
     * Remembered from the last applyThemeProvider call so setOrientation can restyle freshly
     * inflated views and setTheme can skip a repeat.
     */
    private int themeId = ThemeManager.DEFAULT_THEME;

    public IxveVioHeatmapColourMap(Context context) {
        super(context);
        // The updater must exist before the three properties that report to it are created.
        labelUpdater = new HeatmapLabelUpdater(this);

        minimum = new SmartPropertyDouble(labelUpdater);
        maximum = new SmartPropertyDouble(labelUpdater);
        textFormat = new SmartProperty<>(labelUpdater, defaultFormat);

        // Views are built before theming so the theme can style the label TextViews; the attribute
        // constructors reach the same theme call at the end of applyAttributes.
        initViews(context);
        ThemeManager.applyDefaultTheme(this, context);
    }

    public IxveVioHeatmapColourMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelUpdater = new HeatmapLabelUpdater(this);

        minimum = new SmartPropertyDouble(labelUpdater);
        maximum = new SmartPropertyDouble(labelUpdater);
        textFormat = new SmartProperty<>(labelUpdater, defaultFormat);

        initViews(context);
        applyAttributes(context, attrs, 0, 0);
    }

    public IxveVioHeatmapColourMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelUpdater = new HeatmapLabelUpdater(this);

        minimum = new SmartPropertyDouble(labelUpdater);
        maximum = new SmartPropertyDouble(labelUpdater);
        textFormat = new SmartProperty<>(labelUpdater, defaultFormat);

        initViews(context);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public IxveVioHeatmapColourMap(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        labelUpdater = new HeatmapLabelUpdater(this);

        minimum = new SmartPropertyDouble(labelUpdater);
        maximum = new SmartPropertyDouble(labelUpdater);
        textFormat = new SmartProperty<>(labelUpdater, defaultFormat);

        initViews(context);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initViews(Context context) {
        // Clears the previous layout so that reinflating on an orientation change does not stack a
        // second set of children.
        removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        switch (orientation) {
            case LinearLayout.HORIZONTAL:
                inflater.inflate(
                        R.layout.ixvevio_heatmap_colour_map_horizontal_layout, this, true);
                break;
            case LinearLayout.VERTICAL:
            default:
                inflater.inflate(
                        R.layout.ixvevio_heatmap_colour_map_vertical_layout, this, true);
                break;
        }

        minimumTextView = (TextView) this.findViewById(R.id.minimumTextView);
        middleTextView = (TextView) this.findViewById(R.id.middleTextView);
        maximumTextView = (TextView) this.findViewById(R.id.maximumTextView);
        colorMapView = this.findViewById(R.id.colorMapView);
        // The new colorMapView starts without a gradient, so the current map is reapplied; a null
        // map leaves it with no background.
        applyColorMap(colorMap.getValue());
    }

    private void applyColorMap(final ColorMap map) {
        PaintDrawable drawable = null;
        // A null map yields a null drawable, which clears the bar's background.
        if (map != null) {
            drawable = new PaintDrawable();
            drawable.setShaderFactory(orientation == LinearLayout.HORIZONTAL ?
                    new ShapeDrawable.ShaderFactory() {
                        @Override
                        public Shader resize(int width, int height) {
                            return new LinearGradient(
                                    0, 0,
                                    width, 0,
                                    map.colors, map.stops,
                                    Shader.TileMode.CLAMP);
                        }
                    } : new ShapeDrawable.ShaderFactory() {
                        @Override
                        public Shader resize(int width, int height) {
                            return new LinearGradient(
                                    0, height,
                                    0, 0,
                                    map.colors, map.stops,
                                    Shader.TileMode.CLAMP);
                        }
                    });
            drawable.setShape(new RectShape());
        }
        // Skipped when the layout provided no colorMapView.
        if (colorMapView != null) {
            colorMapView.setBackground(drawable);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IxveVioHeatmapColourMap,
                defStyleAttr, defStyleRes);
        try {
            // -1 marks the attribute as absent, so only non-negative values reach setOrientation,
            // which itself ignores a value equal to the current one.
            int orientation = a.getInt(
                    R.styleable.IxveVioHeatmapColourMap_android_orientation, -1);
            if (orientation >= 0) {
                setOrientation(orientation);
            }
        } finally {
            // The TypedArray is recycled even if reading it fails.
            a.recycle();
        }
        ThemeManager.applyDefaultTheme(this, context);
    }

    public final void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            // The texts are saved first because initViews discards these TextViews and inflates
            // blank replacements.
            final CharSequence minText = minimumTextView.getText();
            final CharSequence middleText = middleTextView.getText();
            final CharSequence maxText = maximumTextView.getText();
            initViews(getContext());
            minimumTextView.setText(minText);
            middleTextView.setText(middleText);
            maximumTextView.setText(maxText);
            // The new views carry no theme styling, so the stored themeId is reapplied.
            ThemeManager.applyTheme(this, themeId, getContext());
        }
    }

    public final void setColorMap(ColorMap colorMap) {
        this.colorMap.setStrongValue(colorMap);
    }

    public final ColorMap getColorMap() {
        return this.colorMap.getValue();
    }

    public final void setMinimum(double minimum) {
        this.minimum.setStrongValue(minimum);
    }

    public final double getMinimum() {
        return this.minimum.getValue();
    }

    public final void setMaximum(double maximum) {
        this.maximum.setStrongValue(maximum);
    }

    public final double getMaximum() {
        return this.maximum.getValue();
    }

    public final void setTextFormat(Format textFormat) {
        this.textFormat.setStrongValue(textFormat);
    }

    public final Format getTextFormat() {
        return this.textFormat.getValue();
    }

    public final void setTheme(@StyleRes int styleResId) {
        // No-op when the requested style is already the recorded theme; themeId itself changes
        // only in applyThemeProvider.
        if (themeId != styleResId) {
            ThemeManager.applyTheme(this, styleResId, getContext());
        }
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        themeId = themeProvider.getThemeId();
        FontStyle labelStyle = themeProvider.getDefaultLabelTextStyle();
        labelStyle.initTextView(minimumTextView);
        labelStyle.initTextView(middleTextView);
        labelStyle.initTextView(maximumTextView);
        // The labels take the theme's default label style and the panel takes the theme's legend
        // background.
        setBackgroundResource(themeProvider.getLegendBackground());
    }

    /**
     * Static nested listener that holds the view explicitly; it implements both the object and the
     * double listener interfaces, so one instance serves minimum, maximum and textFormat.
     */
    private static class HeatmapLabelUpdater
            implements SmartProperty.IPropertyChangeListener, SmartPropertyDouble
            .IPropertyChangeListener {

        private final IxveVioHeatmapColourMap map;

        public HeatmapLabelUpdater(IxveVioHeatmapColourMap map) {
            this.map = map;
        }

        @Override
        public void onPropertyChanged(Object oldValue, Object newValue) {
            updateLabels();
        }

        @Override
        public void onPropertyChanged(final double oldValue, final double newValue) {
            updateLabels();
        }

        /**
         * Rereads all three values instead of using the changed one, so every label stays
         * consistent. For example, min 0 and max 100 with the default format give 0.00, 100.00 and
         * a middle label of 50.00.
         */
        private void updateLabels() {
            final Format format = map.getTextFormat();
            final double min = map.getMinimum();
            final double max = map.getMaximum();

            map.minimumTextView.setText(format.format(min));
            map.maximumTextView.setText(format.format(max));
            // The middle label is the arithmetic mean and is shown even if minimum exceeds
            // maximum: min 10 and max 2 give a middle of 6.00.
            map.middleTextView.setText(format.format((min + max) / 2));
        }
    }
}
