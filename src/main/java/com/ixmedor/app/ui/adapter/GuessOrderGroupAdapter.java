/*
 * Supplies an ExpandableListView with betting rounds as group rows and each round's orders as
 * child rows, all read from the caller's Content list. A group row shows a status worked out from
 * the round's award status, draw flag and award, plus its round number, creation time and an arrow
 * that follows the expanded state. A child row shows the order's outcome (with winnings for a
 * win), its up or down pick with the bet amount, and an order number built from the round and
 * order ids. Both row types reuse recycled views through holders cached in the view tag.
 */
package com.ixmedor.app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.GuessOrderGroup.ChildOrder;
import com.ixmedor.app.bean.GuessOrderGroup.Content;
import com.ixmedor.app.common.DateFormats;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GuessOrderGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, so changes the caller makes show up after a notify; the two count methods
     * accept a null list or a null entry and return 0.
     */
    ArrayList<Content> groups;

    public GuessOrderGroupAdapter(ArrayList<Content> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return (groups == null || groups.isEmpty()) ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the list is null, the group entry is null, or its order list is null or
        // empty, so such a group shows as a header with no children.
        return groups == null || groups.isEmpty() || groups.get(groupPosition) == null
                || groups.get(groupPosition).getListOrder() == null || groups.get(groupPosition).getListOrder().isEmpty()
                ? 0 : groups.get(groupPosition).getListOrder().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getListOrder().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; since hasStableIds is false, the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children at the same index in different groups share
        // an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GuessOrderGroupViewHolder viewHolder;
        // The first call inflates the row and stores its holder in the tag; later calls reuse a
        // recycled row and fetch the holder back, skipping the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_game_order_group, parent, false);
            viewHolder = new GuessOrderGroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuessOrderGroupViewHolder) convertView.getTag();
        }

        Content group = groups.get(groupPosition);
        // Set on every bind because a recycled row still shows the arrow of the group it displayed
        // before.
        if (isExpanded) {
            viewHolder.arrowView.setImageResource(R.drawable.ic_top_gray_arrow);
        } else {
            viewHolder.arrowView.setImageResource(R.drawable.ic_bottom_gray_arrow);
        }

        if (group != null) {
            // A COMPLETED round shows the draw text if isDraw is true, otherwise the not-won text
            // when the award is exactly 0.0 and the won text for any other award; any other
            // status, null included, shows the awaiting-draw text. Example: COMPLETED, not a draw,
            // award 12.5 gives the won text.
            if ("COMPLETED".equals(group.getAwardStatus())) {
                if (group.isDraw()) {
                    viewHolder.statusView.setText("流局");
                } else {
                    if (group.getAward() == 0.0) {
                        viewHolder.statusView.setText("未中奖");
                    } else {
                        viewHolder.statusView.setText("中奖");
                    }
                }
            } else {
                viewHolder.statusView.setText("待开奖");
            }
            viewHolder.gameIdView.setText(String.format("第%s期", group.getIndexGameId()));
            if (null != group.getCreatedAt()) {
                viewHolder.createTimeView.setText(DateFormats.dateTimeFormat.format(group.getCreatedAt().toDate())
                );
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GuessOrderChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_game_order_child, parent, false);
            viewHolder = new GuessOrderChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuessOrderChildViewHolder) convertView.getTag();
        }
        Content group = groups.get(groupPosition);
        // Items in the order list are cast to ChildOrder here.
        ChildOrder order = (ChildOrder) group.getListOrder().get(childPosition);
        if (group != null && order != null) {
            if ("DRAW".equals(order.getStatus())) {
                viewHolder.statusView.setText("流局");
            } else if ("WIN".equals(order.getStatus())) {

                // Winnings are bet × odds cut to two decimals with ROUND_DOWN, not rounded: bet 10
                // and odds 1.9567 give 19.567 and show 19.56. BigDecimal.valueOf uses each
                // double's shortest decimal form, so binary error does not leak into the digits.
                BigDecimal bigDecimal = BigDecimal.valueOf(order.getBet()).multiply(BigDecimal.valueOf(order.getOdds())).setScale(2, BigDecimal.ROUND_DOWN);
                viewHolder.statusView.setText(String.format("中奖%s金币", bigDecimal));
            } else if ("LOSE".equals(order.getStatus())) {
                viewHolder.statusView.setText("未中奖");
            } else if ("NONE".equals(order.getStatus())) {
                viewHolder.statusView.setText("待开奖");
            }

            // Red marks a win and grey every other status; both branches set a colour, because a
            // recycled row keeps its last colour.
            if ("WIN".equals(order.getStatus())) {
                viewHolder.statusView.setTextColor(Color.parseColor("#B80000"));
            } else {
                viewHolder.statusView.setTextColor(Color.parseColor("#9B9B9B"));
            }

            // A value of 1 shows the rise label and 2 the fall label, each with the bet cut to two
            // decimals, e.g. a bet of 5 shows as 5.00.
            if (order.getValue() == 1) {
                BigDecimal decimal = BigDecimal.valueOf(order.getBet()).setScale(2, BigDecimal.ROUND_DOWN);
                viewHolder.betInfoView.setText(String.format("上涨 %s金币", decimal));
            } else if (order.getValue() == 2) {
                BigDecimal decimal = BigDecimal.valueOf(order.getBet()).setScale(2, BigDecimal.ROUND_DOWN);
                viewHolder.betInfoView.setText(String.format("下跌 %s金币", decimal));
            }
            // The order number is "#", then the round id, then the order id zero-padded to at
            // least three digits: round 12 and order 7 give "#12007", and order 1234 gives
            // "#121234".
            viewHolder.orderNumView.setText("#" + group.getId() + String.format("%03d", order.getId()));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's child views so a recycled row skips the lookups.
     */
    public static class GuessOrderGroupViewHolder {
        TextView statusView;
        TextView gameIdView;
        TextView createTimeView;
        ImageView arrowView;

        public GuessOrderGroupViewHolder(View itemView) {
            statusView = (TextView) itemView.findViewById(R.id.status);
            gameIdView = (TextView) itemView.findViewById(R.id.game_id);
            createTimeView = (TextView) itemView.findViewById(R.id.create_time);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }

    public static class GuessOrderChildViewHolder {
        TextView orderNumView;
        TextView statusView;
        TextView betInfoView;

        public GuessOrderChildViewHolder(View itemView) {
            orderNumView = (TextView) itemView.findViewById(R.id.tv_num);
            betInfoView = (TextView) itemView.findViewById(R.id.bet_info);
            statusView = (TextView) itemView.findViewById(R.id.status);

        }
    }
}
