/*
 * Activity where the user picks a service date on a CalendarView and a time slot from a list, then
 * returns both to its caller through setResult. Intent extras decide everything else: eatType_type
 * and sanMothedType choose the selectable date range and where the slots come from. KitchenVm
 * schedules are used for types 1 and 4 and for type 3 with sanMothedType 2, and a fixed local list
 * of four is used for type 2 and for type 3 with sanMothedType 1. Each calendar selection stores
 * the date in dataTime and reloads the slots through initData. Tapping a slot stores its text in
 * timeSlot, and the confirm button needs both values.
 */
package com.example.kitchen.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.FuWuTimeAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ChefSchedulesByDateBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.view.KitchenMyMonthView2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.kitchen.vm.KitchenVm;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FuWuTimeActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener, CalendarView.OnCalendarInterceptListener
        , CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    /**
     * Shared by reference with fuWuTimeAdapter, so every refill clears and adds in place and is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<ChefSchedulesByDateBean> chefSchedulesByDateBeans = new ArrayList<>();
    private FuWuTimeAdapter fuWuTimeAdapter = new FuWuTimeAdapter(R.layout.adapter_time_fuwu, chefSchedulesByDateBeans, 2);
    private Calendar calendar;
    private CalendarView calendarView;
    private ImageView img_left;
    private TextView tvCur;
    private ImageView img_right;
    /**
     * Defaults to -1 when the extra is missing, which matches no case in either switch, so no
     * slots load and no range is set.
     */
    private int eatType_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_time;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    /**
     * Text of the chosen slot. A null value means nothing is chosen, and onClick then refuses to
     * confirm.
     */
    private String timeSlot = null;

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // Extras are read before initCalendarView and initData because both switch on these
        // fields.
        eatType_type = getIntent().getIntExtra("eatType_type", -1);
        relationId = getIntent().getStringExtra("relationId");

        bookingDay = getIntent().getIntExtra("bookingDay", 0);
        sanMothedType = getIntent().getIntExtra("sanMothedType", 0);
        addressId = getIntent().getIntExtra("addressId", 0);
        addressIdStoreFieldId = getIntent().getIntExtra("addressIdStoreFieldId", 0);
        initCalendarView();
        RecyclerView rv_time = (RecyclerView) findViewById(R.id.rv_time);

        // Status 1 means selectable and status 3 means chosen, with at most one row chosen at a
        // time. For example, with statuses [1,3,2], tapping row 0 gives [3,1,2] and sets timeSlot.
        // Tapping row 2 instead gives [1,1,2] and leaves timeSlot null.
        fuWuTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < chefSchedulesByDateBeans.size(); i++) {
                    if (chefSchedulesByDateBeans.get(i).getScheduleStatus() == 3) {
                        chefSchedulesByDateBeans.get(i).setScheduleStatus(1);
                    }
                }
                timeSlot = null;
                if (chefSchedulesByDateBeans.get(position).getScheduleStatus() == 1) {
                    TextView tv_wueantv_wucancan = (TextView) view.findViewById(R.id.tv_wucan);
                    // The slot text is taken from the tapped row's tv_wucan view, not from the
                    // bean.
                    timeSlot = tv_wueantv_wucancan.getText().toString();
                    chefSchedulesByDateBeans.get(position).setScheduleStatus(3);
                }
                fuWuTimeAdapter.notifyDataSetChanged();
            }
        });
        rv_time.setAdapter(fuWuTimeAdapter);
        initData();

        initOnClick();
    }

    /**
     * timeSlot is reset on every reload because a slot chosen for the previous date no longer
     * applies.
     */
    private void initData() {
        timeSlot = null;
        switch (eatType_type) {
            case 1:
                // Type 1 loads chef schedules for relationId on the selected dataTime, filling the
                // list in place whenever the LiveData emits.
                mViewModel.getChefSchedulesByDate(relationId, dataTime, bookingDay).observe(this, chefSchedulesByDateBeanList -> {
                    chefSchedulesByDateBeans.clear();
                    chefSchedulesByDateBeans.addAll(chefSchedulesByDateBeanList);
                    fuWuTimeAdapter.notifyDataSetChanged();
                });
                break;
            case 2:
                // Type 2 needs no request: it shows the four local slots and switches the calendar
                // to KitchenMyMonthView2.
                moniData();
                calendarView.setMonthView(KitchenMyMonthView2.class);
                break;
            case 3:
                switch (sanMothedType) {
                    case 1:
                        moniData();
                        calendarView.setMonthView(KitchenMyMonthView2.class);
                        break;
                    case 2:
                        // The store-field id is an int extra and is turned into a String for the
                        // request. Type 4 below makes the same call with relationId instead.
                        mViewModel.getStoreFieldScheduleByDate(addressIdStoreFieldId + "", dataTime, bookingDay).observe(this, storeServiceScheduleBeans -> {
                            chefSchedulesByDateBeans.clear();
                            chefSchedulesByDateBeans.addAll(storeServiceScheduleBeans);
                            fuWuTimeAdapter.notifyDataSetChanged();
                        });
                        break;
                }
                break;
            case 4:
                mViewModel.getStoreFieldScheduleByDate(relationId, dataTime, bookingDay).observe(this, chefSchedulesByDateBeanList -> {
                    chefSchedulesByDateBeans.clear();
                    chefSchedulesByDateBeans.addAll(chefSchedulesByDateBeanList);
                    fuWuTimeAdapter.notifyDataSetChanged();
                });
                break;
        }
    }

    /**
     * Replaces the list with four fixed locally built entries.
     */
    private void moniData() {
        chefSchedulesByDateBeans.clear();
        chefSchedulesByDateBeans.add(new ChefSchedulesByDateBean(1, 1));
        chefSchedulesByDateBeans.add(new ChefSchedulesByDateBean(2, 1));
        chefSchedulesByDateBeans.add(new ChefSchedulesByDateBean(3, 1));
        chefSchedulesByDateBeans.add(new ChefSchedulesByDateBean(4, 1));
        fuWuTimeAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the moment the calendar was set up. It gives the start of the two-month range and the
     * month that hides the left arrow in onMonthChange.
     */
    private Calendar mCurrentCalendar;
    private long dataLong;

    private void initCalendarView() {
        img_left = findViewById(R.id.img_left);
        img_right = findViewById(R.id.img_right);
        tvCur = findViewById(R.id.tvCurrentMonth);
        calendarView = findViewById(R.id.calender);
        calendar = Calendar.getInstance();

        Date date = new Date();
        // A dataLong extra of 0, or no extra at all, opens the calendar on today. Otherwise it
        // opens on that millisecond time.
        if (getIntent().getLongExtra("dataLong", 0) != 0) {
            date.setTime(getIntent().getLongExtra("dataLong", 0));
        }
        calendar.setTime(date);

        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        mCurrentCalendar = Calendar.getInstance();

        Date date2 = new Date();
        mCurrentCalendar.setTime(date2);

        // Adding 0 days leaves today, so the 30-day range runs from today to today plus 30. For
        // example, from the 15th of a 31-day month it ends on the 14th of the next month.
        Calendar minRangeCalendar = Calendar.getInstance();
        minRangeCalendar.add(Calendar.DAY_OF_MONTH, 0);
        Calendar maxRangeCalendar = Calendar.getInstance();
        maxRangeCalendar.add(Calendar.DAY_OF_MONTH, 30);
        // The day is set to 1 before adding a month, and only the year and month are read.
        // December therefore gives January of the following year.
        Calendar nextMonthCalendar = Calendar.getInstance();
        nextMonthCalendar.setTime(date2);
        nextMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        nextMonthCalendar.add(Calendar.MONTH, 1);

        switch (eatType_type) {
            case 1:
            case 4:
                // Calendar.MONTH counts from 0, but setRange takes months 1 to 12, hence the +1.
                // The end is the following month, with 31 passed as its last day.
                calendarView.setRange(mCurrentCalendar.get(Calendar.YEAR), mCurrentCalendar.get(Calendar.MONTH) + 1, 1
                        , nextMonthCalendar.get(Calendar.YEAR), nextMonthCalendar.get(Calendar.MONTH) + 1, 31);
                break;
            case 2:
                calendarView.setRange(minRangeCalendar.get(Calendar.YEAR), minRangeCalendar.get(Calendar.MONTH) + 1, minRangeCalendar.get(Calendar.DAY_OF_MONTH)
                        , maxRangeCalendar.get(Calendar.YEAR), maxRangeCalendar.get(Calendar.MONTH) + 1, maxRangeCalendar.get(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                switch (sanMothedType) {
                    case 1:
                        calendarView.setRange(minRangeCalendar.get(Calendar.YEAR), minRangeCalendar.get(Calendar.MONTH) + 1, minRangeCalendar.get(Calendar.DAY_OF_MONTH)
                                , maxRangeCalendar.get(Calendar.YEAR), maxRangeCalendar.get(Calendar.MONTH) + 1, maxRangeCalendar.get(Calendar.DAY_OF_MONTH));
                        break;
                    case 2:
                        calendarView.setRange(mCurrentCalendar.get(Calendar.YEAR), mCurrentCalendar.get(Calendar.MONTH) + 1, 1
                                , nextMonthCalendar.get(Calendar.YEAR), nextMonthCalendar.get(Calendar.MONTH) + 1, 31);
                        break;
                }
                break;

        }

        // Shows the start date's month without animation. The header is set here because it is
        // built from the same Calendar.
        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), false);
        tvCur.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");

    }

    private void initOnClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(this);
        // Each arrow pages one month with animation. onMonthChange then updates the header and the
        // arrow visibility.
        img_right.setOnClickListener((view) -> {
            calendarView.scrollToNext(true);
        });
        img_left.setOnClickListener((view) -> {
            calendarView.scrollToPre(true);
        });
        findViewById(R.id.pop_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.pop_confirm) {
            // A date alone is not enough; a slot must also have been tapped.
            if (timeSlot == null) {
                ToastUtils.showToast("请选择时间段");
                return;
            }
            Intent data = new Intent();

            // dataTime has the form year-month-day with no padding, so split gives [year, month,
            // day]. For example, month 3 day 5 gives the display text "3月5日", while submitData
            // keeps the raw string.
            String[] split = dataTime.split("-");
            data.putExtra("data", split[1] + "月" + split[2] + "日");
            data.putExtra("submitData", dataTime);
            data.putExtra("timeSlot", timeSlot);
            // Result code 1 is used rather than RESULT_OK, so the caller has to test for 1.
            setResult(1, data);
            finish();
        }
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        // Returning false intercepts no date, so every date inside the range can be selected.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    private String dataTime;
    private int bookingDay;

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Built unpadded from the library calendar; onClick relies on this dash-separated form
        // when it splits the string.
        dataTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        dataLong = calendar.getTimeInMillis();

        // Reloading for the new date also clears any chosen slot.
        initData();
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvCur.setText(year + "年" + month + "月");
        // The left arrow is hidden while the current month is shown, since the range never starts
        // earlier.
        if (mCurrentCalendar.get(Calendar.YEAR) == year && mCurrentCalendar.get(Calendar.MONTH) + 1 == month) {
            img_left.setVisibility(View.GONE);
        } else {
            img_left.setVisibility(View.VISIBLE);
        }
        // Months are compared as year*12+month so that year ends are handled. For example, if the
        // current month is December of year Y, the right side is Y*12+12+1 = (Y+1)*12+1, which is
        // January of Y+1, the last month of the two-month range.
        if (year * 12 + month == mCurrentCalendar.get(Calendar.YEAR) * 12 + mCurrentCalendar.get(Calendar.MONTH) + 1 + 1) {
            img_right.setVisibility(View.GONE);
        } else {
            img_right.setVisibility(View.VISIBLE);
        }
    }

    private int addressId;
    /**
     * Store-field id used only for type 3 with sanMothedType 2.
     */
    private int addressIdStoreFieldId;
    private String relationId;
    /**
     * Second-level type, read only when eatType_type is 3: 1 selects local slots with a 30-day
     * range, and 2 selects store-field schedules with a two-month range.
     */
    private int sanMothedType;

}
