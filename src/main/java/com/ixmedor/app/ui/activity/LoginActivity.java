/*
 * Drives a phone-and-password login screen that can also switch into a phone-number registration
 * entry and start QQ, Weibo or WeChat sign-in. Text watchers and focus listeners keep the
 * phoneValid and passwordValid flags and the tip views current, and the submit button is enabled
 * from those flags in login mode, or from a server check of the number in register mode. Password
 * and social logins both post the credentials to the API, then save the returned tokens and fetch
 * the user on a background thread. That thread posts a LoginEvent through EventBus, and loginJump
 * handles it on the main thread to open the next screen and finish.
 */
package com.ixmedor.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.social.SSOUtil;
import com.social.bean.SocialToken;
import com.social.sso.qq.QQSSOProxy;
import com.social.sso.wechat.CustomWXCallback;
import com.social.sso.wechat.CustomWeChatSSoProxy;
import com.social.sso.weibo.WeiboSSOProxy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tendcloud.tenddata.TDAccount;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.ExitStatus;
import com.ixmedor.app.bean.Token;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.SimulateActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.ToastUtils;
import com.ixmedor.app.wxapi.WXEntryActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper listener and consumer objects are built with create(this), and the package-private final
 * methods below are not called inside this class, so same-package classes can reach them.
 */
public class LoginActivity extends WXEntryActivity {
    /**
     * Created in onCreate before the listeners are bound; the three social listeners dismiss it on
     * every outcome.
     */
    SVProgressHUD progressHud;
    /**
     * True shows the login inputs and false shows the register input; switchMode flips it together
     * with the layout, and onSubmit branches on it.
     */
    private boolean loginMode = true;
    /**
     * Read once from the launching intent's "isFromAd" extra; after a successful login it picks
     * the post-login screen and is passed on to that screen.
     */
    private boolean fromAd;
    @BindView(R.id.login_activity)
    RelativeLayout loginActivity;
    @BindView(R.id.btn_func)
    Button btnFunc;
    /**
     * Holds the ButterKnife binding made in onCreate so onDestroy can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.login_num_clear)
    ImageView loginNumClear;
    @BindView(R.id.login_num_tip)
    TextView loginNumTip;
    @BindView(R.id.login_phone_num)
    EditText loginPhoneNum;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_password_eye)
    ImageView loginPasswordEye;
    @BindView(R.id.login_password_tip)
    TextView loginPasswordTip;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_input)
    LinearLayout loginInput;
    @BindView(R.id.register_num_clear)
    ImageView registerNumClear;
    @BindView(R.id.register_num_tip)
    TextView registerNumTip;
    @BindView(R.id.register_phone_num)
    EditText registerPhoneNum;
    @BindView(R.id.register_input)
    LinearLayout registerInput;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.social_layout)
    LinearLayout socialLayout;
    @BindView(R.id.wechat_door)
    ImageView wechatDoor;
    @BindView(R.id.qq_door)
    ImageView qqDoor;
    @BindView(R.id.weibo_door)
    ImageView weiboDoor;
    @BindView(R.id.register_agreement)
    TextView registerAgreement;
    @BindView(R.id.register_agreement_layout)
    LinearLayout registerAgreementLayout;
    /**
     * Created lazily by the first password or social login and then reused; loginJump dismisses it
     * after a successful login.
     */
    private ProgressDialog progressDialog;
    boolean phoneValid = false;   //手机号是否有效
    boolean passwordValid = false; //密码是否有效
    /**
     * Receives the QQ SDK result, both from the direct login call and from onActivityResult, where
     * Tencent.onActivityResultData forwards it.
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
            try {
                // The response is parsed as JSON; a missing "openid", "access_token" or
                // "expires_in" key throws JSONException, which is only printed, so no login
                // request is sent.
                JSONObject obj = new JSONObject(response.toString());
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                long expires = obj.getLong("expires_in");
                SocialToken socialToken = new SocialToken(openID, accessToken, "", expires);
                // QQ supplies no refresh token here, so an empty string is passed in its place.
                loginWithSocial("qq", socialToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (progressHud != null) progressHud.dismiss();
            LogUtils.error("qq #login " + uiError.errorCode + "#" + uiError.errorMessage + "#" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    };
    /**
     * WeChat returns only an authorization code, which loginWithWechatCode exchanges for a token
     * before the social login request.
     */
    private CustomWXCallback wechatListener = new CustomWXCallback() {
        @Override
        public void onGetCode(String content) {
            if (progressHud != null) progressHud.dismiss();
            loginWithWechatCode(content);
        }

        @Override
        public void onFailure(Exception e) {
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
            LogUtils.error(e.getMessage());
        }

        @Override
        public void onCancel() {
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    };
    WeiboAuthListener weiboListener = new WeiboAuthListener() {
        @Override
        public void onComplete(Bundle values) {
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
            // 从 Bundle 中解析 Token
            String token = values.getString("access_token");
            String refreshToken = values.getString("refresh_token");
            String expires_in = values.getString("expires_in");
            String openId = values.getString("uid");
            // expires_in arrives as a string; Long.parseLong throws NumberFormatException if it is
            // absent or not numeric, and then loginWithSocial is never reached.
            SocialToken socialToken = new SocialToken(openId, token, refreshToken, Long.parseLong(expires_in));
            loginWithSocial("weibo", socialToken);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Log.e("LoginActivity", e.getMessage());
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any login can start, so the LoginEvent posted from the worker threads
        // always has a subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
        registerAgreement.setText(Html.fromHtml(getResources().getString(R.string.register_agreement)));
        // The HUD is created before bindListeners so the social click handlers and callbacks never
        // see it null.
        progressHud = new SVProgressHUD(this);
        readIntentFlags();
        bindListeners();
    }

    private void readIntentFlags() {
        if (getIntent() != null) {
            // Defaults to false when the extra is absent, which sends a finished login to
            // MainActivity.
            fromAd = getIntent().getBooleanExtra("isFromAd", false);
        }
    }

    /**
     * 绑定监听器
     */
    protected void bindListeners() {
        loginRegister.setOnClickListener(LoginSwitchModeClickListener.create(this));
        btnFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
        loginNumClear.setOnClickListener(LoginClearPhoneClickListener.create(this));

        loginPasswordEye.setOnClickListener(LoginPasswordEyeClickListener.create(this));
        loginForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPWDActivity.class));
            }
        });
        registerNumClear.setOnClickListener(LoginClearRegisterPhoneClickListener.create(this));
        registerAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(LoginActivity.this, getString(R.string.user_agreement), getString(R.string.user_agreement_url));
            }
        });
        wechatDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HUD stays up until wechatListener reports a code, a failure or a cancel.
                progressHud.showWithStatus("正在启动微信", SVProgressHUD.SVProgressHUDMaskType.Black);
                SSOUtil.revoke(App.getContext());
                CustomWeChatSSoProxy.login(App.getContext(), wechatListener);
            }
        });
        qqDoor.setOnClickListener(LoginQQClickListener.create(this));
        weiboDoor.setOnClickListener(LoginWeiboClickListener.create(this));
        // Each field gets an after-text-change subscription that re-runs its validation, so
        // programmatic setText calls, such as those in switchMode and clearFieldIfVisible, also
        // update the flags and the button.
        RxTextView.afterTextChangeEvents(loginPhoneNum)
                .subscribe(LoginTextChangeConsumer.create(this));
        loginPhoneNum.setOnFocusChangeListener(LoginFocusChangeListener.create(this));
        RxTextView.afterTextChangeEvents(loginPassword)
                .subscribe(LoginPasswordTextChangeConsumer.create(this));
        loginPassword.setOnFocusChangeListener(LoginPasswordFocusChangeListener.create(this));
        RxTextView.afterTextChangeEvents(registerPhoneNum)
                .subscribe(LoginRegisterPhoneTextChangeConsumer.create(this));
    }

    final void loginWithQQ() {
        progressHud.showWithStatus("正在启动QQ", SVProgressHUD.SVProgressHUDMaskType.Black);
        SSOUtil.revoke(this);
        // The "all" scope request returns through qqListener, or through onActivityResult when the
        // SDK answers via an activity result.
        QQSSOProxy.getTencentInstance(this).login(this, "all", qqListener);
    }

    final void loginWithWeibo() {
        progressHud.showWithStatus("正在启动微博", SVProgressHUD.SVProgressHUDMaskType.Black);
        SSOUtil.revoke(this);
        // The Weibo SSO handler reports to weiboListener only after onActivityResult hands it the
        // result with authorizeCallBack.
        WeiboSSOProxy.getSsoHandler(this).authorize(weiboListener);
    }

    final void onPhoneTextChange(TextViewAfterTextChangeEvent event) {
        String phoneNum = event.editable().toString().trim();
        // Only an entry of exactly 11 characters is tested against the pattern; a longer entry
        // enters the outer branch but skips the test, so phoneValid and the tip keep their
        // previous values.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11) {
            if (phoneNum.length() == 11) {
                // The pattern needs 11 digits, starting with 1 and followed by one of the listed
                // second and third digit groups. For example, 13812345678 passes through the 3\d
                // group, while 14612345678 fails because only 5 or 7 may follow 4.
                if (phoneNum.matches("^(?=\\d{11}$)^1(?:3\\d|4[57]|5[^4\\D]|7[^249\\D]|8\\d)\\d{8}$")) {
                    phoneValid = true;
                    loginNumTip.setText("");
                } else {
                    phoneValid = false;
                    loginNumTip.setText(R.string.error_invalid_phone);
                }
            }
        } else {
            phoneValid = false;
            loginNumTip.setText("");
        }
        // The clear icon's visibility tracks whether the field has text, and clearFieldIfVisible
        // relies on that to decide whether to clear.
        if (!TextUtils.isEmpty(phoneNum)) {
            loginNumClear.setVisibility(View.VISIBLE);
        } else {
            loginNumClear.setVisibility(View.INVISIBLE);
        }
        // Login mode needs both flags, so a valid phone number alone leaves the button disabled
        // until the password also passes.
        btnFunc.setEnabled(phoneValid && passwordValid);
    }

    final void onPhoneFocusChange(boolean hasFocus) {
        String num = loginPhoneNum.getText().toString().trim();
        // The length tip is shown only when focus leaves a field holding 1 to 10 characters. For
        // example, leaving "1380" shows it, while an empty field shows nothing.
        if (!hasFocus && !TextUtils.isEmpty(num) && num.length() < 11) {
            loginNumTip.setText(R.string.tip_phone_min_length);
        }
    }

    /**
     * Follows the same flag, tip and icon pattern as onPhoneTextChange, but for passwordValid and
     * the eye icon.
     */
    final void onPasswordTextChange(TextViewAfterTextChangeEvent event) {
        String password = event.editable().toString().trim();
        // From 6 characters on, the text is checked against letters, digits and the listed
        // ASCII and full-width punctuation; the pattern takes 6 to 20 of them, so a longer
        // one is invalid.
        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
            if (password.length() >= 6) {
                if (password.matches("^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\\\\\[\\\\\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]){6,20}$")) {
                    passwordValid = true;
                    loginPasswordTip.setText("");
                } else {
                    passwordValid = false;
                    loginPasswordTip.setText(R.string.error_invalid_password);
                }
            }
        } else {
            loginPasswordTip.setText("");
            passwordValid = false;
        }
        if (!TextUtils.isEmpty(password)) {
            loginPasswordEye.setVisibility(View.VISIBLE);
        } else {
            loginPasswordEye.setVisibility(View.INVISIBLE);
        }
        btnFunc.setEnabled(phoneValid && passwordValid);
    }

    final void onPasswordFocusChange(boolean hasFocus) {
        String num = loginPassword.getText().toString().trim();
        // Mirrors onPhoneFocusChange with a minimum of 6 characters, so leaving "abc" shows the
        // password length tip.
        if (!hasFocus && !TextUtils.isEmpty(num) && num.length() < 6) {
            loginPasswordTip.setText(R.string.tip_password_min_length);
        }
    }

    /**
     * In register mode the button is driven only by this method and its server check; phoneValid
     * and passwordValid play no part here.
     */
    final void onRegisterPhoneTextChange(TextViewAfterTextChangeEvent event) {
        String phoneNum = event.editable().toString().trim();
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11) {
            if (phoneNum.length() == 11) {
                if (phoneNum.matches("^(?=\\d{11}$)^1(?:3\\d|4[57]|5[^4\\D]|7[^249\\D]|8\\d)\\d{8}$")) {
                    registerNumTip.setText("");
                    // 检查手机号是否已注册
                    ApiClient.getInstance(1).getService().checkPhone(phoneNum)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(bindToLifecycle())
                            .subscribe(new ResultObserver<ExitStatus>() {
                                @Override
                                public void onResult(ExitStatus status) {
                                    // The response is dropped if the field no longer holds the
                                    // number that was sent. For example, if 13800000000 is checked
                                    // and the user then edits the field, the old answer cannot set
                                    // the tip or the button for the new text.
                                    if (!phoneNum.equals(registerPhoneNum.getText().toString().trim())) {
                                        return;
                                    }
                                    // A zero code with status true means the number is already
                                    // registered and the button stays disabled; status false
                                    // enables it. Any non-zero code shows the server message and
                                    // disables the button.
                                    if (status.getCode() == 0) {
                                        if (status.isStatus()) {
                                            registerNumTip.setText(R.string.tip_phone_have_register);
                                            btnFunc.setEnabled(false);
                                        } else {
                                            registerNumTip.setText("");
                                            btnFunc.setEnabled(true);
                                        }
                                    } else {
                                        progressHud.showErrorWithStatus(status.getMessage());
                                        btnFunc.setEnabled(false);
                                    }
                                }

                                @Override
                                public void onFailure(com.ixmedor.app.bean.Exception e) {
                                    // A network failure is only logged, so the button keeps
                                    // whatever state it had before.
                                    LogUtils.error(e.getCode() + e.getMessage());
                                }
                            });
                } else {
                    registerNumTip.setText(R.string.error_invalid_phone);
                    btnFunc.setEnabled(false);
                }
            }
        } else {
            // An empty or short entry disables the button, so registration cannot start until the
            // number has passed both the pattern and the server check.
            registerNumTip.setText("");
            btnFunc.setEnabled(false);
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            registerNumClear.setVisibility(View.VISIBLE);
        } else {
            registerNumClear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the field only while its clear icon is visible, that is, while it has text. The
     * cleared text then fires the field's watcher, which hides the icon and resets the validity
     * flag.
     */
    final void clearFieldIfVisible(ImageView icon, EditText editText, TextView tipView) {
        if (icon.getVisibility() == View.VISIBLE) {
            editText.setText("");
            tipView.setText("");
        }
    }

    final void togglePasswordVisible() {
        String num = loginPassword.getText().toString().trim();
        // 144 equals TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, the value set in the else branch, so
        // this branch runs while the password is shown and hides it again.
        if (loginPassword.getInputType() == 144) {
            loginPasswordEye.setImageResource(R.drawable.ic_eye_hide);
            loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            loginPasswordEye.setImageResource(R.drawable.ic_eye_show);
            loginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the trimmed length,
        // which is the end of the text unless the text has leading or trailing spaces.
        loginPassword.setSelection(num.length());
    }

    /**
     * 登录或注册按钮
     */
    private void onSubmit() {
        // The isEnabled checks stop a submit while validation has not passed, since the button is
        // disabled in those states.
        if (loginMode) { // 登录按钮提交
            // 如果Button可用 则点击才能使用
            if (btnFunc.isEnabled()) {
                loginWithPassword(loginPhoneNum.getText().toString().trim(), loginPassword.getText().toString().trim());
            }
        } else { // 注册按钮提交
            String phoneNum = registerPhoneNum.getText().toString().trim();
            if (btnFunc.isEnabled()) {
                // 将输入的手机号传到 RegisterActivity
                Intent intent = new Intent(this, RegisterActivity.class);
                // RegisterActivity receives the checked number under the "phoneNum" extra.
                intent.putExtra("phoneNum", phoneNum);
                startActivity(intent);
            }
        }
    }

    /**
     * The current mode is read from the toggle label rather than from loginMode; each branch sets
     * the label to the other text, so repeated clicks alternate between the modes.
     */
    final void switchMode() {
        // 切换到登录模式
        if (loginRegister.getText().toString().equals("我要登录")) {
            loginMode = true;
            // Clearing the password fires its watcher, which hides the eye icon and clears the
            // tip; the flags are also reset directly so the button starts out disabled.
            loginPassword.setText("");
            phoneValid = false;
            passwordValid = false;
            btnFunc.setEnabled(false);
            loginInput.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
            registerInput.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
            loginInput.setVisibility(View.VISIBLE);

            registerInput.setVisibility(View.GONE);
            btnFunc.setText("登录");
            loginRegister.setText("我要注册");
            loginForgetPassword.setVisibility(View.VISIBLE);
            registerAgreementLayout.setVisibility(View.GONE);
            socialLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
            socialLayout.setVisibility(View.VISIBLE);

        } else {
            loginMode = false;
            // Clearing the register number fires onRegisterPhoneTextChange, which clears the tip,
            // hides the clear icon and disables the button.
            registerPhoneNum.setText("");
            btnFunc.setEnabled(false);
            loginInput.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
            registerInput.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));

            loginInput.setVisibility(View.GONE);
            registerInput.setVisibility(View.VISIBLE);
            btnFunc.setText("注册");
            loginRegister.setText("我要登录");
            loginForgetPassword.setVisibility(View.GONE);
            registerAgreementLayout.setVisibility(View.VISIBLE);
            socialLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_out));
            socialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 通过登录名称和密码获取Token信息
     */
    private void loginWithPassword(String username, String password) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("登录中...");
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        ApiClient.getInstance(1).getService().login(SessionUtils.buildJsonBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Token>() {
                    @Override
                    public void onResult(Token result) {
                        // On any non-zero code the dialog is dismissed right away. On success it
                        // stays up until loginJump dismisses it after navigation is decided.
                        if (result.getCode() != 0) progressDialog.dismiss();
                        if (result.getCode() == 0) {
                            // The token saves and the user fetch run on a new thread; its result
                            // comes back to the main thread only through the EventBus post that
                            // loginJump receives.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SessionUtils.reportAccount(result.getToken(), 1, TDAccount.AccountType.REGISTERED, username);
                                    SessionUtils.saveToken(result.getToken());
                                    SessionUtils.saveWilldogToken(result.getWilddogToken());
                                    UserInfo user = SessionUtils.fetchUserInfo();
                                    if (user != null) {
                                        SessionUtils.saveUserInfo(user);
                                        SessionUtils.initServices(LoginActivity.this);
                                        // A fetched user plus fromAd leads to the post-login
                                        // market screen. If the fetch returns null, the thread
                                        // still posts "login-main", so the login always ends on
                                        // MainActivity in that case.
                                        if (fromAd) {
                                            EventBus.getDefault().post(new LoginEvent("login-guess"));
                                        } else {
                                            EventBus.getDefault().post(new LoginEvent("login-main"));
                                        }
                                    } else {
                                        EventBus.getDefault().post(new LoginEvent("login-main"));
                                    }
                                }
                            }).start();
                        } else if (10001 == result.getCode()) {
                            // Only codes 10001 and 10210 show a message; any other non-zero code
                            // just closes the dialog.
                            ToastUtils.show("密码错误");
                        } else if (10210 == result.getCode()) {
                            ToastUtils.show("用户不存在");
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        // A transport or parsing failure closes the dialog and only logs the
                        // error, with no message shown to the user.
                        progressDialog.dismiss();
                        LogUtils.error(e.getCode() + e.getMessage());
                    }
                });
    }

    /**
     * 接收 loginjump通信，发送经由EventBus载着消息的eventType字段跳转到对应的activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginJump(LoginEvent event) {
        ToastUtils.show("登陆成功");
        // Only the two login methods post LoginEvent, and both create progressDialog before
        // sending their request, so it exists here.
        progressDialog.dismiss();
        // Any other event name matches no case and only finishes the activity without starting a
        // new one.
        switch (event.getEventName()) {
            case "login-main":
                startActivity(new Intent(this, MainActivity.class));
                break;
            case "login-guess":
                startPostLoginActivity();
                break;
        }
        finish();
    }

    /**
     * 根据当前交易状态启动竞猜主页或者模拟交易主页
     */
    private void startPostLoginActivity() {
        // Only a market status of 1 opens IndexGuessActivity; any other value opens
        // SimulateActivity with "fromPlayShares" set.
        int value = SessionUtils.getMarketStatus("LoginActivity");
        Intent intent = new Intent();
        if (value == 1) {
            intent.setClass(this, IndexGuessActivity.class);
        } else {
            intent.putExtra("fromPlayShares", true);
            intent.setClass(this, SimulateActivity.class);
        }
        // Both targets receive the same "isFromAd" flag this activity was started with.
        intent.putExtra("isFromAd", fromAd);
        startActivity(intent);
    }

    /**
     * Carries the destination name from the worker threads to loginJump; the two names used are
     * "login-main" and "login-guess".
     */
    static class LoginEvent {
        private String eventName;

        public LoginEvent(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

    /**
     * 启动 qq / weibo / wechat 登陆
     */
    private void loginWithSocial(String provider, SocialToken socialToken) {
        // Shares progressDialog with loginWithPassword. Only the provider's open ID and access
        // token are sent; the refresh token and expiry in socialToken are not used.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("登录中...");
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("providerUserId", socialToken.getOpenId());
        params.put("accessToken", socialToken.getToken());
        ApiClient.getInstance(1).getService().socialLogin(provider, SessionUtils.buildJsonBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Token>() {
                    @Override
                    public void onResult(Token result) {
                        if (result.getCode() == 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SessionUtils.saveToken(result.getToken());
                                    SessionUtils.saveWilldogToken(result.getWilddogToken());
                                    UserInfo user = SessionUtils.fetchUserInfo();
                                    if (user != null) {
                                        // The account type follows the provider string, for
                                        // example "qq" maps to QQ. Any other provider keeps
                                        // REGISTERED, and the account is reported only when a user
                                        // was fetched, whereas password login reports before the
                                        // fetch.
                                        TDAccount.AccountType acountType = TDAccount.AccountType.REGISTERED;
                                        if ("wechat".equals(provider))
                                            acountType = TDAccount.AccountType.WEIXIN;
                                        else if ("qq".equals(provider))
                                            acountType = TDAccount.AccountType.QQ;
                                        else if ("weibo".equals(provider))
                                            acountType = TDAccount.AccountType.SINA_WEIBO;
                                        SessionUtils.reportAccount(result.getToken(), 1, acountType, socialToken.getOpenId());
                                        SessionUtils.saveUserInfo(user);
                                        SessionUtils.initServices(LoginActivity.this);
                                        if (fromAd) {
                                            EventBus.getDefault().post(new LoginEvent("login-guess"));
                                        } else {
                                            EventBus.getDefault().post(new LoginEvent("login-main"));
                                        }
                                    } else {
                                        EventBus.getDefault().post(new LoginEvent("login-main"));
                                    }
                                }
                            }).start();

                        } else {
                            // A non-zero code closes the dialog right away; success leaves it for
                            // loginJump.
                            progressDialog.dismiss();
                            ToastUtils.show("result.getMessage()");
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        progressDialog.dismiss();
                        LogUtils.error(e.getCode() + e.getMessage());
                    }
                });
    }

    /**
     * 使用微信Code换取第三方登录Token
     */
    private void loginWithWechatCode(String code) {
        // The WeChat code is exchanged for an open ID and access token. On success they go to
        // loginWithSocial; a non-zero code or failure only ends here, with the HUD already
        // dismissed in onGetCode.
        ApiClient.getInstance(1).getService().getSocialToken("wechat", code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver<com.ixmedor.app.bean.SocialToken>() {
                    @Override
                    public void onResult(com.ixmedor.app.bean.SocialToken result) {
                        if (result.getCode() == 0) {
                            // The server's identity field serves as the open ID that
                            // loginWithSocial sends as providerUserId.
                            SocialToken socialToken = new SocialToken(result.getIdentity(), result.getAccess_token(), result.getRefresh_token(), result.getExpires_in().longValue());
                            loginWithSocial("wechat", socialToken);
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        LogUtils.error(e.getCode() + e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Weibo and QQ SDKs return their results through this callback; without the forwarding
        // below, their listeners would not be called after an SSO round trip through another app.
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (WeiboSSOProxy.getSsoHandler(this) != null) {
            WeiboSSOProxy.getSsoHandler(this).authorizeCallBack(requestCode, resultCode, data);
        }
        // Only these two request codes are passed to the Tencent SDK, so unrelated activity
        // results never reach qqListener.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * 如果dispatchTouchEvent()方法中，返回的不是super的结果，子控件获取不到点击、长按、触摸等事件。
     * 当然，你在其它的地方重写了以上三个方法，就要另当别论了。
     * 如果dispatchTouchEvent()只拦截ACTION_DOWN事件,并返回return false，将后续的move/up事件进行拦截，
     * 点击事件也不会触发，因为需要从down-move-up，事件序列都存在才会触发。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch, a tap outside the focused EditText moves focus to the root layout and
        // hides the keyboard. The touch is still dispatched normally, so the tapped view also gets
        // the click.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                loginActivity.setFocusable(true);
                loginActivity.setFocusableInTouchMode(true);
                loginActivity.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // Activity.dispatchTouchEvent also calls onUserInteraction before dispatching, which
            // is why it is used for the down event.
            return super.dispatchTouchEvent(ev);
        } else {
            // Later events in the gesture go straight to the window and then to onTouchEvent, the
            // same order Activity uses but without calling onUserInteraction.
            if (getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Tests the coordinates of the MotionEvent against the focused EditText.
     * Returns true when the focused view is an EditText and the touch falls outside its bounds.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText returns false, so
        // dispatchTouchEvent keeps focus and the keyboard unchanged.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //Gets the input box in the position on the window
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive, so a tap exactly on an edge counts as outside. For
            // example, with left 40 and width 200, x 40 and x 240 both hide the keyboard.
            if ((event.getX() > left && event.getX() < right)
                    && (event.getY() > top && event.getY() < bottom)) {
                // Click within the EditText keeps the focus, so the keyboard stays open
                return false;
            } else//Click outside the EditText, so the keyboard gets hidden
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unregistering stops later LoginEvent deliveries to this finished activity, including a
        // post from a worker thread that was still running.
        EventBus.getDefault().unregister(this);
    }
}
