/*
 * Shows a list of CommentMessage items in a RecyclerView, one row per comment with avatar, name,
 * like count, text, creation time and a like icon. onBindViewHolder fills a row from the list and
 * attaches two click forwarders built from the adapter and the row position. onChatItemClick and
 * onChatLikesClick relay a position and view to the ItemClickListener set through
 * setItemClickListener, if one is set. The constructor stores the caller's list reference without
 * copying it. Only the row at position 0 shows a title, and its text depends on listType.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.CommentMessage;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ChatCommentAdapter extends RecyclerView.Adapter<ChatCommentAdapter.ViewHolder> {

    private ArrayList<CommentMessage> comments;
    private Context context;
    /**
     * Package-private and possibly null; both click relays check it first, so clicks arriving
     * before setItemClickListener are ignored.
     */
    ItemClickListener itemClickListener;

    /**
     * Decides the heading text of the first row only.
     */
    private int listType;

    public ChatCommentAdapter(Context context, ArrayList<CommentMessage> comments, int listType) {
        this.comments = comments;
        this.context = context;
        this.listType = listType;
    }

    public ChatCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemTopic = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danmu_content, parent, false);
        return new ChatCommentAdapter.ViewHolder(itemTopic);
    }

    @Override
    public void onBindViewHolder(final ChatCommentAdapter.ViewHolder holder, final int position) {
        // Listeners are set on every bind because holders are reused for other positions; each
        // forwarder captures the position bound here.
        holder.itemView.setOnClickListener(ChatCommentClickForwarder.create(this, position));
        holder.likes.setOnClickListener(ChatCommentAltClickForwarder.create(this, position));

        // For a null entry nothing below runs, so a reused holder keeps whatever the previous row
        // showed.
        CommentMessage comment = comments.get(position);
        if (comment != null) {
            // When the avatar URL is null or empty, the layout's default avatar is shown instead.
            if (!TextUtils.isEmpty(comment.getAvatar())) {
                Glide.with(context).load(comment.getAvatar()).into(holder.avatar);
            } else {
                Glide.with(context).load((String) null).placeholder(R.drawable.hottalk_avatar).into(holder.avatar);
            }
            // Other rows hide the title with GONE, so it takes no space and a reused first-row
            // holder loses its heading.
            if (position == 0) {
                holder.title.setVisibility(View.VISIBLE);
                // 11111 marks the hot comment list
                if (listType == 11111) {
                    holder.title.setText("热门弹幕");
                } else {
                    holder.title.setText("弹幕广场");
                }
            } else {
                holder.title.setVisibility(View.GONE);
            }

            holder.name.setText(comment.getName());
            // Appending an empty string turns the count into text, e.g. 42 becomes "42"; passing
            // an int to setText would instead be read as a string resource id.
            holder.likesNum.setText(comment.getLikesCount() + "");
            holder.content.setText(comment.getContent());

            // A new formatter per bind; the pattern letters give a four-digit year, two-digit
            // month and day, and 24-hour hours and minutes, in the device's default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
            // Date's constructor reads the timestamp as milliseconds since the epoch.
            holder.createTime.setText(dateFormat.format(new Date(comment.getTimestamp())));

            // Both branches set an icon, so a reused holder never keeps the previous row's liked
            // state.
            if (comment.isLikesStatus()) {
                holder.likes.setImageResource(R.drawable.ic_likes_press);
            } else {
                holder.likes.setImageResource(R.drawable.ic_likes_normal);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return comments == null ? 0 : comments.size();
    }

    final void onChatItemClick(int position, View v) {
        // The listener receives (view, position), the reverse of this method's parameter order.
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, position);
    }

    final void onChatLikesClick(int position, View v) {
        if (itemClickListener != null)
            itemClickListener.onLikesClick(v, position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; ButterKnife fills
     * the annotated fields from the listed ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.likes)
        ImageView likes;
        @BindView(R.id.likes_num)
        TextView likesNum;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick reports a click on the whole row, onLikesClick one on the like icon, each with
     * the clicked view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onLikesClick(View view,int position);
    }

}
