/*
 * Shows the full comment list as a panel that grows vertically from a pivot row passed in the
 * intent and shrinks back before closing. The main XRecyclerView carries two header views plus an
 * empty view: the first header holds a nested list of hot comments, and the second holds a tip
 * layout. Pull-to-refresh resets pageIndex and load-more advances it, and both call loadComments.
 * A like tap in either list calls likeComment or cancelLikeComment depending on the message's
 * current like state, with a request code that names the list.
 */
package com.ixmedor.app.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.CommentMessage;
import com.ixmedor.app.ui.adapter.ChatCommentAdapter;
import com.ixmedor.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * @desc 评论弹幕
 */
public class DanmuCommentActivity extends BaseActivity {

    @BindView(R.id.exit_full_screen)
    ImageView exitFullScreen;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.load_empty)
    TextView loadEmpty;
    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.input_message)
    EditText inputMessage;
    @BindView(R.id.send_message)
    TextView sendMessage;
    @BindView(R.id.content_root)
    LinearLayout contentRoot;

    /**
     * Backing list of the main adapter; the like listener reads it by adapter position.
     */
    private ArrayList<CommentMessage> comments = new ArrayList<>();
    /**
     * Backing list of the nested hot-comment adapter, read the same way by its like listener.
     */
    private ArrayList<CommentMessage> hotComments = new ArrayList<>();
    private RecyclerView hotRecyclerView;
    private View hotHeaderView;
    private View noHotHeaderView;
    private LinearLayout noHotTipLayout;
    private ChatCommentAdapter commentAdapter;
    private ChatCommentAdapter hotAdapter;
    /**
     * Insertion-ordered maps from a string key to a message, one for each list.
     */
    private LinkedHashMap<String, CommentMessage> commentMap = new LinkedHashMap<>();
    private LinkedHashMap<String, CommentMessage> hotCommentMap = new LinkedHashMap<>();
    /**
     * Passed with like and unlike calls so that a result can be matched to the hot list or the
     * full list.
     */
    private final int hotRequestCode = 1000001;
    private final int allRequestCode = 1000002;

    /**
     * Page index of the full list. It is 0 on the first load and after a refresh, and grows by one
     * with each load-more.
     */
    private int pageIndex = 0;

    /**
     * The start position is read after the base onCreate, and the enter animation is scheduled
     * only when there is no saved state, so a recreated activity appears without it.
     */
    @Override
    @NonNull
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Y position used as the pivot for both the enter and exit scaling. It is 0 when the extra
        // is absent, which makes the panel scale from its top edge.
        startLocation=getIntent().getIntExtra("arg_drawing_start_location",0);
        if(savedInstanceState==null){
            contentRoot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so the animation starts once, just before the
                    // first draw, when contentRoot has been laid out.
                    contentRoot.getViewTreeObserver().removeOnPreDrawListener(this);
                    startEnterAnimation();
                    return true;
                }
            });
        }
    }
    /**
     * Starts the panel at a tenth of its height and scales it to full height in 200 ms around
     * startLocation. For example, with startLocation 600 the panel grows upward and downward from
     * the row at y = 600.
     */
    private void startEnterAnimation(){
        contentRoot.setScaleY(0.1f);
        contentRoot.setPivotY(startLocation);
        contentRoot.animate().scaleY(1).setDuration(200)
                .setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        }).start();
    }
    int startLocation;
    /**
     * Back plays the enter animation in reverse and performs the real back action only when it
     * ends. overridePendingTransition(0,0) removes the window animation, so only the scale is
     * seen.
     */
    @Override
    public void onBackPressed() {
        contentRoot.setScaleY(1);
        contentRoot.setPivotY(startLocation);
        contentRoot.animate().scaleY(0.1f).setDuration(200)
                .setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                DanmuCommentActivity.super.onBackPressed();
                overridePendingTransition(0,0);
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danmu_comment;
    }

    @Override
    protected void initViews() {
        barTitle.setText("全部弹幕");
       StatusBarUtil.b(this,getResources().getColor(R.color.white));
        loadComments(10001, 0);
        //弹幕列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new ChatCommentAdapter(this, comments, 1112);
        hotHeaderView = LayoutInflater.from(this).inflate(R.layout.recycler_head_hot_danmu, null);
        hotHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noHotHeaderView = LayoutInflater.from(this).inflate(R.layout.ll_no_hot_danmu, null);
        noHotHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        noHotTipLayout = (LinearLayout) noHotHeaderView.findViewById(R.id.layout_tip);
        // The hot header is added first, then the tip header; the comment items follow below them.
        recyclerView.addHeaderView(hotHeaderView);
        recyclerView.addHeaderView(noHotHeaderView);
        // 空视图
        recyclerView.setEmptyView(mEmptyView);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLoadingMoreProgressStyle(0);
        // The hot list is a RecyclerView nested inside the first header, with its own layout
        // manager and adapter.
        hotRecyclerView = (RecyclerView) hotHeaderView.findViewById(R.id.rv_hot_danmu);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotAdapter = new ChatCommentAdapter(this, hotComments, 11111);
        hotRecyclerView.setAdapter(hotAdapter);
        requestComments();
        loadComments(10001, pageIndex);
    }
    private void requestComments(){
    }

    @Override
    protected void initListeners() {
        exitFullScreen.setOnClickListener(DanmuCommentExitFullScreenClickListener.create(this));
        sendMessage.setOnClickListener(DanmuCommentSendClickListener.create(this));
        // Refresh restarts at page 0 with load type 10001, and load-more moves to the next page
        // with type 10002. For example, two load-mores after a refresh request page 2.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestComments();
                loadComments(10001, pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex = pageIndex + 1;
                loadComments(10002, pageIndex);
            }
        });
        //错误刷新
        retryRefresh.setOnClickListener(DanmuCommentRetryClickListener.create(this));

        // Like taps in the full list. An empty list or a message without a UID is ignored; a liked
        // message is unliked, otherwise it is liked, and either call carries allRequestCode.
        commentAdapter.setItemClickListener(new ChatCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //弹幕点击事件
            }

            @Override
            public void onLikesClick(View view, int position) {
              // 弹幕赞
                if (comments != null && !comments.isEmpty()) {
                    CommentMessage message = comments.get(position);
                    if (message != null) {
                        if (!TextUtils.isEmpty(message.getMsgUID())) {
                            if (message.isLikesStatus()) {
                                // 取消点赞
                                cancelLikeComment(message.getMsgUID(), position, allRequestCode);
                            } else {
                                likeComment(message.getMsgUID(), position, allRequestCode);
                            }
                        }
                    }
                }
            }
        });
        // The same rule for the hot list, except that the calls carry hotRequestCode.
        hotAdapter.setItemClickListener(new ChatCommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //弹幕点击事件
            }

            @Override
            public void onLikesClick(View view, int position) {
                // 弹幕赞
                if (hotComments != null && !hotComments.isEmpty()) {
                    CommentMessage message = hotComments.get(position);
                    if (message != null) {
                        if (!TextUtils.isEmpty(message.getMsgUID())) {
                            if (message.isLikesStatus()) {
                                // 取消点赞
                                cancelLikeComment(message.getMsgUID(), position,hotRequestCode);
                            } else {
                                likeComment(message.getMsgUID(), position,hotRequestCode);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Plays the same shrink animation as back, but ends with finish() instead of the default back
     * handling.
     */
    final void closeComments() {
        // 关闭评论列表
        contentRoot.setScaleY(1);
        contentRoot.setPivotY(startLocation);
        contentRoot.animate().scaleY(0.1f).setDuration(200)
                .setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                overridePendingTransition(0,0);
            }
        }).start();
    }

    /**
     * Called with type 10001 for the first page and for refresh, and with 10002 for load-more.
     */
    final void loadComments(int type, int pageIndex) {
    }

    private void likeComment(String msgUid, final int position, final int requestCode) {
    }

    private void cancelLikeComment(String msgUid, final int position, final int requestCode) {
    }


}
