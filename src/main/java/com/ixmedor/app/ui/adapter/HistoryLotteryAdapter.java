/*
 * Inflates item_history_lottery rows with the context given at construction and fills each row's
 * single TextView from the LotteryNum at that position. Each bind also attaches a
 * HistoryLotteryClickListener made for this adapter and that position.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.LotteryNum;
import com.ixmedor.app.listener.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Past draws under the current draw of the number picker: one row a draw, "第yyyyMMdd期：123456 7"
 * ("—" for a digit not drawn). A tap hands the row's position to the click listener.
 */
public class HistoryLotteryAdapter extends RecyclerView.Adapter<HistoryLotteryAdapter.ViewHolder> {
    private Context context;
    private ArrayList<LotteryNum> lotteryNums;

    /**
     * Package-private and possibly null; it is set through setClickListener.
     */
    OnItemClickListener clickListener;

    public HistoryLotteryAdapter(Context context, ArrayList<LotteryNum> lotteryNums) {
        this.context = context;
        this.lotteryNums = lotteryNums;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_lottery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(HistoryLotteryClickListener.create(this, position));
        LotteryNum lotteryNum = lotteryNums.get(position);
        // A null event date leaves the phase blank, giving "第期：" followed by the draw.
        String phase = lotteryNum.getEventDate() != null
                ? new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(lotteryNum.getEventDate().toDate()) : "";
        // Raw results "1,2,null,4,5,6|7" become "12—456 7": each "null" turns into "—", the commas
        // are removed, and the bar becomes a space.
        String draw = TextUtils.isEmpty(lotteryNum.getLotteryDrawResults()) ? ""
                : lotteryNum.getLotteryDrawResults().replace("null", "—").replace(",", "").replace("|", " ");
        // %1$s takes the phase and %2$s the draw, so each appears once, in that order.
        holder.tvPhase.setText(String.format(Locale.getDefault(), "第%1$s期：%2$s", phase, draw));
    }

    @Override
    public int getItemCount() {
        return lotteryNums == null ? 0 : lotteryNums.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up tvPhase once per row; onBindViewHolder only rewrites its text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPhase;

        ViewHolder(View itemView) {
            super(itemView);
            tvPhase = (TextView) itemView.findViewById(R.id.tv_history_phase);
        }
    }
}
