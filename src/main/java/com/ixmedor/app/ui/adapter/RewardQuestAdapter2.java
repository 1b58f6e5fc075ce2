/*
 * Lists reward quests in a RecyclerView, one reward_item row per RewardQuestion, with a title,
 * gold amount and progress bar. Binding picks one of three states: claimed (greyed by
 * showCompleted), target reached but unclaimed (full bar, red gold text), or in progress (bar at
 * userprogress over progress). Taps go to the listener given to setListener. updateQuestions puts
 * refreshed quests into the list passed to the constructor and redraws all rows.
 */
package com.ixmedor.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmedor.app.R;
import com.ixmedor.app.bean.RewardModel;
import com.ixmedor.app.bean.RewardQuestion;
import com.ixmedor.app.utils.AppUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RewardQuestAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row taps; mark arrives null whenever receive is true, and reward_gold is the
     * model's gold value turned into a string.
     */
    public interface RewardClickListener {
        void onRewardClicked(String mark, String questId , String reward_gold, boolean receive);
    }

    private Context context;
    /**
     * The caller's own list, not a copy, so updateQuestions changes it for the caller too.
     */
    private List<RewardQuestion> questions;
    private RewardClickListener listener = null;

    public RewardQuestAdapter2(Context context, List<RewardQuestion> questions) {
        this.context = context;
        this.questions = questions;
    }

    public void setListener(RewardClickListener listener){
        this.listener = listener;
    }

    /**
     * Overwrites every stored quest whose questId matches an incoming quest, at the same index;
     * incoming quests without a match are ignored, so the count stays fixed. Example: [A, B, C]
     * updated with [C'] gives [A, B, C'].
     */
    public void updateQuestions(List<RewardQuestion> questList) {

        int length = questions.size();

        for (int i = 0; i < questList.size(); i++) {
            for (int j = 0; j < length; j++) {
                // If questList repeats a questId, the last such entry ends up at index j.
                if (TextUtils.equals(questList.get(i).getQuestId(), questions.get(j).getQuestId())) {
                    questions.remove(j);
                    questions.add(j, questList.get(i));
                }

            }
        }

        this.notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reward_item, parent, false);
        return new RewardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RewardViewHolder) {
            final RewardViewHolder viewHolder = (RewardViewHolder) holder;
            final RewardQuestion question = questions.get(position);
            final RewardModel model = question.getModel();

            //1.初始化界面字样
            viewHolder.completeIcon.setVisibility(View.INVISIBLE);
            // A recycled holder may carry colours from a claimed or full row, so defaults are
            // restored before choosing a state.
            viewHolder.titleView.setTextColor(AppUtils.getColor(R.color.color_FF333333));
            viewHolder.goldCountText.setTextColor(AppUtils.getColor(R.color.color_FF9B9B9B));
            viewHolder.addText.setTextColor(AppUtils.getColor(R.color.color_FF9B9B9B));

            //2.title
            viewHolder.titleView.setText(model.getName());
            viewHolder.goldCountText.setText("" + model.getReward_gold());

            // Final copies let the click handler use the counts read at bind time.
            final int userprogress = question.getUserprogress();
            final int progress = question.getProgress();

            //4.活动画滚动条
            if(TextUtils.equals(model.getType() , "EVENT")) {
                // An "EVENT" quest gets its own grey track; the full and claimed branches then
                // replace it.
                viewHolder.progressBar.setProgressDrawable(AppUtils.getDrawable(R.drawable.active_gray_progress));
            }else{
                viewHolder.progressBar.setProgressDrawable(AppUtils.getDrawable(R.drawable.gray_progress));
            }

            if (question.isComplete()) {
                //5.1已完成默认界面
                showCompleted(viewHolder);
            }else if (userprogress >= progress && !question.isComplete()) {
                //5.2已做满默认界面
                viewHolder.progressBar.setProgress(100);
                if (viewHolder.progressBar.getProgressDrawable() != AppUtils.getDrawable(R.drawable.progress))
                {
                    viewHolder.progressBar.setProgressDrawable(AppUtils.getDrawable(R.drawable.progress));
                }
                viewHolder.goldCountText.setTextColor(AppUtils.getColor(R.color.redBallColor));
                viewHolder.addText.setTextColor(AppUtils.getColor(R.color.color_FFB80000));
            }else{
                // Only runs while userprogress is below progress; 5 of 6 gives about 0.833 * 100,
                // truncated to 83.
                int hundProgress = ((int) ((float) userprogress / progress * 100));
                viewHolder.progressBar.setProgress(hundProgress);

            }

            // Assigning a click listener makes the row clickable again, clearing
            // setClickable(false) left by showCompleted on a reused holder.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   //判断该任务是不是领完了
                    if(question.isComplete())
                    {
                        return;
                    }


                    // A full quest is greyed immediately, then reported with receive true and a
                    // null mark.
                    if(userprogress >= progress)
                    {
                        showCompleted(viewHolder);

                        //请求领奖
                        if(listener != null)
                        {
                            listener.onRewardClicked(null , question.getQuestId(), ""+model.getReward_gold(), true);
                        }
                    }else
                    {
                        if(listener != null)
                        listener.onRewardClicked(question.getMark() , question.getQuestId(), ""+model.getReward_gold(), false);
                    }
                }
            });

        }
    }


    /**
     * Shows the claimed icon, turns the texts grey, puts the bar back on the grey track at 0 and
     * stops clicks on the row.
     */
    private void showCompleted(RewardViewHolder viewHolder) {


        viewHolder.completeIcon.setVisibility(View.VISIBLE);
        viewHolder.progressBar.setProgressDrawable(AppUtils.getDrawable(R.drawable.gray_progress));
        viewHolder.titleView.setTextColor(AppUtils.getColor(R.color.color_FF9B9B9B));
        viewHolder.goldCountText.setTextColor(AppUtils.getColor(R.color.color_FF9B9B9B));
        viewHolder.addText.setTextColor(AppUtils.getColor(R.color.color_FF9B9B9B));
        viewHolder.progressBar.setProgress(0); //进度条都要初始化
        viewHolder.rootView.setClickable(false);
    }



    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        if (questions != null && questions.size() > 0) {
            return questions.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once; AutoUtils.autoSize scales the inflated row before that.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;                       // 进度条
        private ImageView completeIcon , goldIcon;             //已完成图标, 金币图标
        private TextView titleView, goldCountText, addText;    //标题，加多少金币 ， 做完了领多少金币
        private View rootView;

        public RewardViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            rootView = view;


            progressBar = (ProgressBar) view.findViewById(R.id.progressBarProcess);
            completeIcon = (ImageView) view.findViewById(R.id.iv_complete);
            goldIcon = (ImageView) view.findViewById(R.id.iv_gold);

            titleView = (TextView) view.findViewById(R.id.tv_title);
            addText = (TextView) view.findViewById(R.id.tv_add);
            goldCountText = (TextView) view.findViewById(R.id.tv_goldCount);



        }
    }

}
