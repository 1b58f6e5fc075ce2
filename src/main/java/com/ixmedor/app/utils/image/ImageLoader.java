/*
 * Builds one Glide request per call. Glide.with(context) ties the load to that context's
 * lifecycle, and into(view) starts the request.
 */
package com.ixmedor.app.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into an ImageView through Glide, with a placeholder while it
 * loads and an error picture when it fails.
 */
public class ImageLoader {

    /**
     * @param type 1 crops the picture to fill the view (avatars); any other value fits it inside.
     */
    public static void load(Context context, String url, int placeholderRes, int errorRes, ImageView view, int type) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                .placeholder(placeholderRes)
                .error(errorRes);
        // Exactly one scale transform is applied. centerCrop fills the view and may cut off edges;
        // fitCenter shows the whole picture and may leave empty bands.
        if (type == 1) {
            request = request.centerCrop();
        } else {
            request = request.fitCenter();
        }
        request.into(view);
    }
}
