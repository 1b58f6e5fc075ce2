// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud, not served): a box over the activity's
// content showing a status text, with a spinner while work goes on (showWithStatus) or alone for an
// info, success or error message that closes itself after two seconds. The Black mask dims the
// screen and holds back touches.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    /**
     * Only None and Black exist here, whereas the library also has Clear, Gradient and their
     * Cancel variants.
     */
    public enum SVProgressHUDMaskType {
        None, Black
    }

    private static final long MESSAGE_MILLIS = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;
    private FrameLayout overlay;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String status) {
        showWithStatus(status, SVProgressHUDMaskType.None);
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(status, true, maskType);
    }

    /**
     * Info, success and error look alike here, as text alone with no icon, whereas the library
     * shows a distinct icon for each.
     */
    public void showInfoWithStatus(String status) {
        show(status, false, SVProgressHUDMaskType.None);
    }

    public void showSuccessWithStatus(String status) {
        show(status, false, SVProgressHUDMaskType.None);
    }

    public void showErrorWithStatus(String status) {
        show(status, false, SVProgressHUDMaskType.None);
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private void show(String status, boolean progress, SVProgressHUDMaskType maskType) {
        dismiss();
        Activity activity = activity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6FFFFFF);
        background.setCornerRadius(padding / 2f);
        box.setBackground(background);
        if (progress) {
            box.addView(new ProgressBar(context));
        }
        TextView text = new TextView(context);
        text.setText(status);
        text.setTextColor(0xFF333333);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        overlay = new FrameLayout(context);
        if (maskType == SVProgressHUDMaskType.Black) {
            overlay.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
            overlay.setClickable(true);
        }
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!progress) {
            handler.postDelayed(dismissRunnable, MESSAGE_MILLIS);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
