/*
 * Step-by-step cooking screen that shows a recipe's steps, the details of the checked step, and
 * that step's picture as background. The user switches steps by tapping or through an RxBus event,
 * and both paths apply the same update: uncheck all, check one, then reload subList, the step
 * label and the background. A toolbar button opens a count-down picker; the chosen duration is
 * stored in shared Constants and shown in CountTimePop, which can start TimeCountService once
 * overlay permission is granted. Other buttons open the full step list, the attach popup, or
 * SendWorksActivity for the current recipe.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.TimeCountService;
import com.fenvitec.dwxc.commonlibrary.adapter.MenuStepAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusStepBean;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CountTimePop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.menushare.Constants;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.MenuStepSubAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 简单工序
 */
public class SingleStepActivity extends BaseMVVMActivity  implements View.OnClickListener{

    /**
     * Intent extra key under which start and onBindView pass the whole step list.
     */
    public final static String STEP="step";
    private MenuStepAdapter stepAdapter;
    /**
     * Step list received from the intent; the isCheck flag on its items marks the step being shown
     * and is the only selection state.
     */
    private List<MenuDetailBean.VideoStepListBean> stepListBeans;
    /**
     * Details of the selected step, shared with subAdapter, so they are cleared and refilled in
     * place rather than replaced.
     */
    private List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> subList=new ArrayList<>();
    private MenuStepSubAdapter subAdapter;
    private ImageView bgIv,back_iv,time_iv,more_iv ;
    private TextView step_num_tv;
    private RecyclerView step_detail_rv,stepRv;
    private LinearLayout all_step_ll,works_ll;
    /**
     * Kept as a field so the custom layout's buttons can call returnData and dismiss on the built
     * picker.
     */
    private TimePickerView timePickerView;
    private String bgUrl ;
    /**
     * RxBus subscription, disposed in onDestroy.
     */
    private Disposable mSubscribe;

    public static void start(Context context, List<MenuDetailBean.VideoStepListBean> stepListBeans){
        Intent intent=new Intent(context,SingleStepActivity.class);
        // The list is passed as Serializable, so the concrete list and its items must be
        // serializable.
        intent.putExtra(STEP, (Serializable) stepListBeans);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return  R.layout.activity_single_step;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        bgIv=findViewById(R.id.bg_iv);
        back_iv=findViewById(R.id.back_iv);
        time_iv=findViewById(R.id.time_iv);
        more_iv=findViewById(R.id.more_iv);
        step_num_tv=findViewById(R.id.step_num_tv);
        step_detail_rv=findViewById(R.id.step_detail_rv);
        all_step_ll=findViewById(R.id.all_step_ll);
        works_ll=findViewById(R.id.works_ll);
        stepRv=findViewById(R.id.step_rv);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The extra must be present, since the list is used below without a null check.
        stepListBeans= (List<MenuDetailBean.VideoStepListBean>) getIntent().getExtras().get(STEP);
        stepAdapter=new MenuStepAdapter(stepListBeans,1);
        stepRv.setAdapter(stepAdapter);
        // Every checked step is applied in list order: its details are appended, and the
        // background and label are overwritten; with one checked step at index 2, the label reads
        // "步骤:3".
        for (int i = 0; i < stepListBeans.size(); i++) {
            if (stepListBeans.get(i).isCheck()){
                bgUrl =stepListBeans.get(i).getPic();
                subList.addAll(stepListBeans.get(i).getStepDetailList());
                step_num_tv.setText("步骤:"+(i+1));
            }

        }
        // No background is loaded when no step is checked or its pic is null.
        if (bgUrl !=null){
            GlideUtil.setGrid(this, bgUrl,bgIv);
        }
        subAdapter=new MenuStepSubAdapter(subList);
        step_detail_rv.setAdapter(subAdapter);

        listener();

       // External step changes arrive as RxBusStepBean; the index must lie within stepListBeans,
       // and the handler repeats the tap handling in listener.
       mSubscribe = RxBus.get().toObservable(RxBusStepBean.class)
                .subscribe(rxBusStepBean -> {
                    int postion= rxBusStepBean.getIndex();
                    for (int i = 0; i <stepListBeans.size() ; i++) {
                        stepListBeans.get(i).setCheck(false);
                    }
                    stepListBeans.get(postion).setCheck(true);
                    stepAdapter.notifyDataSetChanged();
                    subList.clear();
                    subList.addAll(stepListBeans.get(postion).getStepDetailList());
                    subAdapter.notifyDataSetChanged();
                    // Labels are one-based: index 0 shows "步骤:1".
                    step_num_tv.setText("步骤:"+(postion+1));
                    bgUrl =stepListBeans.get(postion).getPic();
                    if (bgUrl !=null){
                        GlideUtil.setGrid(this, bgUrl,bgIv);
                    }
                });

    }

    private void listener() {
        back_iv.setOnClickListener(this::onClick);
        time_iv.setOnClickListener(this::onClick);
        more_iv.setOnClickListener(this::onClick);
        all_step_ll.setOnClickListener(this::onClick);
        works_ll.setOnClickListener(this::onClick);
        // Every isCheck flag is reset first, so exactly one item is checked before the adapters
        // are refreshed.
        stepAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i <stepListBeans.size() ; i++) {
                stepListBeans.get(i).setCheck(false);
            }
            stepListBeans.get(position).setCheck(true);
            stepAdapter.notifyDataSetChanged();
            subList.clear();
            subList.addAll(stepListBeans.get(position).getStepDetailList());
            subAdapter.notifyDataSetChanged();
            step_num_tv.setText("步骤:"+(position+1));
            bgUrl =stepListBeans.get(position).getPic();
            if (bgUrl !=null){
                GlideUtil.setGrid(this, bgUrl,bgIv);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription stops RxBus events from reaching this destroyed screen.
        super.onDestroy();
        if (mSubscribe != null){
            mSubscribe.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.time_iv) {
            initTime();
        } else if (id == R.id.more_iv) {
            MenuAttachPop attachPop=new MenuAttachPop(SingleStepActivity.this);
            attachPop.showDialog(more_iv);
        } else if (id == R.id.all_step_ll) {
            // The full list, with its current isCheck state, is handed to AllStepActivity.
            AllStepActivity.start(SingleStepActivity.this,stepListBeans);
        } else if (id == R.id.works_ll) {
            // The recipe id comes from the shared Constants.detailBean, which must already be set
            // when this button is tapped.
            SendWorksActivity.start(SingleStepActivity.this, Constants.detailBean.getId());
        }
    }

    /**
     * Before a new count-down is chosen, every timer in the shared Constants.timers is cancelled,
     * and TimeCountService is stopped when the shared isStart flag says it was started.
     */
    private void initTime() {
        //取消所有的计时
        for (int i = 0; i < com.fenvitec.dwxc.commonlibrary.Constants.timers.size(); i++) {
            com.fenvitec.dwxc.commonlibrary.Constants.timers.get(i).cancel();
        }//说明有计时器运用
        if(com.fenvitec.dwxc.commonlibrary.Constants.isStart){
            Intent intent = new Intent(getApplicationContext(), TimeCountService.class);
            stopService(intent);
        }
        // The initial picker value has time 00:00:00, and setType below shows only the hour,
        // minute and second columns, so the date part is not used.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020,4,19,0,0,0);

        timePickerView = new TimePickerBuilder(SingleStepActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.dateToString(date,"HH:mm:ss");
                // A zero duration is rejected with a toast, and nothing else happens.
                if(time.equals("00:00:00")){
                    ToastUtils.showToast("请选择时间");
                    return;
                }
                String[] timess=time.split(":");
                // Converts to milliseconds; for example, "01:02:03" gives 3600000 + 120000 + 3000
                // = 3723000.
                long timeDistance= (Long.parseLong(timess[0])*60*60*1000)+(Long.parseLong(timess[1])*60*1000)+
                        (Long.parseLong(timess[2])*1000) ;
                // The duration is written to the shared Constants field and also passed to
                // CountTimePop, whose show callback starts the floating service.
                com.fenvitec.dwxc.commonlibrary.Constants.timeDistance =timeDistance;
                new CountTimePop(SingleStepActivity.this).setTime(timeDistance).setShowWindowListener(new CountTimePop.Windowlistener() {
                    @Override
                    public void show() {
                        startFloatingService();
                    }
                }).showDialog();
            }
        })
                .setDate(startDate)
                .setLayoutRes(R.layout.picker_view_time_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        Button   but = (Button) v.findViewById(R.id.start_btn);
                        Button   buts = (Button) v.findViewById(R.id.cancle_btn);
                        // The start button pushes the selected value to onTimeSelect through
                        // returnData before closing; cancel only closes, so no duration is stored.
                        but.setOnClickListener(view -> {
                            timePickerView.returnData();
                            timePickerView.dismiss();
                        });
                        buts.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(14)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年", "月", "日", "小时", "分钟", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line))
                .isDialog(true)
                .build();
        timePickerView.show();
    }

    public  void startFloatingService() {
        // Overlay permission is checked only on Android M and later; without it, the system
        // settings page for this package opens with request code 0, which onActivityResult
        // handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            ToastUtils.showToast("请打开悬浮窗权限开关");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 0);
        } else {
            // The isStart flag keeps a second TimeCountService from being started.
            if (!com.fenvitec.dwxc.commonlibrary.Constants.isStart) {
                startService(new Intent(this, TimeCountService.class));
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches startFloatingService; the permission is checked again because the
        // settings screen's result code is not used.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                // The service is started here on success, because startFloatingService is not
                // called again after returning from settings.
                if (!com.fenvitec.dwxc.commonlibrary.Constants.isStart) {
                    //开启服务

                    startService(new Intent(this, TimeCountService.class));
                }
            }
        }
    }


}
