/*
 * Lets the user change their password by entering the old and new ones, each with a show/hide
 * toggle and an inline tip. Each text watcher checks its own field, stores the result in
 * oldPwdValid or newPwdValid, and enables the bar action only when both flags are true, so the two
 * watchers share that state. Losing focus adds a minimum-length tip that the watchers leave blank.
 * submit sends both values; on success it stores the returned user info, posts a refresh event and
 * closes the screen after one second.
 */
package com.ixmedor.app.ui.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class AlterPwdActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;


    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.input_old_pwd)
    EditText inputOldPwd;
    @BindView(R.id.old_pwd_eye)
    ImageView oldPwdEye;
    @BindView(R.id.input_new_pwd)
    EditText inputNewPwd;
    @BindView(R.id.new_pwd_eye)
    ImageView newPwdEye;
    @BindView(R.id.old_pwd_tip)
    TextView oldPwdTip;
    @BindView(R.id.new_pwd_tip)
    TextView newPwdTip;

    SVProgressHUD progressHud;

    /**
     * Written only by the two watchers and false at first, so the watchers enable the bar action
     * only after both fields have passed.
     */
    boolean oldPwdValid = false;
    boolean newPwdValid = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_pwd;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this,getResources().getColor(R.color.white));

        barLeftTitle.setText(R.string.alter_pwd);
        barRightTitle.setText("确定");
        barRightTitle.setTextColor(getResources().getColor(R.color.color_B7));

        progressHud = new SVProgressHUD(this);


    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(AlterPwdBackClickListener.create(this));
        barAction.setOnClickListener(AlterPwdSubmitClickListener.create(this));
        oldPwdEye.setOnClickListener(AlterPwdOldPwdEyeClickListener.create(this));
        newPwdEye.setOnClickListener(AlterPwdNewPwdEyeClickListener.create(this));

        RxTextView.afterTextChangeEvents(inputOldPwd).subscribe(AlterPwdOldPwdTextChangeConsumer.create(this));
        inputOldPwd.setOnFocusChangeListener(AlterPwdOldPwdFocusChangeListener.create(this));

        RxTextView.afterTextChangeEvents(inputNewPwd).subscribe(AlterPwdNewPwdTextChangeConsumer.create(this));
        inputNewPwd.setOnFocusChangeListener(AlterPwdNewPwdFocusChangeListener.create(this));
    }

    /**
     * Text shorter than 6 characters counts as invalid but gets no tip here, so the user is not
     * warned while still typing; the focus handler adds that warning. At 6 or more characters the
     * text must match the pattern: 6 to 20 characters, each a letter, a digit or one of the listed
     * ASCII or full-width symbols. Example: "abc" is invalid with a blank tip, "abc123" is valid,
     * and a 21-character string shows the invalid-password tip.
     */
    final void onOldPwdTextChange(TextViewAfterTextChangeEvent e) {
        String oldPwd = e.editable().toString().trim();
        String tip = "";
        if (!TextUtils.isEmpty(oldPwd) && oldPwd.length() >= 6) {
            if (oldPwd.length() >= 6) {
                if (oldPwd.matches("^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\\\\\[\\\\\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]){6,20}$")) {
                    tip = "";
                    oldPwdValid = true;
                } else {
                    oldPwdValid = false;
                    tip = getResources().getString(R.string.error_invalid_password);
                }
            }
        } else {
            tip = "";
            oldPwdValid = false;
        }
        oldPwdTip.setText(tip);
        // Both flags must be true, and either watcher can disable the action again when its own
        // field changes.
        if (oldPwdValid && newPwdValid) {
            barAction.setEnabled(true);
        } else {
            barAction.setEnabled(false);
        }
        if (!TextUtils.isEmpty(oldPwd)) {
            oldPwdEye.setVisibility(View.VISIBLE);
        } else {
            oldPwdEye.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts when focus leaves the field while it holds 1 to 5 characters. It does not clear the
     * tip; the next text change resets it.
     */
    final void onOldPwdFocusChange(boolean hasFocus) {
        String oldPwd = inputOldPwd.getText().toString().trim();
        if (!hasFocus && !TextUtils.isEmpty(oldPwd) && oldPwd.length() < 6) {
            oldPwdTip.setText(R.string.tip_password_min_length);
        }
    }

    /**
     * Mirrors onOldPwdTextChange for the new-password field and the newPwdValid flag.
     */
    final void onNewPwdTextChange(TextViewAfterTextChangeEvent e) {
        String newPwd = e.editable().toString().trim();
        String tip = "";
        if (!TextUtils.isEmpty(newPwd) && newPwd.length() >= 6) {
            if (newPwd.length() >= 6) {
                if (newPwd.matches("^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\\\\\[\\\\\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]){6,20}$")) {
                    newPwdValid = true;
                    tip = "";
                } else {
                    newPwdValid = false;
                    tip = getString(R.string.error_invalid_password);
                }
            }
        } else {
            newPwdValid = false;
            tip = "";
        }
        newPwdTip.setText(tip);
        if (oldPwdValid && newPwdValid) {
            barAction.setEnabled(true);
        } else {
            barAction.setEnabled(false);
        }
        if (!TextUtils.isEmpty(newPwd)) {
            newPwdEye.setVisibility(View.VISIBLE);
        } else {
            newPwdEye.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Gives the same minimum-length warning for the new password when it loses focus.
     */
    final void onNewPwdFocusChange(boolean hasFocus) {
        String newPwd = inputNewPwd.getText().toString().trim();
        if (!hasFocus && !TextUtils.isEmpty(newPwd) && newPwd.length() < 6) {
            newPwdTip.setText(R.string.tip_password_min_length);
        }
    }

    /**
     * The enabled check repeats the watchers' verdict, so both fields have passed validation
     * before anything is sent. Both values go trimmed in a JSON body, together with the session
     * token.
     */
    final void submit(){

        if (!barAction.isEnabled())return;

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后...");
        dialog.show();

        HashMap<String,String> params = new HashMap<>();
        params.put("oldPassword",inputOldPwd.getText().toString().trim());
        params.put("newPassword",inputNewPwd.getText().toString().trim());

        ApiClient.getInstance(1).getService().changePassword(SessionUtils.getToken(), SessionUtils.buildJsonBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ResultObserver<UserInfo>() {
                    @Override
                    public void onResult(UserInfo o) {
                        dialog.dismiss();
                        if (o.getCode()==0) {

                            progressHud.showSuccessWithStatus("密码修改成功");
                            // The response replaces the stored user info as a whole.
                            SessionUtils.saveUserInfo(o);
                            EventBus.getDefault().post(new RefreshData());
                            // Closes after 1000 ms, once the success notice has shown.
                            new Handler().postDelayed(AlterPwdCloseRunnable.create(AlterPwdActivity.this), 1000);
                        } else {
                            // A non-zero code shows and logs the message, and the screen stays
                            // open.
                            progressHud.showErrorWithStatus(o.getMessage());
                            LogUtils.logError(o.getMessage()+o.getCode());
                        }

                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        // Failure only logs and dismisses the dialog, and the entries stay for
                        // another try.
                        LogUtils.logError(e.getCode()+e.getMessage());
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Switches the field between its two input types and swaps the eye icon to match; any type
     * other than 0x90 is switched to 0x90. The cursor is then placed at the trimmed text's length,
     * which is the end unless the text has trailing spaces.
     */
    final void togglePasswordVisibility(EditText input,ImageView eye){
        String value = input.getText().toString().trim();

        if (input.getInputType()==0x90){
            eye.setImageResource(R.drawable.ic_eye_hide);
            input.setInputType(0x81);
        }
        else {
            eye.setImageResource(R.drawable.ic_eye_show);
            input.setInputType(0x90);
        }
        input.setSelection(value.length());
    }

}
