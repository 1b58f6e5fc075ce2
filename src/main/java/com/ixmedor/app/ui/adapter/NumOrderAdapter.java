/*
 * Lists number orders, one row per order. Each row shows a localized status label with its color,
 * and a line giving follow counts plus the order's creation time. Row clicks go through a listener
 * built for each bound position, and the item listener is supplied via setItemListener.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.NumOrder;
import com.ixmedor.app.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NumOrderAdapter extends RecyclerView.Adapter<NumOrderAdapter.ViewHolder> {
	private Context context;
	private ArrayList<NumOrder> orders;

	/**
	 * Set through setItemListener. It is stored here and not used inside this class.
	 */
	OnItemClickListener itemListener;

	public NumOrderAdapter(Context context, ArrayList<NumOrder> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_win_record, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The listener captures the position at bind time.
		holder.itemView.setOnClickListener(NumOrderClickListener.create(this, position));
		NumOrder order = orders.get(position);
		String status = "";
		// The status enum is matched by constant name. Any status other than WON, LOST or PENDING
		// leaves the label empty and keeps the previous color.
		if (order.getOrderStatus().name().equals("WON")) {
			status = "已中奖";
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_B8));
		} else if (order.getOrderStatus().name().equals("LOST")) {
			status = "未中奖";
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_4A));
		} else if (order.getOrderStatus().name().equals("PENDING")) {
			status = "待开奖";
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_4A));
		}
		holder.tvStatus.setText(status);
		if (order.getCreatedAt() != null) {
			DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm");
			String createTime = formatter.print(order.getCreatedAt());
			// Both counts are fixed at 1, so every row reads one followed of one total, then the
			// time formatted as yyyy/MM/dd HH:mm. With no createdAt the content view is not
			// updated.
			String content = String.format(Locale.getDefault(), "已追%1$d期/总%2$d期 %3$s", 1, 1, createTime);
			holder.tvContent.setText(content);
		}
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return orders == null ? 0 : orders.size();
	}

	public void setItemListener(OnItemClickListener listener) {
		this.itemListener = listener;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_status)
		TextView tvStatus;
		@BindView(R.id.tv_content)
		TextView tvContent;

		public ViewHolder(View itemView) {
			super(itemView);
			// Scales the row's dimensions before the child views are bound.
			AutoUtils.autoSize(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
