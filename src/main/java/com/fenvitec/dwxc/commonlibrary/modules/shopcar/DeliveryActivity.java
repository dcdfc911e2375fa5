/*
 * Lets the user set up a recurring delivery plan for an installment purchase and returns the
 * choices to the calling screen. Each control (plan list, phase count, per-phase quantity,
 * delivery date, time slot) writes into shared fields or counter texts. Each change that affects
 * the plan calls getInstallmentBuyOrderPlan, which builds a request from that state and refreshes
 * the plan list, counter bounds, date text and total price from the view model's reply. Earlier
 * selections arrive as intent extras and are restored in onBindView before the first request; this
 * needs the views that initView looks up. The confirm button requires a date and a time, then
 * returns everything with result code 2.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.DingqigoujihuaAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.ShiJianAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetInstallmentBuyOrderPlanJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InstallmentBuyOrderPlanBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.PickerViewHelper;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//送货周期
public class DeliveryActivity extends BaseMVVMActivity<WriteOrderVM> {
    /**
     * Backing list handed to the plan adapter's constructor; the reply handler refills it in place
     * instead of replacing it, so the adapter keeps reading the same list object.
     */
    private List<InstallmentBuyOrderPlanBean.PlanNumListBean> planNumList;
    private ImageView iv_reduce_qishu, iv_add_qishu;
    private ImageView iv_reduce_shuliang, iv_add_shuliang;
    private TextView tv_count_rim_qishu, tv_count_rim_shuliang;
    private int minPhaseNum;  //期数最小值
    private int maxPhaseNum;  //期数最大值
    private int minOrderNum;  //数量最小值
    private DingqigoujihuaAdapter dingqigoujihuaAdapter;
    /**
     * Months with per-day check flags, as returned by RiQiActivity; used as the date selection
     * when planType is 1 and handed back to that screen so earlier checks are shown again.
     */
    private ArrayList<RiqiBean> riqiBeans;
    /**
     * Date strings sent in the request as the selected dates. For planType 2 it holds the single
     * date picked in the date picker; for planType 1 it is rebuilt from the checked days in
     * riqiBeans.
     */
    private ArrayList<String> riqiBeanList;
    private int planType;  //固定日期 planType 为1  销售员指定 planType 为2
    private TextView tv_riqi;
    private BasePopupView shijianPopupView;
    TextView tv_shijian;
    private TextView tv_total_price;
    /**
     * Taken from each reply; it shifts the first selectable day of the planType 2 picker and is
     * passed to RiQiActivity.
     */
    private int deliveryTimeWait;
    private String skuCode;
    private String orderDeliveryType;
    private String offlineId;
    private int activityId;
    /**
     * The chosen plan's number kept as text (an int plus ""), and parsed back with Integer.valueOf
     * for the adapter. It stays null until the caller supplies one, a plan is tapped, or the first
     * reply defaults it.
     */
    private String planNum;
    /**
     * Time slot strings shown in the popup, filled from the time slot reply or restored from the
     * intent; isSelectPoision indexes into it.
     */
    ArrayList<String> timeList;
    /**
     * Index of the confirmed time slot in timeList; it changes only when the popup's confirm
     * button is pressed or a value is restored from the intent.
     */
    int isSelectPoision = 0;
    private String planDesc;
    /**
     * Copied from each reply and returned to the caller on confirm; it is not read back from the
     * intent.
     */
    private int productCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    protected void initView() {
        // Sets a white status bar with dark icons and makes the layout fit the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.tv_lefty).setOnClickListener(view -> {
            finish();
        });

        // These helpers look up the counter, date and time views and attach their listeners.
        // onBindView writes into those views, so it needs them to exist first.
        dingqigou();
        qishu();
        shuliang();
        riqi();
        shijian();

        tv_total_price = findViewById(R.id.tv_total_price);

        // Confirm button: checks that a date and time were chosen, then returns the full selection
        // to the caller.
        findViewById(R.id.tv_ok_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date check follows the plan type: for planType 2 the picked date string must
                // exist, and for any other type the checked-month list must exist. A null list
                // counts as empty, as the restore code in onBindView relies on.
                if (planType == 2 ? ListUtils.isEmpty(riqiBeanList) : ListUtils.isEmpty(riqiBeans)) {
                    ToastUtils.showToast("请选择日期");
                    return;
                }
                // tv_shijian keeps the placeholder text until a slot is confirmed or restored, so
                // matching that text means no time was picked.
                if ("请选择".equals(tv_shijian.getText().toString())) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("planType", planType);
                intent.putExtra("planDesc", planDesc);
                intent.putExtra("planNum", planNum);
                // The phase count and per-phase quantity are returned as the counters' displayed
                // text, not as ints.
                intent.putExtra("PhaseNum", tv_count_rim_qishu.getText().toString());
                intent.putExtra("OrderNum", tv_count_rim_shuliang.getText().toString());
                intent.putExtra("riqiBeans", riqiBeans);
                intent.putExtra("riqiBeanList", riqiBeanList);
                intent.putExtra("timeList", timeList);
                intent.putExtra("isSelectPoision", isSelectPoision);
                intent.putExtra("productCount", productCount);
                // Result code 2 is what the caller receives. The extra keys match the ones
                // onBindView reads back, so reopening this screen with these extras restores the
                // same selection.
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * Reads the order context and any earlier selection from the intent, fills the views, then
     * sends the first plan request so the bounds and price match the restored state.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

        skuCode = getIntent().getStringExtra("skuCode");
        orderDeliveryType = getIntent().getStringExtra("orderDeliveryType");
        offlineId = getIntent().getStringExtra("offlineId");
        activityId = getIntent().getIntExtra("activityId", 0);
        // Only a starting value: each plan reply overwrites planType.
        planType = getIntent().getIntExtra("planType", 0);
        planNum = getIntent().getStringExtra("planNum");
        planDesc = getIntent().getStringExtra("planDesc");

        // A null count leaves the counter empty; the first reply then fills it with the minimum.
        String phaseNum = getIntent().getStringExtra("PhaseNum");
        if (phaseNum != null) {
            tv_count_rim_qishu.setText(phaseNum);
        }
        String orderNum = getIntent().getStringExtra("OrderNum");
        if (orderNum != null) {
            tv_count_rim_shuliang.setText(orderNum);
        }
        // The lists are copied only when non-empty, so a missing or empty extra leaves the field
        // null rather than empty.
        ArrayList<RiqiBean> riqiBean = (ArrayList<RiqiBean>) getIntent().getSerializableExtra("riqiBeans");
        if (!ListUtils.isEmpty(riqiBean)) {
            riqiBeans = new ArrayList<>();
            riqiBeans.addAll(riqiBean);
        }
        ArrayList<String> riqiBeanList = (ArrayList<String>) getIntent().getSerializableExtra("riqiBeanList");
        if (!ListUtils.isEmpty(riqiBeanList)) {
            this.riqiBeanList = new ArrayList<>();
            this.riqiBeanList.addAll(riqiBeanList);
        }

        // The restored slot index is read only when a slot list came in, because it picks the
        // displayed text from that list.
        ArrayList<String> timeList = (ArrayList<String>) getIntent().getSerializableExtra("timeList");

        if (!ListUtils.isEmpty(timeList)) {
            this.timeList = new ArrayList<>();
            this.timeList.addAll(timeList);
            isSelectPoision = getIntent().getIntExtra("isSelectPoision", 0);
            tv_shijian.setText(this.timeList.get(isSelectPoision));
        }


        getInstallmentBuyOrderPlan();
    }


    //分期购 计划产品数量
    private void getInstallmentBuyOrderPlan() {

        // Builds the request from the current shared state. Dates and counts are set only when
        // present, so after a plan tap has cleared them the request carries no dates and no phase
        // count.
        GetInstallmentBuyOrderPlanJson getInstallmentBuyOrderPlanJson = new GetInstallmentBuyOrderPlanJson();
        getInstallmentBuyOrderPlanJson.setActivityId(activityId);
        getInstallmentBuyOrderPlanJson.setSkuCode(skuCode);
        if (!ListUtils.isEmpty(riqiBeanList)) {
            getInstallmentBuyOrderPlanJson.setSelectDateList(riqiBeanList);
        }
        getInstallmentBuyOrderPlanJson.setSelectPlanNum(planNum);
        // An empty phase counter means a plan was just tapped; leaving the phase number unset lets
        // the reply set it back to the minimum.
        if (!tv_count_rim_qishu.getText().toString().equals("")) {
            getInstallmentBuyOrderPlanJson.setPhaseNum(tv_count_rim_qishu.getText().toString());
        }
        if (!tv_count_rim_shuliang.getText().toString().equals("")) {
            getInstallmentBuyOrderPlanJson.setPhaseQuantity(tv_count_rim_shuliang.getText().toString());
        }

        Logger.d("getInstallmentBuyOrderPlanJson = %s", getInstallmentBuyOrderPlanJson.toString());

        // Every call observes a fresh result from the view model; a null reply leaves all views
        // unchanged.
        mViewModel.getInstallmentBuyOrderPlan(getInstallmentBuyOrderPlanJson).observe(this, installmentBuyOrderPlanBean -> {
            if (installmentBuyOrderPlanBean != null) {
                planType = installmentBuyOrderPlanBean.getPlanType();//计划类型（1=固定周期送货；2=销售员指定日期送货）

                //定期购计划
                if (!ListUtils.isEmpty(installmentBuyOrderPlanBean.getPlanNumList())) {
                    // Refills the adapter's own list in place. planNum is defaulted to the first
                    // plan only when nothing was chosen or restored, so a restored plan survives
                    // the first reply.
                    planNumList.clear();
                    planNumList.addAll(installmentBuyOrderPlanBean.getPlanNumList());
                    if (planNum == null) {
                        planNum = installmentBuyOrderPlanBean.getPlanNumList().get(0).getPlanNum() + "";
                        planDesc = installmentBuyOrderPlanBean.getPlanNumList().get(0).getPlanDesc();
                    }
                    // Tells the adapter which plan to mark as selected, parsed from the text
                    // planNum.
                    dingqigoujihuaAdapter.setPlanNum(Integer.valueOf(planNum));

                    dingqigoujihuaAdapter.notifyDataSetChanged();
                }


                //期数
                maxPhaseNum = installmentBuyOrderPlanBean.getMaxPhaseNum();
                // An empty counter (first load or after a plan tap) takes the minimum; the button
                // images are then updated against the new bounds.
                minPhaseNum = installmentBuyOrderPlanBean.getMinPhaseNum();
                if (tv_count_rim_qishu.getText().toString().equals("")) {
                    tv_count_rim_qishu.setText(minPhaseNum + "");
                }
                setNumber(iv_reduce_qishu, iv_add_qishu, Integer.valueOf(tv_count_rim_qishu.getText().toString()), minPhaseNum, maxPhaseNum);

                //每期数量
                minOrderNum = installmentBuyOrderPlanBean.getMinOrderNum();
                productCount = installmentBuyOrderPlanBean.getProductCount();
                // An empty quantity counter is set to the minimum without updating the images; a
                // filled one keeps its value and only refreshes the images, with 999 as the fixed
                // upper bound.
                if (tv_count_rim_shuliang.getText().toString().equals("")) {
                    tv_count_rim_shuliang.setText(minOrderNum + "");
                } else {
                    setNumber(iv_reduce_shuliang, iv_add_shuliang, Integer.valueOf(tv_count_rim_shuliang.getText().toString()),
                            minOrderNum, 999);
                }

                //日期
                if (!ListUtils.isEmpty(installmentBuyOrderPlanBean.getPlanDateList())) {
                    List<String> planDateList = installmentBuyOrderPlanBean.getPlanDateList();

                    // Lays out the plan dates two per line, each followed by three spaces. For
                    // dates A, B, C the loop appends A, B, then sees hang == 2, adds a newline and
                    // resets, then appends C, giving "A   B   \nC   ".
                    int hang = 0;
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < planDateList.size(); i++) {
                        if (hang == 2) {
                            stringBuffer.append("\n");
                            hang = 0;
                        }
                        stringBuffer.append(planDateList.get(i) + "   ");
                        hang++;
                    }
                    if (stringBuffer.length() == 0) {
                        tv_riqi.setText("请选择");
                    } else {
                        tv_riqi.setText(stringBuffer);
                    }

                } else {
                    tv_riqi.setText("请选择");
                }

                deliveryTimeWait = installmentBuyOrderPlanBean.getDeliveryTimeWait();

                // The total comes from the server reply, not from the local counts.
                tv_total_price.setText(installmentBuyOrderPlanBean.getTotalAmount() + "");
            }
        });
    }

    //定期购计划
    private void dingqigou() {
        RecyclerView rv_dingqigou = findViewById(R.id.rv_dingqigou);
        planNumList = new ArrayList<>();
        // The adapter gets planNumList itself, which is why the reply handler must never reassign
        // that field.
        dingqigoujihuaAdapter = new DingqigoujihuaAdapter(planNumList);
        dingqigoujihuaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A different plan changes the phase bounds and the valid dates. So the phase
                // counter is emptied (the reply refills it with the new minimum) and both date
                // selections are cleared before the new request.
                tv_count_rim_qishu.setText("");
                if (!ListUtils.isEmpty(riqiBeans)) {
                    riqiBeans.clear();
                }
                if (!ListUtils.isEmpty(riqiBeanList)) {
                    riqiBeanList.clear();
                }
                // Stored as text; getPlanNum is turned into a String by appending "".
                planNum = planNumList.get(position).getPlanNum() + "";
                planDesc = planNumList.get(position).getPlanDesc();

                getInstallmentBuyOrderPlan();
            }
        });
        rv_dingqigou.setAdapter(dingqigoujihuaAdapter);

    }

    //期数
    private void qishu() {
        iv_reduce_qishu = findViewById(R.id.iv_reduce_qishu);
        iv_add_qishu = findViewById(R.id.iv_add_qishu);
        tv_count_rim_qishu = findViewById(R.id.tv_count_rim_qishu);
        iv_reduce_qishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is empty from a plan click until the response refills it, so a tap in
                // that gap is ignored.
                if (tv_count_rim_qishu.getText().toString().equals("")) return;
                int qishu_mun = Integer.valueOf(tv_count_rim_qishu.getText().toString());
                // Steps down only while above minPhaseNum, and each real change sends a new
                // request. setNumber then runs on both paths to refresh the button images.
                if (qishu_mun > minPhaseNum) {
                    qishu_mun--;
                    tv_count_rim_qishu.setText("" + qishu_mun);
                    getInstallmentBuyOrderPlan();
                } else {
                    ToastUtils.showToast("已经是最小期数了");
                }
                setNumber(iv_reduce_qishu, iv_add_qishu, Integer.valueOf(tv_count_rim_qishu.getText().toString()), minPhaseNum, maxPhaseNum);
            }
        });

        iv_add_qishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same empty-text guard as the minus button, for the same reason.
                if (tv_count_rim_qishu.getText().toString().equals("")) return;
                int qishu_mun = Integer.valueOf(tv_count_rim_qishu.getText().toString());
                // Steps up only while below maxPhaseNum; at the bound it just shows a toast.
                if (qishu_mun < maxPhaseNum) {
                    qishu_mun++;
                    tv_count_rim_qishu.setText("" + qishu_mun);
                    getInstallmentBuyOrderPlan();
                } else {
                    ToastUtils.showToast("已经是最大期数了");
                }
                setNumber(iv_reduce_qishu, iv_add_qishu, Integer.valueOf(tv_count_rim_qishu.getText().toString()), minPhaseNum, maxPhaseNum);
            }
        });
    }

    //数量
    private void shuliang() {
        iv_reduce_shuliang = findViewById(R.id.iv_reduce_shuliang);
        iv_add_shuliang = findViewById(R.id.iv_add_shuliang);
        tv_count_rim_shuliang = findViewById(R.id.tv_count_rim_shuliang);
        iv_reduce_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity counter has no empty-text guard; it is only emptied by nothing in
                // this class, and it is filled from the intent or the first reply.
                int shuliang = Integer.valueOf(tv_count_rim_shuliang.getText().toString());
                // Lower bound is the reply's minOrderNum; each real change triggers a new request,
                // which updates the total price.
                if (shuliang > minOrderNum) {
                    shuliang--;
                    tv_count_rim_shuliang.setText("" + shuliang);
                    getInstallmentBuyOrderPlan();
                } else {
                    ToastUtils.showToast("已经是最小数量了");
                }
                setNumber(iv_reduce_shuliang, iv_add_shuliang, Integer.valueOf(tv_count_rim_shuliang.getText().toString()), minOrderNum, 999);
            }
        });

        iv_add_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int shuliang = Integer.valueOf(tv_count_rim_shuliang.getText().toString());
                // 999 is the fixed upper bound for the per-phase quantity, the same value passed
                // to setNumber.
                if (shuliang < 999) {
                    shuliang++;
                    tv_count_rim_shuliang.setText("" + shuliang);
                    getInstallmentBuyOrderPlan();
                } else {
                    ToastUtils.showToast("已经是最大数量了");
                }
                //加减号改变颜色
                setNumber(iv_reduce_shuliang, iv_add_shuliang, Integer.valueOf(tv_count_rim_shuliang.getText().toString()), minOrderNum, 999);
            }
        });
    }

    /**
     * Chooses the minus and plus images for any counter pair, matching exact equality. With count
     * 3, min 3, max 12 the minus shows after_jian and the plus shows after_jia; a count outside
     * the range gets the active image on both.
     */
    private void setNumber(ImageView iv_reduce_shuliang, ImageView iv_add_shuliang, int count, int min, int max) {
        if (count == min) {
            iv_reduce_shuliang.setImageResource(R.mipmap.after_jian);
        } else {
            iv_reduce_shuliang.setImageResource(R.mipmap.after_jian_huo);
        }

        if (count == max) {
            iv_add_shuliang.setImageResource(R.mipmap.after_jia_no);
        } else {
            iv_add_shuliang.setImageResource(R.mipmap.after_jia);
        }
    }


    /**
     * Date selection depends on planType from the latest reply; any value other than 1 or 2 makes
     * the row do nothing.
     */
    private void riqi() {
        LinearLayout ll_riqi = findViewById(R.id.ll_riqi);
        ll_riqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (planType) {
                    case 1: //固定日期
                        // Both branches open RiQiActivity with request code 1. Earlier checked
                        // months are sent only when present, so the calendar shows them again.
                        if (!ListUtils.isEmpty(riqiBeans)) {
                            Intent intent = new Intent(DeliveryActivity.this, RiQiActivity.class);
                            intent.putExtra("riqiBeans", riqiBeans);
                            intent.putExtra("planNum", planNum);
                            intent.putExtra("deliveryTimeWait", deliveryTimeWait);
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(DeliveryActivity.this, RiQiActivity.class);
                            intent.putExtra("planNum", planNum);
                            intent.putExtra("deliveryTimeWait", deliveryTimeWait);
                            startActivityForResult(intent, 1);
                        }
                        break;
                    case 2:   //销售员选择
                        Calendar p1 = Calendar.getInstance();
                        // The first selectable day is set in the current month and then moved one
                        // month ahead. With deliveryTimeWait 3 the range starts on the 4th of next
                        // month and ends on the 28th of next month, because p2 also moves one
                        // month and is fixed to day 28.
                        p1.set(Calendar.DAY_OF_MONTH, deliveryTimeWait + 1); //起始日期
                        p1.add(Calendar.MONTH, 1);

                        Calendar p2 = Calendar.getInstance(); //截止日期
                        p2.add(Calendar.MONTH, 1);
                        p2.set(Calendar.DAY_OF_MONTH, 28);
                        PickerViewHelper.showTimePicker(DeliveryActivity.this, p1, p2, (date, v) -> {
                            String time = DateUtils.dateToString(date, "yyyy-MM-dd");

                            // A picked date replaces the list with a single "yyyy-MM-dd" entry,
                            // and the plan is requested again.
                            riqiBeanList = new ArrayList<>();
                            riqiBeanList.add(time);
                            getInstallmentBuyOrderPlan();
                        });
                        break;
                }

            }
        });
        // tv_riqi is looked up after the listener is set; this is safe because the listener only
        // runs on a later tap.
        tv_riqi = findViewById(R.id.tv_riqi);
    }


    /**
     * Wires the time row to the slot popup and keeps tv_shijian, which the confirm button and
     * onBindView read and write.
     */
    private void shijian() {
        LinearLayout ll_shijian = findViewById(R.id.ll_shijian);
        ll_shijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shijianshow();
            }
        });
        tv_shijian = findViewById(R.id.tv_shijian);
    }

    private void shijianshow() {
        // The popup is built once, lazily, after the slot list has been fetched; later taps reuse
        // it and make no new request.
        if (shijianPopupView == null) {

            mViewModel.getInstallmentBuyTimeSlotList(orderDeliveryType, offlineId, activityId).observe(this, r -> {
                // If the observer fires again after the popup exists, this return stops a second
                // popup from being built and shown.
                if (shijianPopupView != null) return;
                // Replaces any slot list restored from the intent with the server's list; the
                // restored isSelectPoision is kept as the starting mark.
                timeList = (ArrayList<String>) r.data;
                // Outside touches do not close the sheet, but the back key does; both close paths
                // leave the confirmed slot unchanged.
                shijianPopupView =
                        new XPopup.Builder(this)
                                .hasShadowBg(true)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(true)
                                .asCustom(new BottomPopupView(this) {
                                    @Override
                                    protected int getImplLayoutId() {
                                        return R.layout.popup_delivery_shijian;
                                    }

                                    @Override
                                    protected void onCreate() {
                                        super.onCreate();

                                        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dismiss();
                                            }
                                        });

                                        RecyclerView rv_shijia = findViewById(R.id.rv_shijia);
                                        ShiJianAdapter shiJianAdapter = new ShiJianAdapter(timeList);
                                        // The adapter starts with the last confirmed index, so a
                                        // reopened list shows the current choice.
                                        shiJianAdapter.setIsSelectPoision(isSelectPoision);

                                        shiJianAdapter.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The adapter marks the tapped slot; isSelectPoision
                                                // changes only on confirm.
                                                shiJianAdapter.setIsSelectPoision(position);
                                                shiJianAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        rv_shijia.setAdapter(shiJianAdapter);

                                        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Only the confirm button writes the chosen slot
                                                // into isSelectPoision and tv_shijian.
                                                dismiss();
                                                // The adapter's index is bounds-checked against
                                                // timeList before the text is set, so an
                                                // out-of-range index leaves the displayed time
                                                // unchanged.
                                                isSelectPoision = shiJianAdapter.getIsSelectPoision();
                                                if (isSelectPoision < timeList.size()) {
                                                    tv_shijian.setText(timeList.get(isSelectPoision));
                                                }
                                            }
                                        });
                                    }
                                });
                shijianPopupView.show();
            });


        } else {
            shijianPopupView.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from RiQiActivity, is handled, and a null data intent leaves the
        // earlier selection in place.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // The returned months replace riqiBeans. riqiBeanList is rebuilt from scratch,
                    // adding one "year-month-day" string for each checked day in month order, so
                    // unchecked days drop out.
                    riqiBeans = (ArrayList<RiqiBean>) data.getSerializableExtra("riqiBeans");
                    riqiBeanList = new ArrayList<>();
                    for (int i = 0; i < riqiBeans.size(); i++) {
                        for (int j = 0; j < riqiBeans.get(i).getRiqiDayBean().size(); j++) {
                            if (riqiBeans.get(i).getRiqiDayBean().get(j).getChecked()) {
                                riqiBeanList.add(riqiBeans.get(i).getRiqiDayBean().get(j).getYear() + "-" + riqiBeans.get(i).getRiqiDayBean().get(j).getMonth()
                                        + "-" + riqiBeans.get(i).getRiqiDayBean().get(j).getDay());
                            }
                        }

                    }
                    // Sends the new dates in a fresh plan request so the date text and total price
                    // match the calendar choice.
                    getInstallmentBuyOrderPlan();
                }

                break;
        }
    }




}
