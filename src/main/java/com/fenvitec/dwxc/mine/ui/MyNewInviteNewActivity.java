/*
 * Lists goods for a new-user invitation with four sort tabs (comprehensive, commission, sales,
 * price), pull-to-refresh and load-more. Each tab click restyles the tabs, updates the direction
 * counters and calls initData, which empties the list and sends a fresh query. pullNewGoodsQuery
 * posts a JSON body built from the old* counters and the adapter's item count, then appends the
 * reply to mList. A sequence number keeps replies from older queries out of the list, and the
 * CompositeDisposable is cleared on destroy.
 */
package com.fenvitec.dwxc.mine.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.InviteRebateAdapter;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsQueryRequestBean;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsRequestBean;
import com.google.gson.Gson;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyNewInviteNewActivity extends BaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView rv_info;
    private InviteRebateAdapter mAdapter;
    private TextView tv_comprehensive,tv_commission,tv_sales,tv_price;

    /**
     * Text sizes for the selected and unselected sort tab, passed to TextView.setTextSize, which
     * reads them as sp.
     */
    private int selectSize = 15;
    private int unSelectSize = 13;


    /**
     * commissionType, salesType and priceType are click counters whose parity picks the arrow: odd
     * shows the up arrow, even the down one. Each click copies the counter into its old* twin
     * before adding one.
     */
    private int commissionType = 1; //佣金
    private int salesType = 1;
    private int priceType = 1;

    /**
     * The query sends these old* values, mapped by parity to 1 (odd) or 2 (even). Clicking one tab
     * resets the other tabs' counters to their old* values, so coming back to a tab repeats the
     * direction it last sent instead of flipping it.
     */
    private int oldSalesType = 1;
    private int oldCommissionType = 1;
    private int oldPriceType = 1;

    /**
     * Given to InviteRebateAdapter at construction. This class clears it and appends to it, then
     * calls notifyDataSetChanged.
     */
    private List<PullNewGoodsRequestBean> mList = new ArrayList<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Raised by one for each query. A reply only touches the list if no newer query has started
     * since.
     */
    private int mRequestSeq = 0;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_new_invite;
    }

    @Override
    public void init() {
        ImmersionBarUtil.BarForWhite(this);
    }

    @Override
    public void initView() {
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        rv_info = findViewById(R.id.rv_info);
        tv_comprehensive = findViewById(R.id.tv_comprehensive);
        tv_commission = findViewById(R.id.tv_commission);
        tv_sales = findViewById(R.id.tv_sales);
        tv_price = findViewById(R.id.tv_price);
        initTabTv();
        mAdapter = new InviteRebateAdapter(mList);
        rv_info.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Clears what is shown first, so the new query's results replace the old ones instead of
        // following them.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // There is no refresh layout to finish here, so both arguments are null. The null Boolean
        // is never unboxed, because the callbacks read it only after a non-null check on the
        // layout.
        pullNewGoodsQuery(null , null);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_iv).setOnClickListener((view1)->{
            finish();
        });
        tv_comprehensive.setOnClickListener((view)->{
            // back to the order the screen opens with: every direction as first sent, arrows up
            oldSalesType = oldCommissionType = oldPriceType = 1;
            salesType = oldSalesType;
            commissionType = oldCommissionType;
            priceType = oldPriceType;
            toSelectTextViewStyle(tv_comprehensive ,true);
            toSelectTextViewStyle(tv_commission ,false);
            toSelectTextViewStyle(tv_sales ,false);
            toSelectTextViewStyle(tv_price ,false);
            // Puts the up arrow back on all three direction tabs.
            initTabTv();
            initData();
        });

        // Traced from the start: commissionType 1 is odd, so the up arrow shows, oldCommissionType
        // becomes 1 and commissionType 2, and the query sends commission 1. A second click sees 2,
        // shows the down arrow and sends 2.
        tv_commission.setOnClickListener((view)->{
            salesType = oldSalesType;
            priceType = oldPriceType;
            toSelectTextViewStyle(tv_commission ,true);
            toSelectTextViewStyle(tv_comprehensive ,false);
            toSelectTextViewStyle(tv_sales ,false);
            toSelectTextViewStyle(tv_price ,false);
            Drawable drawable;
            if(commissionType % 2 == 0){
                drawable = getResources().getDrawable(R.mipmap.choose_code_boom);
            }else {
                drawable = getResources().getDrawable(R.mipmap.choose_code_top);
            }
            // setCompoundDrawables draws with the bounds the drawable already has, so they are set
            // to its intrinsic minimum size first.
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_commission.setCompoundDrawables(null,null,drawable,null);
            oldCommissionType = commissionType;
            commissionType = commissionType + 1;
            initData();
        });

        tv_sales.setOnClickListener((view)->{
            priceType = oldPriceType;
            commissionType = oldCommissionType;
            toSelectTextViewStyle(tv_sales ,true);
            toSelectTextViewStyle(tv_comprehensive ,false);
            toSelectTextViewStyle(tv_commission ,false);
            toSelectTextViewStyle(tv_price ,false);
            Drawable drawable;
            if(salesType % 2 == 0){
                drawable = getResources().getDrawable(R.mipmap.choose_code_boom);
            }else {
                drawable = getResources().getDrawable(R.mipmap.choose_code_top);
            }
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sales.setCompoundDrawables(null,null,drawable,null);
            oldSalesType = salesType;
            salesType = salesType + 1;
            initData();
        });

        tv_price.setOnClickListener((view)->{
            salesType = oldSalesType;
            commissionType = oldCommissionType;
            toSelectTextViewStyle(tv_price ,true);
            toSelectTextViewStyle(tv_comprehensive ,false);
            toSelectTextViewStyle(tv_commission ,false);
            toSelectTextViewStyle(tv_sales ,false);
            Drawable drawable;
            // Unlike the other two, price first clamps its counter to 1 or 2. oldPriceType
            // therefore stays 1 or 2 and priceType 2 or 3 however often the tab is tapped, while
            // the arrow and the sent value still alternate.
            if(priceType % 2 == 0){
                priceType = 2;
                drawable = getResources().getDrawable(R.mipmap.choose_code_boom);
                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_price.setCompoundDrawables(null,null,drawable,null);
            }else {
                priceType = 1;
                drawable = getResources().getDrawable(R.mipmap.choose_code_top);
                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_price.setCompoundDrawables(null,null,drawable,null);
            }
            oldPriceType = priceType;
            priceType = priceType + 1;
            initData();
        });

        // Pull-to-refresh starts over from an empty list; load-more keeps the list and appends the
        // next batch.
        mSmartRefreshLayout.setOnRefreshListener((refreshLayout)->{
            mList.clear();
            mAdapter.notifyDataSetChanged();
            pullNewGoodsQuery(refreshLayout,true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener((refreshLayout)->{
            pullNewGoodsQuery(refreshLayout,false);
        });
    }

    /**
     * One drawable, with its bounds set once, is placed on all three direction tabs. Only the
     * comprehensive tab's style is changed here.
     */
    private void initTabTv() {
        toSelectTextViewStyle(tv_comprehensive,true);
        Drawable drawable = getResources().getDrawable(R.mipmap.choose_code_top);
        drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_commission.setCompoundDrawables(null,null,drawable,null);
        tv_sales.setCompoundDrawables(null,null,drawable,null);
        tv_price.setCompoundDrawables(null,null,drawable,null);
    }

    private void toSelectTextViewStyle(TextView textView, boolean select){
        if(select){
            textView.setTextColor(Color.parseColor("#ff9c1635"));
            textView.setTextSize(selectSize);
        }else {
            textView.setTextColor(Color.parseColor("#ff333333"));
            textView.setTextSize(unSelectSize);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions before super keeps any pending reply from reaching onNext or
        // onError once the activity is being destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    private void pullNewGoodsQuery(RefreshLayout refreshlayout, Boolean isRefresh) {
        MediaType mediaType = MediaType.parse("application/json");
        Gson gson = new Gson();
        // Sends 10, the adapter's current item count (so a load-more after 20 items sends 20), and
        // each old* counter reduced to 1 or 2 by parity. For example, oldSalesType 3 goes out as 1
        // and oldPriceType 2 as 2.
        PullNewGoodsQueryRequestBean bean = new PullNewGoodsQueryRequestBean(10, mAdapter.getData().size(), ""
                , 1 ,oldCommissionType % 2 ==0 ? 2 : 1 ,oldSalesType % 2 ==0 ? 2 : 1,oldPriceType % 2 ==0 ? 2 : 1);
        RequestBody body = RequestBody.create(mediaType,  gson.toJson(bean));
        // Captured before subscribing, so each reply is checked against the number of the request
        // that produced it.
        final int seq = ++mRequestSeq;
        NetUtils.getInstance().pullNewGoodsQuery(body).subscribe(new Observer<BaseResponse<List<PullNewGoodsRequestBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<List<PullNewGoodsRequestBean>> bean) {
                // A non-200 code or a stale sequence leaves the list unchanged. A null or empty
                // data list still triggers a redraw.
                if(bean.code == 200 && seq == mRequestSeq){
                    if(bean.data != null && bean.data.size() >0) {
                        mList.addAll(bean.data);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The layout is finished even when the reply is discarded, so its spinner stops in
                // either case.
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list keeps what it had, and the layout is finished with false to
                // mark the refresh or load as failed.
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(false);
                    } else {
                        refreshlayout.finishLoadMore(false);
                    }
                }
                Log.e("ZJW_LOG",getClass().getName()+"请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
