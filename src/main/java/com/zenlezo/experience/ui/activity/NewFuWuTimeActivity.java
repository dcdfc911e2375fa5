/*
 * Lets the user pick a date on a month calendar and a time slot, then returns both to the caller
 * through setResult. initView reads the intent extras, sets up the calendar from the dataLong
 * extra or the current time, wires the slot list and loads slots. Each date the user selects
 * rebuilds dataTime and, when eatType_type is 1, reloads the chef's slots for that date. In the
 * slot list a status of 0 cannot be picked, 1 can be picked, and 3 marks the single picked row.
 * Confirming returns the formatted date, dataTime, the slot label and its id with result code 1.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.FuWuTimeAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ChefSchedulesByDateBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.haibin.calendarview.CalendarView;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewFuWuTimeActivity extends BaseMVVMActivity implements View.OnClickListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    private static final String TAG = "NewFuWuTimeActivity";
    /**
     * Shared with the adapter and changed in place, followed by a notify call.
     */
    private ArrayList<ChefSchedulesByDateBean> chefSchedulesByDateBeans = new ArrayList<>();
    private FuWuTimeAdapter fuWuTimeAdapter = new FuWuTimeAdapter(R.layout.adapter_time_fuwu, chefSchedulesByDateBeans, 1);
    /**
     * Start date from the dataLong extra, or the current time when the extra is absent. It drives
     * the title and onCalendarIntercept.
     */
    private Calendar calendar;
    /**
     * Only the day of month is kept. onCalendarIntercept also compares the month and year of
     * calendar.
     */
    private int selectedDay = 0;
    private ImageView img_left, img_right;
    private TextView tvCur;
    private CalendarView calendarView;
    /**
     * -1 when absent. Only the value 1 loads chef slots, sets the calendar range and requires a
     * slot before confirming.
     */
    private int eatType_type;
    private String relationId;
    /**
     * Passed unchanged as the third argument of chefData.
     */
    private int bookingDay;
    private int addressId;
    private int addressIdStoreFieldId;
    /**
     * The current time. It is the lower bound of the calendar range, and its month hides the left
     * arrow.
     */
    private Calendar mCurrentCalendar;
    /**
     * Set by onCalendarSelect as year-month-day with a 1-based month and no zero padding. The
     * confirm button splits it into three parts.
     */
    private String dataTime;
    private long dataLong;
    /**
     * null means no slot is picked. initData resets it on every date change.
     */
    private String timeSlot = null;
    private int timeSlotId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_time;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // eatType_type, relationId and bookingDay are read before initCalendarView and initData,
        // which use them.
        eatType_type = getIntent().getIntExtra("eatType_type", -1);
        relationId = getIntent().getStringExtra("relationId");
        bookingDay = getIntent().getIntExtra("bookingDay", 0);
        addressId = getIntent().getIntExtra("addressId", 0);
        addressIdStoreFieldId = getIntent().getIntExtra("addressIdStoreFieldId", 0);
        initCalendarView();
        RecyclerView rv_time = findViewById(R.id.rv_time);
        fuWuTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Any row picked before is first reset to 1, so at most one row holds status 3.
            for (int i = 0; i < chefSchedulesByDateBeans.size(); i++) {
                if (chefSchedulesByDateBeans.get(i).getScheduleStatus() == 3) {
                    chefSchedulesByDateBeans.get(i).setScheduleStatus(1);
                }
            }
            // Status 0 rows cannot be picked. The toast is shown and the chosen label is dropped;
            // any previous pick has already been cleared above.
            if (chefSchedulesByDateBeans.get(position).getScheduleStatus() == 0) {
                ToastUtils.showToast("当前时间段不可选择");
                timeSlot = null;
            }
            // Tapping the row that is already picked reselects it, because the loop has just reset
            // it to 1. The label comes from the row's tv_wucan text.
            if (chefSchedulesByDateBeans.get(position).getScheduleStatus() == 1) {
                timeSlot = ((TextView) view.findViewById(R.id.tv_wucan)).getText().toString();
                timeSlotId = chefSchedulesByDateBeans.get(position).getTimeSlot();
                chefSchedulesByDateBeans.get(position).setScheduleStatus(3);
            }
            fuWuTimeAdapter.notifyDataSetChanged();
        });
        rv_time.setAdapter(fuWuTimeAdapter);
        // dataTime is null here unless a calendar selection callback has already set it.
        initData();
        initOnClick();
    }

    private void initData() {
        timeSlot = null;
        // Only eatType_type 1 loads slots. For other values the list keeps whatever it already
        // holds.
        if (eatType_type == 1) {
            //厨师
            initChefData(relationId, dataTime, bookingDay);
        }

    }

    /**
     * 查询厨师时间
     */
    private void initChefData(String id, String selectedDateTime, int numberofPeople) {
        RequestClient.getInstance(this).chefData(id, selectedDateTime, numberofPeople)
                .subscribe(new Observer<HttpResult<List<ChefSchedulesByDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<ChefSchedulesByDateBean>> listHttpResult) {
                        if (listHttpResult.getCode() == 200) {
                            // An empty result clears the previous date's slots from the screen.
                            chefSchedulesByDateBeans.clear();
                            if (!ListUtils.isEmpty(listHttpResult.getData())) {
                                chefSchedulesByDateBeans.addAll(listHttpResult.getData());
                            }
                            fuWuTimeAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(listHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the slot list keeps the previous date's
                        // rows.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询门店 时间
     */
    private void initStoreFieldData(String id, String selectedDateTime, int numberofPeople) {
        RequestClient.getInstance(this).storeFieldData(id, selectedDateTime, numberofPeople)
                .subscribe(new Observer<HttpResult<List<ChefSchedulesByDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<ChefSchedulesByDateBean>> listHttpResult) {
                        if (listHttpResult.getCode() == 200) {
                            if (!ListUtils.isEmpty(listHttpResult.getData())) {
                                chefSchedulesByDateBeans.clear();
                                chefSchedulesByDateBeans.addAll(listHttpResult.getData());
                                fuWuTimeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToast(listHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //模拟数据
    private void moniData() {
        chefSchedulesByDateBeans.clear();
        chefSchedulesByDateBeans.add(new ChefSchedulesByDateBean(1, 1));
        chefSchedulesByDateBeans.add(new ChefSchedulesByDateBean(2, 1));
        chefSchedulesByDateBeans.add(new ChefSchedulesByDateBean(3, 1));
        chefSchedulesByDateBeans.add(new ChefSchedulesByDateBean(4, 1));
        fuWuTimeAdapter.notifyDataSetChanged();
    }

    private void initCalendarView() {
        img_left = findViewById(R.id.img_left);
        img_right = findViewById(R.id.img_right);
        tvCur = findViewById(R.id.tvCurrentMonth);
        calendarView = (CalendarView) findViewById(R.id.calender);
        calendar = Calendar.getInstance();
        //当前时间
        Date currentDate = new Date();
        // A dataLong of 0 means the extra is absent, so the start date stays at the current time.
        if (getIntent().getLongExtra("dataLong", 0) != 0) {
            currentDate.setTime(getIntent().getLongExtra("dataLong", 0));
        }
        calendar.setTime(currentDate);

        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);

        mCurrentCalendar = Calendar.getInstance();
        Date date = new Date();
        mCurrentCalendar.setTime(date);
        Calendar.getInstance().add(Calendar.DATE, 0);
        Calendar.getInstance().add(Calendar.DATE, 30);

        // For eatType_type 1 the range runs from day 1 of the current month to day 31 of the month
        // after. For example, if the current month is 5, the range is month 5 day 1 to month 6 day
        // 31.
        if (eatType_type == 1) calendarView.
                setRange(mCurrentCalendar.get(Calendar.YEAR),
                        mCurrentCalendar.get(Calendar.MONTH) + 1,
                        1,
                        rangeEnd().get(Calendar.YEAR),
                        rangeEnd().get(Calendar.MONTH) + 1,
                        31);
        // Only the day of month is kept, and onCalendarIntercept matches it against calendar's
        // month and year.
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Scrolls to the day after the start date. Calendar.add carries over month ends, so a
        // start on the 31st scrolls to the 1st of the next month.
        Calendar nextDay = (Calendar) calendar.clone();
        nextDay.add(Calendar.DATE, 1);
        calendarView.scrollToCalendar(nextDay.get(Calendar.YEAR), //年
                nextDay.get(Calendar.MONTH) + 1,//月
                nextDay.get(Calendar.DAY_OF_MONTH),//日
                false);

        // Calendar.MONTH is 0-based, hence the +1 in the title.
        tvCur.setText(
                String.valueOf(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"));
    }

    private void initOnClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(this);
        img_right.setOnClickListener(view -> calendarView.scrollToNext(true));
        img_left.setOnClickListener(view -> calendarView.scrollToPre(true));
        findViewById(R.id.pop_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.pop_confirm) {
            // Only eatType_type 1 requires a picked slot. Other types may return a null timeSlot.
            if (eatType_type == 1) {
                if (timeSlot == null) {
                    ToastUtils.showToast("请选择时间段");
                    return;
                }
            }
            Intent intent = new Intent();
            // dataTime must already be set. A dataTime whose month part is 3 and day part is 7
            // yields the data extra 3月7日.
            String[] split = dataTime.split("-");
            intent.putExtra("data", split[1] + "月" + split[2] + "日");
            intent.putExtra("submitData", dataTime);
            intent.putExtra("timeSlot", timeSlot);
            intent.putExtra("timeSlotId", timeSlotId);
            // The caller receives result code 1 with the extras data, submitData, timeSlot and
            // timeSlotId.
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        // Intercepts the day whose day-of-month equals selectedDay in the month and year of calendar.
        return calendar.getDay() == selectedDay
                && calendar.getMonth() == this.calendar.get(Calendar.MONTH) + 1
                && calendar.getYear() == this.calendar.get(Calendar.YEAR);
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        //当某天被点击时，回调此方法
        dataTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        dataLong = calendar.getTimeInMillis();
        // Reloading for the new day also clears the picked slot.
        initData();
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvCur.setText(String.valueOf(year + "年" + month + "月"));
        // The left arrow is hidden on the current month and the right arrow on the rangeEnd month,
        // matching the ends of the range set for eatType_type 1.
        if (mCurrentCalendar.get(Calendar.YEAR) == year && mCurrentCalendar.get(Calendar.MONTH) + 1 == month) {
            img_left.setVisibility(View.GONE);
        } else {
            img_left.setVisibility(View.VISIBLE);
        }
        if (rangeEnd().get(Calendar.YEAR) == year && rangeEnd().get(Calendar.MONTH) + 1 == month) {
            img_right.setVisibility(View.GONE);
        } else {
            img_right.setVisibility(View.VISIBLE);
        }
    }

    private Calendar rangeEnd() {
        // A fresh clone on each call leaves mCurrentCalendar unchanged. When the current month is
        // 12, the result is month 1 of the next year.
        Calendar end = (Calendar) mCurrentCalendar.clone();
        end.add(Calendar.MONTH, 1);
        return end;
    }
}
