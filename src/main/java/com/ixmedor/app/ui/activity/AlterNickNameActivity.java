/*
 * Lets the user edit their nickname: the input is checked while they type, and a confirm action in
 * the bar sends it to the server. The current nickname comes from the launching intent. It
 * prefills the input and is what both the watcher and the submit path compare against. The watcher
 * decides whether the bar action is enabled, first by length and pattern and then by a server
 * availability check, and submitNickname acts only while that action is enabled. A successful
 * change updates the field, the cached user profile and other screens through an event, then
 * closes the screen after a short delay.
 */
package com.ixmedor.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.ixmedor.app.bean.ExitStatus;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.bean.UserProfile;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class AlterNickNameActivity extends BaseActivity {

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

    /**
     * Created in initViews, so it is null before then; it shows the short success and error
     * notices.
     */
    SVProgressHUD progressHud;
    @BindView(R.id.input_nick_name)
    EditText inputNickName;
    /**
     * Current nickname, from the launching intent and after a change the new one. It is null when
     * the extra is absent, and then no input counts as unchanged until a change.
     */
    String nickname;
    @BindView(R.id.clear_nickname)
    ImageView clearNickname;
    @BindView(R.id.alter_nickname_tip)
    TextView alterNicknameTip;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_nick_name;
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        nickname = intent.getStringExtra("nickname");
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this,getResources().getColor(R.color.white));

        barLeftTitle.setText(R.string.nickname);
        barRightTitle.setText(R.string.ok);
        barRightTitle.setTextColor(getResources().getColor(R.color.color_B7));
        // Prefilling with the intent's nickname means the first watcher pass sees unchanged text,
        // which enables the bar action without a server check; a null extra leaves the box empty.
        inputNickName.setText(nickname);

        progressHud = new SVProgressHUD(this);
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(AlterNickNameBackClickListener.create(this));
        barAction.setOnClickListener(AlterNickNameSubmitClickListener.create(this));
        clearNickname.setOnClickListener(AlterNickNameClearClickListener.create(this));
        // The consumer gets the current text as soon as it subscribes, then one event after every
        // edit.
        RxTextView.afterTextChangeEvents(inputNickName).subscribe(AlterNickNameInputTextChangeConsumer.create(this));
    }

    /**
     * Submits only trimmed, non-empty text, and only while the watcher has left the bar action
     * enabled. The watcher also enables the action for text equal to the current nickname, so that
     * case is caught here and shown as an error instead of being sent.
     */
    final void submitNickname() {
        String text = inputNickName.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && barAction.isEnabled()) {
            if (text.equals(nickname)) {
                progressHud.showErrorWithStatus("昵称不能与原昵称一样");
            } else {
                alterNickname(text);
            }
        }
    }

    /**
     * Clearing the text triggers the watcher, which disables the bar action and hides this icon
     * again; the tip is cleared here as well.
     */
    final void clearNicknameIfVisible() {
        if (clearNickname.getVisibility() == View.VISIBLE) {
            inputNickName.setText("");
            alterNicknameTip.setText("");
        }
    }

    /**
     * Runs on every after-text-change event with the trimmed text. Example: "" disables the
     * action; a new "abc" goes to the server check; a 9-character name shows the length tip and
     * disables the action. The clear icon is shown for any non-empty text, whatever the validation
     * result.
     */
    final void onNicknameTextChange(TextViewAfterTextChangeEvent e) {
        String text = e.editable().toString().trim();
        if (TextUtils.isEmpty(text)) {
            alterNicknameTip.setText("");
            barAction.setEnabled(false);
        } else if (text.length() <= 8) {
            // 1-8 chars of CJK, letters, digits, '_' or '-'; no leading/trailing or doubled '_'/'-'
            if (text.matches("^(?=.{1,8}$)(?![_-])(?!.*[_-]{2})[\\u4e00-\\u9fa5_a-zA-Z0-9_-]+(?<![_-])$")) {
                if (text.equals(nickname)) {
                    barAction.setEnabled(true);
                    alterNicknameTip.setText("");
                } else {
                    // The bar action keeps its previous enabled state until this answer arrives.
                    ApiClient.getInstance(1).getService().checkNickname(text)
                            .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                            .subscribe(new ResultObserver<ExitStatus>() {
                                @Override
                                public void onResult(ExitStatus status) {
                                    // The check is asynchronous. Replies for text the user has
                                    // since changed are dropped, as are non-zero codes, so a late
                                    // reply cannot overwrite the state for newer input.
                                    if (status.getCode() == 0 && text.equals(inputNickName.getText().toString().trim())) {
                                        // A true status means the name is already in use.
                                        if (status.isStatus()) {
                                            alterNicknameTip.setText(text + "昵称已被人使用");
                                            barAction.setEnabled(false);
                                        } else {
                                            alterNicknameTip.setText("");
                                            barAction.setEnabled(true);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(com.ixmedor.app.bean.Exception ex) {
                                    // On failure only a log entry is written, and the tip and
                                    // action stay as they were.
                                    LogUtils.logError(ex.getCode()+ex.getMessage());
                                }
                            });
                }
            } else {
                alterNicknameTip.setText(R.string.error_invalid_nickname);
                barAction.setEnabled(false);
            }
        } else if (text.length() > 8) {
            alterNicknameTip.setText(R.string.tip_nickname_max_length);
            barAction.setEnabled(false);
        }
        if (!TextUtils.isEmpty(text)) {
            clearNickname.setVisibility(View.VISIBLE);
        } else {
            clearNickname.setVisibility(View.INVISIBLE);
        }
    }

        /**
         * Sends the new nickname. The parameter hides the field of the same name; on success the
         * field takes the new name.
         */
        private void alterNickname(String nickname){

        // The dialog is dismissed in both the result callback and the failure callback.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后...");
        dialog.show();

            HashMap<String,String> params = new HashMap<>();
            params.put("nickname",nickname);

            // The request carries the session token and a JSON body built from the single nickname
            // entry.
            ApiClient.getInstance(1).getService().updateNickname(SessionUtils.getToken(), SessionUtils.buildJsonBodyFromMap(params))
                    .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                    .subscribe(new ResultObserver<UserProfile>() {
                        @Override
                        public void onResult(UserProfile o) {
                            dialog.dismiss();
                            if (o.getCode()==0) {

                                progressHud.showSuccessWithStatus("昵称修改成功");
                                // Writing the text runs the watcher again, which compares it
                                // with the field, now the new name. A null nickname from the
                                // server appears as the literal text "null".
                                AlterNickNameActivity.this.nickname = o.getNickname();
                                inputNickName.setText(o.getNickname()!=null?o.getNickname():"null");
                                // The cached profile is updated only when a user and a profile are
                                // stored, so session readers see the new name.
                                UserInfo userInfo = SessionUtils.getUserInfo();
                                if (userInfo!=null && userInfo.getProfile()!=null){
                                    userInfo.getProfile().setNickname(o.getNickname());
                                    SessionUtils.saveUserInfo(userInfo);
                                }
                                EventBus.getDefault().post(new RefreshData());
                                // Closes after 500 ms, which leaves the success notice time to
                                // show.
                                new Handler().postDelayed(AlterNickNameCloseRunnable.create(AlterNickNameActivity.this), 500);
                            } else {
                                // A non-zero code shows the server's message and leaves the screen
                                // open for another try.
                                progressHud.showErrorWithStatus(o.getMessage());

                            }

                        }

                        @Override
                        public void onFailure(com.ixmedor.app.bean.Exception e) {
                            // Failure dismisses the dialog and only logs; the input stays so the
                            // user can retry.
                            dialog.dismiss();
                            LogUtils.logError(e.getCode()+e.getMessage());
                        }
                    });

    }


}
