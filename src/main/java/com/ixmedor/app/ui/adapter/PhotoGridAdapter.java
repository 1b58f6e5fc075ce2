/*
 * Shows one photo directory at a time in a RecyclerView grid, with a camera cell in front.
 * directories is shared with the caller and currentDirectoryIndex picks the directory.
 * getPhotoPaths() is read again on every count and bind, so the grid follows the list as it stands
 * when the RecyclerView asks. dispatchClick and dispatchAltClick forward to onPhotoClick and
 * onCameraClick of the listener set at tap time.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photos of one directory. Position 0 is the camera cell; position n shows photo n-1
 * of getPhotoPaths().
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    public interface OnPhotoGridClickListener {
        void onPhotoClick(View view, int position);

        void onCameraClick(View view, int position);
    }

    private final Context context;
    private final com.bumptech.glide.RequestManager requestManager;
    /**
     * The caller's list, refilled in place by the caller.
     */
    private final List<PhotoDirectory> directories;
    /**
     * Not range-checked; an index at or past the directory count makes getPhotoPaths() empty,
     * leaving only the camera cell.
     */
    private int currentDirectoryIndex = 0;
    private OnPhotoGridClickListener listener;

    public PhotoGridAdapter(Context context, com.bumptech.glide.RequestManager requestManager, List<PhotoDirectory> directories) {
        this.context = context;
        this.requestManager = requestManager;
        this.directories = directories;
    }

    public void setOnPhotoGridClickListener(OnPhotoGridClickListener listener) {
        this.listener = listener;
    }

    public void setCurrentDirectoryIndex(int index) {
        // Nothing is redrawn here; the grid switches directory only when the caller notifies the
        // adapter.
        currentDirectoryIndex = index;
    }

    /**
     * Paths of the photos of the current directory; empty before the directories have loaded.
     */
    public List<String> getPhotoPaths() {
        if (directories == null || currentDirectoryIndex >= directories.size()) {
            // A fresh empty list, for example while directories is still empty: size 0 and index 0
            // leave only the camera cell.
            return new ArrayList<>();
        }
        return directories.get(currentDirectoryIndex).getPhotoPaths();
    }

    static void dispatchClick(PhotoGridAdapter adapter, int position, View view) {
        if (adapter.listener != null) {
            adapter.listener.onPhotoClick(view, position);
        }
    }

    static void dispatchAltClick(PhotoGridAdapter adapter, int position, View view) {
        if (adapter.listener != null) {
            adapter.listener.onCameraClick(view, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // One more than the photo count for the camera cell: 3 photos give 4 items, and no photos
        // give 1.
        return getPhotoPaths().size() + 1;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.item_photo_camera : R.layout.item_photo_grid;
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (position == 0) {
            // Position 0 is never a photo, so it gets only the camera listener and no image load.
            holder.itemView.setOnClickListener(PhotoGridAltClickListener.create(this, position));
        } else {
            // Grid position n maps to path n-1, so position 3 loads the third path; dontAnimate
            // skips Glide's fade, so recycled cells swap images at once.
            requestManager.load(getPhotoPaths().get(position - 1))
                          .centerCrop()
                          .dontAnimate()
                          .into(holder.photo);
            // The listener receives the grid position, which is one above the photo's index in
            // getPhotoPaths().
            holder.itemView.setOnClickListener(PhotoGridClickListener.create(this, position));
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
