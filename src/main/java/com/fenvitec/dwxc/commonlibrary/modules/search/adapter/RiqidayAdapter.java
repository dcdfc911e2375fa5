/*
 * Draws one day cell of a month grid. A day of 0 leaves the cell blank. Other days show their
 * number, and days inside the range from the current day to the back day get dark text and are
 * marked selectable. Checked days are drawn in white on a rounded background.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RiqidayAdapter extends BaseQuickAdapter<RiqiBean.RiqiDayBean,BaseViewHolder> {

        public RiqidayAdapter(List<RiqiBean.RiqiDayBean> data) {
            super(R.layout.item_riqi_day, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RiqiBean.RiqiDayBean item) {

            TextView dayView = helper.getView(R.id.txt_day);
            // The layout's original text colours are cached on the view the first time it is bound
            // and restored on every bind. A recycled cell therefore drops colours that were set
            // for an earlier day.
            if (dayView.getTag(R.id.txt_day) == null) {
                dayView.setTag(R.id.txt_day, dayView.getTextColors());
            }
            dayView.setTextColor((ColorStateList) dayView.getTag(R.id.txt_day));
            // Text and background are cleared before the checks, so blank cells and days outside
            // the range show nothing left over from an earlier bind.
            helper.setText(R.id.txt_day, "");
            helper.setBackgroundResource(R.id.txt_day, 0);

            if (item.getDay() != 0) {
                helper.setText(R.id.txt_day, String.valueOf(item.getDay()));
                // When the current and back months are equal, the range lies within one month. A
                // day qualifies when currentDay <= day < backDay, so a current day of 5 and a back
                // day of 10 mark days 5 to 9.
                if (item.getCurrentMonth() == item.getBackMonth()) {

                    if (item.getMonth() == item.getCurrentMonth()) {
                        if (item.getCurrentDay() <= item.getDay() && item.getDay() < item.getBackDay()) {
                            helper.setTextColor(R.id.txt_day, Color.parseColor("#FF333333"));
                            setChecked(helper, item);
                        }

                    }


                } else {
                    // Otherwise the range spans two months. In the current month, days from
                    // currentDay on qualify, and in the back month, days below backDay qualify.
                    // For example, current 28 and back 3 mark day 28 onward and days 1 to 2.
                    if (item.getCurrentMonth() == item.getMonth()) {

                        if (item.getCurrentDay() <= item.getDay()) {
                            helper.setTextColor(R.id.txt_day, Color.parseColor("#FF333333"));
                            setChecked(helper, item);

                        }
                    }

                    if (item.getBackMonth() == item.getMonth()) {
                        if (item.getBackDay() > item.getDay()) {
                            helper.setTextColor(R.id.txt_day, Color.parseColor("#FF333333"));
                            setChecked(helper, item);

                        }
                    }


                }


            }


        }

        /**
         * Sets the bean's select flag as a side effect of drawing, then styles the cell. The flag
         * is only ever set to true here and never cleared. Checked days get white text on the
         * rounded background, and the others get dark text with no background.
         */
        private void setChecked(BaseViewHolder helper,RiqiBean.RiqiDayBean item){
            item.setSelect(true);
            if(item.getChecked()){
                helper.setTextColor(R.id.txt_day,Color.parseColor("#FFFFFFFF"));
                helper.setBackgroundResource(R.id.txt_day,R.drawable.bg_ff9c1635_radius360);
            }else{
                helper.setTextColor(R.id.txt_day, Color.parseColor("#FF333333"));
                helper.setBackgroundResource(R.id.txt_day,0);
            }
        }
}
