/*
 * Shows a searchable, sortable list of promoted goods that a network query fetches batch by batch,
 * with pull-to-refresh and load-more. The sort tabs and the search result only change shared
 * fields (createTimeType, fixBrokerageType, saleType, exclusivePriceType, name) and then call
 * autoRefresh. autoRefresh's refresh callback runs loadData(true), which empties mList and asks
 * pullNewGoodsQuery for the first batch. Load-more calls pullNewGoodsQuery directly with the
 * current item count, so its response is appended. Each request reads those shared fields at the
 * moment it is built, and every subscription is held in mDisposables until onDestroy clears it.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.InviteRebateAdapter;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsQueryRequestBean;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsRequestBean;
import com.fenvitec.dwxc.mine.modules.distribution.vm.RebateVM;
import com.google.gson.Gson;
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

/**
 * 推广广场(优化版本_新)
 */
public class InviteNewActivity extends BaseMVVMActivity<RebateVM> implements View.OnClickListener {

    private ImageView mBackIv;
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
     * Sort icon for the sales tab, switched in the same way as the commission and price icons.
     */
    private TextView salesModeTv;
    //佣金点击次数
    private int mCommissionClick = 1;
    //销量点击次数
    private int mSalesClick = 1;
    //价格点击次数
    private int mPriceClick = 1;
    /**
     * Shared by the adapter and the request callbacks: a refresh clears it, and each successful
     * response appends to it.
     */
    private List<PullNewGoodsRequestBean> mList = new ArrayList<>();
    /**
     * Holds every request subscription so onDestroy can dispose of them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Integer createTimeType = 1;//1按创建时间，0按其他时间
    /**
     * This field and the next two stay null until a tab is clicked; every tab handler then sets
     * all four sort fields.
     */
    private Integer fixBrokerageType; //2按佣金降序、1按佣金升序
    private Integer saleType;//2爆销 1滞销
    private Integer exclusivePriceType;//1按优拼价格降序 2按优拼价格升序
    /**
     * Search keyword sent with every query; only onActivityResult changes it.
     */
    private String name = "";
    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    private static int SEARCH_INTENT = 1;//搜索请求码

    /**
     * Launches the screen; no extras are read.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_new;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mBackIv.setOnClickListener(this);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        // Tapping the search box opens a separate search screen instead of editing here; the
        // keyword comes back through onActivityResult.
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

        mAdapter = new InviteRebateAdapter(mList);
        mSquareRv.setAdapter(mAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // The first load is a refresh, so the list is emptied and a query with an item count of 0
        // is sent before the listeners are attached.
        loadData(true);
        listener();
    }

    /**
     * 接口请求公用方法
     *
     * @param isRefresh 是否是刷新
     */
    private void loadData(boolean isRefresh) {
        // Clearing and notifying before the request keeps the adapter in step with the empty list,
        // so the query gets an item count of 0 and its response replaces the old rows.
        if (isRefresh) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // mList.size() is the number of rows already loaded, which is 0 right after a refresh.
        pullNewGoodsQuery(mSquareSrl, isRefresh, mList.size());
    }

    /**
     * 监听
     */
    private void listener() {
        mSquareSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more skips loadData so nothing is cleared; with 20 rows shown, it passes 20
                // to ask for the rows after them.
                pullNewGoodsQuery(mSquareSrl, false, mList.size());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
                // Jumps back to the top, since the list was just emptied and will refill from the
                // first batch.
                mSquareRv.scrollToPosition(0);//滑动至顶部
            }
        });


    }

    /**
     * 获取搜索回来的内容
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked; any result code that comes with
        // an Intent is handled.
        if (requestCode == SEARCH_INTENT && data != null) {
            Bundle extras = data.getExtras();
            // A returned "Search" string becomes both the visible text and the query keyword, and
            // then autoRefresh reloads from the first batch with it.
            if (extras.getString("Search") != null) {
                //有传值
                mSearchEt.setText(extras.getString("Search"));
                name = extras.getString("Search");
                mSquareSrl.autoRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024);
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.search_et) {
            // The search runs in another activity, and its answer arrives in onActivityResult
            // under SEARCH_INTENT.
            Intent intent = new Intent(this, ExperienceSearchActivity.class);
            startActivityForResult(intent, SEARCH_INTENT);
        } else if (id == R.id.all_rl) {
            defaultBool();
            mAllTv.setTextColor(color);
            mAllTv.setTextSize(15);
            mAllLine.setVisibility(View.VISIBLE);
            // The All tab sets every sort counter back to 1 and returns to creation-time order,
            // with the other three sort fields at 0.
            mSalesClick = 1;
            mPriceClick = 1;
            mCommissionClick = 1;
            createTimeType = 1;
            fixBrokerageType = 0;
            saleType = 0;
            exclusivePriceType = 0;
            mSquareSrl.autoRefresh();
        } else if (id == R.id.commission_rl) {
            defaultBool();
            mCommissionTv.setTextColor(color);
            mCommissionTv.setTextSize(15);
            mCommissionLine.setVisibility(View.VISIBLE);
            // Resetting the other two counters makes those tabs start again from their first-click
            // state.
            mSalesClick = 1;
            mPriceClick = 1;
            // Counters start at 1, so the first click on this tab lands in the else branch: down
            // icon, fixBrokerageType 1, counter 0. The next click shows the up icon, sends 2 and
            // sets the counter back to 1. Clicking any other tab sets this counter back to 1.
            if (mCommissionClick == 0) {
                mCommissionModeTv.setBackgroundResource(R.drawable.choose_code_top);
                mCommissionClick = 1;
                //请求方法
                createTimeType = 0;
                fixBrokerageType = 2;
                saleType = 0;
                exclusivePriceType = 0;
                mSquareSrl.autoRefresh();
            } else {
                mCommissionModeTv.setBackgroundResource(R.drawable.choose_code_down);
                mCommissionClick = 0;
                //请求方法
                createTimeType = 0;
                fixBrokerageType = 1;
                saleType = 0;
                exclusivePriceType = 0;
                mSquareSrl.autoRefresh();
            }
        } else if (id == R.id.sales_rl) {
            defaultBool();
            mSalesTv.setTextColor(color);
            mSalesTv.setTextSize(15);
            mSalesLine.setVisibility(View.VISIBLE);
            mPriceClick = 1;
            mCommissionClick = 1;
            // Same two-state toggle: the first click sends saleType 1 with the down icon, and the
            // second sends 2 with the up icon.
            if (mSalesClick == 0) {
                salesModeTv.setBackgroundResource(R.drawable.choose_code_top);
                mSalesClick = 1;
                //请求方法
                createTimeType = 0;
                fixBrokerageType = 0;
                saleType = 2;
                exclusivePriceType = 0;
                mSquareSrl.autoRefresh();
            } else {
                salesModeTv.setBackgroundResource(R.drawable.choose_code_down);
                mSalesClick = 0;
                //请求方法
                createTimeType = 0;
                fixBrokerageType = 0;
                saleType = 1;
                exclusivePriceType = 0;
                mSquareSrl.autoRefresh();
            }
        } else if (id == R.id.price_rl) {
            defaultBool();
            mPriceTv.setTextColor(color);
            mPriceTv.setTextSize(15);
            mPriceLine.setVisibility(View.VISIBLE);
            mCommissionClick = 1;
            mSalesClick = 1;
            // The first click sends exclusivePriceType 2 with the down icon, and the second sends
            // 1 with the up icon.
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
     * 默认状态
     */
    private void defaultBool() {
        // Unselected look: grey 13sp text, hidden underlines and default sort icons; each tab
        // handler then raises its own tab to 15sp. Counters and sort fields are not touched here.
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        mAllTv.setTextColor(color);
        mCommissionTv.setTextColor(color);
        mSalesTv.setTextColor(color);
        mPriceTv.setTextColor(color);
        mAllTv.setTextSize(13);
        mCommissionTv.setTextSize(13);
        mSalesTv.setTextSize(13);
        mPriceTv.setTextSize(13);
        mAllLine.setVisibility(View.GONE);
        mCommissionLine.setVisibility(View.GONE);
        mSalesLine.setVisibility(View.GONE);
        mPriceLine.setVisibility(View.GONE);
        mCommissionModeTv.setBackgroundResource(R.drawable.default_code);
        salesModeTv.setBackgroundResource(R.drawable.default_code);
        mPriceModeTv.setBackgroundResource(R.drawable.default_code);
    }

    /**
     * 推广广场(优化版本_新) 查询推新商品
     *
     * @param srl 刷新对象
     * @param isRefresh 是否是刷新
     * @param pageNum 已加载的条数
     */
    private void pullNewGoodsQuery(RefreshLayout srl,
                                   Boolean isRefresh, int pageNum) {

        // The batch size is fixed at 10, and the second argument is the count of rows already
        // loaded, not a page index. The sort fields and name are read at this moment, so a tab
        // change followed by load-more uses the new sort.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new PullNewGoodsQueryRequestBean(10, pageNum, name, createTimeType,
                fixBrokerageType, saleType, exclusivePriceType)));
        NetUtils.getInstance().pullNewGoodsQuery(requestBody).subscribe(new Observer<BaseResponse<List<PullNewGoodsRequestBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracked so that onDestroy can dispose of it and stop callbacks from reaching a
                // finished activity.
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<List<PullNewGoodsRequestBean>> objectBaseResponse) {
                // Only code 200 adds rows; any other code shows the server message as a toast and
                // leaves the list as it is.
                if (objectBaseResponse.code == 200) {
                    // A null or empty batch adds nothing, and the adapter is not notified.
                    if (objectBaseResponse.data != null && objectBaseResponse.data.size() > 0) {
                        for (int i = 0; i < objectBaseResponse.data.size(); i++) {
                            // Each item is tagged with shop type 2 before it reaches the adapter.
                            objectBaseResponse.data.get(i).setShopType(2);
                        }
                        mList.addAll(objectBaseResponse.data);
                        mAdapter.notifyDataSetChanged();
                    }//结束if
                } else {
                    ToastUtils.showToastOnline(objectBaseResponse.message);
                }

                //无论是否有数据，都需要返回加载，如果不返回加载，则会一直转圈圈
                if (srl != null) {
                    // The flag picks which indicator to close; the spinner is finished as
                    // successful even when the code was not 200.
                    if (isRefresh) {
                        srl.finishRefresh(true);
                    } else {
                        srl.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors close the same indicator the request came from. The list is untouched, so
                // a failed refresh leaves it empty, since loadData has already cleared it.
                if (srl != null) {
                    //异常也需要返回加载，如果不返回加载，则会一直转圈圈
                    if (isRefresh) {
                        srl.finishRefresh(true);
                    } else {
                        srl.finishLoadMore(true);
                    }
                }
                // The failure is only logged; no message is shown to the user.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes of every tracked request before the base teardown, so a late response
        // cannot reach the destroyed views.
        mDisposables.clear();
        super.onDestroy();
    }


}
