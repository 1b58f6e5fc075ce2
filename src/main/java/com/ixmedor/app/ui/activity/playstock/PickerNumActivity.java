/*
 * Lets the user build a list of seven-slot number rows (six digits plus one extra) and send them
 * to payment. Rows are added either at random or by hand through two pick dialogs that report back
 * with a row index and a new Numbers. After most edits the list is redrawn and allNumbersFilled
 * decides whether the confirm button is enabled; it is false while any slot still holds the dash
 * placeholder. loadEventData fetches the current events, shows the jackpot and the purchase date,
 * and fills two map entries: "head", shown in the header, and "list", earlier draws. The history
 * list stays empty until the expand arrow copies "list" into it. A successful payment result or a
 * "clearNums" message empties the selection.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jaeger.library.StatusBarUtil;
import com.tendcloud.tenddata.TCAgent;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.Event;
import com.ixmedor.app.bean.Events;
import com.ixmedor.app.bean.HistoryLotteryNums;
import com.ixmedor.app.bean.LotteryNum;
import com.ixmedor.app.bean.MessageEvent;
import com.ixmedor.app.bean.Numbers;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.ui.activity.WebActivity;
import com.ixmedor.app.ui.adapter.HistoryLotteryAdapter;
import com.ixmedor.app.ui.adapter.PickNumAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.dialog.LeftPickNumDialog;
import com.ixmedor.app.ui.dialog.RightPickNumDialog;
import com.ixmedor.app.ui.dialog.WinBallDetailDialog;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.ToastUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 选号
 */
public class PickerNumActivity extends BaseActivity implements View.OnClickListener,
        LeftPickNumDialog.NumberChangeListener,
        RightPickNumDialog.OnNumberPickedListener {

    /**
     * 返回
     */
    @BindView(R.id.back)
    ImageView ivBack;

    /**
     * 菜单
     */
    @BindView(R.id.menu)
    ImageView ivMenu;

    /**
     * 机选
     */
    @BindView(R.id.machine_picker_num)
    LinearLayout machinePickerNum;

    /**
     * 手选
     */
    @BindView(R.id.hand_picker_num)
    LinearLayout handPickerNum;

    /**
     * 选好了
     */
    @BindView(R.id.picker_num_ok)
    TextView pickerNumOk;
    /**
     * 当前期
     */
    @BindView(R.id.rl_current_phase)
    RelativeLayout rlCurrentPhase;
    /**
     * 展开
     */
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    /**
     * 选号列表
     */
    @BindView(R.id.rv_pick_nums)
    RecyclerView rvPickNums;
    /**
     * 所选号码的适配器
     */
    private PickNumAdapter pickNumAdapter;
    /**
     * 历史开奖号码列表
     */
    @BindView(R.id.rv_history_lottery)
    RecyclerView rvHistoryLottery;
    /**
     * 历史开奖号码列表的适配器
     */
    private HistoryLotteryAdapter historyAdapter;
    /**
     * 选中的号码
     */
    private ArrayList<Numbers> selectedNums = new ArrayList<>();

    /**
     * PopupWindow
     */
    PopupWindow popupWindow;

    @BindView(R.id.bottom_btn)
    LinearLayout bottomBtn;

    /**
     * 期号和开奖号码
     */
    private Map<String, LotteryNum> lotteryHeads = new HashMap<>();

    /**
     * 历史开奖期号和号码
     */
    private Map<String, ArrayList<LotteryNum>> lotteryLists = new HashMap<>();
    /**
     * 历史开奖期号和号码 集合
     */
    ArrayList<LotteryNum> historyList = new ArrayList<>();

    /**
     * lottery期号
     */
    @BindView(R.id.tx_lottery_phase)
    TextView txLotteryPhase;
    /**
     * 奖池金额
     */
    @BindView(R.id.tx_jackpot_amount)
    TextView txJackpotAmount;

    /**
     * 弹出框视图
     */
    private View popupView;

    /**
     * The dialogs last shown; they are kept so that the next show can remove the old instance if
     * it is still attached.
     */
    private RightPickNumDialog rightDialog;
    private LeftPickNumDialog leftDialog;

    /**
     * 当前活动
     */
    private Event currentEvent;
    /**
     * 当前可以购买的活动
     */
    private Event currentPurchaseEvent;

    /**
     * 提示框
     */
    private SVProgressHUD progressHud;

    /**
     * Shows the date of the purchasable event, inserted into the tip_lottery_date text.
     */
    @BindView(R.id.hint_lottery_date)
    TextView hintLotteryDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_num;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, 0, null);
        // Created once and reused by goToPayment to show an info message when there is nothing to
        // buy.
        progressHud = new SVProgressHUD(this);
    }

    @Override
    protected void initData() {
        // The popup and its inflated content view are created once here and reused on every
        // showMenuPopup call.
        popupWindow = new PopupWindow(this);
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_dream_menu, null, false);
        //选中的号码
        pickNumAdapter = new PickNumAdapter(this, selectedNums);
        rvPickNums.setAdapter(pickNumAdapter);
        rvPickNums.setLayoutManager(new LinearLayoutManager(this));

        //历史开奖列表
        historyAdapter = new HistoryLotteryAdapter(this, historyList);
        rvHistoryLottery.setAdapter(historyAdapter);
        rvHistoryLottery.setLayoutManager(new LinearLayoutManager(this));
        TCAgent.onEvent(this, "圆梦初始化");
        loadEventData();
    }

    /**
     * 加载数据（当前活动数据和上期的号码）
     */
    private void loadEventData() {
        // The outer request is tied to the activity lifecycle through bindToLifecycle. On success
        // it always updates the jackpot, and only when a current event exists does it go on to
        // fill "head" and "list".
        ApiClient.getInstance(1).getService().getEvents()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Events>() {
                    @Override
                    public void onResult(final Events events) {
                        // Code 0 means success; any other code is passed with the message to
                        // ToastUtils.showError.
                        if (null != events && events.getCode() == 0) {
                            currentEvent = events.getCurrentEvent();
                            currentPurchaseEvent = events.getCurrentPurchaseEvent();
                            // Formats the pond balance as a whole number with the default locale's
                            // grouping, for example 1234567 shown as 1,234,567 in an English
                            // locale.
                            String amount = NumberFormat.getIntegerInstance().format(events.getCurrentPondBalance());
                            txJackpotAmount.setText(amount);
                            // Without a current event the header text, "head" and "list" are left
                            // as they were.
                            if (null != currentEvent) {
                                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy/MM/dd");
                                if (currentPurchaseEvent != null) {
                                    // Prints the purchase event date as yyyy/MM/dd, or the literal
                                    // text "null" when it has no date, and renders the formatted
                                    // string as HTML.
                                    String eventDate =
                                            currentPurchaseEvent.getEventDate() != null ?
                                                    format.print(currentPurchaseEvent.getEventDate()) : "null";
                                    hintLotteryDate.setText(Html.fromHtml(String.format(getString(R.string.tip_lottery_date), eventDate)));
                                }
                                // When the current event has no draw results yet, the newest of up
                                // to seven past draws (page 0, size 7, newest eventDate first)
                                // becomes the header and the rest form the list. Otherwise the
                                // current event itself is the header and all fetched draws form
                                // the list.
                                if (TextUtils.isEmpty(currentEvent.getLotteryDrawResults())) {
                                    ApiClient.getInstance(1).getService().getHistoryLotteryNums(0, 7, "eventDate,DESC")
                                            .compose(RxSchedulers.applySchedulers())
                                            .subscribe(new ResultObserver<HistoryLotteryNums>() {
                                                @Override
                                                public void onResult(HistoryLotteryNums historyLotteryNums) {
                                                    if (historyLotteryNums.getCode() == 0) {
                                                        ArrayList<LotteryNum> lotteryNums = historyLotteryNums.getContent();
                                                        if (lotteryNums != null && !lotteryNums.isEmpty()) {
                                                            //上期
                                                            LotteryNum lotteryNum = lotteryNums.get(0);
                                                            // Moves the first draw out of the list. For example,
                                                            // seven results give one header entry and six list
                                                            // entries.
                                                            lotteryHeads.put("head", lotteryNum);
                                                            lotteryNums.remove(0);
                                                            lotteryLists.put("list", lotteryNums);
                                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                                            String draw = formatLotteryDraw(lotteryNum.getLotteryDrawResults());
                                                            // Header text is the event date in yyyyMMdd used as
                                                            // the phase number, followed by the formatted draw.
                                                            txLotteryPhase.setText(String.format(Locale.getDefault(), "第%1$s期：%2$s",
                                                                    dateFormat.format(lotteryNum.getEventDate().toDate()).toString(), draw));
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(com.ixmedor.app.bean.Exception e) {
                                                    LogUtils.error(e.getCode() + e.getMessage());
                                                }
                                            });
                                } else {
                                    // Copies the current event's id, date, results and timelines
                                    // into a LotteryNum so the header dialog reads the same fields
                                    // whichever branch filled "head".
                                    LotteryNum lotteryNum = new LotteryNum();
                                    lotteryNum.setId(currentEvent.getId());
                                    lotteryNum.setEventDate(currentEvent.getEventDate());
                                    lotteryNum.setLotteryDrawResults(currentEvent.getLotteryDrawResults());
                                    lotteryNum.setLotteryDrawTimelines(currentEvent.getLotteryDrawTimelines());
                                    lotteryHeads.put("head", lotteryNum);
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                    String draw = formatLotteryDraw(lotteryNum.getLotteryDrawResults());
                                    txLotteryPhase.setText(String.format(Locale.getDefault(), "第%1$s期：%2$s",
                                            dateFormat.format(lotteryNum.getEventDate().toDate()).toString(), draw));
                                    // In this branch the first history entry is not removed,
                                    // because the header already comes from the current event.
                                    ApiClient.getInstance(1).getService().getHistoryLotteryNums(0, 7, "eventDate,DESC")
                                            .compose(RxSchedulers.applySchedulers())
                                            .subscribe(new ResultObserver<HistoryLotteryNums>() {
                                                @Override
                                                public void onResult(HistoryLotteryNums historyLotteryNums) {
                                                    if (historyLotteryNums.getCode() == 0) {
                                                        ArrayList<LotteryNum> lotteryNums = historyLotteryNums.getContent();
                                                        if (lotteryNums != null && !lotteryNums.isEmpty()) {
                                                            lotteryLists.put("list", lotteryNums);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(com.ixmedor.app.bean.Exception e) {
                                                    LogUtils.error(e.getCode() + e.getMessage());
                                                }
                                            });
                                }
                            }
                        } else
                            ToastUtils.showError("PickerNumActivity", events.getCode(), events.getMessage());
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        // Leaves failures of the events request to ResultObserver's own handling.
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 格式化开奖号码
     */
    private String formatLotteryDraw(String keys) {
        // Returns the empty string for a null or empty input, and also when any step throws.
        String draw = "";
        try {
            if (!TextUtils.isEmpty(keys)) {
                // Turns "|" into "," so both separators split the same way.
                keys = keys.replace("|", ",");
                String[] keysStrings = keys.split(",");

                for (int i = 0; i < keysStrings.length; i++) {
                    // Draw slots sent as the text "null" are shown as the dash placeholder.
                    if (keysStrings[i].equals("null")) {
                        keysStrings[i] = "—";
                    }
                }
                // Joins the first six parts with no gap, then a space and the seventh, and ignores
                // any parts after that. For example "1,2,3,4,5,6|7" gives "123456 7", and
                // "1,2,null,4,5,6|7" gives "12—456 7". Fewer than seven parts throw an index
                // error, which is caught so the result stays "".
                draw = keysStrings[0] + keysStrings[1] + keysStrings[2] + keysStrings[3] + keysStrings[4] + keysStrings[5] + " " + keysStrings[6];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return draw;
    }

    @Override
    public void onRefreshData(RefreshData refreshData) {
        // Reloads everything. New "head" and "list" entries replace the old ones, but an already
        // expanded history list keeps its old rows until it is collapsed and expanded again.
        loadEventData();
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(PickerNumBackClickListener.create(this));
        ivMenu.setOnClickListener(PickerNumMenuClickListener.create(this));
        machinePickerNum.setOnClickListener(this);
        handPickerNum.setOnClickListener(this);
        pickerNumOk.setOnClickListener(PickerNumGoToPaymentClickListener.create(this));
        //历史列表的item单击事件
        historyAdapter.setClickListener(PickerNumCallback.create(this));
        // Toggles the history list. If the adapter is empty it copies "list" in and shows the up
        // arrow; otherwise it clears the list and shows the down arrow. When no list has been
        // loaded yet, only the arrow icon changes.
        ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<LotteryNum> lotteryNums = lotteryLists.get("list");
                if (historyAdapter.getItemCount() == 0) {
                    if (lotteryNums != null && lotteryNums.size() > 0) {
                        historyList.clear();
                        historyList.addAll(lotteryNums);
                        historyAdapter.notifyDataSetChanged();
                        ivExpand.setImageResource(R.drawable.ic_top_white_arrow);
                    } else {
                        ivExpand.setImageResource(R.drawable.ic_bottom_white_arrow);
                    }

                } else {
                    if (lotteryNums != null && lotteryNums.size() > 0) {
                        historyList.clear();
                        historyAdapter.notifyDataSetChanged();
                        ivExpand.setImageResource(R.drawable.ic_bottom_white_arrow);
                    } else {
                        ivExpand.setImageResource(R.drawable.ic_top_white_arrow);
                    }
                }
            }
        });
        rlCurrentPhase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until loadEventData has stored a "head" entry.
                LotteryNum lotteryNum = lotteryHeads.get("head");

                if (null != lotteryNum) {
                    WinBallDetailDialog dialog = new WinBallDetailDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("eventDate", lotteryNum.getEventDate());
                    bundle.putString("lotteryDrawResults", lotteryNum.getLotteryDrawResults());
                    bundle.putString("lotteryDrawTimelines", lotteryNum.getLotteryDrawTimelines());
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "WinBallDetailDialog");
                }

            }
        });
        pickNumAdapter.setListener(new PickNumAdapter.ItemActionListener() {
            @Override
            public void onRedClick(View view, int position) {
                // Only one side of one row is highlighted at a time, so every flag is cleared
                // before the tapped row is marked.
                for (Numbers numbers : selectedNums) {
                    numbers.setSelectRed(false);
                    numbers.setSelectGreen(false);
                }
                selectedNums.get(position).setSelectRed(true);
                pickNumAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                // The dialog gets the row's position back so its listener callback can replace the
                // same index.
                bundle.putInt("position", position);
                bundle.putParcelable("number", selectedNums.get(position));
                showLeftPickDialog(bundle);
            }

            @Override
            public void onGreenClick(View view, int position) {
                for (Numbers numbers : selectedNums) {
                    numbers.setSelectRed(false);
                    numbers.setSelectGreen(false);
                }
                selectedNums.get(position).setSelectGreen(true);
                pickNumAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putParcelable("number", selectedNums.get(position));
                showRightPickDialog(bundle);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Only recomputes the confirm button state here.
                if (allNumbersFilled()) {
                    pickerNumOk.setEnabled(true);
                } else pickerNumOk.setEnabled(false);
            }
        });

    }

    final void showHistoryDetail(int position) {
        // Position indexes historyList, the expanded rows. The dialog gets the same three
        // arguments as the header dialog.
        LotteryNum lotteryNum = historyList.get(position);
        if (null != lotteryNum) {
            WinBallDetailDialog dialog = new WinBallDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("eventDate", lotteryNum.getEventDate());
            bundle.putString("lotteryDrawResults", lotteryNum.getLotteryDrawResults());
            bundle.putString("lotteryDrawTimelines", lotteryNum.getLotteryDrawTimelines());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "WinBallDetailDialog");
        }
    }

    /**
     * 去支付
     */
    final void goToPayment() {

        // Does nothing while the selection is incomplete or empty.
        if (!pickerNumOk.isEnabled()) {
            return;
        }
        // With no purchasable event only an info message is shown. Otherwise the rows and the
        // event go to NumPayActivity under request code 10001, which onActivityResult checks.
        if (currentPurchaseEvent == null) {
            progressHud.showInfoWithStatus("当前没有可购买活动");
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("listNums", selectedNums);
            bundle.putParcelable("currentPurchaseEvent", currentPurchaseEvent);
            navigateToForResult(this, NumPayActivity.class, bundle, 10001);
        }
    }

    /**
     * 显示菜单布局
     */
    final void showMenuPopup(PopupWindow pw) {
        // 设置属性
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setContentView(popupView);
        // A non-null transparent background together with setOutsideTouchable lets a tap outside
        // the popup close it.
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        // Drops the popup below the menu icon, offset by 20 pixels in each direction.
        pw.showAsDropDown(ivMenu, 20, 20);
        TextView tvRule = (TextView) popupView.findViewById(R.id.tv_rule);
        TextView tvWinRecord = (TextView) popupView.findViewById(R.id.tv_win_record);
        TextView tvPrompt = (TextView) popupView.findViewById(R.id.tv_list);
        // The list entry of the shared menu layout is hidden on this screen.
        tvPrompt.setVisibility(View.GONE);
        //活动规则
        tvRule.setOnClickListener(PickerPopupClickListener.create(this, pw));
        //中奖记录
        tvWinRecord.setOnClickListener(PickerPopupWinRecordClickListener.create(this, pw));

    }

    final void showRules(PopupWindow pw) {
        // The popup is closed before leaving so it is not left showing over this activity.
        pw.dismiss();
        WebActivity.start(this, getString(R.string.rule_description), getString(R.string.rule_description_url));
    }

    final void showWinRecord(PopupWindow pw) {
        pw.dismiss();
        startActivity(new Intent(this, NumOrderActivity.class));
    }

    private void showLeftPickDialog(Bundle arguments) {

        // 添加fragment显示
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null != leftDialog && leftDialog.isAdded()) {
            transaction.remove(leftDialog);
            leftDialog = null;
        }
        leftDialog = new LeftPickNumDialog();
        leftDialog.setArguments(arguments);
        leftDialog.show(transaction, "leftPickNumDialog");
    }

    private void showRightPickDialog(Bundle arguments) {
        // 添加fragment显示
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null != rightDialog && rightDialog.isAdded()) {
            transaction.remove(rightDialog);
            rightDialog = null;
        }

        rightDialog = new RightPickNumDialog();
        rightDialog.setArguments(arguments);
        rightDialog.show(transaction, "rightPickNumDialog");
    }

    @Override
    public void onNumberPicked(int index, Numbers numbers) {
        // Callback from RightPickNumDialog. The index is the position sent in the dialog's
        // arguments, and the returned Numbers replaces that row.
        selectedNums.set(index, numbers);
        pickNumAdapter.notifyDataSetChanged();
        if (allNumbersFilled()) {
            pickerNumOk.setEnabled(true);
        } else pickerNumOk.setEnabled(false);
    }

    @Override
    public void onNumbersChanged(int index, Numbers numbers) {
        // Callback from LeftPickNumDialog, handled the same way as onNumberPicked.
        selectedNums.set(index, numbers);
        pickNumAdapter.notifyDataSetChanged();
        if (allNumbersFilled()) {
            pickerNumOk.setEnabled(true);
        } else pickerNumOk.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to the payment request started in goToPayment clears the
        // selection.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                //清除
                selectedNums.clear();
                pickNumAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Delivered on the main thread, so the list and button can be changed directly. Any
        // message other than "clearNums" is ignored.
        if (message.getMessage().equals("clearNums")) {
            //清除号码
            selectedNums.clear();
            pickNumAdapter.notifyDataSetChanged();
            pickerNumOk.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.machine_picker_num:
                // Picks six digits from 0 to 8 (nextInt(9)) and an extra value from 0 to 3
                // (nextInt(4)), and inserts the row at the top. The button stays disabled if any
                // other row still has a dash.
                Random random = new Random();
                Numbers nums = new Numbers(random.nextInt(9) + "",
                        random.nextInt(9) + "",
                        random.nextInt(9) + "",
                        random.nextInt(9) + "",
                        random.nextInt(9) + "",
                        random.nextInt(9) + "",
                        random.nextInt(4) + "");
                selectedNums.add(0, nums);
                pickNumAdapter.notifyDataSetChanged();
                if (allNumbersFilled()) {
                    pickerNumOk.setEnabled(true);
                } else pickerNumOk.setEnabled(false);
                break;
            case R.id.hand_picker_num:
                // A new row made only of dashes goes at the top. The button is disabled because
                // that row is incomplete, and the left dialog opens at position 0 with that row
                // highlighted red.
                pickerNumOk.setEnabled(false);
                Numbers number = new Numbers("—", "—", "—", "—", "—", "—", "—");
                selectedNums.add(0, number);
                for (Numbers _number : selectedNums) {
                    _number.setSelectRed(false);
                    _number.setSelectGreen(false);
                }
                selectedNums.get(0).setSelectRed(true);
                pickNumAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putParcelable("number", selectedNums.get(0));
                showLeftPickDialog(bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否选号完成
     */
    private boolean allNumbersFilled() {

        // An empty list counts as not filled. For example, rows "1234567" and "12—4567" give false
        // because the second has a dash in its third slot.
        if (!selectedNums.isEmpty()) {
            for (Numbers nums : selectedNums) {
                if ("—".equals(nums.getNum1())
                        || "—".equals(nums.getNum2())
                        || "—".equals(nums.getNum3())
                        || "—".equals(nums.getNum4())
                        || "—".equals(nums.getNum5())
                        || "—".equals(nums.getNum6())
                        || "—".equals(nums.getGreenNum())) {

                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
