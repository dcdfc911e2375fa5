/*
 * Lets the user pick a day on a month calendar limited to the current month through five months
 * later, plus an optional type from a radio group, and hands both back to the screen that launched
 * it. initView wires the submit button and radio group, then initCalendarView sets the allowed
 * range and scrolls to the starting day, taken from the "dataLong" extra or today.
 * onCalendarSelect stores the chosen day in two fields, and submit reads those fields into the
 * result intent. onMonthChange keeps the month header current and hides each arrow on the first
 * and last month of the range.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.CalendarView;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppointmentDateActivity extends BaseActivity implements CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {
    private ImageView img_right, img_left;
    private TextView tvCur;
    private Calendar calendar;
    private CalendarView calendarView;
    /**
     * Set by onCalendarSelect as year-month-day with no zero padding, so month 3, day 5 gives
     * "...-3-5"; it stays null until a day is selected.
     */
    private String dataTime;
    /**
     * Millis of the selected day from the calendar library; 0 until onCalendarSelect runs.
     */
    private long dataLong;
    /**
     * Today at setup time; it is the start of the selectable range, the base for rangeEnd and the
     * reference for hiding the left arrow.
     */
    private Calendar mCurrentCalendar;
    private RadioGroup rgSelect;
    private CardView btn_Submit;
    /**
     * Null until a radio button is checked, then the 1-based position of that button.
     */
    private Integer type;

    @Override
    public void init() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)                         //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_appointment_date;
    }

    @Override
    public void initView() {
        rgSelect = findViewById(R.id.rgSelect);
        img_left = (ImageView) findViewById(R.id.img_left);
        img_right = (ImageView) findViewById(R.id.img_right);
        tvCur = (TextView) findViewById(R.id.tvCurrentMonth);
        btn_Submit = (CardView) findViewById(R.id.btn_Submit);
        calendarView = (CalendarView) findViewById(R.id.calender);
        // Returns whatever onCalendarSelect last stored, through the launching intent with
        // RESULT_OK.
        btn_Submit.setOnClickListener(v -> {
            Date date = new Date(dataLong);
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("timeStr", dataTime);
            bundle.putLong("timeLong", dataLong);
            // "Type" is put only after the user has checked a button, so a caller reading it must
            // allow for its absence.
            if (null != type) {
                bundle.putInt("Type", type);
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        rgSelect.setOnCheckedChangeListener((radioGroup, i) -> {
            View radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            // The child index plus one, so the first button gives 1 and the third gives 3; this
            // depends on the buttons being direct children in display order.
            int index = radioGroup.indexOfChild(radioButton);
            type = index + 1;
        });
        initCalendarView();
    }

    private void initCalendarView() {
        calendar=Calendar.getInstance();
        Date date = new Date();
        // A non-zero "dataLong" extra reopens the calendar on a previously chosen day; an absent
        // or 0 extra leaves today.
        if( getIntent().getLongExtra("dataLong",0) != 0 ){
            date.setTime(getIntent().getLongExtra("dataLong",0) );
            }
        calendar.setTime(date);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        mCurrentCalendar = Calendar.getInstance();
        Date date1 = new Date();
        mCurrentCalendar.setTime(date1);
        Calendar rangeEnd = rangeEnd();
        // Calendar.MONTH is 0-based and the library takes 1-based months, hence the +1; the range
        // runs from day 1 of this month to day 31 of the month five months on.
        calendarView.setRange(mCurrentCalendar.get(Calendar.YEAR),
                mCurrentCalendar.get(Calendar.MONTH) + 1,
                1,
                rangeEnd.get(Calendar.YEAR),
                rangeEnd.get(Calendar.MONTH) + 1,
                31);
        // Scrolls without animation, so the first frame already shows the starting month.
        calendarView.scrollToCalendar(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+ 1,calendar.get(Calendar.DATE),false);
        tvCur.setText(calendar.get(Calendar.YEAR) +"年" + (calendar.get(Calendar.MONTH)+ 1) + "月");
    }

    private Calendar rangeEnd() {
        // Cloned so that adding months never shifts mCurrentCalendar; from August, adding 5 gives
        // January with the year rolled forward.
        Calendar end = (Calendar) mCurrentCalendar.clone();
        end.add(Calendar.MONTH, 5);
        return end;
    }

    @Override
    public void initListener() {
        img_right.setOnClickListener(v -> calendarView.scrollToNext(true));
        img_left.setOnClickListener(v-> calendarView.scrollToPre(true));
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean b) {
        // The library's month is already 1-based, so no +1 is needed here.
        dataTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        dataLong = calendar.getTimeInMillis();

    }

    /**
     * 判断日期是否晚于当前时间
     * @param dataTime yyyy-MM-dd 格式的日期
     * @return true:晚于当前时间。false:不晚于当前时间或解析失败
     */
    private boolean belongCalendarBefore(String dataTime){
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar presentCalendar = Calendar.getInstance();

            Calendar input = (Calendar) presentCalendar.clone();
            input.setTime(format.parse(dataTime));

            // The parsed day is at midnight, so today itself returns false: the current moment is
            // already past that midnight.
            return presentCalendar.before(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvCur.setText(year +"年" + month + "月");
        // The month argument is 1-based, so Calendar.MONTH gets +1 before comparing; the left
        // arrow hides on the first month and the right arrow on the last.
        if(mCurrentCalendar.get(Calendar.YEAR) == year && mCurrentCalendar.get(Calendar.MONTH) + 1 == month){
            img_left.setVisibility(View.GONE);
        }else{
            img_left.setVisibility(View.VISIBLE);
        }
        Calendar rangeEnd = rangeEnd();
        if(rangeEnd.get(Calendar.YEAR) == year && rangeEnd.get(Calendar.MONTH) + 1 == month){
            img_right.setVisibility(View.GONE);
        }else{
            img_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        // Returning false blocks no day, so every day inside the range can be selected.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean b) {

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }
}
