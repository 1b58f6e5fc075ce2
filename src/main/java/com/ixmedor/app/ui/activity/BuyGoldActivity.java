/*
 * Supplies the buy-gold layout to BaseActivity; initViews is empty, so nothing else is set up.
 */
package com.ixmedor.app.ui.activity;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;

public class BuyGoldActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_gold;
    }

    @Override
    protected void initViews() {

    }
}
