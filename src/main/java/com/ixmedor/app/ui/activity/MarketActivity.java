/*
 * Shows a web screen like its parent, hiding the title bar once the inherited setup has run.
 */
package com.ixmedor.app.ui.activity;

import android.view.View;

/**
 * 交易所Activity
 */
public class MarketActivity extends WebActivity {
    @Override
    protected void initViews() {
        super.initViews();
        rl_view_bar_title.setVisibility(View.GONE);
  }

}
