// Stand-in for AdDialog's ad manager (com.uuch.adlibrary.b_2, not served): shows the ads' images as
// swipeable cards over a dimmed screen, dropping in from the top; a tap on a card calls the
// listener, the close button (when closeable) takes the cards away.
package com.uuch.adlibrary;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

public class b_2 {

    /** The listener of a tap on an ad card. */
    public interface b {
        void a(View view, AdInfo info);
    }

    private final Activity activity;
    private final List<AdInfo> ads;
    private int padding;
    private float widthPerHeight = 1f;
    private int backViewColor = 0x88000000;
    private boolean closeable = true;
    private double bounciness = 10;
    private double speed = 10;
    private b listener;
    private FrameLayout overlay;

    public b_2(Activity activity, List<AdInfo> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    /** The space in dp between the cards and the screen's sides. */
    public b_2 b(int padding) {
        this.padding = padding;
        return this;
    }

    /** A card's width divided by its height. */
    public b_2 a(float widthPerHeight) {
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    /** The colour of the screen behind the cards. */
    public b_2 c(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    /** Whether a close button shows. */
    public b_2 a(boolean closeable) {
        this.closeable = closeable;
        return this;
    }

    /** How far the cards overshoot as they drop in. */
    public b_2 a(double bounciness) {
        this.bounciness = bounciness;
        return this;
    }

    /** How fast the cards drop in. */
    public b_2 b(double speed) {
        this.speed = speed;
        return this;
    }

    public b_2 a(b listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the cards; they drop in from the top (the code passes -11 for that). */
    public void a(int animType) {
        if (overlay != null) {
            return;
        }
        // animType is never read in this stub, so the cards always drop in from the top, unlike
        // AdDialog, which picks the direction they enter from by the animType it is given.
        float density = activity.getResources().getDisplayMetrics().density;
        int width = activity.getResources().getDisplayMetrics().widthPixels - 2 * (int) (padding * density);
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(backViewColor);
        overlay.setClickable(true);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new Cards());
        column.addView(pager, new LinearLayout.LayoutParams(width, (int) (width / widthPerHeight)));
        if (closeable) {
            TextView close = new TextView(activity);
            close.setText("×");
            close.setTextSize(32);
            close.setTextColor(0xFFFFFFFF);
            close.setGravity(Gravity.CENTER);
            close.setOnClickListener(v -> a());
            column.addView(close);
        }
        overlay.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.setTranslationY(-activity.getResources().getDisplayMetrics().heightPixels);
        // An overshoot interpolator does the work of the library's spring here: bounciness only
        // sets its tension (10 gives 1.0), and speed only sets the duration as 2000 / speed ms (10
        // gives 200 ms).
        column.animate().translationY(0).setInterpolator(new OvershootInterpolator((float) bounciness / 10))
                .setDuration((long) (2000 / speed)).start();
    }

    /** Takes the cards away. */
    public void a() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private class Cards extends PagerAdapter {
        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AdInfo info = ads.get(position);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(activity).load(info.getActivityImg()).into(image);
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(v, info);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
