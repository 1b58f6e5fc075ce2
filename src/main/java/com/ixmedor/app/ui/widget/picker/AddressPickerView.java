/*
 * Builds a three-wheel NumberPicker dialog entirely in code from the nested Builder's settings and
 * keeps the three nested lists it shows. setPicker and setSelectOptions store data or starting
 * indices, and both call reset, which fills the wheels top-down so that each lower wheel shows the
 * children of the index actually shown above it. With linkage on, turning a wheel refills the
 * wheels below it from index 0. Confirm reports the wheels' current values, not the stored
 * selection. Every close goes through the dialog's dismiss listener to the one set here.
 */
package com.ixmedor.app.ui.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixmedor.app.bean.AdressBean;

import java.util.Collections;
import java.util.List;

/**
 * The region picker of the delivery address: a bottom sheet with three linked wheels (province,
 * city, county) over the district lists, a title, and cancel/confirm. Confirm hands the three
 * picked indices to the selection listener; either way the sheet closes and the dismiss listener
 * is told.
 */
public class AddressPickerView {

    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker countyWheel;
    private final TextView confirm;

    /**
     * Start empty rather than null, so the size checks in cities() and counties() and the empty
     * check on confirm hold before setPicker runs.
     */
    private List<AdressBean> provinces = Collections.emptyList();
    private List<List<AdressBean>> cities = Collections.emptyList();
    private List<List<List<AdressBean>>> counties = Collections.emptyList();
    /**
     * Starting indices from setSelectOptions, 0 by default; reset clamps them to the lists, so
     * out-of-range values are allowed here.
     */
    private int selectedProvince, selectedCity, selectedCounty;
    private OnDismissListener onDismissListener;

    private AddressPickerView(Builder builder) {
        // wheel() reads text colour and size from this field while the constructor is still
        // running, so it must be assigned before the wheels are made.
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        int padding = dp(context, 12);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView cancel = textView(context, "取消", builder.titleColor, 16);
        // Title size is two-thirds of the builder's value by integer division: the default 24
        // gives 16sp, matching the buttons, and 25 also gives 16.
        TextView title = textView(context, builder.titleText, builder.titleColor, builder.titleSize * 2 / 3);
        title.setGravity(Gravity.CENTER);
        confirm = textView(context, "确定", builder.titleColor, 16);
        titleBar.addView(cancel);
        // Zero width with weight 1 lets the title take all the space between the two buttons, so
        // it sits centred between them.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        // The divider is one pixel high, not one dp.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = wheel(context, builder.cyclic[0]);
        cityWheel = wheel(context, builder.cyclic[1]);
        countyWheel = wheel(context, builder.cyclic[2]);
        // Equal weights split the width in thirds; the later wheels get copies, so each view holds
        // its own params object.
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, wheelParams);
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(wheelParams));
        wheels.addView(countyWheel, new LinearLayout.LayoutParams(wheelParams));
        root.addView(wheels);

        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Turning the province restarts both lower wheels at index 0 of the new province's
            // lists; for example, moving to province 3 shows cities(3) and counties(3, 0). With
            // linkage off, the lower wheels keep their old lists, so their indices may belong to
            // another province.
            if (builder.linkage) {
                fill(cityWheel, cities(newVal), 0);
                fill(countyWheel, counties(newVal, 0), 0);
            }
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (builder.linkage) {
                // The county list is looked up under the province wheel's current value, not the
                // stored selection.
                fill(countyWheel, counties(provinceWheel.getValue(), newVal), 0);
            }
        });
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // With no provinces the wheels hold only a blank entry, so nothing is reported and the
            // sheet just closes; a null listener also just closes.
            if (builder.listener != null && !provinces.isEmpty()) {
                builder.listener.onOptionsSelect(provinceWheel.getValue(), cityWheel.getValue(),
                        countyWheel.getValue(), v);
            }
            dismiss();
        });

        // The dialog and wheels exist from construction, so setPicker and setSelectOptions may be
        // called before or after show.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        // Every close of the dialog, by a button or an outside touch, ends here; the picker
        // itself, not the dialog, is passed on.
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        });
        // Bottom gravity at full width makes it a bottom sheet; with no window, the platform
        // defaults stay.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /** The three levels, kept aligned: cities.get(p) under provinces.get(p), and so on. */
    public void setPicker(List<AdressBean> provinces, List<List<AdressBean>> cities,
                          List<List<List<AdressBean>>> counties) {
        this.provinces = provinces == null ? Collections.<AdressBean>emptyList() : provinces;
        this.cities = cities == null ? Collections.<List<AdressBean>>emptyList() : cities;
        this.counties = counties == null ? Collections.<List<List<AdressBean>>>emptyList() : counties;
        // Refills all wheels from the stored indices, so new data drops whatever the user had
        // turned to.
        reset();
    }

    /** The indices the wheels open at (and return to on reset). */
    public void setSelectOptions(int province, int city, int county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
        reset();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /** Puts the wheels back at the selection last given to setSelectOptions. */
    public void reset() {
        // Each level uses the index its wheel actually shows, so lower lookups never get an
        // out-of-range parent. Example: selection (5, 0, 0) with three provinces shows province 2,
        // then city 0 and county 0 of province 2.
        int province = fill(provinceWheel, provinces, selectedProvince);
        int city = fill(cityWheel, cities(province), selectedCity);
        fill(countyWheel, counties(province, city), selectedCounty);
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private List<AdressBean> cities(int province) {
        // An index past the end or a null entry gives an empty list; indices come from wheel
        // values or fill's clamp, so they are never negative.
        List<AdressBean> list = province < cities.size() ? cities.get(province) : null;
        return list == null ? Collections.<AdressBean>emptyList() : list;
    }

    private List<AdressBean> counties(int province, int city) {
        List<List<AdressBean>> byCity = province < counties.size() ? counties.get(province) : null;
        List<AdressBean> list = byCity != null && city < byCity.size() ? byCity.get(city) : null;
        return list == null ? Collections.<AdressBean>emptyList() : list;
    }

    /** Shows the names of the list on the wheel at the index (clamped); returns the index shown. */
    private int fill(NumberPicker wheel, List<AdressBean> items, int index) {
        // At least one slot, so an empty list shows one blank entry and the range 0..0 stays
        // valid.
        String[] names = new String[Math.max(1, items.size())];
        // Overwritten by the first name when the list has items.
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getPickerViewText();
        }
        // Displayed values are cleared before the range changes, so the wheel is never left
        // pairing the new range with the previous, possibly shorter, names array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // Clamped to the list: index 7 on three names shows 2, and -1 shows 0; the returned value
        // is what reset passes down to the next level.
        int value = Math.max(0, Math.min(index, names.length - 1));
        wheel.setValue(value);
        return value;
    }

    private NumberPicker wheel(Context context, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendants keeps the wheel's inner text field from taking focus, so values can
        // only be scrolled, never typed.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        // NumberPicker has text colour and size setters only from Android Q, so earlier versions
        // keep the platform style; setTextSize takes pixels, hence the sp conversion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(builder.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private static TextView textView(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 12 dp at density 1.5 gives 18 plus 0.5, cut to 18.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Colours, sizes, cyclic flags and outside-cancel are read once, in the picker's constructor,
     * while linkage is read each time a wheel turns.
     */
    public static class Builder {
        private final Context context;
        private final OptionsPickerView.OnOptionsSelectListener listener;
        private String titleText = "";
        private int titleBgColor = Color.WHITE;
        private int titleColor = Color.DKGRAY;
        private int dividerColor = Color.LTGRAY;
        private int textColorOut = Color.LTGRAY;
        private int textColorCenter = Color.DKGRAY;
        private int titleSize = 24;
        private int contentTextSize = 18;
        private boolean linkage = true;
        /**
         * One flag per wheel, in province, city, county order; setCyclic replaces the whole array.
         */
        private boolean[] cyclic = {false, false, false};
        private boolean outSideCancelable = true;

        public Builder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public Builder setCyclic(boolean province, boolean city, boolean county) {
            this.cyclic = new boolean[]{province, city, county};
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public AddressPickerView build() {
            // Each call builds a new dialog and new views from the current settings.
            return new AddressPickerView(this);
        }
    }
}
