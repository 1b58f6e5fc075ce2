/*
 * Shows the user's coupon-account balance and a button that opens BountyActivity. initViews sets
 * the title, wires the back and next buttons, and then calls loadCouponBalance. That method
 * queries the account-balance API with the session token and the COUPON account type, and on a
 * code-0 response writes the whole-number balance into tvWanPiao. Non-zero codes and failures
 * leave the text as the layout set it.
 */
package com.ixmedor.app.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.AccountBalance;
import com.ixmedor.app.bean.AccountType;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

public class WanPiaoActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.tv_wanPiao)
    TextView tvWanPiao;
    @BindView(R.id.btn_next)
    TextView btnNext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wan_piao;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
        barLeftTitle.setText("我的玩票");

        barBack.setOnClickListener(WanPiaoBackClickListener.create(this));
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WanPiaoActivity.this, BountyActivity.class);
                // The extra "currentItem" with value 1 is passed for BountyActivity to read.
                intent.putExtra("currentItem", 1);
                startActivity(intent);
            }
        });

        loadCouponBalance();
    }


    /**
     * No lifecycle binding is composed into this request, so the response can arrive after unbind
     * has cleared the view fields; the tvWanPiao null check below covers that.
     */
    private void loadCouponBalance() {
        ApiClient.getInstance(1).getService().getAccountBalance(SessionUtils.getToken(), AccountType.COUPON.toString())
                .compose(RxSchedulers.applyIoMain())
                .subscribe(new ResultObserver<AccountBalance>() {
                    @Override
                    public void onResult(AccountBalance accountBalance) {
                        super.onResult(accountBalance);
                        // Non-zero codes leave the text unchanged; failures go only to the base
                        // observer.
                        if (accountBalance.getCode() == 0) {
                            // The int cast drops any fractional part of the balance, so a balance
                            // of 12.9 is shown as 12.
                            int banlanceInt = (int) accountBalance.getBalance();
                            if (tvWanPiao != null) {
                                String balanceStr = String.format("获得%d玩票", banlanceInt);
                                tvWanPiao.setText(balanceStr);
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }
}
