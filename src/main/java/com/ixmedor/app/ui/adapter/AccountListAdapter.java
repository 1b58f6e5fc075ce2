/*
 * Shows account transactions in a RecyclerView, one row per ContentBean in the list given to the
 * constructor. Each row shows the transaction type, the creation time and a signed amount. The
 * list is kept by reference, so changes made to it by the caller appear after the adapter is
 * notified. A tap on a row goes to the listener set through setOnItemClickListener, together with
 * the item and its position; with no listener set, taps do nothing.
 */
package com.ixmedor.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.AccountList;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountViewHolder> {
	    private List<AccountList.ContentBean> items;
	    private OnItemClickListener listener;
	    /**
	     * Callback for row taps; it receives the bound item and the position it was bound at.
	     */
	    public interface OnItemClickListener{
	        void onItemClick(AccountList.ContentBean entity, int position);
	    }
	    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
	        this.listener = onItemClickListener;
	    }
	    public AccountListAdapter(List<AccountList.ContentBean> items) {
	        this.items = items;
	    }
	    @Override
	    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accountlist_item, parent, false);
	        AccountViewHolder viewHolder = new AccountViewHolder(view);
	        return viewHolder;
	    }
	    @Override
	    public void onBindViewHolder(AccountViewHolder holder, int position) {
	        // Copied into a final local so the click listener below can capture it; a tap reports
	        // the position from the last bind, not the holder's current adapter position.
	        final int currentPosition = position;
	        final AccountList.ContentBean itemModel = items.get(currentPosition);
			String strTime = itemModel.getCreatedAt();
			// Removes every "T" in the string and puts no space in its place, so "12T30" becomes
			// "1230".
			strTime = strTime.replace("T","");
			holder.timeView.setText(strTime);
			holder.titleView.setText(itemModel.getTransactionType());
	        holder.rootView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                if (listener != null) {
	                    listener.onItemClick(itemModel, currentPosition);
	                }
	            }
	        });
			// Only the exact string "DEBIT" gets a minus sign; any other value, including null,
			// gets a plus. For example, an amount of 5 is shown as "-5" or "+5".
			if("DEBIT".equals(itemModel.getCreditDebit())){
				holder.amountView.setText("-"+itemModel.getAmount());
			}else {
				holder.amountView.setText("+"+itemModel.getAmount());
			}
	    }
	    @Override
	    public int getItemCount() {
	        // A null or empty list gives 0 rows, so onBindViewHolder is never reached with a null
	        // list.
	        return items != null && items.size()>0 ? items.size() : 0;
	    }

	    public static class AccountViewHolder extends RecyclerView.ViewHolder {
			private View rootView;
	        private TextView titleView;
	        private TextView timeView;
	        private TextView amountView;
	        public AccountViewHolder(View itemView) {
				super(itemView);
				// Scales the inflated row through AutoUtils before its child views are looked up.
				AutoUtils.autoSize(itemView);
	            rootView = itemView;
	            titleView = (TextView) itemView.findViewById(R.id.tv_title);
	            timeView = (TextView) itemView.findViewById(R.id.tv_time);
	            amountView = (TextView) itemView.findViewById(R.id.tv_tradingDesc);
	        }
	    }
}
