/*
 * Shows a chef's availability for a chosen week as a list of day rows with time slots, and lets
 * the user change and save it. On start it asks the view model for the week list, labels the
 * picker with the first week and loads that week's rows into a list that the RecyclerView adapter
 * displays. Picking another week from the popup reloads that list, and loadingWeekId makes sure
 * rows for a week other than the last one requested are dropped. The two bulk buttons change slot
 * states in place, and save turns the same list into a ChefScheduleSaveJson for upload; a help
 * button fetches and shows an explanation text.
 */
package com.example.kitchen.cheforder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.WeekListBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonPopWindow;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ChefSchedulePop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop_Kitchen_ShuoMing;
import com.example.kitchen.R;
import com.example.kitchen.adapter.ScheduleAdapter;
import com.example.kitchen.bean.ChefScheduleListBean;
import com.example.kitchen.bean.ChefSchedulingExplBean;
import com.example.kitchen.json.ChefScheduleSaveJson;
import com.example.kitchen.vm.KitchenVm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChefScheduleActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private Calendar instance;
    private TextView tv_time_start;
    private TextView tv_time_end;
    private View view;

    private SimpleDateFormat time;
    private TextView tv_lefty;
    private ImageView iv;
    /**
     * Set when "all busy" was last applied; it blocks repeat presses of that button until "all
     * free" or a new week load clears it.
     */
    private Boolean isQuanYouKong = false;
    /**
     * Set when "all free" was last applied; it blocks repeat presses of that button until "all
     * busy" or a new week load clears it.
     */
    private Boolean isQuanKongXing = false;
    private ScheduleAdapter scheduleAdapter;
    private ImageView iv_meikong;
    /**
     * Handed to scheduleAdapter in initRv and never reassigned after that; loads and bulk actions
     * clear, refill or edit this same instance.
     */
    private ArrayList<ChefScheduleListBean> chefScheduleListBeans;
    /**
     * Built on the first week-picker click and reused afterwards, so it keeps the week list it was
     * created with.
     */
    private ChefSchedulePop pop;

    private List<WeekListBean> weekListBeans;
    /**
     * Id of the week most recently passed to initData; schedule replies for any other id are
     * ignored.
     */
    private String loadingWeekId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chef_schedule;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);
        view = findViewById(R.id.view);

        /** 0 返回 */
        tv_lefty = findViewById(R.id.tv_lefty);
        tv_lefty.setOnClickListener(this);

        /** 1 选择周 */
        tv_time_start = findViewById(R.id.tv_time_start);
        tv_time_start.setOnClickListener(this);

        /** 2 全部有空 */
        TextView tv_youkong = findViewById(R.id.tv_youkong);
        iv = findViewById(R.id.iv);
        tv_youkong.setOnClickListener(this);
        iv.setOnClickListener(this);

        /** 3 全部忙碌 */
        TextView tv_meikong = findViewById(R.id.tv_meikong);
        iv_meikong = findViewById(R.id.iv_meikong);
        tv_meikong.setOnClickListener(this);
        iv_meikong.setOnClickListener(this);

        /** 0A 说明 */
        TextView tv_righty2 = findViewById(R.id.tv_righty2);
        tv_righty2.setOnClickListener(this);

        /** 0B 保存 */
        TextView tv_righty = findViewById(R.id.tv_righty);
        tv_righty.setOnClickListener(this);

        //1.加载周列表
        weekList();

        /** 星期 日期 时间 */
        initRv();
    }

    private void weekList() {
        mViewModel.weekList()
                .observe(this, new Observer<List<WeekListBean>>() {
                    @Override
                    public void onChanged(List<WeekListBean> weekListBeans) {
                        // Kept for the week-picker popup, which is built from this list on its
                        // first click.
                        ChefScheduleActivity.this.weekListBeans = weekListBeans;
                        // The first week becomes the default: its name labels the picker and its
                        // id drives the first schedule load.
                        tv_time_start.setText(ChefScheduleActivity.this.weekListBeans.get(0).getName());

                        initData(ChefScheduleActivity.this.weekListBeans.get(0).getId());
                    }
                });
    }

    private void initData(final String id) {
        // Recorded before the request so that the reply callback can tell whether it is still the
        // wanted week.
        loadingWeekId = id;
        mViewModel.chefScheduleList(id)
                .observe(this, new Observer<List<ChefScheduleListBean>>() {
                    @Override
                    public void onChanged(@Nullable List<ChefScheduleListBean> chefScheduleListBeans) {
                        // If week A is requested and then week B before A's reply arrives,
                        // loadingWeekId is already B, so A's late rows are dropped instead of
                        // overwriting B's.
                        if (!TextUtils.equals(id, loadingWeekId)) {
                            return;
                        }
                        // Cleared when the response arrives so that switching weeks replaces the
                        // rows instead of appending to them.
                        ChefScheduleActivity.this.chefScheduleListBeans.clear();
                        // A fresh load resets both bulk buttons to their unselected look and
                        // re-enables both of them.
                        isQuanKongXing = false;
                        isQuanYouKong = false;
                        iv.setBackground(getDrawable(R.drawable.disable));
                        iv_meikong.setBackground(getDrawable(R.drawable.disable));
                        ChefScheduleActivity.this.chefScheduleListBeans.addAll(chefScheduleListBeans);
                        scheduleAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 星期 日期 时间
     */
    private void initRv() {
        time = new SimpleDateFormat("MM月dd日");
        /** 主内容 */
        RecyclerView rv = findViewById(R.id.rv);

        /** 实体 */
        chefScheduleListBeans = new ArrayList<>();

        /** 适配器 */
        scheduleAdapter = new ScheduleAdapter(R.layout.adapter_schedule, chefScheduleListBeans);
        // initData's callback clears, fills and notifies this list and adapter, so both must exist
        // before any schedule reply is handled.
        rv.setAdapter(scheduleAdapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; the text and the icon of each bulk button share one branch.
        int id = v.getId();

        /** 0 返回 */
        if (id == R.id.tv_lefty) {
            finish();

        /** 1 选择周 */
        } else if (id == R.id.tv_time_start) {
            // Created lazily once; later clicks only show the same popup again.
            if (pop == null) {
                pop = new ChefSchedulePop(ChefScheduleActivity.this, weekListBeans);
                pop.setIClickListener(
                        new ChefSchedulePop.ClickListener() {
                            @Override
                            public void onClickListener(WeekListBean weekListBean) {
                                tv_time_start.setText(weekListBean.getName());
                                // Relabels the picker and reloads rows for the chosen week; the
                                // guard in initData drops any reply for an earlier choice.
                                initData(weekListBean.getId());
                            }
                        });
            }
            pop.showDialog(v);

        /** 2 全部有空 */
        } else if (id == R.id.tv_youkong || id == R.id.iv) {
            // Does nothing while "all free" is already active; choosing "all busy" or loading a
            // week clears this flag and re-enables it.
            if (!isQuanKongXing) {
                // Only slots in state 0 become 1 and any other value is kept, so a row with states
                // 0, 1, 2 becomes 1, 1, 2. The change is made on the displayed beans and reaches
                // the server only through save.
                for (int i = 0; i < chefScheduleListBeans.size(); i++) {
                    for (int i1 = 0; i1 < chefScheduleListBeans.get(i).getKmsChefScheduleList().size(); i1++) {
                        if (chefScheduleListBeans.get(i).getKmsChefScheduleList().get(i1).getState() == 0) {
                            chefScheduleListBeans.get(i).getKmsChefScheduleList().get(i1).setState(1);
                        }
                    }
                }
                // Marks this button selected and the opposite one unselected, matching the flags
                // set below.
                iv.setBackground(getDrawable(R.drawable.selected));
                iv_meikong.setBackground(getDrawable(R.drawable.disable));
                scheduleAdapter.notifyDataSetChanged();
                isQuanKongXing = true;
                isQuanYouKong = false;
            }

        /** 3 全部忙碌 */
        } else if (id == R.id.tv_meikong || id == R.id.iv_meikong) {
            // Does nothing while "all busy" is already active; choosing "all free" or loading a
            // week clears this flag and re-enables it.
            if (!isQuanYouKong) {
                // Only slots in state 1 become 0 and any other value is kept, so a row with states
                // 1, 0, 2 becomes 0, 0, 2.
                for (int i = 0; i < chefScheduleListBeans.size(); i++) {
                    for (int i1 = 0; i1 < chefScheduleListBeans.get(i).getKmsChefScheduleList().size(); i1++) {
                        if (chefScheduleListBeans.get(i).getKmsChefScheduleList().get(i1).getState() == 1) {
                            chefScheduleListBeans.get(i).getKmsChefScheduleList().get(i1).setState(0);
                        }
                    }
                }
                iv.setBackground(getDrawable(R.drawable.disable));
                iv_meikong.setBackground(getDrawable(R.drawable.selected));
                scheduleAdapter.notifyDataSetChanged();
                isQuanKongXing = false;
                isQuanYouKong = true;
            }

        /** 0B 保存 */
        } else if (id == R.id.tv_righty) {
            // Sends whatever states are currently in the list, including edits from the bulk
            // buttons.
            chefScheduleSave();

        /** 0A 说明 */
        } else if (id == R.id.tv_righty2) {
            chef_scheduling_expl();
        }
    }

    private void chef_scheduling_expl() {
        // The explanation is fetched again on each press, and each reply builds a new popup with
        // its desc as the title.
        mViewModel.chef_scheduling_expl()
                .observe(this, new Observer<ChefSchedulingExplBean>() {
                    @Override
                    public void onChanged(ChefSchedulingExplBean chefSchedulingExplBean) {
                        new MsgCenterPop_Kitchen_ShuoMing(ChefScheduleActivity.this)
                                .setTitle(chefSchedulingExplBean.getDesc())
                                .setClickListener(new MsgCenterPop_Kitchen_ShuoMing.IPopClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Both buttons only close the popup through
                                        // CommonPopWindow's static dismiss.
                                        CommonPopWindow.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                        CommonPopWindow.dismiss();
                                    }
                                }).showDialog();
                    }
                });
    }

    private void chefScheduleSave() {

        // Builds one entry per schedule row, holding the row's scheduleDate and a copy of each
        // slot's state and timeSlot in the same order; two rows of three slots give two entries
        // and six slot beans.
        ArrayList<ChefScheduleSaveJson.KmsChefScheduleDtoListBean> chefScheduleSaveJsons = new ArrayList<>();
        for (int i = 0; i < chefScheduleListBeans.size(); i++) {
            // A new slot list per row keeps each day's slots separate in the request.
            ArrayList<ChefScheduleSaveJson.KmsChefScheduleDtoListBean.KmsChefScheduleListBean> kmsChefScheduleListBeans = new ArrayList<>();
            for (int j = 0; j < chefScheduleListBeans.get(i).getKmsChefScheduleList().size(); j++) {
                ChefScheduleSaveJson.KmsChefScheduleDtoListBean.KmsChefScheduleListBean bean =
                        new ChefScheduleSaveJson.KmsChefScheduleDtoListBean.KmsChefScheduleListBean();
                bean.setState(chefScheduleListBeans.get(i).getKmsChefScheduleList().get(j).getState());
                bean.setTimeSlot(chefScheduleListBeans.get(i).getKmsChefScheduleList().get(j).getTimeSlot());
                kmsChefScheduleListBeans.add(bean);
            }

            chefScheduleSaveJsons.add(new ChefScheduleSaveJson.KmsChefScheduleDtoListBean(
                    chefScheduleListBeans.get(i).getScheduleDate(),
                    kmsChefScheduleListBeans
            ));
        }
        // Wraps all day entries into the single request body passed to the view model.
        ChefScheduleSaveJson s = new ChefScheduleSaveJson(chefScheduleSaveJsons);
        Logger.d("chefScheduleSaveJsons = %s", chefScheduleSaveJsons);
        mViewModel.chefScheduleSave(s)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse o) {
                        // Only a 200 code shows the server message; any other response is passed
                        // over with no feedback here.
                        if (o.code == 200)
                            ToastUtils.showToast(o.message);
                    }
                });
    }

}
