/*
 * Shows a robot image whose long press opens a bottom-sheet share menu, and sends a WeChat image
 * share with a loading dialog shown while it runs. initViews builds the sheet from the share
 * layout and wires the long-press, share-entry and back listeners. shareToWeChat shows the dialog
 * and starts ShareImageTask on a new thread, and that task posts message 1001 to handler, which
 * dismisses the dialog on the main thread. bottomSheetDialog, shareBitmap and handler are
 * package-visible so the separate listener and task classes can reach them.
 */
package com.ixmedor.app.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.widget.LoadingDialog;

public class FinanceRobotActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.iv_robot)
    ImageView ivRobot;

    /**
     * Replaced by a new dialog on each shareToWeChat call; handler dismisses whichever instance is
     * current when message 1001 arrives.
     */
    private LoadingDialog loadingDialog;

    BottomSheetDialog bottomSheetDialog;
    private View shareView;

    Bitmap shareBitmap = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_robot;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
        barLeftTitle.setText("智能财经机器人");

        bottomSheetDialog = new BottomSheetDialog(this);
        // The share entries looked up below live in this inflated view, not in the activity's own
        // layout, so they are found through shareView.findViewById.
        shareView = LayoutInflater.from(this).inflate(R.layout.menu_bottom_share, null);
        bottomSheetDialog.setContentView(shareView);

        ivRobot.setOnLongClickListener(ShareDialogLongClickListener.create(this));

        TextView tvShareChat = shareView.findViewById(R.id.tv_share_chat);
        TextView tvShareTimeline = shareView.findViewById(R.id.tv_share_timeLine);
        tvShareChat.setOnClickListener(ChatShareClickListener.create(this));
        tvShareTimeline.setOnClickListener(TimelineShareClickListener.create(this));

        barBack.setOnClickListener(BackClickListener.create(this));
    }


    /**
     * isTimeLine is passed on to ShareImageTask, which uses it to pick the WeChat scene. Touching
     * outside can't cancel the dialog, so it stays up until handler receives message 1001.
     */
    void shareToWeChat(boolean isTimeLine) {
        loadingDialog = new LoadingDialog(FinanceRobotActivity.this, "正在加载...", 1);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread(ShareImageTask.create(this, isTimeLine)).start();
    }


    /**
     * Created as a field during construction on the main thread, so handleMessage runs on the main
     * looper even when the message comes from the share thread. The dialog is only touched while
     * the activity is neither finishing nor destroyed, so a share that finishes after the screen
     * closes doesn't reach a dialog whose window is gone.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 1001) {
                if (!FinanceRobotActivity.this.isFinishing() && !FinanceRobotActivity.this.isDestroyed()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        }
    };

}
