/*
 * Runs the first step of password recovery: the user types a phone number, the server is asked
 * whether it is registered, and only then can SetPwdActivity be opened with that number. A
 * TextWatcher on the phone field drives all state. It validates the text, calls checkPhone for
 * well-formed 11-digit numbers, and sets the tip, the clear icon and whether sendCode is enabled.
 * clearPhoneIfVisible and openSetPwd act on that state.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.ExitStatus;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.LogUtils;

public class ForgetPWDActivity extends BaseActivity {
    @BindView(R.id.clear_phone)
    ImageView clearPhone;
    @BindView(R.id.num_tip)
    TextView numTip;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.send_code)
    Button sendCode;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;        //标题
    @BindView(R.id.bar_back)
    LinearLayout barBack;         //返回
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;       //右边文字
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;       //右边图标
    @BindView(R.id.bar_action)
    RelativeLayout barAction;

    /**
     * Created in initViews and used to show the server's error message from the phone check.
     */
    private SVProgressHUD progressHud;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this,getResources().getColor(R.color.white));
        barLeftTitle.setText("忘记密码");
        progressHud = new SVProgressHUD(this);
    }

    /**
     * Clearing the text fires the TextWatcher, which blanks the tip, disables sendCode and hides
     * the clear icon; the visibility test skips this when the field is already empty.
     */
    final void clearPhoneIfVisible() {
        if (clearPhone.getVisibility() == View.VISIBLE) {
            phoneNum.setText("");
            numTip.setText("");
        }
    }

    /**
     * sendCode is enabled only after the server reports the number as registered, so a tap while
     * disabled does nothing; the trimmed number is passed under the extra key phoneNum.
     */
    final void openSetPwd() {
        if (sendCode.isEnabled()) {
            String phone = phoneNum.getText().toString().trim();
            Intent intent = new Intent(this, SetPwdActivity.class);
            intent.putExtra("phoneNum", phone);
            startActivity(intent);
        }
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(ForgetPwdBackClickListener.create(this));

        clearPhone.setOnClickListener(ForgetPwdClearPhoneClickListener.create(this));

        sendCode.setOnClickListener(ForgetPwdSendCodeClickListener.create(this));

        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Captured as final so the asynchronous callback can compare it with the field's
                // text when the reply arrives.
                final String phone = s.toString().trim();
                if (TextUtils.isEmpty(phone)){
                    numTip.setText("");
                    sendCode.setEnabled(false);
                }
                else if (phone.length()<11) {
                    sendCode.setEnabled(false);
                    numTip.setText("");
                }
                else if (phone.length() == 11) {
                    // Requires exactly 11 digits starting with 1 and limits the next two digits to
                    // the listed ranges, e.g. 138xxxxxxxx passes, while 124xxxxxxxx fails and
                    // shows the invalid-phone tip.
                    if (phone.matches("^(?=\\d{11}$)^1(?:3\\d|4[57]|5[^4\\D]|7[^249\\D]|8\\d)\\d{8}$")) {
                       ApiClient.getInstance(1).getService()
                               .checkPhone(phone)
                               .compose(RxSchedulers.<ExitStatus>io_main())
                                .subscribe(new ResultObserver<ExitStatus>() {
                                    @Override
                                    public void onResult(ExitStatus exitStatus) {
                                        // A late reply for a number the user has since changed is
                                        // dropped, so it cannot enable the button for a different
                                        // number.
                                        if (!phone.equals(phoneNum.getText().toString().trim())) {
                                            return;
                                        }
                                        // With code 0, status decides: true clears the tip and
                                        // enables the button, and false shows the not-registered
                                        // tip. Any other code shows the server message in the HUD
                                        // and disables the button.
                                        if (exitStatus.getCode()==0){
                                            if (exitStatus.isStatus()){
                                                numTip.setText("");
                                                sendCode.setEnabled(true);
                                            }
                                            else {
                                                numTip.setText(R.string.tip_phone_not_register);
                                                sendCode.setEnabled(false);
                                            }
                                        }
                                        else {
                                            progressHud.showErrorWithStatus(exitStatus.getMessage());
                                            sendCode.setEnabled(false);
                                        }
                                    }

                                    @Override
                                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                                        // A failed request is only logged, leaving the tip and
                                        // button as this edit left them.
                                        LogUtils.error(e.getCode()+e.getMessage());
                                    }
                                });


                    } else {
                        numTip.setText(R.string.error_invalid_phone);
                        sendCode.setEnabled(false);
                    }
                }

                // Clear-icon visibility depends only on emptiness, so the icon shows for any
                // non-empty text, valid or not.
                if (!TextUtils.isEmpty(phone)){
                    clearPhone.setVisibility(View.VISIBLE);
                }else {
                    clearPhone.setVisibility(View.INVISIBLE);
                }
            }
        });

    }
}
