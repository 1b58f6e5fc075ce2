/*
 * Shows rows of picked numbers. Each row has six red numbers in one block, a seventh green number,
 * and a delete button. Tapping the red block or the green number calls listeners created for that
 * row's position, and the row's background shows each selection flag. deleteRow removes a row from
 * the shared list, refreshes the rows after it, and reports the deletion to the
 * ItemActionListener.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.Numbers;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class PickNumAdapter extends RecyclerView.Adapter {
	/**
	 * The caller's list, used directly, so deleteRow removes from it.
	 */
	ArrayList<Numbers> numbers;
	ItemActionListener listener;
	private Context context;

	/**
	 * Callbacks for the three tappable parts of a row, each given the tapped view and its adapter
	 * position.
	 */
	public interface ItemActionListener {
		void onRedClick(View view, int position);

		void onGreenClick(View view, int position);

		void onDeleteClick(View view, int position);
	}

	public PickNumAdapter(Context context, ArrayList<Numbers> numbers) {
		this.numbers = numbers;
		this.context = context;
	}

	@Override
	public PickNumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_number, parent, false);
		return new PickNumHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PickNumHolder numHolder = (PickNumHolder) holder;
		Numbers number = numbers.get(position);
		// The red block and the green number each get their own listener, bound to this position.
		numHolder.llRedNum.setOnClickListener(PickNumClickListener.create(this, position));
		numHolder.tvNum7.setOnClickListener(PickNumAltClickListener.create(this, position));
		// The divider shows only while the red block is selected, so an unselected row does not
		// keep a divider from an earlier binding.
		if (number.isSelectRed()) {
			numHolder.llRedNum.setBackgroundResource(R.drawable.bg_red_selected);
			numHolder.viewDivider.setVisibility(View.VISIBLE);
			numHolder.viewDivider.setBackgroundResource(R.color.color_4A);
		} else {
			numHolder.viewDivider.setVisibility(View.GONE);
			numHolder.llRedNum.setBackgroundResource(R.drawable.bg_red_not_selected);
		}
		if (number.isSelectGreen()) {
			numHolder.tvNum7.setBackgroundResource(R.drawable.bg_green_selected);
		} else {
			numHolder.tvNum7.setBackgroundResource(R.drawable.bg_green_not_selected);
		}
		numHolder.btnDelete.setOnClickListener(PickNumOtherClickListener.create(this, position));
		numHolder.tvNum1.setText(number.getNum1());
		numHolder.tvNum2.setText(number.getNum2());
		numHolder.tvNum3.setText(number.getNum3());
		numHolder.tvNum4.setText(number.getNum4());
		numHolder.tvNum5.setText(number.getNum5());
		numHolder.tvNum6.setText(number.getNum6());
		numHolder.tvNum7.setText(number.getGreenNum());
	}

	/**
	 * Positions are captured by listeners at bind time, so every row from the removed one onward
	 * must rebind. Example: deleting position 2 of 5 leaves 4 items, and notifyItemRangeChanged(2,
	 * 4) refreshes the rows that moved up. The listener is called without a null check, so
	 * setListener must run before any delete.
	 */
	final void deleteRow(View view, int position) {
		numbers.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(position, numbers.size());
		listener.onDeleteClick(view, position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return numbers != null ? numbers.size() : 0;
	}

	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	public static class PickNumHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.btn_delete)
		Button btnDelete;
		@BindView(R.id.tv_num1)
		TextView tvNum1;
		@BindView(R.id.tv_num2)
		TextView tvNum2;
		@BindView(R.id.tv_num3)
		TextView tvNum3;
		@BindView(R.id.tv_num4)
		TextView tvNum4;
		@BindView(R.id.tv_num5)
		TextView tvNum5;
		@BindView(R.id.tv_num6)
		TextView tvNum6;
		@BindView(R.id.view_divider)
		View viewDivider;
		@BindView(R.id.ll_red_num)
		LinearLayout llRedNum;
		@BindView(R.id.tv_num7)
		TextView tvNum7;

		public PickNumHolder(View itemView) {
			super(itemView);
			// Scales the row's sizes before the views are bound into fields.
			AutoUtils.autoSize(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
