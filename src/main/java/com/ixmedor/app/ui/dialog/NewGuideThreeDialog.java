/*
 * Full-screen guide dialog fragment. onCreateDialog inflates a layout whose next button dismisses
 * the fragment, stretches a transparent-style window over the screen, and installs a key filter
 * that uses the session to decide whether back may close it. Every dismissal, by button or by
 * cancel, reaches onDismiss, which tells the optional DismissListener true.
 */
package com.ixmedor.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;
import com.ixmedor.app.R;
import com.ixmedor.app.utils.SessionUtils;

public class NewGuideThreeDialog extends RxAppCompatDialogFragment {
    public DismissListener dismissListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with a null root, so its root's own size parameters are dropped,
        // and the window's MATCH_PARENT settings below size it instead.
        View view = inflater.inflate(R.layout.newguide_three_desc, null);
        Button btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final Dialog dialog = new Dialog(getActivity(), R.style.background_transparent_style);
        Window window = dialog.getWindow();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
        // Zero decor padding lets the content reach the window's edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            // The back key is consumed while a user is logged in and has not passed a guide step yet
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Every back key event reaches the session check; every other key event returns
                // true.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning false hands the back key to the dialog's default handling, which
                    // cancels the cancelable dialog; that happens when no user is stored or the
                    // guide step is above 0.
                    if (SessionUtils.getUserInfo() == null || (SessionUtils.getUserInfo() != null && SessionUtils.getUserInfo().getNewGuideStep() > 0)) {
                        return false;
                    }
                }
                return true;
            }
        });
        return dialog;
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and is always told true, whatever closed the dialog.
        if (dismissListener != null)
            dismissListener.onDismissed(true);
    }

    public interface DismissListener {
        public void onDismissed(boolean update);
    }
}
