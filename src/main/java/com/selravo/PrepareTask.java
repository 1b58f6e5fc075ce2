/*
 * Runs on the manager's executor to replace an item's placeholder avatar with the image at its
 * DanmakuData's avatar address, and then asks the view to redraw that item.
 */
package com.selravo;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.selravo.view.CircleAvatarDrawable;
import com.selravo.model.DanmakuData;

import java.util.concurrent.ExecutionException;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

final class PrepareTask implements Runnable {
    private final DanmakuProxy owner;
    private final  BaseDanmaku danmaku;
    private PrepareTask(DanmakuProxy owner,BaseDanmaku danmaku){
        this.owner=owner;
        this.danmaku=danmaku;
    }
    public static Runnable create(DanmakuProxy owner,BaseDanmaku danmaku){
        return new PrepareTask(owner,danmaku);
    }
    @Override
    public void run() {
        // The tag is null once the proxy has released the item, and then nothing is loaded.
        DanmakuData data = (DanmakuData) danmaku.tag;
        if (data!=null){
            Bitmap bitmap = null;
            try {
                // blocking load of the avatar image, 200x200
                bitmap = (Bitmap) Glide.with(owner.manager.context).load(data.getAvatar())  .asBitmap().centerCrop().into(200, 200).get();
            } catch (InterruptedException e) {
                // Both caught failures only print the trace and leave bitmap null, so the
                // placeholder stays.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            if (bitmap!=null){
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                Matrix matrix = new Matrix();
                // The same scaling as in addDanmaku maps the 200x200 result to itemWidth by
                // itemHeight; with 75px items both factors are 0.375.
                float scaleWidth = ((float) owner.manager.itemWidth) / bitmapWidth;
                float scaleHeight = ((float) owner.manager.itemHeight) / bitmapHeight;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                CircleAvatarDrawable circleAvatarDrawable = new CircleAvatarDrawable(owner.manager.context, newbmp, false);
                Drawable avatarDrawable = circleAvatarDrawable;
                avatarDrawable.setBounds(0, 0, owner.manager.itemWidth, owner.manager.itemHeight);
                // The text is rebuilt from the same content, so only the avatar changes.
                danmaku.text =owner.manager.createAvatarText(avatarDrawable, data.getContent());
                // Skipped once release has cleared the view.
                if (owner.manager.danmakuView!=null){
                    owner.manager.danmakuView.invalidateDanmaku(danmaku, false);
                }
            }

        }

    }
}
