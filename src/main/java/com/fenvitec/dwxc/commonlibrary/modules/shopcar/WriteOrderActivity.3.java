package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteAdressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.commonlibrary.widget.pop.WriteMothedBottomPop;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单页面
 */
public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {
    private WriteOrderRequestBean bean;
    private TextView mTvAddressWriteOrder, mTvDetailAddressWriteOrder, mTvCallWriteOrder, mTvShopName, mTvPriceItem, mTvHowSend, mTvInvoice, mTvCheapTicket, mTvGoodsPrice, mTvFreightPrice,
            mTvCheapPrice, tv_chuzhika, mTvTotalPrice, mTvOkPay, tv_tag, tvRightsCard, tv_go_huangou;
    private ImageView mIvN, mIvOpen2, mIvOpen3, iv_address, iv_income_sel, iv_huangou_good, iv_manzeng_good, iv1_goods_manzeng, iv2_goods_manzeng,
            iv3_goods_manzeng, iv4_goods_manzeng, iv_value_card_sel,iv_right_yellow;
    private RelativeLayout rl_no_address, rl_yes_address,rl_yes_write_mothed,rl_manzeng_good,rl_huangou_good,rl_value_card,rl_income,rl_open,rlRightsCard,rlRightsMinus,
            rl_huangou_info, rl_manzeng_info, rl_manzeng_good_more;
    private TextView mIvN2,tv_add_address, tv_kuaidiyunshu, tv_mendianziti, tv_name, tv_address, tv_time, tvRightsCount, mothed_type, tv_dabao_price, tv_full_reduce, tv_change_reduce,
            tv_huangou_warn, tv_huangou_good_title, tv_huangou_good_price,tv_manzeng_good_title,tv_manzeng_good_price,tv_manzeng_good_count,tv_manzeng_count,tv_manzeng_warn,
            tvRightsMinus,tv_yushou_price,tv_price_heji,tv_chuzhika_count,tv_youhuijuan_count,tv_value_card,tv_income,tv_dingqigou,tv_manjian_price,
            tv_already_choose_count, pay_type;
    private LinearLayout write_method_new, ll_manjianyouhui, ll_dabao, ll_huangou, ll_manJian,ll_yuyouyouhui,ll_chuzhika,
            ll_youhuijuan,ll_deposit;
    private EditText mEtMessage;
    private RecyclerView rv_write;
    private TitleBarView mTbShopCar;
    private View view_open;
    private int type; // 页面类型：2 秒杀，10 外卖，16 线下店
    private int pintuan_tag;
    private List<ShoppingCarDataBean> carList;
    private Boolean isGouWuChe;
    private ArrayList<RiqiBean> riqiBeans;
    private ArrayList<String> riqiBeanList;
    private ArrayList<String> timeList;
    private String data = "";
    private WriteMothedBottomPop writeMothedBottomPop;
    private Integer newParentOrderId;
    private int yuShouPriceType;//预售价格类型
    private RelativeLayout write_method;
    private ImageView pei;
    private RelativeLayout cons;
    private String PhaseNum;
    private String OrderNum;
    private int isSelectPoision;
    private int dingqigou;
    private String planDesc;
    private int planType;
    private String planNum;
    private int openGroupFlag;
    private int isVirtualOrder;
    private long crowdFundingId;
    private long crowdFundingGradingId;
    private int priceType;
    private int ontrailOrderId;
    private int activityId;//活动ID
    private int menuId;
    private int mainCategoryId;
    private int activity_flag;
    private List<String> skuCodes;
    private RelativeLayout rl_ticket;
    private ArrayList<XianXiaCarBean.ShopCartListBean> xianXiaCarBeans;
    WriteAdapter writeAdapter;
    private boolean isMiaoShao;
    private String offlineShip_xianxiadian;
    private String code;
    private int addressId = 0;
    private ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists;
    private int parentOrderId;//源订单ID
    private WriteAdressBean writeAdressBean;//支付尾款

    //初始化页面
    @Override
    protected void initView() {
        ZhugeSDK.getInstance().track(this, "进入填写订单页面");
//数据添加
        if (getIntent().getSerializableExtra("activity_flag") != null) {
            // The flag is read only when present, so it defaults to 0.
            activity_flag = (Integer) getIntent().getSerializableExtra("activity_flag");
        }
        isMiaoShao = getIntent().getBooleanExtra("isMiaoShao", false);
        Logger.i("isMiaoShao = %s", isMiaoShao);
        // Callers must always pass "intent_tag": the extra is cast and unboxed directly, so a
        // missing value throws here instead of falling back to a default.
        type = (Integer) getIntent().getSerializableExtra("intent_tag");
        activityId = getIntent().getIntExtra("activityId", 0);
        // isGouWuChe is a boxed Boolean and is defaulted to false, so the unboxing in the seckill
        // check below never sees null.
        if (getIntent().getSerializableExtra("isGouWuChe") != null) {
            isGouWuChe = (Boolean) getIntent().getSerializableExtra("isGouWuChe");
        } else {
            isGouWuChe = false;
        }

        Logger.d("activity_flag = %s",activity_flag);
        // Seckill (from the flag or from activity_flag 2) forces type 2 only when not coming from
        // the cart. Cart flows keep the caller's type. This must run before every later type
        // check, the adapter and the delivery pop, since they read the final type.
        if (isMiaoShao || activity_flag == 2) {
            //秒杀
            if(!isGouWuChe) {
                type = 2;
            }
        }
        xianXiaCarBeans = (ArrayList<XianXiaCarBean.ShopCartListBean>) getIntent().getSerializableExtra("xianXiaCarBeans");
        offlineShip_xianxiadian = getIntent().getStringExtra("offlineShip_xianxiadian");
        newParentOrderId = getIntent().getIntExtra("newParentOrderId", 0);
        pintuan_tag = getIntent().getIntExtra("pintuan_Tag", 0);
        dingqigou = getIntent().getIntExtra("dingqigou", 0);
        Logger.d("dingqigou = %s",dingqigou);
        ImmersionBarUtil.BarForWhite(this);


        ll_manjianyouhui = findViewById(R.id.ll_manjianyouhui);
        tv_manjian_price = findViewById(R.id.tv_manjian_price);
        pay_type = findViewById(R.id.pay_type);
        rl_ticket = findViewById(R.id.rl_ticket);
        pay_type.setOnClickListener(this);
        mTbShopCar = findViewById(R.id.tb_shop_car);
        mIvN2 = findViewById(R.id.iv_n2);
        mTvAddressWriteOrder = findViewById(R.id.tv_address_write_order);
        mTvDetailAddressWriteOrder = findViewById(R.id.tv_detail_address_write_order);
        mTvCallWriteOrder = findViewById(R.id.tv_call_write_order);
        mIvN = findViewById(R.id.iv_n);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mTvPriceItem = findViewById(R.id.tv_price_item);
        mTvHowSend = findViewById(R.id.tv_how_send);
        mEtMessage = findViewById(R.id.et_message);
        mTvInvoice = findViewById(R.id.tv_invoice);
        mIvOpen2 = findViewById(R.id.iv_open2);
        mIvOpen2.setOnClickListener(this);
        mTvCheapTicket = findViewById(R.id.tv_cheap_ticket);
        tv_already_choose_count = findViewById(R.id.tv_already_choose_count);
        mIvOpen3 = findViewById(R.id.iv_open3);
        mIvOpen3.setOnClickListener(this);
        mTvGoodsPrice = findViewById(R.id.tv_goods_price);
        mTvFreightPrice = findViewById(R.id.tv_freight_price);
        mTvCheapPrice = findViewById(R.id.tv_cheap_price);
        tv_chuzhika = findViewById(R.id.tv_chuzhika);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mTvOkPay = findViewById(R.id.tv_ok_pay);
        tv_tag = findViewById(R.id.tv_tag);
        rv_write = findViewById(R.id.rv_write);
        iv_address = findViewById(R.id.iv_address111);
        tvRightsCard = findViewById(R.id.tv_rights_card);
        rl_yes_address = findViewById(R.id.rl_yes_address);
        rl_yes_address.setOnClickListener(this);
        rl_no_address = findViewById(R.id.rl_no_address);
        rl_no_address.setOnClickListener(this);
        tv_add_address = findViewById(R.id.tv_add_address);
        iv_right_yellow = findViewById(R.id.iv_right_yellow);
        iv_right_yellow.setOnClickListener(this);
        mTvOkPay.setOnClickListener(this);
        iv_address.setOnClickListener(this);
        mTvCheapPrice.setOnClickListener(this);
        tv_chuzhika.setOnClickListener(this);
        tvRightsCard.setOnClickListener(this);

        rl_value_card = findViewById(R.id.rl_value_card);
        rl_income = findViewById(R.id.rl_income);
        ll_deposit = findViewById(R.id.ll_deposit);
        tv_value_card = findViewById(R.id.tv_value_card);
        tv_income = findViewById(R.id.tv_income);
        iv_value_card_sel = findViewById(R.id.iv_value_card_sel);
        iv_value_card_sel.setOnClickListener(this);
        iv_income_sel = findViewById(R.id.iv_income_sel);
        iv_income_sel.setOnClickListener(this);


        tv_full_reduce = findViewById(R.id.tv_full_reduce);
        tv_change_reduce = findViewById(R.id.tv_change_reduce);

        tv_huangou_warn = findViewById(R.id.tv_huangou_warn);
        tv_go_huangou = findViewById(R.id.tv_go_huangou);
        tv_go_huangou.setOnClickListener(this);

        tv_huangou_good_title = findViewById(R.id.tv_huangou_good_title);
        tv_huangou_good_price = findViewById(R.id.tv_huangou_good_price);

        rl_huangou_good = findViewById(R.id.rl_huangou_good);
        iv_huangou_good = findViewById(R.id.iv_huangou_good);
        ll_manJian = findViewById(R.id.ll_manJian);
        ll_huangou = findViewById(R.id.ll_huangou);
        rl_huangou_info = findViewById(R.id.rl_huangou_good);
        rl_manzeng_info = findViewById(R.id.rl_manzeng_info);
        rl_manzeng_good_more = findViewById(R.id.rl_manzeng_good_more);
        rl_manzeng_good = findViewById(R.id.rl_manzeng_good);
        iv1_goods_manzeng = findViewById(R.id.iv1_goods_manzeng);
        iv2_goods_manzeng = findViewById(R.id.iv2_goods_manzeng);
        iv3_goods_manzeng = findViewById(R.id.iv3_goods_manzeng);
        iv4_goods_manzeng = findViewById(R.id.iv4_goods_manzeng);
        iv_manzeng_good = findViewById(R.id.iv_manzeng_good);
        tv_manzeng_good_title = findViewById(R.id.tv_manzeng_good_title);
        tv_manzeng_good_price = findViewById(R.id.tv_manzeng_good_price);
        tv_manzeng_good_count = findViewById(R.id.tv_manzeng_good_count);
        tv_manzeng_count = findViewById(R.id.tv_manzeng_count);
        tv_manzeng_count.setOnClickListener(this);
        tv_manzeng_warn = findViewById(R.id.tv_manzeng_warn);
        tvRightsCount = findViewById(R.id.tv_rights_count);
        ll_yuyouyouhui = findViewById(R.id.ll_yuyouyouhui);
        tv_yushou_price = findViewById(R.id.tv_yushou_price);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_write.setLayoutManager(manager);
        tv_price_heji = findViewById(R.id.tv_price_heji);
        tv_chuzhika_count = findViewById(R.id.tv_chuzhika_count);
        tv_youhuijuan_count = findViewById(R.id.tv_youhuijuan_count);
        findViewById(R.id.open_vip_tv).setOnClickListener(v -> new DefaultUriRequest(this, "/bug_vip").start());

        Logger.i("yuShouPriceType = %s", yuShouPriceType);

        // A member level above 0 hides the yellow arrow, and 0 or less shows it. Non-200 responses
        // leave it unchanged. response.data must be a number string, or Double.valueOf throws.
        mViewModel.getMemberLevel().observe(this, response -> {
            if (response.code == 200) {
                if (Double.valueOf(response.data.toString()) > 0) {
                    iv_right_yellow.setVisibility(View.GONE);
                } else {
                    iv_right_yellow.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each emission is appended to addList, so repeated emissions accumulate instead of
        // replacing it.
        mViewModel.getNetList().observe(this, list -> {
            addList.addAll(list);
        });
        Intent intent = getIntent();
        ll_youhuijuan = findViewById(R.id.ll_youhuijuan);
        ll_dabao = findViewById(R.id.ll_dabao);
        tv_dabao_price = findViewById(R.id.tv_dabao_price);
        ll_chuzhika = findViewById(R.id.ll_chuzhika);
        rlRightsMinus = findViewById(R.id.rl_rights_minus);
        rlRightsCard = findViewById(R.id.rl_rights_card);
        tvRightsMinus = findViewById(R.id.tv_rights_minus);
        // Types 7, 10 and 12 never show coupons. Type 10 (takeaway) also shows the packing-fee row
        // below.
        if (type == 7||type==10||type==12) {
            ll_youhuijuan.setVisibility(View.GONE);
            rl_ticket.setVisibility(View.GONE);
        }
        if (type == 10) {
            ll_dabao.setVisibility(View.VISIBLE);
        }
        menuId = intent.getIntExtra("menuId", -1);
        mainCategoryId = intent.getIntExtra("mainCategoryId", -1);
        carList = (List<ShoppingCarDataBean>) intent.getSerializableExtra("list");
        bean = (WriteOrderRequestBean) intent.getSerializableExtra("bean");
        skuCodes = new ArrayList<>();
        pei = findViewById(R.id.pei);
        // Coupon rows are hidden for seckill and for activity_flag 1 or 5. activity_flag stays 0
        // when its extra is absent, so those branches never fire without it.
        if (getIntent().getSerializableExtra("activity_flag") != null && activity_flag == 2) {
            //秒杀不显示优惠券
            rl_ticket.setVisibility(View.GONE);
            ll_youhuijuan.setVisibility(View.GONE);
        } else if (activity_flag == 1 || activity_flag == 5 || isMiaoShao) {
            rl_ticket.setVisibility(View.GONE);
            ll_youhuijuan.setVisibility(View.GONE);
        } else if (carList != null && carList.get(0).getList() != null && carList.get(0).getList().get(0).getActivityFlag() != null) {
            if ("3".equals(carList.get(0).getList().get(0).getActivityFlag()) && pintuan_tag == 5) {
                rl_ticket.setVisibility(View.GONE);
                ll_youhuijuan.setVisibility(View.GONE);
            }
        }
        // The adapter receives the final type, including the seckill override.
        writeAdapter = new WriteAdapter(myCartStoreList, WriteOrderActivity.this, type);
        rv_write.setAdapter(writeAdapter);
        writeAdapter.setMessageListener(WriteOrderActivity.this::remark);
        writeAdapter.setOnChangeCountListener(new WriteAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(int countRes, int promotionPrice, long goodsCount, int skuCodes, int weightType) {

                // For a final payment (activity_flag 5 with a saved address bean) and for
                // offline-shop orders (type 16), quantity edits are refused before any
                // recalculation. writeAdressBean is assigned further down, but this runs at click
                // time, so it sees the final value.
                if (activity_flag == 5) {
                    //支付尾款
                    if (writeAdressBean != null) {
                        ToastUtils.showToast("支付尾款不支持再次修改数量");
                        return;
                    }
                }
                if (type == 16) {
                    ToastUtils.showToast("下线店不支持再次修改数量");
                    return;
                }
                goodsCount(countRes, promotionPrice, goodsCount, skuCodes, weightType);
            }
        });

        rl_yes_write_mothed = findViewById(R.id.rl_yes_write_mothed);
        cons = findViewById(R.id.cons);
        write_method_new = findViewById(R.id.write_method_new);
        tv_kuaidiyunshu = findViewById(R.id.tv_kuaidiyunshu);

        tv_mendianziti = findViewById(R.id.tv_mendianziti);
        write_method = findViewById(R.id.write_method);
        mothed_type = findViewById(R.id.mothed_type);
        mothed_type.setText("快递运输");

        // The default delivery is express ("0"), matching the label set just above. Only
        // offline-shop orders (type 16) start with a shop id, taken from the intent.
        orderDeliveryType = "0";
        if (type == 16) {
            //线下点
            offlineShipId = offlineShip_xianxiadian;
        } else {
            offlineShipId = null;
        }

        if (writeMothedBottomPop == null) {
            //外卖
            if (type == 10) {
                writeMothedBottomPop = new WriteMothedBottomPop(this, 0, mothed_type, false);
            } else {
                // Only types other than 10 reach this branch. The pop is built once and reused by
                // every delivery-related click below.
                writeMothedBottomPop = new WriteMothedBottomPop(this, 0, mothed_type, type == 10 && bean.getList().size() > 1 ? false : true);
            }
        }
        writeMothedBottomPop.setIAddAddress(new WriteMothedBottomPop.AddAddress() {
            @Override
            public void addAddress() {
                Intent intent = new Intent(WriteOrderActivity.this, AddAddressActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 999);
            }
        });
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_time = findViewById(R.id.tv_time);
        isShowAddress();
        LinearLayout layout1 = findViewById(R.id.ll_dingqigou);
        tv_dingqigou = findViewById(R.id.tv_dingqigou);
        // The periodic-purchase row is shown only for activity_flag 6 with dingqigou 2.
        if (activity_flag == 6 && dingqigou == 2) {
            //定期购
            layout1.setVisibility(View.VISIBLE);
        }
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WriteOrderActivity.this, DeliveryActivity.class);
                intent.putExtra("orderDeliveryType", orderDeliveryType);
                intent.putExtra("offlineId", offlineShipId);
                // The delivery screen needs the activity id of the first cart item and the sku
                // code of the first request item. Both lists must be non-empty when this row is
                // clicked.
                intent.putExtra("activityId", carList.get(0).getList().get(0).getActivityid());
                intent.putExtra("skuCode", bean.getList().get(0).getSkuCode());
                // Earlier plan, phase, order and date choices are forwarded only when they were
                // set. isSelectPoision travels only together with timeList.
                if (planType != 0) {
                    intent.putExtra("planType", planType);
                }
                if (planNum != null) {
                    intent.putExtra("planNum", planNum);
                    intent.putExtra("planDesc", planDesc);
                }
                if (PhaseNum != null) {
                    intent.putExtra("PhaseNum", PhaseNum);
                }
                if (OrderNum != null) {
                    intent.putExtra("OrderNum", OrderNum);
                }

                if (!ListUtils.isEmpty(riqiBeans)) {
                    intent.putExtra("riqiBeans", riqiBeans);
                }
                if (!ListUtils.isEmpty(riqiBeanList)) {
                    intent.putExtra("riqiBeanList", riqiBeanList);
                }
                if (!ListUtils.isEmpty(timeList)) {
                    intent.putExtra("timeList", timeList);
                    intent.putExtra("isSelectPoision", isSelectPoision);
                }
                // Request code 2 identifies the delivery-plan result, and 999 above identifies the
                // add-address result. Both must match the result handling.
                startActivityForResult(intent, 2);
            }
        });
        if (getIntent().getSerializableExtra("priceType") != null) {
            yuShouPriceType = (Integer) getIntent().getSerializableExtra("priceType");
        }

        // A final payment restores the deposit order's delivery choice. "0" fills the home
        // address, and "1" switches to store pickup with that shop's name, address and id. Any
        // other value keeps the express defaults set earlier. This must stay after those defaults
        // and after tv_name and tv_address are found.
        if (activity_flag == 5) {
            if (getIntent().getSerializableExtra("parentOrderId") != null) {
                parentOrderId = (Integer) getIntent().getSerializableExtra("parentOrderId");
            }
            if (getIntent().getSerializableExtra("writeAdressBean") != null) {
                writeAdressBean = (WriteAdressBean) getIntent().getSerializableExtra("writeAdressBean");
                switch (writeAdressBean.getOrderDeliveryType()) {
                    case "0"://配送到家
                        yuGouAddress(writeAdressBean);
                        break;
                    case "1":
                        rl_yes_address.setVisibility(View.GONE);
                        rl_no_address.setVisibility(View.GONE);
                        rl_yes_write_mothed.setVisibility(View.VISIBLE);
                        tv_name.setText(writeAdressBean.getMerchantOfflineShop().getName());
                        tv_address.setText(writeAdressBean.getMerchantOfflineShop().getAddress());
                        orderDeliveryType = "1";
                        offlineShipId = "" + writeAdressBean.getMerchantOfflineShop().getId();
                        break;
                }
            }
        }
        // Every way of changing delivery or address is blocked for a final payment that already
        // carries a saved address bean.
        write_method.setOnClickListener(v -> {
            if (activity_flag == 5) {
                if (writeAdressBean != null) {
                    ToastUtils.showToast("支付尾款不支持再次修改地址");
                    return;
                }
            }
            writeMothedBottomPop.showDialog();
        });
        tv_kuaidiyunshu.setOnClickListener(v -> {
            if (activity_flag == 5) {
                if (writeAdressBean != null) {
                    ToastUtils.showToast("支付尾款不支持再次修改地址");
                    return;
                }
            }
            // Switching between express and pickup drops any selected stored-value cards and
            // refreshes tickets, so selections made under the old delivery type do not carry over.
            if (stored_value_card_selectCardIds.size() > 0) {
                stored_value_card_selectCardIds.clear();
            }
            ticketRefresh();
            writeMothedBottomPop.setDeliveryTypes(0);
            writeMothedBottomPop.showDialog();
        });

        rl_yes_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity_flag == 5) {
                    if (writeAdressBean != null) {
                        ToastUtils.showToast("支付尾款不支持再次修改地址");
                        return;
                    }
                }
                writeMothedBottomPop.setDeliveryTypes(0);
                writeMothedBottomPop.showDialog();
            }
        });
        tv_mendianziti.setOnClickListener(v -> {
            if (activity_flag == 5) {
                if (writeAdressBean != null) {
                    ToastUtils.showToast("支付尾款不支持再次修改地址");
                    return;
                }
            }
            if (stored_value_card_selectCardIds.size() > 0) {
                stored_value_card_selectCardIds.clear();
            }
            ticketRefresh();
            writeMothedBottomPop.setDeliveryTypes(1);
            writeMothedBottomPop.showDialog();
        });
        // For an open-group order the parent order id comes from the intent with default -1. This
        // overwrites any value read in the final-payment branch above.
        openGroupFlag = intent.getIntExtra("openGroupFlag", -1);
        if (openGroupFlag == 1) {
            parentOrderId = intent.getIntExtra("parentOrderId", -1);
        }
        isVirtualOrder = intent.getIntExtra("isVirtualOrder", 0);
        crowdFundingId = intent.getLongExtra("crowdFundingId", -1);
        crowdFundingGradingId = intent.getLongExtra("crowdFundingGradingId", -1);
        // address_id is read only when present, so addressId otherwise keeps its initial 0.
        if (intent.hasExtra("address_id")) {
            addressId = (Integer) intent.getSerializableExtra("address_id");
        }
        // priceType defaults to -1 when absent, while yuShouPriceType, read from the same key,
        // stays 0 unless the extra is present.
        priceType = intent.getIntExtra("priceType", -1);
        ontrailOrderId = intent.getIntExtra("ontrailOrderId", -1);
        // activityId is read a second time with default -1. An absent extra ends as -1, not the 0
        // used earlier.
        activityId = intent.getIntExtra("activityId", -1);
        rl_open = findViewById(R.id.rl_open);
        view_open = findViewById(R.id.view_open);
        // Pickup points are fetched for the current coordinates for every type except takeaway.
        if (type != 10) {
            Logger.d("longitude = %s , latitude = %s", Constants.longitude,Constants.latitude);
            writeMethodZTData(Constants.longitude,Constants.latitude);
        }
        storedValueCardLists = new ArrayList<>();
        // initData and then newInitView run last, after every intent extra and view has been set.
        initData();
        newInitView();
    }

}
