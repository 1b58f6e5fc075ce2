/*
 * Shows a ranking list in a RecyclerView in which each ListBusinesEntity chooses its own row kind
 * through getType. Type 1 is a card strip for earlier rankings, type 2 is a normal ranking row and
 * type 3 is a placeholder. Any other value also gets a placeholder row. onCreateViewHolder maps
 * the type to a layout and holder, and onBindViewHolder fills only ranking and history holders.
 * Every ranking row sets each decoration explicitly, visible or gone, because recycled holders
 * keep the state of their previous item.
 */
package com.ixmedor.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.ListBusinesEntity;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.image.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These values must match what ListBusinesEntity.getType returns, because getItemViewType
     * passes that value straight through.
     */
    private final int TYPE_TOP = 1;//历史榜单数据
    private final int TYPE_PLACEHOLDER = 3;//占位页
    private final int TYPE_RANKING = 2;//正常一级数据
    private List<ListBusinesEntity> items;
    public RankingListAdapter(List<ListBusinesEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own type is the view type, so items must be non-null and hold the position
        // asked for.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_TOP:
                View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_toplayout, parent, false);
                viewHolder = new TopListViewHolder(views);
                break;
            case TYPE_RANKING:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ranking_list_item, parent, false);
                viewHolder = new RankingViewHolder(itemView);
                break;
            case TYPE_PLACEHOLDER:
                View placeholderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_placeholder, parent, false);
                viewHolder = new PlaceholderViewHolder(placeholderView);
                break;
            // Any unknown type falls back to the placeholder layout, so viewHolder is always
            // assigned.
            default:
                viewHolder = new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_placeholder, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders match neither branch and get no binding.
        if (holder instanceof RankingViewHolder){//排行榜数据展示
            if(items != null && !items.isEmpty()) {
                ((RankingViewHolder)holder).bind(items.get(position),position);
            }

        }else if(holder instanceof TopListViewHolder){
            //历史榜单数据展示
            ((TopListViewHolder)holder).bindHistory(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    /**
     * Holds a horizontal container that is rebuilt on each bind with one card per history entry.
     */
    private static class TopListViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout historyContainer;
        public TopListViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            historyContainer = (LinearLayout) itemView.findViewById(R.id.ll_continer);
        }

        public void bindHistory(ListBusinesEntity item) {
            if(item != null){
                if(item.getHistory() != null && item.getHistory().size() >0) {
                    List<ListBusinesEntity.HistoryEntity> list = item.getHistory();
                    // Clears the cards from an earlier bind of this recycled holder before adding
                    // new ones.
                    historyContainer.removeAllViews();
                    for(int i = 0; i < list.size(); i++){
                        ListBusinesEntity.HistoryEntity subItem = list.get(i);
                        // The card layout's root must be an AutoLinearLayout, or this cast fails.
                        AutoLinearLayout son_ll = (AutoLinearLayout) AppUtils.inflateView(R.layout.item_list_top_sonitem);
                        son_ll.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams params ;
                        // With two or more entries, each card gets width 0 and weight 1, so the
                        // cards share the width equally; three entries take a third each. A single
                        // entry gets a fixed width of 200 and a left margin of
                        // AppUtils.pxToDp(200).
                        if(list.size() > 1) {
                            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.weight = 1;
                        }else{
                            params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(AppUtils.pxToDp(200),0,0,0);
                        }
                        params.gravity = Gravity.CENTER;
                        son_ll.setLayoutParams(params);
                        ImageView historyTop = (ImageView) son_ll.findViewById(R.id.iv_topImg);
                        ImageView historyHead = (ImageView) son_ll.findViewById(R.id.iv_userOneHead);
                        TextView firstBgView = (TextView) son_ll.findViewById(R.id.iv_history_firstBg);
                        TextView historyPlace = (TextView) son_ll.findViewById(R.id.tv_userOneName);
                        TextView userOneGift = (TextView) son_ll.findViewById(R.id.tv_userOneGift);
                        TextView historyProfitDesc = (TextView) son_ll.findViewById(R.id.tv_userOneDesc);
                            //金银铜装饰
                        if(i==0){//金
                            historyTop.setImageResource(R.drawable.gold_top);
                            firstBgView.setBackground(AppUtils.getDrawable(R.drawable.textview_border));
                        }else if (i==1){//银
                            historyTop.setImageResource(R.drawable.silver_top);
                            firstBgView.setBackground(AppUtils.getDrawable(R.drawable.textview_gray_border));
                        }else if (i==2){//铜
                            historyTop.setImageResource(R.drawable.copper_top);
                            firstBgView.setBackground(AppUtils.getDrawable(R.drawable.textview_brown_border));
                        }
                        // Loads the avatar with ic_avatar used both while loading and on error.
                        ImageLoader.load(AppUtils.getContext(), subItem.getHeadUrl(), R.drawable.ic_avatar, R.drawable.ic_avatar, historyHead, 1);
                        historyPlace.setText(subItem.getUserName());
                        // Profit is shown after the word for "profit", and the reward name after
                        // the word for "won".
                        historyProfitDesc.setText("盈利"+subItem.getProfit());
                        userOneGift.setText("获"+subItem.getRewardname());
                        historyContainer.addView(son_ll);
                    }
                }
            }
        }
    }
    /**
     * Binds a normal ranking row in several steps. It shows a list-period banner on the first row
     * and a medal background for the top three. It highlights the user's own row and shows either
     * the reward or the rank number. It also sets the avatar and the profit.
     */
    private class RankingViewHolder extends RecyclerView.ViewHolder {
        private final TextView rankView;
        private final TextView descView;
        private final TextView nameView;
        private final ImageView headView;
        private final FrameLayout giftContainer;
        private final ImageView giftImageView;
        private final TextView giftNameView;
        private final RelativeLayout itemBg;
        private ImageView topBgView;//前三名bg
        private TextView listDescView;//bg列表描述
        private TextView headBgView;
        private LinearLayout listTextContainer;//列表描述
        public RankingViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rankView = (TextView) itemView.findViewById(R.id.tv_ranking);
            descView = (TextView) itemView.findViewById(R.id.tv_Desc);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            headView = (ImageView) itemView.findViewById(R.id.iv_head);
            giftImageView = (ImageView) itemView.findViewById(R.id.iv_giftPic);
            giftNameView = (TextView) itemView.findViewById(R.id.tv_giftName);
            giftContainer = (FrameLayout) itemView.findViewById(R.id.fl_continer);
            itemBg = (RelativeLayout) itemView.findViewById(R.id.rl_itemBg);
            listDescView = (TextView)itemView.findViewById(R.id.tv_listDesc);
            topBgView = (ImageView)itemView.findViewById(R.id.iv_TopThreebg);
            headBgView = (TextView)itemView.findViewById(R.id.iv_headBg);
            listTextContainer = (LinearLayout) itemView.findViewById(R.id.ll_listText);
        }

        public void bind(ListBusinesEntity item,int n) {
            if(item != null){
                //第一名显示榜单类型
                if(item.getFlagType() == 1  &&  item.isFirst()){
                    listTextContainer.setVisibility(View.VISIBLE);
                    listDescView.setText(AppUtils.getString(R.string.day_list));
                }else if (item.getFlagType() == 2 && item.isFirst()){
                    listTextContainer.setVisibility(View.VISIBLE);
                    listDescView.setText(AppUtils.getString(R.string.week_list));
                }else if (item.getFlagType() == 3 && item.isFirst()){
                    listTextContainer.setVisibility(View.VISIBLE);
                    listDescView.setText(AppUtils.getString(R.string.month_list));
                }else {
                    listTextContainer.setVisibility(View.GONE);
                }

                    // The flags are checked in the order first, second, third, so if more than one
                    // is set, the earliest one wins.
                    if(item.isFirst()){//第一名背景为金
                        topBgView.setVisibility(View.VISIBLE);
                        topBgView.setImageResource(R.drawable.gold);
                        headBgView.setVisibility(View.VISIBLE);
                        headBgView.setBackground(AppUtils.getDrawable(R.drawable.textview_border));
                    }else if (item.isSecond()){//银
                        topBgView.setVisibility(View.VISIBLE);
                        topBgView.setImageResource(R.drawable.silver);
                        headBgView.setVisibility(View.VISIBLE);
                        headBgView.setBackground(AppUtils.getDrawable(R.drawable.textview_gray_border));
                    }else if (item.isThree()){//铜
                        topBgView.setVisibility(View.VISIBLE);
                        topBgView.setImageResource(R.drawable.copper);
                        headBgView.setVisibility(View.VISIBLE);
                        headBgView.setBackground(AppUtils.getDrawable(R.drawable.textview_brown_border));
                    }else{
                        topBgView.setVisibility(View.GONE);
                        headBgView.setVisibility(View.GONE);
                    }
                nameView.setText(item.getUserName());
                // Appending "" makes the argument a String, so setText's CharSequence overload is
                // used.
                rankView.setText( item.getRank() + "");
                // The user's own row gets a light gray background and red text. Other rows have
                // their colors reset to white and dark text, so a recycled holder does not keep
                // the highlight.
                if(item.isOverself()){//是自己
                    itemBg.setBackgroundColor(AppUtils.getColor(R.color.color_fff7f7f7));
                    rankView.setTextColor(AppUtils.getColor(R.color.color_FFB80000));
                    nameView.setTextColor(AppUtils.getColor(R.color.color_FFB80000));
                    descView.setTextColor(AppUtils.getColor(R.color.color_FFB80000));
                }else {
                    itemBg.setBackgroundColor(AppUtils.getColor(R.color.white));
                    rankView.setTextColor(AppUtils.getColor(R.color.color_FF333333));
                    nameView.setTextColor(AppUtils.getColor(R.color.color_FF333333));
                    descView.setTextColor(AppUtils.getColor(R.color.color_7A));
                }
                // When there is a reward image, the rank number is hidden and the gift image and
                // name take its place. Without one, the rank is shown and the gift area is hidden.
                if(!TextUtils.isEmpty(item.getRewardImage())){//有奖励图片时显示奖品
                    rankView.setVisibility(View.GONE);
                    giftContainer.setVisibility(View.VISIBLE);
                    Glide.with(AppUtils.getContext()).load(item.getRewardImage()).into(giftImageView);
                    giftNameView.setText(item.getRewardName());
                }else {
                    rankView.setVisibility(View.VISIBLE);
                    giftContainer.setVisibility(View.GONE);
                }
                // A null or empty URL is passed as null; any other URL is trimmed first.
                String headUrl = TextUtils.isEmpty(item.getHeadUrl()) ? null : item.getHeadUrl().trim();
                ImageLoader.load(AppUtils.getContext(), headUrl, R.drawable.ic_avatar, R.drawable.ic_avatar, headView, 1);
                BigDecimal thisPayPrice = new BigDecimal(item.getProfit()).setScale(2, RoundingMode.DOWN);
                // The profit is cut to two decimals with RoundingMode.DOWN, which truncates toward
                // zero: 12.345 becomes "12.34" and -1.239 becomes "-1.23".
                descView.setText("盈利" +new BigDecimal(item.getProfit()).setScale(2, RoundingMode.DOWN).toString());
            }
        }
    }
    /**
     * Holder for filler rows; it only scales the row and finds its image, and onBindViewHolder
     * never binds it.
     */
    private static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView placeholderView;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            placeholderView = (ImageView) itemView.findViewById(R.id.iv_placeholder);
        }
    }

}
