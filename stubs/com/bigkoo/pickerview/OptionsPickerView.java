// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served): the code
// uses only its selection listener, which gets the three picked option indices.
package com.bigkoo.pickerview;

import android.view.View;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
