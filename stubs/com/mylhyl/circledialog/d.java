// Stand-in for CircleDialog (com.mylhyl.circledialog.d, not served): the builder d.a_2 collects a
// title, a message, a negative and a positive button and their params from the config callbacks,
// and shows them in a support DialogFragment; a button runs its listener and closes the dialog.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;

public class d {

    /** The builder: a(..) and b(..) overloads in the order of the library's obfuscated API. */
    public static class a_2 {
        private final FragmentActivity activity;
        private final CircleFragment fragment = new CircleFragment();

        public a_2(FragmentActivity activity) {
            this.activity = activity;
        }

        /** The title. */
        public a_2 a(String title) {
            fragment.title = title;
            return this;
        }

        public a_2 a(com.mylhyl.circledialog.a.c config) {
            config.a(fragment.text);
            return this;
        }

        public a_2 a(com.mylhyl.circledialog.a.b config) {
            config.a(fragment.dialog);
            return this;
        }

        /** Configures the positive button. */
        public a_2 a(com.mylhyl.circledialog.a.a_2 config) {
            config.a(fragment.positive);
            return this;
        }

        /** Configures the negative button. */
        public a_2 b(com.mylhyl.circledialog.a.a_2 config) {
            config.a(fragment.negative);
            return this;
        }

        /** The dialog's width as a share of the screen's width. */
        public a_2 a(float width) {
            fragment.width = width;
            return this;
        }

        /** Whether a touch outside closes the dialog. */
        public a_2 a(boolean canceledOnTouchOutside) {
            fragment.dialog.b = canceledOnTouchOutside;
            return this;
        }

        /** Whether the back key closes the dialog. */
        public a_2 b(boolean cancelable) {
            fragment.dialog.c = cancelable;
            return this;
        }

        public a_2 a(String text, View.OnClickListener listener) {
            fragment.positiveText = text;
            fragment.positiveListener = listener;
            return this;
        }

        public a_2 b(String text, View.OnClickListener listener) {
            fragment.negativeText = text;
            fragment.negativeListener = listener;
            return this;
        }

        /** Shows the dialog. */
        public DialogFragment b() {
            fragment.setCancelable(fragment.dialog.c);
            fragment.show(activity.getSupportFragmentManager(), "circleDialog");
            return fragment;
        }
    }

    public static class CircleFragment extends DialogFragment {
        String title;
        final TextParams text = new TextParams();
        final DialogParams dialog = new DialogParams();
        final ButtonParams positive = new ButtonParams();
        final ButtonParams negative = new ButtonParams();
        float width = 0.9f;
        String positiveText;
        String negativeText;
        View.OnClickListener positiveListener;
        View.OnClickListener negativeListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog result = super.onCreateDialog(savedInstanceState);
            result.setCanceledOnTouchOutside(dialog.b);
            result.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return result;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(scale(30));
            root.setBackground(background);
            if (title != null) {
                TextView titleView = textView(title, text.f, Color.BLACK, text.c);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            TextView message = textView(text.b, text.f, text.e, text.c);
            message.setGravity(text.g);
            message.setPadding(scale(text.a[0]), scale(text.a[1]), scale(text.a[2]), scale(text.a[3]));
            root.addView(message);
            if (negativeText != null || positiveText != null) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFDDDDDD);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(getContext());
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (negativeText != null) {
                    buttons.addView(button(negativeText, negative, negativeListener), buttonLayout());
                }
                if (negativeText != null && positiveText != null) {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(0xFFDDDDDD);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    buttons.addView(button(positiveText, positive, positiveListener), buttonLayout());
                }
                root.addView(buttons);
            }
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            getDialog().getWindow().setLayout((int) (screenWidth * width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private TextView button(String label, ButtonParams params, View.OnClickListener listener) {
            TextView button = textView(label, params.f, 0xFF007AFF, params.g);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismissAllowingStateLoss();
            });
            return button;
        }

        private LinearLayout.LayoutParams buttonLayout() {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        }

        private TextView textView(String value, int size, int color, int minHeight) {
            TextView view = new TextView(getContext());
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(size));
            view.setTextColor(color);
            view.setMinHeight(scale(minHeight));
            return view;
        }

        /** Sizes are given in px of a 1080-px-wide design and scaled to this screen's width. */
        private int scale(int designPx) {
            return Math.round(designPx * getResources().getDisplayMetrics().widthPixels / 1080f);
        }
    }
}
