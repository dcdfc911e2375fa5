/*
 * Lets the user pick a date range from a calendar of six consecutive months starting at the
 * current one, and returns that range to the caller. The range arrives as start and end day, month
 * and year extras. It is stored in the static startDay and stopDay along with the index of each
 * one's month in the list. The submit button formats those two fields into start and end strings
 * and finishes with RESULT_OK. Each UpdataCalendar event posted through EventBus redraws the whole
 * calendar.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.MonthTimeAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.bean.DayTimeEntity;
import com.zenlezo.experience.bean.MonthTimeEntity;
import com.zenlezo.experience.bean.UpdataCalendar;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:选择日期
 */
public class MultipleDateActivity extends BaseActivity {

    private RecyclerView rv_info;
    private CardView btn_Submit;

    private MonthTimeAdapter adapter;
    private ArrayList<MonthTimeEntity> list;
    /**
     * Being static, these are shared by every instance and outlive the activity. The submit button
     * reads whatever they hold at click time.
     */
    public static DayTimeEntity startDay;
    public static DayTimeEntity stopDay;
    /**
     * Positions in list of the months holding the start and end days. Each stays 0 when its month
     * is not among the six shown.
     */
    private int monthPositionStart, monthPositionEnd;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_month_time;
    }

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so calendar refresh events reach only a
        // live screen.
        EventBus.getDefault().register(this);
        rv_info = findViewById(R.id.rv_info);
        btn_Submit = findViewById(R.id.btn_Submit);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        initRecyclerView();
        btn_Submit.setOnClickListener(v -> {
            // The result goes back inside the launching intent itself, so the caller also gets its
            // own extras returned.
            Intent intent = getIntent();
            Bundle data = new Bundle();
            // Numbers are not zero-padded: year Y, month 3, day 5 gives "Y-3-5 00:00:00". The
            // start uses 00:00:00 and the end uses 23:59:59, so the range covers both end days in
            // full.
            String startTime = startDay.getYear() + "-" + startDay.getMonth() + "-" + startDay.getDay()+" 00:00:00";
            String endTime = stopDay.getYear() + "-" + stopDay.getMonth() + "-" + stopDay.getDay()+" 23:59:59";
            data.putString("startTime", startTime);
            data.putString("endTime", endTime);
            intent.putExtras(data);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_info.setLayoutManager(manager);
        list = new ArrayList<>();
        // Six months starting from the current one
        for (int i = 0; i < 6; i++) {
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.MONTH, i);
            // Calendar.MONTH counts from 0, so adding 1 matches the 1-based months in the extras.
            int month = instance.get(Calendar.MONTH) + 1;
            int year = instance.get(Calendar.YEAR);
            list.add(new MonthTimeEntity(year, month));

            if (getIntent().getIntExtra("startMonth",0) == (instance.get(Calendar.MONTH) + 1) &&
                    instance.get(Calendar.YEAR) == getIntent().getIntExtra("startYear",0)) {
                monthPositionStart = i;
            }

            if (getIntent().getIntExtra("endMonth",0) == (instance.get(Calendar.MONTH) + 1) &&
                    instance.get(Calendar.YEAR) == getIntent().getIntExtra("endYear",0)) {
                monthPositionEnd = i;
            }
        }
        startDay = new DayTimeEntity(getIntent().getIntExtra("startDay",0),getIntent().getIntExtra("startMonth",0),
                getIntent().getIntExtra("startYear",0),monthPositionStart);
        // Missing extras default to 0 for the start fields and -1 for the end fields.
        stopDay = new DayTimeEntity(getIntent().getIntExtra("endDay",-1),getIntent().getIntExtra("endMonth",-1),
                getIntent().getIntExtra("endYear",-1),monthPositionEnd);
        adapter = new MonthTimeAdapter(R.layout.item_calendar, list);
        rv_info.setAdapter(adapter);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCalendar updataCalendar) {

        // Redraws every month rather than a single item.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
