/*
 * A plain AppCompatTextView under its own type. It has the three standard view constructors, so it
 * can be built in code or inflated from layout XML with attributes and a default style.
 */
package com.social.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A share target's button: a label with its icon as a compound drawable.
 */
public class ShareButton extends AppCompatTextView {

    public ShareButton(Context context) {
        super(context);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
