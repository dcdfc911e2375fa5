/*
 * Lets the user pick a delivery date and a time slot for an installment order, then submits them.
 * onBindView reads the order id, and initData asks the view model for the allowed date range and
 * time slots. The start and end dates are cut to their year, month and day parts, and the slots
 * are appended to timeSlotList. Tapping the date row opens a date picker bounded by that range;
 * tapping the time row opens a bottom sheet listing the slots; each writes its choice into a
 * label. The confirm button reads both labels back, builds the update request and closes the page
 * when the server answers with code 200.
 */
package com.fenvitec.dwxc.mine.fragment.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.ShiJianAdapter;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.PickerViewHelper;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.NewDeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.UpdateInstallmentDeliveryTimeBean;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//分期配送时间设置页面
public class QiSetActivity extends BaseMVVMActivity<MineVM> {

    /**
     * These labels show the chosen date and time, and ok() reads their text back as the values to
     * submit.
     */
    private TextView tv_riqi,tv_shijian;
    private  BasePopupView shijianPopupView;
    /**
     * This is the index of the selected time slot, and it starts at the first slot.
     */
    private int isSelectPoision = 0;
    private long myOrderId;
    /**
     * These hold the year, month and day strings of the allowed start and end dates; each stays
     * null until initData receives a start or end time.
     */
    private String[] split_startTime;
    private String[] split_endTime;
    private List<String> timeSlotList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qi_set;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        findViewById(R.id.image_back).setOnClickListener(view ->
        {
            finish();
        });

        riqi();
        shijian();
        ok();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The order id is read as an int extra and widened to long; a missing extra gives 0.
        myOrderId = getIntent().getIntExtra("OrderId", 0);

        initData();
    }

    private void initData() {
        mViewModel.newDeliveryQuery(myOrderId).observe(this, new androidx.lifecycle.Observer<NewDeliveryQueryBean>() {
            @Override
            public void onChanged(NewDeliveryQueryBean newDeliveryQueryBean) {


                if(newDeliveryQueryBean!=null){

                    String startTime = newDeliveryQueryBean.getStartTime();
                    if(startTime!=null) {
                        // Only the part before the first space is kept, then split on hyphens, so
                        // a value in yyyy-MM-dd HH:mm:ss form gives three strings: year, month and
                        // day.
                        String[] split_startTime_1 = startTime.split(" ");
                        if (split_startTime_1 != null) {
                            split_startTime = split_startTime_1[0].split("-");
                        }
                    }

                    String endTime = newDeliveryQueryBean.getEndTime();

                    if(endTime!=null) {
                        String[] split_endTime_1 = endTime.split(" ");
                        if (split_endTime_1 != null) {
                            split_endTime = split_endTime_1[0].split("-");
                        }
                    }

                    // Slots are appended to the list that shijian() created, so initView must have
                    // run before this result arrives; a repeated emission adds the same slots
                    // again.
                    timeSlotList.addAll(newDeliveryQueryBean.getTimeSlotList());

                }

            }
        });
    }

    //确定按钮
    private void ok(){
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // While a label still shows the placeholder text, no request is sent and a toast
                // names the missing choice.
                if ("请选择".equals(tv_riqi.getText().toString())){
                    ToastUtils.showToast("请选择日期");
                    return;
                }


                if ("请选择".equals(tv_shijian.getText().toString())){
                    ToastUtils.showToast("请选择时间");
                    return;
                }

                UpdateInstallmentDeliveryTimeBean installmentDeliveryTimeBean = new UpdateInstallmentDeliveryTimeBean();

                installmentDeliveryTimeBean.setId(myOrderId);

                // The chosen date gets a midnight time part, so the plan time reads as yyyy-MM-dd
                // 00:00:00; the slot text is sent unchanged as the pickup time.
                installmentDeliveryTimeBean.setPlanDeliveryTime(tv_riqi.getText().toString()+" 00:00:00");

                installmentDeliveryTimeBean.setPickupTime(tv_shijian.getText().toString());

                mViewModel.updateInstallmentDeliveryTime(installmentDeliveryTimeBean).observe(QiSetActivity.this, new androidx.lifecycle.Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {

                        // Code 200 closes the page; any other code is shown in a toast as a bare
                        // number.
                        if (baseResponse.code == 200) {
                            finish();
                        } else {
                            ToastUtils.showToast(baseResponse.code + "");
                        }

                    }
                });

            }
        });
    }

    //日期选择
    private void riqi(){
        tv_riqi = findViewById(R.id.tv_riqi);
        findViewById(R.id.rl_riqi).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // 日期范围尚未加载时不弹出选择器
                if (split_startTime == null || split_endTime == null) {
                    return;
                }

                // Calendar fields not set here, such as the time of day, keep the values of the
                // current moment.
                Calendar startData = Calendar.getInstance();

                if (split_startTime[0] != null) {
                    startData.set(Calendar.YEAR, Integer.valueOf(split_startTime[0]));
                }

                if (split_startTime[1] != null) {
                    // The month string counts from one, while Calendar.MONTH counts from zero, so
                    // a month of 05 becomes 4.
                    startData.set(Calendar.MONTH, Integer.valueOf(split_startTime[1]) - 1);
                }

                if (split_startTime[2] != null) {
                    startData.set(Calendar.DAY_OF_MONTH, Integer.valueOf(split_startTime[2]));
                }



                Calendar endData = Calendar.getInstance();

                if (split_endTime[0] != null) {
                    endData.set(Calendar.YEAR, Integer.valueOf(split_endTime[0]));
                }

                if (split_endTime[1] != null) {
                    endData.set(Calendar.MONTH, Integer.valueOf(split_endTime[1]) - 1);
                }

                if (split_endTime[2] != null) {
                    endData.set(Calendar.DAY_OF_MONTH, Integer.valueOf(split_endTime[2]));
                }

                // The picker is limited to the start and end calendars. The picked date is written
                // into tv_riqi as yyyy-MM-dd, the form that ok() later extends with a time.
                PickerViewHelper.showTimePicker(QiSetActivity.this, startData, endData, (date, view) -> {

                    String time = DateUtils.dateToString(date, "yyyy-MM-dd");

                    tv_riqi.setText(time);

                });
            }
        });
    }

    //时间
    private void shijian(){
        // The slot list is created here, before any query result, and this same object is later
        // passed to the time-slot adapter.
        timeSlotList = new ArrayList<>();
        tv_shijian = findViewById(R.id.tv_shijian);
        findViewById(R.id.rl_shijian).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                shijianshow();
            }
        });
    }

    /**
     * The popup is built once and then reused, so its adapter and selection persist between
     * openings; the close icon only dismisses it and leaves tv_shijian unchanged.
     */
    private void shijianshow(){
        //动态加载布局
        if (shijianPopupView == null) {
            shijianPopupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(true)
                    .asCustom(new BottomPopupView(this) {
                        @Override
                        protected int getImplLayoutId() {
                            return com.fenvitec.dwxc.commonlibrary.R.layout.popup_delivery_shijian;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            ImageView imgClose = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img_close);
                            imgClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                }
                            });

                            RecyclerView recyclerView = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rv_shijia);
                            ShiJianAdapter shiJianAdapter = new ShiJianAdapter(timeSlotList);
                            // The adapter starts with the last recorded selection, which is 0 on
                            // the first opening.
                            shiJianAdapter.setIsSelectPoision(isSelectPoision);
                            shiJianAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Tapping an item only moves the highlight; the label changes
                                    // only when the confirm button is pressed.
                                    isSelectPoision = position;

                                    shiJianAdapter.setIsSelectPoision(position);

                                    shiJianAdapter.notifyDataSetChanged();
                                }
                            });

                            recyclerView.setAdapter(shiJianAdapter);


                            Button sure_btn = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.sure_btn);
                            sure_btn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                    // The index is checked against the list size, so with an empty
                                    // list, where index 0 is not below size 0, the label is left
                                    // unchanged.
                                    if (shiJianAdapter.getIsSelectPoision() < timeSlotList.size()) {
                                        tv_shijian.setText(timeSlotList.get(shiJianAdapter.getIsSelectPoision()));
                                    }
                                }
                            });

                        }
                    });


        }

        shijianPopupView.show();
    }
}
