package com.ixmedor.app.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * Passes all three picker option indices and the view unchanged to the fragment's region
 * selection.
 */
final class ExchangeOptionsListener implements OptionsPickerView.OnOptionsSelectListener {
    private final ExchargeInfo1Fragment fragment;

    private ExchangeOptionsListener(ExchargeInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    public static OptionsPickerView.OnOptionsSelectListener create(ExchargeInfo1Fragment fragment
    ) {
        return new ExchangeOptionsListener(fragment);
    }

    @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
        fragment.onRegionSelected(options1, option2, options3, v);
    }
}
