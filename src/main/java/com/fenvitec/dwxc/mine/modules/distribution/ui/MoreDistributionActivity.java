/*
 * Shows a paged, sortable and searchable list of goods under one of two tabs and loads it from the
 * network into a RecyclerView. The click handler sets the shared query state (tab, four sort
 * fields and search name) and then calls autoRefresh. That fires the refresh listener, which
 * clears the list and calls loadData; load-more calls loadData with the current list size as the
 * offset. loadData serializes the state with Gson, posts it to one of two endpoints, tags each
 * returned item with a shop type and appends it. Each subscription is collected so onDestroy can
 * dispose of them together.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.InviteRebateAdapter;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsRequestBean;
import com.fenvitec.dwxc.mine.json.HotGoodsQueryJson;
import com.fenvitec.dwxc.mine.json.RebateGoodsQueryJson;
import com.google.gson.Gson;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.ui.activity.ExperienceSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MoreDistributionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBackIv;
    private TextView mTvPopular;
    private EditText mSearchEt;
    private TextView mAllTv;
    private View mAllLine;
    private RelativeLayout mAllRl;
    private TextView mCommissionTv;
    private TextView mCommissionModeTv;
    private View mCommissionLine;
    private RelativeLayout mCommissionRl;
    private TextView mSalesTv;
    private View mSalesLine;
    private RelativeLayout mSalesRl;
    private TextView mPriceTv;
    private TextView mPriceModeTv;
    private View mPriceLine;
    private RelativeLayout mPriceRl;
    private RecyclerView mSquareRv;
    private SmartRefreshLayout mSquareSrl;
    private InviteRebateAdapter mAdapter;
    /**
     * Data shown by the adapter. Its size doubles as the offset of the next request, so it should
     * only grow through loadData and must be emptied before a refresh.
     */
    private List<PullNewGoodsRequestBean> mList = new ArrayList<>();
    /**
     * Collects each request subscription in onSubscribe so onDestroy can dispose of all of them in
     * one call.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private TextView salesModeTv;
    /**
     * Toggle flags for the three sort columns. 1 means the next click picks the down arrow, and 0
     * means the next click picks the up arrow. A flag is set back to 1 whenever another column or
     * a tab is chosen.
     */
    private int mCommissionClick = 1;
    private int mSalesClick = 1;
    private int mPriceClick = 1;
    private int pageNum = 1;
    private int pageSize = 10;
    private RelativeLayout mRlPopular;
    private View mlinePopular;

    /**
     * Selects the endpoint in loadData: 0 uses rebateGoodsQuery and 1 uses hotGoodsQuery. Any
     * other value sends no request.
     */
    private int allPopular = 0;

    /**
     * Sort fields sent with every query. The click handler keeps at most one of the four nonzero
     * at a time. createTimeType is 1 only in the plain tab view and becomes 0 once a column sort
     * is chosen.
     */
    private int createTimeType = 1;
    private int fixBrokerageType = 0;
    private int saleType = 0;
    private int exclusivePriceType = 0;
    /**
     * Search text returned by the search screen. It stays empty until onActivityResult sets it and
     * is kept when tabs or sorts change.
     */
    private String name = "";

    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    private static int SEARCH_INTENT = 0x001;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_more_distribution;
    }

    @Override
    public void initView() {
        ImmersionBarUtil.BarForWhite(this);

        ImmersionBarUtil.BarForWhite(this);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mBackIv.setOnClickListener(this);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mSearchEt.setOnClickListener(this);
        mAllTv = (TextView) findViewById(R.id.all_tv);
        mAllLine = findViewById(R.id.all_line);
        mAllRl = (RelativeLayout) findViewById(R.id.all_rl);
        mAllRl.setOnClickListener(this);
        mCommissionTv = (TextView) findViewById(R.id.commission_tv);
        mCommissionModeTv = (TextView) findViewById(R.id.commission_mode_tv);
        mCommissionLine = findViewById(R.id.commission_line);
        mCommissionRl = (RelativeLayout) findViewById(R.id.commission_rl);
        mCommissionRl.setOnClickListener(this);
        mSalesTv = (TextView) findViewById(R.id.sales_tv);
        mSalesLine = findViewById(R.id.sales_line);
        mSalesRl = (RelativeLayout) findViewById(R.id.sales_rl);
        mSalesRl.setOnClickListener(this);
        mPriceTv = (TextView) findViewById(R.id.price_tv);
        mPriceModeTv = (TextView) findViewById(R.id.price_mode_tv);
        mPriceLine = findViewById(R.id.price_line);
        mPriceRl = (RelativeLayout) findViewById(R.id.price_rl);
        mPriceRl.setOnClickListener(this);
        mSquareRv = (RecyclerView) findViewById(R.id.square_rv);
        mSquareSrl = (SmartRefreshLayout) findViewById(R.id.square_srl);
        salesModeTv = (TextView) findViewById(R.id.sales_mode_tv);
        mRlPopular = (RelativeLayout) findViewById(R.id.Popular_rl);
        mRlPopular.setOnClickListener(this);
        mTvPopular = (TextView) findViewById(R.id.Popular_tv);
        mlinePopular = findViewById(R.id.Popular_line);
        // The adapter is built on mList, and every later change to mList is followed by
        // notifyDataSetChanged.
        mAdapter = new InviteRebateAdapter(mList);
        mSquareRv.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(com.zenlezo.experience.R.layout.search_empty, null));
    }

    @Override
    public void initData() {
        // First load: the list is empty, so the offset is 0. isRefresh is true, so the reply
        // finishes the refresh indicator rather than the load-more one.
        loadData(true, mList.size());
    }

    @Override
    public void initListener() {
        mSquareSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is the number of items already shown. For example, after two full
                // pages of 10 the request starts at offset 20.
                loadData(false, mList.size());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes the offset passed below 0, so the reload starts from the
                // first item. The adapter is told at once, so old rows disappear while the request
                // is in flight.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(true, mList.size());
                mSquareRv.scrollToPosition(0);
            }
        });
    }

    /**
     * Builds the query from the tab, the sort fields, the search name and the user ID. It uses a
     * fixed page size of 10 with curSize as the offset and posts the query as JSON. isRefresh only
     * decides which indicator of the refresh layout is finished when the reply or error arrives.
     */
    private void loadData(boolean isRefresh, int curSize) {
        if (allPopular == 0) {
            String json = new Gson().toJson(new RebateGoodsQueryJson(10, curSize, name, createTimeType, fixBrokerageType, saleType, exclusivePriceType, Preferences.getUserID()));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            NetUtils.getInstance()
                    .rebateGoodsQuery(body)
                    .subscribe(new Observer<BaseResponse<List<PullNewGoodsRequestBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(BaseResponse<List<PullNewGoodsRequestBean>> listBaseResponse) {
                            // Only code 200 with a non-empty list changes the data. Any other code
                            // shows the server message as a toast, and an empty success leaves the
                            // list as it is.
                            if (listBaseResponse.code == 200) {
                                if (listBaseResponse.data != null && listBaseResponse.data.size() > 0) {
                                    for (int i = 0; i < listBaseResponse.data.size(); i++) {
                                        // Items from this endpoint are tagged with shop type 1 and
                                        // items from the hot endpoint with 3, so each item in the
                                        // shared list records which endpoint it came from.
                                        listBaseResponse.data.get(i).setShopType(1);
                                    }
                                    mList.addAll(listBaseResponse.data);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToastOnline(listBaseResponse.message);
                            }
                            // Runs on every reply, success or not, so the pull indicator is always
                            // stopped. It is reported as successful in both cases.
                            if (mSquareSrl != null) {
                                if (isRefresh) {
                                    mSquareSrl.finishRefresh(true);
                                } else {
                                    mSquareSrl.finishLoadMore(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors also finish the indicator with success true and only log the
                            // message; the list keeps its current items.
                            if (mSquareSrl != null) {
                                if (isRefresh) {
                                    mSquareSrl.finishRefresh(true);
                                } else {
                                    mSquareSrl.finishLoadMore(true);
                                }
                            }
                            Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + throwable.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (allPopular == 1) {
            String json = new Gson().toJson(new HotGoodsQueryJson(10, curSize, name, createTimeType, fixBrokerageType, saleType, exclusivePriceType, Preferences.getUserID()));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            NetUtils.getInstance()
                    .hotGoodsQuery(body)
                    .subscribe(new Observer<BaseResponse<List<PullNewGoodsRequestBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(BaseResponse<List<PullNewGoodsRequestBean>> listBaseResponse) {
                            // Same handling as the rebate branch; only the endpoint and the shop
                            // type differ.
                            if (listBaseResponse.code == 200) {
                                if (listBaseResponse.data != null && listBaseResponse.data.size() > 0) {
                                    for (int i = 0; i < listBaseResponse.data.size(); i++) {
                                        listBaseResponse.data.get(i).setShopType(3);
                                    }
                                    mList.addAll(listBaseResponse.data);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToastOnline(listBaseResponse.message);
                            }
                            if (mSquareSrl != null) {
                                if (isRefresh) {
                                    mSquareSrl.finishRefresh(true);
                                } else {
                                    mSquareSrl.finishLoadMore(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (mSquareSrl != null) {
                                if (isRefresh) {
                                    mSquareSrl.finishRefresh(true);
                                } else {
                                    mSquareSrl.finishLoadMore(true);
                                }
                            }
                            Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + throwable.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Disposes of every open subscription so no reply reaches the views after the activity is
        // gone. clear, unlike dispose, leaves the container usable.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the search screen's reply whenever it carries data, whatever the result code.
        if (requestCode == SEARCH_INTENT && data != null) {
            Bundle bundle = data.getExtras();
            // A non-null Search string becomes the new name. autoRefresh then fires the refresh
            // listener, which clears the list and reloads from offset 0 with the new search.
            if (bundle.getString("Search") != null) {
                mSearchEt.setText(bundle.getString("Search"));
                name = bundle.getString("Search");
                mSquareSrl.autoRefresh();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Highlight color applied to the selected tab or column.
        int colorRed = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024);
        int id = view.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.search_et) {
            Intent intent = new Intent(MoreDistributionActivity.this, ExperienceSearchActivity.class);
            startActivityForResult(intent, SEARCH_INTENT);
        } else if (id == R.id.all_rl) {
            // Switching tabs resets the style of every tab and column and all toggle flags, then
            // restores the default sort. A sort chosen under one tab therefore does not carry
            // over.
            defaultBoolOne();
            defaultBoolTwo();
            mAllTv.setTextColor(colorRed);
            mAllTv.setTextSize(15);
            mAllLine.setVisibility(View.VISIBLE);
            allPopular = 0;
            createTimeType = 1;
            fixBrokerageType = 0;
            saleType = 0;
            exclusivePriceType = 0;
            mSquareSrl.autoRefresh();
        } else if (id == R.id.Popular_rl) {
            defaultBoolOne();
            defaultBoolTwo();
            mTvPopular.setTextColor(colorRed);
            mTvPopular.setTextSize(15);
            mlinePopular.setVisibility(View.VISIBLE);
            allPopular = 1;
            createTimeType = 1;
            fixBrokerageType = 0;
            saleType = 0;
            exclusivePriceType = 0;
            mSquareSrl.autoRefresh();
        } else if (id == R.id.commission_rl) {
            defaultBoolTwo();
            mCommissionTv.setTextColor(colorRed);
            mCommissionTv.setTextSize(15);
            mCommissionLine.setVisibility(View.VISIBLE);
            mSalesClick = 1;
            mPriceClick = 1;
            if (mCommissionClick == 0) {
                mCommissionModeTv.setBackgroundResource(R.drawable.choose_code_top);
                mCommissionClick = 1;
                createTimeType = 0;
                fixBrokerageType = 2;
                saleType = 0;
                exclusivePriceType = 0;
                mSquareSrl.autoRefresh();
            } else {
                mCommissionModeTv.setBackgroundResource(R.drawable.choose_code_down);
                mCommissionClick = 0;
                createTimeType = 0;
                fixBrokerageType = 1;
                saleType = 0;
                exclusivePriceType = 0;
                mSquareSrl.autoRefresh();
            }
        } else if (id == R.id.sales_rl) {
            defaultBoolTwo();
            mSalesTv.setTextColor(colorRed);
            mSalesTv.setTextSize(15);
            mSalesLine.setVisibility(View.VISIBLE);
            mCommissionClick = 1;
            mPriceClick = 1;
            if (mSalesClick == 0) {
                salesModeTv.setBackgroundResource(R.drawable.choose_code_top);
                mSalesClick = 1;
                createTimeType = 0;
                fixBrokerageType = 0;
                saleType = 2;
                exclusivePriceType = 0;
                mSquareSrl.autoRefresh();
            } else {
                salesModeTv.setBackgroundResource(R.drawable.choose_code_down);
                mSalesClick = 0;
                createTimeType = 0;
                fixBrokerageType = 0;
                saleType = 1;
                exclusivePriceType = 0;
                mSquareSrl.autoRefresh();
            }
        } else if (id == R.id.price_rl) {
            defaultBoolTwo();
            mPriceTv.setTextColor(colorRed);
            mPriceTv.setTextSize(15);
            mPriceLine.setVisibility(View.VISIBLE);
            mCommissionClick = 1;
            mSalesClick = 1;
            // Price runs the other way round. The first click (flag 1) sends exclusivePriceType 2
            // with the down arrow, and the second sends 1 with the up arrow.
            if (mPriceClick == 0) {
                mPriceModeTv.setBackgroundResource(R.drawable.choose_code_top);
                mPriceClick = 1;
                createTimeType = 0;
                fixBrokerageType = 0;
                saleType = 0;
                exclusivePriceType = 1;
                mSquareSrl.autoRefresh();
            } else {
                mPriceModeTv.setBackgroundResource(R.drawable.choose_code_down);
                mPriceClick = 0;
                createTimeType = 0;
                fixBrokerageType = 0;
                saleType = 0;
                exclusivePriceType = 2;
                mSquareSrl.autoRefresh();
            }
        }
    }

    /**
     * Resets both tab labels to the unselected color and 13sp size, hides their underlines and
     * sets all three column toggle flags back to 1.
     */
    private void defaultBoolOne() {
        int color333 = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        mAllTv.setTextColor(color333);
        mTvPopular.setTextColor(color333);
        mAllTv.setTextSize(13);
        mTvPopular.setTextSize(13);
        mAllLine.setVisibility(View.GONE);
        mlinePopular.setVisibility(View.GONE);
        mCommissionClick = 1;
        mSalesClick = 1;
        mPriceClick = 1;
    }

    /**
     * Resets the three sort columns to unselected text and size, hides their underlines and
     * restores the neutral arrow. It leaves the toggle flags alone, so each caller resets those
     * itself.
     */
    private void defaultBoolTwo() {
        int color333 = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        mCommissionTv.setTextColor(color333);
        mSalesTv.setTextColor(color333);
        mPriceTv.setTextColor(color333);
        mCommissionTv.setTextSize(13);
        mSalesTv.setTextSize(13);
        mPriceTv.setTextSize(13);
        mCommissionLine.setVisibility(View.GONE);
        mSalesLine.setVisibility(View.GONE);
        mPriceLine.setVisibility(View.GONE);
        mCommissionModeTv.setBackgroundResource(R.drawable.default_code);
        salesModeTv.setBackgroundResource(R.drawable.default_code);
        mPriceModeTv.setBackgroundResource(R.drawable.default_code);
    }
}
