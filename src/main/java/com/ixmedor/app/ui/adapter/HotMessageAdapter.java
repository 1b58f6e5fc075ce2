/*
 * Binds CommentMessage rows into item_danmu_content views, reading the caller's list by position.
 * Each bind rewrites the avatar, name, likes, content, time and like icon of a non-null message,
 * so a recycled holder shows the new row. It also attaches two tap listeners made with the adapter
 * and the bound position. dispatchClick and dispatchAltClick hand a tap to whichever
 * HotMessageClickListener is set at that moment.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.CommentMessage;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The hot danmaku rows above the chat list of SSEActivity, drawn like the chat rows but without a
 * section title. A tap on a row or on its like icon goes to the click listener with the row's
 * position.
 */
public class HotMessageAdapter extends RecyclerView.Adapter<HotMessageAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list, held by reference: changes show only after the caller notifies the
     * adapter, and a null list counts as empty in getItemCount.
     */
    private final ArrayList<CommentMessage> messages;
    private HotMessageClickListener clickListener;

    public HotMessageAdapter(Context context, ArrayList<CommentMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setClickListener(HotMessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danmu_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The fully qualified name reaches the package's top-level HotMessageClickListener class,
        // because inside this class the simple name means the nested interface; both listeners
        // capture this bind's position.
        holder.itemView.setOnClickListener(com.ixmedor.app.ui.adapter.HotMessageClickListener.create(this, position));
        holder.likes.setOnClickListener(HotMessageAltClickListener.create(this, position));
        CommentMessage message = messages.get(position);
        if (message != null) {
            if (!TextUtils.isEmpty(message.getAvatar())) {
                Glide.with(context).load(message.getAvatar()).into(holder.avatar);
            } else {
                // With no avatar URL, a null model is loaded with the hottalk_avatar placeholder,
                // so the recycled view is reset instead of keeping the previous row's picture.
                Glide.with(context).load((String) null).placeholder(R.drawable.hottalk_avatar).into(holder.avatar);
            }
            holder.title.setVisibility(View.GONE);
            holder.name.setText(message.getName());
            // Appending an empty string turns the count into text, so a numeric count is not taken
            // for a string resource id by setText.
            holder.likesNum.setText(message.getLikesCount() + "");
            holder.content.setText(message.getContent());
            // The timestamp is read as epoch milliseconds, as Date(long) expects, and printed as
            // year, month and day with Chinese unit characters, then 24-hour time; a formatter per
            // bind means rows share none.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
            holder.createTime.setText(dateFormat.format(new Date(message.getTimestamp())));
            holder.likes.setImageResource(message.isLikesStatus() ? R.drawable.ic_likes_press : R.drawable.ic_likes_normal);
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * Reads clickListener when the tap happens, so a listener set after binding still receives it;
     * while it is null the tap is dropped.
     */
    static void dispatchClick(HotMessageAdapter adapter, int position, View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, position);
        }
    }

    static void dispatchAltClick(HotMessageAdapter adapter, int position, View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onLikesClick(view, position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView avatar;
        final TextView name;
        final TextView createTime;
        final TextView content;
        final ImageView likes;
        final TextView likesNum;

        ViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated row's dimensions for the screen once per holder, before the
            // child views are looked up.
            AutoUtils.autoSize(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            createTime = (TextView) itemView.findViewById(R.id.create_time);
            content = (TextView) itemView.findViewById(R.id.content);
            likes = (ImageView) itemView.findViewById(R.id.likes);
            likesNum = (TextView) itemView.findViewById(R.id.likes_num);
        }
    }

    public interface HotMessageClickListener {
        void onItemClick(View itemView, int position);

        void onLikesClick(View view, int adapterPosition);
    }
}
