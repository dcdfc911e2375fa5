/*
 * Renders one calendar month per MonthTimeEntity row. The header shows the year and month. A
 * nested 7-column grid gets DayTimeEntity cells built here: leading blanks with day 0 for weekdays
 * before the 1st, then one cell per day. Every cell carries the month, the year and this row's
 * layout position, and the list is handed to DayTimeAdapter.
 */
package com.zenlezo.experience.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.DayTimeEntity;
import com.zenlezo.experience.bean.MonthTimeEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthTimeAdapter extends BaseQuickAdapter<MonthTimeEntity, BaseViewHolder> {

    public MonthTimeAdapter(int layoutResId, List<MonthTimeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthTimeEntity item) {
        helper.setText(R.id.plan_time_txt_month, item.getYear() + "年" + item.getMonth() + "月");
        RecyclerView rv_select_day = helper.getView(R.id.plan_time_recycler_content);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, item.getYear());
        // The entity's month is 1-based while Calendar.MONTH is 0-based, hence the -1. Setting the
        // day to 1 makes DAY_OF_WEEK report the weekday of the month's first day.
        cal.set(Calendar.MONTH, item.getMonth() - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        final List<DayTimeEntity> datas = new ArrayList<>();
        // DAY_OF_WEEK counts Sunday as 1, so the grid starts on Sunday. For example, a month
        // starting on Wednesday (value 4) gets 3 blank cells.
        for (int i = 0; i < week - 1; i++) {
            datas.add(new DayTimeEntity(0, item.getMonth(), item.getYear(), helper.getLayoutPosition()));
        }
        // Moving to the 1st of the next month and back one day lands on the last day, whose
        // DAY_OF_MONTH equals the day count, e.g. 29 for February in a leap year.
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DATE, -1);
        for (int i = 1; i <= cal.get(Calendar.DAY_OF_MONTH); i++) {
            datas.add(new DayTimeEntity(i, item.getMonth(), item.getYear(), helper.getLayoutPosition()));
        }
        rv_select_day.setLayoutManager(new GridLayoutManager(getContext(), 7, RecyclerView.VERTICAL, false));
        rv_select_day.setAdapter(new DayTimeAdapter(R.layout.item_recycler_selectday, datas));
    }
}
