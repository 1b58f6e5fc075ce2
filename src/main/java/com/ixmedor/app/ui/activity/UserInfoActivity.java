/*
 * Shows the signed-in user's nickname and avatar from the session store and lets the user change
 * them. Taps open the nickname editor, a large avatar view, or a photo picker. The picker's result
 * comes back through onActivityResult under request code 10001 and starts an upload. The upload
 * first fetches a token from the API, then sends the file with UploadHelper. On success it saves
 * the new picture into the stored UserInfo and posts a RefreshData event. The userInfo field is
 * loaded in initViews and reloaded by onRefreshData, and the other handlers read it.
 */
package com.ixmedor.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.google.common.base.Optional;
import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.bean.UpFileToken;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.zallario.UploadCallback;
import com.zallario.UploadHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.alter_avatar_layout)
    RelativeLayout alterAvatarLayout;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.alter_nickname_layout)
    RelativeLayout alterNicknameLayout;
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
    @BindView(R.id.activity_user_info)
    LinearLayout activityUserInfo;
    /**
     * Copy of the session's UserInfo, loaded in initViews and onRefreshData. It may be null or
     * lack a profile, so the handlers check both before use.
     */
    private UserInfo userInfo;

    /**
     * HUD that shows the upload's final success or error message. It is created in initViews, so
     * the upload callbacks depend on initViews having run.
     */
    private SVProgressHUD progressHud;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(UserInfoBackClickListener.create(this));
        userAvatar.setOnClickListener(UserInfoAvatarClickListener.create(this));

        alterAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10001 must match the check in onActivityResult, or the picked photo
                // is ignored.
                navigateToForResult(UserInfoActivity.this, PhotoPickerActivity.class, null, 10001);
            }
        });
        alterNicknameLayout.setOnClickListener(UserInfoNicknameClickListener.create(this));
    }

    /**
     * 打开昵称修改界面
     */
    final void openNicknameEditor() {
        // Does nothing when there is no user or profile yet, so a tap before the session holds
        // data is dropped silently. The editor receives the current nickname under the "nickname"
        // extra.
        if (Optional.fromNullable(userInfo).isPresent() && Optional.fromNullable(userInfo.getProfile()).isPresent()) {
            Intent intent = new Intent(UserInfoActivity.this, AlterNickNameActivity.class);
            intent.putExtra("nickname", userInfo.getProfile().getNickname());
            startActivity(intent);
        }
    }

    /**
     * 打开大头像界面
     */
    final void openBigAvatar() {
        if (Optional.fromNullable(userInfo).isPresent() && Optional.fromNullable(userInfo.getProfile()).isPresent()) {
            Intent intent = new Intent(UserInfoActivity.this, BigAvatarActivity.class);
            // The large avatar screen receives the stored picture value under the "headImg" extra.
            intent.putExtra("headImg", userInfo.getProfile().getPicture());
            startActivity(intent);
        }
    }

    @Override
    protected void initViews() {
        barLeftTitle.setText("我的资料");
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);
        progressHud = new SVProgressHUD(UserInfoActivity.this);
        userInfo = SessionUtils.getUserInfo();
        // userAvatar is null-checked because the view binding's unbind sets the view fields to
        // null.
        if (userInfo != null && userInfo.getProfile() != null) {
            if (userAvatar != null) {
                userNickname.setText(userInfo.getProfile().getNickname());
                Glide.with(this).load(userInfo.getProfile().getPicture()).into(userAvatar);
            }
        }

    }

    /**
     * 重新读取用户资料并刷新界面
     */
    @Override
    public void onRefreshData(RefreshData data) {
        // Repeats the initViews steps: it re-reads the session and redraws the nickname and avatar
        // whenever a RefreshData event arrives here.
        userInfo = SessionUtils.getUserInfo();
        if (userInfo != null && userInfo.getProfile() != null) {
            if (userAvatar != null) {
                userNickname.setText(userInfo.getProfile().getNickname());
                Glide.with(this).load(userInfo.getProfile().getPicture()).into(userAvatar);
            }
        }
    }

    //activity的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 10001 is handled; cancelled picks and other request
        // codes fall through. The picker returns the chosen image as a Uri under "uri", and that
        // Uri's path is what gets uploaded. An empty path stops here.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("uri");
            final String imagePath = uri.getPath();
            if (!TextUtils.isEmpty(imagePath)) {
                uploadAvatar(imagePath);
            }
        }
    }


    /**
     * 上传头像
     */
    private void uploadAvatar(final String imagePath) {
        // This dialog covers only the token request. It is dismissed in both token callbacks,
        // before the file upload itself starts.
        final ProgressDialog dialog1 = new ProgressDialog(this);
        dialog1.setMessage("头像上传中...");
        dialog1.show();


        // The token request is composed with RxSchedulers.applySchedulers() and tied to the
        // activity through bindToLifecycle, so its callbacks stop once the subscription ends with
        // the screen.
        ApiClient.getInstance(1).getService().getUploadToken(SessionUtils.getToken()).compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ResultObserver<UpFileToken>() {
                    @Override
                    public void onResult(UpFileToken upFileToken) {
                        dialog1.dismiss();
                        // Code 0 means the token was issued. Any other code shows an error HUD and
                        // logs the code, and no upload happens.
                        if (upFileToken.getCode() == 0) {
                            LogUtils.info("七牛上传头像令牌token获取成功");

                            // If userInfo or its profile is missing, the upload is skipped with no
                            // message, since the dialog is already gone.
                            if (Optional.fromNullable(userInfo).isPresent() && Optional.fromNullable(userInfo.getProfile()).isPresent()) {
                                UploadHelper.getInstance().upload(UserInfoActivity.this, imagePath, null,
                                        upFileToken.getToken(), new UploadCallback() {

                                            @Override
                                            public void onSuccess(String imageUrl, JSONObject jsonObject) {
                                                progressHud.showSuccessWithStatus("上传成功");

                                                // The stored picture is the "key" field of the
                                                // upload response JSON, not the imageUrl argument.
                                                String url = jsonObject.optString("key");
                                                if (userInfo.getProfile() != null && userAvatar != null) {
                                                    userInfo.getProfile().setPicture(url);
                                                    // Saves the changed UserInfo back to the session so
                                                    // later SessionUtils.getUserInfo calls see the new
                                                    // picture. It then reloads the avatar with the
                                                    // application context and posts RefreshData on the
                                                    // default EventBus for its subscribers.
                                                    SessionUtils.saveUserInfo(userInfo);
                                                    Glide.with(App.getContext()).load(userInfo.getProfile().getPicture()).into(userAvatar);
                                                    EventBus.getDefault().post(new RefreshData());
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errorCoder, String message) {
                                                // On upload failure it shows an error HUD and logs
                                                // the code and message; the session picture stays
                                                // unchanged.
                                                LogUtils.error("七牛上传失败errorCoder:" + errorCoder);
                                                progressHud.showErrorWithStatus("上传失败");
                                                LogUtils.info("onUpFailure", errorCoder + "::" + message);
                                            }
                                        });
                            }
                        } else {
                            //获取token失败
                            progressHud.showErrorWithStatus("上传token获取失败");
                            LogUtils.error("上传token获取失败:errorCode:" + upFileToken.getCode());
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        // When the token request fails, it only dismisses the dialog and logs the
                        // error; no HUD message is shown.
                        dialog1.dismiss();
                        LogUtils.error(e.getCode() + e.getMessage());
                    }
                });
    }
}
