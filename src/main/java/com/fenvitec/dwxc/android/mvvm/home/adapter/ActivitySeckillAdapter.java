/*
 * Binds each home activity module to a row showing its title, a countdown to the module's end time
 * and a nested two-column product grid. The countdown timer is kept in the row view's tag under
 * R.id.huiyuan_time. When a recycled row is bound again, the earlier timer is cancelled before a
 * new one starts. The product list is padded with placeholder beans to at least two entries.
 * Tapping any product records a tracking event and opens EventsActivity with a type chosen from
 * the module name.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexProductListBean;
import com.zenlezo.experience.net.model.homebean.ModuleTypeBean;
import com.calravia.overdiscount.ui.EventsActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySeckillAdapter extends BaseQuickAdapter<ModuleTypeBean, BaseViewHolder> {
    private static final String TAG = "ActivitySeckillAdapter";
    private CountDownTimer countDownTimer;

    public ActivitySeckillAdapter(int layoutResId, @Nullable List<ModuleTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleTypeBean item) {
        helper.setText(R.id.huiyuanmiaosha, item.getModuleTitle());
        RecyclerView rl_newhome_huiyuanspike = helper.findView(R.id.rl_newhome_huiyuanspike);
        TextView huiyuan_time_miao = helper.findView(R.id.huiyuan_time_miao);
        TextView huiyuan_time = helper.findView(R.id.huiyuan_time);
        LinearLayout ll_time_huiyuan = helper.findView(R.id.ll_time_huiyuan);
        // A recycled row may still carry a running timer from its previous item; cancelling it
        // stops that timer from writing into this row's text views.
        CountDownTimer oldTimer = (CountDownTimer) helper.itemView.getTag(R.id.huiyuan_time);
        if (oldTimer != null) {
            oldTimer.cancel();
            helper.itemView.setTag(R.id.huiyuan_time, null);
        }
        // The inner grid never scrolls itself, which leaves scrolling to the outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //设置RecycleView 不可滑动
                return false;
            }
        };
        rl_newhome_huiyuanspike.setLayoutManager(gridLayoutManager);
        // Without an end time no timer is created, and the time views keep whatever text they
        // already had.
        if (item.getActivityEndTime() != null) {
            // The end time must match this pattern exactly. A ParseException is only printed,
            // which leaves the row without a countdown.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date1 = simpleDateFormat.parse(item.getActivityEndTime());
                long tomorrowEndTime = date1.getTime();
                long distanceTime = CountTimeUtil.getDistanceTime(System.currentTimeMillis(), tomorrowEndTime);
                countDownTimer = new CountDownTimer(distanceTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Days are folded into the hour figure, so 1 day and 3 hours remaining
                        // shows as 27. Minutes follow with a trailing colon, and seconds go to a
                        // separate view.
                        int day = Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) * 24 + Integer.valueOf(CountTimeUtil.formatHour(millisUntilFinished));
                        huiyuan_time.setText(day + ":" + CountTimeUtil.formatMinute(millisUntilFinished) + ":");
                        huiyuan_time_miao.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        cancel();
                    }
                };
                countDownTimer.start();
                // Stored on the row so that the next bind of this view can find and cancel it.
                helper.itemView.setTag(R.id.huiyuan_time, countDownTimer);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        List<IndexProductListBean> productList = item.getIndexProductList();
        // A null list becomes a new empty list, so the size checks below can rely on it.
        if (productList == null) {
            productList = new ArrayList<>();
        }
        // With no products the time row is hidden, and two placeholder beans fill the two grid
        // cells.
        if (productList.size() == 0) {
            ll_time_huiyuan.setVisibility(View.GONE);
            for (int i = 0; i < 2; i++) {
                productList.add(new IndexProductListBean(0, 0, null, null, 0, null, null, null, null, null));
            }
        } else {
            ll_time_huiyuan.setVisibility(View.VISIBLE);
        }
        // A single product is paired with one placeholder so the two-column grid stays full. The
        // placeholders are appended to the list returned by the item whenever that list was not
        // null.
        if (productList.size() == 1) {
            productList.add(new IndexProductListBean(0, 0, null, null, 0, null, null, null, null, null));
        }
        Log.d(TAG, "convert: " + productList);
        NewHomeSpikeAdapter newHomeSpikeAdapter = new NewHomeSpikeAdapter(R.layout.adapter_newhome_spike, productList);
        rl_newhome_huiyuanspike.setAdapter(newHomeSpikeAdapter);
        newHomeSpikeAdapter.notifyDataSetChanged();
        newHomeSpikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemChildClick: " + item.getModuleTitle());

                try {
                    JSONObject pro = new JSONObject();
                    pro.put("模块名称", item.getModuleTitle());
                    ZhugeSDK.getInstance().track(getContext(), "首页-点击活动模块", pro);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(getContext(), EventsActivity.class);
                // A module name outside these four cases leaves the intent without a type extra;
                // the activity is started either way.
                switch (item.getModuleName()) {
                    case "会员专享":
                        intent.putExtra("type", "vipOnlyEnjoyFragment");
                        break;
                    case "食材秒杀":
                        intent.putExtra("type", "ShiCaiSeckillingFragment");
                        break;
                    case "拼团秒杀":
                        intent.putExtra("type", "GroupFragment");
                        break;
                    case "商品秒杀":
                        intent.putExtra("type", "SeckillingFragment");
                        break;
                }
                getContext().startActivity(intent);
            }
        });

    }
}
