/*
 * Shows the user's membership card above two tabs, and fills the area under the tabs with a
 * VipRightFragment for the chosen tab index. initViews adds the tabs, starts the user-info request
 * and shows the fragment for index 0. initListeners attaches the back-bar listener and a tab
 * listener that swaps the fragment on each selection. The request's result decides the card
 * background, the membership name and whether an expiry line is shown.
 */
package com.ixmedor.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.bean.UserProfile;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.fragment.VipRightFragment;
import com.ixmedor.app.utils.SessionUtils;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMemberActivity extends BaseActivity {


    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.vip_name)
    TextView vipName;
    @BindView(R.id.vip_right)
    TextView vipRight;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.vip_validity_time)
    TextView vipValidityTime;
    /**
     * Profile from the last response whose code was 0; it stays unset when the request fails or
     * returns another code.
     */
    private UserProfile profile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Override
    protected void initViews() {
        // The first tab, index 0, is added already selected, and initViews shows its fragment
        // directly with showFragment(0).
        mTabLayout.addTab(mTabLayout.newTab().setText("月度会员"), 0, true);
        mTabLayout.addTab(mTabLayout.newTab().setText("年度会员"), 1);
        //设置状态栏颜色
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 255);
        barLeftTitle.setText("我的会员");
        loadUserInfo();
        showFragment(0);
    }

    private void showFragment(int position) {
        // Uses replace, so each call drops whatever fragment is in fl_content and puts a new
        // VipRightFragment for the given index there; reselecting a tab does nothing because
        // onTabReselected is empty.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, VipRightFragment.newInstance(position));
        transaction.commit();
    }

    private void loadUserInfo() {
        ApiClient.getInstance(1).getService()
                .getUserInfo(SessionUtils.getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(MyMemberActivity.this.<UserInfo>bindToLifecycle())
                .subscribe(new ResultObserver<UserInfo>() {
                    @Override
                    public void onResult(UserInfo userInfo) {
                        super.onResult(userInfo);
                        // A response with a non-zero code or no profile leaves the card as the
                        // layout defined it.
                        if (userInfo.getCode() == 0) {
                            profile = userInfo.getProfile();
                            if (profile != null) {

                                if (profile.getVip() > 0) {
                                    flBg.setBackgroundResource(R.drawable.vip_bg);
                                    // The VIP level, turned into a string, is the key for the
                                    // stored t_s_vip entry. Its JSON name field becomes the
                                    // displayed name; an empty entry or bad JSON leaves the name
                                    // unchanged.
                                    String vip_detail = SessionUtils.getEntityJson("t_s_vip", profile.getVip() + "");
                                    if (!TextUtils.isEmpty(vip_detail)) {
                                        try {
                                            JSONObject json = new JSONObject(vip_detail);
                                            vipName.setText(json.getString("name"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    vipValidityTime.setVisibility(View.VISIBLE);
                                    // A missing expiry time is treated as a membership that does
                                    // not expire, so the permanent-validity text is shown.
                                    if (profile.getVipExpireAt() == null) {
                                        vipValidityTime.setText("有效期永久");
                                    } else {
                                        // An expiry earlier than the device's current local time
                                        // makes the card fall back to the ordinary look, the same
                                        // as a level of 0 or below.
                                        if (profile.getVipExpireAt() != null && profile.getVipExpireAt().isBefore(LocalDateTime.now())) {
                                            flBg.setBackgroundResource(R.drawable.ordinary_vip_bg);
                                            vipName.setText("普通会员");
                                            vipValidityTime.setVisibility(View.GONE);
                                        } else {
                                            // The pattern prints year, month and day, each
                                            // followed by its Chinese unit character, then hour
                                            // and minute.
                                            DateTimeFormatter format = DateTimeFormat.forPattern("yyyy年MM月dd日 HH:mm");
                                            String time = profile.getVipExpireAt() != null ? format.print(profile.getVipExpireAt()) : "null";
                                            vipValidityTime.setText(String.format("有效期至%s", time));
                                        }

                                    }
                                } else {
                                    // A level of 0 or below shows the ordinary card and hides the
                                    // expiry line.
                                    flBg.setBackgroundResource(R.drawable.ordinary_vip_bg);
                                    vipName.setText("普通会员");
                                    vipValidityTime.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });

    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(MyMemberClickListener.create(this));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is passed straight through as the fragment index, so the tab
                // order and the VipRightFragment indices must match.
                int tabPosition = tab.getPosition();
                showFragment(tabPosition);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
