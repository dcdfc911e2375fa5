/*
 * Shows the monthly sign-in calendar, a reminder switch and a collapsible list of sign-in rewards.
 * initView sets the month header, then observes three MineVM calls. signInfo sets the switch, the
 * switch's listener sends the new reminder status back, and getSignList fills the reward list and
 * marks signed days on the calendar. onClick only expands or collapses the reward list.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.SignAwardadapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.calender.CalendarUtils;
import com.fenvitec.dwxc.commonlibrary.widget.calender.SelectCalendar;

import java.util.ArrayList;
import java.util.List;

public class SignCalendarActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_calendar;
    }

    private Switch tool_switch;
    private TextView tv_current_month;
    private ImageView iv_up, iv_down;
    private RecyclerView rv_sign_award;
    private SelectCalendar calendar;
    /**
     * Days of the month that have a sign-in, passed to the calendar. It is never cleared, so each
     * list emission appends to the days already held.
     */
    List<Integer> signList = new ArrayList<>();
    private int currentYear, currentMonth;

    @Override
    public void initView() {
        ImmersionBarUtil.BarForWhite(this);
        tool_switch = findViewById(R.id.tool_switch);
        tv_current_month = findViewById(R.id.tv_current_month);
        iv_up = findViewById(R.id.iv_up);
        iv_up.setOnClickListener(this::onClick);
        iv_down = findViewById(R.id.iv_down);
        iv_down.setOnClickListener(this::onClick);
        rv_sign_award = findViewById(R.id.rv_sign_award);
        calendar = findViewById(R.id.calendar);


        currentYear = CalendarUtils.getCurentYear();
        // One is added to what CalendarUtils returns. The header and the month key below both use
        // this adjusted value.
        currentMonth = CalendarUtils.getCurentMonth() + 1;
        tv_current_month.setText(currentYear + "年" + currentMonth + "月");


        mViewModel.signInfo().observe(this, bean -> {
            if (bean != null) {
                int signAlertStatus = bean.getSignAlertStatus();
                // Status 0 means reminders are on and 1 means off. Any other value leaves the
                // switch unchanged.
                if (signAlertStatus == 0) tool_switch.setChecked(true);
                else if (signAlertStatus == 1) tool_switch.setChecked(false);
            }
        });

        // Uses the same mapping in reverse: checked sends 0 and unchecked sends 1. Only code 200
        // is logged, and other codes are ignored silently.
        tool_switch.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mViewModel.signInAlertStatus(0).observe(this, baseResponse -> {
                    if (baseResponse.code == 200) {
                        Log.e("TAG", "开启成功");
                    }
                });
            } else {
                mViewModel.signInAlertStatus(1).observe(this, baseResponse -> {
                    if (baseResponse.code == 200) {
                        Log.e("TAG", "开启成功");
                    }
                });
            }
        });


        // The key joins year and month with no zero padding. Month 3 gives the year followed by
        // "3", and month 11 gives the year followed by "11".
        mViewModel.getSignList(1, currentYear + "" + currentMonth).observe(this, list -> {
            // An empty or null list leaves the adapter and the calendar marks as they are.
            if (list != null && list.size() > 0) {
                SignAwardadapter adapter = new SignAwardadapter(this,list);
                rv_sign_award.setAdapter(adapter);
                // the last two digits of dateInt are the day of month
                for (int i = 0; i < list.size(); i++) {
                    // Built from an int, so s is never empty. A value ending in 05 adds day 5.
                    String s = "" + list.get(i).getDateInt();
                    if (!TextUtils.isEmpty(s)) {
                        // Values shorter than two digits are skipped, because they have no
                        // two-digit day suffix to read.
                        if (s.length() >= 2) {
                            Integer day = Integer.valueOf(s.substring(s.length() - 2, s.length()));
                            signList.add(day);
                        }
                    }
                }
                calendar.setData(signList);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The two arrows swap visibility, so only the one that does the opposite action is shown.
        // The up arrow hides the list and the down arrow shows it.
        int id = view.getId();
        if (id == R.id.iv_up) {
            iv_up.setVisibility(View.GONE);
            iv_down.setVisibility(View.VISIBLE);
            rv_sign_award.setVisibility(View.GONE);
        } else if (id == R.id.iv_down) {
            iv_up.setVisibility(View.VISIBLE);
            iv_down.setVisibility(View.GONE);
            rv_sign_award.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
