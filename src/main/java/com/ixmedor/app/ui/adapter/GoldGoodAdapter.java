/*
 * Lists Goods.Good items as recharge rows in a RecyclerView, each with an icon loaded by Glide, a
 * name, an optional gift description and the present price. When the market price differs, it is
 * also shown struck through, and the first tag's name appears as a label. onBindViewHolder
 * attaches a click forwarder built from the adapter and position. onGoodDetailClick relays a
 * position and view to the OnItemClickListener when one is set. A null or empty list gives zero
 * rows.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class GoldGoodAdapter extends RecyclerView.Adapter<GoldGoodAdapter.RechargeViewHolder> {

    private ArrayList<Goods.Good> goods;
    private Context context;
    /**
     * Package-private and may stay null, in which case onGoodDetailClick drops the click.
     */
    OnItemClickListener itemClickListener;

    public GoldGoodAdapter(Context context, ArrayList<Goods.Good> goods) {
        this.goods = goods;
        this.context = context;
    }

    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View HomeGoodView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_recharge_gold, parent, false);
        return new RechargeViewHolder(HomeGoodView);
    }

    @Override
    public void onBindViewHolder(final RechargeViewHolder holder, final int position) {
        // getItemCount returns 0 in this same case, so this guard only matters if a bind arrives
        // anyway.
        if (goods == null || goods.isEmpty()) {
            return;
        }

        holder.itemView.setOnClickListener(GoldGoodClickForwarder.create(this, position));

        Goods.Good good = goods.get(position);
        if (good != null) {
            Glide.with(context).load(good.getImageUrl()).into(holder.iconGold);
            holder.name.setText(good.getName());
            String rechargeDesc = good.getAttachedGiftsDesc();
            // A null or empty description hides the view with GONE; the else branch makes it
            // visible again, because a reused holder may have hidden it.
            if (TextUtils.isEmpty(rechargeDesc)) {
                holder.rechargeDescription.setVisibility(View.GONE);
            } else {
                holder.rechargeDescription.setVisibility(View.VISIBLE);
                holder.rechargeDescription.setText(rechargeDesc);
            }
            // The original price shows only when the two prices differ by ==, e.g. 30 and 25 show
            // both, while 25 and 25 hide the market price.
            if (good.getMarketPrice() == good.getPresentPrice()) {
                holder.originalPrice.setVisibility(View.GONE);
            } else {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText("¥" + good.getMarketPrice());
                // Paint.setFlags replaces the paint's whole flag set with STRIKE_THRU_TEXT_FLAG,
                // drawing a line through the old price.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            holder.discountPrice.setText("¥" + good.getPresentPrice());

            // Only the first tag is shown; a null or empty tag list hides the label.
            if (good.getTags() == null || good.getTags().isEmpty()) {
                holder.tvLable.setVisibility(View.GONE);
            } else {
                holder.tvLable.setVisibility(View.VISIBLE);
                Goods.Lable lable = good.getTags().get(0);
                // A null first tag shows the literal text null rather than hiding the label.
                holder.tvLable.setText(lable == null?"null":lable.getName());
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so RecyclerView never asks to bind a row.
        return goods == null || goods.isEmpty() ? 0 : goods.size();
    }

    final void onGoodDetailClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Static nested class, so holders keep no adapter reference; ButterKnife.bind in the
     * constructor fills the annotated fields from the listed ids.
     */
    public static class RechargeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_gold)
        ImageView iconGold;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.recharge_description)
        TextView rechargeDescription;
        @BindView(R.id.discount_price)
        TextView discountPrice;
        @BindView(R.id.original_price)
        TextView originalPrice;
        @BindView(R.id.tv_lable)
        TextView tvLable;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
