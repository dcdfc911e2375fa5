/*
 * Binds one preparation-step row of a recipe. The first row carries a step counter, and every row
 * shows its description and a picture. When the description contains "分钟", the text is split into
 * single-character views around that marker, and the marker becomes a clickable red time chip.
 * Tapping the chip cancels every timer in the shared Constants.timers list, stops the count
 * service if Constants.isStart is set, and opens an hour/minute/second picker. A confirmed
 * non-zero time is stored in Constants.timeDistance and passed to TimeService. It is then shown in
 * a countdown popup, whose show callback starts the floating service through startFloatingService.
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

public class NewReadyAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean, BaseViewHolder> {
    /**
     * Step number shown only on the first row, before the slash.
     */
    private String sort;
    /**
     * Total step count, shown after a slash on the first row, so "3" and "5" read as "3" "/5".
     */
    private String sortCount;
    /**
     * Held in a field because the button listeners in the custom layout run after build() returns
     * and must reach the finished picker to call returnData and dismiss.
     */
    private TimePickerView timePickerView;
    private WarpLinearLayout layoutContent;



    public NewReadyAdapter(int layoutResId, List<RecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean> data, String s, String sCount) {
        super(layoutResId, data);
        this.sort = s;
        this.sortCount = sCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean item) {
        // Rows are recycled, so ll_text is shown again and both counter texts are cleared first;
        // otherwise a reused row would keep the previous row's step number or hidden state.
        helper.setGone(R.id.ll_text, false);
        helper.setText(R.id.buzhou_tv1, "");
        helper.setText(R.id.buzhou_tv, "");
        // Only position 0 shows the counter. Later rows hide ll_text when the description is null
        // or blank after trimming.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.buzhou_tv1, sort + "");
            helper.setText(R.id.buzhou_tv, "/" + sortCount);
        } else if (item.getDesc() == null || "".equals(item.getDesc().trim())) {
            helper.setGone(R.id.ll_text, true);
        }

        String text = item.getDesc();
        // removeAllViews is needed because convert runs again on recycled rows and would otherwise
        // append a second copy of the text.
        layoutContent = helper.getView(R.id.layoutContent);
        layoutContent.setGrivate(1);
        layoutContent.removeAllViews();
        // This test does not trim, so a whitespace-only description still makes the container
        // visible and is drawn as one plain text view.
        if (text == null || "".equals(text)) {
            layoutContent.setVisibility(View.GONE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            // Only the first "分钟" is handled. For "ab分钟cd", "a" and "b" become black views, "分钟"
            // becomes the red chip, and "c" and "d" become black views. Any later "分钟" is drawn as
            // ordinary characters.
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
                // The marker is two characters long, so index + 2 is the first character after it.
                // When the text ends with the marker, text3 is "" and no trailing views are added.
                String text2 = text.substring(index, index + 2);

                textView.setText(text2);
                Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.timeicon);
                // setCompoundDrawables draws nothing without bounds, so the icon is fixed at 70x70
                // pixels and placed to the right of the marker.
                drawable2.setBounds(0, 0, 70, 70);
                textView.setCompoundDrawables(null, null, drawable2, null);
                textView.setCompoundDrawablePadding(5);
                // Each tap builds and shows a fresh picker.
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
     * Cancels all shared timers and stops the count service before the picker opens. The new
     * duration is committed only when the start button is pressed.
     */
    private void initTime() {
        for (int i = 0; i < Constants.timers.size(); i++) {
            Constants.timers.get(i).cancel();
        }



        if (Constants.isStart) {
            Intent intent = new Intent(getContext().getApplicationContext(), TimeCountService.class);
            getContext().stopService(intent);
        }


        // The time fields are zeroed so the wheels open at 00:00:00. setType hides the year, month
        // and day columns, so the date part is never shown.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, 4, 19, 0, 0, 0);
        timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.dateToString(date, "HH:mm:ss");
                // A zero duration is rejected with a toast. Because the old timers were already
                // cancelled, none is left running.
                if (time.equals("00:00:00")) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }

                String strings[] = time.split(":");
                // Converts the picked time to milliseconds. For example, "01:30:15" gives 3600000
                // + 1800000 + 15000 = 5415000. Long.parseLong keeps the arithmetic in long.
                long timer = Long.parseLong(strings[0]) * 60 * 60 * 1000 + Long.parseLong(strings[1]) * 60 * 1000 + Long.parseLong(strings[2]) * 1000;
                Constants.timeDistance = timer;

                TimeService.startTime(timer);

                // The popup's show callback is the only path here that starts the floating
                // service.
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
                // returnData delivers the current wheel values to onTimeSelect before the dialog
                // closes. The cancel button only dismisses, so no new timer is set.
                timePickerView.returnData();
                timePickerView.dismiss();
            });
            btncancel.setOnClickListener(v12 -> timePickerView.dismiss());
        }).setContentTextSize(14).setType(new boolean[]{false, false, false, true, true, true}).setLabel("年", "月", "日", "小时", "分钟", "秒").setLineSpacingMultiplier(1.2f).isCenterLabel(false).setDividerColor(getContext().getResources().getColor(R.color.line)).isDialog(true).build();
        timePickerView.show();


    }

    /**
     * From API 23 on, drawing over other apps needs the overlay permission. Without it, a toast is
     * shown and the system overlay settings screen is opened, and the service is not started. The
     * adapter's context must be an Activity for the cast in that branch.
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

        // A service already flagged as running by Constants.isStart is not started again.
        if (!Constants.isStart) {
            getContext().startService(new Intent(getContext(), TimeCountService.class));
        }

    }
}
