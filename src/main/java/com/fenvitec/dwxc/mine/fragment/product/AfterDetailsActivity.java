/*
 * Shows one after-sale request, loaded by the integer extra "id", and lets the user act on it
 * according to its status, service type and handling method. initView binds every view and then
 * calls initData, which observes the MineVM LiveData for the record, caches it in afterBean1,
 * draws it with handleData and only then fetches the customer-service info into kfBean. Button
 * taps arrive in onClick and act on those two cached beans, so buttons that read afterBean1 or
 * kfBean have nothing to act on until the loads finish. Each pickup-code popup and the phone popup
 * share the mPopupWindow field, while the delivery-number form uses logPopupWindow, and onDestroy
 * dismisses whichever is still open.
 */
package com.fenvitec.dwxc.mine.fragment.product;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.AfterSaleBean;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;

/**
 * @Description: 售后详情
 */
public class AfterDetailsActivity extends BaseMVVMActivity<MineVM> implements TitleBar2View.OnTitleBar2Listener, View.OnClickListener {
    private TextView tvStoreName;
    private RelativeLayout mendianmingcheng;
    private TextView tvState;
    private RelativeLayout tuikuanjine;
    private ConstraintLayout conApply, conHandle;
    private ConstraintLayout conComplete;
    private ImageView ivPic;
    private TextView tvDes;
    private TextView tvPrice;
    private TextView tvCount;
    private TextView tvContactKf;
    private RelativeLayout re;
    private LinearLayout dingdanbianhao;
    private TextView tvDingdanCode;
    private TextView tvCopy;
    private LinearLayout fuwudanhao;
    private TextView tvFuwuCode;
    private TextView tvCopy2;
    private RelativeLayout shenqingshijian;
    private TextView tvShenqingTime;
    private RelativeLayout fuwuleixing;
    private ImageView ivServerType;
    private TextView tvServerType;
    private RelativeLayout shenqingyuanyin;
    private TextView tvShenqingReason;
    private RelativeLayout fuwufangshi;
    private TextView tvServerFangshi;
    private RelativeLayout shouhuodizhi;
    private TextView tvAdrs;
    private TextView tvShouhuoAddress;
    private RelativeLayout lianxiren;
    private TextView tvContractPeople;
    private RelativeLayout lianxidianhua;
    private TextView tvContractPhone;
    private TextView cancelApply;
    private TextView returnCode;
    private TextView fillOdd;
    private TextView exchangeCode;
    private TextView confirmReceiving;
    private TextView againApply;
    private TextView tvServerJine;
    /**
     * A null field means "no popup open"; each popup method builds a new window only while its
     * field is null and its close buttons set it back to null. Because the phone popup and both
     * pickup-code popups share mPopupWindow, tapping another of those buttons while one is open
     * does nothing.
     */
    private PopupWindow mPopupWindow, logPopupWindow;
    /**
     * After-sale id read from the launching intent; -1 marks a missing extra. It is also the id
     * passed to the cancel and confirm-receipt calls.
     */
    private int id_2;
    private ConstraintLayout reRefuse;
    private TextView tvRefuseWhy;
    private RelativeLayout jujueyuanyin;
    private RelativeLayout jujuefangshi;
    /**
     * Customer-service info, null until initKFPhone's observer fires; the contact button checks it
     * and does nothing while it is null.
     */
    private KFBean kfBean;
    /**
     * Last loaded after-sale record, set only by initData's observer; onClick and the logistics
     * form read it without a null check.
     */
    private AfterSaleBean afterBean1;
    private LinearLayout afterBot;
    private LinearLayout linearInformation;
    private TextView tv_tv_jujuefangshi2;
    private LinearLayout ll_sendOut; //发出
    private TextView tv_sendOut2;
    private LinearLayout ll_sendin; //收到
    private TextView tv_sendin2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_details;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {

    }

    /**
     * All findViewById calls must run before initData, because the observer it registers calls
     * handleData, which writes to these fields.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        reRefuse = findViewById(R.id.con_refuse);
        re = findViewById(R.id.re);
        jujueyuanyin = findViewById(R.id.jujueyuanyin);
        tvRefuseWhy = findViewById(R.id.tv_refuse_why);
        afterBot = findViewById(R.id.after_bot);
        mendianmingcheng = findViewById(R.id.mendianmingcheng);
        tvStoreName = findViewById(R.id.tv_store_name);
        tuikuanjine = findViewById(R.id.tuikuanjine);
        tvServerJine = findViewById(R.id.tv_server_jine);
        conApply = findViewById(R.id.con_apply);
        conHandle = findViewById(R.id.con_handle);
        conComplete = findViewById(R.id.con_complete);
        tvState = findViewById(R.id.tv_state);
        ivPic = findViewById(R.id.iv_pic);
        tvDes = findViewById(R.id.tv_des);
        tvPrice = findViewById(R.id.tv_price);
        tvCount = findViewById(R.id.tv_count);
        tvContactKf = findViewById(R.id.tv_contact_kf);
        tvContactKf.setOnClickListener(this);
        linearInformation = findViewById(R.id.linear_information);
        dingdanbianhao = findViewById(R.id.dingdanbianhao);
        tvDingdanCode = findViewById(R.id.tv_dingdan_code);
        tvCopy = findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(this);
        fuwudanhao = findViewById(R.id.fuwudanhao);
        tvFuwuCode = findViewById(R.id.tv_fuwu_code);
        tvCopy2 = findViewById(R.id.tv_copy2);
        tvCopy2.setOnClickListener(this);
        shenqingshijian = findViewById(R.id.shenqingshijian);
        tvShenqingTime = findViewById(R.id.tv_shenqing_time);
        fuwuleixing = findViewById(R.id.fuwuleixing);
        ivServerType = findViewById(R.id.iv_server_type);
        tvServerType = findViewById(R.id.tv_server_type);
        shenqingyuanyin = findViewById(R.id.shenqingyuanyin);
        tvShenqingReason = findViewById(R.id.tv_shenqing_reason);
        fuwufangshi = findViewById(R.id.fuwufangshi);
        tvServerFangshi = findViewById(R.id.tv_server_fangshi);
        shouhuodizhi = findViewById(R.id.shouhuodizhi);
        tvAdrs = findViewById(R.id.tv_adrs);
        tvShouhuoAddress = findViewById(R.id.tv_shouhuo_address);
        lianxiren = findViewById(R.id.lianxiren);
        tvContractPeople = findViewById(R.id.tv_contract_people);
        lianxidianhua = findViewById(R.id.lianxidianhua);
        tvContractPhone = findViewById(R.id.tv_contract_phone);
        cancelApply = findViewById(R.id.cancel_apply);
        cancelApply.setOnClickListener(this);
        returnCode = findViewById(R.id.return_code);
        returnCode.setOnClickListener(this);
        fillOdd = findViewById(R.id.fill_odd);
        fillOdd.setOnClickListener(this);
        exchangeCode = findViewById(R.id.exchange_code);
        exchangeCode.setOnClickListener(this);
        confirmReceiving = findViewById(R.id.confirm_receiving);
        confirmReceiving.setOnClickListener(this);
        againApply = findViewById(R.id.again_apply);
        againApply.setOnClickListener(this);
        jujuefangshi = findViewById(R.id.jujuefangshi);
        tv_tv_jujuefangshi2 = findViewById(R.id.tv_tv_jujuefangshi2);
        ll_sendOut = findViewById(R.id.ll_sendOut);
        tv_sendOut2 = findViewById(R.id.tv_sendOut2);
        ll_sendin = findViewById(R.id.ll_sendin);
        tv_sendin2 = findViewById(R.id.tv_sendin2);
        ll_shopjihui = findViewById(R.id.ll_shopjihui);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_copy3 = findViewById(R.id.tv_copy3);
        tv_copy3.setOnClickListener(this);
        tv_address = findViewById(R.id.tv_address);
        // A launch without the "id" extra yields -1, which initData treats as a failed request
        // rather than loading anything.
        id_2 = getIntent().getIntExtra("id", -1);
        // Loading starts here, after every view field is bound.
        initData();
    }

    private LinearLayout ll_shopjihui;  //商家寄回
    private TextView tv_name, tv_phone, tv_address;
    private TextView tv_copy3;
    private String userDeliverySn;
    private String merchantDeliverySn;

    /**
     * With a valid id, observes the after-sale LiveData; otherwise it only shows the "request
     * failed" toast and the screen stays unfilled. PickLogis calls this again after a successful
     * upload to reload and redraw the record.
     */
    private void initData() {
        if (id_2 != -1) {
            mViewModel.getAfter(id_2).observe(this, afterBean -> {
                // A null emission is ignored, so the fields keep whatever an earlier load left in
                // them.
                if (afterBean == null) return;
                this.afterBean1 = afterBean;
                handleData();
                // The customer-service lookup needs the order id from the record, so it can only
                // start after the record has arrived.
                initKFPhone(afterBean1.getOrderId());
            });
        } else {
            ToastUtils.showToast("请求失败");
        }
    }


    /**
     * Stores whatever the store-info LiveData emits, null included, and onClick reads it later to
     * choose between the chat route and the phone popup.
     */
    private void initKFPhone(int orderId) {
        mViewModel.getStoreInfoByOrderId(orderId).observe(this, kfBean -> {
            this.kfBean = kfBean;
        });
    }

    private ClipboardManager mClipboardManager;

    /**
     * Used when the customer-service info has a non-empty QR code URL; it hands off to
     * WxConfig.WxKeFu instead of showing the phone popup.
     */
    private void PickUp() {
        WxConfig.WxKeFu(this);
    }

    /**
     * Shows the customer-service phone popup, used when the info has no QR code URL; it does
     * nothing while mPopupWindow already holds an open popup.
     */
    private void PickUp1() {
        if (mPopupWindow == null) {
            //设置contentView
            View contentView = View.inflate(this, com.fenvitec.dwxc.commonlibrary.R.layout.kf_pop1, null);
            TextView tv_phone = contentView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.kf_phone);
            TextView tv_exit = contentView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.exit);
            ImageView tv_call = contentView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.click_iv);
            // The popup is sized to match the parent in both directions, so it covers the screen
            // below its anchor.
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The phone number is read once, when the popup is built; a later change to kfBean
            // does not reach an open popup.
            tv_phone.setText(kfBean.getPhone());
            // Anchored below the view held in re, the same anchor every popup here uses.
            mPopupWindow.showAsDropDown(re);
            tv_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field after dismissing lets the next tap build a new popup
                    // instead of returning early.
                    mPopupWindow.dismiss();
                    if (mPopupWindow != null) {
                        mPopupWindow = null;
                    }
                }
            });
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The permission request's result is delivered on the main thread through
                    // io_main, so startActivity runs there.
                    new RxPermissions(AfterDetailsActivity.this).request(Manifest.permission.CALL_PHONE)
                            .compose(RxSchedulers.io_main())
                            .doOnNext(granted -> {
                                // The granted flag is not used: the dialer opens either way, as
                                // dialing needs no permission.
                                // ACTION_DIAL only opens the dialer with the number filled in.
                                // It does not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kfBean.getPhone()));
                                startActivity(intent);
                            })
                            .subscribe();

                }

            });
        }
    }

    /**
     * Routes each tap by view id; the branches for the copy-address, code, reapply and logistics
     * buttons read afterBean1 directly, while the contact branch checks kfBean first.
     */
    @Override
    public void onClick(View v) {
        ClipData mClipData;
        int id = v.getId();
        // With kfBean still null this tap has no effect; a non-empty QR code URL picks the WxKeFu
        // route, and a null or empty one picks the phone popup.
        if (id == R.id.tv_contact_kf) {
            if (kfBean != null) {
                if (kfBean.getQrCodeRrl() != null && !kfBean.getQrCodeRrl().isEmpty()) {
                    PickUp();
                } else {
                    PickUp1();
                }
            }
        } else if (id == R.id.tv_copy) {
            // Copies the order number exactly as handleData put it into tvDingdanCode, so the
            // clipboard matches what is on screen.
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            mClipData = ClipData.newPlainText("copy", tvDingdanCode.getText());
            mClipboardManager.setPrimaryClip(mClipData);
            ToastUtils.showToast("复制成功");
        } else if (id == R.id.tv_copy2) {
            // Same as the order-number copy, but for the after-sales number shown in tvFuwuCode.
            mClipboardManager2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            mClipData = ClipData.newPlainText("copy1", tvFuwuCode.getText());
            mClipboardManager2.setPrimaryClip(mClipData);
            ToastUtils.showToast("复制成功");
        } else if (id == R.id.tv_copy3) {
            mClipboardManager2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Joins the store return name, phone and address with single spaces; with name "N",
            // phone "P" and address "A" the clipboard gets "N P A", and a null field is appended
            // as the text "null".
            mClipData = ClipData.newPlainText("copy3", afterBean1.getStoreReturnName() + " "
                    + afterBean1.getStoreReturnPhone() + " " + afterBean1.getStoreReturnAddress());
            mClipboardManager2.setPrimaryClip(mClipData);
            ToastUtils.showToast("复制成功");
        } else if (id == R.id.cancel_apply) {
            // Cancels using the intent id; only response code 200 shows the toast and closes the
            // screen, and any other code leaves the screen unchanged.
            mViewModel.getCancelAfter(id_2).observe(this, booleanResponse -> {
                if (booleanResponse.code == 200) {
                    ToastUtils.showToast("取消成功");
                    finish();
                }
            });
        } else if (id == R.id.return_code) {
            // State 1 labels the popup as a return code; the 0 selects logo_storid_1 in PickUp.
            PickUp(afterBean1.getReturnCode(), afterBean1.getStoreName(), afterBean1.getStoreAddress(), afterBean1.getStorePhone(), 0, 1);
        } else if (id == R.id.fill_odd) {
            // Opens the form where the user enters the courier name and tracking number.
            PickLogis();
        } else if (id == R.id.exchange_code) {
            // Same store details as the return-code popup, but state 2 labels the code as an
            // exchange code.
            PickUp(afterBean1.getReturnCode(), afterBean1.getStoreName(), afterBean1.getStoreAddress(), afterBean1.getStorePhone(), 0, 2);
        } else if (id == R.id.confirm_receiving) {
            // Confirms receipt by the intent id; like cancel, only code 200 shows a toast and
            // finishes, and other codes do nothing visible.
            mViewModel.confirmReceiptAfterSale(id_2).observe(this, booleanResponse -> {
                if (booleanResponse.code == 200) {
                    ToastUtils.showToast("收货成功");
                    finish();
                }
            });
        } else if (id == R.id.again_apply) {
            // Rebuilds a product bean from the refused record so the request can be filed again,
            // filling fields the record lacks with "" or 0 and wrapping the product price in a
            // BigDecimal.
            CommentMoreBean commentMoreBean = new CommentMoreBean(afterBean1.getId(), afterBean1.getOrderId(), afterBean1.getOrderSn(), afterBean1.getProductId(),
                    afterBean1.getProductPic(), afterBean1.getProductName(), afterBean1.getProductBrand(), "",
                    new BigDecimal(afterBean1.getProductPrice()), afterBean1.getProductCount(), afterBean1.getSkuId(),
                    "", 0, "", afterBean1.getStatus(), 0, afterBean1.getCreateTime(), afterBean1.getProductRealPrice(), 0, afterBean1.getStoreId());
            OrderDetailsBean orderDetailsBean = new OrderDetailsBean();
            // The handling method is passed as text, so changeType 1 becomes "1".
            orderDetailsBean.setOrderDeliveryType(afterBean1.getChangeType() + "");
            // The shop bean carries the record id, the return phone, the store address and the
            // store phone, in the order its constructor takes them.
            OrderDetailsBean.MerchantOfflineShopBean merchantOfflineShopBean = new OrderDetailsBean.MerchantOfflineShopBean(afterBean1.getId(), afterBean1.getReturnPhone(), afterBean1.getStoreAddress(), afterBean1.getStorePhone());
            orderDetailsBean.setMerchantOfflineShop(merchantOfflineShopBean);
            // Starts the after-sale request screen with the rebuilt beans; the store address is
            // passed both inside the shop bean and as its own argument.
            SaleAfterServerActivity.start(this, commentMoreBean, afterBean1.getStoreAddress(), orderDetailsBean);
        }
    }

    /**
     * Fills the shared fields first, then uses four separate equality checks on status (0
     * applying, 1 processing, 2 complete, 3 refused), so at most one block runs and any other
     * value leaves tvState unset. Inside a block, isApply (0 return, 1 exchange, 2 repair) and
     * changeType (0 self-ship, 1 in-store) choose which rows to hide or show. The delivery rows
     * are handled last for every status.
     */
    private void handleData() {
        GlideUtil.setGrid(this, afterBean1.getProductPic(), ivPic);
        tvDes.setText(afterBean1.getProductName());
        tvDingdanCode.setText(afterBean1.getOrderSn());
        tvFuwuCode.setText(afterBean1.getAfterSalesSn());
        tvShenqingTime.setText(afterBean1.getCreateTime());
        // An isApply value outside 0 to 2 leaves the service-type text unset; changeType below has
        // the same rule for values other than 0 and 1.
        if (afterBean1.getIsApply() == 0) {
            tvServerType.setText("退货");
        } else if (afterBean1.getIsApply() == 1) {
            tvServerType.setText("换货");
        } else if (afterBean1.getIsApply() == 2) {
            tvServerType.setText("维修");
        }
        tvShenqingReason.setText(afterBean1.getReason());
        if (afterBean1.getChangeType() == 0) {
            tvServerFangshi.setText("自行寄件");
        } else if (afterBean1.getChangeType() == 1) {
            tvServerFangshi.setText("门店换货");
        }
        tvContractPeople.setText(afterBean1.getReturnName());
        tvPrice.setText("实际付款：¥" + afterBean1.getProductRealPrice());
        tvCount.setText("购买数量：" + afterBean1.getProductCount());
        // The refund amount reuses the real paid price; a price of 59.9 shows as "¥59.9", the same
        // number shown after the "actual payment" label in tvPrice.
        tvServerJine.setText("¥" + afterBean1.getProductRealPrice());
        tvStoreName.setText(afterBean1.getStoreName());
        tvShouhuoAddress.setText(afterBean1.getStoreAddress());
        tvContractPhone.setText(afterBean1.getStorePhone());
        tv_tv_jujuefangshi2.setText(afterBean1.getHandleNote());
        // This method only hides or shows the rows listed in each branch; rows it does not touch
        // keep the visibility they already had.
        int status = afterBean1.getStatus();
        //申请中
        if (status == 0) {
            // While the request is pending, self-ship hides the store and contact rows, and an
            // exchange also hides the refund amount; repair hides the whole information block.
            conApply.setVisibility(View.VISIBLE);
            tvState.setText("申请中");
            if (afterBean1.getIsApply() == 0) { //退货
                if (afterBean1.getChangeType() == 0) {
                    //退货，自行寄件
                    lianxidianhua.setVisibility(View.GONE);
                    lianxiren.setVisibility(View.GONE);
                    shouhuodizhi.setVisibility(View.GONE);
                    mendianmingcheng.setVisibility(View.GONE);
                } else if (afterBean1.getChangeType() == 1) {
                    //退货， 门店自取，   联系人
                    lianxiren.setVisibility(View.GONE);
                }
            } else if (afterBean1.getIsApply() == 1) {  //换货
                if (afterBean1.getChangeType() == 0) {
                    // 换货， 自行寄件（和退货类似）
                    tuikuanjine.setVisibility(View.GONE);
                    mendianmingcheng.setVisibility(View.GONE);
                    shouhuodizhi.setVisibility(View.GONE);
                    lianxiren.setVisibility(View.GONE);
                    lianxidianhua.setVisibility(View.GONE);
                } else if (afterBean1.getChangeType() == 1) { //换货，门店换货
                    //换货 ，退款金额
                    lianxiren.setVisibility(View.GONE);
                    tuikuanjine.setVisibility(View.GONE);
                }
            } else if (afterBean1.getIsApply() == 2) {
                //维修
                linearInformation.setVisibility(View.GONE);
            }

        }
        //处理中
        if (status == 1) {
            conHandle.setVisibility(View.VISIBLE);
            tvState.setText("处理中");
            if (afterBean1.getIsApply() == 0) { //退货
                if (afterBean1.getChangeType() == 0) {
                    //退货，自行寄件
                    lianxidianhua.setVisibility(View.GONE);
                    lianxiren.setVisibility(View.GONE);
                    shouhuodizhi.setVisibility(View.GONE);
                    mendianmingcheng.setVisibility(View.GONE);
                    // For a self-ship return being processed, the merchant's return address is
                    // shown, and the logistics button appears only until the user has sent a
                    // tracking number.
                    ll_shopjihui.setVisibility(View.VISIBLE); //商家寄回
                    Logger.i("storeReturnName = %s , storeReturnPhone = %s , storeReturnAddress = %s",
                            afterBean1.getStoreReturnName(), afterBean1.getStoreReturnPhone(), afterBean1.getStoreReturnAddress());
                    tv_name.setText(afterBean1.getStoreReturnName());
                    tv_phone.setText(afterBean1.getStoreReturnPhone());
                    tv_address.setText(afterBean1.getStoreReturnAddress());
                    // A null or empty user tracking number keeps the logistics button visible; any
                    // non-empty value hides it.
                    if (afterBean1.getUserDeliverySn() != null && !"".equals(afterBean1.getUserDeliverySn())) {
                        fillOdd.setVisibility(View.GONE);
                    } else {
                        fillOdd.setVisibility(View.VISIBLE);
                    }
                } else if (afterBean1.getChangeType() == 1) {
                    //退货， 门店自取，  退货码  联系人
                    lianxiren.setVisibility(View.GONE);
                    returnCode.setVisibility(View.VISIBLE);
                }
            } else if (afterBean1.getIsApply() == 1) {  //换货 ,
                if (afterBean1.getChangeType() == 0) {
                    // 换货， 自行寄件（和退货类似）
                    tuikuanjine.setVisibility(View.GONE);
                    mendianmingcheng.setVisibility(View.GONE);
                    shouhuodizhi.setVisibility(View.GONE);
                    lianxiren.setVisibility(View.GONE);
                    lianxidianhua.setVisibility(View.GONE);
                    ll_shopjihui.setVisibility(View.VISIBLE); //商家寄回
                    Logger.i("storeReturnName = %s , storeReturnPhone = %s , storeReturnAddress = %s",
                            afterBean1.getStoreReturnName(), afterBean1.getStoreReturnPhone(), afterBean1.getStoreReturnAddress());
                    tv_name.setText(afterBean1.getStoreReturnName());
                    tv_phone.setText(afterBean1.getStoreReturnPhone());
                    tv_address.setText(afterBean1.getStoreReturnAddress());
                    // For a self-ship exchange, receipt can be confirmed only after both sides
                    // have shipped. For example, a user number with an empty merchant number hides
                    // the confirm button, and an empty user number shows the logistics button
                    // while leaving the confirm button untouched.
                    if (afterBean1.getUserDeliverySn() != null && !"".equals(afterBean1.getUserDeliverySn())) {
                        fillOdd.setVisibility(View.GONE);
                        if (afterBean1.getMerchantDeliverySn() != null && !"".equals(afterBean1.getMerchantDeliverySn())) {
                            confirmReceiving.setVisibility(View.VISIBLE);
                        } else {
                            confirmReceiving.setVisibility(View.GONE);
                        }
                    } else {
                        fillOdd.setVisibility(View.VISIBLE);
                    }
                } else if (afterBean1.getChangeType() == 1) {
                    //换货，门店换货 ，换货换货码
                    lianxiren.setVisibility(View.GONE);
                    exchangeCode.setVisibility(View.VISIBLE);
                    tuikuanjine.setVisibility(View.VISIBLE);
                }
            } else if (afterBean1.getIsApply() == 2) {
                //维修
                linearInformation.setVisibility(View.GONE);
            }
        }
        //完成
        if (status == 2) {
            // A completed request hides the whole bottom action bar, and the state text depends on
            // the service type: refund, exchange or repair success.
            conComplete.setVisibility(View.VISIBLE);
            afterBot.setVisibility(View.GONE);
            if (afterBean1.getIsApply() == 0) { //退货
                tvState.setText("退款成功");
                if (afterBean1.getChangeType() == 0) {
                    //退货，自行寄件
                    lianxidianhua.setVisibility(View.GONE);
                    lianxiren.setVisibility(View.GONE);
                    shouhuodizhi.setVisibility(View.GONE);
                    mendianmingcheng.setVisibility(View.GONE);
                } else if (afterBean1.getChangeType() == 1) {
                    //退货， 门店自取，   联系人
                    lianxiren.setVisibility(View.GONE);
                }
            } else if (afterBean1.getIsApply() == 1) {  //换货
                tvState.setText("换货成功");
                if (afterBean1.getChangeType() == 0) {
                    // 换货， 自行寄件（和退货类似）
                    tuikuanjine.setVisibility(View.GONE);
                    mendianmingcheng.setVisibility(View.GONE);
                    shouhuodizhi.setVisibility(View.GONE);
                    lianxiren.setVisibility(View.GONE);
                    lianxidianhua.setVisibility(View.GONE);
                } else if (afterBean1.getChangeType() == 1) { //换货，门店换货
                    //换货 ，退款金额
                    lianxiren.setVisibility(View.GONE);
                    tuikuanjine.setVisibility(View.GONE);
                }
            } else if (afterBean1.getIsApply() == 2) {
                //维修
                tvState.setText("维修成功");
                linearInformation.setVisibility(View.GONE);
            }
        }
        //拒绝
        if (status == 3) {
            // A refused request shows the refusal reason and the reapply button, hides cancel, and
            // hides every store, contact, method and amount row.
            tvState.setText("已拒绝");
            //原因
            reRefuse.setVisibility(View.VISIBLE);
            againApply.setVisibility(View.VISIBLE);
            cancelApply.setVisibility(View.GONE);
            mendianmingcheng.setVisibility(View.GONE);
            shouhuodizhi.setVisibility(View.GONE);
            lianxiren.setVisibility(View.GONE);
            lianxidianhua.setVisibility(View.GONE);
            fuwufangshi.setVisibility(View.GONE);
            tuikuanjine.setVisibility(View.GONE);
            // This view is looked up inline because no field holds it.
            findViewById(R.id.view).setVisibility(View.GONE);
            jujuefangshi.setVisibility(View.VISIBLE);
        }
        // Both tracking numbers are stored in fields, and the courier names stay local because
        // they are only used in the labels below.
        userDeliverySn = afterBean1.getUserDeliverySn();
        String userDeliveryName = afterBean1.getUserDeliveryName();
        merchantDeliverySn = afterBean1.getMerchantDeliverySn();
        String merchantDeliveryName = afterBean1.getMerchantDeliveryName();
        Logger.d("merchantDeliverySn = %s ; userDeliverySn = %s", merchantDeliverySn, userDeliverySn);
        // The incoming-delivery row is decided only after the user has shipped. With user courier
        // "C" and number "123" the sent row reads "C  123" (two spaces), and when the user number
        // is empty the received row keeps its current visibility.
        if (userDeliverySn != null && !"".equals(userDeliverySn)) {
            ll_sendOut.setVisibility(View.VISIBLE);
            tv_sendOut2.setText(userDeliveryName + "  " + userDeliverySn);
            // A null or empty merchant number hides the received row; otherwise it shows the
            // merchant courier name and number in the same two-space format.
            if (merchantDeliverySn != null && !"".equals(merchantDeliverySn)) {
                ll_sendin.setVisibility(View.VISIBLE);
                tv_sendin2.setText(merchantDeliveryName + "  " + merchantDeliverySn);
            } else {
                ll_sendin.setVisibility(View.GONE);
            }
        } else {
            ll_sendOut.setVisibility(View.GONE);
        }
    }

    private ClipboardManager mClipboardManager2;

    /**
     * Builds the pickup-code popup. Each argument goes straight into its text view, state picks
     * the code label, and i picks the logo.
     */
    private void PickUp(String pickUp, String s, String address, String userPhone, int i, int state) {
        // If another popup already holds mPopupWindow, the call returns without showing anything.
        if (mPopupWindow == null) {
            //设置contentView
            View contentView = View.inflate(this, R.layout.pick_up_pop, null);
            TextView pick_code = contentView.findViewById(R.id.pick_code);
            ImageView pick_log = contentView.findViewById(R.id.pick_logo);
            TextView pick_up = contentView.findViewById(R.id.pick_up_name);
            TextView pick_up_address = contentView.findViewById(R.id.pick_address);
            TextView pick_up_phone = contentView.findViewById(R.id.pick_phone);
            TextView pick_exit = contentView.findViewById(R.id.pick_exit);
            TextView qu = contentView.findViewById(R.id.qu);
            // State 1 shows the return-code label, and every other value, including the 2 passed
            // for exchanges, shows the exchange-code label.
            if (state == 1) {
                qu.setText("退货码");
            } else {
                qu.setText("换货码");
            }
            pick_code.setText(pickUp);
            pick_up.setText(s);
            pick_up_address.setText("地址 : " + address);
            pick_up_phone.setText("电话 : " + userPhone);
            // Both calls in onClick pass 0, so they always show logo_storid_1.
            if (i == 0) {
                pick_log.setImageResource(R.drawable.logo_storid_1);
            } else {
                pick_log.setImageResource(R.drawable.logo_storid_0);
            }
            // Sized and anchored like the phone popup; only the exit button closes it and clears
            // the field.
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAsDropDown(re);
            pick_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    if (mPopupWindow != null) {
                        mPopupWindow = null;
                    }
                }
            });
        }
    }

    private EditText ed_comp_name, ed_comp_odd;

    /**
     * Shows a form for the courier name and tracking number, using its own window field so it can
     * be open alongside another popup.
     */
    public void PickLogis() {
        if (logPopupWindow == null) {
            //设置contentView
            View contentView = View.inflate(this, R.layout.pick_logis, null);
            ed_comp_name = contentView.findViewById(R.id.ed_comp_name);
            ed_comp_odd = contentView.findViewById(R.id.ed_comp_odd);
            TextView logs_cancel = contentView.findViewById(R.id.logs_cancel);
            TextView logs_confirm = contentView.findViewById(R.id.logs_confirm);
            logPopupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable so the two EditTexts can take keyboard input inside the popup.
            logPopupWindow.setFocusable(true);
            logPopupWindow.showAsDropDown(re);
            logs_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = ed_comp_name.getText().toString();
                    String sn = ed_comp_odd.getText().toString();
                    // Sends the record's own id with the two texts as typed; empty fields are sent
                    // as empty strings because nothing here checks them.
                    mViewModel.uploadDeliverySn(afterBean1.getId(), name, sn).observe(AfterDetailsActivity.this, booleanResponse -> {
                       // On a false result the popup stays open with its input, so the user can
                       // retry.
                       if (booleanResponse) {
                           ToastUtils.showToast("上传成功");
                           // Reloading makes handleData run with the new user tracking number, so
                           // the logistics button is hidden and the sent row appears.
                           initData();
                           logPopupWindow.dismiss();
                           if (logPopupWindow != null) {
                               logPopupWindow = null;
                           }
                       }
                    });
                }
            });
            // Cancel discards the input; the next PickLogis call inflates a fresh form with empty
            // fields.
            logs_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logPopupWindow.dismiss();
                    if (logPopupWindow != null) {
                        logPopupWindow = null;
                    }
                }
            });
        }
    }



    /**
     * Open popups are dismissed before the activity is destroyed, because a window still attached
     * to a destroyed activity makes Android report a leaked window.
     */
    @Override
    protected void onDestroy() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        if (logPopupWindow != null) {
            logPopupWindow.dismiss();
            logPopupWindow = null;
        }
        super.onDestroy();
        // The status-bar settings applied in initView are released after the superclass teardown.
        ImmersionBar.destroy(this, null);
    }

    /**
     * The title bar's right button opens the "/msg" route through the URI router after running the
     * base behavior.
     */
    @Override
    public void onRightViewClick(TextView view) {
        super.onRightViewClick(view);
        new DefaultUriRequest(this, "/msg").start();
    }
}
