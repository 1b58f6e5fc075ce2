/*
 * Draws a bitmap as a circle through a shader-backed paint. When liked is set and a badge has
 * loaded, it also draws a larger backdrop circle and a like badge at the lower right. The
 * intrinsic size comes from the bitmap rather than from the bounds.
 */
package com.selravo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.ixmedor.app.R;

public class CircleAvatarDrawable extends Drawable {
        private Bitmap avatar;
        private Bitmap likeBadge;
        private Paint paint;
        private boolean liked;

        public CircleAvatarDrawable(Bitmap avatar) {
            this.avatar = avatar;
            // CLAMP extends the bitmap's edge pixels over any part of the circle that falls
            // outside the bitmap, as happens when the bitmap is wider than it is tall.
            BitmapShader shader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        /**
         * The badge is decoded only when liked is true; otherwise likeBadge stays null and draw
         * takes the plain branch.
         */
        public CircleAvatarDrawable(Context context, Bitmap avatar, boolean liked) {
            this(avatar);
            this.liked = liked;
            if (liked) {
                loadLikeBadge(context);
            }
        }

        private void loadLikeBadge(Context context) {
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_liked);
            if (bm != null) {
                int bitmapWidth = bm.getWidth();
                int bitmapHeight = bm.getHeight();
                Matrix matrix = new Matrix();
                // Shrinks the badge to 80% on each axis, so a 50x50 resource becomes 40x40.
                float scaleWidth = 0.8f;
                float scaleHeight = 0.8f;
                matrix.postScale(scaleWidth, scaleHeight);
                likeBadge = Bitmap.createBitmap(bm, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            }
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);

        }

        @Override
        public void draw(Canvas canvas) {
            // The backdrop's radius is 4 pixels larger than the avatar's, and the canvas is
            // shifted by 4 before the avatar is drawn, so the backdrop shows as a 4-pixel ring
            // around it.
            if (liked && likeBadge != null) { // 画圆形
                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setAntiAlias(true);
                paint.setColor(-1308622848);
                canvas.drawCircle(getIntrinsicWidth() / 2+4, getIntrinsicHeight() / 2+4, getIntrinsicWidth() / 2+4, paint);

                canvas.translate(4, 4);

                // 画圆形
                canvas.drawCircle(getIntrinsicWidth() / 2,
                        getIntrinsicHeight() / 2,
                        getIntrinsicWidth() / 2, this.paint);

                Rect src = new Rect(0,0,likeBadge.getWidth(),likeBadge.getHeight());
                // In the translated canvas, the badge's bottom-right corner lands at the intrinsic
                // size plus 8; a 75px avatar with a 40px badge gives a rectangle from 43 to 83.
                Rect dst = new Rect(getIntrinsicWidth()-likeBadge.getWidth()+8,getIntrinsicHeight()-likeBadge.getHeight()+8, getIntrinsicWidth()+8, getIntrinsicHeight()+8);
                Paint badgePaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
                badgePaint.setFilterBitmap(true);
                badgePaint.setDither(true);

                canvas.drawBitmap(likeBadge, src,dst,badgePaint);
            } else {
                // 画圆形
                canvas.drawCircle(getIntrinsicWidth() / 2,
                        getIntrinsicHeight() / 2,
                        getIntrinsicWidth() / 2, this.paint);
            }
        }

        /**
         * The size is the bitmap's own size; callers in the manager and PrepareTask scale the
         * bitmap to itemWidth by itemHeight before construction.
         */
        @Override
        public int getIntrinsicWidth() {
            return avatar.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return avatar.getHeight();
        }

        /**
         * Alpha and the colour filter affect only the avatar paint, not the backdrop or the badge.
         */
        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return -3;
        }
    }
