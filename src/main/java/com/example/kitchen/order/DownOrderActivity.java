/*
 * Runs the order form for one combo grade. It reads the order mode (eatType_type 1 to 4), combo
 * ids, relationId, serviceType and booking day from the launching intent, then asks the view model
 * for a price preview. The user then sets quantity, address or store, service time,
 * increment-service options, coupon, stored-value cards, kitchen photos and an invoice. Each
 * price-changing choice updates a shared field (quantity, couponID, selectCardIds,
 * incrementServiceInfoBeansJson) and calls orderAmountHandle, whose reply redraws the price rows.
 * submit reads those fields plus addressId, timeSlot, submitData, billType and invoideId,
 * validates them and hands the order to payment or settles it with stored value.
 */
package com.example.kitchen.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.PreviewBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByComboIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.StoreAddressByStoreFieldIdBean;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.bean.ZengZhiFuWuBean;
import com.fenvitec.dwxc.commonlibrary.dialog.KitchenOrdwe_ChuZhiKa_Pop;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.EnableCardList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.PayPsdInputView;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa;
import com.example.Common;
import com.example.kitchen.R;
import com.example.kitchen.adapter.KitchenImageAdapter;
import com.example.kitchen.adapter.KitchenOrderCouponAdapter;
import com.example.kitchen.adapter.ZengZhiFuWuAdapter;
import com.example.kitchen.bean.ComboLimitBean;
import com.example.kitchen.bean.GradeRecipesBean;
import com.example.kitchen.json.OrderAmountHandleJson;
import com.example.kitchen.json.OrderComboSubmit;
import com.example.kitchen.json.Previewjson;
import com.example.kitchen.pay.KitchenPayActivity;
import com.example.kitchen.pay.KitchenPayAfterActivity;
import com.example.kitchen.vm.KitchenVm;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sankuai.waimai.router.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each view-model call returns an object that is observed with this activity as owner, so every
 * result arrives later in a callback and nothing here waits for it. Most state lives in fields
 * that several callbacks read and write. A change to one selection path must therefore keep the
 * fields that the other paths, orderAmountHandle and submit read consistent.
 */
public class DownOrderActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    /**
     * Shows the current quantity. initCount reads this text back as the base for each plus or
     * minus step, and orderAmountHandle overwrites it with the quantity in every server reply.
     */
    private TextView tv_count_rim;
    private TextView tv_taocanxuanze2;
    private TextView tv_taocan_name, tv_caixi, tv_tese, tv_fuwushijian, tv_price_taocan,
            tv_price_zengzhifuwu, tv_price_youhuijuan, tv_price_chuzhika, tv_total_price, tv_zengzhifuwu_shuoming,tvTag;
    private RelativeLayout tl_shulang;
    private EditText et_yuliudianhua, tv_beizhu;
    private RelativeLayout rl_yuliudianhua;

    private ProgressDialog progressDialog;
    private ArrayList<String> arrayList;
    private KitchenImageAdapter imageAdapter;
    /**
     * Set by selectImage before a batch of uploads starts: oldSize is the photo count before the
     * batch and resultSize is the number of files picked. uploadFile lowers resultSize by one for
     * each failed upload, so failures still count toward the batch being finished.
     */
    private int oldSize, resultSize;

    private ZengZhiFuWuAdapter zengZhiFuWuAdapter;
    /**
     * Increment-service groups shown in rl_zengzhifuwu, each holding child options with a select
     * flag. initzengzhiFuwuData only appends to this list, so the paths that switch between home
     * address and store clear it before reloading.
     */
    private ArrayList<ZengZhiFuWuBean> zengZhiFuWuBeans;
    private BottomPopupView bottomPopupView3;
    /**
     * Handed to the stored-value card popup at construction. It starts empty and nothing here adds
     * to it; the popup gets card data later through setDisableCardList from the preview and amount
     * replies.
     */
    private List<EnableCardList> enableCardList=new ArrayList<>();

    /**
     * JSON array of the selected increment-service groups, built by the adapter callback in
     * initZengZhiFuWu. It is null until a selection is made and becomes null again when the
     * address or store changes; once a selection has been made, an empty selection gives "[]". It
     * is sent with every amount recalculation and with the final submit.
     */
    private String incrementServiceInfoBeansJson = null;
    /**
     * Created with the field, before initView runs, so both the coupon popup and orderAmountHandle
     * can use it. The popup shows its list, and each amount reply with coupons replaces its data.
     */
    private KitchenOrderCouponAdapter kitchenOrderCouponAdapter = new KitchenOrderCouponAdapter(this);

    /**
     * Order mode from the "eatType_Type" extra, -1 when absent. Modes 1 and 2 ask for a delivery
     * address, mode 3 lets the user pick a home address or a store, and mode 4 uses the fixed
     * store in relationId. It drives initAdrees, initzengzhiFuwuData, the service-time check in
     * onClick and the eat type in submit.
     */
    private int eatType_type;
    private RelativeLayout rl_no_address, rl_yes_address;
    private TextView tv_address_write_order, tv_detail_address_write_order, tv_call_write_order;
    private TextView tv_daodian_name, tv_daodian_address, tv_daodian_phone;

    /**
     * Only used to load the stores offered for order mode 3.
     */
    private int taoCanId; // 套餐id
    /**
     * Sent as comboGradeId in the preview and submit requests, and as comboId in each amount
     * recalculation.
     */
    private int comboGradeId; // 套餐等级id
    /**
     * Its meaning depends on eatType_type. submit sends it as the chef id for mode 1, the store id
     * for mode 2 and the store field id for mode 4. Mode 4 also loads the store shown on screen
     * from it, and it is forwarded to the service-time screen.
     */
    private String relationId;
    /**
     * Checked only by substring: whether it contains "1" and/or "2" decides which methods the
     * mode-3 popup offers and when an address must be picked first. When it is null those checks
     * are skipped.
     */
    private String serviceType;
    /**
     * timeSlot and submitData both come back from the service-time screen under request code 1.
     * submit refuses to continue while either is null, and timeSlot must match one of four known
     * labels for a time slot to be sent.
     */
    private String timeSlot;
    private String submitData;

    /**
     * The first preview reply. Later recalculations do not replace it.
     */
    private PreviewBean previewBean1;

    private TextView taocan_type;

    private RelativeLayout rl_yes_address_daodian;

    /**
     * Stays 0 until the user chooses in mode 3. While it is 0, the increment list is requested
     * with type 0 and submit sets no eat type for mode 3.
     */
    private int sanMothedType = 0; // 1：上门 2：到店
    private KitchenMothedBottomPop kitchenMothedBottomPop;

    /**
     * From the intent, default 0. It is also copied to the static Common.bookingDay, which
     * outlives this screen, and forwarded to the service-time screen.
     */
    private int bookingDay;
    /**
     * Coupons from the preview reply. The coupon popup reads this only when its views are created
     * on first show; later coupon lists reach the adapter through orderAmountHandle instead.
     */
    private List<PreviewBean.CouponComboWrapperDtoBean.CouponListBean> couponList;
    /**
     * 1 means a fixed quantity taken from the preview. 2 means a range read from comboLimitBean,
     * which turns on the minimum and maximum checks in initCount.
     */
    private int gradeType;
    private ComboLimitBean comboLimitBean;
    private PreviewBean.KmsComboGradeBean kmsComboGrade;
    /**
     * Card deduction from the latest amount reply, shown in the password popup. It stays null
     * until a recalculation has returned.
     */
    private String cardAmount_chuzhika;
    /**
     * Whether the increment-service list is expanded. Only the iv_brand click flips it.
     */
    boolean brand = false;

    private List<WriteOrderBean.CouponDtoBean.CouponListBean> yunFeijianListBeanList = new ArrayList<>();

    private ArrayList<CouponBean> couponBeanList = new ArrayList<>();
    private ArrayList<Integer> couponIdList = new ArrayList<>();

    /**
     * Coupon id sent for recalculation and submit. It is null until a coupon is tapped, then the
     * tapped id as text while selected, and "0" after deselecting.
     */
    private String couponID = null;
    /**
     * Card ids from the card popup, replaced wholesale on each pick. When non-empty, the pay
     * button goes through the password popup before submit.
     */
    private ArrayList<Integer> selectCardIds = new ArrayList<>();
    /**
     * Invoice popup, built by the first call to bottomPopupView() and reused by later calls.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Notice popup opened from the invoice form. centerPopup builds a new one on each call and
     * stores it here so its OK button can dismiss it.
     */
    private CenterPopupView knowCenterPopupView;

    /**
     * Created in initView before initData runs, because the preview reply passes the selected
     * cards and card list to it.
     */
    private KitchenOrdwe_ChuZhiKa_Pop kitchenOrdwe_chuZhiKa_pop;

    /**
     * Invoice kind sent with the order: 0 until an invoice is saved, 1 after a general invoice
     * save, 2 after a special invoice save.
     */
    private int billType;

    /**
     * Nothing in this class changes it. With the value 1, the invoice popup disables the
     * special-invoice option and forces type1 to 1.
     */
    private int invoiceLimit = 1; //1普票 2普票+专票

    /**
     * Summary label for the saved invoice. Each successful save rewrites it.
     */
    private TextView mTvInvoice;

    /**
     * Last saved invoice. The popup prefills its fields from it when first built, and each
     * successful save copies the sent values into it, skipping empty ones so earlier values
     * survive.
     */
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();
    /**
     * These three belong to each instance of this screen, so a new screen starts with the
     * defaults rather than the last selection made elsewhere. type1 starts at 1; type2 and
     * contentType start at 0.
     */
    private int type1 = 1, type2, contentType;    //发票类型(1普通发票(电子) 2增值税专用发票) 发票抬头类型(0个人 1单位) 发票内容分类

    /**
     * Region tree used by the address picker in the invoice popup. Each emission of getNetList is
     * appended to the list rather than replacing it.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    private LinearLayout ll;

    /**
     * name_p, name_c, name_t and code are set by the invoice region picker and read by the
     * special-invoice save. They stay null when no region was picked on this screen.
     */
    private String name_p;
    private String name_c;
    private String name_t;
    private String code;

    /**
     * Parsed from the chosen address, 0 when the address has none.
     */
    private Integer postCode;//邮编
    String email_ed = null;
    String email_dw = null;
    /**
     * Request body for the special (type1 2) invoice. It is kept in a field, so values prefilled
     * from invoiceBean stay in it until the next save.
     */
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    /**
     * Request body for the general electronic (type1 1) invoice. The prefill writes into it too,
     * so fields the user does not re-enter still carry the saved values.
     */
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    /**
     * Set to 1 when the electronic radio is checked. The prefill code uses a local variable of the
     * same name instead of this field.
     */
    private int invoiceType = 0;          //发票类型(1普通发票(电子) 2增值税专用发票)
    /**
     * Invoice id returned by the last successful save. -1 means none, and submit then leaves the
     * invoice id out.
     */
    private int invoideId = -1;
    /**
     * Store field id of the store picked in mode 3. It is forwarded to the service-time screen
     * together with addressId.
     */
    private int addressIdStoreFieldId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_orde;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        taoCanId = getIntent().getIntExtra("taoCanId", -1);
        comboGradeId = getIntent().getIntExtra("comboGradeId", -1);
        eatType_type = getIntent().getIntExtra("eatType_Type", -1);
        relationId = getIntent().getStringExtra("relationId");
        serviceType = getIntent().getStringExtra("serviceType");
        bookingDay = getIntent().getIntExtra("bookingDay", 0);
        // Kept in a static as well as the field, so it is still readable after this screen is
        // gone.
        Common.bookingDay = bookingDay;

        tv_taocanxuanze2 = findViewById(R.id.tv_taocanxuanze2);
        tv_taocan_name = findViewById(R.id.tv_taocan_name);
        tv_caixi = findViewById(R.id.tv_caixi);
        tv_tese = findViewById(R.id.tv_tese);
        tv_fuwushijian = findViewById(R.id.tv_fuwushijian);
        tl_shulang = findViewById(R.id.tl_shulang);
        tv_count_rim = findViewById(R.id.tv_count_rim);
        tv_price_taocan = findViewById(R.id.tv_price_taocan);
        tv_price_zengzhifuwu = findViewById(R.id.tv_price_zengzhifuwu);
        tv_price_youhuijuan = findViewById(R.id.tv_price_youhuijuan);
        tv_price_chuzhika = findViewById(R.id.tv_price_chuzhika);
        tv_total_price = findViewById(R.id.tv_total_price);
        et_yuliudianhua = findViewById(R.id.et_yuliudianhua);
        rl_yuliudianhua = findViewById(R.id.rl_yuliudianhua);
        tv_beizhu = findViewById(R.id.et_message);


        // Runs after the extras are read because it branches on eatType_type and serviceType. In
        // mode 3 it also starts the saved-address and store loads for the method popup.
        initAdrees();

        initCount();

         ll =(LinearLayout) findViewById(R.id.ll);

        onProgressDialog();
        initDryingjob();

        initZengZhiFuWu();
        initzengzhiFuwuData();
        // Found before initData runs, because the preview callback writes the increment-service
        // description into it.
        tv_zengzhifuwu_shuoming = findViewById(R.id.tv_zengzhifuwu_shuoming);

        initYouhuijua();

        // The coupon popup is built once here, and its onCreate wires the list and buttons when it
        // is first shown. Selecting or deselecting a coupon recalculates at once, so Close and OK
        // only dismiss the popup.
        bottomPopupView3 = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_shop_car_cheaper_ticket;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tvUse = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_use);
                        ImageView ivClose = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close);
                        TextView tvOk = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_ok);

                        RecyclerView couponRv = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.coupon_rv);
                        couponRv.setAdapter(kitchenOrderCouponAdapter);
                        // Seeds the adapter only if the preview reply has already set couponList.
                        // Otherwise the list stays empty until an amount reply supplies coupons
                        // through orderAmountHandle.
                        if (!ListUtils.isEmpty(couponList)) {
                            kitchenOrderCouponAdapter.setData(couponList,0);
                            kitchenOrderCouponAdapter.notifyDataSetChanged();
                        }

                        kitchenOrderCouponAdapter.setOnSelectClick(new KitchenOrderCouponAdapter.OnSelectClick() {
                            @Override
                            public void onSelectClick(int count, double totalPrice, List<PreviewBean.CouponComboWrapperDtoBean.CouponListBean> data, boolean isSel, int id) {
                                Logger.d("count = %s , totalPrice = %s , isSel = %s , id = %s",count,totalPrice,isSel,id);
                                // id is the tapped coupon. Example: selecting coupon 12 sends
                                // couponId "12"; tapping it again sends "0" rather than returning
                                // to null.
                                if (isSel) {
                                    couponID = id + "";
                                } else {
                                    couponID = "0";
                                }
                                orderAmountHandle();
                            }
                        });

                        tvUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the coupon rule page in the in-app web screen.
                                H5Activity.startActivity(DownOrderActivity.this, Constants.COUPON_RULE_URL, "使用说明");
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomPopupView3.dismiss();
                            }
                        });

                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomPopupView3.dismiss();
                            }
                        });
                    }
                });
        // The card popup is created with the still-empty enableCardList. Its selection callback is
        // the only place selectCardIds changes.
        kitchenOrdwe_chuZhiKa_pop = new KitchenOrdwe_ChuZhiKa_Pop(this,enableCardList);
        kitchenOrdwe_chuZhiKa_pop.setIOnclick(new KitchenOrdwe_ChuZhiKa_Pop.Onclick() {
            @Override
            public void onClick(ArrayList<Integer> list, int selPosition) {
                // Replaces the selection instead of merging it, then recalculates so the card
                // deduction and total reflect the new set.
                selectCardIds.clear();
                selectCardIds.addAll(list);
                orderAmountHandle();
            }
        });

        initChuZhiKa();

        // Loads the region tree that the invoice address picker walks.
        mViewModel.getNetList().observe(this,list->{
            addList.addAll(list);
        });

        initBill();//发票

        initOnClick();

        initData();
    }

    /**
     * Requests the price preview for comboGradeId and fills the combo name, cuisine, feature and
     * price rows from the reply. It also sets gradeType and the starting quantity, stores
     * couponList and kmsComboGrade for the coupon popup and submit, and records whether a pay
     * password exists. The server's card selection and card list are passed to the card popup.
     */
    private void initData() {
        Previewjson json = new Previewjson();
        json.setComboGradeId(comboGradeId);
        Logger.d("previewjson = %s",json.toString());
        mViewModel.preview(json).observe(this, previewBean -> {
            previewBean1 = previewBean;
            tv_taocanxuanze2.setText(previewBean1.getComboInfo());
            kmsComboGrade = previewBean1.getKmsComboGrade();
            // Gson returns null for a missing or empty recipes string, so an empty bean is
            // substituted to keep the checks below from failing.
            GradeRecipesBean gradeRecipesBean = new Gson().fromJson(kmsComboGrade.getGradeRecipes(),GradeRecipesBean.class);
            if (gradeRecipesBean == null) {
                gradeRecipesBean = new Gson().fromJson("{}", GradeRecipesBean.class);
            }
            if (!ListUtils.isEmpty(gradeRecipesBean.getHotDishes())) {
                int size = gradeRecipesBean.getHotDishes().size();
            }
            if (!ListUtils.isEmpty(gradeRecipesBean.getColdDishes())) {
                int size = gradeRecipesBean.getColdDishes().size();
            }
            if (!ListUtils.isEmpty(gradeRecipesBean.getSoupDishes())) {
                int size = gradeRecipesBean.getSoupDishes().size();
            }

            gradeType = kmsComboGrade.getGradeType();
            // Grade 1 hides the quantity row and fixes quantity to the preview's value. Grade 2
            // shows the row, parses the limits from the comboLimit JSON and starts quantity at the
            // minimum. Any other grade leaves quantity at 0.
            switch (gradeType) {
                case 1:
                    tl_shulang.setVisibility(View.GONE);
                    tv_count_rim.setText("" + previewBean1.getQuantity());
                    quantity = previewBean1.getQuantity();
                    break;
                case 2:
                    tl_shulang.setVisibility(View.VISIBLE);
                    comboLimitBean = new Gson().fromJson(kmsComboGrade.getComboLimit(), ComboLimitBean.class);
                    tv_count_rim.setText("" + comboLimitBean.getMin());
                    quantity = comboLimitBean.getMin();
                    break;
            }
            // The title joins the combo name and the grade name with a middle dot.
            tv_taocan_name.setText(previewBean1.getKmsCombo().getName()+"·"+kmsComboGrade.getName());
            tv_caixi.setText(previewBean1.getKmsCombo().getCuisineName());
            tv_tese.setText(previewBean1.getKmsCombo().getFeature());
            tv_price_taocan.setText("¥" + previewBean1.getTotalAmount());
            tv_price_zengzhifuwu.setText("¥" + previewBean1.getIncrementServiceAmout());
            tv_price_youhuijuan.setText("-¥" + previewBean1.getCouponAmount());
            tv_price_chuzhika.setText("-¥" + previewBean1.getCardAmount());
            tv_total_price.setText(TextUtil.setText￥("¥" + previewBean1.getPayAmount(),15,18));
            tv_zengzhifuwu_shuoming.setText(previewBean1.getIncrementServiceDesc());

            // Kept for the coupon popup, which reads it when its views are first created.
            couponList = previewBean1.getCouponComboWrapperDto().getCouponList();
            PreviewBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto = previewBean1.getStoredValueCardWrapperDto();

            // Stored as text in a static. initChuZhiKa opens the card popup only when this reads
            // "1"; otherwise it asks the user to set a pay password.
            Constants.isPayPassword = storedValueCardWrapperDto.getIsPayPassword() + "";
            // The popup is updated only with non-empty lists, so an empty list in the reply leaves
            // its earlier state in place.
            if (!ListUtils.isEmpty(storedValueCardWrapperDto.getSelectCardIds())) {
                kitchenOrdwe_chuZhiKa_pop.setSelectCardIds(storedValueCardWrapperDto.getSelectCardIds());
            }
            if (!ListUtils.isEmpty(storedValueCardWrapperDto.getEnableCardList())) {
                kitchenOrdwe_chuZhiKa_pop.setDisableCardList(storedValueCardWrapperDto.getEnableCardList());
            }
            //数量不为1时重新计算金额
            if (comboLimitBean != null && gradeType == 2 && !tv_count_rim.getText().toString().equals("1")) {
                orderAmountHandle();
            }
        });
    }

    private int quantity;
    private PreviewBean.CouponComboWrapperDtoBean couponComboWrapperDto;
    /**
     * Sends the current quantity, increment JSON, couponID and selectCardIds for comboGradeId,
     * then redraws the price rows from the reply. Every selection path updates its own field
     * before calling this, so each request carries the latest value of all of them. Each call
     * registers a fresh observer for its own request.
     */
    public void orderAmountHandle() {
        OrderAmountHandleJson orderAmountHandleJson = new OrderAmountHandleJson();
        orderAmountHandleJson.setComboId(comboGradeId);
        // The quantity is sent as text.
        orderAmountHandleJson.setQuantity(quantity + "");
        orderAmountHandleJson.setIncrementServiceInfo(incrementServiceInfoBeansJson);
        orderAmountHandleJson.setCouponId(couponID);
        orderAmountHandleJson.setStoredValueCardIds(selectCardIds);
        Logger.d("orderAmountHandleJson = %s",orderAmountHandleJson.toString());
        mViewModel.orderAmountHandle(orderAmountHandleJson).observe(this, new Observer<PreviewBean>() {
            @Override
            public void onChanged(PreviewBean previewBean) {
                // The displayed count takes the server's quantity, while the quantity field keeps
                // the value that was sent.
                tv_count_rim.setText("" + previewBean.getQuantity());
                tv_price_taocan.setText("¥" + previewBean.getTotalAmount());
                tv_price_zengzhifuwu.setText("¥" + previewBean.getIncrementServiceAmout());
                tv_price_youhuijuan.setText("-¥" + previewBean.getCouponAmount());
                tv_price_chuzhika.setText("-¥" + previewBean.getCardAmount());
                // Kept for the password popup shown before a card payment.
                cardAmount_chuzhika = previewBean.getCardAmount();
                tv_total_price.setText(TextUtil.setText￥("¥" + previewBean.getPayAmount(),15,18));
                PreviewBean.CouponComboWrapperDtoBean couponComboWrapperDto = previewBean.getCouponComboWrapperDto();
                // When the reply's coupon list is empty, the adapter keeps showing the previous
                // coupons.
                if (!ListUtils.isEmpty(couponComboWrapperDto.getCouponList())) {
                    kitchenOrderCouponAdapter.setData(couponComboWrapperDto.getCouponList(),0);
                    kitchenOrderCouponAdapter.notifyDataSetChanged();
                }

                PreviewBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto = previewBean.getStoredValueCardWrapperDto();
                // The card popup is updated the same way: only non-empty lists from the reply
                // replace what it holds.
                if (!ListUtils.isEmpty(storedValueCardWrapperDto.getSelectCardIds())) {
                    kitchenOrdwe_chuZhiKa_pop.setSelectCardIds(storedValueCardWrapperDto.getSelectCardIds());
                }
                if (!ListUtils.isEmpty(storedValueCardWrapperDto.getEnableCardList())) {
                    kitchenOrdwe_chuZhiKa_pop.setDisableCardList(storedValueCardWrapperDto.getEnableCardList());
                }
            }
        });
    }

    /**
     * Shows the address section that fits eatType_type. Modes 1 and 2 open the address list under
     * request code 291 from either address row. Mode 3 builds a popup offering saved addresses and
     * the combo's stores. Mode 4 hides the method row, shows the store and reserve-phone rows and
     * loads the fixed store from relationId. Any other value shows none of these.
     */
    public void initAdrees() {
        RelativeLayout write_method = findViewById(R.id.write_method);
        RelativeLayout taocan_method = findViewById(R.id.taocan_method);
        rl_no_address = findViewById(R.id.rl_no_address);
        rl_yes_address = findViewById(R.id.rl_yes_address);
        tvTag = findViewById(R.id.tv_tag);
        tv_address_write_order = findViewById(R.id.tv_address_write_order);
        tv_detail_address_write_order = findViewById(R.id.tv_detail_address_write_order);
        tv_call_write_order = findViewById(R.id.tv_call_write_order);

        rl_yes_address_daodian = findViewById(R.id.rl_yes_address_daodian);
        tv_daodian_name = findViewById(R.id.tv_daodian_name);
        tv_daodian_address = findViewById(R.id.tv_daodian_address);
        tv_daodian_phone = findViewById(R.id.tv_daodian_phone);

        taocan_type = findViewById(R.id.taocan_type);

        switch (eatType_type) {
            case 1:
            case 2:
                write_method.setVisibility(View.VISIBLE);
                rl_no_address.setVisibility(View.VISIBLE);
                // The list's result comes back in onActivityResult under request code 291 and is
                // applied through address().
                rl_no_address.setOnClickListener(view -> startActivityForResult(new Intent(this, AddressActivity.class), 291));
                rl_yes_address.setOnClickListener(view -> startActivityForResult(new Intent(this, AddressActivity.class), 291));
                break;
            case 3:
                taocan_method.setVisibility(View.VISIBLE);
                rl_no_address.setVisibility(View.VISIBLE);

                // The popup, its two list loads and its listeners are built only once.
                if (kitchenMothedBottomPop == null) {
                    kitchenMothedBottomPop = new KitchenMothedBottomPop(this);
                    getshenmenAddress2();
                    getDaoDianAddress();

                    kitchenMothedBottomPop.setIListInterface(new KitchenMothedBottomPop.IListInterface() {
                        @Override
                        public void onMention(AddressBean addressBean) {
                            ll.setVisibility(View.VISIBLE);
                            address(addressBean);

                        }
                    });
                    kitchenMothedBottomPop.setIMentionListInterface(new KitchenMothedBottomPop.MentionListInterface() {
                        @Override
                        public void onMention(StoreAddressByComboIdBean shopAddress) {
                            ll.setVisibility(View.GONE);
                            taocan_type.setText("到店用餐");
                            rl_no_address.setVisibility(View.GONE);
                            rl_yes_address.setVisibility(View.GONE);
                            rl_yes_address_daodian.setVisibility(View.VISIBLE);
                            addressId = shopAddress.getStoreFieldId();
                            addressIdStoreFieldId = shopAddress.getStoreFieldId();
                            tv_daodian_name.setText(shopAddress.getStoreName());
                            tv_daodian_address.setText(shopAddress.getProvince() + shopAddress.getCity() + shopAddress.getCounty() + shopAddress.getAddress());
                            tv_daodian_phone.setText("电话：" + shopAddress.getPhone());
                            sanMothedType = 2;
                            tv_fuwushijian.setText("");
                            //zengzhifuwu相关数据
                            zengZhiFuWuBeans.clear();
                            incrementServiceInfoBeansJson = null;
                            orderAmountHandle();
                            initzengzhiFuwuData();
                            rl_yuliudianhua.setVisibility(View.VISIBLE);
                        }
                    });

                }

                taocan_method.setOnClickListener(view -> {
                    kitchenMothedBottomPop.showDialog();
                });
                rl_no_address.setOnClickListener(view -> {
                    kitchenMothedBottomPop.showDialog();
                });
                // Substring checks: "1,2" gives 0 (both offered), "1" gives 1 and "2" gives 2. A
                // value containing neither leaves the popup's mode unset.
                if (serviceType != null) {
                    if (serviceType.contains(1 + "") && serviceType.contains(2 + "")) {
                        Logger.d("上门和到店");
                        kitchenMothedBottomPop.setTypeMothed(0);
                    } else if (serviceType.contains(1 + "") && !serviceType.contains(2 + "")) {
                        Logger.d("上门");
                        kitchenMothedBottomPop.setTypeMothed(1);
                    } else if (!serviceType.contains(1 + "") && serviceType.contains(2 + "")) {
                        Logger.d("到店");
                        kitchenMothedBottomPop.setTypeMothed(2);
                    }
                }
                break;
            case 4:
                write_method.setVisibility(View.GONE);
                rl_yes_address_daodian.setVisibility(View.VISIBLE);
                rl_yuliudianhua.setVisibility(View.VISIBLE);
                // Mode 4 has no choice to make, so the fixed store is loaded at once.
                getStoreAddressByStoreFieldId();
                break;
        }
    }

    /**
     * Feeds the user's saved addresses to the mode-3 popup. The list is cast to ArrayList for the
     * popup's setter.
     */
    private void getshenmenAddress2() {
        mViewModel.getAddress().observe(this, new Observer<List<AddressBean>>() {
            @Override
            public void onChanged(List<AddressBean> addressBeans) {
                kitchenMothedBottomPop.setKuaiDiList((ArrayList<AddressBean>) addressBeans);
            }
        });
    }

    /**
     * Feeds the stores available for taoCanId to the mode-3 popup.
     */
    private void getDaoDianAddress() {
        mViewModel.getStoreAddressByComboId(taoCanId).observe(this, new Observer<List<StoreAddressByComboIdBean>>() {
            @Override
            public void onChanged(List<StoreAddressByComboIdBean> addressBeans) {
                kitchenMothedBottomPop.setDaoDianList((ArrayList<StoreAddressByComboIdBean>) addressBeans);
            }
        });
    }

    /**
     * For mode 4, shows the store named by relationId and sets addressId to its id. submit
     * requires addressId to be non-zero and sends it as the contact id.
     */
    private void getStoreAddressByStoreFieldId() {
        mViewModel.getStoreAddressByStoreFieldId(relationId).observe(this, new Observer<StoreAddressByStoreFieldIdBean>() {
            @Override
            public void onChanged(StoreAddressByStoreFieldIdBean bean) {
                addressId = bean.getId();
                tv_daodian_name.setText(bean.getStoreName());
                tv_daodian_address.setText(bean.getProvince() + bean.getCity() + bean.getCounty() + bean.getAddress());
                tv_daodian_phone.setText("电话：" + bean.getPhone());
            }
        });
    }

    /**
     * Wires the minus and plus buttons. Each accepted step rewrites the count text, parses it back
     * into quantity and recalculates. With a range (gradeType 2 and limits loaded), minus stops at
     * the minimum and plus at the maximum. Otherwise minus stops at 1 and plus has no ceiling.
     */
    public void initCount() {
        // Same view as the tv_count_rim field, looked up again as a local variable.
        TextView tv_count_rim = findViewById(R.id.tv_count_rim);
        ImageView iv_reduce = findViewById(R.id.iv_reduce);
        ImageView iv_add = findViewById(R.id.iv_add);

        iv_reduce.setOnClickListener(view1 -> {
            if (comboLimitBean != null && gradeType == 2) {
                // Compares the minimum, as text, with the displayed count. Example: a minimum of 2
                // with text "2" shows the toast, while text "3" steps down to 2.
                if ((comboLimitBean.getMin() + "").equals(tv_count_rim.getText().toString())) {
                    ToastUtils.showToast("不能小于" + comboLimitBean.getMin());
                } else {
                    tv_count_rim.setText((Integer.valueOf(tv_count_rim.getText().toString()) - 1) + "");
                    quantity = Integer.valueOf(tv_count_rim.getText().toString());
                    orderAmountHandle();
                }
            } else {
                if ("1".equals(tv_count_rim.getText().toString())) {
                    ToastUtils.showToast("不能小于1");
                } else {
                    tv_count_rim.setText((Integer.valueOf(tv_count_rim.getText().toString()) - 1) + "");
                    quantity = Integer.valueOf(tv_count_rim.getText().toString());
                    orderAmountHandle();
                }
            }
        });

        iv_add.setOnClickListener(view1 -> {
            if (comboLimitBean != null && gradeType == 2) {
                // Example: a maximum of 5 with text "4" steps up to 5; at "5" the condition fails
                // and the toast shows.
                if (comboLimitBean.getMax() > Integer.valueOf(tv_count_rim.getText().toString())) {
                    tv_count_rim.setText((Integer.valueOf(tv_count_rim.getText().toString()) + 1) + "");
                    quantity = Integer.valueOf(tv_count_rim.getText().toString());
                    orderAmountHandle();
                } else {
                    ToastUtils.showToast("不能大于" + comboLimitBean.getMax());
                }
            } else {
                tv_count_rim.setText((Integer.valueOf(tv_count_rim.getText().toString()) + 1) + "");
                quantity = Integer.valueOf(tv_count_rim.getText().toString());
                orderAmountHandle();
            }
        });
    }

    //图片上传部分
    private void initDryingjob() {
        RecyclerView rv_dryingjob = findViewById(R.id.rv_dryingjob);

        rv_dryingjob.setLayoutManager(new GridLayoutManager(this, 3));
        arrayList = new ArrayList<>();
        imageAdapter = new KitchenImageAdapter(arrayList);
        rv_dryingjob.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new KitchenImageAdapter.OnItemClickListener() {
            @Override
            public void onImageItemLongClick(View view, int ll_post) {

            }

            @Override
            public void onTakePhotoClick() {
                // Example: with 3 photos shown, the picker may return at most 2 more.
                selectImage((5 - arrayList.size()), imageAdapter);
            }

            @Override
            public void onDeleteItemClick(View view, int ll_post) {
                arrayList.remove(ll_post);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the picker for up to nun images, passing the false flag as the last argument. It then
     * shows the progress dialog and uploads each picked file. oldSize and resultSize are set
     * before any upload starts, so isUpOk can tell when this batch is done.
     */
    private void selectImage(int nun, KitchenImageAdapter adapter) {
        boolean video1 = false;
        ImgOrVideoSelectUtil.selectImageAndVideo(this, nun, (list, isVideo) -> {
            oldSize = arrayList.size();
            resultSize = list.size();
            progressDialog.show();
            //上传
            for (int i = 0; i < list.size(); i++) {
                String picPath = list.get(i).getPath();
                // Paths starting with "content" are content URIs and are turned into a file path
                // first; other paths are used as they are.
                if ("content".equals(picPath.substring(0, 7))) {
                    picPath = VideoThumbnail.getRealPathFromUri(this, Uri.parse(list.get(i).getPath()));
                } else {
                    picPath = list.get(i).getPath();
                }
                File file = new File(picPath);
                uploadFile(file);
            }
        }, video1);
    }

    //上传文件
    private void uploadFile(File file) {
        OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String objectKey, String url) {
                // Keeps only the part before the first "?". Example: "a.jpg?sig=1" is stored as
                // "a.jpg".
                String[] split = url.split("[?]");
                arrayList.add(split[0]);
                isUpOk(arrayList.size());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showToastOnline("上传失败，请重新上传");
                // Example: with 3 files picked and 1 failing, resultSize becomes 2, so the batch
                // ends when two URLs have been added.
                resultSize--;
                isUpOk(arrayList.size());
            }
        });
    }

    private void isUpOk(int size) {
        // Refreshes the grid and closes the dialog once every file of the current pick has come
        // back. Example: 2 photos already shown and 3 picked gives oldSize 2 and resultSize 3, so
        // the refresh happens when the list reaches 5.
        if (resultSize == (size - oldSize)) {
            progressDialog.dismiss();
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void onProgressDialog() {
        // Created once in initView and reused for every upload batch.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传");
    }

    private ImageView iv_brand;
    private RecyclerView rl_zengzhifuwu;
    /**
     * Wires the expand arrow and the increment-service adapter. Each option tap updates select
     * flags, rebuilds incrementServiceInfoBeansJson from all groups and recalculates the price.
     */
    private void initZengZhiFuWu() {
        rl_zengzhifuwu = findViewById(R.id.rl_zengzhifuwu);
        iv_brand = findViewById(R.id.iv_brand);
        iv_brand.setOnClickListener((v) -> {
            // In mode 3 with both methods offered, the list cannot be opened until an address or
            // store has set addressId.
            if (eatType_type==3 && serviceType != null && serviceType.contains(1 + "") && serviceType.contains(2 + "") && addressId == 0) {
                ToastUtils.showToast("请先选择地址");
                return;
            }
            if (brand) {
                brand=false;
                iv_brand.setBackground(getResources().getDrawable(R.drawable.next_page));
                rl_zengzhifuwu.setVisibility(View.GONE);
            } else {
                brand=true;
                iv_brand.setBackground(getResources().getDrawable(R.drawable.unfold));
                rl_zengzhifuwu.setVisibility(View.VISIBLE);
            }
        });
        zengZhiFuWuBeans = new ArrayList<>();
        zengZhiFuWuAdapter = new ZengZhiFuWuAdapter(R.layout.adapter_zengzhifuwu, zengZhiFuWuBeans);
        rl_zengzhifuwu.setAdapter(zengZhiFuWuAdapter);

        zengZhiFuWuAdapter.setIonClick((type, groupPosition, childPosition) -> {
            // Type 2 groups toggle the tapped option on its own. Any other type acts as a single
            // choice: the group is cleared before the tapped option is selected.
            if (type == 2) {
                List<ZengZhiFuWuBean.ZengZhiFuTwoWuBean> zengZhiFuTwoWuBeans = zengZhiFuWuBeans.get(groupPosition).getZengZhiFuTwoWuBeans();
                if (zengZhiFuTwoWuBeans.get(childPosition).getSelect()) {
                    zengZhiFuTwoWuBeans.get(childPosition).setSelect(false);
                } else {
                    zengZhiFuTwoWuBeans.get(childPosition).setSelect(true);
                }
                zengZhiFuWuAdapter.notifyItemChanged(groupPosition);
            } else {
                List<ZengZhiFuWuBean.ZengZhiFuTwoWuBean> zengZhiFuTwoWuBeans = zengZhiFuWuBeans.get(groupPosition).getZengZhiFuTwoWuBeans();
                for (int i = 0; i < zengZhiFuTwoWuBeans.size(); i++) {
                    zengZhiFuTwoWuBeans.get(i).setSelect(false);
                }
                zengZhiFuTwoWuBeans.get(childPosition).setSelect(true);
                zengZhiFuWuAdapter.notifyItemChanged(groupPosition);
            }
            // Rebuilds the whole selection instead of patching it. Each group with at least one
            // selected option becomes one entry holding the group name and its selected options'
            // names and prices; groups with nothing selected are left out. Example: picks in two
            // of three groups give a two-entry array, and no picks give "[]".
            ArrayList<OrderAmountHandleJson.IncrementServiceInfoBean> incrementServiceInfoBeans = new ArrayList<>();
            for (int j = 0; j < zengZhiFuWuBeans.size(); j++) {
                ArrayList<OrderAmountHandleJson.IncrementServiceInfoBean.OptionsBean> optionsBean = new ArrayList<>();
                for (int k = 0; k < zengZhiFuWuBeans.get(j).getZengZhiFuTwoWuBeans().size(); k++) {

                    if (zengZhiFuWuBeans.get(j).getZengZhiFuTwoWuBeans().get(k).getSelect()) {
                        optionsBean.add(new OrderAmountHandleJson.IncrementServiceInfoBean.OptionsBean(zengZhiFuWuBeans.get(j).getZengZhiFuTwoWuBeans().get(k).getName(), zengZhiFuWuBeans.get(j).getZengZhiFuTwoWuBeans().get(k).getPrice()));
                    }
                }
                if (!ListUtils.isEmpty(optionsBean)) {
                    incrementServiceInfoBeans.add(new OrderAmountHandleJson.IncrementServiceInfoBean(zengZhiFuWuBeans.get(j).getName(), optionsBean));
                }
            }
            Logger.d("incrementServiceInfoBeans = %s",incrementServiceInfoBeans.toString());

            incrementServiceInfoBeansJson = new Gson().toJson(incrementServiceInfoBeans);
            orderAmountHandle();
        });
    }
    /**
     * Picks the increment-service type from the order mode and appends the returned groups to
     * zengZhiFuWuBeans. Modes 1 and 2 use type 1 and mode 4 uses type 2. Mode 3 follows
     * sanMothedType: 1 for home, 2 for store, and 0 before a choice.
     */
    public void initzengzhiFuwuData() {
        int incrementServiceType = 0;
        switch (eatType_type) {
            case 1 :
            case 2 :
                incrementServiceType = 1;
                break;
            case 3 :
                if (sanMothedType == 1) { // 上门
                    incrementServiceType = 1;
                } else if (sanMothedType == 2) { // 到店
                    incrementServiceType = 2;
                }
                break;
            case 4 :
                incrementServiceType = 2;
                break;
        }

        mViewModel.IncrementListByType(incrementServiceType).observe(this, new Observer<List<ZengZhiFuWuBean>>() {
            @Override
            public void onChanged(List<ZengZhiFuWuBean> list) {
                // Appends only. The method-switch paths clear the list first; in initView the list
                // is still new.
                zengZhiFuWuBeans.addAll(list);
                zengZhiFuWuAdapter.notifyDataSetChanged();
            }
        });
    }

    //优惠券
    private void initYouhuijua() {
        RelativeLayout rl_youhuijuan = findViewById(R.id.rl_youhuijuan);
        // Opens the coupon popup built once in initView.
        rl_youhuijuan.setOnClickListener((view) -> {
            bottomPopupView3.show();
        });
    }

    //储值卡
    private void initChuZhiKa() {
        RelativeLayout rl_chuzhika = findViewById(R.id.rl_chuzhika);
        // The card popup opens only when the preview reported a pay password ("1"). Otherwise a
        // prompt offers to route to "/paysett" to set one.
        rl_chuzhika.setOnClickListener((view) -> {
            Logger.d("Constants.isPayPassword = %s",Constants.isPayPassword);
            if ("1".equals(Constants.isPayPassword)) {
                kitchenOrdwe_chuZhiKa_pop.showDialog();
            } else {
                MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa msgCenterCardPop_yuLanChuZhiKa = new MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa(this, "如果想用储值卡支付，请先设置支付密码!");
                msgCenterCardPop_yuLanChuZhiKa.setIConfirm(() -> {
                    Router.startUri(this, "/paysett");
                    msgCenterCardPop_yuLanChuZhiKa.dismiss();
                });
                msgCenterCardPop_yuLanChuZhiKa.showDialog();
            }
        });
    }

    /**
     * Wires the invoice row to open the invoice popup.
     */
    private void initBill() {
        mTvInvoice =findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_invoice);
        RelativeLayout rl_open = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_open);
        rl_open.setOnClickListener((view) -> {
            bottomPopupView();
        });
    }



    /**
     * Shows the invoice popup and builds it on the first call. Its onCreate prefills the form from
     * invoiceBean, enables or disables the special-invoice option by invoiceLimit, and wires radio
     * groups that set type1, type2 and contentType. The save button validates the fields for the
     * chosen type and sends them through completeInvoice. On reply it copies them into
     * invoiceBean, sets billType and invoideId and updates the invoice label.
     */
    public void bottomPopupView() {
        if (bottomPopupView == null) {
            bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .autoFocusEditText(true)
                    .asCustom(new BottomPopupView(this) {
                        @Override
                        protected int getImplLayoutId() {
                            return com.fenvitec.dwxc.commonlibrary.R.layout._xpopup_shop_car_invoice;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            ImageView iv_x_close = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close);//叉叉
                            iv_x_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomPopupView.dismiss();
                                }
                            });

                             // Constant flag used to enable or disable the special-invoice option
                             // below.
                             boolean isShow = true;
                            RadioGroup rgInvoice2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice2);//发票抬头
                            RadioGroup rgInvoice = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice);//发票类型
                            RadioGroup rgInvoice3 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice3);  //发票内容
                            RadioButton rb_invoice_person = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person);//个人
                            RadioButton rb_invoice_erp = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp);//电子发票
                            RadioButton rb_invoice_else = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else);//增值税专用发票
                            RadioButton rb_invoice_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit);//单位
                            RadioButton rb_invoice_goods_information = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information);//商品信息
                            RadioButton rb_invoice_goods_content = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content);
                            TextView tip_tv = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n9);
                            RelativeLayout rl_person = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_person);//个人视图
                            RelativeLayout rl_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit);//单位视图
                            RelativeLayout rl_unit_open = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit_open);
                            TextView tv_unfold = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_unfold);     //展开字样
                            ImageView iv_down2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_down2);//展开向下箭头
                            TextView tvName4 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_name4);//展开字样
                            TextView tv_pack_up = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pack_up);
                            TextView tvN3 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n3);
                            ImageView iv_up2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_up2);

                            Button btn_ok_xpopup = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);

                            EditText et_cell = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell);//个人手机
                            EditText etCellUnit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_unit);//单位手机
                            EditText et_email = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email);//个人邮箱
                            EditText etEmailUnit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email_unit);//单位邮箱
                            EditText et_unit_name = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name);//单位名称
                            EditText et_code = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code);//纳税人识别码
                            EditText et_login_address = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address);//注册地址
                            EditText et_login_tell = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell);//注册电话
                            EditText et_bank_name = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name);//开户银行
                            EditText et_bank_number = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number);//银行账号
                            TextView tvN4 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n4);
                            TextView tv_zz_describe = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_zz_describe);
                            LinearLayout ll_dianzi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_dianzi);//普票布局
                            LinearLayout ll_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_zengzhi);//专票布局
                            RelativeLayout rl_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_zengzhi);
                            EditText et_unit_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name_zz);//单位名称
                            EditText et_code_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code_zz);//纳税人识别码
                            EditText et_login_address_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address_zz);//注册地址
                            EditText et_login_tell_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell_zz);//注册电话
                            EditText et_bank_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name_zz);//开户银行
                            EditText et_bank_number_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number_zz);//银行账号
                            RadioButton rb_invoice_goods_information_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information_zz);//商品信息
                            EditText rtv_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_name_zz); //收票人
                            EditText et_cell_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_zz);//手机号码
                            EditText et_address_detail_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_address_detail_zz);//详细地址
                            TextView tv_address_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_address_zz);//选择器显示
                            ImageView iv_invoice_address = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_invoice_address);//打开地址选择器

                           //回显 如果有数据
                            if (invoiceBean != null) {
                                 // Content type 0 or 1 checks the matching radio and sets its tip
                                 // text. Any other value leaves the layout's own radio state.
                                 if (invoiceBean.getContentType()==0) {
                                     contentType = 0;
                                     invoiceDzBean.setContentType(contentType);
                                     rb_invoice_goods_information.setChecked(true);
                                     rb_invoice_goods_content.setChecked(false);
                                     tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                 } else if (invoiceBean.getContentType()==1) {
                                     contentType = 1;
                                     invoiceDzBean.setContentType(contentType);
                                     rb_invoice_goods_information.setChecked(false);
                                     rb_invoice_goods_content.setChecked(true);
                                     tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                 }

                                 //发票类型 (1普通发票(电子) 2增值税专用发票） 默认电子
                                 rb_invoice_erp.setChecked(true);
                                 rb_invoice_else.setChecked(false);
                                 int invoiceType = invoiceBean.getType();
                                 // A saved general invoice is restored when invoiceLimit is 1 or
                                 // 2. Each non-empty saved value goes into both the form field and
                                 // invoiceDzBean, so a save without edits still sends it.
                                 if (invoiceType==1 && (invoiceLimit==1 || invoiceLimit==2)) { //普票
                                     type1 = 1;
                                     invoiceDzBean.setType1(type1);
                                     tv_zz_describe.setVisibility(View.GONE);
                                     tvN4.setVisibility(View.VISIBLE);
                                     ll_dianzi.setVisibility(View.VISIBLE);
                                     ll_zengzhi.setVisibility(View.GONE);
                                     rl_zengzhi.setVisibility(View.GONE);
                                     rb_invoice_erp.setChecked(true);
                                     rb_invoice_else.setChecked(false);

                                     int title = invoiceBean.getTitle();
                                     // Title 0 restores the personal block: phone and, when
                                     // present, email.
                                     if (title==0) { //个人
                                         rl_person.setVisibility(View.VISIBLE);
                                         rl_unit.setVisibility(View.GONE);
                                         //发票抬头
                                         type2 = 0;
                                         invoiceDzBean.setType2(type2);
                                         rb_invoice_person.setChecked(true);
                                         rb_invoice_unit.setChecked(false);
                                         String personPhone = invoiceBean.getPersonPhone();
                                         String receiverMail = invoiceBean.getReceiverMail();
                                         if(!TextUtils.isEmpty(personPhone)){
                                             invoiceDzBean.setPersonPhone(personPhone);
                                             et_cell.setText(personPhone);
                                         }
                                         if(!TextUtils.isEmpty(receiverMail)){
                                             invoiceDzBean.setReceiverMail(receiverMail);
                                             et_email.setText(receiverMail);
                                         }
                                     } else if (title==1) { //单位
                                         rl_person.setVisibility(View.GONE);
                                         rl_unit.setVisibility(View.VISIBLE);
                                         //发票抬头
                                         type2 = 1;
                                         invoiceDzBean.setType2(type2);
                                         rb_invoice_person.setChecked(false);
                                         rb_invoice_unit.setChecked(true);

                                         if(!TextUtils.isEmpty(invoiceBean.getBusinessName())){
                                             invoiceDzBean.setBusinessName(invoiceBean.getBusinessName());
                                             et_unit_name.setText(invoiceBean.getBusinessName());
                                         }
                                         if(!TextUtils.isEmpty(invoiceBean.getBusinessCode())){
                                             invoiceDzBean.setBusinessCode(invoiceBean.getBusinessCode());
                                             et_code.setText(invoiceBean.getBusinessCode());
                                         }
                                         if(!TextUtils.isEmpty(invoiceBean.getPersonPhone())){
                                             invoiceDzBean.setPersonPhone(invoiceBean.getPersonPhone());
                                             etCellUnit.setText(invoiceBean.getPersonPhone());
                                         }
                                         if(!TextUtils.isEmpty(invoiceBean.getReceiverMail())){
                                             invoiceDzBean.setReceiverMail(invoiceBean.getReceiverMail());
                                             etEmailUnit.setText(invoiceBean.getReceiverMail());
                                         }
                                         if(!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())){
                                             invoiceDzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                             et_login_address.setText(invoiceBean.getBusinessRegistAddress());
                                         }
                                         if(!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())){
                                             invoiceDzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                             et_login_tell.setText(invoiceBean.getBusinessRegistPhone());
                                         }
                                         if(!TextUtils.isEmpty(invoiceBean.getBusinessBank())){
                                             invoiceDzBean.setBusinessBank(invoiceBean.getBusinessBank());
                                             et_bank_name.setText(invoiceBean.getBusinessBank());
                                         }
                                         if(!TextUtils.isEmpty(invoiceBean.getBusinessAccount())){
                                             invoiceDzBean.setBusinessAccount(invoiceBean.getBusinessAccount());
                                             et_bank_number.setText(invoiceBean.getBusinessAccount());
                                         }
                                     }

                                 } else if (invoiceType==2 && invoiceLimit==2) { //专票
                                     type1 = 2;
                                     beannn.setType1(type1);
                                     tv_zz_describe.setVisibility(View.VISIBLE);
                                     tvN4.setVisibility(View.GONE);
                                     ll_dianzi.setVisibility(View.GONE);
                                     ll_zengzhi.setVisibility(View.VISIBLE);
                                     rl_zengzhi.setVisibility(View.VISIBLE);
                                     rb_invoice_erp.setChecked(false);
                                     rb_invoice_else.setChecked(true);

                                     if(!TextUtils.isEmpty(invoiceBean.getBusinessName())){
                                         beannn.setBusinessName(invoiceBean.getBusinessName());
                                         et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                     }
                                     if(!TextUtils.isEmpty(invoiceBean.getBusinessCode())){
                                         beannn.setBusinessCode(invoiceBean.getBusinessCode());
                                         et_code_zz.setText(invoiceBean.getBusinessCode());
                                     }
                                     if(!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())){
                                         beannn.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                         et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                     }
                                     if(!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())){
                                         beannn.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                         et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                     }
                                     if(!TextUtils.isEmpty(invoiceBean.getBusinessBank())){
                                         beannn.setBusinessBank(invoiceBean.getBusinessBank());
                                         et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                     }
                                     if(!TextUtils.isEmpty(invoiceBean.getBusinessAccount())){
                                         beannn.setBusinessAccount(invoiceBean.getBusinessAccount());
                                         et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                     }
                                     if(!TextUtils.isEmpty(invoiceBean.getReceiverName())){
                                         beannn.setReceiverName(invoiceBean.getReceiverName());
                                         rtv_name_zz.setText(invoiceBean.getReceiverName());
                                     }
                                     if(!TextUtils.isEmpty(invoiceBean.getReceiverPhone())){
                                         beannn.setReceiverPhone(invoiceBean.getReceiverPhone());
                                         et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                     }
                                     // The region is restored with all three levels when all are
                                     // present, or with province and city only.
                                     if(!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity()) && !TextUtils.isEmpty(invoiceBean.getReceiverRegin())){
                                         beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                         beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                         beannn.setReceiverRegin(invoiceBean.getReceiverRegin());
                                         tv_address_zz.setText(invoiceBean.getReceiverProvince() +
                                                         invoiceBean.getReceiverCity() + invoiceBean.getReceiverRegin());
                                     } else if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity())){
                                         beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                         beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                         tv_address_zz.setText(invoiceBean.getReceiverProvince() +
                                                 invoiceBean.getReceiverCity());
                                     }
                                     if(!TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress())){
                                         beannn.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());
                                         et_address_detail_zz.setText(invoiceBean.getReceiverDetailAddress());
                                     }
                                     // Content type 2 checks the special invoice's content radio.
                                     if (invoiceBean.getContentType()==2) {
                                         contentType = 2;
                                         beannn.setContentType(contentType);
                                         rb_invoice_goods_information_zz.setChecked(true);
                                     }
                                 }

                          }
                            //是否支持增值税专票
                            if (invoiceLimit == 2) {
                                rgInvoice.getChildAt(1).setEnabled(isShow);
                            } else {
                                rb_invoice_else.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_FF999999));
                                rgInvoice.getChildAt(1).setEnabled(!isShow);
                                rb_invoice_else.setChecked(!isShow);
                                rb_invoice_erp.setChecked(isShow);
                                type1 = 1;
                            }

                            tvN3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    centerPopup();
                                }
                            });
                            iv_invoice_address.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the region picker over addList. Its callback gets four
                                    // indices: name_p is child c of entry p, name_c is child t of
                                    // that node, and name_t and code come from child x one level
                                    // further down. The joined names are then shown.
                                    ASelectAddressPop aSelectAddressPop = new ASelectAddressPop(addList);
                                    aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                        @Override
                                        public void finish(int p, int c, int t, int x) {
                                            if (StringUtils.isNoEmpty(x + "")) {
                                                AddressDao.findAddress(addList,p, c, t, x);
                                                name_p = addList.get(p).getChildren().get(c).getName();
                                                name_c = addList.get(p).getChildren().get(c).getChildren().get(t).getName();
                                                name_t = addList.get(p).getChildren().get(c).getChildren().get(t).getChildren().get(x).getName();
                                                code = addList.get(p).getChildren().get(c).getChildren().get(t).getChildren().get(x).getCode();
                                                tv_address_zz.setText(name_p + name_c + name_t);
                                            } else {
                                                AddressDao.findAddress(addList, p, c, t, x);
                                                name_p = addList.get(p).getChildren().get(c).getName();
                                                 name_c = addList.get(p).getChildren().get(c).getChildren().get(t).getName();
                                                 code = addList.get(p).getChildren().get(c).getChildren().get(t).getChildren().get(x).getCode();
                                                tv_address_zz.setText(name_p + name_c);

                                            }
                                        }
                                    });
                                    // The picker is shown through the platform fragment manager
                                    // under the tag "address".
                                    aSelectAddressPop.show(DownOrderActivity.this.getFragmentManager(),"address");
                                }
                            });

                            //发票抬头
                            rgInvoice2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person) {
                                        rl_person.setVisibility(View.VISIBLE);
                                        rl_unit.setVisibility(View.GONE);
                                        type2 = 0;//发票抬头类型(0 个人 1单位)

                                    } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit) {
                                        rl_person.setVisibility(View.GONE);
                                        rl_unit.setVisibility(View.VISIBLE);
                                        type2 = 1; //发票抬头类型(0 个人 1单位)

                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                            etCellUnit.setText(invoiceBean.getPersonPhone());
                                        }
                                    }
                                }
                            });

                            rgInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp) { //电子发票
                                        invoiceType = 1;
                                        type1 = 1; //发票类型(1 普通发票(电子) 2增值税专用发票)
                                        tv_zz_describe.setVisibility(View.GONE);
                                        tvN4.setVisibility(View.VISIBLE);
                                        ll_dianzi.setVisibility(View.VISIBLE);
                                        ll_zengzhi.setVisibility(View.GONE);
                                        rl_zengzhi.setVisibility(View.GONE);
                                    } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else) { //增值税专用发票
                                        type1 = 2; //发票类型(1 普通发票(电子) 2增值税专用发票)
                                        tv_zz_describe.setVisibility(View.VISIBLE);
                                        tvN4.setVisibility(View.GONE);
                                        ll_dianzi.setVisibility(View.GONE);
                                        ll_zengzhi.setVisibility(View.VISIBLE);
                                        rl_zengzhi.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            //发票内容
                            rgInvoice3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information) {
                                        contentType = 0;
                                        tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                    } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content) {
                                        contentType = 1;
                                        tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                    }
                                }
                            });

                            iv_down2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv_unfold.setVisibility(View.GONE);
                                    iv_down2.setVisibility(View.GONE);
                                    tv_pack_up.setVisibility(View.VISIBLE);
                                    iv_up2.setVisibility(View.VISIBLE);
                                    tvName4.setVisibility(View.GONE);
                                    rl_unit_open.setVisibility(View.VISIBLE);
                                }
                            });
                            iv_up2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv_unfold.setVisibility(View.VISIBLE);
                                    iv_down2.setVisibility(View.VISIBLE);
                                    tv_pack_up.setVisibility(View.GONE);
                                    iv_up2.setVisibility(View.GONE);
                                    tvName4.setVisibility(View.VISIBLE);
                                    rl_unit_open.setVisibility(View.GONE);
                                }
                            });
                            btn_ok_xpopup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // type1 1 saves a general electronic invoice through
                                    // invoiceDzBean, and type1 2 saves a special invoice through
                                    // beannn. type1 decides which path runs.
                                    if (type1 == 1) { //普票(电子)
                                        //内容
                                         invoiceDzBean.setContentType(contentType);
                                        invoiceDzBean.setType1(1); //普票

                                        // Personal title: the phone is required and must pass
                                        // isMobileNO. The email is optional but must pass isEmail
                                        // when filled.
                                        if (type2 == 0) { //个人
                                            invoiceDzBean.setType2(0);

                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());

                                            if(TextUtils.isEmpty(et_cell.getText().toString())){
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            } else {
                                                if(!mobileNO){
                                                    ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                    return;
                                                }else{
                                                    invoiceDzBean.setPersonPhone(et_cell.getText().toString());// 手机号
                                                }
                                            }

                                            if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                                boolean email = PhoneVerifyUtil.isEmail(et_email.getText().toString());
                                                if (!email) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setReceiverMail(et_email.getText().toString());// 邮箱
                                                }
                                            }

                                        } else if (type2 == 1){ //单位
                                            invoiceDzBean.setType2(1);
                                            if (TextUtils.isEmpty(et_unit_name.getText().toString())) {
                                                ToastUtils.showToastOnline("请填写单位名称");
                                                Log.e("TAG", "请填写单位名称");
                                                return;
                                            } else {
                                                invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                            }

                                            if (TextUtils.isEmpty(et_code.getText().toString())) {
                                                ToastUtils.showToastOnline("请填写纳税人识别码");
                                                return;
                                            } else {
                                                if (et_code.getText().toString().length() != 18) {
                                                    ToastUtils.showToastOnline("税号应必填18位");
                                                    return;
                                                }
                                                invoiceDzBean.setBusinessCode(et_code.getText().toString());//单位税号
                                            }


                                            // 手机号码
                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(etCellUnit.getText().toString());
                                            if(TextUtils.isEmpty(etCellUnit.getText().toString())){
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            } else {
                                                if(!mobileNO){
                                                    ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setPersonPhone(etCellUnit.getText().toString());
                                                }
                                            }

                                            // 单位邮箱
                                            if (!TextUtils.isEmpty(etEmailUnit.getText().toString())) {
                                               boolean email = PhoneVerifyUtil.isEmail(etEmailUnit.getText().toString());
                                                if(!email){
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setReceiverMail(etEmailUnit.getText().toString());
                                                }
                                            }

                                            // 开户银行
                                            invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                            invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString()); //注册地址
                                            invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());  // 注册电话
                                            invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());     // 银行账户

                                        }

                                        // The receiver phone mirrors whichever phone the branch
                                        // above stored.
                                        invoiceDzBean.setReceiverPhone(invoiceDzBean.getPersonPhone());

                                        // On reply, the sent values are copied into invoiceBean so
                                        // the next prefill shows them; empty values do not
                                        // overwrite saved ones. submit then uses billType 1 and
                                        // the returned id.
                                        mViewModel.completeInvoice(invoiceDzBean).observe(DownOrderActivity.this, bean -> {
                                                invoiceBean.setType(invoiceDzBean.getType1());
                                                invoiceBean.setTitle(invoiceDzBean.getType2());
                                                invoiceBean.setContentType(invoiceDzBean.getContentType());
                                                if (invoiceDzBean.getType2() == 0) {
                                                    invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                        invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                    }
                                                } else if (invoiceDzBean.getType2() == 1) {
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName())) {
                                                      invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode())) {
                                                        invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                        invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress())) {
                                                        invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());//单位地址
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone())) {
                                                        invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank())) {
                                                        invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount())) {
                                                        invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                                    }
                                                }
                                                ToastUtils.showToast("电子发票状态保存成功");
                                                // The label shows either the personal title or the
                                                // typed unit name.
                                                if (type2 == 0)
                                                    mTvInvoice.setText("普票" + "(" + "商品明细" + "-个人" + ")");
                                                else if (type2 == 1)
                                                    mTvInvoice.setText("普票" + "(" + "商品明细" + "-" + et_unit_name.getText().toString() + ")");

                                                billType=1;
                                                invoideId = bean.getId();
                                                bottomPopupView.dismiss();
                                        });

                                    } else if (type1 == 2) { //增值税专票
                                        // contentType is set from the radio and then replaced by
                                        // 2, so a special invoice is sent with content type 2.
                                        beannn.setContentType(contentType);
                                        beannn.setType1(2); // 发票类型(1 普票 2专票)
                                        beannn.setContentType(2);

                                        String DanniName = et_unit_name_zz.getText().toString();
                                        String NaShuiCode = et_code_zz.getText().toString();
                                        String DanRegistAddress = et_login_address_zz.getText().toString();
                                        String DanRegistTell = et_login_tell_zz.getText().toString();
                                        String DanniBankname = et_bank_name_zz.getText().toString();
                                        String DanniBanknumber = et_bank_number_zz.getText().toString();
                                        String NameType_content = rb_invoice_goods_information_zz.getText().toString();

                                        String InvoiceName = rtv_name_zz.getText().toString();
                                        String InvoiceCell = et_cell_zz.getText().toString();
                                        String InvoiceAddress = et_address_detail_zz.getText().toString();
                                        String InvoiceDistrict = tv_address_zz.getText().toString();

                                        // 收票人手机号
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(InvoiceCell);
                                        if(TextUtils.isEmpty(InvoiceCell)){
                                            Toast.makeText(DownOrderActivity.this,"请填写收票人手机", Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            if(!mobileNO){
                                                Toast.makeText(DownOrderActivity.this,"请输入有效的手机号码", Toast.LENGTH_LONG).show();
                                                return;
                                            } else {
                                                beannn.setReceiverPhone(InvoiceCell);
                                            }
                                        }

                                        // All nine other fields must be non-empty before the
                                        // tax-code length check and the save. Otherwise the else
                                        // branch names the first missing field.
                                        if (!TextUtils.isEmpty(DanniName) && !TextUtils.isEmpty(NaShuiCode)
                                                && !TextUtils.isEmpty(DanRegistAddress) && !TextUtils.isEmpty(DanRegistTell)
                                                && !TextUtils.isEmpty(DanniBankname) && !TextUtils.isEmpty(DanniBanknumber)
                                                && !TextUtils.isEmpty(InvoiceName) && !TextUtils.isEmpty(InvoiceAddress)
                                                && !TextUtils.isEmpty(InvoiceDistrict)) {

                                            if(NaShuiCode.length() != 18){
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            }

                                            beannn.setBusinessCode(NaShuiCode);//单位税号
                                            beannn.setBusinessName(DanniName);
                                            beannn.setBusinessRegistAddress(DanRegistAddress);
                                            beannn.setBusinessRegistPhone(DanRegistTell);
                                            beannn.setBusinessBank(DanniBankname);
                                            beannn.setBusinessAccount(DanniBanknumber);

                                            beannn.setReceiverName(InvoiceName);
                                            beannn.setReceiverDetailAddress(InvoiceAddress); // 详细地址

                                            // name_t is only set when the region picker returned a
                                            // fourth level. Otherwise only province and city are
                                            // sent, when picked; with no pick the prefilled region
                                            // is kept.
                                            if (!TextUtils.isEmpty(name_t)) {
                                                beannn.setReceiverProvince(name_p);
                                                beannn.setReceiverCity(name_c);
                                                beannn.setReceiverRegin(name_t);

                                            } else if (!TextUtils.isEmpty(name_p)) {
                                                beannn.setReceiverProvince(name_p);
                                                beannn.setReceiverCity(name_c);
                                            }

                                            // On reply, the sent values are copied into
                                            // invoiceBean for the next prefill, skipping empty
                                            // ones. The region is stored with three levels or two,
                                            // as it was sent.
                                            mViewModel.completeInvoice(beannn).observe(DownOrderActivity.this, bean -> {
                                                    invoiceBean.setType(beannn.getType1());
                                                    invoiceBean.setContentType(beannn.getContentType());
                                                    if (!TextUtils.isEmpty(beannn.getBusinessName())) {
                                                        invoiceBean.setBusinessName(beannn.getBusinessName());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessCode())) {
                                                        invoiceBean.setBusinessCode(beannn.getBusinessCode());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessRegistAddress())) {
                                                        invoiceBean.setBusinessRegistAddress(beannn.getBusinessRegistAddress());//单位地址
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessRegistPhone())) {
                                                        invoiceBean.setBusinessRegistPhone(beannn.getBusinessRegistPhone());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessBank())) {
                                                        invoiceBean.setBusinessBank(beannn.getBusinessBank());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessAccount())) {
                                                        invoiceBean.setBusinessAccount(beannn.getBusinessAccount());
                                                    }

                                                    if (!TextUtils.isEmpty(beannn.getReceiverName())) {
                                                        invoiceBean.setReceiverName(beannn.getReceiverName());//收票人名称
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getReceiverPhone())) {
                                                        invoiceBean.setReceiverPhone(beannn.getReceiverPhone());//收票人电话
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity()) && !TextUtils.isEmpty(beannn.getReceiverRegin())) {//省市区
                                                        invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                        invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                        invoiceBean.setReceiverRegin(beannn.getReceiverRegin());
                                                    } else if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity())) {
                                                        invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                        invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                    }

                                                    if (!TextUtils.isEmpty(beannn.getReceiverDetailAddress())) {
                                                        invoiceBean.setReceiverDetailAddress(beannn.getReceiverDetailAddress());//详细地址
                                                    }

                                                    // The label uses the typed unit name; billType 2 and
                                                    // the returned id then go to submit.
                                                    mTvInvoice.setText("专票" + "(" + "商品明细" + "-" + et_unit_name_zz.getText().toString() + ")");
                                                    Toast.makeText(DownOrderActivity.this, "增值税发票状态保存成功", Toast.LENGTH_LONG).show();
                                                    billType=2;
                                                    invoideId = bean.getId();
                                                    bottomPopupView.dismiss();
                                            });
                                        } else {//没填写信息
                                            // A general toast comes first, then a specific one for
                                            // the first empty field, in this order: unit name, tax
                                            // code, registered address, registered phone, bank,
                                            // account, receiver name, region, detail address.
                                            Toast.makeText(DownOrderActivity.this, "增值税发票信息必须全部填写！", Toast.LENGTH_LONG).show();

                                            if (TextUtils.isEmpty(DanniName)) {
                                                Toast.makeText(DownOrderActivity.this, "请填写单位名称", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (TextUtils.isEmpty(NaShuiCode)) {
                                                Toast.makeText(DownOrderActivity.this, "请填写纳税人识别码", Toast.LENGTH_LONG).show();
                                                return;
                                            }


                                            if (TextUtils.isEmpty(DanRegistAddress)) {
                                                Toast.makeText(DownOrderActivity.this, "请填写注册地址", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (TextUtils.isEmpty(DanRegistTell)) {
                                                Toast.makeText(DownOrderActivity.this, "请填写注册电话", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (TextUtils.isEmpty(DanniBankname)) {
                                                Toast.makeText(DownOrderActivity.this, "请填写单位开户银行", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (TextUtils.isEmpty(DanniBanknumber)) {
                                                Toast.makeText(DownOrderActivity.this, "请填写银行账号", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(InvoiceName)) {
                                                Toast.makeText(DownOrderActivity.this, "请填写收票人姓名", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (TextUtils.isEmpty(InvoiceDistrict)) {
                                                Toast.makeText(DownOrderActivity.this, "请选择所在地区", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (TextUtils.isEmpty(InvoiceAddress)) {
                                                Toast.makeText(DownOrderActivity.this, "请填写详细地址", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                        }
                                    }

                                }
                            });
                        }
                    });
            // Set only when the popup is first built.
            bottomPopupView.setFocusable(true);
        }
        bottomPopupView.show();
    }
    /**
     * Builds a new notice popup on each call. Outside taps and Back do not close it; only its OK
     * button does.
     */
    private void centerPopup() {
        knowCenterPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_invoice_know;
                    }
                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        Button btn_ok = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                });
        knowCenterPopupView.show();
    }


    /**
     * Routes the back, service-time and pay views to this activity's onClick.
     */
    private void initOnClick() {
        TextView bn_ok_pay = findViewById(R.id.tv_ok_pay);
        RelativeLayout rl_fuwushijian = findViewById(R.id.rl_fuwushijian);
        findViewById(R.id.tv_lefty).setOnClickListener(this);
        rl_fuwushijian.setOnClickListener(this);
        bn_ok_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.rl_fuwushijian) {
           // In mode 3, when serviceType offers home service and nothing has set addressId, the
           // service-time screen stays closed until an address is chosen.
           if (eatType_type == 3 && serviceType != null && serviceType.contains(1 + "") && addressId == 0) {
                ToastUtils.showToast("请先选择地址");
                return;
            }
            // The service-time screen gets the mode, relationId, booking day, method and both
            // address ids. Its reply returns under request code 1.
            Intent intent = new Intent(this, FuWuTimeActivity.class);
            intent.putExtra("eatType_type", eatType_type);
            intent.putExtra("relationId", relationId);
            intent.putExtra("bookingDay", bookingDay);
            intent.putExtra("sanMothedType", sanMothedType);
            intent.putExtra("addressId", addressId);
            intent.putExtra("addressIdStoreFieldId", addressIdStoreFieldId);
            startActivityForResult(intent, 1);

        } else if (id == R.id.tv_ok_pay) {
            // With cards selected, the password popup runs first and calls submit itself after
            // cardPay succeeds.
            if (!ListUtils.isEmpty(selectCardIds)) {
                centerPay(cardAmount_chuzhika);
            } else {
                submit();
            }
        }
    }

    /**
     * Builds the order request from the shared fields, then checks in order: service time, a
     * non-zero addressId and, when the reserve-phone row is visible, a valid reserve phone. A
     * failed check shows a toast and returns before anything is sent. kmsComboGrade is set only by
     * the preview reply, so this needs that reply to have arrived.
     */
    private void submit() {
        OrderComboSubmit orderComboSubmit = new OrderComboSubmit();
        orderComboSubmit.setOrderType(eatType_type);
        orderComboSubmit.setSourceType(1);
        orderComboSubmit.setComboGradeId(comboGradeId);
        orderComboSubmit.setQuantity(quantity);
        orderComboSubmit.setCouponId(couponID);
        orderComboSubmit.setStoredValueCardIds(selectCardIds);
        orderComboSubmit.setUseNum(kmsComboGrade.getUseNum());

        // Mode 1 sends eat type 1 with relationId as chef id, and mode 2 sends eat type 1 with
        // relationId as store id. Mode 3 sends 1 for home or 2 with the store field id for a
        // store. Mode 4 sends eat type 2 with relationId as store field id.
        switch (eatType_type) {
            case 1:
                orderComboSubmit.setEatType(1);
                orderComboSubmit.setChefId(relationId);
                break;
            case 2:
                orderComboSubmit.setEatType(1);
                orderComboSubmit.setStoreId(relationId);
                break;
            case 3:
                if (sanMothedType == 1) {
                    orderComboSubmit.setEatType(1);
                } else if (sanMothedType == 2) {
                    orderComboSubmit.setEatType(2);
                    orderComboSubmit.setStoreFieldId(addressId + "");
                }
                break;
            case 4:
                orderComboSubmit.setEatType(2);
                orderComboSubmit.setStoreFieldId(relationId);
                break;
        }

        if (submitData == null || timeSlot == null) {
            ToastUtils.showToast("请选择服务时间");
            return;
        } else {
           orderComboSubmit.setEatTime(submitData);
            int saatTimeSlot = -1;
            // Maps the time-slot label to 0-3 and then to the slot numbers 1-4. Example: "晚餐"
            // gives 2 and sends slot 3, while an unknown label leaves the slot unset.
            switch (timeSlot) {
                case "午餐":
                    saatTimeSlot = 0;
                    break;
                case "下午茶":
                    saatTimeSlot = 1;
                    break;
                case "晚餐":
                    saatTimeSlot = 2;
                    break;
                case "夜宵":
                    saatTimeSlot = 3;
                    break;
            }
            switch (saatTimeSlot) {
                case 0:
                    orderComboSubmit.setEatTimeSlot(1);
                    break;
                case 1:
                    orderComboSubmit.setEatTimeSlot(2);
                    break;
                case 2:
                    orderComboSubmit.setEatTimeSlot(3);
                    break;
                case 3:
                    orderComboSubmit.setEatTimeSlot(4);
                    break;
            }
            // billType 0 means no invoice was saved; the invoice id is added only after a save.
            orderComboSubmit.setBillType(billType);
            if (invoideId != -1) {
                orderComboSubmit.setInvoiceId(invoideId);
            }

            // addressId is set by address() for a home address, by the store choice in mode 3 and
            // by the store lookup in mode 4. It is sent as the contact id.
            if (addressId == 0) {
                ToastUtils.showToast("请选择地址");
                return;
            } else {
                orderComboSubmit.setContactId(addressId);
            }
            // The uploaded photo URLs are sent as a JSON array, "[]" when there are none.
            orderComboSubmit.setKitchenPic(new Gson().toJson(arrayList));
            orderComboSubmit.setIncrementServiceInfo(incrementServiceInfoBeansJson);
            // The reserve-phone row is visible only in the store modes, so only those modes demand
            // and send the phone.
            if (rl_yuliudianhua.getVisibility() == View.VISIBLE) {
                if (et_yuliudianhua.getText().toString().trim() == null || "".equals(et_yuliudianhua.getText().toString())) {
                    ToastUtils.showToastOnline("请预留手机号码！");
                    return;
                } else {
                  boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_yuliudianhua.getText().toString());
                  if (!mobileNO) {
                      ToastUtils.showToastOnline("请输入有效的手机号码！");
                      return;
                  }else{
                      orderComboSubmit.setReservePhone(et_yuliudianhua.getText().toString());
                  }
                }
            }
            // The note is sent as typed, empty text included.
            orderComboSubmit.setNote(tv_beizhu.getText().toString());

            Logger.d("submitJson = %s",orderComboSubmit.toString());
            mViewModel.orderComboSubmit(orderComboSubmit).observe(this, new Observer<SubmitBean>() {
                @Override
                public void onChanged(SubmitBean submitBean) {
                    Logger.d("submitBean = %s",submitBean.toString());
                    // A zero amount is settled at once with storeValueCard (type 2). On code 200
                    // this opens the after-pay screen and this screen stays open. Any other amount
                    // opens the pay screen with the submit reply and closes this one.
                    if (submitBean.getAmount() == 0.0) {
                        mViewModel.storeValueCard(submitBean.getOrderId(),2).observe(DownOrderActivity.this, new Observer<BaseResponse>() {
                            @Override
                            public void onChanged(BaseResponse response) {
                                if (response.code == 200) {
                                    Intent intent = new Intent(DownOrderActivity.this, KitchenPayAfterActivity.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showToast(response.message);
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(DownOrderActivity.this, KitchenPayActivity.class);
                        intent.putExtra("submitBean", submitBean);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Shows a new password popup with the price and a numeric input that takes focus at once. When
     * input finishes, the password goes to cardPay. Only a 200 reply submits the order and closes
     * the popup; any other reply shows the server message.
     */
    private void centerPay(String price) {
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return com.fenvitec.dwxc.commonlibrary.R.layout.popup_pay;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tv_price = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_price);
                        tv_price.setText("￥" + price);
                        PayPsdInputView payPsdInputView = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.pay_psd);
                        ImageView img_close = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img_close);

                        payPsdInputView.setFocusable(true);
                        payPsdInputView.setFocusableInTouchMode(true);
                        // Restricts the password field to digits.
                        payPsdInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                        payPsdInputView.requestFocus();

                        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
                            @Override
                            public void onDifference(String oldPsd, String newPsd) {

                            }

                            @Override
                            public void onEqual(String psd) {

                            }

                            @Override
                            public void inputFinished(String psd) {

                                mViewModel.cardPay(psd).observe(DownOrderActivity.this, new Observer<BaseResponse>() {
                                    @Override
                                    public void onChanged(BaseResponse response) {
                                        if (response.code == 200) {
                                            submit();
                                            dismiss();
                                        } else {
                                            ToastUtils.showToast(response.message);
                                        }
                                    }
                                });
                            }
                        });

                        // The link under the input routes to "/paysett", where a pay password can
                        // be set or reset.
                        findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_wass).setOnClickListener(v -> {
                            Router.startUri(DownOrderActivity.this, "/paysett");
                        });

                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291 && resultCode == 291) {
            if (data != null) {
                Bundle extras = data.getExtras();
                AddressBean userInMsg = (AddressBean) extras.getSerializable("myBean");
                address(userInMsg);
            } else {
                rl_no_address.setVisibility(View.VISIBLE);
                rl_yes_address.setVisibility(View.GONE);
            }
        } else if (requestCode == 999 && resultCode == 666) {
            getAddress();
        } else if (requestCode == 1 && data != null) {
            // The "data" extra is only displayed; submit sends submitData instead.
            String FuWuTime = data.getStringExtra("data");
            timeSlot = data.getStringExtra("timeSlot");
            submitData = data.getStringExtra("submitData");
            tv_fuwushijian.setText(FuWuTime + "  " + timeSlot);
        }
    }

    /**
     * Applies each saved address whose defaultStatus is 0 through address(); if none has that
     * status, the first address is used. The AtomicInteger is a mutable flag that the anonymous
     * observer can change. Example: statuses [1, 0, 1] apply the second address and [1, 1] apply
     * the first. An empty or null list shows the no-address row.
     */
    private void getAddress() {
        AtomicInteger noDefault = new AtomicInteger(1);
        mViewModel.getAddress().observe(this, new Observer<List<AddressBean>>() {
            @Override
            public void onChanged(List<AddressBean> addressBeans) {
                if (addressBeans != null && addressBeans.size() > 0) {
                    for (int i = 0; i < addressBeans.size(); i++) {
                        if (addressBeans.get(i).getDefaultStatus() == 0) {
                            noDefault.set(0);
                            address(addressBeans.get(i));
                        }
                    }
                    if (noDefault.get() == 1) {
                        address(addressBeans.get(0));
                    }
                } else {
                    rl_no_address.setVisibility(View.VISIBLE);
                    rl_yes_address.setVisibility(View.GONE);
                }
            }
        });
    }

    private AddressBean addressBean;
    private int addressId;
    /**
     * Records the bean, then asks checkServiceCity about its city. When the reply's data, turned
     * into text, reads "1.0", the address becomes the contact: addressId, address row,
     * sanMothedType 1, cleared service time, increment options reset to type 1 with a
     * recalculation, reserve-phone row hidden and postCode parsed. Any other reply shows a centre
     * popup that neither outside taps nor Back can close.
     */
    private void address(AddressBean addressBean) {
        if (addressBean != null) {
            this.addressBean = addressBean;
        }

        mViewModel.checkServiceCity(addressBean.getCity()).observe(this, response -> {
            if ("1.0".equals(response.data + "")) {
                addressId = addressBean.getId();
                rl_no_address.setVisibility(View.GONE);
                rl_yes_address_daodian.setVisibility(View.GONE);
                rl_yes_address.setVisibility(View.VISIBLE);
                taocan_type.setText("厨师上门");
                tvTag.setText(addressBean.getTag());
                tv_address_write_order.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
                tv_detail_address_write_order.setText(addressBean.getDetailAddress());
                tv_call_write_order.setText(addressBean.getName() + "  " + addressBean.getPhoneNumber());
                sanMothedType = 1;
                tv_fuwushijian.setText("");
                //zengzhifuwu相关数据
                zengZhiFuWuBeans.clear();
                incrementServiceInfoBeansJson = null;
                orderAmountHandle();
                initzengzhiFuwuData();
                rl_yuliudianhua.setVisibility(View.GONE);
                //邮编
                postCode= Integer.valueOf(addressBean.getPostCode()==null?"0":addressBean.getPostCode());
            } else {
                new XPopup.Builder(this)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new CenterPopupView(this) {
                            @Override
                            protected int getImplLayoutId() {
                                return 0;
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
