/*
 * Lists group-buy records for a product. Each row shows the first member's avatar, the remaining
 * headcount, a countdown split into hour, minute and second views, and a tappable view that
 * reports the record's order to a listener. Each bind starts a CountDownTimer that is tagged on
 * the row view and also kept in timers. Rebinding a holder cancels and drops its previous timer,
 * and cancelTimers stops whatever remains. The listener is optional and is set after construction
 * through setIJigsawPuzzle.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  拼图
 */
public class JigsawPuzzleAdapter extends BaseQuickAdapter<CommodityDetailBean.OpeningRecordMainDto.RecordDtoList, BaseViewHolder> {
    /**
     * While this is null, taps on textView15 do nothing.
     */
    private JigsawPuzzle IJigsawPuzzle;
    /**
     * The rows' running countdowns, so that cancelTimers can stop them when the screen closes.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    /**
     * 拼团
     * @param iJigsawPuzzle
     */
    public void setIJigsawPuzzle(JigsawPuzzle iJigsawPuzzle) {
        IJigsawPuzzle = iJigsawPuzzle;
    }

    public JigsawPuzzleAdapter(int layoutResId, List<CommodityDetailBean.OpeningRecordMainDto.RecordDtoList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.OpeningRecordMainDto.RecordDtoList item) {
        ImageView textView7 = helper.findView(R.id.imageView7);
        // The first related member is read directly, so each record needs at least one.
        GlideUtil.setCircleGrid(getContext(), item.getRelateMemberDtos().get(0).getMemberHead(), textView7);
        TextView textView13 = helper.findView(R.id.textView13);
        textView13.setText(item.getDifference() + "人");

        TextView textView18 = helper.findView(R.id.textView18);
        TextView textView20 = helper.findView(R.id.textView20);
        TextView textView17 = helper.findView(R.id.textView17);
        long currentTime = System.currentTimeMillis();
        // Expects the invalid time in "yyyy-MM-dd HH:mm:ss" form.
        long invalidTime = DateUtils.dateToTimeStamp(item.getInvalidTime(), "yyyy-MM-dd HH:mm:ss");
        long distanceTime = CountTimeUtil.getDistanceTime(currentTime, invalidTime);
        // The timer this holder started before is cancelled first.
        Object oldTimer = helper.itemView.getTag(R.id.textView18);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            // Removing the old timer keeps timers from growing on every rebind, so the list holds
            // one running timer per bound holder.
            timers.remove(oldTimer);
        }
        // A remaining time of zero or less finishes without a tick, leaving the three time views
        // unchanged.
        CountDownTimer timer = new CountDownTimer(distanceTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView17.setText(CountTimeUtil.formatHour(millisUntilFinished));
                textView20.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                textView18.setText(CountTimeUtil.formatSecond(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        // Keeping the timer here lets cancelTimers reach the timers of rows that have scrolled
        // away and are not rebound.
        timers.add(timer);
        helper.itemView.setTag(R.id.textView18, timer);

        TextView textView15 = helper.findView(R.id.textView15);
        // A new listener replaces the old one on each bind and captures this item, so a tap
        // reports the order that is shown now.
        textView15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IJigsawPuzzle != null) {
                    IJigsawPuzzle.setJigsawPuzzle(item.getOrderId(), item.getIsVirtualOrder());
                }

            }
        });
    }

    /**
     * Stops every row's countdown; the screen calls it when it is destroyed.
     */
    public void cancelTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    /**
     * Called on a tap with the record's order id and its virtual-order flag, both passed on as the
     * bean holds them.
     */
    public interface JigsawPuzzle {
        void setJigsawPuzzle(int orderId, int isVirtualOrder);
    }
}
