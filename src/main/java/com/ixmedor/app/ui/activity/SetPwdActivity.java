/*
 * Password reset screen: it reads a phone number from the launching intent and requests a
 * verification code as soon as the views are ready. The user then enters the code and a new
 * password. Text-change streams on both inputs recompute two validity flags, and the confirm
 * button is enabled only when both are true; losing focus shows minimum-length tips. Tapping the
 * timer view requests a new code and restarts the 60-second countdown. Confirm posts the phone,
 * code and password to the server and opens the login screen one second after a successful reply.
 */
package com.ixmedor.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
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
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.Exception;
import com.ixmedor.app.common.ErrorCode;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.CodeCountDownTimer;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import java.util.HashMap;

public class SetPwdActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.pwd_set_timer)
    TextView pwdSetTimer;
    @BindView(R.id.pwd_code_tip)
    TextView pwdCodeTip;
    @BindView(R.id.pwd_input_code)
    EditText pwdInputCode;
    @BindView(R.id.pwd_eye)
    ImageView pwdEye;
    @BindView(R.id.pwd_tip)
    TextView pwdTip;
    @BindView(R.id.funOk)
    Button funOk;
    @BindView(R.id.pwd_input_password)
    EditText pwdInputpassword;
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
     * Used both as the number the code is sent to and as the username on reset. It is null when
     * the launching intent carries no "phoneNum" extra.
     */
    private String phoneNum;
    /**
     * Created once in initViews and restarted on every resend, so a single countdown drives the
     * timer view.
     */
    private CountDownTimer countDownTimer;
    SVProgressHUD progressHud;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        phoneNum = intent.getStringExtra("phoneNum");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white));
        barLeftTitle.setText("重置密码");
        progressHud = new SVProgressHUD(this);
        // A code is requested as soon as the screen opens, and the countdown starts at the same
        // moment: 60000 ms with 1000 ms ticks gives 60 ticks.
        requestVerifyCode();
        countDownTimer = new CodeCountDownTimer(pwdSetTimer, 60000, 1000);
        countDownTimer.start();
    }

    private void requestVerifyCode(){
        // Asks the server to send a code of type PASSWORD_RESET. A reply code of 0 shows the sent
        // notice and any other code shows the failure notice. Transport errors are only logged, so
        // the user sees no message in that case.
        ApiClient.getInstance(1)
                .getService()
                .getVerifyCode(phoneNum, "PASSWORD_RESET")
                .compose(RxSchedulers.<BaseData>applySchedulers())
                .compose(this.<BaseData>bindToLifecycle())
                .subscribe(new ResultObserver<BaseData>() {
                    @Override
                    public void onResult(BaseData baseData) {
                        if (baseData.getCode() == 0) {
                            progressHud.showInfoWithStatus("验证码发送成功");
                        } else {
                            progressHud.showInfoWithStatus("验证码发送失败");
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        LogUtils.log(exception.getCode() + exception.getMessage());
                    }
                });
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(SetPwdBackClickListener.create(this));
        funOk.setOnClickListener(this);
        pwdEye.setOnClickListener(this);
        pwdSetTimer.setOnClickListener(this);

        // Text events from both inputs feed the validation handlers below, and focus listeners add
        // the length tips. Together these set the flags that decide whether funOk is enabled.
        RxTextView.afterTextChangeEvents(pwdInputCode)
                .subscribe(SetPwdCodeTextChangeConsumer.create(this));
        pwdInputCode.setOnFocusChangeListener(SetPwdCodeFocusChangeListener.create(this));
        pwdInputpassword.setOnFocusChangeListener(SetPwdPasswordFocusChangeListener.create(this));
        RxTextView.afterTextChangeEvents(pwdInputpassword)
                .subscribe(SetPwdPasswordTextChangeConsumer.create(this));

    }

    /**
     * Recomputes codeValid from the trimmed code: empty or shorter than 4 is invalid, and exactly
     * 4 is valid. For example, "12" disables confirm, while "1234" enables it if the password is
     * also valid. These branches clear the tip, so a length error appears only on focus loss.
     */
    final void onCodeTextChange(TextViewAfterTextChangeEvent event) {
        String code = event.editable().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeValid = false;
            pwdCodeTip.setText("");
        } else if (code.length() < 4) {
            codeValid = false;
            pwdCodeTip.setText("");
        } else if (code.length() == 4) {
            codeValid = true;
            pwdCodeTip.setText("");
        }
        funOk.setEnabled(codeValid && passwordValid);
    }

    /**
     * Acts only on losing focus, and only for a non-empty code shorter than 4 characters; an empty
     * field shows no tip.
     */
    final void onCodeFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            String code = pwdInputCode.getText().toString().trim();
            if (!TextUtils.isEmpty(code) && code.length() < 4) {
                pwdCodeTip.setText(R.string.tip_code_min_length);
            }
        }
    }

    /**
     * Same rule as for the code, but with a password minimum of 6 characters.
     */
    final void onPasswordFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            String password = pwdInputpassword.getText().toString().trim();
            if (!TextUtils.isEmpty(password) && password.length() < 6) {
                pwdTip.setText(R.string.tip_password_min_length);
            }
        }
    }

    /**
     * Recomputes passwordValid. Under 6 characters is invalid, with no message while typing. From
     * 6 on, the whole trimmed string must match the pattern, so 21 characters, or any character
     * outside the set, shows the invalid-password tip.
     */
    final void onPasswordTextChange(TextViewAfterTextChangeEvent event) {
        String password = event.editable().toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordValid = false;
            pwdTip.setText("");
        } else if (password.length() < 6) {
            passwordValid = false;
            pwdTip.setText("");
        } else if (password.length() >= 6) {
            // 6 to 20 letters, digits or punctuation marks
            if (password.matches("^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\\\\\[\\\\\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]){6,20}$")) {
                passwordValid = true;
                pwdTip.setText("");
            } else {
                passwordValid = false;
                pwdTip.setText(R.string.error_invalid_password);
            }
        }
        // The eye icon appears only while there is text. INVISIBLE keeps its space in the layout,
        // so nearby views do not shift.
        if (!TextUtils.isEmpty(password)) {
            pwdEye.setVisibility(View.VISIBLE);
        } else {
            pwdEye.setVisibility(View.INVISIBLE);
        }
        funOk.setEnabled(codeValid && passwordValid);
    }

    /**
     * Finishing after starting login keeps the reset form from reappearing on back.
     */
    final void openLogin() {
        startActivity(new Intent(SetPwdActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwd_eye:
                // Compares against the exact value the else branch sets. A field still carrying
                // its layout input type therefore counts as hidden, and the first tap reveals it.
                if (pwdInputpassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {//密码显示状态
                    pwdEye.setImageResource(R.drawable.ic_eye_hide);
                    pwdInputpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String pswText = pwdInputpassword.getText().toString().trim();
                    // Puts the caret at the end after the input type changes. The trimmed length
                    // never exceeds the text length, so the index stays in range.
                    pwdInputpassword.setSelection(pswText.length());
                } else {//密码隐藏状态
                    pwdEye.setImageResource(R.drawable.ic_eye_show);
                    pwdInputpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    String pswText = pwdInputpassword.getText().toString().trim();
                    pwdInputpassword.setSelection(pswText.length());
                }
                break;
            case R.id.pwd_set_timer:
                // Resends only while the timer view is enabled, and restarts the existing
                // countdown instead of creating a new one.
                if (pwdSetTimer.isEnabled()) {
                    requestVerifyCode();
                    countDownTimer.start();
                }
                break;
            case R.id.funOk:
                // The code and password are trimmed the same way the text handlers validated them,
                // so the submitted values match what enabled the button.
                if (funOk.isEnabled()) {
                    resetPassword(phoneNum, pwdInputCode.getText().toString().trim(), pwdInputpassword.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Both start false, so confirm stays disabled until each input has passed its own text-change
     * check.
     */
    boolean codeValid = false;
    boolean passwordValid = false;

    private void resetPassword(String phone, String code, String password){
        // Shown for the length of the request; both callbacks dismiss it, on success and on
        // failure alike.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍后...");
        progressDialog.show();

        // The keys username, code and password become the JSON body built by SessionUtils.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("code", code);
        params.put("password", password);

        ApiClient.getInstance(1)
                .getService()
                .submitPasswordReset(SessionUtils.buildJsonBodyFromMap(params))
                .compose(RxSchedulers.<BaseData>applySchedulers())
                .compose(this.<BaseData>bindToLifecycle())
                .subscribe(new ResultObserver<BaseData>() {
                    @Override
                    public void onResult(BaseData baseData) {
                        progressDialog.dismiss();
                        if (baseData.getCode() == 0) {
                            progressHud.showSuccessWithStatus("密码重置成功");
                            // The one-second delay lets the success notice show before openLogin
                            // replaces the screen.
                            new Handler().postDelayed(SetPwdOpenLoginRunnable.create(SetPwdActivity.this), 1000);
                        } else {
                            // A non-zero reply code is passed, with the server's message and the
                            // HUD, to ErrorCode.showError.
                            ErrorCode.showError(baseData.getCode(), baseData.getMessage(),progressHud);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        progressDialog.dismiss();
                        LogUtils.log(exception.getCode() + exception.getMessage());
                    }
                });
    }
}
