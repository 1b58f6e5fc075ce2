/*
 * Shows medals in a grid in which an item with id -2 is a section header spanning three columns
 * and every other item is a medal cell. A medal cell finds its picture by drawable name and
 * switches to the "_light" variant once the user's value reaches the medal's threshold.
 * updateUserValues merges the user's progress into the items by achievement id and redraws the
 * whole list. The span rule is installed in onAttachedToRecyclerView, which reads the layout
 * manager at that moment, so a GridLayoutManager must already be set on the RecyclerView when this
 * adapter is attached.
 */
package com.ixmedor.app.ui.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.MedalContentBean;
import com.ixmedor.app.bean.MedicItemEntity;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MedicItemEntity> items;

    public MedalAdapter(List<MedicItemEntity> items) {
        this.items = items;
    }

    /**
     * 根据position返回不同的viewType，然后onCreateViewHolder方法一创建不同的布局View
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        // An id of -2 marks a header item, type 1; everything else is a medal cell, type 2.
        if (items.get(position).getId() == -2) {
            viewType = 1;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    /**
     * 使用GridLayoutManager时，viewType为1的item占3个跨度，其他item占1个跨度
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers take 3 spans and cells 1, so a header fills a whole row when the
                    // grid has three columns.
                    switch (getItemViewType(position)) {
                        case 1:
                            return 3;
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new MedalDescViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.medal_item_desc, parent, false));
        } else {
            return new MedalViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.medal_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedicItemEntity entity = items.get(position);
        if (holder instanceof MedalViewHolder) {
            MedalViewHolder medalViewHolder = (MedalViewHolder) holder;
            // The number shown is currentvalue, the same threshold the user's value is compared
            // with below.
            medalViewHolder.countText.setText("" + entity.getCurrentvalue());

            String bgPic;
            // At or above the threshold the lit picture is used: icon "medal_a" with user value 5
            // and threshold 5 gives "medal_a_light".
            if (entity.getUserValue() >= entity.getCurrentvalue()) {
                //达到条件
                bgPic = entity.getIcon() + "_light";
                medalViewHolder.countText.setTextColor(AppUtils.getColor(R.color.ml_white));
            } else {
                bgPic = entity.getIcon();
                medalViewHolder.countText.setTextColor(AppUtils.getColor(R.color.color_949198));
            }

            try {
                // Reflection reads the static R.drawable field named bgPic (the instance argument
                // is ignored for a static field). If no field has that name, the exception is
                // caught and logged, and the description is not set either, because that call sits
                // inside the same try.
                int bgImage = R.drawable.class.getField(bgPic).getInt(new R.drawable());
                medalViewHolder.bgImage.setImageResource(bgImage);
                medalViewHolder.descText.setText(entity.getDescription());
            } catch (Exception e) {
                LogUtils.logError(e.toString());
            }
        } else {
            MedalDescViewHolder descViewHolder = (MedalDescViewHolder) holder;
            // A header whose currentvalue is -2 hides the top background strip; any other header
            // shows it.
            if (entity.getCurrentvalue() == -2) {
                descViewHolder.topBgView.setVisibility(View.GONE);
            } else {
                descViewHolder.topBgView.setVisibility(View.VISIBLE);
            }
            descViewHolder.typeText.setText(entity.getName());
            descViewHolder.countText.setText(entity.getDescription());
        }
    }

    /**
     * Each value is checked against every item, and every item whose id matches gets the value,
     * not just the first. Remove and re-insert at index j keeps the list's order and size, so
     * itemsCount stays valid. Values with no matching id are ignored, and one notifyDataSetChanged
     * redraws the whole list.
     */
    public void updateUserValues(List<MedalContentBean.AllMedalList> values) {

        int itemsCount = this.items.size();
        for (int i = 0; i < values.size(); i++) {
            for (int j = 0; j < itemsCount; j++) {
                if (values.get(i).getAchievementId() == items.get(j).getId()) {
                    MedicItemEntity temp = items.remove(j);
                    temp.setUserValue(values.get(i).getValue());
                    items.add(j, temp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    private static class MedalViewHolder extends RecyclerView.ViewHolder {

        private ImageView bgImage;
        private TextView countText;
        private TextView descText;

        private View itemView;

        public MedalViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            this.itemView = itemView;
            //获取字体
            Typeface typeFace = Typeface.createFromAsset(AppUtils.getContext().getAssets(), "fonts/hanyilingxintijian.TTF");
            bgImage = (ImageView) itemView.findViewById(R.id.iv_bgPic);
            countText = (TextView) itemView.findViewById(R.id.tv_Countzz);
            countText.setTypeface(typeFace);
            descText = (TextView) itemView.findViewById(R.id.tv_idDesc);
        }
    }

    private static class MedalDescViewHolder extends RecyclerView.ViewHolder {

        private TextView typeText;
        private TextView countText;
        private View rootView;
        private View topBgView;

        public MedalDescViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rootView = itemView;
            topBgView = itemView.findViewById(R.id.vieTopBg);
            typeText = (TextView) itemView.findViewById(R.id.tv_typeDesc);
            countText = (TextView) itemView.findViewById(R.id.tv_Count);
        }
    }

}
