/*
 * Shows a full-screen guide explanation whose one button stores guide step 13 in the session user
 * info and then dismisses. Every way of closing ends in onDismiss, which reports to
 * dismissCallback, so callers assign that public field before the dialog closes. The key listener
 * decides which back presses the dialog lets through.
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
import android.widget.Button;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.utils.SessionUtils;

/**
 * 功能描述: 新手引导说明弹窗，确认后更新引导步骤
 */
public class NewGuideAfterDescDialog extends com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment {

    /**
     * Optional listener; when null, dismissal reports to no one. It is always handed true.
     */
    public DismissCallback dismissCallback;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.newguide_after_desc, null);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        //消息提示框
        Dialog dialog = new Dialog(getActivity(), R.style.background_transparent_style);

        Window window = dialog.getWindow();
        dialog.setContentView(view);
        // An outside touch cancels the dialog, and cancelling also ends in onDismiss and the
        // callback.
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        dialog.setCancelable(false);
        /*设置对话框大小*/
        window.setGravity(Gravity.CENTER);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        // MATCH_PARENT both ways, with the decor padding removed above, makes the
        // transparent-styled window cover the whole screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //监听新手引导
                UserInfo userInfo = SessionUtils.getUserInfo();
                if (userInfo != null) {
                    // The step is saved only when a user is in session; with no user info the
                    // button still dismisses without recording anything.
                    userInfo.setNewGuideStep(13);
                    SessionUtils.saveUserInfo(userInfo);
                }
                dismiss();

            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            //监听用户返回键
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only a first back key-down can pass: it is consumed when user info exists with a
                // step of 0 or less, and is otherwise returned false for default handling. Every
                // other key, every back key-up and every repeat is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismissed(true);
        }
    }

    public interface DismissCallback {
        void onDismissed(boolean finishActivity);
    }
}
