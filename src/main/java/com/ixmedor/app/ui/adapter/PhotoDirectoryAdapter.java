/*
 * Lists photo directories for a picker, one row per PhotoDirectory, reusing recycled rows through
 * a holder kept in the view tag. Each row loads the directory's cover through the RequestManager
 * given by the caller and shows its name and photo count.
 */
package com.ixmedor.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirectoryAdapter extends BaseAdapter {

    /**
     * 由外部传入，用于加载目录封面图片
     */
    private com.bumptech.glide.RequestManager requestManager;
    /**
     * The constructor replaces this empty list with the caller's list, which is then used by
     * reference.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();


    @Override
    public Object getItem(int position) {
        return getDirectory(position);
    }

    /**
     *
     * @param resqManager 动态加载图片设置
     * @param dirs 拿到的一批photoDirectory
     */
    public PhotoDirectoryAdapter(com.bumptech.glide.RequestManager resqManager, List<PhotoDirectory> dirs) {
        directories = dirs;
        requestManager = resqManager;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    public PhotoDirectory getDirectory(int position){
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the directory object's hashCode, so it depends on how PhotoDirectory
        // defines hashCode.
        return directories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirectoryViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_directory, parent, false);
            viewHolder = new DirectoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DirectoryViewHolder) convertView.getTag();
        }
        viewHolder.bind(directories.get(position));
        return convertView;
    }

    private class DirectoryViewHolder {
        public ImageView coverView;
        public TextView nameText;
        public TextView countText;

        public DirectoryViewHolder(View itemView) {
            coverView = (ImageView) itemView.findViewById(R.id.iv_dir_cover);
            nameText = (TextView) itemView.findViewById(R.id.tv_dir_name);
            countText = (TextView) itemView.findViewById(R.id.tv_dir_count);
        }

        /**
         * 设置photoDirectory所对应的view的基本信息
         * @param directory 视图对象的photoDirectory文件信息
         */
        public void bind(PhotoDirectory directory) {
            // dontAnimate stops a fade-in when a recycled row gets a new cover, and
            // thumbnail(0.1f) shows a tenth-size version until the full image is ready.
            requestManager.load(directory.getCoverPath())
                          .dontAnimate()
                          .thumbnail(0.1f)
                          .into(coverView);

            nameText.setText(directory.getName());
            // The photo count fills the picker_image_count format string.
            countText.setText(countText.getContext().getString(R.string.picker_image_count, directory.getPhotos().size()));
        }
    }
}
