/*
 * Collects a phone number for binding and asks the server whether it can be used. The bar action
 * validates the input and calls checkPhone. When the reply has code 0 and a false status, it opens
 * CommitInfoActivity with the launching intent's bindType and the trimmed number, then finishes
 * this screen. A true status only shows a tip toast, and a non-zero code shows the server message
 * in the progress HUD. Touches outside the focused input hide the soft keyboard through
 * dispatchTouchEvent.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.RegexUtils;
import com.ixmedor.app.utils.ToastUtils;

public class BindUserInfoActivity extends BaseActivity {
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
    @BindView(R.id.bind_phone_clear)
    ImageView bindPhoneClear;
    @BindView(R.id.bind_phone_tip)
    TextView bindPhoneTip;
    @BindView(R.id.bind_phone_num)
    EditText bindPhoneNum;
    @BindView(R.id.activity_bind_phone)
    LinearLayout activityBindPhone;
    private int bindType;//绑定类型
    private SVProgressHUD progressHud;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without extras, or without the key, bindType stays 0, and that 0 is what gets forwarded
        // to CommitInfoActivity.
        if (intent.getExtras() != null) {
            bindType = intent.getExtras().getInt("bindType");
        }
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white));
        barLeftTitle.setText("手机号");
        barRightTitle.setText("确定");
        barRightTitle.setTextColor(getResources().getColor(R.color.color_B7));
        progressHud = new SVProgressHUD(this);
    }

    private void submitPhone() {
        // The format check runs on the raw text, while the request and the forwarded extra both
        // use the trimmed text.
        if (RegexUtils.isMobile(bindPhoneNum.getText().toString())) {
            ApiClient.getInstance(1)
                    .getService()
                    .checkPhone(bindPhoneNum.getText().toString().trim())
                    .compose(RxSchedulers.ioToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<ExitStatus>() {
                        @Override
                        public void onResult(ExitStatus result) {
                            if (result.getCode() == 0) {
                                if (result.isStatus()) {
                                    AppUtils.showToastRes(R.string.bind_phone_tip);
                                } else {
                                    Intent intent = new Intent(BindUserInfoActivity.this, CommitInfoActivity.class);
                                    intent.putExtra("bindType", bindType);
                                    intent.putExtra("phone", bindPhoneNum.getText().toString().trim());
                                    startActivity(intent);
                                    // Finishing removes this screen, so going back from the next
                                    // one does not return to phone entry.
                                    finish();
                                }
                            } else {
                                progressHud.showErrorWithStatus(result.getMessage());
                            }

                        }

                        @Override
                        public void onFailure(com.ixmedor.app.bean.Exception e) {
                            super.onFailure(e);
                            ToastUtils.showToast(e.getMessage());
                        }
                    });
        } else {
            AppUtils.showToastRes(R.string.mobile_tip);
        }

    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(BindUserInfoBackClickListener.create(this));
        barAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhone();
            }
        });
        bindPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInput(bindPhoneClear, bindPhoneNum, bindPhoneTip);
            }
        });
    }

    private void clearInput(ImageView deleteImg, EditText editText, TextView tipView) {
        // This acts only while the clear icon is visible, so a click on a hidden icon leaves the
        // text and tip as they are.
        if (deleteImg.getVisibility() == View.VISIBLE) {
            editText.setText("");
            tipView.setText("");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN checks focus, so one tap hides the keyboard once; the later move and up
        // events skip the check.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //判断当前焦点所在View是否是EditText
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                //使EditText触发一次失去焦点事件
                activityBindPhone.setFocusable(true);
                activityBindPhone.setFocusableInTouchMode(true);
                // Focus moves to the root layout, which first has to be made focusable to accept
                // it.
                activityBindPhone.requestFocus();
                //隐藏输入法
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (null != manager) {
                    // v cannot be null here, because isOutsideEditText returns false when the
                    // focus is null or not an EditText.
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * @param v        输入框view
     * @param event    触摸事件
     * @return 判断用户点击的是否是输入框以外的区域
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        // With no focused view, or with focus on something other than an EditText, the touch is
        // never treated as outside, so nothing is hidden.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive. For an EditText at (32, 200) sized 300 by 48, a touch
            // counts as inside only for 32 < x < 332 and 200 < y < 248, so a touch exactly on an
            // edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
