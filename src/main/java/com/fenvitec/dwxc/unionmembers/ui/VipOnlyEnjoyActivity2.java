/*
 * Shows a page of time-limited member deals: a row of activity tabs, a banner and countdown for
 * the selected activity, and a paged, refreshable product list for that activity. Data comes from
 * UnionVM LiveData. The activity list arrives in loadData, the selected entry sets the header and
 * productId, and loadProduct then fills goodsList page by page. Tab taps, pull-to-refresh,
 * load-more and reminder callbacks all share productId and pageNum, and a product response that
 * belongs to an earlier selection is dropped by comparing ids. onResume refreshes isVip, which
 * must be true before item clicks, reminders or buying go ahead; otherwise a membership prompt is
 * built instead.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarCommon;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.CheapGoodsAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.TimeListAdapter;
import com.fenvitec.dwxc.unionmembers.bean.TimeActivityBean;
import com.fenvitec.dwxc.unionmembers.bean.TimeProductBean;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VipOnlyEnjoyActivity2 extends BaseMVVMActivity<UnionVM> implements TimeListAdapter.OnClickTitle, CheapGoodsAdapter.ClickListener {

    private TitleBarCommon mTb;
    private SmartRefreshLayout refreshLayout;
    private ImageView mBanner;
    private RecyclerView mRvTime;
    private TimeListAdapter timeListAdapter;
    /**
     * Backing list owned by timeListAdapter; it is mutated in place and followed by
     * notifyDataSetChanged, so replacing the reference would detach it from the adapter.
     */
    private List<TimeActivityBean> timeList = new ArrayList<>();
    private TextView mTvN;
    private TextView mTvVip;
    private TextView mTvSyTime;
    private TextView mTvTipTime;
    private RecyclerView mRvCheapGoods;
    private CheapGoodsAdapter cheapGoodsAdapter;
    /**
     * Backing list shared with cheapGoodsAdapter the same way; item clicks index into it by
     * adapter position.
     */
    private List<TimeProductBean.ListBean> goodsList = new ArrayList<>();
    /**
     * At most one timer is live: countDownTime cancels the old one before starting another, and
     * onDestroy cancels the last.
     */
    private CountDownTimer timer;
    /**
     * Stays false until a member-level response with code 200 arrives, so taps made before then
     * get the prompt.
     */
    private boolean isVip = false;
    /**
     * Holds the id of the selected activity entry, not of a single product; loadProduct and
     * setReminder both send it.
     */
    private long productId;
    /**
     * 1-based page index: refresh and tab changes reset it to 1, load-more increments it, and a
     * failed load-more rolls it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_only_enjoy;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, VipOnlyEnjoyActivity2.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mTb = findViewById(R.id.tb);
        mBanner = findViewById(R.id.banner);
        mRvTime = findViewById(R.id.rv_time);
        mTvN = findViewById(R.id.tv_n);
        mTvVip = findViewById(R.id.tv_vip);
        mTvSyTime = findViewById(R.id.tv_sy_time);
        mTvTipTime = findViewById(R.id.tv_tip_time);
        mRvCheapGoods = findViewById(R.id.rv_cheap_goods);

        timeListAdapter = new TimeListAdapter(this, timeList);
        mRvTime.setAdapter(timeListAdapter);
        timeListAdapter.setOnClickTitle(this);

        cheapGoodsAdapter = new CheapGoodsAdapter(this, goodsList);
        cheapGoodsAdapter.setListener(this);
        mRvCheapGoods.setAdapter(cheapGoodsAdapter);
        loadData();
        listener();

        //打点
        new BuriedPoint().initBBuriedPoint(3, 2, "进入会员限时专享");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVip();
    }


    /**
     * Each emission is appended, not swapped in, to timeList. If no entry is flagged selected,
     * productId keeps its previous value (0 on first load) and that id is still requested.
     */
    private void loadData() {
        mViewModel.getTimeList().observe(this, list -> {
            if (!ListUtils.isEmpty(list)) {
                timeList.addAll(list);
                timeListAdapter.notifyDataSetChanged();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        mTvN.setText(list.get(i).getActivityStatusName());
                        long currentTime = System.currentTimeMillis();
                        // Status 0 counts down to the start time, status 1 counts down to the end
                        // time, and status 2 hides the countdown text; any other value leaves the
                        // labels unchanged.
                        switch (list.get(i).getActivityStatus()) {
                            case 0: {
                                mTvTipTime.setText("距离开始");
                                mTvSyTime.setVisibility(View.VISIBLE);
                                countDownTime(DateUtils.dateToTimeStamp(list.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss"), currentTime);
                            }
                            break;
                            case 1: {
                                mTvTipTime.setText("距离结束");
                                mTvSyTime.setVisibility(View.VISIBLE);
                                countDownTime(DateUtils.dateToTimeStamp(list.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss"), currentTime);
                            }
                            break;
                            case 2: {
                                mTvTipTime.setText("已结束");
                                mTvSyTime.setVisibility(View.GONE);
                            }
                            break;
                        }
                        productId = list.get(i).getId();
                        GlideUtil.setGrid(this, list.get(i).getCover(), mBanner);
                    }
                }
                // Runs once after the loop, so if several entries are flagged selected, the id of
                // the last one wins.
                loadProduct(productId, true);
            }
        });
    }

    private void loadProduct(long productId, boolean isRefresh) {
        mViewModel.getTimeProducts(productId, pageNum, pageSize, 1).observe(this, listBeanBaseResponse -> {
            // Drops a response whose request id no longer matches the current selection, so
            // switching tabs while a request is in flight cannot mix two activities' products.
            if (productId != this.productId)
                return;
            if (listBeanBaseResponse != null) {
                // A refresh replaces the list with page 1, while load-more appends the next page
                // below the items already shown.
                if (isRefresh)
                    goodsList.clear();
                // Assumes getList() is non-null whenever the response itself is non-null.
                goodsList.addAll(listBeanBaseResponse.getList());
                cheapGoodsAdapter.notifyDataSetChanged();
                // Both finish calls run on every path so the refresh header and load-more footer
                // never stay spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                if (isRefresh)
                    goodsList.clear();
                else if (pageNum > 1)
                    pageNum--;
                cheapGoodsAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Runs from onResume, so returning from the membership purchase page re-checks the level.
     */
    private void isVip() {
        mViewModel.getMemberLevel().observe(this, response -> {
            if (response.code == 200) {
                // The level arrives as data whose string form is parsed as a number; anything
                // above 0 counts as a member, and a non-numeric value throws
                // NumberFormatException.
                double level = Double.valueOf(response.data.toString());
                if (level > 0) {
                    isVip = true;
                } else {
                    isVip = false;
                }
                Log.e("TAG", "是否是vip：" + isVip);
            }
        });
    }

    /**
     * Repeats loadData's header and countdown logic for the tapped tab.
     */
    @Override
    public void onClickTitle(int pos) {
        mTvN.setText(timeList.get(pos).getActivityStatusName());
        long currentTime = System.currentTimeMillis();
        switch (timeList.get(pos).getActivityStatus()) {
            case 0: {
                mTvTipTime.setText("距离开始");
                mTvSyTime.setVisibility(View.VISIBLE);
                countDownTime(DateUtils.dateToTimeStamp(timeList.get(pos).getStartTime(), "yyyy-MM-dd HH:mm:ss"), currentTime);
            }
            break;
            case 1: {
                mTvTipTime.setText("距离结束");
                mTvSyTime.setVisibility(View.VISIBLE);
                countDownTime(DateUtils.dateToTimeStamp(timeList.get(pos).getEndTime(), "yyyy-MM-dd HH:mm:ss"), currentTime);
            }
            break;
            case 2: {
                mTvTipTime.setText("已结束");
                mTvSyTime.setVisibility(View.GONE);
            }
            break;
        }
        GlideUtil.setGrid(this, timeList.get(pos).getCover(), mBanner);
        // productId is set before loadProduct so the stale-response check accepts only this tab's
        // products; pageNum is reset because the old paging belongs to the previous activity.
        productId = timeList.get(pos).getId();
        pageNum = 1;
        loadProduct(productId, true);
    }

    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; loadProduct rolls it back if the page comes back
                // null.
                ++pageNum;
                loadProduct(productId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadProduct(productId, true);
            }
        });
        mRvCheapGoods.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only items whose productStatus is 1 react to taps; all other items ignore the
                // click.
                if (goodsList.get(position).getProductStatus() == 1) {
                    if (!isVip) {
                        openPopu();
                        return;
                    }

                    // Opens the commodity detail route with the product id, SKU code and store id
                    // taken from the tapped item.
                    new DefaultUriRequest(VipOnlyEnjoyActivity2.this,
                            "/commodity_details")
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


    /**
     * CountTimeUtil computes the remaining duration from the two timestamps, and the timer ticks
     * once per second over that span.
     */
    private void countDownTime(long activityTime, long currentTime) {
        if (timer != null) {
            timer.cancel();
        }
        // Cancelling first matters because every tab tap calls this, and two live timers would
        // fight over mTvSyTime.
        long time = CountTimeUtil.getDistanceTime(currentTime, activityTime);
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millUntilFinished) {
                //秒数
                long seconds = millUntilFinished / 1000;
                //格式转换
                long days = seconds / (24 * 3600);
                // Worked example: 90061000 ms gives 90061 s, which is 1 day, 1 hour, 1 minute and
                // 1 second, shown as "1天01:01:01". A value of 3725 s gives "01:02:05" with no day
                // part.
                long hours = (seconds % (24 * 3600)) / 3600;
                long minutes = (seconds % 3600) / 60;
                long second = seconds % 60;
                String str_hours;
                String str_minutes;
                String str_second;
                str_hours = String.valueOf(hours);
                str_minutes = String.valueOf(minutes);
                str_second = String.valueOf(second);
                // Zero-pads single digits so each field is always two characters wide.
                if (str_hours.length() == 1) str_hours = "0" + str_hours;
                if (str_minutes.length() == 1) str_minutes = "0" + str_minutes;
                if (str_second.length() == 1) str_second = "0" + str_second;
                if (days > 0) {
                    mTvSyTime.setText(days + "天" + str_hours + ":" + str_minutes + ":" + str_second);
                } else {
                    mTvSyTime.setText(str_hours + ":" + str_minutes + ":" + str_second);
                }
            }

            @Override
            public void onFinish() {
                mTvSyTime.setText("00:00:00");
            }
        }.start();

    }

    private CommonSimpleWindow mCommonSimpleWindow2;

    /**
     * Builds the membership prompt: confirm opens BugVipActivity, and cancel closes this page.
     * Outside taps don't cancel it.
     */
    private void openPopu() {
        mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(this).setMessage("您还不是会员?")
                .negativeContent("再想想").positiveContent("去开通").setBackgroundDarkEnable(true).setBackgroundAlpha(0.4f)
                .setFocusable(true).cancelOutside(false).setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        BugVipActivity.start(VipOnlyEnjoyActivity2.this);
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        finish();
                        return false;
                    }
                }).build();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to a view of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Reminder request for the item at pos, sent only for members.
     */
    @Override
    public void warn(int pos) {
        if (!isVip) {
            openPopu();
            return;
        }
        // Sends the selected activity id together with that item's product id and SKU.
        setReminder(productId, goodsList.get(pos).getProductId(), goodsList.get(pos).getSkuCode());
    }

    @Override
    public void nowBuy(int pos) {
        if (!isVip) {
            openPopu();
            return;
        }
        new DefaultUriRequest(this,
                "/commodity_details")
                .putExtra("commodity_id", goodsList.get(pos).getProductId())
                .putExtra("sku_code", goodsList.get(pos).getSkuCode())
                .putExtra("newStoreId", goodsList.get(pos).getStoreId())
                .start();

    }

    /**
     * On success the list reloads from page 1 so the item shows its new reminder state; on failure
     * nothing changes.
     */
    private void setReminder(long id, long commodityId, String skuCode) {
        mViewModel.setReminder(id, commodityId, skuCode).observe(this, aBoolean -> {
            if (aBoolean) {
                pageNum = 1;
                loadProduct(productId, true);
            }
        });
    }
}
