/*
 * Lists hot topics, each row showing a title and a background picture loaded with Glide, and
 * reports the tapped topic's id to a listener registered through setOnTopicClickListener. Each row
 * also sets a date header. The first topic of today or yesterday shows a "today" or "yesterday"
 * header with its divider lines, and later topics of those days hide the header. A topic from any
 * other day shows its own creation time as the header. isFirstOfDay, which scans the whole topic
 * list, decides which topic counts as first.
 */
package com.ixmedor.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.NewsHotList;
import com.ixmedor.app.utils.AppUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.joda.time.LocalDate;

public class NewsHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until set; taps are ignored while it is null.
     */
    private OnTopicClickListener listener = null;

    private List<NewsHotList.TopicDTO> topics;
    public NewsHotAdapter(List<NewsHotList.TopicDTO> topics) {
        this.topics = topics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHotViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.new_hot_item, parent, false));
    }

    public void setOnTopicClickListener(OnTopicClickListener onTopicClickListener) {
        this.listener = onTopicClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsHotViewHolder) {
            final NewsHotViewHolder hotViewHolder = (NewsHotViewHolder) holder;
            final NewsHotList.TopicDTO topic = topics.get(position);
            hotViewHolder.bind(topic);

            // A new listener is made on each bind and captures this topic. The field is read at
            // tap time, so a listener registered after binding still gets the tap.
            hotViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicClick(topic.getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return topics != null && topics.size() > 0 ? topics.size() : 0;
    }

    /**
     * The today and yesterday headers go to the first topic of that day in list order.
     */
    private boolean isFirstOfDay(NewsHotList.TopicDTO topic) {
        // Scans from the start of the list and stops at the first topic created on the same date;
        // the result is true only if that topic is this very object. Example: for [A today, B
        // today], B meets A first and gets false. The scan is linear, so each bind costs up to the
        // list's length.
        LocalDate day = topic.getCreatedAt().toLocalDate();
        for (NewsHotList.TopicDTO other : topics) {
            if (other.getCreatedAt().toLocalDate().equals(day)) {
                return other == topic;
            }
        }
        return false;
    }

    /**
     * Non-static so bind can ask the adapter which topic is the first of its day.
     */
    public class NewsHotViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout dateLayout;
        private TextView dateText;
        private TextView discussCountText;
        private ImageView bgImage;
        private TextView titleText;

        private View rootView;
        private TextView topLineText;

        private LinearLayout topBottomLines;

        public NewsHotViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            this.rootView = itemView;

            dateLayout = (LinearLayout) itemView.findViewById(R.id.ll_timeTitle);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            discussCountText = (TextView) itemView.findViewById(R.id.tv_discussCount);
            titleText = (TextView) itemView.findViewById(R.id.tv_newsTitle);
            bgImage = (ImageView) itemView.findViewById(R.id.iv_bg_pic);
            topLineText = (TextView) itemView.findViewById(R.id.tv_topLine);
            topBottomLines = (LinearLayout) itemView.findViewById(R.id.ll_topBottonlines);

        }

        public void bind(NewsHotList.TopicDTO topic) {

            // The first topic of today gets the "today" header with its top and bottom lines shown
            // and the single top line hidden.
            if (topic.getCreatedAt().toLocalDate().equals(LocalDate.now()) && isFirstOfDay(topic)) {
                dateLayout.setVisibility(View.VISIBLE);
                topBottomLines.setVisibility(View.VISIBLE);
                topLineText.setVisibility(View.INVISIBLE);

                dateText.setText("今日");
            } else if (topic.getCreatedAt().toLocalDate().equals(LocalDate.now().minusDays(1)) && isFirstOfDay(topic)) {
                dateLayout.setVisibility(View.VISIBLE);
                topBottomLines.setVisibility(View.VISIBLE);
                topLineText.setVisibility(View.INVISIBLE);
                dateText.setText("昨日");
            } else if (!topic.getCreatedAt().toLocalDate().equals(LocalDate.now()) && !topic.getCreatedAt().toLocalDate().equals(LocalDate.now().minusDays(1))) {
                dateLayout.setVisibility(View.VISIBLE);
                topBottomLines.setVisibility(View.INVISIBLE);
                topLineText.setVisibility(View.VISIBLE);
                dateText.setText("" + topic.getCreatedAt().toString());
            } else {
                dateLayout.setVisibility(View.GONE);
                topBottomLines.setVisibility(View.INVISIBLE);
                topLineText.setVisibility(View.VISIBLE);
            }

            titleText.setText(topic.getTitle());
            // The picture loads asynchronously into bgImage from the topic's picture URL.
            Glide.with(AppUtils.getContext()).load(topic.getBgPic()).into(bgImage);
        }
    }

    public interface OnTopicClickListener {
        void onTopicClick(Long topicId);
    }
}
