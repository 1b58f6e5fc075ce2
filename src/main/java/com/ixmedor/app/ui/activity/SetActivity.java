/*
 * Settings screen that shows the signed-in user's phone, email and linked WeChat, QQ and Weibo
 * accounts, and lets the user log out, change the password or link a social account. initViews and
 * onRefreshData copy the user cached by SessionUtils into the labels, and the two share the
 * userInfo and progressHud fields with the click handlers. Every row handled in onClick first
 * needs a valid session token. A social link runs from the provider SDK's login, through
 * onActivityResult for QQ and Weibo (WeChat returns a code that bindWechatCode first exchanges for
 * a token), into bindSocialAccount. On success, bindSocialAccount saves the returned user back to
 * the session.
 */
package com.ixmedor.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.common.base.Optional;
import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.social.SSOUtil;
import com.social.bean.SocialToken;
import com.social.sso.qq.QQSSOProxy;
import com.social.sso.wechat.CustomWXCallback;
import com.social.sso.wechat.CustomWeChatSSoProxy;
import com.social.sso.weibo.WeiboSSOProxy;
import com.tencent.bugly.beta.Beta;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.bean.SocialUser;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.ChannelUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;
import com.wilddog.wilddogauth.WilddogAuth;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.jsonwebtoken.impl.Base64UrlCodec;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置中心
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Title bar views. Only barBack and barLeftTitle are touched in this class; the other bar
     * views are bound but not used here.
     */
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;

    /**
     * Row for the update check; its listener is a shared singleton and holds no reference to this
     * activity.
     */
    @BindView(R.id.rl_check_upgrade)
    RelativeLayout rl_check_upgrade;

    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    /**
     * Rows handled by onClick. Each id below that is registered with this as listener must also
     * have a case in the onClick switch, or clicks on it fall to the default branch and do
     * nothing.
     */
    @BindView(R.id.user_alter_pwd)
    RelativeLayout userAlterPwd;
    @BindView(R.id.user_phone_layout)
    RelativeLayout userPhoneLayout;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_email_layout)
    RelativeLayout userEmailLayout;
    @BindView(R.id.user_email)
    TextView userEmail;
    @BindView(R.id.exit_account)
    TextView exitAccount;
    @BindView(R.id.about_us)
    RelativeLayout aboutUs;

    /**
     * Clickable rows that start a link to a social account; the matching *BindStatus labels show
     * either the linked display name or the go_bind prompt.
     */
    @BindView(R.id.user_bind_wechat)
    RelativeLayout userBindWechat;
    @BindView(R.id.user_bind_qq)
    RelativeLayout userBindQq;
    @BindView(R.id.user_bind_weibo)
    RelativeLayout userBindWeibo;
    @BindView(R.id.wechat_bind_status)
    TextView wechatBindStatus;
    @BindView(R.id.qq_bind_status)
    TextView qqBindStatus;
    @BindView(R.id.weibo_bind_status)
    TextView weiboBindStatus;
    /**
     * Cached session user, read in initViews and onRefreshData and replaced by the server's reply
     * after a successful link. While it is null, the phone, password and social-link handlers do
     * nothing.
     */
    private UserInfo userInfo;
    /**
     * Created in initViews, so every click handler can use it. Social callbacks dismiss it only if
     * it is showing, since several callbacks (success, failure, cancel) can end the same flow.
     */
    private SVProgressHUD progressHud;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initViews() {
        barLeftTitle.setText("设置");
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);
        // Must exist before any click arrives: the social-link branches of onClick call
        // showWithStatus on it without a null check.
        progressHud = new SVProgressHUD(this);
        // If no user is cached, the labels keep their layout defaults; the exit button's
        // visibility below is still decided by the token alone.
        userInfo = SessionUtils.getUserInfo();
        if (userInfo != null) {
            // An empty or null phone or email shows the go_bind prompt instead; for example, a
            // user with email "" and phone "138..." shows the number and "go bind".
            userPhone.setText(TextUtils.isEmpty(userInfo.getMobilePhoneNumber()) ? getString(R.string.go_bind) : userInfo.getMobilePhoneNumber());
            userEmail.setText(TextUtils.isEmpty(userInfo.getEmail()) ? getString(R.string.go_bind) : userInfo.getEmail());

            // A provider label shows the display name of the first item under that provider's key
            // in the social-users map. Any null step along the chain, or an empty item list, falls
            // back to go_bind. For example, a map holding only "qq" with items [A, B] shows A's
            // name for QQ and go_bind for WeChat and Weibo.
            if (userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("wechat") != null && userInfo.getSocialUsers().get("wechat").getSocialUserItems() != null && !userInfo.getSocialUsers().get("wechat").getSocialUserItems().isEmpty()) {
                wechatBindStatus.setText(userInfo.getSocialUsers().get("wechat").getSocialUserItems().get(0).getDisplayName());
            } else {
                wechatBindStatus.setText(getString(R.string.go_bind));
            }
            if (userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("qq") != null && userInfo.getSocialUsers().get("qq").getSocialUserItems() != null && !userInfo.getSocialUsers().get("qq").getSocialUserItems().isEmpty()) {
                qqBindStatus.setText(userInfo.getSocialUsers().get("qq").getSocialUserItems().get(0).getDisplayName());
            } else {
                qqBindStatus.setText(getString(R.string.go_bind));
            }
            if (userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("weibo") != null && userInfo.getSocialUsers().get("weibo").getSocialUserItems() != null && !userInfo.getSocialUsers().get("weibo").getSocialUserItems().isEmpty()) {
                weiboBindStatus.setText(userInfo.getSocialUsers().get("weibo").getSocialUserItems().get(0).getDisplayName());
            } else {
                weiboBindStatus.setText(getString(R.string.go_bind));
            }

        }
        // The logout button depends only on the session token, not on whether a user object is
        // cached.
        if (SessionUtils.isTokenValid()) {
            exitAccount.setVisibility(View.VISIBLE);
        } else {
            exitAccount.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListeners() {
        // Back, logout and about-us clicks are handled by separate listener classes built around
        // this activity; the six rows registered below share this class's onClick.
        barBack.setOnClickListener(SetActivityBackClickListener.create(this));
        exitAccount.setOnClickListener(SetActivityLogoutClickListener.create(this));
        aboutUs.setOnClickListener(SetActivityAboutUsClickListener.create(this));
        // 检查是否最新版本
        rl_check_upgrade.setOnClickListener(SetActivityUpgradeClickListenerSingleton.getInstance());

        // These six ids match the cases in onClick.
        userBindWechat.setOnClickListener(this);
        userBindQq.setOnClickListener(this);
        userBindWeibo.setOnClickListener(this);
        userEmailLayout.setOnClickListener(this);
        userAlterPwd.setOnClickListener(this);
        userPhoneLayout.setOnClickListener(this);
    }

    //点击绑定手机
    private void onBindPhoneClick() {
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(userInfo.getMobilePhoneNumber())) {
                bundle.putInt("bindType", 10001);
                navigateTo(this, BindUserInfoActivity.class, bundle);
            } else {
                progressHud.showInfoWithStatus(AppUtils.getString(R.string.already_bind_tip));
            }
        }
    }

    //点击修改密码
    private void onAlterPwdClick() {
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getMobilePhoneNumber())) {
                showAlterEmailDialog();
            } else {
                startActivity(new Intent(this, AlterPwdActivity.class));
            }
        }
    }

    /**
     * Confirmation dialog shown when the password is changed without a bound phone. The cancel
     * button passes a null listener, and the OK button goes to a listener built around this
     * activity. The builder is styled in the same way as the one in showLogoutDialog.
     */
    private void showAlterEmailDialog() {
        new com.mylhyl.circledialog.d.a_2(this)
                .a(getString(R.string.hint))
                .a(new com.mylhyl.circledialog.a.c() {
                    @Override
                    public void a(TextParams params) {
                        params.b = getString(R.string.alter_tip);
                        params.f = 32;
                        params.a = new int[]{30, 30, 30, 30};
                        params.e = getResources().getColor(R.color.color_33);
                        params.g = Gravity.CENTER;
                        params.c = 96;
                    }
                })
                .a(new com.mylhyl.circledialog.a.b() {
                    @Override
                    public void a(DialogParams params) {
                        params.b = true;
                        params.c = true;
                    }
                })
                .a(new com.mylhyl.circledialog.a.a_2() {
                    @Override
                    public void a(ButtonParams params) {
                        params.f = 32;
                        params.g = 96;
                    }
                })
                .b(new com.mylhyl.circledialog.a.a_2() {
                    @Override
                    public void a(ButtonParams params) {
                        params.f = 32;
                        params.g = 96;
                    }
                })
                .a(0.8f)
                .b(getString(R.string.cancle), null)
                .a(getString(R.string.ok), SetActivityBindPhoneConfirmClickListener.create(this))
                .b();
    }


    /**
     * Removes the push alias that links this device to the user. The uid is read from the session
     * token, which is treated as three dot-separated parts: the middle one is base64url-decoded
     * into JSON. For example, a token "h.P.s" whose P decodes to {"uid":"42"} removes alias "42".
     * An empty token skips all of this, and a payload without "uid" ends in the caught
     * JSONException and is only logged.
     */
    final void unbindPushAlias() {
        String tk = SessionUtils.getToken();
        if (!TextUtils.isEmpty(tk)) {
            // 从token的payload中取出uid
            String seg = tk.split("\\.")[1];
            // Base64UrlCodec decodes the URL-safe alphabet used by token segments, which plain
            // Base64 would not accept.
            String payload = new Base64UrlCodec().decodeToString(seg);
            JSONObject payloadObj;
            try {
                payloadObj = new JSONObject(payload);
                // Exactly one push service is unbound, chosen by ChannelUtils.useMiPush: the
                // MiPush client or the Getui PushManager. The uid is the alias in both cases.
                if (ChannelUtils.useMiPush()) {//小米
                    // 清除小米推送别名
                    MiPushClient.unsetAlias(getApplicationContext(), payloadObj.getString("uid"), null);
                } else {//个推
                    // Getui reports success as a boolean; both outcomes are only logged, with this
                    // device's client id, and logout continues either way.
                    if (PushManager.getInstance().unBindAlias(getApplicationContext(), payloadObj.getString("uid"), true)) {
                        Log.d("GETUI", "别名解绑成功(" + PushManager.getInstance().getClientid(getApplicationContext()) + " -> " + payloadObj.getString("uid") + ")");
                    } else {
                        Log.d("GETUI", "别名解绑失败(" + PushManager.getInstance().getClientid(getApplicationContext()) + " -> " + payloadObj.getString("uid") + ")");
                    }
                }
            } catch (JSONException e) {
                Log.d("GETUI", "别名解绑异常(" + PushManager.getInstance().getClientid(getApplicationContext()) + ")");
            }
        }
    }

    /**
     * Asks before logging out; cancel does nothing, and OK goes to
     * SetActivityLogoutConfirmClickListener. The styling matches showAlterEmailDialog.
     */
    final void showLogoutDialog() {
        new com.mylhyl.circledialog.d.a_2(this)
                .a(new com.mylhyl.circledialog.a.c() {
                    @Override
                    public void a(TextParams params) {
                        params.b = "退出账户?";
                        params.f = 32;
                        params.a = new int[]{30, 30, 30, 30};
                        params.e = getResources().getColor(R.color.color_33);
                        params.g = Gravity.CENTER;
                        params.c = 96;
                    }
                })
                .a(new com.mylhyl.circledialog.a.b() {
                    @Override
                    public void a(DialogParams params) {
                        params.b = true;
                        params.c = true;
                    }
                })
                .a(new com.mylhyl.circledialog.a.a_2() {
                    @Override
                    public void a(ButtonParams params) {
                        params.f = 32;
                        params.g = 96;
                    }
                })
                .b(new com.mylhyl.circledialog.a.a_2() {
                    @Override
                    public void a(ButtonParams params) {
                        params.f = 32;
                        params.g = 96;
                    }
                })
                .a(0.8f)
                .b(getString(R.string.cancle), null)
                .a(getString(R.string.ok), SetActivityLogoutConfirmClickListener.create(this))
                .b();
    }

    /**
     * Opens the phone-binding screen with bindType 10002. It is package-visible, so other classes
     * in this package can call it.
     */
    final void bindPhoneFirst() {
        Bundle bundle = new Bundle();
        bundle.putInt("bindType", 10002);
        navigateTo(this, BindUserInfoActivity.class, bundle);
    }

    /**
     * Ends the session on this device: push alias first, then the realtime auth sign-out, then
     * local tokens, then the screen. The userInfo field is left unchanged, so the labels are
     * cleared here rather than reset to go_bind.
     */
    final void logout() {
        // 取消推送别名
        unbindPushAlias();
        // Signs the user out of WilddogAuth as well, so its auth state does not outlive the app's
        // own session.
        WilddogAuth.getInstance().signOut();
        // unbindPushAlias, called just above, reads the uid from
        // SessionUtils.getToken(), so it stays ahead of clearTokens.
        SessionUtils.clearTokens();
        com.sobot.chat.a_2.b(App.getContext());
        // The exit button is hidden and all five account labels are blanked, so the screen no
        // longer shows the previous user's details.
        exitAccount.setVisibility(View.GONE);
        wechatBindStatus.setText("");
        weiboBindStatus.setText("");
        qqBindStatus.setText("");
        userPhone.setText("");
        userEmail.setText("");
    }

    /**
     * Re-reads the cached user and repeats initViews' label logic, so the two must be kept in
     * step. Unlike initViews, it leaves the exit button's visibility as it is, and a null user
     * leaves the labels unchanged.
     */
    @Override
    public void onRefreshData(RefreshData resultData) {
        userInfo = SessionUtils.getUserInfo();
        if (userInfo != null) {
            userPhone.setText(TextUtils.isEmpty(userInfo.getMobilePhoneNumber()) ? getString(R.string.go_bind) : userInfo.getMobilePhoneNumber());
            userEmail.setText(TextUtils.isEmpty(userInfo.getEmail()) ? getString(R.string.go_bind) : userInfo.getEmail());

            if (userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("wechat") != null && userInfo.getSocialUsers().get("wechat").getSocialUserItems() != null && !userInfo.getSocialUsers().get("wechat").getSocialUserItems().isEmpty()) {
                wechatBindStatus.setText(userInfo.getSocialUsers().get("wechat").getSocialUserItems().get(0).getDisplayName());
            } else {
                wechatBindStatus.setText(getString(R.string.go_bind));
            }
            if (userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("qq") != null && userInfo.getSocialUsers().get("qq").getSocialUserItems() != null && !userInfo.getSocialUsers().get("qq").getSocialUserItems().isEmpty()) {
                qqBindStatus.setText(userInfo.getSocialUsers().get("qq").getSocialUserItems().get(0).getDisplayName());
            } else {
                qqBindStatus.setText(getString(R.string.go_bind));
            }
            if (userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("weibo") != null && userInfo.getSocialUsers().get("weibo").getSocialUserItems() != null && !userInfo.getSocialUsers().get("weibo").getSocialUserItems().isEmpty()) {
                weiboBindStatus.setText(userInfo.getSocialUsers().get("weibo").getSocialUserItems().get(0).getDisplayName());
            } else {
                weiboBindStatus.setText(getString(R.string.go_bind));
            }

        }
    }

    /**
     * Every row first needs a valid session token; without one the user is sent to LoginActivity,
     * whichever row was tapped.
     */
    @Override
    public void onClick(View v) {
        if (SessionUtils.isTokenValid()) {
            switch (v.getId()) {
                case R.id.user_bind_wechat:// 绑定微信
                    // A social link starts only when the user and its social-users map are both
                    // non-null; otherwise the tap does nothing, with no message. Any non-null
                    // entry for the provider's key counts as already bound, whatever its item list
                    // holds.
                    if (userInfo != null && Optional.fromNullable(userInfo.getSocialUsers()).isPresent()) {
                        if (userInfo.getSocialUsers().get("wechat") != null) {
                            ToastUtils.show("亲！微信已经绑定了");
                        } else {
                            // The HUD is shown before SSOUtil.revoke and the WeChat login. All
                            // three callbacks of CustomWXCallback dismiss it, and only onGetCode
                            // continues, by handing the one-time code to bindWechatCode for
                            // exchange.
                            progressHud.showWithStatus("正启动微信");
                            SSOUtil.revoke(this);
                            // 微信
                            CustomWeChatSSoProxy.login(this, new CustomWXCallback() {
                                @Override
                                public void onGetCode(String code) {
                                    if (progressHud != null && progressHud.isShowing()) {
                                        progressHud.dismiss();
                                    }
                                    bindWechatCode(code);
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    LogUtils.error("SetActivity", e.getMessage());
                                    if (progressHud != null && progressHud.isShowing()) {
                                        progressHud.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (progressHud != null && progressHud.isShowing()) {
                                        progressHud.dismiss();
                                    }
                                }
                            });
                        }
                    }

                    break;
                case R.id.user_bind_qq:// 绑定QQ
                    if (userInfo != null && Optional.fromNullable(userInfo.getSocialUsers()).isPresent()) {
                        if (userInfo.getSocialUsers().get("qq") != null) {
                            ToastUtils.show("亲！qq已经绑定了");
                        } else {
                            // The QQ login result does not come back here: it returns through
                            // onActivityResult to the shared qqListener field, which dismisses
                            // this HUD.
                            progressHud.showWithStatus("正启动QQ");
                            SSOUtil.revoke(this);
                            Tencent mTencent = QQSSOProxy.getTencentInstance(this);
                            mTencent.login(this, "all", qqListener);
                        }
                    }

                    break;
                case R.id.user_bind_weibo:// 绑定weibo
                    if (userInfo != null && Optional.fromNullable(userInfo.getSocialUsers()).isPresent()) {
                        if (userInfo.getSocialUsers().get("weibo") != null) {
                            ToastUtils.show("亲！微博已经绑定了");
                        } else {
                            // Weibo authorization finishes through onActivityResult calling
                            // authorizeCallBack, which then invokes this listener. On success, the
                            // bundle's access_token, refresh_token, uid and expires_in (parsed as
                            // a long, e.g. "7200" becomes 7200) become a SocialToken for
                            // bindSocialAccount.
                            progressHud.showWithStatus("正启动微博");
                            SSOUtil.revoke(this);
                            WeiboSSOProxy.getSsoHandler(this).authorize(new WeiboAuthListener() {
                                @Override
                                public void onComplete(Bundle bundle) {
                                    if (progressHud != null && progressHud.isShowing()) {
                                        progressHud.dismiss();
                                    }
                                    String token = bundle.getString("access_token");
                                    String refreshToken = bundle.getString("refresh_token");
                                    String expires_in = bundle.getString("expires_in");
                                    String openId = bundle.getString("uid");
                                    SocialToken socialToken = new SocialToken(openId, token, refreshToken, Long.parseLong(expires_in));
                                    bindSocialAccount("weibo", socialToken);
                                }

                                @Override
                                public void onWeiboException(WeiboException e) {

                                    LogUtils.error("SetActivity", e.getMessage());
                                    if (progressHud != null && progressHud.isShowing()) {
                                        progressHud.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (progressHud != null && progressHud.isShowing()) {
                                        progressHud.dismiss();
                                    }
                                }
                            });
                        }
                    }
                    break;
                // Email has no linking flow on this screen; the row only shows an informational
                // HUD message.
                case R.id.user_email_layout:
                    if (progressHud != null) {
                        progressHud.showInfoWithStatus((AppUtils.getString(R.string.email_tip)));
                    }
                    break;
                case R.id.user_alter_pwd:
                    onAlterPwdClick();
                    break;
                case R.id.user_phone_layout:
                    onBindPhoneClick();
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.show("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        }

    }


    /**
     * Both SDKs need the raw activity result. Every result is offered to the Weibo SSO handler
     * when one exists, while only request codes 11101 and 10102 are passed to Tencent, together
     * with qqListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (WeiboSSOProxy.getSsoHandler(this) != null) {
            WeiboSSOProxy.getSsoHandler(this).authorizeCallBack(requestCode, resultCode, data);
        }
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Listener shared by the QQ login call in onClick and by onActivityResult. It is a field
     * initialized at construction, so it exists before either can use it.
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
            String openId = null;
            try {
                // The QQ result is read as JSON: openid, access_token and a numeric expires_in. QQ
                // gives no refresh token here, so an empty string is passed. For example,
                // {"openid":"A","access_token":"T","expires_in":7776000} becomes
                // SocialToken("A","T","",7776000). A missing key ends in the catch, and nothing is
                // bound.
                JSONObject json = new JSONObject(o.toString());
                openId = json.getString("openid");
                String token = json.getString("access_token");
                String expires = json.getLong("expires_in") + "";
                SocialToken socialToken = new SocialToken(openId, token, "", Long.parseLong(expires));
                bindSocialAccount("qq", socialToken);
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {

            // Logs the QQ error as code#message#detail; the user sees only the HUD going away.
            LogUtils.error("qq #bind ", uiError.errorCode + "#" + uiError.errorMessage + "#" + uiError.errorDetail);
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }

        @Override
        public void onCancel() {

            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    };


    // 用微信code换取token后绑定
    private void bindWechatCode(String code) {

        ApiClient.getInstance(1).getService().getSocialToken("wechat", code)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<com.ixmedor.app.bean.SocialToken>() {
                    @Override
                    public void onResult(com.ixmedor.app.bean.SocialToken socialToken) {

                        // Two SocialToken classes meet here. The server response
                        // (com.ixmedor.app.bean.SocialToken) carries code and message. Only on
                        // code 0 is it copied into the com.social.bean.SocialToken that
                        // bindSocialAccount takes. Any other code shows the server message in the
                        // error HUD.
                        if (socialToken.getCode() == 0) {
                            SocialToken token = new SocialToken(socialToken.getIdentity(), socialToken.getAccess_token(), socialToken.getRefresh_token(), socialToken.getExpires_in());
                            bindSocialAccount("wechat", token);
                        } else {
                            progressHud.showErrorWithStatus(socialToken.getMessage());
                        }
                    }


                    // A transport failure is only logged; the HUD was already dismissed in
                    // onGetCode, so the user sees no message.
                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {

                        LogUtils.print((e.getCode() + e.getMessage()));
                    }
                });
    }

    /**
     * Sends the provider's user id and access token to link type ("wechat", "qq" or "weibo") to
     * the current session token. The refresh token and expiry held in token are not sent. A
     * ProgressDialog covers the call and is dismissed in onResult or onFailure.
     */
    private void bindSocialAccount(final String type, SocialToken token) {
        // Uses its own ProgressDialog rather than progressHud; it must be dismissed on both the
        // result and the failure path, or it stays on screen.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("绑定中...");
        dialog.show();
        // Only two fields go to the server: the provider-side user id (openId) and the access
        // token.
        HashMap<String, String> map = new HashMap<>();
        map.put("providerUserId", token.getOpenId());
        map.put("accessToken", token.getToken());

        RequestBody jsonBody = SessionUtils.buildJsonBodyFromMap(map);
        // The session token authenticates the request, and type selects the provider; the server
        // answers with the updated user, which carries its own code and message.
        ApiClient.getInstance(1).getService().bindSocial(SessionUtils.getToken(), type, jsonBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<UserInfo>() {
                    // Code 0 replaces the cached userInfo and persists it with saveUserInfo, so
                    // onRefreshData and later visits see the link. Only the label for the linked
                    // provider is updated, and it is updated only if the reply holds a non-empty
                    // item list for it.
                    @Override
                    public void onResult(UserInfo socialToken) {


                        dialog.dismiss();
                        LogUtils.info("QQ", "绑定成功成功了吗 code and message==  " + socialToken.getCode() + "::" + socialToken.getMessage());
                        if (socialToken.getCode() == 0) {
                            userInfo = socialToken;
                            SessionUtils.saveUserInfo(userInfo);
                            if ("wechat".equals(type)) {
                                ToastUtils.show("微信绑定成功");
                                if (userInfo != null && userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("wechat") != null && userInfo.getSocialUsers().get("wechat").getSocialUserItems() != null && !userInfo.getSocialUsers().get("wechat").getSocialUserItems().isEmpty()) {
                                    wechatBindStatus.setText(userInfo.getSocialUsers().get("wechat").getSocialUserItems().get(0).getDisplayName());
                                }
                            } else if ("qq".equals(type)) {
                                ToastUtils.show("QQ绑定成功");
                                if (userInfo != null && userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("qq") != null && userInfo.getSocialUsers().get("qq").getSocialUserItems() != null && !userInfo.getSocialUsers().get("qq").getSocialUserItems().isEmpty()) {
                                    qqBindStatus.setText(userInfo.getSocialUsers().get("qq").getSocialUserItems().get(0).getDisplayName());
                                }
                            } else if ("weibo".equals(type)) {
                                ToastUtils.show("微博绑定成功");
                                if (userInfo != null && userInfo.getSocialUsers() != null && userInfo.getSocialUsers().get("weibo") != null && userInfo.getSocialUsers().get("weibo").getSocialUserItems() != null && !userInfo.getSocialUsers().get("weibo").getSocialUserItems().isEmpty()) {
                                    weiboBindStatus.setText(userInfo.getSocialUsers().get("weibo").getSocialUserItems().get(0).getDisplayName());
                                }
                            }
                        } else if (socialToken.getCode() == 10222) {
                            ToastUtils.show("该账号已被其他账号绑定");
                            LogUtils.info("getCode", "10222 code and message==  " + socialToken.getCode() + "::" + socialToken.getMessage());
                        } else {
                            ToastUtils.show("绑定失败");
                        }


                    }

                    // Network or parsing failure: the dialog is dismissed and the user sees the
                    // generic failure message, while the code and message are only logged.
                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {

                        dialog.dismiss();
                        LogUtils.print(e.getMessage() + e.getCode());
                        ToastUtils.show("绑定失败");
                    }
                });

    }
}
