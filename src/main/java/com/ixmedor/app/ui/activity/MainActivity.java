/*
 * Runs the home screen: four tab fragments share one container, and a bottom bar picks which one
 * is shown. initViews creates the fragments once and shows the one at currentPosition. It may also
 * hide a tab based on a stored switch and show a once-a-day ad dialog. Tab selection and back
 * presses both update currentPosition, which is saved in the instance state. Leaving goes through
 * a confirm dialog that relaunches this activity with an exit flag, and onNewIntent then finishes
 * it.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.roughike.bottombar.BottomBar;
import com.tendcloud.tenddata.TCAgent;
import com.uuch.adlibrary.b_2;
import com.uuch.adlibrary.bean.AdInfo;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.bean.SwitchInformation;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.fragment.ConsultingFragment;
import com.ixmedor.app.ui.fragment.MyFragment;
import com.ixmedor.app.ui.fragment.PlayShareFragment;
import com.ixmedor.app.ui.fragment.QuotationFragment;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.SpUtils;
import com.ixmedor.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    private PlayShareFragment playFragment;
    private QuotationFragment quotationFragment;
    private ConsultingFragment consultingFragment;
    private MyFragment myFragment;
    /**
     * The order fixes each index: 0 play, 1 quotation, 2 consulting, 3 my. Bar positions are used
     * as indexes into this list, so its order must match the bar's tab order.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Defaults to 1, the quotation fragment. It is overwritten from saved state and on every tab
     * switch.
     */
    int currentPosition = 1;
    private List<AdInfo> adInfos = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Restored before super.onCreate, so anything the base class runs during creation already sees
     * the saved tab rather than the default.
     */
    @NonNull
    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        if (saveInstanceState != null) {
            currentPosition = saveInstanceState.getInt("position");
        }
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", currentPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * The list is cleared first, so calling this again yields exactly four fresh fragments rather
     * than eight.
     */
    private void initFragments() {
        fragments.clear();
        playFragment = new PlayShareFragment();
        quotationFragment = new QuotationFragment();
        consultingFragment = new ConsultingFragment();
        myFragment = new MyFragment();
        fragments.add(playFragment);
        fragments.add(quotationFragment);
        fragments.add(consultingFragment);
        fragments.add(myFragment);
    }

    @Override
    protected void initViews() {
        TCAgent.onEvent(App.getContext(), "首页初始化");
        if(fragments.isEmpty()){
            initFragments();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, fragments.get(currentPosition)).commit();
        // The bar starts on the same index as the shown fragment. A restored position 2, for
        // example, shows the consulting fragment with the third tab highlighted.
        mBottomBar.setDefaultTabPosition(currentPosition);
        hideTabIfNeeded();
        // 显示广告位
        showAdIfNeeded();
    }
    /**
     * Shows the ad at most once per calendar day, and only while TimeUtils.isAdShowTime allows it.
     * Today's LocalDate string is compared with the one last stored. On a match nothing happens;
     * otherwise the ad opens and today's date is stored, so a second start on the same day skips
     * it.
     */
    private void showAdIfNeeded() {
        if (TimeUtils.isAdShowTime()) {
            String date = SpUtils.getString(App.getContext(), "ad_show_date", "");
            String currentDate = TimeUtils.now().toLocalDate().toString();
            if (!currentDate.equals(date)) {
                prepareAdInfo();
                SpUtils.putString(App.getContext(), "ad_show_date", TimeUtils.now().toLocalDate().toString());
            }
        }
    }
    /**
     * Builds a one-entry list around a single AdInfo that is given an address from ApiUrls.map,
     * then opens the dialog with that list.
     */
    private void prepareAdInfo(){
        adInfos = new ArrayList<>();
        AdInfo adInfo = new AdInfo();
        adInfo.a(ApiUrls.map("http://cdn.app.example/assets/ad/red_packet_adcard.jpg"));
        adInfos.add(adInfo);
        showAdDialog();
    }

    private void showAdDialog(){
        b_2 dialog = new b_2(this, adInfos);
        dialog.b(20).a(1.3f).c(Color.parseColor("#AA333333")).
                a(true).a(20.0).b(5.0).
        a(MainAdClickListener.create(this, dialog)).a(-11);
    }

    void onAdClick(b_2 dialog, View view, AdInfo info) {
        startActivity(new Intent(this, AdActivity.class));
        dialog.a();
    }
    /**
     * The tab at position 3, the fourth tab, is hidden only when the stored t_s_switch JSON is
     * non-empty, parses to an object, and that object's isHide is true.
     */
    private void hideTabIfNeeded() {
        String switchJson = SessionUtils.getEntityJson("t_s_switch", "1");
        SwitchInformation s = JsonUtils.fromJson(switchJson, SwitchInformation.class);
        if (!TextUtils.isEmpty(switchJson) && s != null) {
            if (s.isHide()) {
                mBottomBar.getTabAtPosition(3).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mBottomBar.setOnTabSelectListener(MainTabSelectListener.create(this));

    }

    /**
     * Each case turns the tab id into its bar position and shows the fragment at that index. If
     * tab_info sits at position 2, for example, the consulting fragment is shown.
     * commitAllowingStateLoss avoids the exception a plain commit throws after state is saved. An
     * unknown id changes nothing.
     */
    void onTabSelected(int tabId) {
            switch (tabId) {
                case R.id.tab_play:
                    currentPosition = mBottomBar.findPositionForTabWithId(R.id.tab_play);
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, fragments.get(currentPosition)).commitAllowingStateLoss();
                    break;
                case R.id.tab_quotation:
                    currentPosition = mBottomBar.findPositionForTabWithId(R.id.tab_quotation);
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, fragments.get(currentPosition)).commitAllowingStateLoss();
                    break;
                case R.id.tab_info:
                    currentPosition = mBottomBar.findPositionForTabWithId(R.id.tab_info);
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, fragments.get(currentPosition)).commitAllowingStateLoss();
                    break;
                case R.id.tab_my:
                    currentPosition = mBottomBar.findPositionForTabWithId(R.id.tab_my);
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, fragments.get(currentPosition)).commitAllowingStateLoss();
                    break;
                default:
                    break;
            }
    }

    /**
     * Back is handled only when there is no user, or when the user's newGuideStep is above 0.
     * Otherwise the press is swallowed. super is never called, so back alone never closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (SessionUtils.getUserInfo() == null) {
            handleBackPress();
        } else if (SessionUtils.getUserInfo() != null && SessionUtils.getUserInfo().getNewGuideStep() > 0) {
            handleBackPress();
        }
    }

    /**
     * On the quotation or info tab, the fragment first gets a chance to go back within itself. The
     * exit dialog appears only when goBackIfPossible returns false, and every other tab goes
     * straight to it.
     */
    private void handleBackPress() {
        if (mBottomBar.getCurrentTabId() == R.id.tab_quotation) {
            currentPosition = mBottomBar.findPositionForTabWithId(R.id.tab_quotation);
            QuotationFragment quotationFragment = (QuotationFragment) fragments.get(currentPosition);
            if (!quotationFragment.goBackIfPossible()) {
                showExitDialog();
            }
        } else if (mBottomBar.getCurrentTabId() == R.id.tab_info) {
            currentPosition = mBottomBar.findPositionForTabWithId(R.id.tab_info);
            ConsultingFragment consultingFragment = (ConsultingFragment) fragments.get(currentPosition);
            if (!consultingFragment.goBackIfPossible()) {
                showExitDialog();
            }
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without the exit flag cause nothing beyond the super call.
        if (intent != null && intent.getBooleanExtra("exit", false)) {
            finish();
        }
    }

    /**
     * Builds the exit confirmation text from R.string.exit_application, color_33 and centered
     * gravity. The cancel button gets no listener, while the OK button gets the listener made by
     * MainClickListener.create(this).
     */
    private void showExitDialog() {
        new com.mylhyl.circledialog.d.a_2(this).a(new com.mylhyl.circledialog.a.c() {
            @Override
            public void a(TextParams params) {
                params.b = getString(R.string.exit_application);
                params.f = 32;
                params.a = new int[]{30, 30, 30, 30};
                params.e = getResources().getColor(R.color.color_33);
                params.g = Gravity.CENTER;
                params.c = 96;
            }
        }).a(new com.mylhyl.circledialog.a.b() {
            @Override
            public void a(DialogParams params) {
                params.b = true;
                params.c = true;
            }
        }).a(new com.mylhyl.circledialog.a.a_2() {
            @Override
            public void a(ButtonParams params) {
                params.f = 32;
                params.g = 96;
            }
        }).b(new com.mylhyl.circledialog.a.a_2() {
            @Override
            public void a(ButtonParams params) {
                params.f = 32;
                params.g = 96;
            }
        }).a(0.8f).b(getString(R.string.cancle), null).a(getString(R.string.ok), MainClickListener.create(this))
                .b();
    }

    void onMainClick(View view) {
            // 重新启动本页面并带上退出标记，由 onNewIntent 关闭
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("exit", true);
            startActivity(intent);
    }

}
