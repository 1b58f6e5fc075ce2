/*
 * Shows a bottom sheet with six share buttons and forwards each tap to the matching method of the
 * hosting activity's OnShareListener. onCreateDialog inflates and binds the views, pins a
 * full-width window to the bottom of the screen and then calls bindClicks. bindClicks takes the
 * listener from the activity and subscribes one click stream per button. Each stream dismisses the
 * dialog before it calls the listener.
 */
package com.ixmedor.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.social.widget.ShareButton;
import com.ixmedor.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 多平台分享弹窗
 */

public class ShareDialog extends com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment {
    Unbinder unbinder;

    @BindView(R.id.sb_wechat)
    ShareButton sbWechat;
    @BindView(R.id.sb_wechat_timeline)
    ShareButton sbWechatTimeline;
    @BindView(R.id.sb_weibo)
    ShareButton sbWeibo;
    @BindView(R.id.sb_qq)
    ShareButton sbQq;
    @BindView(R.id.sb_qzone)
    ShareButton sbQzone;
    @BindView(R.id.sb_more)
    ShareButton sbMore;

    /**
     * Filled from the hosting activity in bindClicks unless it is already set.
     */
    private OnShareListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置长宽
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        bindClicks();
        return dialog;
    }

    private void bindClicks() {
        if (listener == null) {
            // The hosting activity must implement OnShareListener, or this cast throws
            // ClassCastException.
            listener = (OnShareListener) getActivity();
        }
        // debounce passes a click only after 2000 ms with no further click on the same button, so
        // a burst of taps yields one share about two seconds after the last tap. debounce emits on
        // RxJava's computation scheduler, so observeOn moves the work back to the main thread
        // before the dialog and listener touch the UI.
        RxView.clicks(sbWechat)
                .debounce(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Closing the sheet first means it is gone before the share flow begins.
                        dismiss();
                        listener.onWechatShare();
                    }
                });
        // The five remaining buttons repeat the same debounce, main-thread and dismiss-then-notify
        // pattern, each calling its own listener method.
        RxView.clicks(sbWechatTimeline)
                .debounce(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        listener.onWechatTimelineShare();
                    }
                });
        RxView.clicks(sbWeibo)
                .debounce(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        listener.onWeiboShare();
                    }
                });
        RxView.clicks(sbQq)
                .debounce(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        listener.onQqShare();
                    }
                });
        RxView.clicks(sbQzone)
                .debounce(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        listener.onQzoneShare();
                    }
                });
        RxView.clicks(sbMore)
                .debounce(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        listener.onMoreShare();
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Clears the view fields after the fragment's own teardown.
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * One callback per share button; the host must implement all six.
     */
    public interface OnShareListener {


        void onWechatTimelineShare();

        void onWeiboShare();

        void onWechatShare();

        void onQqShare();

        void onQzoneShare();

        void onMoreShare();

    }
}
