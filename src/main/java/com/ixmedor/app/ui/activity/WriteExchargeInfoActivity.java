/*
 * Shows exchange details in one of two fragments, chosen by the product type passed in.
 * handleIntent stores the good, quantity and type from the intent. initViews then puts the
 * matching fragment into fragment_container and passes those values on as arguments. The bar's
 * back button is wired through RxView clicks.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.ProductType;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.fragment.ExchargeInfo1Fragment;
import com.ixmedor.app.ui.fragment.ExchargeInfo2Fragment;

public class WriteExchargeInfoActivity extends BaseActivity {
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    private FragmentManager fragmentManager;
    private ExchargeInfo1Fragment goodsFragment;
    private ExchargeInfo2Fragment chargeFragment;
    private Goods.Good good;
    private int num;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_excharge_info;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        good = intent.getParcelableExtra("good");
        // A missing "num" extra gives 0. type may be null, which showFragment handles.
        num = intent.getIntExtra("num", 0);
        type = intent.getStringExtra("type");


    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white));
        barLeftTitle.setText("兑换成功");

        fragmentManager = getSupportFragmentManager();
        // Needs good, num and type from handleIntent, so handleIntent has to run first.
        showFragment(type);
    }

    @Override
    protected void initListeners() {
        // Each click on the bar's back button goes to WriteExchargeInfoBackConsumer.
        RxView.clicks(barBack)
                .subscribe(WriteExchargeInfoBackConsumer.create(this));

    }

    private void showFragment(String type) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Calling equals on the enum name keeps a null type safe. GOODS gets ExchargeInfo1Fragment
        // with good and num. QCOIN, MOBILE_CHARGE and MOBILE_TRAFFIC get ExchargeInfo2Fragment,
        // which also receives type. Any other value commits nothing and leaves the container
        // empty.
        if (ProductType.GOODS.name().equals(type)) {
            goodsFragment = new ExchargeInfo1Fragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("good", good);
            bundle.putInt("num", num);
            goodsFragment.setArguments(bundle);
            // replace removes whatever fragment already sits in the container, so only one is
            // shown.
            transaction.replace(R.id.fragment_container, goodsFragment);
            transaction.commit();
        } else if (ProductType.QCOIN.name().equals(type)
                || ProductType.MOBILE_CHARGE.name().equals(type)
                || ProductType.MOBILE_TRAFFIC.name().equals(type)
                ) {
            chargeFragment = new ExchargeInfo2Fragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("good", good);
            bundle.putInt("num", num);
            bundle.putString("type", type);
            chargeFragment.setArguments(bundle);
            transaction.replace(R.id.fragment_container, chargeFragment);
            transaction.commit();

        }


    }

}
