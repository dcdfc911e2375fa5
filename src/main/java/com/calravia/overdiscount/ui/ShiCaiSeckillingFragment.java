/*
 * Shows the time slots and, for the selected slot, a countdown plus a paged list of its goods.
 * loadData fetches the slots, takes the one flagged as selected, starts its countdown and loads
 * page 1 of its goods; tapping another slot through onClickTitle repeats this for that slot. The
 * field productId holds the current slot's id and pageNum the last requested page; refresh,
 * load-more, reminders and slot switches all go through loadProduct, which ignores responses for a
 * slot that is no longer current. One CountDownTimer is kept, replaced on each switch and
 * cancelled when the view is destroyed.
 */
package com.calravia.overdiscount.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarCommon;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.CheapGoodsAdapter;
import com.calravia.overdiscount.adapter.TimeListAdapter;
import com.calravia.overdiscount.bean.TimeActivityBean;
import com.calravia.overdiscount.bean.TimeProductBean;
import com.calravia.overdiscount.vm.OverVm;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀-专场活动
 */
public class ShiCaiSeckillingFragment extends BaseMVVMFragment<OverVm> implements View.OnClickListener, TimeListAdapter.OnClickTitle, CheapGoodsAdapter.ClickListener {

    private TitleBarCommon mTb;
    private RecyclerView mRvTime;
    private TextView mTvOpenVip;
    private LinearLayout mLlVip;
    private TextView mTvN;
    private TextView mTvVip;
    private TextView mTvTipTime;
    private TextView mTvSyTime;
    private LinearLayout mLl;
    private TextView mTvv;
    private View mLine;
    private RecyclerView mRvCheapGoods;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page index sent to getTimeProducts; reset to 1 on refresh and slot change,
     * incremented on load-more and stepped back when that load returns null.
     */
    private int pageNum = 1;
    /**
     * Number of items requested per page.
     */
    private int pageSize = 10;
    /**
     * Holds the id of the selected time slot (TimeActivityBean.getId), sent as the slot id to
     * getTimeProducts and as activeId to setReminder.
     */
    private long productId;
    /**
     * Both lists back the adapters built in initView; they are changed in place and then the
     * matching adapter is notified.
     */
    private List<TimeActivityBean> timeList = new ArrayList<>();
    private List<TimeProductBean.ListBean> goodsList = new ArrayList<>();
    private TimeListAdapter timeListAdapter;
    private CheapGoodsAdapter cheapGoodsAdapter;
    /**
     * Only one countdown runs at a time; countDownTime cancels the previous timer before creating
     * the next.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckilling;
    }

    @Override
    protected void initView(View view) {
        ImmersionBarUtil.BarForWhite(getActivity());

        mTb = view.findViewById(R.id.tb);
        mRvTime = view.findViewById(R.id.rv_time);
        mTvOpenVip = view.findViewById(R.id.tv_open_vip);
        mLlVip = view.findViewById(R.id.ll_vip);
        mTvN = view.findViewById(R.id.tv_n);
        mTvVip = view.findViewById(R.id.tv_vip);
        mTvVip.setOnClickListener(this);
        mTvTipTime = view.findViewById(R.id.tv_tip_time);
        mTvSyTime = view.findViewById(R.id.tv_sy_time);
        mLl = view.findViewById(R.id.ll);
        mTvv = view.findViewById(R.id.tvv);
        mLine = view.findViewById(R.id.line);
        mRvCheapGoods = view.findViewById(R.id.rv_cheap_goods);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        timeListAdapter = new TimeListAdapter(getActivity(), timeList);
        mRvTime.setAdapter(timeListAdapter);
        timeListAdapter.setOnClickTitle(this);


        cheapGoodsAdapter = new CheapGoodsAdapter(getActivity(), goodsList);
        cheapGoodsAdapter.setListener(this);
        mRvCheapGoods.setAdapter(cheapGoodsAdapter);

        // Loading starts only after both adapters exist, because the responses write into their
        // lists and notify them.
        loadData();

        listener();
    }

    private void listener() {

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page of the current slot and appends it; if the result is
                // null, loadProduct undoes this increment.
                pageNum++;
                loadProduct(productId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadProduct(productId, true);
            }
        });

        mRvCheapGoods.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only items with productStatus 1 open the details page; taps on other items do
                // nothing, while nowBuy opens the same page without this check.
                if (goodsList.get(position).getProductStatus() == 1) {

                    new DefaultUriRequest(getActivity(), "/commodity_details")
                            .putExtra("commodity_id", goodsList.get(position).getProductId())
                            .putExtra("sku_code", goodsList.get(position).getSkuCode())
                            .putExtra("newStoreId", goodsList.get(position).getStoreId())
                            .start();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void loadData() {
        mViewModel.getTimeList(1).observe(this, it -> {
            // A null or empty result leaves the slot list, labels, countdown and goods list
            // untouched.
            if (!ListUtils.isEmpty(it)) {
                timeList.addAll(it);
                timeListAdapter.notifyDataSetChanged();

                // Every slot flagged isSelect is processed; if several are, each restarts the
                // countdown and the last one decides productId.
                for (int i = 0; i < it.size(); i++) {
                    if (it.get(i).isSelect()) {
                        mRvTime.scrollToPosition(i);
                        mTvN.setText(it.get(i).getActivityStatusName());
                        long nowTime = System.currentTimeMillis();

                        // Status 0 counts down to the start time, 1 to the end time, and 2 hides
                        // the countdown; both times are parsed with the yyyy-MM-dd HH:mm:ss
                        // pattern.
                        switch (it.get(i).getActivityStatus()) {
                            case 0:
                                mTvTipTime.setText("距离开始");
                                mTvSyTime.setVisibility(View.VISIBLE);
                                countDownTime(DateUtils.dateToTimeStamp(it.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss"), nowTime);
                                break;
                            case 1:
                                mTvTipTime.setText("距离结束");
                                mTvSyTime.setVisibility(View.VISIBLE);
                                countDownTime(DateUtils.dateToTimeStamp(it.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss"), nowTime);
                                break;
                            case 2:
                                mTvTipTime.setText("已结束");
                                mTvSyTime.setVisibility(View.GONE);
                                break;
                        }

                        productId = it.get(i).getId();
                    }
                }
                // Loads page 1 of the chosen slot; if no slot was flagged, productId keeps its
                // previous value, 0 at first.
                loadProduct(productId, true);
            }
        });
    }

    /**
     * The productId parameter shadows the field and keeps the slot this request was made for.
     */
    private void loadProduct(long productId, boolean isRefresh) {
        mViewModel.getTimeProducts(productId, pageNum, pageSize).observe(this, it -> {
            // Drops a response for a slot that is no longer selected. Example: page 1 of slot 7 is
            // still loading when slot 9 is tapped; the field becomes 9, so slot 7's result arrives
            // with 7 != 9 and is ignored.
            if (productId != this.productId) {
                return;
            }
            if (it != null) {
                // A refresh replaces the list, while a load-more appends the new page to it.
                if (isRefresh) {
                    goodsList.clear();
                }
                goodsList.addAll(it.getList());
                cheapGoodsAdapter.notifyDataSetChanged();

                // Both finish calls stop whichever indicator is active, so one branch serves
                // refresh and load-more alike.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                // A failed refresh empties the list; a failed load-more steps pageNum back, e.g.
                // from 3 to 2, so the next load-more asks for page 3 again.
                if (isRefresh) {
                    goodsList.clear();
                } else if (pageNum > 1) {
                    pageNum--;
                }
                cheapGoodsAdapter.notifyDataSetChanged();

                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        //  开通大会员
        if (v.getId() == R.id.tv_vip) {
            new DefaultUriRequest(getActivity(), "/bug_vip").start();
        }
    }

    /**
     * 倒计时
     *
     * @param endTime
     */
    private void countDownTime(long endTime, long now) {

        // Cancelling first stops an old timer from writing into mTvSyTime alongside the new one.
        if (timer != null) {
            timer.cancel();
        }

        long diffTime = CountTimeUtil.getDistanceTime(now, endTime);
        // Ticks every 1000 ms over diffTime milliseconds.
        timer = new CountDownTimer(diffTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into days, hours, minutes and seconds.
                // Example: 90061000 ms gives 1 day (86400000), the remaining 3661000 give 1 hour,
                // 61000 give 1 minute and 1000 give 1 second, shown as 1天01:01:01.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);//计算结果是天
                long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);//计算结果是天后面剩余的毫秒除以1小时的毫秒值得出小时数
                long minute = ((millisUntilFinished % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
                long second = (((millisUntilFinished % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;

                String hours = String.valueOf(hour);
                String minutes = String.valueOf(minute);
                String seconds = String.valueOf(second);
                // Pads single digits to two; hours stay below 24 because whole days are split off
                // first.
                if (hours.length() == 1) {
                    hours = "0" + hours;
                }
                if (minutes.length() == 1) {
                    minutes = "0" + minutes;
                }
                if (seconds.length() == 1) {
                    seconds = "0" + seconds;
                }

                // The day count is shown only while at least one full day remains.
                if (day > 0) {
                    mTvSyTime.setText(day + "天" + hours + ":" + minutes + ":" + seconds);
                } else {
                    mTvSyTime.setText(hours + ":" + minutes + ":" + seconds);
                }
            }

            @Override
            public void onFinish() {
                mTvSyTime.setText("00:00:00");
            }
        };
        timer.start();
    }

    /**
     * 标题切换
     *
     * @param position
     */
    @Override
    public void onClickTitle(int position) {
        // Repeats the per-slot handling of loadData for the tapped entry of timeList, then resets
        // paging and reloads page 1 of that slot.
        mTvN.setText(timeList.get(position).getActivityStatusName());
        long nowTime = System.currentTimeMillis();

        switch (timeList.get(position).getActivityStatus()) {
            case 0:
                mTvTipTime.setText("距离开始");
                mTvSyTime.setVisibility(View.VISIBLE);
                countDownTime(DateUtils.dateToTimeStamp(timeList.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss"), nowTime);
                break;
            case 1:
                mTvTipTime.setText("距离结束");
                mTvSyTime.setVisibility(View.VISIBLE);
                countDownTime(DateUtils.dateToTimeStamp(timeList.get(position).getEndTime(), "yyyy-MM-dd HH:mm:ss"), nowTime);
                break;
            case 2:
                mTvTipTime.setText("已结束");
                mTvSyTime.setVisibility(View.GONE);
                break;
        }

        // Updating the field before loadProduct makes any still-pending response for the previous
        // slot be dropped.
        productId = timeList.get(position).getId();
        pageNum = 1;
        loadProduct(productId, true);
    }

    @Override
    public void warn(int i) {
        // Sends the current slot id together with the tapped item's product id and SKU code.
        setReminder(productId, goodsList.get(i).getProductId(), goodsList.get(i).getSkuCode());
    }

    @Override
    public void nowBuy(int i) {
        new DefaultUriRequest(getActivity(), "/commodity_details")
                .putExtra("commodity_id", goodsList.get(i).getProductId())
                .putExtra("sku_code", goodsList.get(i).getSkuCode())
                .putExtra("newStoreId", goodsList.get(i).getStoreId())
                .start();
    }

    /**
     * 设置提醒
     *
     * @param activeId
     * @param productId
     * @param skuCode
     */
    private void setReminder(long activeId, long productId, String skuCode) {
        mViewModel.setReminder(activeId, productId, skuCode).observe(this, it -> {
            // On success reloads page 1 of the current slot so the list shows the new reminder
            // state; a false result changes nothing.
            if (it) {
                pageNum = 1;
                loadProduct(this.productId, true);
            }
        });
    }


    @Override
    public void onLeftViewClick(TextView leftView) {
        super.onLeftViewClick(leftView);

        // Finishes the host activity, closing the whole screen rather than just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it no longer updates mTvSyTime once the view is gone; clearing
        // the field lets the next countDownTime start without cancelling it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }





}
