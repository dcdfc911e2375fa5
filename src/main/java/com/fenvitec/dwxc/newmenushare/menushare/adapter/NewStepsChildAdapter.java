/*
 * Binds one sub-detail row inside a graphic step group. The first row shows the group's number and
 * total, and each row shows its description and a picture. A description containing "分钟" is laid
 * out character by character around a clickable red time chip. Tapping the chip clears the shared
 * Constants.timers and stops the count service, then opens an hour/minute/second picker. A chosen
 * non-zero duration goes to Constants.timeDistance and TimeService and is shown in a countdown
 * popup. That popup's show callback may start the floating service after checking the overlay
 * permission.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.TimeCountService;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.myutils.WarpLinearLayout;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CountTimePop;
import com.fenvitec.dwxc.commonlibrary.widget.service.TimeService;
import com.fenvitec.dwxc.menushare.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewStepsChildAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean, BaseViewHolder> {
    /**
     * Group number from the parent adapter, shown on this list's first row.
     */
    private String sort;
    private WarpLinearLayout layoutContent;
    /**
     * Group total from the parent adapter, shown after a slash on the first row.
     */
    private String sortCount;
    /**
     * Kept as a field so the start and cancel buttons, wired inside the layout callback, can reach
     * the built picker.
     */
    private TimePickerView timePickerView;

    public NewStepsChildAdapter(int layoutResId, List<RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean> data, String s, String sCount) {
        super(layoutResId, data);
        this.sort = s;
        this.sortCount = sCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean item) {
        // Position 0 shows the counter and keeps ll_text visible. Every other row clears the
        // counter and hides ll_text when the description is null or blank after trimming, which
        // also resets recycled rows.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.buzhou_tv1, sort + "");
            helper.setText(R.id.buzhou_tv, "/" + sortCount);
            helper.setGone(R.id.ll_text, false);
        } else {
            helper.setText(R.id.buzhou_tv1, "");
            helper.setText(R.id.buzhou_tv, "");
            helper.setGone(R.id.ll_text, item.getDesc() == null || "".equals(item.getDesc().trim()));
        }

        String text = item.getDesc();
        layoutContent = helper.getView(R.id.layoutContent);
        // Recycled rows still hold the views added on their last bind, so they are removed before
        // new ones are added.
        layoutContent.removeAllViews();
        layoutContent.setGrivate(1);
        // An untrimmed check: a description of only spaces stays visible and is rendered as a
        // single text view.
        if (text == null || "".equals(text)) {
            layoutContent.setVisibility(View.GONE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            // Only the first occurrence is split out. With "xy分钟z", "x" and "y" become black
            // one-character views, the chip holds "分钟", and "z" follows in black.
            if (text.contains("分钟")) {
                int index = text.indexOf("分钟");
                String text1 = text.substring(0, index);
                for (int i = 0; i < text1.length(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(16);
                    textView.setText(text1.charAt(i) + "");
                    layoutContent.addView(textView);
                }


                TextView textView = new TextView(getContext());
                textView.setTextColor(Color.parseColor("#9C1635"));
                textView.setTextSize(16);
                // index + 2 skips exactly the two marker characters. If the description ends with
                // the marker, text3 is empty and the trailing loop adds nothing.
                String text2 = text.substring(index, index + 2);

                textView.setText(text2);
                Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.timeicon);
                // Bounds are required for setCompoundDrawables to draw anything. The icon is 70x70
                // pixels and sits to the right of the chip text.
                drawable2.setBounds(0, 0, 70, 70);
                textView.setCompoundDrawables(null, null, drawable2, null);
                textView.setCompoundDrawablePadding(5);
                textView.setOnClickListener(v -> initTime());

                layoutContent.addView(textView);
                int index2 = text.length();
                String text3 = text.substring(index + 2, index2);

                for (int i = 0; i < text3.length(); i++) {
                    TextView textView1 = new TextView(getContext());
                    textView1.setTextColor(Color.BLACK);
                    textView1.setTextSize(16);
                    textView1.setText(text3.charAt(i) + "");
                    layoutContent.addView(textView1);
                }
            } else {
                TextView textView = new TextView(getContext());
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(16);
                textView.setText(text);
                layoutContent.addView(textView);
            }


        }

        GlideUtil.setRoundGrid(getContext(), item.getPic(), helper.getView(R.id.step_iv), 5);

    }

    /**
     * Cancels every shared timer and stops the count service when Constants.isStart is set, then
     * shows a modal picker. Nothing new starts until the start button confirms a non-zero time.
     */
    private void initTime() {
        for (int i = 0; i < Constants.timers.size(); i++) {
            Constants.timers.get(i).cancel();
        }



        if (Constants.isStart) {
            Intent intent = new Intent(getContext().getApplicationContext(), TimeCountService.class);
            getContext().stopService(intent);
        }


        Calendar calendar = Calendar.getInstance();
        // Zeroing the time fields opens the wheels at 00:00:00. The date columns are hidden by
        // setType, so the date part does not matter.
        calendar.set(2020, 4, 19, 0, 0, 0);
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.dateToString(date, "HH:mm:ss");
                // Zero is refused with a toast. The earlier timers stay cancelled.
                if (time.equals("00:00:00")) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }

                String strings[] = time.split(":");
                // Sums the fields into milliseconds. For example, "00:05:30" gives 0 + 300000 +
                // 30000 = 330000.
                long timer = Long.parseLong(strings[0]) * 60 * 60 * 1000 + Long.parseLong(strings[1]) * 60 * 1000 + Long.parseLong(strings[2]) * 1000;
                Constants.timeDistance = timer;

                TimeService.startTime(timer);

                new CountTimePop(getContext()).setTime(timer).setShowWindowListener(new CountTimePop.Windowlistener() {
                    @Override
                    public void show() {
                        startFloatingService();
                    }
                }).showDialog();

            }
        }).setDate(calendar).setLayoutRes(R.layout.picker_view_time_layout, v -> {
            Button btnSubmit = v.findViewById(R.id.start_btn);
            Button btncancel = v.findViewById(R.id.cancle_btn);
            btnSubmit.setOnClickListener(v1 -> {
                // returnData pushes the wheel values into onTimeSelect. The cancel button skips
                // it, so no timer is started.
                timePickerView.returnData();
                timePickerView.dismiss();
            });
            btncancel.setOnClickListener(v12 -> timePickerView.dismiss());
        }).setContentTextSize(14).setType(new boolean[]{false, false, false, true, true, true}).setLabel("年", "月", "日", "小时", "分钟", "秒").setLineSpacingMultiplier(1.2f).isCenterLabel(false).setDividerColor(getContext().getResources().getColor(R.color.line)).isDialog(true).build();
        timePickerView.show();


    }

    /**
     * On API 23 and up, a missing overlay permission shows a toast and opens the system overlay
     * settings through startActivityForResult; the service is then not started. This branch casts
     * the context, so it must be an Activity.
     */
    public void startFloatingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
            Activity activity = (Activity) getContext();
            ToastUtils.showToast("请打开悬浮窗权限开关");

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            activity.startActivityForResult(intent, 0);
            return;
        }

        // Does not start the service again while Constants.isStart is set.
        if (!Constants.isStart) {
            getContext().startService(new Intent(getContext(), TimeCountService.class));
        }

    }
}
