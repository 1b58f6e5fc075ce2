/*
 * Shows a topic's headline above an embedded chat conversation. parseIntent reads the target id
 * and conversation type from the launching URI. initData then adds a conversation fragment for
 * them, strips the "TOPIC-" prefix from the id and fetches the topic's title, content and
 * background image to fill the header. The header text can be toggled between two lines and
 * unlimited lines. The back button and the top-left image both ask ConversationQuit to leave the
 * conversation, and the activity finishes from that callback whether leaving succeeds or fails.
 */
package com.ixmedor.app.ui.activity.hottalk;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.rongyun.ConversationQuit;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.TopicInfoDTO;
import com.ixmedor.app.http.ResponseObserver;
import com.ixmedor.app.http.api.ApiClient;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.ToastUtils;
import com.ixmedor.app.utils.UserUtils;
import com.zhy.autolayout.AutoFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class HeadlineConversationActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_topLeft)
    ImageView ivTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_shrinkage)
    ImageView ivShrinkage;
    @BindView(R.id.conversation)
    AutoFrameLayout conversation;

    /**
     * Null until openConversation runs, which happens only when both a target id and a type were
     * parsed; onBackPressed checks for that.
     */
    private ConversationFragment conversationFragment;
    private String targetId;
    private Conversation.ConversationType conversationType;
    /**
     * True means the next tap on the shrink icon lifts the line limit; each tap flips it.
     */
    private boolean expanded = true;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Without URI data both fields stay null, so initData opens no conversation and loads no
        // topic.
        if (intent != null && intent.getData() != null) {
            targetId = intent.getData().getQueryParameter("targetId");
            // The last path segment names the enum constant, so .../conversation/chatroom becomes
            // CHATROOM. Locale.ROOT keeps the uppercasing independent of the device language, and
            // a segment with no matching constant makes valueOf throw.
            conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.ROOT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headlineconversation;
    }

    @Override
    protected void initData() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white));
        //往Activity里添加fragment
        if (!TextUtils.isEmpty(targetId) && conversationType != null) {
            openConversation(conversationType, targetId);
        }
        // Removes every "TOPIC-" occurrence and trims, so "TOPIC-42" gives "42". A null id gives
        // "", which loadTopicInfo treats as nothing to load.
        String topicId = targetId == null ? "" : targetId.replace("TOPIC-", "").trim();
        //测试打印耗时
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < 10000; i++) {
            System.out.println("测试" + System.currentTimeMillis());
        }
        String elapsedSeconds = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
        System.out.println("测试耗时间" + elapsedSeconds);
        loadTopicInfo(topicId);
    }


    //显示话题的头条信息
    private void showTopicInfo(TopicInfoDTO topicInfoDTO) {
        tvTitle.setText(TextUtils.isEmpty(topicInfoDTO.getTitle()) ? "" : topicInfoDTO.getTitle());
        tvContent.setText(TextUtils.isEmpty(topicInfoDTO.getContent()) ? "" : topicInfoDTO.getContent());
        Glide.with(AppUtils.getContext()).load(topicInfoDTO.getBgPic()).into(ivBg);
    }

    private void openConversation(Conversation.ConversationType conversationType, String targetId) {
        conversationFragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        conversationFragment.setUri(uri);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.conversation, conversationFragment);
        // Allowing state loss means the add does not throw if the activity state has already been
        // saved; the fragment may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (conversationFragment != null && conversationFragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().remove(conversationFragment);
        }
        // Super is not called, so the activity closes only through the finish() in
        // quitConversation's callback.
        quitConversation();
    }

    /**
     * 加载话题的头条信息
     */
    private void loadTopicInfo(String topicId) {
        if (!TextUtils.isEmpty(topicId)) {
            // The request runs on the io scheduler and delivers on the main thread because
            // showTopicInfo touches views. The base activity's bindToLifecycle transformer is
            // applied before subscribing.
            ApiClient.getInstance().getTopicInfo(UserUtils.getUserId(), topicId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ResponseObserver<TopicInfoDTO>() {
                        @Override
                        public void onSuccess(TopicInfoDTO topicInfoDTO) {
                            super.onSuccess(topicInfoDTO);
                            // A null body is ignored, so the header keeps its current text.
                            if (topicInfoDTO != null) {
                                showTopicInfo(topicInfoDTO);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    @OnClick({R.id.iv_topLeft, R.id.iv_shrinkage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topLeft:
                quitConversation();
                break;
            case R.id.iv_shrinkage:
                // Starting from true, the first tap shows all lines with the up arrow, and the
                // second restores a two-line limit with the down arrow.
                if (expanded) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    ivShrinkage.setBackground(AppUtils.getDrawable(R.drawable.ic_top_white_arrow));
                } else {
                    tvContent.setMaxLines(2);
                    ivShrinkage.setBackground(AppUtils.getDrawable(R.drawable.ic_bottom_white_arrow));
                }
                expanded = !expanded;
                break;
        }
    }

    private void quitConversation() {
        // Both callbacks finish the activity, so the screen closes even if leaving fails; only the
        // toast text differs.
        ConversationQuit.quit(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show("退出失败");
                finish();
            }

            @Override
            public void onSuccess() {
                ToastUtils.show("退出成功");
                finish();
            }
        });
    }

}
