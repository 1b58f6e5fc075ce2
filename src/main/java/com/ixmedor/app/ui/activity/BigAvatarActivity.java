/*
 * Shows one avatar full screen with pinch-and-pan zoom: Glide loads the image from the "headImg"
 * extra as a bitmap into a view wrapped by a PhotoViewAttacher. Taps on the photo and taps beside
 * it both slide the title bar up out of view or back down. The load in initViews reads headImgUrl,
 * so it depends on handleIntent having stored it first.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public class BigAvatarActivity extends BaseActivity {
    @BindView(R.id.iv_big_head)
    ImageView ivBigHead;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    private String headImgUrl;
    PhotoViewAttacher photoAttacher;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // This may be null when the extra is absent. initViews treats null and empty alike and
        // loads the bundled default avatar instead.
        headImgUrl = intent.getStringExtra("headImg");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_head;
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(BigAvatarBackClickListener.create(this));
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);
        barLeftTitle.setText("头像");
        // The attacher is created before the load starts, so the Glide callback can tell it about
        // the new bitmap.
        photoAttacher = new PhotoViewAttacher(ivBigHead);
        Glide.with(this)
                .load(TextUtils.isEmpty(headImgUrl)?R.drawable.ic_avatar:headImgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        ivBigHead.setImageBitmap(bitmap);
                        // This makes the attacher recompute its zoom and scroll state for the
                        // bitmap just set. Without it, scaling would follow the previous drawable.
                        photoAttacher.update();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable placeholder) {
                        ivBigHead.setImageDrawable(placeholder);
                    }
                });
        photoAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                toggleTitleBar();

            }
        });
        // PhotoView 1.2.4 hands a tap outside the photo to the view-tap listener.
        photoAttacher.setOnViewTapListener((view, x, y) -> toggleTitleBar());
    }

    /**
     * This is false while the bar sits at its layout position. For a 48 px bar, a first tap
     * animates translationY to -48, hiding the bar, and sets this true. The next tap animates it
     * back to 0.
     */
    private boolean titleBarVisible = false;

    private void toggleTitleBar() {
        // The height is read at tap time, after layout, so the offset matches the bar's measured
        // size.
        rlViewBarTitle.animate()
                .translationY(titleBarVisible ? 0 : -rlViewBarTitle.getHeight())
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
        titleBarVisible = !titleBarVisible;
    }
}
