/*
 * Every bind rebuilds the goods grid from scratch. The holder's GridLayout is emptied, given the
 * category's column count, then refilled with one freshly inflated item_goods cell per good in
 * that category's content. Goods are looked up in the map by category id at bind time, so the map
 * can be filled after the adapter is made, and a notify call redraws the row. Clicks go through
 * the nullable OnGoodsClickListener set by setOnGoodsClickListener.
 */
package com.ixmedor.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.AccountType;
import com.ixmedor.app.bean.GoodCategory;
import com.ixmedor.app.bean.Goods;

import java.util.List;
import java.util.Map;

/**
 * The shop's categories, one row each: the category's name over a grid of its goods, as many
 * columns as the category's columnStyle. The goods come from the map by category id; a category
 * whose goods have not arrived yet shows its name alone.
 */
public class GoodsCategoryAdapter extends RecyclerView.Adapter<GoodsCategoryAdapter.CategoryHolder> {

    /**
     * The position given is the good's index within its category's content, not the adapter row.
     */
    public interface OnGoodsClickListener {
        void onGoodClick(Goods.Good good, int position);
    }

    private final List<GoodCategory.GoodType> goodTypes;
    /**
     * Keyed by GoodType id; read on every bind and never written here.
     */
    private final Map<String, Goods> goodsMap;
    private OnGoodsClickListener listener;

    public GoodsCategoryAdapter(List<GoodCategory.GoodType> goodTypes, Map<String, Goods> goodsMap) {
        this.goodTypes = goodTypes;
        this.goodsMap = goodsMap;
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        GoodCategory.GoodType type = goodTypes.get(position);
        holder.name.setText(type.getName());
        holder.description.setText(type.getDescription());
        // Needed because holders are recycled: without it, the previous category's cells would
        // stay in the grid.
        holder.grid.removeAllViews();
        // A columnStyle of 0 or less still yields one column.
        holder.grid.setColumnCount(Math.max(1, type.getColumnStyle()));
        Goods goods = goodsMap.get(type.getId());
        // The name and description are already set, so a category without goods shows its header
        // over an empty grid.
        if (goods == null || goods.getContent() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        List<Goods.Good> content = goods.getContent();
        for (int i = 0; i < content.size(); i++) {
            final Goods.Good good = content.get(i);
            final int goodPosition = i;
            View item = inflater.inflate(R.layout.item_goods, holder.grid, false);
            // A width of 0 with a column weight of 1 makes the cells share the row equally: with
            // columnStyle 3, each good gets a third of the width.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(item.getLayoutParams());
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            item.setLayoutParams(params);
            Glide.with(item.getContext()).load(good.getImageUrl())
                    .into((ImageView) item.findViewById(R.id.iv_good_img));
            ((TextView) item.findViewById(R.id.tv_good_name)).setText(good.getName());
            ((TextView) item.findViewById(R.id.tv_good_price)).setText(String.valueOf(good.getPresentPrice()));
            TextView marketPrice = (TextView) item.findViewById(R.id.tv_good_market_price);
            // The market price is shown only when it is above the present price: 100 against 80
            // shows "100", while 80 against 80 shows nothing.
            marketPrice.setText(good.getMarketPrice() > good.getPresentPrice()
                    ? String.valueOf(good.getMarketPrice()) : "");
            ImageView currency = (ImageView) item.findViewById(R.id.iv_currency);
            // Other currency types keep whatever icon the item layout sets, since each cell is
            // freshly inflated.
            if (AccountType.GOLD_COIN.equals(good.getCurrencyType())) {
                currency.setImageResource(R.drawable.ic_small_gold);
            } else if (AccountType.COUPON.equals(good.getCurrencyType())) {
                currency.setImageResource(R.drawable.ic_play_currency);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps.
                    if (listener != null) {
                        listener.onGoodClick(good, goodPosition);
                    }
                }
            });
            holder.grid.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        return goodTypes == null ? 0 : goodTypes.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;
        final GridLayout grid;

        CategoryHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_category_name);
            description = (TextView) view.findViewById(R.id.tv_category_desc);
            grid = (GridLayout) view.findViewById(R.id.grid_goods);
        }
    }
}
