/*
 * Shows time-limited member deals: a strip of time slots, a banner and status line with a live
 * countdown for the chosen slot, and a paged, pull-to-refresh list of that slot's goods. initView
 * attaches both adapters to the shared lists, requests the slots, installs the listeners and asks
 * for the member level. The slot answer picks the selected slot, sets productId and loads page
 * one. Slot taps, refresh and load-more all go through loadProduct, which drops answers for any
 * slot other than the current productId. Opening goods, buying and reminders need isVip;
 * non-members get the member prompt instead.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow2;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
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

public class VipOnlyEnjoyFragment extends BaseMVVMFragment<UnionVM> implements TimeListAdapter.OnClickTitle, CheapGoodsAdapter.ClickListener {
    private TitleBarCommon mTb;
    private ImageView mBanner;
    private RecyclerView mRvTime;
    /**
     * Backing list for the slot strip; the adapter holds this same instance, so it is filled in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<TimeActivityBean> timeList = new ArrayList<>();
    private TimeListAdapter timeListAdapter;
    private TextView mTvN;
    private TextView mTvVip;
    private TextView mTvSyTime;
    private CountDownTimer timer;
    private TextView mTvTipTime;
    private RecyclerView mRvCheapGoods;
    /**
     * Goods of the current slot across loaded pages; a refresh clears it and a load-more appends
     * to it.
     */
    private List<TimeProductBean.ListBean> goodsList = new ArrayList<>();
    private CheapGoodsAdapter cheapGoodsAdapter;
    /**
     * Id of the selected time slot, not of a goods item: it is sent as the time id to
     * getTimeProducts and setReminder, and loadProduct compares against it to discard late
     * answers.
     */
    private long productId;
    private SmartRefreshLayout refreshLayout;
    /**
     * Stays false until getMemberLevel answers with code 200 and a level above zero, so taps
     * before that answer open the member prompt.
     */
    private boolean isVip = false;
    /**
     * 1-based page index; raised before a load-more request and lowered again if that request
     * returns null.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private CommonSimpleWindow2 mCommonSimpleWindow2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_only_enjoy;
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mTb = rootView.findViewById(R.id.tb);
        mBanner = rootView.findViewById(R.id.banner);
        mRvTime = rootView.findViewById(R.id.rv_time);
        mTvN = rootView.findViewById(R.id.tv_n);
        mTvVip = rootView.findViewById(R.id.tv_vip);
        mTvSyTime = rootView.findViewById(R.id.tv_sy_time);
        mTvTipTime = rootView.findViewById(R.id.tv_tip_time);
        mRvCheapGoods = rootView.findViewById(R.id.rv_cheap_goods);
        // The adapters receive the same list objects that loadData and loadProduct fill later, so
        // they must exist before any data arrives.
        timeListAdapter = new TimeListAdapter(getContext(), timeList);
        mRvTime.setAdapter(timeListAdapter);
        timeListAdapter.setOnClickTitle(this);
        cheapGoodsAdapter = new CheapGoodsAdapter(getContext(), goodsList);
        cheapGoodsAdapter.setListener(this);
        mRvCheapGoods.setAdapter(cheapGoodsAdapter);
        loadData();
        listener();
        isVip();
    }

    public static void start(Context context){
        new DefaultUriRequest(context, "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
    }

    private void loadData() {
        // The slots are appended to timeList, then the slot flagged as selected (the last one if
        // several are) drives the status text, countdown, banner and productId.
        mViewModel.getTimeList().observe(this, list -> {
            if (!ListUtils.isEmpty(list)){
                timeList.addAll(list);
                timeListAdapter.notifyDataSetChanged();
                for (int i = 0; i < list.size();i++){
                    if (list.get(i).isSelect()){
                        mTvN.setText(list.get(i).getActivityStatusName());
                        long time = System.currentTimeMillis();
                        // Status 0 counts down to the start time, 1 to the end time, and 2 hides
                        // the countdown; any other value leaves the tip text and timer as they
                        // were. Both times are parsed with pattern yyyy-MM-dd HH:mm:ss.
                        switch (list.get(i).getActivityStatus()){
                            case 0://未开始
                                mTvTipTime.setText("距离开始");
                                mTvSyTime.setVisibility(View.VISIBLE);
                                countDownTime(DateUtils.dateToTimeStamp(list.get(i).getStartTime(),"yyyy-MM-dd HH:mm:ss"), time);
                                break;
                            case 1://进行中
                                mTvTipTime.setText("距离结束");
                                mTvSyTime.setVisibility(View.VISIBLE);
                                countDownTime(DateUtils.dateToTimeStamp(list.get(i).getEndTime(),"yyyy-MM-dd HH:mm:ss"),time);
                                break;
                            case 2://已结束
                                mTvTipTime.setText("已结束");
                                mTvSyTime.setVisibility(View.GONE);
                                break;
                        }
                        productId = list.get(i).getId();
                        GlideUtil.setGrid(getContext(),list.get(i).getCover(),mBanner);
                    }
                }
                // Runs once after the loop, so if no slot is selected productId keeps its earlier
                // value, which is 0 on first load.
                loadProduct(productId,true);
            }
        });
    }

    /**
     * Requests one page of goods for timeId using the shared pageNum and pageSize; isRefresh
     * decides whether that page replaces goodsList or extends it.
     */
    private void loadProduct(long timeId,boolean isRefresh) {
        mViewModel.getTimeProducts(timeId,pageNum,pageSize,1).observe(this,data->{
            // A slot tap may change productId while an earlier request is still pending; this
            // drops the older answer so goods from two slots never mix.
            if (timeId!=productId){
                return;
            }
            if (data!=null){
                if (isRefresh){
                    goodsList.clear();
                }
                goodsList.addAll(data.getList());
                cheapGoodsAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }else {
                if (isRefresh){
                    goodsList.clear();
                }else if (pageNum>1){
                    pageNum--;
                }
                cheapGoodsAdapter.notifyDataSetChanged();
                // Both finish calls run on each path so the refresh header and the load-more
                // footer stop, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void isVip(){
        // data.data is turned into text and parsed as a Double, so 1 or 1.0 counts as a member and
        // 0 does not; answers other than code 200 leave isVip unchanged.
        mViewModel.getMemberLevel().observe(this,data->{
            if (data.code==200){
                if (Double.valueOf(data.data.toString())>0){
                    isVip=true;
                }else {
                    isVip=false;
                }
                Log.e("TAG","是否是vip："+isVip);
            }
        });
    }

    @Override
    public void onClickTitle(int position) {
        // Same status and countdown handling as loadData, applied to the tapped slot.
        mTvN.setText(timeList.get(position).getActivityStatusName());
        long time = System.currentTimeMillis();
        switch (timeList.get(position).getActivityStatus()){
            case 0://未开始
                mTvTipTime.setText("距离开始");
                mTvSyTime.setVisibility(View.VISIBLE);
                countDownTime(DateUtils.dateToTimeStamp(timeList.get(position).getStartTime(),"yyyy-MM-dd HH:mm:ss"), time);
                break;
            case 1://进行中
                mTvTipTime.setText("距离结束");
                mTvSyTime.setVisibility(View.VISIBLE);
                countDownTime(DateUtils.dateToTimeStamp(timeList.get(position).getEndTime(),"yyyy-MM-dd HH:mm:ss"),time);
                break;
            case 2://已结束
                mTvTipTime.setText("已结束");
                mTvSyTime.setVisibility(View.GONE);
                break;
        }
        GlideUtil.setGrid(getContext(),timeList.get(position).getCover(),mBanner);
        productId = timeList.get(position).getId();
        // The page index goes back to 1 so the new slot starts from its first page, and productId
        // is set before the call so the stale check in loadProduct accepts only this slot's
        // answer.
        pageNum = 1;
        loadProduct(productId,true);
    }

    private void listener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; loadProduct lowers it again if the page comes
                // back null.
                pageNum++;
                loadProduct(productId,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadProduct(productId,true);
            }
        });
        mRvCheapGoods.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Only goods whose productStatus is 1 react to a tap; members then open the
                // details page with the item's product id, sku code and store id.
                if (goodsList.get(position).getProductStatus()==1){
                    if (isVip==false){//未开通权益
                        openPopu();
                    }else {//已开通权益
                        new DefaultUriRequest(getContext(), "/commodity_details")
                                .putExtra("commodity_id", goodsList.get(position).getProductId())
                                .putExtra("sku_code", goodsList.get(position).getSkuCode())
                                .putExtra("newStoreId",goodsList.get(position).getStoreId())
                                .start();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    //直接调用start方法
    private void countDownTime(long dateTime, long curTime) {
        // Cancelling the old timer first keeps a single countdown writing to mTvSyTime when the
        // slot changes.
        if (null != timer)
            timer.cancel();
        //获取时间差的毫秒数
        long dTime = CountTimeUtil.getDistanceTime(curTime, dateTime);
        // Ticks every 1000 ms over dTime ms; onFinish then leaves 00:00:00 on screen.
        timer = new CountDownTimer(dTime, 1000) {
            public void onTick(long millisUntilFinished) {
                //把毫秒转化成时分秒
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);//单位为"天"
                long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long min = ((millisUntilFinished % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
                long s = (((millisUntilFinished % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
                String hourStr = String.valueOf(hour);
                String minStr = String.valueOf(min);
                String sStr = String.valueOf(s);
                // Single digits get a leading zero so each field shows two digits; hours stay
                // below 24 and minutes and seconds below 60 because each is taken modulo the next
                // larger unit.
                if (hourStr.length() == 1){
                    hourStr = "0" + hour;
                }
                if (minStr.length() == 1){
                    minStr = "0" + minStr;
                }
                if (sStr.length() == 1){
                    sStr = "0" + sStr;
                }
                if (day > 0) {
                    mTvSyTime.setText(day + "天" + hourStr + ":" + minStr + ":" +sStr );
                } else {
                    mTvSyTime.setText(hourStr + ":" + minStr + ":" + sStr );
                }
            }

            public void onFinish() {
                mTvSyTime.setText("00:00:00");
            }
        }.start();
    }

    private void openPopu() {
        // Builds the member prompt: confirming opens BugVipActivity, cancelling dismisses it, and
        // both callbacks return false.
        mCommonSimpleWindow2 = new CommonSimpleWindow2.Builder(getContext())
                .setMessage("您还不是会员?")
                .negativeContent("再想想")
                .positiveContent("去开通")
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        BugVipActivity.start(getContext());
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        mCommonSimpleWindow2.dismiss();
                        return false;
                    }
                })
                .build();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks write to the views once the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Sends a reminder for one goods item within slot productId; a true answer fetches page 1 of
     * the current slot again.
     */
    private void setReminder(long productId,long id,String skuCode){
          mViewModel.setReminder(productId,id,skuCode).observe(this,data->{
              if (data){
                  pageNum = 1;
                  loadProduct(this.productId,true);
              }
          });
    }

    @Override
    public void warn(int position) {
        // Non-members get the member prompt; members register a reminder for the item at position
        // in the current slot.
        if (isVip==false){//未开通权益
            openPopu();
        }else {
            setReminder(productId,goodsList.get(position).getProductId(),goodsList.get(position).getSkuCode());
        }
    }

    @Override
    public void nowBuy(int position) {
        // Same member check as warn; members go to the details page with the item's product id,
        // sku code and store id.
        if (isVip==false){//未开通权益
            openPopu();
        }else {
            new DefaultUriRequest(getContext(), "/commodity_details")
                    .putExtra("commodity_id", goodsList.get(position).getProductId())
                    .putExtra("sku_code", goodsList.get(position).getSkuCode())
                    .putExtra("newStoreId",goodsList.get(position).getStoreId())
                    .start();
        }
    }

    @Override
    public void onLeftViewClick(TextView leftView) {
        super.onLeftViewClick(leftView);
        // Closes the hosting activity, not just this fragment, when the title bar's left view is
        // tapped.
        getActivity().finish();
    }
}
