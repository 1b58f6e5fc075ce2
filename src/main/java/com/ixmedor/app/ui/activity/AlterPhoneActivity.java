/*
 * Supplies the phone-change layout to BaseActivity and sets up no views of its own.
 */
package com.ixmedor.app.ui.activity;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;

public class AlterPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_phone;
    }

    @Override
    protected void initViews() {

    }
}
