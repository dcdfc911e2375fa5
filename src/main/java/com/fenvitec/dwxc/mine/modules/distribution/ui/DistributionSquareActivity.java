/*
 * Shows a promotion-square list screen with a row of filter tabs (all, hot, commission, sales,
 * price) above a pull-to-refresh RecyclerView. initView binds the views, routes their clicks to
 * this activity and gives the adapter a list seeded with three default beans. onBindView then runs
 * loadData once and installs the refresh/load-more listener. Each tab click goes through onClick,
 * which first calls defaultBool to grey every tab and hide every underline, then highlights the
 * tapped tab. The commission and price tabs also keep their own click counters, which cycle a
 * sort-arrow icon, while loadData only moves the page counter and closes the refresh indicators.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.DistributionSquareAdapter;
import com.fenvitec.dwxc.mine.modules.distribution.bean.DistributionSquareBean;
import com.fenvitec.dwxc.mine.modules.distribution.vm.RebateVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广广场
 */
public class DistributionSquareActivity extends BaseMVVMActivity<RebateVM> implements View.OnClickListener {

    private ImageView mBackIv;
    private EditText mSearchEt;
    private TextView mAllTv;
    private View mAllLine;
    private RelativeLayout mAllRl;
    private TextView mHotTv;
    private View mHotLine;
    private RelativeLayout mHotRl;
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
    private DistributionSquareAdapter mAdapter;
    //佣金点击次数
    private int mCommissionClick;
    //价格点击次数
    private int mPriceClick;
    private List<DistributionSquareBean> mList = new ArrayList<>();
    /**
     * Starts at 1; loadData sets it back to 1 on a refresh and adds one on each load-more.
     */
    private int pageNum = 1;//当前页
    private int pageSize = 10;//每页条数

    /**
     * Launches this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DistributionSquareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_square;
    }

    @Override
    protected void initView() {
        // Applies the shared white status-bar styling before the views are looked up.
        ImmersionBarUtil.BarForWhite(this);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mBackIv.setOnClickListener(this);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mAllTv = (TextView) findViewById(R.id.all_tv);
        mAllLine = findViewById(R.id.all_line);
        mAllRl = (RelativeLayout) findViewById(R.id.all_rl);
        mAllRl.setOnClickListener(this);
        mHotTv = (TextView) findViewById(R.id.hot_tv);
        mHotLine = findViewById(R.id.hot_line);
        mHotRl = (RelativeLayout) findViewById(R.id.hot_rl);
        mHotRl.setOnClickListener(this);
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

        // Three default-constructed beans give the list three rows before loadData is ever called.
        mList.add(new DistributionSquareBean());
        mList.add(new DistributionSquareBean());
        mList.add(new DistributionSquareBean());
        mAdapter = new DistributionSquareAdapter(mList);
        mSquareRv.setAdapter(mAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The first call counts as a refresh, so pageNum stays at 1; the listener is attached only
        // after it.
        loadData(true);
        listener();
    }

    /**
     * 接口请求公用方法
     * @param isRefresh 是否是刷新
     */
    private void loadData(boolean isRefresh) {
        //重置当前页码
        if (isRefresh) {
            this.pageNum = 1;
        } else {
            pageNum++;
        }

        // Both indicators are closed whichever gesture made the call, so neither spinner is left
        // running.
        mSquareSrl.finishLoadMore();
        mSquareSrl.finishRefresh();
    }

    /**
     * 监听
     */
    private void listener() {
        // Pull-down routes to loadData(true) and pull-up to loadData(false); for example, two
        // pull-ups after start move pageNum 1→2→3, and one pull-down returns it to 1.
        mSquareSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Highlight colour for the selected tab, read from resources on every click.
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024);
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.all_rl) {
            // Resetting all tabs first means only the tapped tab ends up highlighted.
            defaultBool();
            mAllTv.setTextColor(color);
            mAllLine.setVisibility(View.VISIBLE);
        } else if (id == R.id.hot_rl) {
            defaultBool();
            mHotTv.setTextColor(color);
            mHotLine.setVisibility(View.VISIBLE);
        } else if (id == R.id.commission_rl) {
            defaultBool();
            mCommissionTv.setTextColor(color);
            mCommissionLine.setVisibility(View.VISIBLE);
            // Three-state cycle kept across clicks: at 0 the up arrow shows, at 1 the down arrow,
            // and at 2 the default icon. The counter is not reset when another tab is chosen, so
            // commission, then sales, then commission shows the up arrow and then the down arrow,
            // because defaultBool only resets the icon.
            if (mCommissionClick == 0) {
                mCommissionModeTv.setBackgroundResource(R.drawable.choose_code_top);
                mCommissionClick = 1;
            } else if (mCommissionClick == 1) {
                mCommissionModeTv.setBackgroundResource(R.drawable.choose_code_down);
                mCommissionClick = 2;
            } else {
                mCommissionModeTv.setBackgroundResource(R.drawable.default_code);
                mCommissionClick = 0;
            }
        } else if (id == R.id.sales_rl) {
            defaultBool();
            mSalesTv.setTextColor(color);
            mSalesLine.setVisibility(View.VISIBLE);
        } else if (id == R.id.price_rl) {
            defaultBool();
            mPriceTv.setTextColor(color);
            mPriceLine.setVisibility(View.VISIBLE);
            // Same three-state cycle as the commission tab, driven by its own counter.
            if (mPriceClick == 0) {
                mPriceModeTv.setBackgroundResource(R.drawable.choose_code_top);
                mPriceClick = 1;
            } else if (mPriceClick == 1) {
                mPriceModeTv.setBackgroundResource(R.drawable.choose_code_down);
                mPriceClick = 2;
            } else {
                mPriceModeTv.setBackgroundResource(R.drawable.default_code);
                mPriceClick = 0;
            }
        }
    }

    /**
     * 默认状态
     */
    private void defaultBool() {
        // Unselected state: grey text, no underlines, and both sort icons back to default. Both
        // click counters are left as they are.
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        mAllTv.setTextColor(color);
        mHotTv.setTextColor(color);
        mCommissionTv.setTextColor(color);
        mSalesTv.setTextColor(color);
        mPriceTv.setTextColor(color);
        mAllLine.setVisibility(View.GONE);
        mHotLine.setVisibility(View.GONE);
        mCommissionLine.setVisibility(View.GONE);
        mSalesLine.setVisibility(View.GONE);
        mPriceLine.setVisibility(View.GONE);
        mCommissionModeTv.setBackgroundResource(R.drawable.default_code);
        mPriceModeTv.setBackgroundResource(R.drawable.default_code);
    }

}
