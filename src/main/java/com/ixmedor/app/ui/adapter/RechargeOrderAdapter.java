/*
 * Shows recharge orders in a RecyclerView, one row per PayOrderParams. Each row shows the price,
 * the creation time and "product name x quantity" from the order item. It also shows a status text
 * chosen by the order status and, for status ordinal 2, by the payment transaction's status. The
 * holder's TextViews are filled by ButterKnife.bind through the generated binding class.
 */
package com.ixmedor.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.PayOrderParams;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RechargeOrderAdapter extends RecyclerView.Adapter<RechargeOrderAdapter.ViewHolder> {

    private ArrayList<PayOrderParams> orders;

    public RechargeOrderAdapter(ArrayList<PayOrderParams> orders) {
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null order returns at once, so the row keeps whatever text its recycled holder last
        // showed.
        PayOrderParams order = orders.get(position);
        if (order == null) {
            return;
        }
        PayOrderParams.OrderItem orderItem = order.getOrderItem();
        if (orderItem != null) {
            // The price is shown after the yuan sign and a space.
            holder.rechargeAmount.setText("¥ " + orderItem.getPrice());
            // If the order has no creation time, the row shows the literal text "null".
            String orderTime = "null";
            // Joda pattern giving year, month and day with Chinese markers, then 24-hour time.
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyy年MM月dd日 HH:mm");
            if (order.getCreatedAt() != null) {
                orderTime = format.print(order.getCreatedAt());
            }
            holder.rechargeDate.setText(orderTime);
            // Puts four backspace characters and an "x" between the product name and the quantity,
            // so name "Gold" and quantity 3 give "Gold", four backspaces, then "x3". %2$d needs an
            // integer-typed quantity, or String.format throws.
            String orderName = String.format(Locale.getDefault(), "%1$s" + '\b' + '\b' + '\b' + '\b' + "x%2$d", orderItem.getProductName(), orderItem.getQuantity());
            holder.rechargeName.setText(orderName);
        } else {
            // Without an order item, the amount, date and name are cleared so no recycled text
            // remains.
            holder.rechargeAmount.setText("");
            holder.rechargeDate.setText("");
            holder.rechargeName.setText("");
        }

        // With a null order status, the status view keeps its previous text.
        if (order.getOrderStatus() != null) {

            String orderStatus = "";
            // Status text by position of the order status in its enum
            switch (order.getOrderStatus().ordinal()) {
                case 0:
                    orderStatus = "订单初始";
                    break;
                case 1://(等待支付)
                    orderStatus = "等待支付";
                    break;
                case 2://(订单支付)
                    // Text is set only when both the transaction and its status exist, and
                    // otherwise stays empty. PAID_SUCCESS shows "payment succeeded", PAID_FAIL
                    // shows "payment failed", and any other transaction status shows "awaiting
                    // payment".
                    PayOrderParams.Transaction transaction = order.getTransaction();
                    if (transaction != null && transaction.getTransactionStatus() != null) {
                        PayOrderParams.Transaction.TransactionStatus transactionStatus = transaction.getTransactionStatus();
                        orderStatus = "等待支付";
                        if (PayOrderParams.Transaction.TransactionStatus.PAID_SUCCESS.equals(transactionStatus)) {
                            orderStatus = "支付成功";
                        } else if (PayOrderParams.Transaction.TransactionStatus.PAID_FAIL.equals(transactionStatus)) {
                            orderStatus = "支付失败";
                        }
                    }
                    break;
                case 3://(支付完成)
                    orderStatus = "支付完成";
                    break;
                case 4://(发货进行时)
                    orderStatus = "正在发货";
                    break;
                case 5://(发货完成)
                    orderStatus = "发货完成";
                    break;
                case 6://(订单完成)
                    orderStatus = "订单完成";
                    break;
                case 7://(取消订单)
                    orderStatus = "订单取消";
                    break;
                case 8://订单关闭
                    orderStatus = "订单关闭";
                    break;
            }
            holder.status.setText(orderStatus);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return orders != null && !orders.isEmpty() ? orders.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are package-private because the generated binding assigns them directly.
         */
        @BindView(R.id.recharge_name)
        TextView rechargeName;
        @BindView(R.id.recharge_date)
        TextView rechargeDate;
        @BindView(R.id.recharge_amount)
        TextView rechargeAmount;
        @BindView(R.id.status)
        TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // Scales text sizes as well as view sizes; bind then runs and fills the annotated
            // fields.
            AutoUtils.autoTextSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
