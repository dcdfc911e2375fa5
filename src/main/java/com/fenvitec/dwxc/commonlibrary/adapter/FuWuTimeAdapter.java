/*
 * Binds ChefSchedulesByDateBean slots, labelling each one by getTimeSlot and picking a background
 * icon by getScheduleStatus. The constructor's type chooses between two label sets for the same
 * slot numbers 1 to 4. The caller supplies the layout, which must contain tv_wucan and iv_wucan.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ChefSchedulesByDateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FuWuTimeAdapter extends BaseQuickAdapter<ChefSchedulesByDateBean,BaseViewHolder>
{
    public FuWuTimeAdapter(int layoutResId, @Nullable List<ChefSchedulesByDateBean> data,int type)
    {
        super(layoutResId, data);
        this.mType=type;
    }

    /**
     * This initializer runs before the constructor body, so the type passed in is the value that
     * remains. A value of 1 selects 早上/中午/下午/晚上, and any other value selects 午餐/下午茶/晚餐/夜宵.
     */
    private int mType=0;


    @Override
    protected void convert(BaseViewHolder helper, ChefSchedulesByDateBean item)
    {
        if (mType==1) {
            int timeSlot = item.getTimeSlot();
            // Slot numbers outside 1 to 4 set no text, so a recycled row keeps the label of the
            // item it showed before.
            switch (timeSlot) {
                case 1:
                    helper.setText(R.id.tv_wucan, "早上");
                    break;
                case 2:
                    helper.setText(R.id.tv_wucan, "中午");
                    break;
                case 3:
                    helper.setText(R.id.tv_wucan, "下午");
                    break;
                case 4:
                    helper.setText(R.id.tv_wucan, "晚上");
                    break;
            }
        } else {
            int timeSlot = item.getTimeSlot();
            switch (timeSlot) {
                case 1:
                    helper.setText(R.id.tv_wucan, "午餐");
                    break;
                case 2:
                    helper.setText(R.id.tv_wucan, "下午茶");
                    break;
                case 3:
                    helper.setText(R.id.tv_wucan, "晚餐");
                    break;
                case 4:
                    helper.setText(R.id.tv_wucan, "夜宵");
                    break;
            }
        }

        int scheduleStatus = item.getScheduleStatus();
        // Statuses 2 and 3 share the icon_xuanzhong background. Any value outside 0 to 3 leaves
        // the background from a previous bind.
        switch (scheduleStatus)
        {
            case 0:
                //禁用
                helper.setBackgroundResource(R.id.iv_wucan,R.mipmap.icon_jinyong);
                break;
            case 1:
                //默认
                helper.setBackgroundResource(R.id.iv_wucan,R.mipmap.icon_moren);
                break;
            case 2:
                //选中
                helper.setBackgroundResource(R.id.iv_wucan,R.mipmap.icon_xuanzhong);
                break;
            case 3:
                //选中
                helper.setBackgroundResource(R.id.iv_wucan,R.mipmap.icon_xuanzhong);
                break;

        }
    }
}
