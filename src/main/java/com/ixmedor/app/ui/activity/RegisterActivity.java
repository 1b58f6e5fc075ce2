/*
 * Runs phone-number sign-up. It requests an SMS code on start and shows a 60-second countdown,
 * then checks the code, password and nickname as they are typed. Each check sets its own flag, and
 * the OK button is enabled only while all three flags are true; the nickname flag is set only by
 * the answer of a server availability check. Submitting sends the phone number, code, password and
 * nickname to the register service. On success a background thread stores the tokens and user
 * info, then posts a RegisterEvent that registerJump handles on the main thread to navigate away.
 * sendVerifyCode in initViews reads phoneNum, so it relies on handleIntent having set it first.
 */
package com.ixmedor.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jaeger.library.StatusBarUtil;
import com.tendcloud.tenddata.TDAccount;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.ExitStatus;
import com.ixmedor.app.bean.Token;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.SimulateActivity;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.CodeCountDownTimer;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.register_timer)
    TextView registerTimer;
    @BindView(R.id.input_verify_code)
    EditText inputVerifyCode;
    @BindView(R.id.register_input_password)
    EditText registerInputPassword;
    @BindView(R.id.register_input_nick_name)
    EditText registerInputNickName;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.password_eye)
    ImageView passwordEye;
    @BindView(R.id.password_tip)
    TextView passwordTip;
    @BindView(R.id.tx_nickname_clear)
    ImageView txNicknameClear;
    @BindView(R.id.nickname_tip)
    TextView nicknameTip;
    @BindView(R.id.verify_code_tip)
    TextView verifyCodeTip;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;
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

    /**
     * Used for short success and error messages. The blocking "please wait" dialog is the separate
     * progressDialog below.
     */
    private SVProgressHUD progressHud;
    /**
     * Created lazily in submitRegister and reused on later submits. registerJump dismisses it, and
     * is only reached after submitRegister has created it.
     */
    private ProgressDialog progressDialog;
    /**
     * Phone number from the "phoneNum" extra. It is both the SMS target and the "username" sent at
     * registration.
     */
    private String phoneNum;
    private CountDownTimer countDownTimer;
    /**
     * Validity flags for code, password and nickname. Every text or server callback recomputes
     * btnOk.setEnabled from all three, so the button reflects the latest of each.
     */
    boolean verifyCodeValid = false;
    boolean passwordValid = false;
    boolean nicknameValid = false;
    /**
     * From the "isFromAd" extra, default false. It chooses the destination after sign-up and is
     * passed on to the guess screens.
     */
    private boolean fromAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {

        StatusBarUtil.a(this, getResources().getColor(R.color.white));

        readFromAdFlag();

        barLeftTitle.setText("注册");

        progressHud = new SVProgressHUD(this);
        //发验证码
        sendVerifyCode();
        // 60000 ms with a tick every 1000 ms gives 60 ticks. registerTimer is handed to
        // CodeCountDownTimer, and onClick resends a code only while that view is enabled.
        countDownTimer = new CodeCountDownTimer(registerTimer, 60000L, 1000L);
        countDownTimer.start();
    }

    @Override
    protected void handleIntent(Intent data) {
        super.handleIntent(data);
        phoneNum = data.getStringExtra("phoneNum");
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(RegisterBackClickListener.create(this));
        registerTimer.setOnClickListener(this);
        passwordEye.setOnClickListener(this);
        txNicknameClear.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        RxTextView.afterTextChangeEvents(inputVerifyCode)
                .subscribe(RegisterTextChangeConsumer.create(this));
        inputVerifyCode.setOnFocusChangeListener(RegisterFocusChangeListener.create(this));
        RxTextView.afterTextChangeEvents(registerInputPassword)
                .subscribe(RegisterPasswordTextChangeConsumer.create(this));
        registerInputPassword.setOnFocusChangeListener(RegisterPasswordFocusChangeListener.create(this));
        RxTextView.afterTextChangeEvents(registerInputNickName)
                .subscribe(RegisterActivityTextChangeConsumer.create(this));
    }

    /**
     * After trimming, the code is valid only at exactly 4 characters. Traces: "123" or empty sets
     * false; "1234" sets true; "12345" matches neither branch and leaves the flag and tip as they
     * were.
     */
    final void onCodeTextChange(TextViewAfterTextChangeEvent event) {
        String code = event.editable().toString().trim();
        if (!TextUtils.isEmpty(code) && code.length() >= 4) {
            if (code.length() == 4) {
                verifyCodeValid = true;
                verifyCodeTip.setText("");
            }
        } else {
            verifyCodeValid = false;
            verifyCodeTip.setText("");
        }
        btnOk.setEnabled(verifyCodeValid && passwordValid && nicknameValid);
    }

    /**
     * The minimum-length tip shows only when focus leaves a field holding 1–3 characters. It is
     * cleared by the text handler, not here.
     */
    final void onCodeFocusChange(boolean hasFocus) {
        String code = inputVerifyCode.getText().toString().trim();
        if (!hasFocus && !TextUtils.isEmpty(code) && code.length() < 4) {
            verifyCodeTip.setText(R.string.tip_code_min_length);
        }
    }

    /**
     * Empty and short passwords clear the tip silently; the minimum-length tip appears only on
     * focus loss. From 6 characters on, the regex requires 6 to 20 characters, each a Latin
     * letter, a digit or one of the listed ASCII or full-width symbols. Traces: "abc123" passes;
     * "abc 123" fails because the inner space is not in the class; a 21-character password fails
     * and shows error_invalid_password.
     */
    final void onPasswordTextChange(TextViewAfterTextChangeEvent event) {
        String password = event.editable().toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordValid = false;
            passwordTip.setText("");
        } else if (password.length() < 6) {
            passwordValid = false;
            passwordTip.setText("");
        } else if (password.length() >= 6) {
            if (password.matches("^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\\\\\[\\\\\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]){6,20}$")) {
                passwordValid = true;
                passwordTip.setText("");
            } else {
                passwordValid = false;
                passwordTip.setText(R.string.error_invalid_password);
            }
        }
        // The eye toggle shows only while there is text. INVISIBLE keeps its layout space, so the
        // field does not shift.
        if (!TextUtils.isEmpty(password)) {
            passwordEye.setVisibility(View.VISIBLE);
        } else {
            passwordEye.setVisibility(View.INVISIBLE);
        }
        btnOk.setEnabled(verifyCodeValid && passwordValid && nicknameValid);
    }

    /**
     * On focus loss, a non-empty password under 6 characters gets the minimum-length tip.
     */
    final void onPasswordFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            String password = registerInputPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(password) && password.length() < 6) {
                passwordTip.setText(R.string.tip_password_min_length);
            }
        }
    }

    /**
     * Nicknames of 1–8 characters must match the pattern: CJK ideographs, letters, digits, '_' and
     * '-', with no leading or trailing '_' or '-' and never two of them in a row. Traces: "a_b"
     * passes, "_ab" and "a--b" fail. A passing name is not marked valid here; the flag waits for
     * the server answer below, and until then keeps its previous value.
     */
    final void onNicknameTextChange(TextViewAfterTextChangeEvent event) {
        String nickname = event.editable().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            nicknameValid = false;
            nicknameTip.setText("");
        } else if (nickname.length() <= 8) {
            if (nickname.matches("^(?=.{1,8}$)(?![_-])(?!.*[_-]{2})[\\u4e00-\\u9fa5_a-zA-Z0-9_-]+(?<![_-])$")) {
                // The subscription is tied to the activity lifecycle through bindToLifecycle. Each
                // keystroke that passes the pattern starts its own request, so answers can arrive
                // out of order.
                ApiClient.getInstance(1)
                        .getService()
                        .checkNickname(nickname)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ResultObserver<ExitStatus>() {
                            @Override
                            public void onResult(ExitStatus status) {
                                if (status.getCode() == 0 && nickname.equals(registerInputNickName.getText().toString().trim())) {
                                    // A true status means the nickname is taken. A nonzero code,
                                    // or an answer for text no longer in the field, leaves the flag.
                                    if (status.isStatus()) {
                                        nicknameValid = false;
                                        nicknameTip.setText(nickname + "昵称已被人使用");
                                    } else {
                                        nicknameValid = true;
                                        nicknameTip.setText("");
                                    }
                                    btnOk.setEnabled(verifyCodeValid && passwordValid && nicknameValid);
                                }
                            }

                            @Override
                            public void onFailure(com.ixmedor.app.bean.Exception e) {
                                // A failed request only logs, leaving nicknameValid and the tip
                                // unchanged.
                                LogUtils.error(e.getCode() + e.getMessage());
                            }
                        });
            } else {
                nicknameValid = false;
                nicknameTip.setText(R.string.error_invalid_nickname);
            }
        } else if (nickname.length() > 8) {
            nicknameValid = false;
            nicknameTip.setText(R.string.tip_nickname_max_length);
        }
        if (!TextUtils.isEmpty(nickname)) {
            txNicknameClear.setVisibility(View.VISIBLE);
        } else {
            txNicknameClear.setVisibility(View.INVISIBLE);
        }
        // While a server check is pending, this uses the nickname flag from before the edit.
        btnOk.setEnabled(verifyCodeValid && passwordValid && nicknameValid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_timer:
                // Clicks are acted on only while registerTimer is enabled. A click sends a new
                // code and restarts the same countdown.
                if (registerTimer.isEnabled()) {
                    sendVerifyCode();
                    countDownTimer.start();
                }
                break;
            case R.id.password_eye:
                // The check compares against the exact value set in the else branch, so clicks
                // alternate. Setting the input type resets the cursor, hence setSelection. The
                // trimmed length never exceeds the text length, so the index stays in range.
                if (registerInputPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    passwordEye.setImageResource(R.drawable.ic_eye_hide);
                    registerInputPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String pwdStr = registerInputPassword.getText().toString().trim();
                    registerInputPassword.setSelection(pwdStr.length());
                } else {
                    passwordEye.setImageResource(R.drawable.ic_eye_show);
                    registerInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    String pwdStr = registerInputPassword.getText().toString().trim();
                    registerInputPassword.setSelection(pwdStr.length());
                }
                break;
            case R.id.tx_nickname_clear:
                // The icon is visible only when the nickname is non-empty. Setting empty text also
                // fires the nickname text-change subscription.
                if (txNicknameClear.getVisibility() == View.VISIBLE) {
                    registerInputNickName.setText("");
                    nicknameTip.setText("");
                }
                break;
            case R.id.btn_ok:
                // The enabled check guards the submit, and the trimmed field values are what get
                // sent.
                if (btnOk.isEnabled()) {
                    submitRegister(inputVerifyCode.getText().toString().trim(), registerInputPassword.getText().toString().trim(), registerInputNickName.getText().toString().trim());
                }
                break;
        }
    }


    /**
     * Requests a code for phoneNum with the purpose "SIGNUP". Code 0 shows a success message; any
     * other code shows a failure message and logs. A transport failure only logs. The countdown
     * started by callers runs either way.
     */
    private void sendVerifyCode() {
        ApiClient.getInstance(1)
                .getService()
                .getVerifyCode(phoneNum, "SIGNUP")
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ResultObserver<BaseData>() {
                    @Override
                    public void onResult(BaseData baseData) {
                        if (baseData.getCode() == 0) {
                            progressHud.showSuccessWithStatus("验证码发送成功");
                        } else {
                            progressHud.showErrorWithStatus("验证码发送失败");
                            LogUtils.error(baseData.getMessage() + baseData.getCode());
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        LogUtils.error(e.getCode() + e.getMessage());
                    }
                });
    }

    /**
     * A null intent leaves fromAd at false.
     */
    private void readFromAdFlag() {
        if (getIntent() != null) {
            fromAd = getIntent().getBooleanExtra("isFromAd", false);
        }
    }

    /**
     * Posted from the background thread in submitRegister; ThreadMode.MAIN moves it to the UI
     * thread for the dialog and navigation. An action other than the two cases still shows success
     * and finishes, with no new screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerJump(RegisterEvent event) {
        progressHud.showSuccessWithStatus("注册成功");
        progressDialog.dismiss();
        switch (event.getAction()) {
            case "register-main":
                startActivity(new Intent(this, MainActivity.class));
                break;
            case "register-guess":
                jumpToGuess();
                break;
        }
        finish();
    }


    /**
     * Carries the navigation choice from the registration thread to registerJump. The only actions
     * posted in this class are "register-main" and "register-guess".
     */
    static class RegisterEvent {
        private String action;

        public RegisterEvent(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }

    /**
     * Market status 1 opens IndexGuessActivity. Any other value opens SimulateActivity with
     * fromPlayShares set to true. fromAd is forwarded in both cases.
     */
    private void jumpToGuess() {
        int marketStatus = SessionUtils.getMarketStatus("LoginActivity");
        Intent intent = new Intent();
        if (marketStatus == 1) {
            intent.setClass(RegisterActivity.this, IndexGuessActivity.class);
        } else {
            intent.putExtra("fromPlayShares", true);
            intent.setClass(RegisterActivity.this, SimulateActivity.class);
        }
        intent.putExtra("isFromAd", fromAd);
        startActivity(intent);
    }

    /**
     * The map is turned into a JSON body by SessionUtils. Only result code 0 leaves the dialog up,
     * until registerJump dismisses it. 10203 and 10201 dismiss it and show expired-code and
     * wrong-code messages. Any other code, or a transport failure, dismisses it and only logs,
     * with no message to the user.
     */
    private void submitRegister(String code, String password, String nickname) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog.setMessage("请稍后...");
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("username", phoneNum);
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("code", code);
        ApiClient.getInstance(1)
                .getService()
                .register(SessionUtils.buildJsonBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Token>() {
                    @Override
                    public void onResult(final Token token) {
                        if (token.getCode() == 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs off the main thread and reports back only through
                                    // EventBus. It saves both tokens before fetching user info. If
                                    // info is null, saveUserInfo and initServices are skipped and
                                    // the user always goes to the main screen, whatever fromAd
                                    // says.
                                    SessionUtils.reportAccount(token.getToken(), 2, TDAccount.AccountType.REGISTERED, phoneNum);
                                    SessionUtils.saveToken(token.getToken());
                                    SessionUtils.saveWilldogToken(token.getWilddogToken());
                                    UserInfo info = SessionUtils.fetchUserInfo();
                                    if (info != null) {
                                        SessionUtils.saveUserInfo(info);
                                        SessionUtils.initServices(RegisterActivity.this);
                                        if (fromAd) {
                                            EventBus.getDefault().post(new RegisterEvent("register-guess"));
                                        } else {
                                            EventBus.getDefault().post(new RegisterEvent("register-main"));
                                        }
                                    } else {
                                        EventBus.getDefault().post(new RegisterEvent("register-main"));
                                    }
                                }
                            }).start();

                        } else if (10203 == token.getCode()) {
                            progressDialog.dismiss();
                            progressHud.showErrorWithStatus("验证码失效");
                        } else if (10201 == token.getCode()) {
                            progressDialog.dismiss();
                            progressHud.showErrorWithStatus("验证码输入错误");
                        } else {
                            progressDialog.dismiss();
                            LogUtils.error(token.getMessage() + token.getCode());
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        progressDialog.dismiss();
                        LogUtils.error(e.getMessage() + e.getCode());
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the focused EditText, focus moves to the root layout and the
        // keyboard is hidden, then the touch is dispatched normally. Moving focus also fires the
        // focus-loss tips for the code and password.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus may be null, but isTouchOutsideEditText then returns false, so
            // v.getWindowToken is never called on null.
            if (isTouchOutsideEditText(v, ev)) {
                activityRegister.setFocusable(true);
                activityRegister.setFocusableInTouchMode(true);
                activityRegister.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //关闭软键盘，IBinder为键盘的token
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. The inequalities are strict, so edge pixels count as outside. Trace: a field at left
     * 40, top 300, size 600×100 is inside for 40<x<640 and 300<y<400, so a touch at y=400 counts
     * as outside. A null or non-EditText view returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isOutsideInput = false;
        if (v != null) {
            if (v instanceof EditText) {
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                if (event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom) {
                    // 保留焦点
                } else {
                    isOutsideInput = true;
                }
            }
        }
        return isOutsideInput;

    }
}
