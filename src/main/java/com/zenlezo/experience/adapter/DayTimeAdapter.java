/*
 * Renders the day cells of a range-picking calendar and turns taps into a start and end date. The
 * selection lives in two static objects, MultipleDateActivity.startDay and stopDay. convert reads
 * them to paint each cell's left and right band halves and its number, and toSelectDate writes
 * them. After a tap an UpdataCalendar event goes to the default EventBus. A startDay year of 0
 * means nothing is chosen yet, and a stopDay year of -1 means no end date has been picked.
 */
package com.zenlezo.experience.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.DayTimeEntity;
import com.zenlezo.experience.bean.UpdataCalendar;
import com.zenlezo.experience.ui.activity.MultipleDateActivity;
import com.luck.picture.lib.tools.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DayTimeAdapter extends BaseQuickAdapter<DayTimeEntity, BaseViewHolder> {

    public DayTimeAdapter(int layoutResId, List<DayTimeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayTimeEntity item) {
        // Day 0 marks an empty padding cell: its tap area is disabled and no number is written.
        if (item.getDay() != 0) {
            helper.setText(R.id.select_txt_day, "" + item.getDay());
            helper.setEnabled(R.id.select_ly_day, true);
        } else {
            helper.setEnabled(R.id.select_ly_day, false);
        }

        // Start cell: the band colour fills only the right half, so the band runs toward later
        // days, and the number sits in a filled circle in white.
        if (MultipleDateActivity.startDay.getYear() == item.getYear()
                && MultipleDateActivity.startDay.getMonth() == item.getMonth()
                && MultipleDateActivity.startDay.getDay() == item.getDay()) {
            helper.setBackgroundResource(R.id.right_view, R.color.color_C1677A);
            helper.setBackgroundResource(R.id.left_view, R.color.white);
            helper.setBackgroundResource(R.id.select_txt_day, R.drawable.global_drawable_circle_select);
            helper.setTextColor(R.id.select_txt_day, getContext().getResources().getColor(R.color.white));
        } else if (MultipleDateActivity.stopDay.getYear() == item.getYear()
                && MultipleDateActivity.stopDay.getMonth() == item.getMonth()
                && MultipleDateActivity.stopDay.getDay() == item.getDay()) {
            helper.setBackgroundResource(R.id.left_view, R.color.color_C1677A);
            helper.setBackgroundResource(R.id.right_view, R.color.white);
            helper.setBackgroundResource(R.id.select_txt_day, R.drawable.global_drawable_circle_select);
            helper.setTextColor(R.id.select_txt_day, getContext().getResources().getColor(R.color.white));
        } else if (item.getMonthPosition() >= MultipleDateActivity.startDay.getMonthPosition()
                && item.getMonthPosition() <= MultipleDateActivity.stopDay.getMonthPosition()) {
            // Start and stop in the same month: only days strictly between them are banded.
            // Example: start 5 and stop 9 band days 6, 7 and 8, while day 4 or 10 falls to
            // setTextColor.
            if (item.getMonthPosition() == MultipleDateActivity.startDay.getMonthPosition()
                    && item.getMonthPosition() == MultipleDateActivity.stopDay.getMonthPosition()) {
                if (item.getDay() > MultipleDateActivity.startDay.getDay()
                        && item.getDay() < MultipleDateActivity.stopDay.getDay()) {
                    helper.setBackgroundResource(R.id.right_view, R.color.color_C1677A);
                    helper.setBackgroundResource(R.id.left_view, R.color.color_C1677A);
                    helper.setTextColor(R.id.select_txt_day, getContext().getResources().getColor(R.color.white));
                } else {
                    setTextColor(helper, item);
                }
            } else if (MultipleDateActivity.startDay.getMonthPosition()
                    != MultipleDateActivity.stopDay.getMonthPosition()) {
                // Range spans months: in the start month every day after the start day is banded
                // on both sides.
                if (item.getMonthPosition() == MultipleDateActivity.startDay.getMonthPosition()
                        && item.getDay() > MultipleDateActivity.startDay.getDay()) {
                    helper.setBackgroundResource(R.id.right_view, R.color.color_C1677A);
                    helper.setBackgroundResource(R.id.left_view, R.color.color_C1677A);
                    helper.setTextColor(R.id.select_txt_day, getContext().getResources().getColor(R.color.white));
                } else if (item.getMonthPosition() == MultipleDateActivity.stopDay.getMonthPosition()
                        && item.getDay() < MultipleDateActivity.stopDay.getDay()) {
                    if (item.getDay() <= 0) {
                        helper.setBackgroundResource(R.id.select_txt_day, R.color.white);
                        setTextColor(helper, item);
                    } else {
                        helper.setBackgroundResource(R.id.right_view, R.color.color_C1677A);
                        helper.setBackgroundResource(R.id.left_view, R.color.color_C1677A);
                        helper.setTextColor(R.id.select_txt_day, getContext().getResources().getColor(R.color.white));
                    }
                } else if (item.getMonthPosition() != MultipleDateActivity.startDay.getMonthPosition()
                        && item.getMonthPosition() != MultipleDateActivity.stopDay.getMonthPosition()) {
                    helper.setBackgroundResource(R.id.right_view, R.color.color_C1677A);
                    helper.setBackgroundResource(R.id.left_view, R.color.color_C1677A);
                    helper.setTextColor(R.id.select_txt_day, getContext().getResources().getColor(R.color.white));
                } else {
                    helper.setBackgroundResource(R.id.select_txt_day, R.color.white);
                    setTextColor(helper, item);
                }
            }
        } else {
            // Outside the selected months, both halves and the number background are reset to
            // white, because recycled views may still carry band colours from another cell.
            helper.setBackgroundResource(R.id.right_view, R.color.white);
            helper.setBackgroundResource(R.id.left_view, R.color.white);
            helper.setBackgroundResource(R.id.select_txt_day, R.color.white);
            setTextColor(helper, item);
        }

        // The listener is set again on each bind. The past-date check reads the row at the
        // holder's current layout position, while the selection uses the item captured at bind
        // time.
        helper.getView(R.id.select_ly_day).setOnClickListener(v -> {
            DayTimeEntity day = getData().get(helper.getLayoutPosition());
            if (!isFuture(day)) {
                ToastUtils.s(getContext(), "当前日期不可选！");
                return;
            }
            toSelectDate(helper, item);
        });
    }

    /**
     * Compares against today's year, month and day from the device clock. Only days before today
     * in the current month and year return false; any day in another month or year, earlier ones
     * included, returns true. Example: on the 15th, day 14 of this month is false and day 15 is
     * true.
     */
    private boolean isFuture(DayTimeEntity day) {
        SimpleDateFormat YearDateFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat MonthDateFormat = new SimpleDateFormat("MM");
        SimpleDateFormat DayDateFormat = new SimpleDateFormat("dd");
        int nowYear = Integer.parseInt(YearDateFormat.format(new Date()));
        int nowMonth = Integer.parseInt(MonthDateFormat.format(new Date()));
        int nowDay = Integer.parseInt(DayDateFormat.format(new Date()));

        if (nowYear != day.getYear() || nowMonth != day.getMonth() || nowDay <= day.getDay()) {
            return true;
        }
        return false;
    }

    /**
     * Resets the cell background to white and greys the number for days isFuture rejects; other
     * days get the dark default text colour.
     */
    private void setTextColor(BaseViewHolder holder, DayTimeEntity item) {
        if (!isFuture(item)) {
            holder.setBackgroundResource(R.id.select_ly_day, R.color.white);
            holder.setTextColor(R.id.select_txt_day, getContext().getResources().getColor(R.color.gray7));
        } else {
            holder.setBackgroundResource(R.id.select_ly_day, R.color.white);
            holder.setTextColor(R.id.select_txt_day, getContext().getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Selection rules: with no start, a tap sets the start. With a start but no stop, a tap on or
     * after the start sets the stop, and an earlier tap moves the start and keeps the stop
     * cleared. With both set, a tap begins a new range. The day position stored is the tapped
     * row's layout position.
     */
    private void toSelectDate(BaseViewHolder helper, DayTimeEntity item) {

        if (MultipleDateActivity.startDay.getYear() == 0) {
            MultipleDateActivity.startDay.setDay(item.getDay());
            MultipleDateActivity.startDay.setMonth(item.getMonth());
            MultipleDateActivity.startDay.setYear(item.getYear());
            MultipleDateActivity.startDay.setMonthPosition(item.getMonthPosition());
            MultipleDateActivity.startDay.setDayPosition(helper.getLayoutPosition());
        } else if (MultipleDateActivity.startDay.getYear() > 0
                && MultipleDateActivity.stopDay.getYear() == -1) {
            // A later year always qualifies as an end date, whatever its month or day.
            if (item.getYear() > MultipleDateActivity.startDay.getYear()) {
                MultipleDateActivity.stopDay.setDay(item.getDay());
                MultipleDateActivity.stopDay.setMonth(item.getMonth());
                MultipleDateActivity.stopDay.setYear(item.getYear());
                MultipleDateActivity.stopDay.setMonthPosition(item.getMonthPosition());
                MultipleDateActivity.stopDay.setDayPosition(helper.getLayoutPosition());
            } else if (item.getYear() == MultipleDateActivity.startDay.getYear()) {
                if (item.getMonth() > MultipleDateActivity.startDay.getMonth()) {
                    MultipleDateActivity.stopDay.setDay(item.getDay());
                    MultipleDateActivity.stopDay.setMonth(item.getMonth());
                    MultipleDateActivity.stopDay.setYear(item.getYear());
                    MultipleDateActivity.stopDay.setMonthPosition(item.getMonthPosition());
                    MultipleDateActivity.stopDay.setDayPosition(helper.getLayoutPosition());
                } else if (item.getMonth() == MultipleDateActivity.startDay.getMonth()) {
                    // The comparison is inclusive, so tapping the start day again makes a one-day
                    // range. Example: start on day 10, tapping day 10 sets stop to day 10, while
                    // tapping day 8 moves the start to day 8.
                    if (item.getDay() >= MultipleDateActivity.startDay.getDay()) {
                        MultipleDateActivity.stopDay.setDay(item.getDay());
                        MultipleDateActivity.stopDay.setMonth(item.getMonth());
                        MultipleDateActivity.stopDay.setYear(item.getYear());
                        MultipleDateActivity.stopDay.setMonthPosition(item.getMonthPosition());
                        MultipleDateActivity.stopDay.setDayPosition(helper.getLayoutPosition());
                    } else {
                        MultipleDateActivity.startDay.setDay(item.getDay());
                        MultipleDateActivity.startDay.setMonth(item.getMonth());
                        MultipleDateActivity.startDay.setYear(item.getYear());
                        MultipleDateActivity.startDay.setMonthPosition(item.getMonthPosition());
                        MultipleDateActivity.startDay.setDayPosition(helper.getLayoutPosition());

                        // Resetting every stopDay field to -1 restores the "waiting for end date"
                        // state that the check above expects.
                        MultipleDateActivity.stopDay.setDay(-1);
                        MultipleDateActivity.stopDay.setMonth(-1);
                        MultipleDateActivity.stopDay.setYear(-1);
                        MultipleDateActivity.stopDay.setMonthPosition(-1);
                        MultipleDateActivity.stopDay.setDayPosition(-1);
                    }
                } else {
                    MultipleDateActivity.startDay.setDay(item.getDay());
                    MultipleDateActivity.startDay.setMonth(item.getMonth());
                    MultipleDateActivity.startDay.setYear(item.getYear());
                    MultipleDateActivity.startDay.setMonthPosition(item.getMonthPosition());
                    MultipleDateActivity.startDay.setDayPosition(helper.getLayoutPosition());

                    MultipleDateActivity.stopDay.setDay(-1);
                    MultipleDateActivity.stopDay.setMonth(-1);
                    MultipleDateActivity.stopDay.setYear(-1);
                    MultipleDateActivity.stopDay.setMonthPosition(-1);
                    MultipleDateActivity.stopDay.setDayPosition(-1);
                }
            } else {
                MultipleDateActivity.startDay.setDay(item.getDay());
                MultipleDateActivity.startDay.setMonth(item.getMonth());
                MultipleDateActivity.startDay.setYear(item.getYear());
                MultipleDateActivity.startDay.setMonthPosition(item.getMonthPosition());
                MultipleDateActivity.startDay.setDayPosition(helper.getLayoutPosition());

                MultipleDateActivity.stopDay.setDay(-1);
                MultipleDateActivity.stopDay.setMonth(-1);
                MultipleDateActivity.stopDay.setYear(-1);
                MultipleDateActivity.stopDay.setMonthPosition(-1);
                MultipleDateActivity.stopDay.setDayPosition(-1);
            }
        } else {
            // The two tests together reduce to a year greater than 1, which any real calendar year
            // passes.
            if (MultipleDateActivity.startDay.getYear() > 0
                    && MultipleDateActivity.startDay.getYear() > 1) {
                MultipleDateActivity.startDay.setDay(item.getDay());
                MultipleDateActivity.startDay.setMonth(item.getMonth());
                MultipleDateActivity.startDay.setYear(item.getYear());
                MultipleDateActivity.startDay.setMonthPosition(item.getMonthPosition());
                MultipleDateActivity.startDay.setDayPosition(helper.getLayoutPosition());

                MultipleDateActivity.stopDay.setDay(-1);
                MultipleDateActivity.stopDay.setMonth(-1);
                MultipleDateActivity.stopDay.setYear(-1);
                MultipleDateActivity.stopDay.setMonthPosition(-1);
                MultipleDateActivity.stopDay.setDayPosition(-1);
            }
        }
        // Posted after every tap that reaches this method, whether or not a branch changed the
        // selection.
        EventBus.getDefault().post(new UpdataCalendar());
    }
}
