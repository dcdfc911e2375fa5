/*
 * Lets the user pick exactly planNum delivery dates from a month-by-month calendar and returns the
 * selection. initView either builds six months of RiqiBean starting from the current month or
 * reuses a list passed in as "riqiBeans", then hands it to RiqiAdapter. A tap toggles a day's
 * check within the MaxSelect cap. The confirm button counts checked days across all months and
 * returns the whole list with result code 1 only when that count equals MaxSelect.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.RiqiAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.RiqidayAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;

public class RiQiActivity extends BaseMVVMActivity {
    //最大选择数量
    private int MaxSelect;
    //配送时间日期节点等待时间
    private int deliveryTimeWait;
    /**
     * Indexed by DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1 and Saturday as 7.
     */
    private String[] day_of_week = {"日", "一", "二", "三", "四", "五", "六"};

    @Override
    protected void initView() {
        if (getIntent().getStringExtra("planNum")!=null){
            MaxSelect= Integer.valueOf(getIntent().getStringExtra("planNum"));
        }
        deliveryTimeWait = getIntent().getIntExtra("deliveryTimeWait", 0);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        RecyclerView rv_riqi = findViewById(R.id.rv_riqi);
        ArrayList<RiqiBean> riqiBeans = new ArrayList<>();
        // A list returned earlier by this screen can be passed back in, which restores its checked
        // days instead of rebuilding the calendar.
        ArrayList<RiqiBean> orderRiqis = (ArrayList<RiqiBean>) getIntent().getSerializableExtra("riqiBeans");
        if (ListUtils.isEmpty(orderRiqis)) {
            for (int i = 0; i < 6; i++) {
                Calendar calendar = Calendar.getInstance();
                // Adding months rolls over the year. In November, i = 3 gives February of the next
                // year.
                calendar.add(Calendar.MONTH, i);
                int month = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);

                ArrayList<RiqiBean.RiqiDayBean> riqiDayBeans = new ArrayList<>();
                // 将日历设置为当月1号
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(Calendar.YEAR, year);
                calendar1.set(Calendar.MONTH, month - 1);
                calendar1.set(Calendar.DATE, 1);
                // 获取1号是周几
                int dayOfWeek = calendar1.get(Calendar.DAY_OF_WEEK);
                // 填充第一个空格之前的位置
                for (int j = 0; j < dayOfWeek - 1; j++) {
                    riqiDayBeans.add(new RiqiBean.RiqiDayBean(0, month, year, "", deliveryTimeWait));
                }
                // Moving to the 1st of next month and stepping back one day gives the last day of
                // this month, for example 29 for February 2024.
                calendar1.add(Calendar.MONTH, 1);
                calendar1.add(Calendar.DATE, -1);

                // 填充当月的日期
                for (int k = 1; k <= calendar1.get(Calendar.DATE); k++) {
                    // getInstance keeps the current time of day. Only the date fields are set, so
                    // each cell gets its own weekday.
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.set(Calendar.YEAR, year);
                    calendar2.set(Calendar.MONTH, month - 1);
                    calendar2.set(Calendar.DATE, k);
                    int i1 = calendar2.get(Calendar.DAY_OF_WEEK);
                    riqiDayBeans.add(new RiqiBean.RiqiDayBean(k, month, year, day_of_week[i1 - 1], deliveryTimeWait));
                }
                RiqiBean riqiBean = new RiqiBean(year, month, riqiDayBeans);
                riqiBeans.add(riqiBean);
            }
        } else {
            riqiBeans.addAll(orderRiqis);
        }

        RiqiAdapter riqiAdapter = new RiqiAdapter(riqiBeans);
        riqiAdapter.setIonClick(new RiqiAdapter.onClick() {
            @Override
            public void setClick(RiqidayAdapter riqidayAdapter, ArrayList<RiqiBean.RiqiDayBean> riqiDayBeans, int position) {
                // Days flagged as not selectable only show a toast and are never checked.
                if (riqiDayBeans.get(position).getSelect()) {
                    if (riqiDayBeans.get(position).getChecked()) {
                        riqiDayBeans.get(position).setChecked(false);
                    } else {
                        // Counts checked days across all months, not just the tapped one. It
                        // refuses once the count reaches MaxSelect: with MaxSelect 2 and two days
                        // checked, a third tap is rejected, while with one checked the tap
                        // succeeds.
                        int anInt = 0;
                        for (int i = 0; i < riqiBeans.size(); i++) {
                            for (int j = 0; j < riqiBeans.get(i).getRiqiDayBean().size(); j++) {
                                if (riqiBeans.get(i).getRiqiDayBean().get(j).getChecked()) {
                                    anInt++;
                                    if (MaxSelect <= anInt) {
                                        ToastUtils.showToast("最多选择" + MaxSelect + "期");
                                        return;
                                    }
                                }
                            }
                        }

                        riqiDayBeans.get(position).setChecked(true);
                    }
                    // Only the tapped cell in that month's adapter is redrawn.
                    riqidayAdapter.notifyItemChanged(position);
                }else {
                    ToastUtils.showToast("不可选择当前时间");
                }
            }
        });
        rv_riqi.setAdapter(riqiAdapter);
        findViewById(R.id.btn_queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int anInt = 0;
                for (int i = 0; i < riqiBeans.size(); i++) {
                    for (int j = 0; j < riqiBeans.get(i).getRiqiDayBean().size(); j++) {
                        if (riqiBeans.get(i).getRiqiDayBean().get(j).getChecked()) {
                            anInt++;
                        }
                    }
                }
                // Requires an exact match, so too few checked days are rejected as well as too
                // many.
                if (MaxSelect != anInt) {
                    ToastUtils.showToast("请选择" + MaxSelect + "期");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("riqiBeans", riqiBeans);
                    // Result code 1 is a literal, not RESULT_OK, so callers must compare against
                    // 1.
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riqi;
    }
}
