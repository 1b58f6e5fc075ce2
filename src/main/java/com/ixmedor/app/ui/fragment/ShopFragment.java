/*
 * Shows goods grouped by category in a RecyclerView. It fetches the category list half a second
 * after the views are set up, then one goods list per category. The fragment owns goodTypes and
 * goodsMap and hands both to GoodsCategoryAdapter: the category reply replaces goodTypes, each
 * goods reply fills goodsMap under its category id, and notifyDataSetChanged follows each change.
 * setListeners attaches listeners to the retry view and the refresh layout. Tapping a good opens
 * one of two detail dialogs chosen by its product type.
 */
package com.ixmedor.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.GoodCategory;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.GoodsType;
import com.ixmedor.app.bean.ProductType;
import com.ixmedor.app.service.IntService;
import com.ixmedor.app.ui.adapter.GoodsCategoryAdapter;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.dialog.GoodDetailDialog;
import com.ixmedor.app.ui.dialog.GoodDetailNoDescribeDialog;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopFragment extends BaseFragment implements GoodsCategoryAdapter.OnGoodsClickListener{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipRefreshLayout)
    SwipeRefreshLayout swipRefreshLayout;
    @BindView(R.id.load_empty)
    TextView loadEmpty;
    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Both collections are handed to categoryAdapter and changed in place. goodsMap is keyed by
     * category id and is never cleared here, so an entry stays until a later load of the same id
     * replaces it.
     */
    private ArrayList<GoodCategory.GoodType> goodTypes = new ArrayList<>();
    private Map<String, Goods> goodsMap = new HashMap<>();
    private GoodsCategoryAdapter categoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * The no-argument Handler posts to the looper of the thread running initViews and calls
     * loadCategories 500 ms later. categoryAdapter is created here, so this must run before
     * setListeners, which dereferences it.
     */
    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new GoodsCategoryAdapter(goodTypes, goodsMap);
        recyclerView.setAdapter(categoryAdapter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCategories();
            }
        }, 500);
    }

    /**
     * Stops the refresh spinner on every outcome, success or failure, before looking at the reply.
     */
    final void loadCategories() {
        ApiClient.getInstance(1).getService()
                .getGoodsCategories(SessionUtils.getToken())
                .compose(RxSchedulers.<GoodCategory>applySchedulers())
                .compose(this.<GoodCategory>bindToLifecycle())
                .subscribe(new ResultObserver<GoodCategory>() {
                    @Override
                    public void onResult(GoodCategory goodCategory) {
                        swipRefreshLayout.setRefreshing(false);
                        // Only code 0 counts as success; any other code just logs the message. A
                        // null data list with code 0 also leaves views and lists unchanged.
                        if (goodCategory.getCode() == 0) {
                            if (goodCategory.getData() != null) {
                                // An empty list swaps the RecyclerView for the empty view and
                                // clears goodTypes, so categories from an earlier load disappear
                                // from the adapter.
                                if (goodCategory.getData().isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    goodTypes.clear();
                                    categoryAdapter.notifyDataSetChanged();
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // Cleared and refilled in place, keeping the same list object
                                    // the adapter was given.
                                    goodTypes.clear();
                                    goodTypes.addAll(goodCategory.getData());
                                    categoryAdapter.notifyDataSetChanged();
                                    // Sends one goods request per category; with three categories
                                    // three requests go out, and each successful reply triggers
                                    // its own notifyDataSetChanged.
                                    for (GoodCategory.GoodType type : goodCategory.getData()) {
                                        loadGoods(type.getId());
                                    }
                                }
                            }
                        } else {
                            LogUtils.print(goodCategory.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception exception) {
                        swipRefreshLayout.setRefreshing(false);
                        LogUtils.print(exception.getMessage() + exception.getCode());
                    }
                });
    }

    /**
     * goodTypeId is final so the anonymous observer can use it as the map key. The request passes
     * 0, 20 and two sort specs, hotSell descending and then showWeights descending.
     */
    private void loadGoods(final String goodTypeId) {
        ApiClient.getInstance(1).getService()
                .getGoodsList(SessionUtils.getToken(), goodTypeId, 0, 20, "hotSell,DESC", "showWeights,DESC")
                .compose(RxSchedulers.<Goods>applySchedulers())
                .compose(this.<Goods>bindToLifecycle())
                .subscribe(new ResultObserver<Goods>() {
                    @Override
                    public void onResult(Goods goods) {
                        if (goods.getCode() == 0) {
                            // Stores the reply under its own category id, replacing any earlier
                            // result for that id.
                            goodsMap.put(goodTypeId, goods);
                            categoryAdapter.notifyDataSetChanged();
                        } else {
                            LogUtils.print(goods.getMessage());
                        }
                    }

                    // A failed request is only logged, so that category keeps whatever goods it
                    // had before, or none.
                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception exception) {
                        LogUtils.print(exception.getMessage() + exception.getCode());
                    }
                });
    }

    /**
     * Uses categoryAdapter from initViews and routes the adapter's good clicks to onGoodClick
     * below.
     */
    @Override
    protected void setListeners() {
        retryRefresh.setOnClickListener(ShopClickListener.create(this));
        swipRefreshLayout.setOnRefreshListener(ShopRefreshListener.create(this));
        categoryAdapter.setOnGoodsClickListener(this);
    }

    /**
     * Physical goods first start IntService.startReadDistrict. The dialog chosen afterwards
     * depends only on the product type, not on the goods type.
     */
    @Override
    public void onGoodClick(Goods.Good good, int position) {
        ProductType productType = good.getProductType();
        if (productType != null && productType.getGoodsType() != null) {
            GoodsType goodsType = productType.getGoodsType();
            if (goodsType.equals(GoodsType.PHYSICAL)) {
                IntService.startReadDistrict(getContext());
            } else if (goodsType.equals(GoodsType.VIRTUAL) || goodsType.equals(GoodsType.EXTERNAL_VIRTUAL)) {
            }
        }
        // Four product types open the dialog without a description and two open GoodDetailDialog.
        // A null or any other type opens nothing, because equals is called on the constant and
        // returns false for null. Example: a VIP good with a physical goods type starts the
        // district read and then shows GoodDetailDialog.
        if (ProductType.GOODS.equals(productType) || ProductType.MOBILE_CHARGE.equals(productType)
                || ProductType.MOBILE_TRAFFIC.equals(productType) || ProductType.QCOIN.equals(productType)) {
            GoodDetailNoDescribeDialog dialog = new GoodDetailNoDescribeDialog();
            Bundle bundle = new Bundle();
            // Both dialogs receive the good as a Parcelable under the key "good", and each is
            // shown with its class name as the tag.
            bundle.putParcelable("good", good);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "GoodDetailNoDescribeDialog");
        } else if (ProductType.VIP.equals(productType) || ProductType.GIFT_CARD.equals(productType)) {
            GoodDetailDialog dialog = new GoodDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("good", good);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "GoodDetailDialog");
        }
    }
}
