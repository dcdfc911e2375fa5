package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeTimeSlotListBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.QuHuoRvOneAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.QuHuoRvTwoAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteAdressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.WriteMothedBottomPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    private TextView mTvAddressWriteOrder;
    private TextView mTvDetailAddressWriteOrder;
    private TextView mTvCallWriteOrder;

    private TextView tv_kuaidiyunshu;
    private TextView tv_mendianziti;

    private TextView mTvFreightPrice;//+¥
    private TextView tv_price_heji;//总合计
    private TextView mTvTotalPrice;//实付金额

    private TextView tv_name;//自提门店名称
    private TextView tv_address;//自提门店地址
    private TextView tv_dingqigou;//定期购
    private WriteMothedBottomPop writeMothedBottomPop;
    private RelativeLayout rl_no_address;
    private TextView tv_time;
    private TextView mothed_type;

    private RelativeLayout rl_yes_address;//设置收货地址
    private RelativeLayout rl_yes_write_mothed;//购货方式

    private List<String> skuCodes;

    private ArrayList<XianXiaCarBean.ShopCartListBean> xianXiaCarBeans;//购买商品（线下提货）

    private ArrayList<RiqiBean> riqiBeans;

    private ArrayList<String> riqiBeanList;

    private ArrayList<String> timeList;

    private String planDesc;

    private String planNum;

    private String PhaseNum;
    private String OrderNum;

    private WriteOrderRequestBean bean;

    private int isSelectPoision;

    private int dingqigou;

    private int activity_flag;

    private double freightAmount;

    private boolean isMiaoShao;

    private Boolean isGouWuChe;

    private String offlineShip_xianxiadian;

    private int type;
    /**
     * 0 means no delivery address; choosing a pickup store resets it to 0, and choosing an express
     * address sets it to that address id.
     */
    private int addressId = 0;
    private SaveOrderBean saveOrderBean = new SaveOrderBean();
    /**
     * Stays -1.0 until a real total is assigned; both delivery listeners print it through df.
     */
    private double totalAmount = -1.0;
    private List<CouponBean> list = new ArrayList<>();
    /**
     * Keyed by SKU code, with the quantity as a decimal string. writeMethodZTData only adds or
     * overwrites keys and never clears the map.
     */
    private Map<String, String> purchaseQuantity = new HashMap<>();
    private int payMode = 1;
    /**
     * Null until a method is picked, then "0" for express delivery and "1" for store pickup.
     * offlineShipId is non-null only in the pickup case.
     */
    private String orderDeliveryType = null;
    private String offlineShipId = null;
    private int unit = 0;

    /**
     * Every extra goes in as a Serializable. intent_tag is later read back with
     * getSerializableExtra and unboxed to int, so each entry point must supply it. This overload
     * and the next differ only in the type of the last argument: a String numberA here, an int
     * newParentOrderId there.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
                             int openGroupFlag, int parentOrderId, int newStoreId, String newSkuCode, String numberA) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("address_id", addressId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("openGroupFlag", openGroupFlag);
        bundle.putSerializable("parentOrderId", parentOrderId);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("numberA", numberA);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
                             int openGroupFlag, int parentOrderId, int newStoreId, String newSkuCode, int newParentOrderId) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("address_id", addressId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("openGroupFlag", openGroupFlag);
        bundle.putSerializable("parentOrderId", parentOrderId);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("newParentOrderId", newParentOrderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The group-buy flag is stored under "pintuan_Tag", with that exact casing.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
                             int openGroupFlag, int parentOrderId, int newStoreId, String newSkuCode, int newParentOrderId,
                             int pintuanTag, String numberA, int isVirtualOrder) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("address_id", addressId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("openGroupFlag", openGroupFlag);
        bundle.putSerializable("parentOrderId", parentOrderId);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("newParentOrderId", newParentOrderId);
        bundle.putSerializable("pintuan_Tag", pintuanTag);
        bundle.putSerializable("numberA", numberA);
        bundle.putSerializable("isVirtualOrder", isVirtualOrder);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The crowdfunding ids are stored as long, not int, so they have to be read back as long.
     */
    public static void start(Context context, int addressId, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean, long crowdFundingId,
                             long crowdFundingGradingId, int intentTag) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("address_id", addressId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("crowdFundingId", crowdFundingId);
        bundle.putSerializable("crowdFundingGradingId", crowdFundingGradingId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startTry(Context context, int intentTag, int ontrailOrderId, int activityId, List<ShoppingCarDataBean> list,
                                WriteOrderRequestBean bean, int priceType) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("ontrailOrderId", ontrailOrderId);
        bundle.putSerializable("activityId", activityId);
        bundle.putSerializable("priceType", priceType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Uses putExtra rather than a Bundle, but the ints are still boxed as Serializable, so the
     * same getSerializableExtra reads work.
     */
    public static void suitBuy(Context context, int intentTag, int activityId, List<ShoppingCarDataBean> list) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("intent_tag", intentTag);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    /**
     * Reloads the express address list each time the screen comes back to the foreground, but only
     * once the popup exists. Before that, newInitView does the first load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (writeMothedBottomPop != null) {
            writeMethodKDData();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_order;
    }

    /**
     * Always two decimals and at least one integer digit: 12 gives "12.00", 3.5 gives "3.50",
     * 0.456 gives "0.46".
     */
    DecimalFormat df = new DecimalFormat("#####0.00");

    /**
     * Dereferences writeMothedBottomPop, so it must run after the popup is created. It also copies
     * the default payMode of 1 into the order.
     */
    private void newInitView() {
        writeMethodKDData();
        saveOrderBean.setPayMode(payMode);
        writeMothedBottomPop.setIMentionListInterface((querySelfTakeList, position) -> {
            rl_yes_address.setVisibility(View.GONE);
            rl_no_address.setVisibility(View.GONE);
            rl_yes_write_mothed.setVisibility(View.VISIBLE);
            tv_name.setText(querySelfTakeList.getName());
            tv_address.setText(querySelfTakeList.getAddress());
            orderDeliveryType = "1";
            offlineShipId = querySelfTakeList.getId() + "";
            // The type is rebuilt from intent_tag on every pick. A seckill item, or activity_flag
            // 2, forces type 2 unless the order came from the cart. isGouWuChe is a Boolean that
            // gets unboxed here, so it must be set before a store is picked.
            type = (int) getIntent().getSerializableExtra("intent_tag");
            if (isMiaoShao || activity_flag == 2) {
                if (!isGouWuChe) {
                    type = 2;
                }
            }
            // Remembers the chosen store index. writeMethodZTData uses it to refill the store
            // name, address and id when deliveryTypes1 is 1.
            mDeliveryDeful = position;
            addressId = 0;
            type = (int) getIntent().getSerializableExtra("intent_tag");
            if (isMiaoShao || activity_flag == 2) {
                if (!isGouWuChe) {
                    type = 2;
                }
            }
            initData();
            setMethed(1);
            mothed_type.setText("门店自提");
            mTvFreightPrice.setText("+¥ 0.00");
            // Pickup shows freight as zero and takes it out of the total. For example, totalAmount
            // 105.00 and freightAmount 5.00 show "¥100.00".
            tv_price_heji.setText("¥" + df.format(totalAmount - freightAmount));
            mTvTotalPrice.setText("¥" + df.format(totalAmount - freightAmount) + " (" + unit + "件" + ")");

            Logger.d("querySelfTakeList.getPickUpEnabale() = %s", querySelfTakeList.getPickUpEnabale());
            // On pickup, the regular-purchase plan is cleared only when activity_flag is 6 and
            // dingqigou is 2 together. The express listener clears it when either holds.
            if (activity_flag == 6 && dingqigou == 2) {
                planDesc = null;
                planNum = null;
                PhaseNum = null;
                OrderNum = null;
                if (!ListUtils.isEmpty(riqiBeans)) {
                    riqiBeans.clear();
                }
                if (!ListUtils.isEmpty(riqiBeanList)) {
                    riqiBeanList.clear();
                }
                if (!ListUtils.isEmpty(timeList)) {
                    timeList.clear();
                }
                isSelectPoision = 0;
                tv_dingqigou.setText("请选择");
            } else {
                // Time slots are fetched only for stores with pickUpEnabale equal to 1. An empty
                // result opens no popup, so tv_time keeps its previous value.
                if (querySelfTakeList.getPickUpEnabale() == 1) {
                    mViewModel.querySelfTakeTimeSlotList(querySelfTakeList.getId()).observe(this, querySelfTakeTimeSlotListBeanList -> {
                        if (!ListUtils.isEmpty(querySelfTakeTimeSlotListBeanList)) {
                            querySelfTakeTimeSlotList(querySelfTakeTimeSlotListBeanList);
                        }
                    });
                }
            }
        });
        writeMothedBottomPop.setIListInterface(data -> {
            orderDeliveryType = "0";
            offlineShipId = null;
            addressId = data.getId();
            changeAddress(data);
            rl_yes_address.setVisibility(View.VISIBLE);
            rl_yes_write_mothed.setVisibility(View.GONE);
            rl_no_address.setVisibility(View.GONE);
            type = (int) getIntent().getSerializableExtra("intent_tag");
            if (isMiaoShao || activity_flag == 2) {
                if (!isGouWuChe) {
                    type = 2;
                }
            }
            initData();
            setMethed(0);
            mothed_type.setText("快递运输");
            // Express delivery shows the freight and leaves it inside the total.
            mTvFreightPrice.setText("+¥" + df.format(freightAmount));
            tv_price_heji.setText("¥" + df.format(totalAmount));
            mTvTotalPrice.setText("¥" + df.format(totalAmount) + " (" + unit + "件" + ")");
            if (activity_flag == 6 || dingqigou == 2) {
                planDesc = null;
                planNum = null;
                PhaseNum = null;
                OrderNum = null;
                if (!ListUtils.isEmpty(riqiBeans)) {
                    riqiBeans.clear();
                }
                if (!ListUtils.isEmpty(riqiBeanList)) {
                    riqiBeanList.clear();
                }
                if (!ListUtils.isEmpty(timeList)) {
                    timeList.clear();
                }
                isSelectPoision = 0;
                tv_dingqigou.setText("请选择");
            }
        });
    }

    /**
     * 0 highlights the express tab; any other value highlights the pickup tab.
     */
    private void setMethed(int i) {
        if (i == 0) {
            tv_kuaidiyunshu.setTextColor(Color.parseColor("#ff9c1635"));
            tv_kuaidiyunshu.setBackground(getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius14));
            tv_mendianziti.setTextColor(Color.parseColor("#ff333333"));
            tv_mendianziti.setBackground(getDrawable(R.drawable.bg_ffffffff__radius180));
        } else {
            tv_kuaidiyunshu.setTextColor(Color.parseColor("#ff333333"));
            tv_kuaidiyunshu.setBackground(getDrawable(R.drawable.bg_ffffffff__radius180));
            tv_mendianziti.setTextColor(Color.parseColor("#ff9c1635"));
            tv_mendianziti.setBackground(getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius14));
        }
    }

    /**
     * These three fields hold the pickup date and slot across popups. They are not reset when a
     * new popup opens, so they keep the last choice unless the preselection below replaces them.
     */
    private String data = "";
    private String timeSlotList = "";
    private String dataTimeSlotList = "";

    private void querySelfTakeTimeSlotList(List<QuerySelfTakeTimeSlotListBean> querySelfTakeTimeSlotListBeanList) {
        new XPopup.Builder(this).hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(new BottomPopupView(this) {


                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_quhuoshijian;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        ImageView imgClose = findViewById(R.id.img_close);
                        imgClose.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });

                        Button btn = findViewById(R.id.sure_btn);
                        btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // timeSlotList is null when the chosen date has no slots, and ""
                                // before anything is chosen. Either case blocks confirmation with
                                // a toast.
                                if (timeSlotList != null && !"".equals(timeSlotList)) {
                                    dataTimeSlotList = data + " " + timeSlotList;
                                    Logger.i("dataTimeSlotList = %s", dataTimeSlotList);
                                    tv_time.setVisibility(View.VISIBLE);
                                    tv_time.setText("取货时间：" + dataTimeSlotList);
                                    dismiss();
                                } else {
                                    ToastUtils.showToast("请选择取货时间");
                                }
                            }
                        });
                        // preselect the first date that has both a date and at least one time slot
                        int i = 0;
                        // If no date qualifies, i stays 0 and data and timeSlotList keep their
                        // earlier values. The caller only opens this popup for a non-empty list,
                        // so get(i) is in range.
                        for (int b = 0; b < querySelfTakeTimeSlotListBeanList.size(); b++) {
                            if (!ListUtils.isEmpty(querySelfTakeTimeSlotListBeanList.get(b).getTimeSlotList())) {
                                if (querySelfTakeTimeSlotListBeanList.get(b).getDate() != null) {
                                    data = querySelfTakeTimeSlotListBeanList.get(b).getDate();
                                    timeSlotList = querySelfTakeTimeSlotListBeanList.get(b).getTimeSlotList().get(0);
                                    i = b;
                                    break;
                                }
                            }
                        }
                        RecyclerView rvOne = findViewById(R.id.rv_one);
                        QuHuoRvOneAdapter quHuoRvOneAdapter = new QuHuoRvOneAdapter(querySelfTakeTimeSlotListBeanList);
                        quHuoRvOneAdapter.poisionCLick(i);
                        rvOne.setAdapter(quHuoRvOneAdapter);

                        RecyclerView rvTwo = findViewById(R.id.rv_two);
                        QuHuoRvTwoAdapter quHuoRvTwoAdapter = new QuHuoRvTwoAdapter(querySelfTakeTimeSlotListBeanList.get(i).getTimeSlotList());
                        rvTwo.setAdapter(quHuoRvTwoAdapter);

                        quHuoRvOneAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping a date resets the slot to that date's first slot, or to
                                // null if the date has none. The user has to pick again before
                                // confirming.
                                quHuoRvOneAdapter.poisionCLick(position);
                                quHuoRvTwoAdapter.setNewData(querySelfTakeTimeSlotListBeanList.get(position).getTimeSlotList());
                                quHuoRvTwoAdapter.notifyDataSetChanged();
                                data = querySelfTakeTimeSlotListBeanList.get(position).getDate();
                                if (!ListUtils.isEmpty(querySelfTakeTimeSlotListBeanList.get(position).getTimeSlotList())) {
                                    timeSlotList = querySelfTakeTimeSlotListBeanList.get(position).getTimeSlotList().get(0);
                                } else {
                                    timeSlotList = null;
                                }
                            }
                        });

                        quHuoRvTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                quHuoRvTwoAdapter.poisionCLick(position);
                                // The slot string is taken from the adapter's current data, which
                                // is the list of the date last tapped.
                                timeSlotList = (String) adapter.getData().get(position);
                            }
                        });
                    }

                }).show();
    }

    /**
     * The no-address panel takes precedence. Otherwise the method label text decides which panel
     * shows, so that text must match the string the express listener sets.
     */
    public void isShowAddress() {
        if (rl_no_address.getVisibility() == View.VISIBLE) {
            rl_yes_address.setVisibility(View.GONE);
            rl_yes_write_mothed.setVisibility(View.GONE);
        } else if ("快递运输".equals(mothed_type.getText().toString())) {
            rl_yes_address.setVisibility(View.VISIBLE);
            rl_yes_write_mothed.setVisibility(View.GONE);
        } else {
            rl_yes_address.setVisibility(View.GONE);
            rl_yes_write_mothed.setVisibility(View.VISIBLE);
        }
    }


    private void writeMethodKDData() {
        mViewModel.getAddress().observe(this, data -> {
            if (writeMothedBottomPop != null) {
                // Raw cast: the address list the view model returns must be an ArrayList instance.
                writeMothedBottomPop.setKuaiDiList((ArrayList) data);
            }
        });
    }

    //购货方式--自提数据显示
    private List<QuerySelfTakeList> querySelfTakeLists;

    /**
     * Builds the pickup-store query in three steps, each able to replace the SKUs of the one
     * before. First the offline cart items, then the bean's SKU/quantity pairs, then a single
     * newSkuCode when numberA is present. skuCodes must already be non-null. Because
     * purchaseQuantity is never cleared, quantities from earlier steps stay in the map.
     */
    public void writeMethodZTData(double dlatitude, double dlongitude) {
        if (!ListUtils.isEmpty(xianXiaCarBeans)) {
            for (int i = 0; i < xianXiaCarBeans.size(); i++) {
                skuCodes.add(xianXiaCarBeans.get(i).getProductSkuCode());
                purchaseQuantity.put(xianXiaCarBeans.get(i).getProductSkuCode(), xianXiaCarBeans.get(i).getQuantity() + "");
            }
        }
        if (bean != null && bean.getSkucode() != null && bean.getList() != null) {
            // The bean's SKU list and quantity list are paired by index. If their sizes differ, no
            // query is sent.
            if (bean.getSkucode().size() != bean.getList().size()) {
                return;
            }
            if (bean.getList() != null && bean.getSkucode() != null) {
                skuCodes.clear();
                for (int i = 0; i < bean.getList().size(); i++) {
                    purchaseQuantity.put(bean.getSkucode().get(i), bean.getList().get(i).getQuantity() + "");
                    skuCodes.add(bean.getSkucode().get(i));
                }
            }

        }
        if (getIntent().getStringExtra("newSkuCode") != null) {
            if (getIntent().getStringExtra("numberA") != null) {
                skuCodes.clear();
                skuCodes.add(getIntent().getStringExtra("newSkuCode"));
                // With numberA present, the quantity comes from the first entry of bean's list, so
                // bean must be non-null and that list non-empty.
                purchaseQuantity.put(getIntent().getStringExtra("newSkuCode"), bean.getList().get(0).getQuantity() + "");
            }
        }
        QuerySelfTakeListBean beanA = new QuerySelfTakeListBean();
        beanA.setPurchaseQuantity(purchaseQuantity);
        beanA.setSkuCodes(skuCodes);
        if (bean != null) {
            // The store id is set only when a bean came in, and it defaults to 0 if newStoreId is
            // absent.
            beanA.setStoreId(getIntent().getIntExtra("newStoreId", 0));
        }
        // Sent as "latitude,longitude": 31.2 and 121.4 give "31.2,121.4".
        beanA.setPosition(dlatitude + "," + dlongitude);
        // Type 16 restricts the query to the offline shop in offlineShip_xianxiadian.
        if (type == 16) {
            beanA.setOfflineShopId(offlineShip_xianxiadian);
        }
        Logger.d("beanA = %s", beanA.toString());
        mViewModel.querySelfTakeList(beanA).observe(this, list -> {
            Logger.d("list = %s", list.toString());
            if (writeMothedBottomPop != null) {
                querySelfTakeLists = list;
                writeMothedBottomPop.setMentionList((ArrayList<QuerySelfTakeList>) list);
                // Restores the earlier store choice by index. mDeliveryDeful must still be within
                // the size of the newly returned list.
                if (deliveryTypes1 == 1) {
                    tv_name.setText(querySelfTakeLists.get(mDeliveryDeful).getName());
                    tv_address.setText(querySelfTakeLists.get(mDeliveryDeful).getAddress());
                    offlineShipId = querySelfTakeLists.get(mDeliveryDeful).getId() + "";
                }
            }
        });
    }

    private int mDeliveryDeful = 0;
    private int deliveryTypes1 = 0;

    /**
     * Shows the express address panel and marks delivery as express, but leaves addressId and the
     * price labels as they are. Province, city and region are joined with no separator.
     */
    private void yuGouAddress(WriteAdressBean data) {
        rl_yes_address.setVisibility(View.VISIBLE);
        rl_yes_write_mothed.setVisibility(View.GONE);
        rl_no_address.setVisibility(View.GONE);
        orderDeliveryType = "0";
        mTvAddressWriteOrder.setText(data.getReceiverProvince() + data.getReceiverCity() + data.getReceiverRegion());
        mTvDetailAddressWriteOrder.setText(data.getReceiverDetailAddress());
        mTvCallWriteOrder.setText(data.getReceiverName() + " " + data.getReceiverPhone());
    }
}
