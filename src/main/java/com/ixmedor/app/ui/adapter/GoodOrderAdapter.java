/*
 * Binds a list of PayOrderParams to item_good_order rows. onCreateViewHolder inflates a row, and
 * ViewHolder looks up its five views once. onBindViewHolder fills those views from the order at
 * that position and attaches a GoodOrderClickForwarder for that position, which routes back
 * through onGoodDetailItemClick to the listener set by setClickListener. The list and context are
 * kept by reference, so changes to the list show up after a notify call.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.ProductType;
import com.ixmedor.app.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;

/**
 * Shows shop orders. Each row has the product picture, name with quantity, creation time, unit
 * price and a status label; a tap hands the row's position to the click listener.
 */
public class GoodOrderAdapter extends RecyclerView.Adapter<GoodOrderAdapter.ViewHolder> {

    /**
     * Null means no rows, because getItemCount treats it as empty.
     */
    private ArrayList<PayOrderParams> orders;
    private Context context;
    /**
     * Optional; while it is null, taps are dropped in onGoodDetailItemClick.
     */
    private OnItemClickListener clickListener;

    public GoodOrderAdapter(ArrayList<PayOrderParams> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The argument order flips here: the listener receives the view first, then the position.
     */
    final void onGoodDetailItemClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set before the null check, so even a row whose order is null stays clickable.
        holder.itemView.setOnClickListener(GoodOrderClickForwarder.create(this, position));
        PayOrderParams order = orders.get(position);
        if (order == null) {
            return;
        }
        PayOrderParams.OrderItem orderItem = order.getOrderItem();
        if (orderItem != null) {
            Glide.with(context).load(orderItem.getImageUrl()).into(holder.goodImg);
            // A product named "Cup" with quantity 2 shows as "Cup x2".
            holder.goodName.setText(String.format(Locale.getDefault(), "%s x%d", orderItem.getProductName(), orderItem.getQuantity()));
            // priced like the order detail: VIP in 金币, every other type in 玩票
            String unit = ProductType.VIP.equals(order.getProductType()) ? "金币" : "玩票";
            // There is no separator, so a VIP item whose price prints as 30 reads "金币30", and any
            // other type reads "玩票30".
            holder.goodPrice.setText(unit + orderItem.getPrice());
        } else {
            // Loading null with the placeholder replaces the image a recycled row showed, and the
            // texts are blanked for the same reason.
            Glide.with(context).load((String) null).placeholder(R.drawable.recharge_good_placeholder).into(holder.goodImg);
            holder.goodName.setText("");
            holder.goodPrice.setText("");
        }
        // A missing creation time leaves the date blank instead of passing null to the formatter.
        holder.orderDate.setText(order.getCreatedAt() == null ? ""
                : DateTimeFormat.forPattern("yyyy年MM月dd日 HH:mm").print(order.getCreatedAt()));
        // Stays empty for a null status or for any status not listed below.
        String status = "";
        if (order.getOrderStatus() != null) {
            switch (order.getOrderStatus()) {
                case CREATED:
                    status = "等待支付";
                    break;
                case PAYING:
                    status = "支付中";
                    break;
                case PAID:
                    status = "待发货";
                    break;
                case SHIPPING:
                    status = "正在发货";
                    break;
                case SHIPPED:
                    status = "发货完成";
                    break;
                case COMPLETED:
                    status = "订单完成";
                    break;
                case CANCELED:
                    status = "订单取消";
                    break;
                case CLOSED:
                    status = "订单关闭";
                    break;
                default:
                    break;
            }
        }
        holder.status.setText(status);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Looks up its views once per row; onBindViewHolder only rewrites their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodImg;
        TextView goodName;
        TextView orderDate;
        TextView goodPrice;
        TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            goodImg = (ImageView) itemView.findViewById(R.id.good_img);
            goodName = (TextView) itemView.findViewById(R.id.good_name);
            orderDate = (TextView) itemView.findViewById(R.id.order_date);
            goodPrice = (TextView) itemView.findViewById(R.id.good_price);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }
}
