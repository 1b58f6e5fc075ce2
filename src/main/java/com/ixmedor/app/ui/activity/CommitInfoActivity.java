/*
 * Drives the last step of phone binding or registration. It reads a phone number and a mode from
 * the launching intent, requests a verification code as soon as the views are set up, and starts a
 * 60-second countdown on the resend label. Two text-change subscribers keep codeValid and
 * passwordValid current, and the submit button is enabled only while both hold; focus listeners
 * add a length hint when a field is left too short. Submitting posts phone, password and code,
 * stores the returned user and broadcasts a refresh. A touch outside the focused input moves focus
 * to the root layout and hides the keyboard.
 */
package com.ixmedor.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.common.ErrorCode;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.CodeCountDownTimer;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CommitInfoActivity extends BaseActivity {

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
    @BindView(R.id.bind_phone_timer)
    TextView bindPhoneTimer;
    @BindView(R.id.bind_code_tip)
    TextView bindCodeTip;
    @BindView(R.id.bind_code)
    EditText bindCode;
    @BindView(R.id.bind_pwd_eye)
    ImageView bindPwdEye;
    @BindView(R.id.bind_pwd_tip)
    TextView bindPwdTip;
    @BindView(R.id.bind_ok)
    Button bindOk;
    @BindView(R.id.bind_input_password)
    EditText bindInputPassword;
    @BindView(R.id.activity_commit_phone)
    LinearLayout activityCommitPhone;
    /**
     * Mode read from the intent extra "bindType", defaulting to 0. 10001 selects the bind-phone
     * title and success text, 10002 the registration ones, and any other value sets neither.
     */
    int bindType;
    /**
     * One countdown serves both the initial send and every resend; resendVerifyCode restarts this
     * same instance instead of making a new one.
     */
    CountDownTimer countDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_phone;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Both values are set only here. phoneNumber becomes the username in submitBind and the
        // target of sendVerifyCode.
        bindType=intent.getIntExtra("bindType",0);
        phoneNumber=intent.getStringExtra("phone");
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this,getResources().getColor(R.color.white));
        if(bindType==10001){
            barLeftTitle.setText("绑定手机");
        }else if(bindType==10002){
            barLeftTitle.setText("注册");
        }
        // The HUD must exist before sendVerifyCode runs, because that request's result callback
        // shows its status on hud.
        hud=new SVProgressHUD(this);
        sendVerifyCode();
        // A total of 60*1000 ms with a 1000 ms tick gives sixty one-second ticks, rendered into
        // bindPhoneTimer.
        countDownTimer=new CodeCountDownTimer(bindPhoneTimer,60*1000,1000);
        countDownTimer.start();
    }
    /**
     * Phone number from the intent; submitBind does nothing while it is null or empty.
     */
    private String phoneNumber;
    @Override
    protected void initListeners() {
        barBack.setOnClickListener(CommitInfoBackClickListener.create(this));
        bindPhoneTimer.setOnClickListener(CommitInfoResendCodeClickListener.create(this));
        //提交修改
        bindOk.setOnClickListener(CommitInfoSubmitClickListener.create(this));
        //密码显隐
        bindPwdEye.setOnClickListener(CommitInfoPasswordEyeClickListener.create(this));

        //校验码的校验
        RxTextView.afterTextChangeEvents(bindCode).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            // Tip for the code field. In this subscriber it is only ever set to the empty string,
            // so any edit clears a hint left by onCodeFocusChange.
            String lastTip = "";

            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                handleCodeChange(textViewAfterTextChangeEvent);
            }

            public void handleCodeChange(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                String code = textViewAfterTextChangeEvent.editable().toString().trim();
                // After trimming, fewer than four characters (including empty) marks the code
                // invalid, and exactly four, e.g. "1234", marks it valid.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    lastTip = "";
                    codeValid = false;
                } else{
                    if(code.length()==4) {
                        lastTip = "";
                        codeValid = true;
                    }
                }
                bindCodeTip.setText(lastTip);
                // Both subscribers end with the same check, so the button reflects both flags
                // after whichever field changed last. For example, a valid four-character code
                // with a five-character password leaves it disabled.
                if (codeValid && passwordValid) {
                    bindOk.setEnabled(true);
                } else {
                    bindOk.setEnabled(false);
                }
            }
        });
        bindCode.setOnFocusChangeListener(CommitInfoCodeFocusChangeListener.create(this));

        //密码正则校验
        RxTextView.afterTextChangeEvents(bindInputPassword).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            // Error hint for the password field. It holds the invalid-password string only while a
            // password of six or more characters fails the pattern.
            String lastTip = "";

            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                handlePasswordChange(textViewAfterTextChangeEvent);
            }

            public void handlePasswordChange(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                String pwd = textViewAfterTextChangeEvent.editable().toString().trim();
                // Below six characters the flag is cleared and the hint emptied without an error.
                // From six characters on, the pattern decides, and its {6,20} quantifier rejects
                // anything longer than 20 characters.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    lastTip = "";
                    passwordValid = false;
                } else {
                    if (pwd.length() >= 6) {
                        // The pattern accepts 6 to 20 characters, each drawn from the bracketed
                        // set of letters, digits and punctuation; any character outside that set
                        // makes the match fail.
                        String regex = "^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\\\\\[\\\\\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]){6,20}$";
                        if (!pwd.matches(regex)) {
                            lastTip = getString(R.string.error_invalid_password);
                            passwordValid = false;
                        } else{
                            lastTip = "";
                            passwordValid = true;
                        }
                    }

                }
                bindPwdTip.setText(lastTip);
                if (codeValid && passwordValid) {
                    bindOk.setEnabled(true);
                } else {
                    bindOk.setEnabled(false);
                }
            }
        });
        bindInputPassword.setOnFocusChangeListener(CommitInfoPasswordFocusChangeListener.create(this));
    }

    /**
     * A resend happens only while the timer label is enabled, so that view's enabled state decides
     * whether a tap sends a code and restarts countDownTimer.
     */
    final void resendVerifyCode() {
        //发送验证码
        if (bindPhoneTimer.isEnabled()) {
            sendVerifyCode();
            countDownTimer.start();
        }
    }

    /**
     * On leaving the code field with one to three characters, this shows the minimum-length tip.
     * An empty field, or a field that still has focus, gets no tip, and the next edit clears it
     * again.
     */
    final void onCodeFocusChange(boolean focused) {
        // 失去焦点时提示验证码长度不足
        String code = bindCode.getText().toString().trim();
        if (!focused && !TextUtils.isEmpty(code) && code.length() < 4) {
            bindCodeTip.setText(getString(R.string.tip_code_min_length));
        }
    }

    /**
     * On leaving the password field with one to five characters, this shows the minimum-length
     * tip. The next edit under six characters resets the tip to empty.
     */
    final void onPasswordFocusChange(boolean focused) {
        // 失去焦点时提示密码长度不足
        String pwd = bindInputPassword.getText().toString().trim();
        if (!focused && !TextUtils.isEmpty(pwd) && pwd.length() < 6) {
            bindPwdTip.setText(getString(R.string.tip_password_min_length));
        }
    }

    /**
     * Flags written by the two text-change subscribers. Both start false, so an edit to one field
     * can enable the button only once the other field has also passed its check.
     */
    private boolean codeValid = false;
    private boolean passwordValid= false;
    /**
     * Single HUD for all status messages, created in initViews.
     */
    SVProgressHUD hud;
    /**
     * Submits only when bindOk is enabled and a phone number is present. The progress dialog is
     * dismissed on every outcome, whether a result or a failure.
     */
    final void submitBind(){
        if(bindOk.isEnabled() && !TextUtils.isEmpty(phoneNumber)) {
            //提交
            final ProgressDialog dialog=new ProgressDialog(this);
            dialog.setMessage("请稍后...");
            dialog.show();
            HashMap<String,String> params=new HashMap<>();
            params.put("username",phoneNumber);
            params.put("password",bindInputPassword.getText().toString().trim());
            params.put("code",bindCode.getText().toString().trim());
            // The map is turned into a JSON body and sent along with the stored session token.
            ApiClient.getInstance(1).getService().bindPhone(SessionUtils.getToken(), SessionUtils.buildJsonBodyFromMap(params))
                    .compose(RxSchedulers.<UserInfo>applySchedulers()).compose(this.<UserInfo>bindToLifecycle()).subscribe(new ResultObserver<UserInfo>() {
                @Override
                public void onResult(UserInfo userInfo) {
                    dialog.dismiss();
                    // A code of 0 means success. Any other code goes to ErrorCode.showError with
                    // the server message, and the screen stays open.
                    if(userInfo.getCode()==0){
                        //提示成功
                        if (bindType == 10001){
                            hud.showSuccessWithStatus("手机绑定成功");
                        }else if(bindType==10002){
                            hud.showSuccessWithStatus("注册成功");
                        }
                        // The user info is saved before RefreshData is posted, so subscribers
                        // reacting to the event can read the new session.
                        SessionUtils.saveUserInfo(userInfo);
                        EventBus.getDefault().post(new RefreshData());
                        // Closing waits 500 ms, so the success message is visible before the
                        // screen goes away.
                        //关闭手机绑定的界面
                        new Handler().postDelayed(CommitInfoRunnable.create(CommitInfoActivity.this),500);
                    }else{
                        //显示错误
                        ErrorCode.showError(userInfo.getCode(), userInfo.getMessage(), hud);
                    }
                }

                @Override
                public void onFailure(com.ixmedor.app.bean.Exception e) {
                    // A transport failure is only logged, with code and message joined; no HUD
                    // message is shown.
                    LogUtils.logError(e.getCode() + e.getMessage());
                    dialog.dismiss();
                }
            });


        }
    }
    /**
     * Toggles by comparing the input type exactly with the visible-password value. The visible
     * branch sets that value alone, while the hidden branch combines the password variation with
     * TYPE_CLASS_TEXT, so successive calls alternate. In both branches the cursor is then placed
     * after the trimmed text.
     */
    final void togglePasswordVisibility(EditText editText, ImageView imageView) {
        boolean pwdVisibility = editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        if (pwdVisibility) {
            imageView.setImageResource(R.drawable.ic_eye_hide);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            editText.setSelection(editText.getText().toString().trim().length());
        } else {
            imageView.setImageResource(R.drawable.ic_eye_show);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setSelection(editText.getText().toString().trim().length());
        }
    }
    /**
     * Requests a code for phoneNumber with the purpose "LOCAL_BIND". A server code of 0 shows a
     * success status, any other code shows the server's message, and a transport failure is only
     * logged.
     */
    final void sendVerifyCode(){
        ApiClient.getInstance(1).getService().getVerifyCode(phoneNumber,"LOCAL_BIND")
                .compose(RxSchedulers.<BaseData>applySchedulers()).compose(this.<BaseData>bindToLifecycle()).subscribe(new ResultObserver<BaseData>() {
            @Override
            public void onResult(BaseData response) {
                if(response.getCode()==0){
                    hud.showSuccessWithStatus("验证码发送成功");
                }else{
                    hud.showErrorWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailure(com.ixmedor.app.bean.Exception e) {
                LogUtils.logError(e.getCode() + e.getMessage());
            }
        });

    }
    /**
     * On each ACTION_DOWN, focus and the keyboard are dropped when the touch misses the focused
     * EditText. The touch is then still delivered through the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev)) {
                // move focus to the layout so the EditText loses it, then hide the keyboard
                activityCommitPhone.setFocusable(true);
                activityCommitPhone.setFocusableInTouchMode(true);
                activityCommitPhone.requestFocus();
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                if (manager != null) {
                    // view is non-null here, because isOutsideEditText returns true only for a
                    // focused EditText.
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Other actions go to the window first and fall back to onTouchEvent only when the
            // window did not consume them.
            return !getWindow().superDispatchTouchEvent(ev) ? onTouchEvent(ev) : true;
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. The comparisons are strict, so the edge itself counts as outside: for
     * an input at left 20 with width 100, x = 20 and x = 120 are outside, while x = 60 is inside.
     */
    private boolean isOutsideEditText(View focusView, MotionEvent e) {
        if (focusView != null && focusView instanceof EditText) {
            int[] array = new int[]{0, 0};
            focusView.getLocationInWindow(array);
            float x = e.getX();
            float y = e.getY();
            int left = array[0];
            int top = array[1];
            int right = left + focusView.getWidth();
            int bottom = top + focusView.getHeight();
            if (x > (float) left && x < (float) right && y > (float) top && y < (float) bottom) {
                return false;
            }
            return true;
        }
        return false;
    }
}
