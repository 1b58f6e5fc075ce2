/*
 * Shows a full-screen new-user guide description. Its text comes from descriptionProvider and the
 * skip button's visibility from nextCondition; both are read only while onCreateDialog builds the
 * dialog, so they must be set before it is shown. A tap anywhere on the content dismisses, and the
 * skip button first stores guide step 4 in the session user info. Every dismissal ends in
 * onDismiss, which notifies dismissCallback with true.
 */
package com.ixmedor.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.utils.SessionUtils;

/**
 * 功能描述: 用于显示新手引导
 */
public class NewGuideDescDialog extends com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment {
    /**
     * Source of the description text; when null the text view keeps whatever the layout defines.
     */
    private DescriptionProvider descriptionProvider;

    /**
     * Gate for the skip button; null leaves the button visible.
     */
    public NextStepCondition nextCondition;

    public void setDescriptionProvider(DescriptionProvider provider) {
        this.descriptionProvider = provider;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.newguide_desc, null);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        if (descriptionProvider != null) {
            tv_desc.setText(descriptionProvider.getDescription());
        }
        //消息提示框
        Dialog dialog = new Dialog(getActivity(), R.style.background_transparent_style);

        Window window = dialog.getWindow();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        // Set on the fragment, which applies it to the dialog it owns, so back presses that the
        // key listener lets through can cancel.
        setCancelable(true);
        /*设置对话框大小*/
        window.setGravity(Gravity.CENTER);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        // The listener sits on the root view, so a tap anywhere not taken by a child's own click
        // handler closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //条件不满足时隐藏跳转按钮
        if (nextCondition != null && nextCondition.canJumpNext() == false) {
            // GONE also removes the button's space; its click listener is still attached below but
            // cannot be tapped.
            view.findViewById(R.id.tv_jumpNext).setVisibility(View.GONE);
        }

        //引导跳转跳转按钮
        view.findViewById(R.id.tv_jumpNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo userInfo = SessionUtils.getUserInfo();
                if (userInfo != null) {
                    // Skipping writes and saves step 4 only when a user is in session; either way
                    // the dialog closes.
                    userInfo.setNewGuideStep(4);
                    SessionUtils.saveUserInfo(userInfo);
                }
                dismiss();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            //监听用户返回键
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Other keys and repeats are consumed. A first back press (down and up) is
                // consumed only when user info exists with step 0 or less.
                if (keyCode == KeyEvent.KEYCODE_BACK && (keyEvent.getAction() == KeyEvent.ACTION_DOWN || keyEvent.getAction() == KeyEvent.ACTION_UP) && keyEvent.getRepeatCount() == 0) {
                    //监听新手引导
                    if(SessionUtils.getUserInfo()!=null&&(SessionUtils.getUserInfo()==null||SessionUtils.getUserInfo().getNewGuideStep()<=0)){
                        return true;
                    }else{
                        return false;
                    }
                } else {
                    return true;
                }
            }
        });
        return dialog;

    }


    /**
     * Must be called before dismissal to receive the notification; the field is also public and
     * can be assigned directly.
     */
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public DismissCallback dismissCallback;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback receives true here whatever caused the dismissal.
        if (dismissCallback != null) {
            dismissCallback.onDismissed(true);
        }
    }

    public interface DismissCallback {
        void onDismissed(boolean finishActivity);
    }

    public interface DescriptionProvider {
        String getDescription();
    }

    public interface NextStepCondition {
        /**
         * 返回false时隐藏跳转按钮
         */
        boolean canJumpNext();
    }
}
