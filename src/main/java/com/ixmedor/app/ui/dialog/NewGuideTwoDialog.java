/*
 * Full-screen guide dialog fragment whose next button can take its text from an optional provider.
 * onCreateDialog builds a transparent window sized to match the screen, with a button that
 * dismisses the fragment and a key filter that lets back close it only in some session states.
 * onDismiss then tells the optional DismissListener true.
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

public class NewGuideTwoDialog extends RxAppCompatDialogFragment {
    public DismissListener dismissListener;

    /**
     * This must be called before the dialog is created, because onCreateDialog reads the provider
     * only once, while it builds the button.
     */
    public void setTextProvider(NewGuideDescDialog.DescriptionProvider descriptionProvider) {
        this.textProvider = descriptionProvider;
    }

    private NewGuideDescDialog.DescriptionProvider textProvider;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with a null root, so its root's size parameters are dropped, and
        // the window's MATCH_PARENT settings size it instead.
        View view = inflater.inflate(R.layout.newguide_two_desc, null);
        Button btn_next = (Button) view.findViewById(R.id.btn_next);
        // Without a provider the button keeps the text from the layout.
        if (textProvider != null)
            btn_next.setText(textProvider.getDescription());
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
        // The dialog is cancelable, so a back key passed on by the key filter, or a touch outside,
        // closes it.
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // The back key is consumed while a user is logged in and has not passed a guide step yet
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Only the first down event of a back press and its up event reach the session
                // check; every other key event returns true.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) && event.getRepeatCount() == 0) {
                    // Returning false hands the back key to the dialog's default handling, which
                    // cancels the dialog; that happens when no user is stored or the guide step is
                    // above 0.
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
        // The optional listener is always told true, for button, back and outside-touch dismissals
        // alike.
        if (dismissListener != null)
            dismissListener.onDismissed(true);
    }

    public interface DismissListener {
        public void onDismissed(boolean update);
    }
}
