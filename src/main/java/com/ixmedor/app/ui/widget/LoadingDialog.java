/*
 * Builds the whole dialog in code: a horizontal row holding an optional spinner and the message,
 * on a translucent backdrop inside a transparent window. The two shorter constructors fill in
 * style 1 and cancelable true. The cancelable flag controls both the back key and an outside tap
 * together.
 */
package com.ixmedor.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress dialog: the message, with a spinner beside it when the style is 1; the last
 * argument says whether back and an outside tap close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        this(context, message, 1, true);
    }

    public LoadingDialog(Context context, String message, int style) {
        this(context, message, style, true);
    }

    public LoadingDialog(Context context, String message, int style, boolean cancelable) {
        super(context);
        // Removing the title has to come before setContentView, because the platform rejects
        // window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels: at a density of 2 this is 32 px, used on all sides and as the
        // gap before the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC333333"));
        // Any style other than 1 shows the text alone.
        if (style == 1) {
            layout.addView(new ProgressBar(context));
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the layout's own backdrop showing.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
