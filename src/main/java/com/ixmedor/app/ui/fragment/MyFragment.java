/*
 * Fills the user header from the cached session user at once, then refreshes it and the unread
 * count from the server when the login is valid. The view fields are found in initViews and set to
 * null in onDestroyView. Every display path and filter checks for that null, so answers arriving
 * after the view is gone are dropped. A RefreshData event repeats the same show-then-load
 * sequence, and every entry tap goes through onViewClicked.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.Account;
import com.ixmedor.app.bean.AccountType;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.bean.UserProfile;
import com.ixmedor.app.ui.activity.AccountListActivity;
import com.ixmedor.app.ui.activity.LoginActivity;
import com.ixmedor.app.ui.activity.MyFansActivity;
import com.ixmedor.app.ui.activity.MyFollowActivity;
import com.ixmedor.app.ui.activity.MyMedalActivity;
import com.ixmedor.app.ui.activity.MyMemberActivity;
import com.ixmedor.app.ui.activity.OrderManageActivity;
import com.ixmedor.app.ui.activity.SetActivity;
import com.ixmedor.app.ui.activity.UserInfoActivity;
import com.ixmedor.app.ui.activity.my.FinanceRobotActivity;
import com.ixmedor.app.ui.activity.my.NewsActivity;
import com.ixmedor.app.ui.activity.my.WanPiaoActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;

import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 我的: the user's nickname, avatar, level and gold (or a login prompt for a guest), the unread
 * message count, and the entries to the user's own screens.
 */
public class MyFragment extends BaseFragment {

    /**
     * Looked up in initViews and set to null in onDestroyView; ButterKnife never binds them.
     */
    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvLevel;
    private TextView tvGold;
    private TextView tvNewsCount;

    /**
     * Every id must exist in fragment_my, because initListeners calls setOnClickListener on each
     * lookup; onViewClicked handles exactly these ids.
     */
    private static final int[] ENTRIES = {R.id.ll_user, R.id.tv_my_gold, R.id.tv_my_member, R.id.tv_my_medal,
            R.id.tv_my_news, R.id.tv_my_wanpiao, R.id.tv_my_robot, R.id.tv_my_fans, R.id.tv_my_follow,
            R.id.tv_my_order, R.id.tv_my_set};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvNickname = rootView.findViewById(R.id.tv_nickname);
        tvLevel = rootView.findViewById(R.id.tv_level);
        tvGold = rootView.findViewById(R.id.tv_gold);
        tvNewsCount = rootView.findViewById(R.id.tv_news_count);
    }

    @Override
    protected void initListeners() {
        for (int id : ENTRIES) {
            rootView.findViewById(id).setOnClickListener(MyFragmentClickListener.create(this));
        }
    }

    @Override
    protected void initData() {
        // The cached user is shown first, so the header is filled before the network answers;
        // loadUser then returns early for a guest, leaving the login prompt.
        showUser(SessionUtils.getUserInfo());
        loadUser();
    }

    @Override
    public void onDestroyView() {
        // super first unregisters from EventBus and unbinds; setting the views to null afterwards
        // makes showUser and both filters ignore any answer still in flight.
        super.onDestroyView();
        ivAvatar = null;
        tvNickname = null;
        tvLevel = null;
        tvGold = null;
        tvNewsCount = null;
    }

    /**
     * 重新读取用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshData data) {
        // This @Subscribe method is what makes BaseFragment register the fragment on EventBus; it
        // runs on the main thread, so it may touch the views directly.
        showUser(SessionUtils.getUserInfo());
        loadUser();
    }

    /**
     * With a valid login, fetches the user from the server (saved as the session's user) and the
     * count of unread system messages.
     */
    @SuppressWarnings("unchecked")
    private void loadUser() {
        // Without a valid token neither request is sent, and the header keeps whatever showUser
        // last drew.
        if (!SessionUtils.isTokenValid()) {
            return;
        }
        // The two requests run independently. Each passes through the io-to-main transformer, then
        // the lifecycle binding, then a filter built for this fragment, and only answers that pass
        // it reach the views.
        ApiClient.getInstance(1).getService()
                .getUserInfo(SessionUtils.getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(this.<UserInfo>bindToLifecycle())
                .filter((Predicate<UserInfo>) MyFragmentUserPredicate.create(this))
                .subscribe(new ResultObserver<UserInfo>() {
                    @Override
                    public void onResult(UserInfo info) {
                        super.onResult(info);
                        // The fresh user replaces the session copy before it is shown, so the next
                        // initData or refresh starts from it.
                        SessionUtils.saveUserInfo(info);
                        showUser(info);
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
        ApiClient.getInstance(1).getService()
                .getLatestNotificationCount(SessionUtils.getToken())
                .compose(RxSchedulers.<Map<String, Integer>>applySchedulers())
                .compose(this.<Map<String, Integer>>bindToLifecycle())
                .filter((Predicate<Map<String, Integer>>) MyFragmentMapPredicate.create(this))
                .subscribe(this::showNewsCount, Throwable::printStackTrace);
    }

    /**
     * Only a successful answer, while the views are there, is shown.
     */
    boolean testUserInfo(UserInfo info) {
        // Any non-zero code is dropped, so neither the session copy nor the header changes.
        return info != null && info.getCode() == 0 && tvNickname != null;
    }

    /**
     * Only an answer that carries the count, while the views are there, is shown.
     */
    boolean testEventMap(Map map) {
        // The count must be a Number: {"count": 3} passes, while a missing key or a text value is
        // dropped, which keeps the cast in showNewsCount from failing.
        return map != null && map.get("count") instanceof Number && tvNewsCount != null;
    }

    private void showNewsCount(Map<String, Integer> map) {
        int count = ((Number) map.get("count")).intValue();
        // 0 or less hides the badge; 1 to 99 show the number, and anything larger, for example
        // 150, shows 99+.
        if (count > 0) {
            tvNewsCount.setText(count > 99 ? "99+" : String.valueOf(count));
            tvNewsCount.setVisibility(View.VISIBLE);
        } else {
            tvNewsCount.setVisibility(View.GONE);
        }
    }

    /**
     * A guest (no valid login or no user) sees the login prompt; a user sees nickname, avatar,
     * membership level and gold.
     */
    private void showUser(UserInfo info) {
        if (tvNickname == null) {
            return;
        }
        UserProfile profile = info == null ? null : info.getProfile();
        // A valid token with no profile still counts as a guest.
        if (!SessionUtils.isTokenValid() || profile == null) {
            tvNickname.setText(R.string.my_login_tip);
            ivAvatar.setImageResource(R.drawable.my_avatar_default);
            tvLevel.setVisibility(View.GONE);
            tvGold.setVisibility(View.GONE);
            // The unread badge is hidden with the rest, so a guest never sees a count left over
            // from an earlier login.
            tvNewsCount.setVisibility(View.GONE);
            return;
        }
        tvNickname.setText(profile.getNickname());
        // With no picture URL the avatar view is left as it was.
        if (!TextUtils.isEmpty(profile.getPicture())) {
            Glide.with(this).load(profile.getPicture()).placeholder(R.drawable.my_avatar_default).into(ivAvatar);
        }
        tvLevel.setText(levelName(profile));
        tvLevel.setVisibility(View.VISIBLE);
        Map<AccountType, Account> accounts = info.getAccounts();
        // No accounts map, or no gold account, hides the gold line rather than showing zero.
        Account gold = accounts == null ? null : accounts.get(AccountType.GOLD_COIN);
        if (gold != null && gold.getBalance() != null) {
            // intValue drops any fraction of the balance, and the number follows the Chinese label
            // for gold coins.
            tvGold.setText(String.format("金币：%d", gold.getBalance().intValue()));
            tvGold.setVisibility(View.VISIBLE);
        } else {
            tvGold.setVisibility(View.GONE);
        }
    }

    /**
     * The level's name from the local "t_s_vip" table, as MyMemberActivity shows it: a level above
     * 0 that has not expired is a member, anything else an ordinary member.
     */
    private String levelName(UserProfile profile) {
        // Still a member when no expiry is set or the expiry is now or later. For example, level 2
        // expiring tomorrow is looked up as key 2 in t_s_vip, while level 0 or a past expiry falls
        // through.
        if (profile.getVip() > 0 && (profile.getVipExpireAt() == null
                || !profile.getVipExpireAt().isBefore(org.joda.time.LocalDateTime.now()))) {
            String vipDetail = SessionUtils.getEntityJson("t_s_vip", profile.getVip() + "");
            if (!TextUtils.isEmpty(vipDetail)) {
                try {
                    return new JSONObject(vipDetail).getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "普通会员";
    }

    void onViewClicked(View view) {
        int id = view.getId();
        // The robot page is open to guests; every other entry shows the user's own data and needs
        // a valid login. The header takes a guest to the login.
        if (id == R.id.tv_my_robot) {
            startActivity(new Intent(getContext(), FinanceRobotActivity.class));
            return;
        }
        if (!SessionUtils.isTokenValid()) {
            if (id != R.id.ll_user) {
                // The header tap is itself the login prompt, so only the other entries add the
                // toast.
                ToastUtils.show("请先登录");
            }
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        Class<?> target = null;
        if (id == R.id.ll_user) {
            target = UserInfoActivity.class;
        } else if (id == R.id.tv_my_gold) {
            target = AccountListActivity.class;
        } else if (id == R.id.tv_my_member) {
            target = MyMemberActivity.class;
        } else if (id == R.id.tv_my_medal) {
            target = MyMedalActivity.class;
        } else if (id == R.id.tv_my_news) {
            target = NewsActivity.class;
        } else if (id == R.id.tv_my_wanpiao) {
            target = WanPiaoActivity.class;
        } else if (id == R.id.tv_my_fans) {
            target = MyFansActivity.class;
        } else if (id == R.id.tv_my_follow) {
            target = MyFollowActivity.class;
        } else if (id == R.id.tv_my_order) {
            target = OrderManageActivity.class;
        } else if (id == R.id.tv_my_set) {
            target = SetActivity.class;
        }
        // An id outside these branches leaves target null, and the tap does nothing.
        if (target != null) {
            startActivity(new Intent(getContext(), target));
        }
    }
}
