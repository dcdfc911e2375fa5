/*
 * Formats one line of store opening hours per row, with the layout chosen by a type code held as a
 * string. Type "1" shows a weekday range with a time range. Types "2" (special dates) and "3"
 * (rest days) show a date range converted by MathUtil.StringToDate2, followed by the times.
 */
package com.zenlezo.experience.adapter;

import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.StoreInfoQueryBean;

import java.util.List;

public class DoorShopTimeAdapter  extends BaseQuickAdapter<StoreInfoQueryBean.StoreBusinessHoursListBean, BaseViewHolder> {

    public DoorShopTimeAdapter(int layoutResId, List<StoreInfoQueryBean.StoreBusinessHoursListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoQueryBean.StoreBusinessHoursListBean item) {
        // String comparison starts from the literal, so a null type simply matches nothing and the
        // text is left unset.
        if ("1".equals(item.getType())){
            helper.setText(R.id.tv_time,item.getStartWeek()+"至"+item.getEndWeek()+"  "+item.getStartTime()+"-"+item.getEndTime());
        }

        if ("2".equals(item.getType())){
            // A start or end time of "0" is dropped. If both are "0", only the dates show; if only
            // the start is "0", the end time appears without a dash before it.
            helper.setText(R.id.tv_time,"特殊日期："+ MathUtil.StringToDate2(item.getSpecialStartTime())+" - "+
                    MathUtil.StringToDate2(item.getSpecialEndTime())+"  "+
                    ("0".equals(item.getStartTime())?"":item.getStartTime()+"-")+
                    ("0".equals(item.getEndTime())?"":item.getEndTime()));
        }

        // Same rules as special dates, differing only in the "休息日" prefix.
        if ("3".equals(item.getType())){
            helper.setText(R.id.tv_time,"休息日："+MathUtil.StringToDate2(item.getSpecialStartTime())+
                            " - "+MathUtil.StringToDate2(item.getSpecialEndTime())+"  "+
                            ("0".equals(item.getStartTime())?"":item.getStartTime()+"-")+
                            ("0".equals(item.getEndTime())?"":item.getEndTime())
                    );
        }
    }
}
