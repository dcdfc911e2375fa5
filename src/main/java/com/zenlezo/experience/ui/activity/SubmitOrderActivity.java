/*
 * Drives an order confirmation screen for a booking. It asks the server for an order preview,
 * built from the intent extras, the chosen card ids and the pay mode, and binds the result to the
 * views. The user can then pick a time, a pay mode, cards and an invoice before the order is
 * posted. Shared fields link the steps: selectCardIds and payMode feed both the preview and the
 * submit request, and billType and invoideId are set by a saved invoice and read by submitOrder.
 * initView creates the card popup, then calls initData; each preview response runs setData and
 * re-registers the click handlers. The card popup callback and the pay mode popup both call
 * initData again. A successful submit leads either to stored card settlement or to the pay screen.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.dialog.KitchenOrdwe_ChuZhiKa_Pop;
import com.fenvitec.dwxc.commonlibrary.manager.UserDataManager;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.EnableCardList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.OrderPreViewBean;
import com.zenlezo.experience.bean.SubmitOrderBean;
import com.zenlezo.experience.json.SubmitOrderGson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homejson.OrderPreViewJson;
import com.zenlezo.experience.ui.activity.pay.NewKitchenPayActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sankuai.waimai.router.Router;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提交订单
 */

public class SubmitOrderActivity extends BaseMVVMActivity {

    /**
     * Log tag for the debug lines written by submitOrder and initData; the error logs in the
     * callbacks use their own literal tag instead.
     */
    private static final String TAG = "SubmitOrderActivity";

    /**
     * Card ids chosen in the card popup. Its callback clears the list and refills it in place, so
     * the same list object is sent with every later preview and submit request. With payMode 2 the
     * submit button refuses to submit while this list is empty.
     */
    ArrayList<Integer> selectCardIds=new ArrayList<>();
    /**
     * Cards the preview reports as enabled. The same list object is passed to the card popup's
     * constructor in initValuecard, and each preview response that carries a non-null enable list
     * adds its entries here.
     */
    private List<EnableCardList> enableCardList=new ArrayList<>();

    /**
     * Card selection popup, created once in initValuecard. The equity card row and the value card
     * row both open it, and initData pushes the pay mode, price and card lists into it after each
     * preview.
     */
    KitchenOrdwe_ChuZhiKa_Pop kitchenOrdwe_chuZhiKa_pop;
    /**
     * Slot text returned by the time picker; onActivityResult shows it after the date, but only
     * for order type 1.
     */
    private String timeSlot;
    /**
     * Slot id from the time picker, 0 when the result carries none. Order type 1 sends it as a
     * string in place of the booking time slot.
     */
    private int timeSlotId;
    /**
     * Date string returned by the time picker. Order type 1 sends it as the booking date; for
     * other types it is only shown in tvTime.
     */
    private String submitData;

    /**
     * Invoice row. Tapping it opens the invoice popup, and a successful save replaces its text
     * with a short label for the saved invoice.
     */
    private TextView mTvInvoice;
    /**
     * Invoice popup, built lazily on the first call to bottomPopupView and reused afterwards, so
     * the values typed into it persist between openings.
     */
    private BottomPopupView bottomPopupView;
    private TextView tvAggregate, tvPrice;
    private TextView tvMoney, tvBottom;
    private EditText etName, etPhone, etRemark;
    /**
     * Serialises the submit request. It is set in initView, before any submit handler can be
     * registered, because handlers are only added after a preview response.
     */
    private Gson gson;
    /**
     * Region names picked in the address picker for the VAT invoice receiver. They stay null until
     * a pick is made, and the VAT confirm handler reads name_p and name_t to decide which region
     * fields to send.
     */
    private String name_p, name_c, name_t, code;
    /**
     * 发票类型：1 电子发票，2 增值税发票
     */
    private int type1 = 1;
    /**
     * 发票内容类型
     */
    private int contentType = 0;
    /**
     * 发票抬头：0 个人，1 单位
     */
    private int type2;
    /**
     * Controls which invoice types the popup offers. With 1 the VAT choice is disabled and type1
     * is forced to 1 each time the popup is built; with 2 both the electronic and the VAT invoice
     * can be chosen and prefilled.
     */
    private int invoiceLimit = 1;
    /**
     * Kept as a field because completeInvoice reads the unit name from it to build the invoice
     * label after a unit header invoice is saved.
     */
    private EditText et_unit_name;
    /**
     * Id of the invoice saved on the server, -1 until a save succeeds. The submit branches that
     * run when billType is not 0 pass it to SubmitOrderGson.
     */
    private int invoideId = -1;
    /**
     * 0 while no invoice has been saved; completeInvoice sets it to 1 and completeInvoice2 sets it
     * to 2. Any non-zero value makes submitOrder choose the constructor variant that carries
     * invoideId.
     */
    private int billType = 0;
    /**
     * Set to 1 when the electronic invoice radio is checked in the invoice popup.
     */
    private int invoiceType = 0;
    /**
     * Region tree given to the address picker. After a pick, AddressDao.findAddress is called with
     * the chosen indices, and the names and code are then read from this list's nested children by
     * those same indices.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    /**
     * Last invoice saved in this screen; it starts as an empty bean. The popup prefills its fields
     * from this bean, and completeInvoice and completeInvoice2 copy the non-empty sent values back
     * into it on success.
     */
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();
    /**
     * Request bean for the VAT invoice, kept separate from the electronic one so that switching
     * the invoice type radio does not mix their fields.
     */
    InvoiceRequestBean invoiceZzBean = new InvoiceRequestBean();
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    private TextView tvTitle;
    private TextView tv_shop, tv_site;
    private TextView tvDescribe;
    private TextView tvTime;
    private ImageView ivImg;
    private RelativeLayout rlThree;
    private LinearLayout rlFour;
    /**
     * Order type copied from the preview in setData. onActivityResult uses it to decide whether
     * the picked slot text is appended to the date.
     */
    private Integer orderType2;
    TextView tvPayType, tvValuecard,tvEquityCard, tvEquityMinus;
    TextView tvTextValuecard,tvTextEquityCard,tvTextEquityMinus;
    /**
     * Amount string from the preview, overwritten only when the response carries a non-null value.
     * It is shown after a "-¥" prefix, and the pay mode popup compares it with the exact text
     * "0.0".
     */
    String mRightsCardAmount;
    /**
     * Pay mode: 1 by default, 2 once the second row of the pay mode popup is chosen; the popup
     * then labels it combined payment. It is sent with every preview request and with the submit
     * requests made without an invoice.
     */
    int payMode=1;
    /**
     * -1 until a preview arrives whose enable card list is non-null, then the status from that
     * response. The pay mode popup's dismiss compares it with 2.
     */
    int mRightsCardStatus=-1;

    /**
     * Opens this screen. orderType goes in as an int and the ids as strings, under the keys
     * initData reads back, so any key renamed here must be renamed there too. The chedfId argument
     * is stored under "chefId".
     */
    public static void start(Context context, int orderType, String chedfId, String bookingId, String bookingItemId, String strodId) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("chefId", chedfId);
        intent.putExtra("bookingId", bookingId);
        intent.putExtra("bookingItemId", bookingItemId);
        intent.putExtra("strodId", strodId);
        context.startActivity(intent);
    }

    /**
     * Layout for this screen; all the view ids looked up in initView come from it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    /**
     * Left empty; the views are looked up and wired in initView instead.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    /**
     * Looks up the views, prefills the contact fields, creates the card popup and then asks for
     * the first preview. Most click handlers are not set here; they are registered once preview
     * data exists.
     */
    @Override
    protected void initView() {
        // White status bar with dark icons, and the content fitted below the bar, so the icons
        // stay readable over the white background.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        ((TextView) findViewById(R.id.tv_finsh)).setOnClickListener(view -> finish());
        // The two editable contact fields and the detail views are stored in fields, because the
        // submit handler and setData read them later.
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        ivImg = findViewById(R.id.iv_img);
        tvTitle = findViewById(R.id.tv_title);
        tvDescribe = findViewById(R.id.tv_describe);
        tvPrice = findViewById(R.id.tv_price);
        etRemark = findViewById(R.id.et_remark);
        tvTime = findViewById(R.id.tv_time);
        rlThree = findViewById(R.id.rl_three);

        tv_shop = findViewById(R.id.tv_shop);
        tv_site = findViewById(R.id.tv_site);
        tvMoney = findViewById(R.id.tv_money);
        tvValuecard = findViewById(R.id.tv_valuecard);
        mTvInvoice = findViewById(R.id.tv_invoice);
        tvAggregate = findViewById(R.id.tv_aggregate);
        tvBottom = findViewById(R.id.tv_bottom);
        rlFour = findViewById(R.id.rl_four);

        tvPayType = findViewById(R.id.tv_pay_type);
        tvTextEquityMinus= findViewById(R.id.tv_text_equity_minus);
        tvTextEquityCard=findViewById(R.id.tv_text_equity_card);
        tvTextValuecard=findViewById(R.id.tv_text_valuecard);
        tvEquityMinus= findViewById(R.id.tv_equity_minus);
        tvEquityCard=findViewById(R.id.tv_equity_card);

        // Must exist before submitOrder can run; the submit handler is only registered after a
        // preview response, which comes after this line.
        gson = new Gson();
        // Prefills the contact name and phone from the stored user data; the user may still edit
        // both before submitting.
        etName.setText(UserDataManager.getUserName());
        etPhone.setText(UserDataManager.getUserPhone());

        // The popup has to exist before the preview response arrives, because initData's onNext
        // calls setPayModeAndMoney and other setters on it.
        initValuecard();

        // First preview request: no cards selected yet and status 0, so setData shows the
        // promotion amount whenever it is not 0.0.
        initData(selectCardIds,0);

    }

    /**
     * 初始化储值卡
     */
    private void initValuecard() {
        // The popup receives the enableCardList object, which the preview responses fill later.
        kitchenOrdwe_chuZhiKa_pop = new KitchenOrdwe_ChuZhiKa_Pop(SubmitOrderActivity.this,enableCardList);
        kitchenOrdwe_chuZhiKa_pop.setIOnclick(new KitchenOrdwe_ChuZhiKa_Pop.Onclick() {
            @Override
            public void onClick(ArrayList<Integer> selectAll, int rightsCardStatus) {
                // Clearing and refilling, rather than replacing the list, keeps selectCardIds the
                // same object that later calls send.
                selectCardIds.clear();
                selectCardIds.addAll(selectAll);
                // Requests a new preview with the new selection. The popup's status is handed on
                // to setData, which zeroes the promotion line when that status is 7.
                initData(selectCardIds,rightsCardStatus);
            }

        });
    }

    /**
     * 点击事件
     *
     * @param bean
     * @param strodId
     */
    private void initOnClickLinster(OrderPreViewBean bean, String strodId) {
        // Checks run in order and the first failure shows a toast and stops: empty name, empty
        // phone, a phone rejected by isMobileNO, empty time text, then no card chosen while
        // payMode is 2. Only input that passes all five checks reaches submitOrder.
        tvBottom.setOnClickListener(v -> {
            if (etName.getText().toString().trim().equals("")) {
                ToastUtils.showToast("姓名不能为空");
            } else if (etPhone.getText().toString().trim().equals("")) {
                ToastUtils.showToast("手机号不能为空");
            } else if (!PhoneVerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
                ToastUtils.showToastOnline("请输入有效的手机号码！");
            } else if (tvTime.getText().toString().trim().equals("")) {
                ToastUtils.showToast("请选择时间");
            } else if(selectCardIds.size()==0&&payMode==2){
                ToastUtils.showToast("请选择权益卡");
            }else{
                // The date sent depends on whether the time row is enabled. setData enables it for
                // order types 1, 5, 6 and 8, so the tvTime text is sent; for other types, such as
                // 3, the preview's booking date is sent instead.
                submitOrder(etName.getText().toString(), etPhone.getText().toString(), etRemark.getText().toString(),
                        bean.getOrderType(), bean.getChefId(), bean.getBookingId(), bean.getBookingTimeSlot(), rlThree.isEnabled() ? tvTime.getText().toString() : bean.getBookingDate(), bean.getBookingItemId());
            }
        });

        /**
         * 选择支付方式
         */
        tvPayType.setOnClickListener(v -> {
            // A new pay mode popup is built on every tap, so each opening reflects the current
            // payMode.
            BottomPopupView bottom = (BottomPopupView) new XPopup.Builder(SubmitOrderActivity.this)
                    .hasShadowBg(true)
                    .asCustom(new BottomPopupView(SubmitOrderActivity.this) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout._xpopup_pay_order;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            ImageView cancel = (ImageView) findViewById(R.id.iv_cancel2);
                            RelativeLayout rl_one=findViewById(R.id.rl_one);
                            RelativeLayout rl_two=findViewById(R.id.rl_two);
                            ImageView iv_select1=findViewById(R.id.iv_select1);
                            ImageView iv_select2=findViewById(R.id.iv_select2);
                            // Marks the row matching the current payMode: mode 1 shows the first
                            // check, and any other value shows the second.
                            if(payMode==1) {
                                iv_select1.setVisibility(View.VISIBLE);
                                iv_select2.setVisibility(View.GONE);
                            }else{
                                iv_select1.setVisibility(View.GONE);
                                iv_select2.setVisibility(View.VISIBLE);
                            }
                            rl_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a row only changes payMode and the check marks; the
                                    // screen is updated when the popup is dismissed.
                                    payMode=1;
                                    iv_select1.setVisibility(View.VISIBLE);
                                    iv_select2.setVisibility(View.GONE);
                                }
                            });

                            rl_two.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payMode=2;
                                    iv_select1.setVisibility(View.GONE);
                                    iv_select2.setVisibility(View.VISIBLE);
                                }
                            });
                            cancel.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                }
                            });

                        }

                        // Applies the chosen pay mode when the popup closes, whether the close
                        // comes from the cancel icon or another dismiss.
                        @Override
                        public void dismiss() {
                            // Greys out and disables the equity card row only when all of these
                            // hold: the amount text is exactly "0.0", the status is 2 and the mode
                            // is 2. Example: "0.0", 2, 2 greys it out; "12.5", 2, 2 keeps it
                            // active.
                            if(mRightsCardAmount!=null&&mRightsCardAmount.equals("0.0")&&mRightsCardStatus==2&&payMode==2) {
                                tvEquityCard.setText("-¥" + mRightsCardAmount);
                                tvEquityCard.setTextColor(Color.parseColor("#aaaaaa"));
                                tvTextEquityCard.setTextColor(Color.parseColor("#aaaaaa"));
                                tvEquityCard.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor("#aaaaaa")));

                                tvEquityCard.setEnabled(false);
                            }else{
                                // Any other combination re-enables the row and restores the normal
                                // text and icon colours.
                                tvEquityCard.setText("-¥" + mRightsCardAmount);
                                tvEquityCard.setEnabled(true);
                                tvEquityCard.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor("#666666")));
                                tvEquityCard.setTextColor(Color.parseColor("#666666"));
                                tvTextEquityCard.setTextColor(Color.parseColor("#333333"));
                            }
                            // Mode 2 updates the labels directly and does not request a new
                            // preview. Mode 1 closes the popup and then requests a preview with
                            // the current cards and status 0.
                            if(payMode==2){
                                tvPayType.setText("组合支付");

                                tvEquityMinus.setText("-¥0.0");
                                tvEquityCard.setText("-¥"+mRightsCardAmount);

                                // A single space clears the value card amount while combined
                                // payment is selected.
                                tvValuecard.setText(" ");
                                super.dismiss();
                            }else {
                                super.dismiss();
                                // The preview for mode 1 replaces all bound amounts and registers
                                // the click handlers again.
                                initData(selectCardIds,0);
                            }
                        }
                    });
            bottom.show();
        });


        /**
         * 选择权益卡
         */

        tvEquityCard.setOnClickListener(v ->{
            // The equity card row opens the same card popup as the value card row.
            kitchenOrdwe_chuZhiKa_pop.showDialog();
        } );

        /**
         * 选择储值卡
         */
        tvValuecard.setOnClickListener(v -> {
            // The popup is opened only when the flag equals "1". Otherwise a prompt asks the user
            // to set a pay password; confirming it routes to "/paysett" and closes the prompt.
            if(bean.getStoredValueCardWrapperDto().getIsPayPassword().equals("1")){
                kitchenOrdwe_chuZhiKa_pop.showDialog();
            }else{
               MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa msgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa=new MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa(this,"如果想用储值卡支付，请先设置支付密码!");
               msgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa.setIConfirm(()->{
                   Router.startUri(this,"/paysett");
                   msgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa.dismiss();
               });
               msgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa.showDialog();
            }

        });

        /**
         * 点击选择发票
         */
        mTvInvoice.setOnClickListener(v -> {
            // Opens the invoice popup, building it on first use.
            bottomPopupView();
        });


        /**
         * 选择时间
         */
        rlThree.setOnClickListener(v -> {
            // The time picker is started with request code 1, which onActivityResult handles. It
            // gets the order type and bookingDay 1, plus the chef id as relationId, but only for
            // order type 1.
            Intent intent = new Intent(SubmitOrderActivity.this, NewFuWuTimeActivity.class);
            intent.putExtra("eatType_type", bean.getOrderType());
            intent.putExtra("bookingDay", 1);
            if (bean.getOrderType() == 1) {
                intent.putExtra("relationId", bean.getChefId() + "");
            }
            startActivityForResult(intent, 1);
        });
    }


    /**
     * 提交订单
     *
     * @param name
     * @param phone
     * @param remark
     * @param orderType
     * @param chefId
     * @param bookingId
     * @param bookingTimeSlot
     * @param bookingDate
     * @param bookingItemId
     */
    private void submitOrder(String name, String phone, String remark, Integer orderType, Integer chefId, Integer bookingId, String bookingTimeSlot, String bookingDate, Integer bookingItemId) {
        // Logs every submit argument before the request body is built.
        Log.d(TAG, "submitOrder111:"+
        " name=" + name +
        " -phone=" + phone +
        " -remark=" + remark +
        " -orderType=" + orderType +
        " -chefId=" + chefId +
        " -bookingId=" + bookingId +
        " -bookingTimeSlot=" + bookingTimeSlot +
        " -bookingDate=" + bookingDate +
        " -bookingItemId=" + bookingItemId);
        // The loading state set here is ended by showLoadSuccess on every onNext and onError path
        // of the request below.
        showLoading();
        // No branch sets the body when orderType is below 1, so it stays null for, say, type 0.
        RequestBody body = null;
        // Without an invoice the constructor receives payMode as its last argument; the invoice
        // branches below pass invoideId in that position instead.
        if (billType == 0) {
            //非发票状态下提交订单
            if (orderType == 1 || orderType == 3) {
                // Order type 1 sends the chef id, the picked submitData date and timeSlotId as
                // text, while the bookingDate and bookingTimeSlot arguments are not used. Example:
                // slot id 7 is sent as "7".
                if(orderType == 1){

                    body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new SubmitOrderGson(orderType.toString(), chefId.toString(), "", "", selectCardIds, name, phone, submitData, timeSlotId + "", remark, billType,payMode)));

                }else{
                       // Order type 3 sends the booking id with the preview's date and time slot,
                       // and no chef id or item id.
                       body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new SubmitOrderGson(orderType.toString(), "", bookingId.toString(), "", selectCardIds, name, phone, bookingDate, bookingTimeSlot, remark, billType,payMode)));
                }
            } else if (orderType >= 2) {
                // Types 2 and 4 send the booking item id and an empty slot. Other types, such as
                // 5, send the booking id with the date and slot. Example: type 5 has an enabled
                // time row, so its date is the picked tvTime text.
                if (orderType == 2 || orderType == 4) {
                    body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new SubmitOrderGson(orderType.toString(), "", bookingId.toString(), bookingItemId.toString(), selectCardIds, name, phone, bookingDate, "", remark, billType,payMode)));
                }else{
                    body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new SubmitOrderGson(orderType.toString(), "", bookingId.toString(), "", selectCardIds, name, phone, bookingDate, bookingTimeSlot, remark, billType,payMode)));
                }
            }
        } else {

            //发票状态下提交订单
            if (orderType == 1 || orderType == 3) {
                // Invoice variant of the type 1 body: same fields as above, with billType 1 or 2
                // and the saved invoice id.
                if (orderType == 1) {
                    body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new SubmitOrderGson(orderType.toString(), chefId.toString(), "", "", selectCardIds, name, phone, submitData, timeSlotId + "", remark, billType, invoideId)));
                } else {
                    // Invoice variant of the type 3 body, carrying invoideId.
                    body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new SubmitOrderGson(orderType.toString(), "", bookingId.toString(), "", selectCardIds, name, phone, bookingDate, bookingTimeSlot, remark, billType, invoideId)));
                }
            } else if (orderType >= 2) {
                // Invoice variant for types 2 and 4 (item id, no slot) and for the higher types
                // (date and slot).
                if (orderType == 2 || orderType == 4) {
                    body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new SubmitOrderGson(orderType.toString(), "", bookingId.toString(), bookingItemId.toString(), selectCardIds, name, phone, bookingDate, "", remark, billType, invoideId)));
                } else {
                    body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new SubmitOrderGson(orderType.toString(), "", bookingId.toString(), "", selectCardIds, name, phone, bookingDate, bookingTimeSlot, remark, billType, invoideId)));
                }
            }
        }


        // Posts the order. The callbacks below decide the next screen according to the response
        // code and the order status.
        RequestClient.getInstance(this).orderSubmit(body)
                .subscribe(new Observer<HttpResult<SubmitOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<SubmitOrderBean> homeBannerHttpResult) {
                        /**
                         * 提交订单成功
                         */
                        if (homeBannerHttpResult.getCode() == 200) {
                            if (homeBannerHttpResult.getData() != null) {
                                showLoadSuccess();
                                // Status "1" sends the order to stored card settlement with its id
                                // and amount. Any other status opens the pay screen with the order
                                // id, amount, serial number, status and deadline, then closes this
                                // screen. Example: status "0" opens the pay screen.
                                if(homeBannerHttpResult.getData().getOrderStatus().equals("1")){
                                    storeValueCard(homeBannerHttpResult.getData().getOrderId(),homeBannerHttpResult.getData().getAmount(),homeBannerHttpResult);
                                }else{
                                    Intent intent = new Intent(SubmitOrderActivity.this, NewKitchenPayActivity.class);
                                    intent.putExtra("orderId", homeBannerHttpResult.getData().getOrderId());
                                    intent.putExtra("amount", homeBannerHttpResult.getData().getAmount());
                                    intent.putExtra("orderSn", homeBannerHttpResult.getData().getOrderSn());
                                    intent.putExtra("orderStatus", homeBannerHttpResult.getData().getOrderStatus());
                                    intent.putExtra("cancelTime", homeBannerHttpResult.getData().getDeadtime());
                                    // The pay screen receives type "1" on this path.
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                    finish();

                                }




                            } else {
                                // A 200 reply without data only ends the loading state, with no
                                // message and no navigation.
                                showLoadSuccess();
                            }
                        } else {
                            // A non-200 reply shows the server message and leaves the form as it
                            // is for another try.
                            showLoadSuccess();
                            ToastUtils.showToast(homeBannerHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures are logged and a generic submit-failed
                        // toast is shown.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        showLoadSuccess();
                        ToastUtils.showToast("订单提交失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 储值卡结算
     *
     * @param orderId
     * @param amount
     * @param httpResult
     */
    private void storeValueCard(String orderId, String amount, HttpResult<SubmitOrderBean> httpResult) {
        // Settles orderId through storeValueCard and, on a 200, opens BookingResultActivity with
        // the amount. This screen is not finished here and shows no loading state; errors are logged
        // and shown in a toast.
        RequestClient.getInstance(this).storeValueCard(orderId, 3)
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult homeBannerHttpResult) {
                        if (homeBannerHttpResult.getCode() == 200) {
                            // Opens the result screen with the amount string from the submit
                            // response.
                            BookingResultActivity.start(SubmitOrderActivity.this, amount);
                        } else {
                            // A failed settlement shows the server message and stays on this
                            // screen.
                            ToastUtils.showToast(homeBannerHttpResult.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToast("支付失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Kept as a field so completeInvoice2 can put the current unit name into the invoice label
     * after a VAT save.
     */
    private EditText et_unit_name_zz;

    /**
     * Builds the invoice popup on first use and shows it. onCreate finds the views, prefills them
     * from invoiceBean, applies the invoiceLimit rule and wires the radios, the address picker and
     * the confirm button. Later calls only show the same instance again.
     */
    public void bottomPopupView() {
        if (bottomPopupView == null) {
            bottomPopupView = (BottomPopupView) new XPopup.Builder(SubmitOrderActivity.this)
                    .hasShadowBg(true)
                    .autoFocusEditText(true)
                    .asCustom(new BottomPopupView(SubmitOrderActivity.this) {
                        @Override
                        protected int getImplLayoutId() {
                            return com.fenvitec.dwxc.commonlibrary.R.layout._xpopup_shop_car_invoice;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            ImageView bg_close = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close);
                            bg_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Closes the popup without saving; typed values stay in the
                                    // reused views.
                                    bottomPopupView.dismiss();
                                }
                            });

                            // 发票抬头
                            RadioGroup rg_invoice2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice2);
                            RadioGroup rg_invoice = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice);
                            // 发票内容选择
                            RadioGroup rg_invoice3 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice3);
                            RadioButton rb_invoice_person = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person);
                            RadioButton rb_invoice_erp = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp);
                            RadioButton rb_invoice_else = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else);
                            RadioButton rb_invoice_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit);
                            // 发票内容选择
                            RadioButton rb_invoice_goods_information = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information);
                            RadioButton rb_invoice_goods_information2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content);
                            TextView tip_tv = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n9);
                            // 发票信息
                            RelativeLayout rl_person = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_person);
                            RelativeLayout rl_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit);
                            RelativeLayout rl_unit_open = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit_open);
                            TextView tv_unfold = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_unfold);
                            TextView tv_name4 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_name4);
                            ImageView iv_down2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_down2);
                            TextView tv_pack_up = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pack_up);
                            TextView tv_n3 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n3);
                            ImageView iv_up2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_up2);
                            Button btn_ok = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);
                            // 电子个人发票
                            EditText et_cell = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell);
                            EditText et_email = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email);
                            // 电子单位发票
                            EditText et_cell_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_unit);
                            EditText et_email_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email_unit);
                            et_unit_name = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name);
                            EditText et_code = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code);
                            EditText et_login_address = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address);
                            EditText et_login_tell = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell);
                            EditText et_bank_name = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name);
                            EditText et_bank_number = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number);
                            TextView tv_n4 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n4);

                            TextView tv_zz_describe = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_zz_describe);

                            LinearLayout ll_dianzi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_dianzi);
                            LinearLayout ll_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_zengzhi);

                            //增值税发票
                            RelativeLayout rl_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_zengzhi);
                            et_unit_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name_zz);

                            EditText et_code_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code_zz);
                            EditText et_login_address_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address_zz);
                            EditText et_login_tell_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell_zz);
                            EditText et_bank_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name_zz);
                            EditText et_bank_number_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number_zz);
                            RadioButton rb_invoice_goods_information_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information_zz);

                            //收票人填写
                            EditText et_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_name_zz);
                            EditText et_cell_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_zz);
                            EditText et_address_detail_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_address_detail_zz);
                            TextView tv_address_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_address_zz);
                            ImageView iv_invoice_address = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_invoice_address);

                            // Prefills from the last saved invoice. Content type 0 or 1 sets the
                            // matching radio and tip text. Any other value leaves the radios and
                            // contentType untouched.
                            if (invoiceBean != null) {
                                if (invoiceBean.getContentType() == 0) {
                                    contentType = 0;
                                    invoiceDzBean.setContentType(contentType);
                                    rb_invoice_goods_information.setChecked(true);
                                    rb_invoice_goods_information2.setChecked(false);
                                    tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                } else if (invoiceBean.getContentType() == 1) {
                                    contentType = 1;
                                    invoiceDzBean.setContentType(contentType);
                                    rb_invoice_goods_information.setChecked(false);
                                    rb_invoice_goods_information2.setChecked(true);
                                    tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                }

                                // The electronic type is checked first, and the VAT branch below
                                // switches this back if it applies.
                                rb_invoice_erp.setChecked(true);
                                rb_invoice_else.setChecked(false);


                                int type = invoiceBean.getType();


                                // The saved type 1 is restored when invoiceLimit is 1 or 2, and
                                // type 2 only when it is 2. Example: a saved type 2 with
                                // invoiceLimit 1 matches neither branch, and the limit block below
                                // then forces the electronic type.
                                if (type == 1 && (invoiceLimit == 1 || invoiceLimit == 2)) {//电子发票
                                    type1 = 1;
                                    invoiceDzBean.setType1(1);
                                    tv_zz_describe.setVisibility(View.GONE);
                                    tv_n4.setVisibility(View.VISIBLE);
                                    ll_dianzi.setVisibility(View.VISIBLE);
                                    ll_zengzhi.setVisibility(View.GONE);
                                    rl_zengzhi.setVisibility(View.GONE);

                                    rb_invoice_erp.setChecked(true);
                                    rb_invoice_else.setChecked(false);

                                    Integer title = invoiceBean.getTitle();

                                    // Title 0 restores the personal header, 1 restores the unit
                                    // header. Only non-empty saved values are copied into the
                                    // views and the request bean, so blank values never overwrite
                                    // defaults.
                                    if (title == 0) {// 电子个人发票
                                        rl_person.setVisibility(View.VISIBLE);
                                        rl_unit.setVisibility(View.GONE);

                                        type2=0;
                                        invoiceDzBean.setType2(0);
                                        rb_invoice_person.setChecked(true);
                                        rb_invoice_unit.setChecked(false);

                                        String personPhone = invoiceBean.getPersonPhone();
                                        String receiverMail = invoiceBean.getReceiverMail();
                                        if (!TextUtils.isEmpty(personPhone)) {
                                            invoiceDzBean.setPersonPhone(personPhone);
                                            et_cell.setText(personPhone);
                                        }

                                        if (!TextUtils.isEmpty(receiverMail)) {
                                            invoiceDzBean.setReceiverMail(receiverMail);
                                            et_email.setText(receiverMail);
                                        }

                                    } else if (title == 1) {//电子发票 单位抬头

                                        rl_person.setVisibility(View.GONE);
                                        rl_unit.setVisibility(View.VISIBLE);

                                        type2=1;
                                        invoiceDzBean.setType2(1);
                                        rb_invoice_person.setChecked(false);
                                        rb_invoice_unit.setChecked(true);
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                            invoiceDzBean.setBusinessName(invoiceBean.getBusinessName());
                                            et_unit_name.setText(invoiceBean.getBusinessName());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                            invoiceDzBean.setBusinessCode(invoiceBean.getBusinessCode());
                                            et_code.setText(invoiceBean.getBusinessCode());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                            invoiceDzBean.setPersonPhone(invoiceBean.getPersonPhone());
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getReceiverMail())) {
                                            invoiceDzBean.setReceiverMail(invoiceBean.getReceiverMail());
                                            et_email_unit.setText(invoiceBean.getReceiverMail());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                            invoiceDzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());

                                            et_login_address.setText(invoiceBean.getBusinessRegistAddress());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                            invoiceDzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                            et_login_tell.setText(invoiceBean.getBusinessRegistPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                            invoiceDzBean.setBusinessBank(invoiceBean.getBusinessBank());

                                            et_bank_name.setText(invoiceBean.getBusinessBank());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                            invoiceDzBean.setBusinessAccount(invoiceBean.getBusinessAccount());

                                            et_bank_number.setText(invoiceBean.getBusinessAccount());
                                        }

                                    }
                                } else if (type == 2 && invoiceLimit == 2) { //增值税发票

                                    // The VAT prefill switches the visible sections and radios to
                                    // VAT, then copies each non-empty saved business and receiver
                                    // field into invoiceZzBean and its view.
                                    type1 = 2;
                                    invoiceZzBean.setType1(2);
                                    tv_zz_describe.setVisibility(View.VISIBLE);
                                    tv_n4.setVisibility(View.GONE);
                                    ll_dianzi.setVisibility(View.GONE);
                                    ll_zengzhi.setVisibility(View.VISIBLE);
                                    rl_zengzhi.setVisibility(View.VISIBLE);

                                    rb_invoice_erp.setChecked(false);
                                    rb_invoice_else.setChecked(true);

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                        invoiceZzBean.setBusinessName(invoiceBean.getBusinessName());
                                        et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                        invoiceZzBean.setBusinessCode(invoiceBean.getBusinessCode());

                                        et_code_zz.setText(invoiceBean.getBusinessCode());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                        invoiceZzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());

                                        et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                        invoiceZzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());

                                        et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                        invoiceZzBean.setBusinessBank(invoiceBean.getBusinessBank());

                                        et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                        invoiceZzBean.setBusinessAccount(invoiceBean.getBusinessAccount());

                                        et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverName())) {
                                        invoiceZzBean.setReceiverName(invoiceBean.getReceiverName());

                                        et_name_zz.setText(invoiceBean.getReceiverName());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverPhone())) {
                                        invoiceZzBean.setReceiverPhone(invoiceBean.getReceiverPhone());

                                        et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                    }

                                    // The region is restored at the most detailed level available.
                                    // With province, city and district all present, all three are
                                    // set; with only province and city, two are set; otherwise
                                    // none. Example: a saved province and city give the label
                                    // province+city.
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity()) && !TextUtils.isEmpty(invoiceBean.getReceiverRegin())) {

                                        invoiceZzBean.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        invoiceZzBean.setReceiverCity(invoiceBean.getReceiverCity());
                                        invoiceZzBean.setReceiverRegin(invoiceBean.getReceiverRegin());

                                        tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity() + invoiceBean.getReceiverRegin());
                                    } else if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity())) {
                                        invoiceZzBean.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        invoiceZzBean.setReceiverCity(invoiceBean.getReceiverCity());
                                        tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress())) {

                                        invoiceZzBean.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());

                                        et_address_detail_zz.setText(invoiceBean.getReceiverDetailAddress());
                                    }
                                    // Content type 2 is used only for VAT, and it checks the VAT
                                    // goods radio.
                                    if (invoiceBean.getContentType() == 2) {
                                        contentType = 2;
                                        invoiceZzBean.setContentType(contentType);
                                        rb_invoice_goods_information_zz.setChecked(true);
                                    }

                                }
                            }

                            // Runs after the prefill, so it overrides it. When invoiceLimit is not
                            // 2, the second child of rg_invoice is disabled, the rb_invoice_else
                            // radio is greyed and unchecked, the electronic radio is checked and
                            // type1 is reset to 1.
                            if (invoiceLimit == 2) {
                                rg_invoice.getChildAt(1).setEnabled(true);

                            } else {
                                rb_invoice_else.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_FF999999));
                                rg_invoice.getChildAt(1).setEnabled(false);
                                rb_invoice_else.setChecked(false);
                                rb_invoice_erp.setChecked(true);
                                type1 = 1;
                            }



                            // Opens the informational dialog in centerPopup.
                            tv_n3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    centerPopup();
                                }
                            });

                            iv_invoice_address.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A new picker is built on each tap over addList. Its callback
                                    // returns the chosen index at each of the four levels.
                                    ASelectAddressPop pop = new ASelectAddressPop(addList);
                                    pop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                        @Override
                                        public void finish(int selectPro, int selectProCity, int selectProCityString, int selectTownName) {
                                            String name = "" + selectTownName;
                                            if (StringUtils.isNoEmpty(name)) {
                                                // AddressDao.findAddress runs first with the same
                                                // indices. name_p is then read from the second level
                                                // (children of the selectPro entry), name_c from the
                                                // third and name_t and code from the fourth, then
                                                // shown in the region label.
                                                AddressDao.findAddress(addList, selectPro, selectProCity, selectProCityString, selectTownName);

                                                name_p = addList.get(selectPro).getChildren().get(selectProCity).getName();
                                                name_c = addList.get(selectPro).getChildren().get(selectProCity).getChildren().get(selectProCityString).getName();
                                                name_t = addList.get(selectPro).getChildren().get(selectProCity).getChildren().get(selectProCityString).getChildren().get(selectTownName).getName();
                                                code = addList.get(selectPro).getChildren().get(selectProCity).getChildren().get(selectProCityString).getChildren().get(selectTownName).getCode();
                                                tv_address_zz.setText(name_p + name_c + name_t);
                                            } else {
                                                AddressDao.findAddress(addList, selectPro, selectProCity, selectProCityString, selectTownName);
                                                name_p = addList.get(selectPro).getChildren().get(selectProCity).getName();
                                                name_c = addList.get(selectPro).getChildren().get(selectProCity).getChildren().get(selectProCityString).getName();
                                                code = addList.get(selectPro).getChildren().get(selectProCity).getChildren().get(selectProCityString).getChildren().get(selectTownName).getCode();
                                                tv_address_zz.setText(name_p + name_c);
                                            }


                                        }
                                    });
                                    // Shown through the framework FragmentManager, under the tag
                                    // "address".
                                    pop.show(SubmitOrderActivity.this.getFragmentManager(), "address");
                                }
                            });

                            /**
                             * 发票抬头 个人 单位
                             */

                            rg_invoice2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                                    // The header radio swaps the personal and unit sections and
                                    // updates type2, which the confirm handler and
                                    // completeInvoice's label read. Choosing unit also copies the
                                    // saved personal phone into the unit phone field when one
                                    // exists.
                                    if (id == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person) {//个人
                                        rl_person.setVisibility(View.VISIBLE);
                                        rl_unit.setVisibility(View.GONE);
                                        type2=0;
                                    } else if (id == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit) {//单位
                                        rl_person.setVisibility(View.GONE);
                                        rl_unit.setVisibility(View.VISIBLE);
                                        type2=1;
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                    }
                                }
                            });

                            /**
                             * 发票类型 电子 增值税 rg_invoice
                             */

                            rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                                    // The type radio sets type1 and shows either the electronic
                                    // sections or the VAT sections. Only the fields of the chosen
                                    // type are validated on confirm.
                                    if (id == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp) {
                                        invoiceType = 1;
                                        type1 = 1;
                                        tv_zz_describe.setVisibility(View.GONE);
                                        tv_n4.setVisibility(View.VISIBLE);
                                        ll_dianzi.setVisibility(View.VISIBLE);
                                        ll_zengzhi.setVisibility(View.GONE);
                                        rl_zengzhi.setVisibility(View.GONE);
                                    } else if (id == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else) {
                                        type1 = 2;
                                        tv_zz_describe.setVisibility(View.VISIBLE);
                                        tv_n4.setVisibility(View.GONE);
                                        ll_dianzi.setVisibility(View.GONE);
                                        ll_zengzhi.setVisibility(View.VISIBLE);
                                        rl_zengzhi.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            /**
                             * 发票内容选择 rg_invoice3
                             */

                            rg_invoice3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                                    // The content radio sets contentType to 0 or 1 and swaps the
                                    // tip text. The VAT branch of the confirm handler later
                                    // overrides this value with 2.
                                    if (id == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information) {
                                        contentType = 0;
                                        tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                    } else if (id == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content) {
                                        contentType = 1;
                                        tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                    }
                                }
                            });


                            /**
                             * 单位发票信息 展开收起
                             */
                            iv_down2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Expands the optional unit fields and swaps the unfold
                                    // controls for the collapse controls.
                                    tv_unfold.setVisibility(View.GONE);
                                    iv_down2.setVisibility(View.GONE);
                                    tv_pack_up.setVisibility(View.VISIBLE);
                                    iv_up2.setVisibility(View.VISIBLE);
                                    tv_name4.setVisibility(View.GONE);
                                    rl_unit_open.setVisibility(View.VISIBLE);

                                }
                            });


                            iv_up2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Collapses the optional unit fields again; any text typed
                                    // into them is kept.
                                    tv_unfold.setVisibility(View.VISIBLE);
                                    iv_down2.setVisibility(View.VISIBLE);
                                    tv_pack_up.setVisibility(View.GONE);
                                    iv_up2.setVisibility(View.GONE);
                                    tv_name4.setVisibility(View.VISIBLE);
                                    rl_unit_open.setVisibility(View.GONE);

                                }
                            });


                            /**
                             * 确定 提交发票
                             */
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // type1, type2 and contentType belong to this activity
                                    // instance. Only the branch they select is validated and sent,
                                    // and any failing check shows a toast and returns without a
                                    // request.
                                    if (type1 == 1) {
                                        // The content type and type 1 are written into the bean
                                        // before validation, so a rejected attempt still leaves
                                        // them set.
                                        invoiceDzBean.setContentType(contentType);
                                        invoiceDzBean.setType1(1);
                                        if (type2 == 0) {
                                            invoiceDzBean.setType2(0);
                                            // Personal header: the phone is required and must pass
                                            // isMobileNO. The mail is optional, but a non-empty
                                            // mail must pass isEmail before it is stored.
                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());
                                            if (TextUtils.isEmpty(et_cell.getText().toString())) {
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            } else if (!mobileNO) {
                                                ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                return;
                                            }else {
                                                invoiceDzBean.setPersonPhone(et_cell.getText().toString());
                                            }


                                            if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                                if(!PhoneVerifyUtil.isEmail(et_email.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                }else{
                                                    invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                                }

                                            }

                                        } else if (type2 == 1) {
                                            invoiceDzBean.setType2(1);
                                            // Unit header: the name is required, and the tax code
                                            // is required and must be exactly 18 characters.
                                            // Example: a 15-character code shows the 18-digit
                                            // toast and returns.
                                            if (TextUtils.isEmpty(et_unit_name.getText().toString())) {
                                                ToastUtils.showToastOnline("请填写单位名称");
                                                Log.e("TAG", "请填写单位名称");
                                                return;
                                            }else {
                                                invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                            }

                                            if (TextUtils.isEmpty(et_code.getText().toString())) {
                                                ToastUtils.showToastOnline("请填写纳税人识别码");
                                                return;
                                            }else if(et_code.getText().toString().length()!=18){
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            }
                                            else {
                                                invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                            }



                                            // The unit contact phone follows the same
                                            // required-then-format rule as the personal phone.
                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell_unit.getText().toString());
                                            if (TextUtils.isEmpty(et_cell_unit.getText().toString())) {
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            } else if (!mobileNO) {
                                                ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                return;
                                            } else {
                                                invoiceDzBean.setPersonPhone(et_cell_unit.getText().toString());
                                            }

                                            // A unit mail is optional, but if present it must pass
                                            // isEmail.
                                            if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {
                                                if(!PhoneVerifyUtil.isEmail(et_email_unit.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                }else{
                                                    invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                                }

                                            }

                                                // The bank, registered address, registered phone and
                                                // account are copied as typed, with no checks, even
                                                // when they are empty.
                                                invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                                invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());
                                                invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());
                                                invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());




                                        }


                                        // The receiver phone is set from the contact phone for
                                        // both headers just before the save request.
                                        invoiceDzBean.setReceiverPhone(invoiceDzBean.getPersonPhone());
                                        completeInvoice(invoiceDzBean);

                                    } else if (type1 == 2) {
                                        // The VAT branch ends with content type 2 whatever radio
                                        // was chosen, because the second setter overrides the
                                        // first.
                                        invoiceZzBean.setContentType(contentType);
                                        invoiceZzBean.setType1(2);
                                        invoiceZzBean.setContentType(2);

                                        String zz_name = et_unit_name_zz.getText().toString();
                                        String zz_code = et_code_zz.getText().toString();
                                        String zz_address = et_login_address_zz.getText().toString();
                                        String zz_phone = et_login_tell_zz.getText().toString();
                                        String zz_bank = et_bank_name_zz.getText().toString();
                                        String zz_bank_num = et_bank_number_zz.getText().toString();
                                        rb_invoice_goods_information_zz.getText().toString();
                                        String zz_name_shou = et_name_zz.getText().toString();
                                        String zz_phone_shou = et_cell_zz.getText().toString();
                                        String zz_address_detail = et_address_detail_zz.getText().toString();
                                        String zz_address_shou = tv_address_zz.getText().toString();


                                        // The receiver phone is checked before all other VAT
                                        // fields. An empty or invalid phone returns before the
                                        // other checks run.
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(zz_phone_shou);
                                        if (TextUtils.isEmpty(zz_phone_shou)) {
                                            Toast.makeText(SubmitOrderActivity.this, "请填写收票人手机", Toast.LENGTH_LONG).show();
                                            return;
                                        } else if (!mobileNO) {
                                            Toast.makeText(SubmitOrderActivity.this, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            invoiceZzBean.setReceiverPhone(zz_phone_shou);
                                        }


                                        // All nine VAT fields must be non-empty before the
                                        // 18-character tax code rule is checked. Example:
                                        // everything filled but a 17-character code gives the
                                        // length toast and no request.
                                        if (!TextUtils.isEmpty(zz_name) && !TextUtils.isEmpty(zz_code) && !TextUtils.isEmpty(zz_address)
                                                && !TextUtils.isEmpty(zz_phone) && !TextUtils.isEmpty(zz_bank) && !TextUtils.isEmpty(zz_bank_num)
                                                && !TextUtils.isEmpty(zz_name_shou) && !TextUtils.isEmpty(zz_address_detail)
                                                && !TextUtils.isEmpty(zz_address_shou)

                                        ) {

                                            if(zz_code.length()!=18){
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            }



                                            // The business and receiver fields are copied into
                                            // invoiceZzBean only after every check has passed.
                                            invoiceZzBean.setBusinessCode(zz_code);
                                            invoiceZzBean.setBusinessName(zz_name);
                                            invoiceZzBean.setBusinessRegistAddress(zz_address);
                                            invoiceZzBean.setBusinessRegistPhone(zz_phone);
                                            invoiceZzBean.setBusinessBank(zz_bank);
                                            invoiceZzBean.setBusinessAccount(zz_bank_num);
                                            invoiceZzBean.setReceiverName(zz_name_shou);
                                            invoiceZzBean.setReceiverDetailAddress(zz_address_detail);

                                            // name_t decides whether a district is sent. The
                                            // values are whatever the address picker last set;
                                            // with no pick the prefilled region is kept.
                                            if (!TextUtils.isEmpty(name_t)) {
                                                invoiceZzBean.setReceiverProvince(name_p);
                                                invoiceZzBean.setReceiverCity(name_c);
                                                invoiceZzBean.setReceiverRegin(name_t);
                                            } else if (!TextUtils.isEmpty(name_p)) {
                                                invoiceZzBean.setReceiverProvince(name_p);
                                                invoiceZzBean.setReceiverCity(name_c);
                                            }

                                            // Saves the VAT invoice; on success completeInvoice2
                                            // sets billType to 2 and closes the popup.
                                            completeInvoice2(invoiceZzBean);


                                        } else {
                                            // A general all-fields-required toast is shown first,
                                            // then a toast naming the first missing field. The
                                            // order is name, tax code, address, phone, bank,
                                            // account, receiver name, region and detail address.
                                            Toast.makeText(SubmitOrderActivity.this, "增值税发票信息必须全部填写！", Toast.LENGTH_LONG).show();
                                            if (TextUtils.isEmpty(zz_name)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请填写单位名称", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(zz_code)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请填写纳税人识别码", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(zz_address)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请填写注册地址", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(zz_phone)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请填写注册电话", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(zz_bank)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请填写单位开户银行", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(zz_bank_num)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请填写银行账号", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(zz_name_shou)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请填写收票人姓名", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(zz_address_shou)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请选择所在地区", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(zz_address_detail)) {
                                                Toast.makeText(SubmitOrderActivity.this, "请填写详细地址", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                        }


                                    }


                                }
                            });
                        }


                    });
            // Lets the popup take focus so its inputs can be edited; it is set once, when the
            // popup is built.
            bottomPopupView.setFocusable(true);
        }
        // Shows the popup on every call, whether it was just built or reused.
        bottomPopupView.show();

    }

    /**
     * type1==2
     *
     * @param invoiceZzBean
     */
    private void completeInvoice2(InvoiceRequestBean invoiceZzBean) {
        // Saves the VAT invoice. On a 200 with data it copies the non-empty fields back into
        // invoiceBean for the next prefill, sets billType to 2 and invoideId to the returned id,
        // and closes the popup. A 200 with null data changes nothing and leaves the popup open;
        // errors are logged and shown in a toast.
        RequestClient.getInstance(this).completeInvoice(invoiceZzBean)
                .subscribe(new Observer<HttpResult<InvoiceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<InvoiceBean> invoiceBeanHttpResult) {
                        if (invoiceBeanHttpResult.getCode() == 200) {
                            if (invoiceBeanHttpResult.getData() != null) {

                                // The saved type comes from the request bean, so a later prefill
                                // reopens the popup on the VAT choice.
                                invoiceBean.setType(invoiceZzBean.getType1());

                                invoiceBean.setContentType(invoiceZzBean.getContentType());
                                if (!TextUtils.isEmpty(invoiceZzBean.getBusinessName())) {
                                    invoiceBean.setBusinessName(invoiceZzBean.getBusinessName());
                                }
                                if (!TextUtils.isEmpty(invoiceZzBean.getBusinessCode())) {
                                    invoiceBean.setBusinessCode(invoiceZzBean.getBusinessCode());
                                }
                                if (!TextUtils.isEmpty(invoiceZzBean.getBusinessRegistAddress())) {
                                    invoiceBean.setBusinessRegistAddress(invoiceZzBean.getBusinessRegistAddress());
                                }
                                if (!TextUtils.isEmpty(invoiceZzBean.getBusinessRegistPhone())) {
                                    invoiceBean.setBusinessRegistPhone(invoiceZzBean.getBusinessRegistPhone());
                                }
                                if (!TextUtils.isEmpty(invoiceZzBean.getBusinessBank())) {
                                    invoiceBean.setBusinessBank(invoiceZzBean.getBusinessBank());
                                }
                                if (!TextUtils.isEmpty(invoiceZzBean.getBusinessAccount())) {
                                    invoiceBean.setBusinessAccount(invoiceZzBean.getBusinessAccount());
                                }
                                if (!TextUtils.isEmpty(invoiceZzBean.getReceiverName())) {
                                    invoiceBean.setReceiverName(invoiceZzBean.getReceiverName());
                                }
                                if (!TextUtils.isEmpty(invoiceZzBean.getReceiverPhone())) {
                                    invoiceBean.setReceiverPhone(invoiceZzBean.getReceiverPhone());
                                }

                                // The region is copied back at the same level of detail as the
                                // prefill uses: three parts when all are present, otherwise
                                // province and city.
                                if (!TextUtils.isEmpty(invoiceZzBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceZzBean.getReceiverCity()) && !TextUtils.isEmpty(invoiceZzBean.getReceiverRegin())) {

                                    invoiceBean.setReceiverProvince(invoiceZzBean.getReceiverProvince());
                                    invoiceBean.setReceiverCity(invoiceZzBean.getReceiverCity());
                                    invoiceBean.setReceiverRegin(invoiceZzBean.getReceiverRegin());

                                } else if (!TextUtils.isEmpty(invoiceZzBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceZzBean.getReceiverCity())) {
                                    invoiceBean.setReceiverProvince(invoiceZzBean.getReceiverProvince());
                                    invoiceBean.setReceiverCity(invoiceZzBean.getReceiverCity());
                                }

                                if (!TextUtils.isEmpty(invoiceZzBean.getReceiverDetailAddress())) {

                                    invoiceBean.setReceiverDetailAddress(invoiceZzBean.getReceiverDetailAddress());
                                }

                                // The label is built from the current text of the VAT unit name
                                // field.
                                mTvInvoice.setText("专票(商品明细-" + et_unit_name_zz.getText().toString() + ")");
                                Toast.makeText(SubmitOrderActivity.this, "增值税发票状态保存成功", Toast.LENGTH_LONG).show();

                                // From now on the submit request carries billType 2 and this
                                // invoice id.
                                billType = 2;
                                invoideId = invoiceBeanHttpResult.getData().getId();
                                bottomPopupView.dismiss();


                            }
                        } else {
                            ToastUtils.showToast(invoiceBeanHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToast("发票保存失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 电子发票
     *
     * @param invoiceDzBean
     */
    private void completeInvoice(InvoiceRequestBean invoiceDzBean) {
        // Saves the electronic invoice. On a 200 with data it copies the header and fields back
        // into invoiceBean, sets the label, sets billType to 1 and invoideId to the returned id,
        // and closes the popup. A 200 with null data leaves everything unchanged.
        RequestClient.getInstance(this).completeInvoice(invoiceDzBean)
                .subscribe(new Observer<HttpResult<InvoiceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<InvoiceBean> invoiceBeanHttpResult) {
                        if (invoiceBeanHttpResult.getCode() == 200) {
                            if (invoiceBeanHttpResult.getData() != null) {

                                // The saved type, title and content type come from the request
                                // bean, so the next prefill restores the same radios.
                                invoiceBean.setType(invoiceDzBean.getType1());
                                invoiceBean.setTitle(invoiceDzBean.getType2());
                                invoiceBean.setContentType(invoiceDzBean.getContentType());


                                // A personal header always stores the validated phone, and stores
                                // the mail only when it is non-empty.
                                if (invoiceDzBean.getType2() == 0) {//个人发票状态保存

                                    invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                    if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                        invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                    }

                                } else if (invoiceDzBean.getType2() == 1) {
                                    // A unit header copies back each business field that is
                                    // non-empty.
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
                                        invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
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

                                // The label follows type2, that is the header radio at
                                // response time, not the bean that was sent.
                                if (type2 == 0) {
                                    mTvInvoice.setText("普票(商品明细-个人)");
                                } else if (type2 == 1) {
                                    mTvInvoice.setText("普票(商品明细-" + et_unit_name.getText().toString() + ")");
                                }
                                // From now on the submit request carries billType 1 and this
                                // invoice id.
                                billType = 1;
                                invoideId = invoiceBeanHttpResult.getData().getId();
                                bottomPopupView.dismiss();

                            }
                        } else {
                            // A non-200 reply shows the server message and keeps the popup open
                            // for correction.
                            ToastUtils.showToast(invoiceBeanHttpResult.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToast("发票保存失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private CenterPopupView knowCenterPopupView;

    /**
     * Builds and shows a new info dialog on each call. Tapping outside and the back key are both
     * disabled, so only its button closes it.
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
                        Button btn_know = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok);

                        btn_know.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                });

        knowCenterPopupView.show();
    }

    /**
     * 搜集权益卡充值卡ID参数
     * @param mSelectCardIds 选择的卡ID
     * @param rightsCardStatus 权益卡状态
     */
    final void initData(ArrayList<Integer> mSelectCardIds,int rightsCardStatus) {
        // The ids are read back from the extras written by start; orderType falls back to 0 when
        // the extra is missing.
        int orderType = getIntent().getIntExtra("orderType", 0);
        String chefId = getIntent().getStringExtra("chefId");
        String bookingId = getIntent().getStringExtra("bookingId");
        String bookingItemId = getIntent().getStringExtra("bookingItemId");
        String strodId = getIntent().getStringExtra("strodId");
        // The preview request carries the order ids, the chosen card ids and payMode, so the
        // returned amounts reflect the current selection.
        RequestBody body = RequestBody.create(MediaType.parse("application/json")
                , new Gson().toJson(new OrderPreViewJson(orderType, chefId, bookingId, bookingItemId, mSelectCardIds,payMode)));

        RequestClient.getInstance(this).orderPreView(body).subscribe(new Observer<HttpResult<OrderPreViewBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<OrderPreViewBean> orderPreViewBeanHttpResult) {

                if (orderPreViewBeanHttpResult.getCode() == 200) {
                    if (orderPreViewBeanHttpResult.getData() != null) {

                        // A null amount keeps the previous value instead of clearing it.
                        if(orderPreViewBeanHttpResult.getData().getRightsCardAmount()!=null){
                            mRightsCardAmount = orderPreViewBeanHttpResult.getData().getRightsCardAmount();
                        }
                        // The status is read only when the enable card list is non-null, so
                        // otherwise mRightsCardStatus keeps its earlier value, -1 at first.
                        if(orderPreViewBeanHttpResult.getData().getStoredValueCardWrapperDto().getEnableCardList()!=null){
                            mRightsCardStatus = orderPreViewBeanHttpResult.getData().getRightsCardStatus();
                            enableCardList.addAll(orderPreViewBeanHttpResult.getData().getStoredValueCardWrapperDto().getEnableCardList());
                            Log.d(TAG, "onNext: "+orderPreViewBeanHttpResult.getData().getStoredValueCardWrapperDto().getEnableCardList().toString());
                        }
                        // setData receives the status passed to initData, not mRightsCardStatus.
                        // Example: the initView call passes 0, so the promotion amount is shown
                        // whenever it is not 0.0.
                        setData(orderPreViewBeanHttpResult.getData(),rightsCardStatus);
                        // The handlers are registered again on each response so that they use the
                        // latest preview bean.
                        initOnClickLinster(orderPreViewBeanHttpResult.getData(), strodId);
                        // The popup receives the current pay mode and the booking price. The
                        // selected ids and enable list are only pushed when they are non-empty.
                        kitchenOrdwe_chuZhiKa_pop.setPayModeAndMoney(payMode,orderPreViewBeanHttpResult.getData().getBookingPrice());
                        if(!ListUtils.isEmpty(orderPreViewBeanHttpResult.getData().getStoredValueCardWrapperDto().getSelectCardIds()))
                        kitchenOrdwe_chuZhiKa_pop.setSelectCardIds(orderPreViewBeanHttpResult.getData().getStoredValueCardWrapperDto().getSelectCardIds());
                        if(!ListUtils.isEmpty(orderPreViewBeanHttpResult.getData().getStoredValueCardWrapperDto().getEnableCardList()))
                        kitchenOrdwe_chuZhiKa_pop.setDisableCardList(orderPreViewBeanHttpResult.getData().getStoredValueCardWrapperDto().getEnableCardList());
                    }
                } else {
                    // A non-200 preview shows the server message and leaves the views as they
                    // were.
                    ToastUtils.showToast(orderPreViewBeanHttpResult.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                // A failed preview logs the error and shows a load-failed toast; no handlers are
                // registered in that case.
                ToastUtils.showToast("订单信息加载失败，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 绑定基础信息
     *  @param bean
     * @param rightsCardStatus
     */
    private void setData(OrderPreViewBean bean,int rightsCardStatus) {
        // Stored for onActivityResult, which formats the picked time by order type.
        orderType2 = bean.getOrderType();
        // The image is center-cropped and rounded by RoundTransform with 3, and the default square
        // is shown while loading and on error.
        Glide.with(this).load(bean.getBookingPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(this, 3)))
                .into(ivImg);
        // The promotion is shown unless it is 0.0 or the status is 7. Example: 5.0 with status 0
        // shows "-¥5.0"; 5.0 with status 7 shows "-¥0.0".
        if(bean.getPromotionAmount()!=0.0&&rightsCardStatus!=7){
            tvEquityMinus.setText("-¥"+bean.getPromotionAmount());
        }else{
            tvEquityMinus.setText("-¥0.0");
        }

        // The equity card row and the value card row both show the selected card amount from the
        // card wrapper.
        tvEquityCard.setText("-¥"+bean.getStoredValueCardWrapperDto().getSelectCardAmount());
        tvTitle.setText(bean.getBookingName());
        tvValuecard.setText("-¥" + bean.getStoredValueCardWrapperDto().getSelectCardAmount());
        // Order type 1 shows the description and hides rlFour; every other type does the reverse.
        if (bean.getOrderType() == 1) {
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(bean.getBookingDescription());
            rlFour.setVisibility(View.GONE);
        } else {
            rlFour.setVisibility(View.VISIBLE);
            tvDescribe.setVisibility(View.GONE);
        }
        // Types 1, 5, 6 and 8 let the user pick a time. The arrow needs explicit bounds because
        // setCompoundDrawables does not set them. Other types show the fixed date and slot with
        // the row disabled.
        if (bean.getOrderType() == 1 || bean.getOrderType() == 5 || bean.getOrderType() == 6 || bean.getOrderType() == 8) {
            Drawable drawable =  ContextCompat.getDrawable(this,R.drawable.right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTime.setCompoundDrawables(null,null,drawable,null);//左上右下
            rlThree.setEnabled(true);
            tvTime.setHint("请选择时间");
        } else {
            tvTime.setText(bean.getBookingDate() + " " + bean.getBookingTimeSlot());
            rlThree.setEnabled(false);
        }
        // The unit price and the money line both show the booking price, while the total shows the
        // pay amount from the card wrapper.
        tvPrice.setText("¥" + bean.getBookingPrice());
        tv_shop.setText(bean.getShopName());
        tv_site.setText(bean.getShopAddress());
        tvMoney.setText("¥" + bean.getBookingPrice());
        tvAggregate.setText("¥" + bean.getStoredValueCardWrapperDto().getPayAmount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the time picker result (request code 1); null data, such as when the picker
        // returns no result, leaves the fields unchanged.
        if (requestCode == 1) {
            if (data != null) {
                data.getStringExtra("data");

                // The slot, date and slot id are kept for submitOrder, and the time text is
                // updated so that the submit check sees a chosen time.
                timeSlot = data.getStringExtra("timeSlot");
                submitData = data.getStringExtra("submitData");
                timeSlotId = data.getIntExtra("timeSlotId", 0);
                // Order type 1 shows the date followed by the slot. Other types show only the
                // date. Example: submitData "D" and timeSlot "S" give "D S" for type 1.
                if (orderType2 == 1) {
                    tvTime.setText(submitData + " " + timeSlot);
                } else {
                    tvTime.setText(submitData);
                }
            }
        }
    }
}
