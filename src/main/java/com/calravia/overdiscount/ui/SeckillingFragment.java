/*
 * Runs a flash-sale screen with a row of time slots, a countdown for the selected slot and a paged
 * list of that slot's goods. initView records an analytics event and binds the views and adapters.
 * loadData then fetches the slots, picks the one flagged as selected, starts its countdown and
 * loads its first page of goods. Tapping a slot in onClickTitle repeats the same status, countdown
 * and reload steps for that slot. Shared state is productId (the selected slot's id), pageNum,
 * goodsList behind the goods adapter, and a single CountDownTimer that countDownTime replaces and
 * onDestroyView cancels.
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
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeckillingFragment extends BaseMVVMFragment<OverVm> implements View.OnClickListener, TimeListAdapter.OnClickTitle, CheapGoodsAdapter.ClickListener {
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
    private CheapGoodsAdapter cheapGoodsAdapter;
    private TimeListAdapter timeListAdapter;
    /**
     * Holds at most one live timer, because countDownTime cancels the previous one before creating
     * a new one.
     */
    private CountDownTimer timer;
    /**
     * Page of goods last requested. onLoadMore raises it before the request, and a null load-more
     * response lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Both lists are the same instances passed to their adapters, so they are changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<TimeActivityBean> timeList = new ArrayList<>();
    private List<TimeProductBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Id of the selected time slot, taken from TimeActivityBean.getId. It keys the goods requests,
     * is sent as the activity id in setReminder, and lets loadProduct drop responses for a slot
     * that is no longer selected.
     */
    private long productId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckilling;
    }

    @Override
    protected void initView(View v) {

        // Records an entry event with the activity name. A JSON error is only printed and does not
        // stop the view setup.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("活动名称","秒杀活动");
            ZhugeSDK.getInstance().track(getContext(),"进入活动页面",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImmersionBarUtil.BarForWhite(getActivity());

        mTb = (TitleBarCommon) v.findViewById(R.id.tb);
        mRvTime = (RecyclerView) v.findViewById(R.id.rv_time);
        mTvOpenVip = (TextView) v.findViewById(R.id.tv_open_vip);
        mLlVip = (LinearLayout) v.findViewById(R.id.ll_vip);
        mTvN = (TextView) v.findViewById(R.id.tv_n);
        mTvVip = (TextView) v.findViewById(R.id.tv_vip);
        mTvVip.setOnClickListener(this);
        mTvTipTime = (TextView) v.findViewById(R.id.tv_tip_time);
        mTvSyTime = (TextView) v.findViewById(R.id.tv_sy_time);
        mLl = (LinearLayout) v.findViewById(R.id.ll);
        mTvv = (TextView) v.findViewById(R.id.tvv);
        mLine = v.findViewById(R.id.line);
        mRvCheapGoods = (RecyclerView) v.findViewById(R.id.rv_cheap_goods);
        mRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);

        timeListAdapter = new TimeListAdapter(getActivity(), timeList);
        mRvTime.setAdapter(timeListAdapter);
        // Slot taps come back through onClickTitle, and the goods adapter calls back through warn
        // and nowBuy.
        timeListAdapter.setOnClickTitle(this);

        cheapGoodsAdapter = new CheapGoodsAdapter(getActivity(), goodsList);
        cheapGoodsAdapter.setListener(this);
        mRvCheapGoods.setAdapter(cheapGoodsAdapter);

        loadData();
        listener();
    }

    private void listener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the load asks for the next
                // page.
                pageNum ++;
                loadProduct(productId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets paging to page one.
                pageNum = 1;
                loadProduct(productId, true);
            }
        });

        //点击
        mRvCheapGoods.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A row opens product details only when productStatus is 1. The same route
                        // in nowBuy has no such check.
                        if (goodsList.get(position).getProductStatus() == 1){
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
        // Slots are fetched with argument 0. A null or empty result does nothing, so no goods are
        // loaded either.
        mViewModel.getTimeList(0).observe(this, timeActivityBeans -> {
            if (!ListUtils.isEmpty(timeActivityBeans)) {
                // Slots are appended to timeList. In this code loadData is only called from
                // initView.
                timeList.addAll(timeActivityBeans);
                timeListAdapter.notifyDataSetChanged();

                // Each slot flagged isSelect restarts the countdown and overwrites productId, so
                // if several are flagged, the last one decides which goods load.
                for (int i = 0; i < timeActivityBeans.size(); i++) {
                    if (timeActivityBeans.get(i).isSelect()) {
                        mRvTime.scrollToPosition(i);
                        mTvN.setText(timeActivityBeans.get(i).getActivityStatusName());
                        long l = System.currentTimeMillis();
                        // Status 0 counts down to the start time, 1 counts down to the end time,
                        // and 2 hides the timer text. Any other value sets only the status name
                        // and productId.
                        switch (timeActivityBeans.get(i).getActivityStatus()) {
                            case 0://未开始
                                mTvTipTime.setText("距离开始");
                                mTvSyTime.setVisibility(View.VISIBLE);
                                countDownTime(DateUtils.dateToTimeStamp(timeActivityBeans.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss"), l);
                                break;
                            case 1://进行中
                                mTvTipTime.setText("距离结束");
                                mTvSyTime.setVisibility(View.VISIBLE);
                                countDownTime(DateUtils.dateToTimeStamp(timeActivityBeans.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss"), l);
                                break;
                            case 2://已结束
                                mTvTipTime.setText("已结束");
                                mTvSyTime.setVisibility(View.GONE);
                                break;
                        }

                        productId = timeActivityBeans.get(i).getId();
                    }
                }

                // Loads page one of the chosen slot, while pageNum is still at its initial 1.
                loadProduct(productId, true);
            }
        });
    }

    private void loadProduct(long productId, boolean isRefresh) {
        // A null response empties the list on refresh; on load-more it keeps the list and steps
        // pageNum back. Refresh clears the list before appending, and load-more only appends.
        mViewModel.getTimeProducts(productId, pageNum, pageSize).observe(this, timeProductBean -> {
            // Drops responses for a slot that is no longer selected. For example, a request for
            // slot 7 that returns after the user picked slot 9 finds the field at 9 and is
            // ignored.
            if (productId != this.productId)
                return;
            if (timeProductBean != null){
                if (isRefresh)
                    goodsList.clear();
                goodsList.addAll(timeProductBean.getList());
                cheapGoodsAdapter.notifyDataSetChanged();
                // Both indicators are finished because the same path serves refresh and load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                // On a null response, say after onLoadMore moved pageNum from 1 to 2, pageNum
                // returns to 1, so the next load-more asks for page 2 again.
                if (isRefresh)
                    goodsList.clear();
                else if (pageNum > 1)
                    pageNum--;
                cheapGoodsAdapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_vip) {
            // The VIP text opens the "/bug_vip" route.
            new DefaultUriRequest(getActivity(), "/bug_vip").start();
        }
    }

    /**
     * Starts a countdown that ticks once a second, over the gap CountTimeUtil.getDistanceTime
     * returns for currentTime and time. Cancelling first keeps only one timer writing to
     * mTvSyTime.
     */
    private void countDownTime(long time, long currentTime) {
        if (timer != null)
            timer.cancel();
        long distanceTime = CountTimeUtil.getDistanceTime(currentTime, time);
        timer = new CountDownTimer(distanceTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into days, hours, minutes and seconds by
                // subtracting the larger units. For example, 90061000 ms gives day 1, hour
                // 25-24=1, min 1501-1440-60=1 and s 90061-86400-3600-60=1.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
                long min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                String sDay = String.valueOf(day);
                String sHour = String.valueOf(hour);
                String sMin = String.valueOf(min);
                String sS = String.valueOf(s);
                // Hours, minutes and seconds are padded to two digits. Days are shown unpadded and
                // only when positive, so the example above reads 1天01:01:01.
                if (sHour.length() == 1)
                    sHour = "0" + sHour;
                if (sMin.length() == 1)
                    sMin = "0" + sMin;
                if (sS.length() == 1)
                    sS = "0" + sS;
                if (day > 0) {
                    mTvSyTime.setText(sDay + "天" + sHour + ":" + sMin + ":" + sS);
                } else
                    mTvSyTime.setText(sHour + ":" + sMin + ":" + sS);
            }

            @Override
            public void onFinish() {
                // When time runs out only the text is reset; the slot status and the goods are not
                // reloaded.
                mTvSyTime.setText("00:00:00");
            }
        };
        timer.start();
    }

    @Override
    public void onClickTitle(int pos) {
        // Applies the same status and countdown handling as loadData to the tapped slot.
        mTvN.setText(timeList.get(pos).getActivityStatusName());
        long l = System.currentTimeMillis();
        switch (timeList.get(pos).getActivityStatus()) {
            case 0://未开始
                mTvTipTime.setText("距离开始");
                mTvSyTime.setVisibility(View.VISIBLE);
                countDownTime(DateUtils.dateToTimeStamp(timeList.get(pos).getStartTime(), "yyyy-MM-dd HH:mm:ss"), l);
                break;
            case 1://进行中
                mTvTipTime.setText("距离结束");
                mTvSyTime.setVisibility(View.VISIBLE);
                countDownTime(DateUtils.dateToTimeStamp(timeList.get(pos).getEndTime(), "yyyy-MM-dd HH:mm:ss"), l);
                break;
            case 2://已结束
                mTvTipTime.setText("已结束");
                mTvSyTime.setVisibility(View.GONE);
                break;
        }

        productId = timeList.get(pos).getId();
        // Switching slots restarts paging and replaces the goods list. loadProduct then ignores
        // any response still pending for the previous slot.
        pageNum = 1;
        loadProduct(productId, true);
    }

    /**
     * Asks for a reminder on the tapped item, passing the current slot id along with the item's
     * product id and SKU code.
     */
    @Override
    public void warn(int pos) {
        //通知我
        setReminder(productId, goodsList.get(pos).getProductId(), goodsList.get(pos).getSkuCode());
    }

    private void setReminder(long activityId, long goodsId, String skuCode) {
        mViewModel.setReminder(activityId, goodsId, skuCode).observe(this, aBoolean -> {
            // Only a true result fetches the goods again from page one.
            if (aBoolean) {
                pageNum = 1;
                loadProduct(productId, true);
            }
        });
    }

    @Override
    public void nowBuy(int pos) {
        // Logs an analytics event with the item's id, number, name, price and VIP price before
        // navigating. A JSON error is only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("活动名称","秒杀活动");
            jsonObject.put("活动id",goodsList.get(pos).getId());
            jsonObject.put("商品编号",goodsList.get(pos).getProductSn());
            jsonObject.put("商品名称",goodsList.get(pos).getName());
            jsonObject.put("商品价格",goodsList.get(pos).getPrice());
            jsonObject.put("商品vip价格",goodsList.get(pos).getVipPrice());
            ZhugeSDK.getInstance().track(getContext(),"活动页面点击商品",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opens details for the tapped item whatever its productStatus is.
        new DefaultUriRequest(getActivity(), "/commodity_details")
                .putExtra("commodity_id", goodsList.get(pos).getProductId())
                .putExtra("sku_code", goodsList.get(pos).getSkuCode())
                .putExtra("newStoreId", goodsList.get(pos).getStoreId())
                .start();
    }

    @Override
    public void onLeftViewClick(TextView titleView) {
        super.onLeftViewClick(titleView);
        // Back in the title bar closes the host activity.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown so its ticks stop writing to mTvSyTime once the view is gone.
        if (timer != null)
            timer.cancel();
    }
}
