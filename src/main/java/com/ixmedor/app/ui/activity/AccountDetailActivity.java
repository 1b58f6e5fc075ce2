/*
 * Detail screen for one gold transaction. It reads the amount, creation time, direction and type
 * from intent extras set by AccountListActivity, formats them and shows them.
 */
package com.ixmedor.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;

/**
 * One gold coin transaction of AccountListActivity: its signed amount, type and time, shown as the
 * list row shows them.
 */
public class AccountDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.bar_left_title)).setText(R.string.my_account_detail);
        // All values come as string extras. A missing extra is null.
        String amount = getIntent().getStringExtra("amount");
        String createdAt = getIntent().getStringExtra("createdAt");
        // As in the list: only DEBIT is money out
        String sign = "DEBIT".equals(getIntent().getStringExtra("creditDebit")) ? "-" : "+";
        ((TextView) findViewById(R.id.tv_detail_amount)).setText(sign + amount);
        ((TextView) findViewById(R.id.tv_detail_type)).setText(getIntent().getStringExtra("transactionType"));
        ((TextView) findViewById(R.id.tv_detail_time)).setText(TextUtils.isEmpty(createdAt) ? "" : createdAt.replace("T", " "));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.bar_back).setOnClickListener(AccountDetailClickListener.create(this));
    }

    /**
     * Bound to the back bar through AccountDetailClickListener in initViews' companion
     * initListeners. It closes the screen whichever view was clicked.
     */
    void onAccountDetailClick(View view) {
        finish();
    }
}
