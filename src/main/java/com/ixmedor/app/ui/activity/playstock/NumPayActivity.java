/*
 * Shows a checkout screen for a list of picked number sets, lets the user set a term count and a
 * multiple for them, and submits the order to the server. The picks and the purchase event arrive
 * through the intent in handleIntent, and initViews renders them before initListeners wires the
 * plus/minus buttons, the two text fields and the pay button. Each change recomputes the totals
 * from the shared fields term, multiple and numberCount as portions = term × multiple ×
 * numberCount, donation = portions × 0.04 and coins = portions × 100. onClick validates the fields
 * and hands the values to submitOrder, which either reports an error or opens the success screen
 * and finishes.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.common.base.Optional;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.tendcloud.tenddata.TCAgent;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.Event;
import com.ixmedor.app.bean.Numbers;
import com.ixmedor.app.bean.PickNum;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.common.ErrorCode;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.ui.activity.WebActivity;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.widget.CircleImageView;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class NumPayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_list_num)
    LinearLayout llListNum;
    @BindView(R.id.ll_add1)
    LinearLayout llAdd1;
    @BindView(R.id.ll_sub1)
    LinearLayout llSub1;
    @BindView(R.id.et_term)
    EditText etTerm;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    @BindView(R.id.ll_sub2)
    LinearLayout llSub2;
    @BindView(R.id.et_multiple)
    EditText etMultiple;
    @BindView(R.id.dream_buy_agreement)
    TextView dreamBuyAgreement;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_my_buy_num)
    TextView tvMyBuyNum;
    /**
     * Picks passed in under the "listNums" extra; each one becomes one row in llListNum.
     */
    private ArrayList<Numbers> selectedNumbers = new ArrayList<>();
    /**
     * Size of selectedNumbers, fixed once in handleIntent; it stays 0 when no extras arrive, so
     * every total then shows 0.
     */
    int numberCount = 0;
    /**
     * Term count that is kept in step with etTerm; the recalculation paths set it to 0 when that
     * field is empty.
     */
    int term = 1;
    /**
     * Multiple that is kept in step with etMultiple; it is 0 while that field is empty.
     */
    int multiple = 1;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.iv_welfare_logo)
    CircleImageView ivWelfareLogo;
    @BindView(R.id.tv_sum_num)
    TextView tvSumNum;

    /**
     * Event being bought; when it is null, initViews skips the raised-total line and the pay
     * button shows a toast instead of submitting.
     */
    private Event purchaseEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_pay;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without extras the picks stay as the empty list, numberCount stays 0, and purchaseEvent
        // stays null.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            selectedNumbers = bundle.getParcelableArrayList("listNums");
            // numberCount is read only here, so the totals reflect the picks present when the
            // screen opened.
            numberCount = selectedNumbers.size();
            purchaseEvent = bundle.getParcelable("currentPurchaseEvent");
        }
    }

    /**
     * HUD used for the inline validation and balance errors in onClick and submitOrder.
     */
    private SVProgressHUD progressHud;

    @Override
    protected void initViews() {
        barLeftTitle.setText("圆梦加速");
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);
        progressHud = new SVProgressHUD(this);
        dreamBuyAgreement.setText(Html.fromHtml(getResources().getString(R.string.buy_agreement)));
        llListNum.removeAllViews();
        // Inflates one ll_add_num row per pick, putting getNum1 through getNum6 joined with + into
        // the red-ball text and getGreenNum into the blue-ball text.
        for (Numbers numbers : selectedNumbers) {
            LinearLayout llSelectedNum = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.ll_add_num, null);
            TextView tvRedBall = (TextView) llSelectedNum.findViewById(R.id.tv_red_ball);
            TextView tvBlueBall = (TextView) llSelectedNum.findViewById(R.id.tv_blue_ball);
            tvRedBall.setText(numbers.getNum1()
                    + numbers.getNum2()
                    + numbers.getNum3()
                    + numbers.getNum4()
                    + numbers.getNum5()
                    + numbers.getNum6());
            tvBlueBall.setText(numbers.getGreenNum());

            llListNum.addView(llSelectedNum);
        }
        // The initial totals are written only when there are picks. Example: term 1, multiple 1
        // and 3 picks give 3 portions, a 0.12 donation and 300 coins.
        if (!selectedNumbers.isEmpty()) {
            etTerm.setText(term + "");
            // The pattern keeps exactly two decimals with at least one integer digit, so 0.04 × 3
            // prints as "0.12".
            DecimalFormat df = new DecimalFormat("######0.00");

            String beiNum = String.format("购买%s份圆梦加速，捐款%s元",
                    (term * multiple * numberCount), df.format(term * multiple * numberCount * 0.04));
            tvMyBuyNum.setText(beiNum);

            String str = String.format(Locale.getDefault(), "支付%1$d金币", term * multiple * numberCount * 100);
            tvPay.setText(str);
        }

        BigDecimal ten2yuan;
        // The raised amount is the server total divided by 100 with the remainder dropped, so
        // 12345 shows as 123; a null total shows 0.
        if (Optional.fromNullable(purchaseEvent).isPresent()) {
            ten2yuan = purchaseEvent.getTotalOrderAmount() != null
                    ? purchaseEvent.getTotalOrderAmount().divideToIntegralValue(new BigDecimal(100))
                    : new BigDecimal(0);
            tvSumNum.setText(String.format(Locale.getDefault(), "目前已募集%1$d份圆梦善款", ten2yuan.intValue()));
        }
    }

    @Override
    protected void initListeners() {
        // 返回
        barBack.setOnClickListener(NumPayClickListener.create(this));

        dreamBuyAgreement.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        // 追期数+1
        RxView.clicks(llAdd1).map(NumPayTermAddCountFunction.create(this)).subscribe(NumPayTermAddConsumer.create(this));
        // 倍数+1
        RxView.clicks(llAdd2).map(NumPayMultipleAddCountFunction.create(this)).subscribe(NumPayMultipleAddConsumer.create(this));
        // 追期数-1
        RxView.clicks(llSub1).map(NumPayTermSubCountFunction.create(this)).subscribe(NumPayTermSubConsumer.create(this));
        // 倍数-1
        RxView.clicks(llSub2).map(NumPayMultipleSubCountFunction.create(this)).subscribe(NumPayMultipleSubConsumer.create(this));
        etTerm.setOnEditorActionListener(NumPayTermEditorActionListener.create(this));
        etMultiple.setOnEditorActionListener(NumPayMultipleEditorActionListener.create(this));
        // 输入前把光标移到末尾
        RxTextView.beforeTextChangeEvents(etTerm).subscribe(NumPayTermCursorToEndConsumer.create(this));
        RxTextView.beforeTextChangeEvents(etMultiple).subscribe(NumPayMultipleCursorToEndConsumer.create(this));
        // 追期数限制在1到150之间
        RxTextView.afterTextChangeEvents(etTerm).map(NumPayTermClampFunction.getInstance())
                .subscribe(NumPayTermTextConsumer.create(this));
        // 倍数限制在1到50之间
        RxTextView.afterTextChangeEvents(etMultiple).map(NumPayMultipleClampFunction.getInstance())
                .subscribe(NumPayMultipleTextConsumer.create(this));

    }

    /**
     * A centred toast saying that only one term is supported appears on every call. The term
     * changes only when count is below 1, becoming count + 1, so count 0 gives term 1; otherwise
     * nothing else happens.
     */
    final void addTerm(int count) {
        Toast toast = Toast.makeText(App.getContext(), "当前仅支持追1期", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        if (count < 1) {
            term = count + 1;
            etTerm.setText("" + term);
            etTerm.setSelection(("" + term).length());
            // An empty multiple field counts as 1 here, while onTermText counts it as 0.
            String multipleStr = etMultiple.getText().toString().trim();
            if (TextUtils.isEmpty(multipleStr)) {
                multiple = 1;
            } else {
                multiple = Integer.parseInt(multipleStr);
            }
            DecimalFormat df = new DecimalFormat("######0.00");
            String beiNum = String.format(Locale.getDefault(), "购买%s份圆梦加速，捐款%s元",
                    term * multiple * numberCount, df.format(term * multiple * numberCount * 0.04));
            tvMyBuyNum.setText(beiNum);
            tvPay.setText(String.format(Locale.getDefault(), "支付%1$d金币", term * multiple * numberCount * 100));
        }
    }

    /**
     * Raises the multiple by one up to a cap of 50: count 49 gives 50, and count 50 changes
     * nothing. The term is read back from etTerm, with an empty field counting as 1, before the
     * totals are redrawn.
     */
    final void addMultiple(int count) {
        if (count < 50) {
            multiple = count + 1;
            etMultiple.setText("" + multiple);
            // Puts the cursor after the new digits so the next typed character goes at the end.
            etMultiple.setSelection(("" + multiple).length());
            String termStr = etTerm.getText().toString().trim();
            if (TextUtils.isEmpty(termStr)) {
                term = 1;
            } else {
                term = Integer.parseInt(termStr);
            }
            DecimalFormat df = new DecimalFormat("######0.00");
            String beiNum = String.format("购买%s份圆梦加速，捐款%s元",
                    term * multiple * numberCount, df.format(term * multiple * numberCount * 0.04));
            tvMyBuyNum.setText(beiNum);
            tvPay.setText(String.format(Locale.getDefault(), "支付%1$d金币", term * multiple * numberCount * 100));
        }
    }

    /**
     * Lowers the term by one while it is above 1. At 1 or below, a dialog asks whether to delete
     * the picks, and its confirm button calls the listener built from this activity.
     */
    final void subTerm(int count) {
        if (count > 1) {
            term = count - 1;
            etTerm.setText("" + term);
            etTerm.setSelection(("" + term).length());
            String multipleStr = etMultiple.getText().toString().trim();
            if (TextUtils.isEmpty(multipleStr)) {
                multiple = 1;
            } else {
                multiple = Integer.parseInt(multipleStr);
            }
            DecimalFormat df = new DecimalFormat("######0.00");
            String beiNum = String.format("购买%s份圆梦加速，捐款%s元",
                    term * multiple * numberCount, df.format(term * multiple * numberCount * 0.04));
            tvMyBuyNum.setText(beiNum);
            tvPay.setText(String.format(Locale.getDefault(), "支付%1$d金币", term * multiple * numberCount * 100));
        } else {
            new AlertDialog.Builder(this).setTitle("确认删除")
                    .setMessage("选号最小购买数量为1，是否删除选号")
                    .setPositiveButton("确定", NumPayTermDeleteConfirmClickListener.create(this))
                    .setNegativeButton("取消", null).show();
        }
    }

    /**
     * Works like subTerm, but for the multiple: count 3 gives 2, and count 1 brings up the delete
     * confirmation with the minimum-multiple message.
     */
    final void subMultiple(int count) {
        if (count > 1) {
            multiple = count - 1;
            etMultiple.setText("" + multiple);
            etMultiple.setSelection(("" + multiple).length());
            String termStr = etTerm.getText().toString().trim();
            if (TextUtils.isEmpty(termStr)) {
                term = 1;
            } else {
                term = Integer.parseInt(termStr);
            }
            DecimalFormat df = new DecimalFormat("######0.00");
            String beiNum = String.format("购买%s份圆梦加速，捐款%s元",
                    term * multiple * numberCount, df.format(term * multiple * numberCount * 0.04));
            tvMyBuyNum.setText(beiNum);
            tvPay.setText(String.format(Locale.getDefault(), "支付%1$d金币", term * multiple * numberCount * 100));
        } else {
            new AlertDialog.Builder(this).setTitle("确认删除")
                    .setMessage("选号最小倍投为1，是否删除选号")
                    .setPositiveButton("确定", NumPayMultipleDeleteConfirmClickListener.create(this))
                    .setNegativeButton("取消", null).show();
        }
    }

    /**
     * Returns RESULT_OK to the caller and closes the screen; this is the only place here that sets
     * a result.
     */
    final void confirmDeletePicks() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shared by both editor-action listeners. On IME "done" it hides the keyboard and writes the
     * trimmed text back into field, using "1" in place of an empty entry. Returning true consumes
     * the action, and any other action returns false.
     */
    final boolean onCountEditorAction(TextView v, int actionId, EditText field) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (im.isActive()) {
                im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            String text = v.getText().toString().trim();
            // setText triggers the afterTextChanged chain again, so the clamp and the total
            // refresh also run on this written value.
            field.setText(TextUtils.isEmpty(text) ? "1" : text);
            return true;
        }
        return false;
    }

    /**
     * Limits the term text to 1..150 while leaving empty text alone: "0" gives "1", "200" gives
     * "150" and "42" stays "42".
     */
    static String clampTerm(TextViewAfterTextChangeEvent event) {
        String text = event.editable().toString();
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else if (Integer.parseInt(text) < 1) {
            text = "1";
        } else if (Integer.parseInt(text) > 150) {
            text = "150";
        }
        return text;
    }

    /**
     * Writes the clamped text back only when it differs from the field. The setText fires one more
     * after-text event, but that event clamps to the same string, so the chain stops there.
     */
    final void onTermText(String text) {
        if (!text.equals(etTerm.getText().toString())) {
            etTerm.setText(text);
            etTerm.setSelection(text.length());
        }
        // Here an empty field counts as 0 for both values, so the totals show 0 portions and 0
        // coins until a number is entered.
        if (TextUtils.isEmpty(text)) {
            term = 0;
        } else {
            term = Integer.parseInt(text);
        }
        String multipleStr = etMultiple.getText().toString().trim();
        if (TextUtils.isEmpty(multipleStr)) {
            multiple = 0;
        } else {
            multiple = Integer.parseInt(multipleStr);
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        String beiNum = String.format("购买%s份圆梦加速，捐款%s元",
                term * multiple * numberCount, df.format(term * multiple * numberCount * 0.04));
        tvPay.setText(String.format(Locale.getDefault(), "支付%1$d金币", term * multiple * numberCount * 100));
        tvMyBuyNum.setText(beiNum);
    }

    /**
     * Same rule as clampTerm with an upper bound of 50: "75" gives "50" and "0" gives "1".
     */
    static String clampMultiple(TextViewAfterTextChangeEvent event) {
        String text = event.editable().toString();
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else if (Integer.parseInt(text) < 1) {
            text = "1";
        } else if (Integer.parseInt(text) > 50) {
            text = "50";
        }
        return text;
    }

    /**
     * Mirror of onTermText: the multiple comes from the clamped text and the term is read from
     * etTerm, with empty counting as 0 for each.
     */
    final void onMultipleText(String text) {
        if (!text.equals(etMultiple.getText().toString())) {
            etMultiple.setText(text);
            etMultiple.setSelection(text.length());
        }
        if (TextUtils.isEmpty(text)) {
            multiple = 0;
        } else {
            multiple = Integer.parseInt(text);
        }
        String termStr = etTerm.getText().toString().trim();
        if (TextUtils.isEmpty(termStr)) {
            term = 0;
        } else {
            term = Integer.parseInt(termStr);
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        String beiNum = String.format("购买%s份圆梦加速，捐款%s元",
                term * multiple * numberCount, df.format(term * multiple * numberCount * 0.04));
        tvPay.setText(String.format(Locale.getDefault(), "支付%1$d金币", term * multiple * numberCount * 100));
        tvMyBuyNum.setText(beiNum);
    }

    /**
     * 向服务端提交订单  提交成功后转入 success页面
     *
     * @param eventId    购买的动作ID
     * @param listNum    已选好的号码
     * @param multiple   倍数
     * @param chase      期数
     */
    private void submitOrder(long eventId, ArrayList<Numbers> listNum, int multiple, int chase) {
        // The progress dialog is dismissed in both onResult and onFailure, so every outcome of the
        // call closes it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("请稍后...");
        pd.show();
        PickNum pickNum = new PickNum();
        pickNum.setEventId(eventId);
        pickNum.setList2str(listNum);
        pickNum.setMultiple(multiple);
        pickNum.setChase(chase);

        // Serializes the PickNum to JSON and sends it as an application/json body along with the
        // session token.
        String json = JsonUtils.buildJsonBody(pickNum);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        ApiClient.getInstance(1).getService()
                .buyNumbers(SessionUtils.getToken(), requestBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Map<String, String>>() {
                    @Override
                    public void onResult(Map<String, String> result) {
                        pd.dismiss();

                        // A missing code or "0" counts as success. Any other code is an error, but
                        // a message appears only for the balance-not-enough code, and other error
                        // codes just close the dialog.
                        if ( result.get("code") != null && !result.get("code") .equals("0")) {
                            String blanceNotEnoughErrorCode = ErrorCode.ACCOUNT_BLANCE_NOT_ENOUGH.getCode() + "";
                            if (result.get("code").equals(blanceNotEnoughErrorCode)) {
                                progressHud.showErrorWithStatus(ErrorCode.ACCOUNT_BLANCE_NOT_ENOUGH.getDescription());
                            }
                        } else {

                            TCAgent.onEvent(App.getContext(), "圆梦购买成功");
                            Intent intent = new Intent(NumPayActivity.this, NumPaySuccessActivity.class);
                            intent.putExtra("event", purchaseEvent);
                            // The totalOrderAmount string from the response is parsed to a long
                            // and passed on as "current_gold"; 0 is used when the key is absent.
                            long totalOrderAmount = result.get("totalOrderAmount") != null
                                    ? Long.valueOf(result.get("totalOrderAmount"))
                                    : 0;
                            intent.putExtra("current_gold", totalOrderAmount);
                            startActivity(intent);

                            // 通知刷新数据
                            EventBus.getDefault().post(new RefreshData());
                            finish();

                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        pd.dismiss();
                        // Failures are only logged, with the code and message joined together.
                        LogUtils.error(e.getCode() + e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dream_buy_agreement:
                WebActivity.start(this, getString(R.string.dream_agreement), getString(R.string.dream_agreement_url));
                break;
            case R.id.tv_pay:
                // Empty fields are rejected with a HUD message before anything is parsed, so the
                // parse below only sees non-blank text.
                if (TextUtils.isEmpty(etTerm.getText().toString().trim())) {
                    progressHud.showErrorWithStatus("亲！最小追期为1期");
                    return;
                }
                if (TextUtils.isEmpty(etMultiple.getText().toString().trim())) {
                    progressHud.showErrorWithStatus("亲！最小倍投为1倍");
                    return;
                }

                // Term and multiple are re-read from the fields right before submitting, so the
                // request uses what is shown even if a listener has not run yet.
                if (purchaseEvent != null) {
                    if (TextUtils.isEmpty(etMultiple.getText().toString())) {
                        multiple = 1;
                    } else {
                        multiple = Integer.parseInt(etMultiple.getText().toString());
                    }

                    if (TextUtils.isEmpty(etTerm.getText().toString())) {
                        term = 1;
                    } else {
                        term = Integer.parseInt(etTerm.getText().toString());
                    }
                    submitOrder(purchaseEvent.getId(), selectedNumbers, multiple, term);
                } else {
                    ToastUtils.show("当前无可购买活动");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads a field as an int, with blank text counting as 0.
     */
    final int parseCount(EditText text) {
        String countStr = text.getText().toString().trim();
        if (TextUtils.isEmpty(countStr)) {
            return 0;
        } else {
            return Integer.parseInt(countStr);
        }
    }

    /**
     * Like parseCount, except that exactly "1" also returns 0; "" gives 0, "1" gives 0 and "3"
     * gives 3.
     */
    final int parseCountExcludingOne(EditText text) {
        String countStr = text.getText().toString().trim();
        if (TextUtils.isEmpty(countStr) || "1".equals(countStr)) {
            return 0;
        } else {
            return Integer.parseInt(countStr);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // A null token, such as from a detached view, is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates. The
     * comparisons are strict, so a touch exactly on an edge counts as outside. When the focused
     * view is missing or is not an EditText, the result is false and the keyboard is left as it
     * is.
     */
    private boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }
}
