/*
 * Shows one kitchen order, loaded by the id passed in the launching intent, and offers the actions
 * that fit its state: accepting, cancelling, confirming, deleting, calling the customer, copying
 * the order number, uploading kitchen photos and editing the invoice header. initView binds the
 * views and builds the list adapters before initData subscribes to the order, because the order
 * observer appends straight into those lists. The order observer stores the order, its invoice,
 * and the order and invoice ids in fields that the click handlers and the invoice popup read
 * later, so those actions depend on the data having arrived. The invoice popup and its save button
 * pass state through the static fields contentType, type1 and type2 and through the two request
 * beans, and a successful save writes back into the stored invoice. Countdown timers started for
 * orders at status 1 are kept in countDownMap and cancelled in onDestroy.
 */
package com.example.kitchen.cheforder;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CheckStepRefundBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonPopWindow;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop_shurukang;
import com.example.kitchen.R;
import com.example.kitchen.adapter.KitchenImageAdapter;
import com.example.kitchen.adapter.Tagadapter2;
import com.example.kitchen.adapter.ZengZhiFuWuOrderAdapter;
import com.example.kitchen.bean.IncrementServiceInfoBean;
import com.example.kitchen.json.CancelOrderJson;
import com.example.kitchen.vm.KitchenVm;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Typed with KitchenVm, so mViewModel supplies every server call used here (orderComboInfo,
 * orderReceive, cancelOrder, delete, confirmHome, checkStepRefund, updateInvoice, getNetList) as
 * LiveData observed against this activity. It also implements View.OnClickListener, so
 * tl_phone_address, tv_left and tv_change_header all route through onClick(View).
 */
public class ChefOrderDesilsActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {
    /**
     * Static, so the value is shared by every instance of this activity and stays after the
     * invoice popup closes. It holds the invoice content type: 0 or 1 come from the rg_invoice3
     * radios or the stored invoice, and 2 comes from the stored invoice on the type 2 form. The
     * save button copies it into the request bean.
     */
    private static int contentType;
    /**
     * Static invoice kind chosen in the popup: 1 makes the save button validate the electronic
     * form and send invoiceDzBean, 2 makes it validate the company form and send beannn. Any other
     * value makes the save button do nothing. It is set from the stored invoice when the popup
     * opens and from the rg_invoice radios.
     */
    private static int type1;
    /**
     * Static title kind for the type1 1 form: 0 makes the save button check the personal phone and
     * email, 1 makes it check the company name, an 18-character tax code and the company phone. It
     * is set from the stored invoice title and from the rg_invoice2 radios.
     */
    private static int type2;
    /**
     * Kitchen photo addresses. initDryingjob hands this same list object to imageAdapter, so
     * adding or removing here changes what the grid shows once notifyDataSetChanged runs. The
     * order observer appends the saved photos, successful uploads append their addresses, and the
     * delete button removes by position. Its size also sets how many more images the picker may
     * return.
     */
    private ArrayList<String> arrayList;
    private BottomPopupView bottomPopupView;
    /**
     * Tag strings shown by tagadapter, filled from the chef's goodAtRecipes or the store's
     * cuisineName split on commas. The adapter holds this list object, so tags are appended here
     * and then notifyDataSetChanged is called.
     */
    private ArrayList caiXiList;
    /**
     * Code of the node at the fourth index chosen in the invoice address picker, stored alongside
     * name_p and name_c when a selection finishes.
     */
    private String code;
    private RelativeLayout const_express;
    private TextView et_message;
    private KitchenImageAdapter imageAdapter;
    /**
     * Id of the order's invoice. The order observer takes it from umsInvoice when billType is 1,
     * each successful invoice update replaces it with the id in the response, and it is passed to
     * InvoiceActivity2 and cast to int for the update requests.
     */
    private long invoiced;
    private ImageView iv;
    private ImageView iv_chef;
    private ImageView iv_pic;
    private ImageView iv_status;
    private CenterPopupView knowCenterPopupView;
    private LinearLayout ll_wait_daijiedan;
    private LinearLayout ll_wait_pay;
    private LinearLayout ll_wait_yijiedan;
    private LinearLayout ll_wait_yiwancheng;
    private ClipboardManager mClipboardManager;
    /**
     * Id of the loaded order (getId), cast to int and sent with invoice updates; it is kept apart
     * from orderId, which comes from the intent.
     */
    private long myOrderId;
    /**
     * name_c, name_p and name_t hold the names picked in the invoice address picker, read from the
     * children of addList under the first index. The type 2 save sends name_p and name_c and adds
     * name_t as the region only when it is not empty.
     */
    private String name_c;
    private String name_p;
    private String name_t;
    /**
     * Size of arrayList at the moment an image batch is picked; isUpOk subtracts it from the
     * current size to count how many uploads of the batch have come back.
     */
    private int oldSize;
    private OrderComboInfoBean orderComboInfoBean;
    /**
     * Order id from the intent extra "orderId", 0 when the extra is absent. It loads the order and
     * is sent with the cancel and confirmHome requests, while accept and delete use the id from
     * the loaded order instead.
     */
    private int orderId;
    private ProgressDialog progressDialog;
    /**
     * Number of uploads expected in the current batch: the picked image count, lowered by one for
     * each failed upload so that isUpOk can still reach its target.
     */
    private int resultSize;
    private RelativeLayout rl_daodian;
    private RelativeLayout rl_yuliudianhua;
    private RecyclerView rv;
    private Tagadapter2 tagadapter;
    private TextView textView28;
    private LinearLayout tl_phone_address;
    private TextView tv_address;
    private TextView tv_change_header;
    private TextView tv_chef_name;
    private TextView tv_chuzhika;
    TextView tv_content;
    private TextView tv_count;
    private TextView tv_daodian_address;
    private TextView tv_daodian_name;
    private TextView tv_daodian_phone;
    private TextView tv_dingdanbianhao;
    private TextView tv_fapiao;
    private TextView tv_fapiao_zanwu;
    private TextView tv_fuwushijian2;
    private TextView tv_jianjie;
    private TextView tv_name;
    private TextView tv_name2;
    private TextView tv_name3;
    private TextView tv_phone;
    private TextView tv_pingfen;
    private TextView tv_price;
    private TextView tv_shifukuan;
    private TextView tv_status;
    private TextView tv_taocanjine;
    private TextView tv_type;
    private TextView tv_xiadanriqi;
    private TextView tv_youhuijuan;
    private TextView tv_yuliudianhua;
    private TextView tv_zengzhifuwu;
    /**
     * Invoice attached to the order when billType is 1. The popup prefills its fields from it, and
     * each successful invoice save copies the non-empty submitted values back into it, so
     * reopening the popup shows them.
     */
    private OrderComboInfoBean.OrderUmsInvoiceBean umsInvoice;
    /**
     * Customer-service address passed to WxConfig.WxKeFu when tv_kefu is tapped. It stays null
     * until the order loads, and an order type other than 1, 2 or 4 does not assign it.
     */
    private String wxServiceUrl;
    private ArrayList<IncrementServiceInfoBean> zengZhiFuWuBeans;
    private ZengZhiFuWuOrderAdapter zengZhiFuWuOrderAdapter;
    /**
     * Timers started by the order observer, keyed by their hashCode so each timer gets its own
     * entry. onDestroy walks this map and cancels each one, so no tick writes to the views after
     * the activity is gone.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Compared with 2 when the invoice popup opens: 2 enables and checks the second rg_invoice
     * option, any other value greys it out, disables and unchecks it. Nothing in this class
     * assigns it after this initializer, so the popup starts with that option disabled unless the
     * stored invoice's type is 2, which checks it again.
     */
    private int invoiceLimit = 1;
    /**
     * Last text typed into et_email that PhoneVerifyUtil.isEmail accepted; input that fails the
     * check leaves the previous value in place.
     */
    String email_ed = null;
    /**
     * Set to 1 when rb_invoice_erp is checked in the popup.
     */
    private int invoiceType = -1;
    private int newInvoideId = -1;
    /**
     * Request bean for the type1 2 company form. As a field it keeps the values prefilled from
     * umsInvoice when the popup opens until the save button adds the typed values, and it outlives
     * each popup, so values from an earlier opening stay unless overwritten.
     */
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    /**
     * Request bean for the type1 1 electronic form, prefilled the same way from umsInvoice and
     * completed by the save button; after a successful save it is the source copied back into
     * umsInvoice.
     */
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    /**
     * Address tree used by the invoice address picker, appended to each time getNetList emits. The
     * picker callback reads it by index four levels deep, so it must hold the data before a choice
     * is confirmed.
     */
    private List<NetAddressBean> addList = new ArrayList();

    /**
     * Left empty; view lookup and data loading happen in initView instead.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    /**
     * Layout that supplies every view id looked up in initView, initClick and the order observer.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chef_desils_order;
    }

    /**
     * Order matters here. The progress dialog is created before any upload can finish.
     * initDryingjob and initZengZhiFuWu create arrayList, zengZhiFuWuBeans and their adapters
     * before initData subscribes, since the order observer appends into those lists. initClick
     * runs after tl_phone_address is bound because it registers a listener on that field.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForRed(this);
        this.orderId = getIntent().getIntExtra("orderId", 0);
        this.iv_status = (ImageView) findViewById(R.id.iv_status);
        this.tv_status = (TextView) findViewById(R.id.tv_status);
        this.tv_content = (TextView) findViewById(R.id.tv_content);
        this.const_express = (RelativeLayout) findViewById(R.id.const_express);
        this.tv_name = (TextView) findViewById(R.id.tv_name);
        this.tv_phone = (TextView) findViewById(R.id.tv_phone);
        this.tv_address = (TextView) findViewById(R.id.tv_address);
        this.rl_daodian = (RelativeLayout) findViewById(R.id.rl_daodian);
        this.tv_daodian_name = (TextView) findViewById(R.id.tv_daodian_name);
        ImageView iv_daodian_address = (ImageView) findViewById(R.id.iv_daodian_address);
        this.tv_daodian_address = (TextView) findViewById(R.id.tv_daodian_address);
        this.tv_daodian_phone = (TextView) findViewById(R.id.tv_daodian_phone);
        ImageView iv_daodian_phone = (ImageView) findViewById(R.id.iv_daodian_phone);
        ((TextView) findViewById(R.id.tv_kefu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads wxServiceUrl at tap time, so the value set by the order observer is used;
                // a tap before the order loads passes null.
                WxConfig.WxKeFu(ChefOrderDesilsActivity.this, ChefOrderDesilsActivity.this.wxServiceUrl);
            }
        });
        this.iv_pic = (ImageView) findViewById(R.id.iv_pic);
        this.tv_name2 = (TextView) findViewById(R.id.tv_name2);
        this.tv_type = (TextView) findViewById(R.id.tv_type);
        this.tv_count = (TextView) findViewById(R.id.tv_count);
        this.tv_price = (TextView) findViewById(R.id.tv_price);
        this.tv_fuwushijian2 = (TextView) findViewById(R.id.tv_fuwushijian2);
        this.rl_yuliudianhua = (RelativeLayout) findViewById(R.id.rl_yuliudianhua);
        this.tv_yuliudianhua = (TextView) findViewById(R.id.tv_yuliudianhua);
        this.et_message = (TextView) findViewById(R.id.et_message);
        this.tv_taocanjine = (TextView) findViewById(R.id.tv_taocanjine);
        this.tv_zengzhifuwu = (TextView) findViewById(R.id.tv_zengzhifuwu);
        this.tv_youhuijuan = (TextView) findViewById(R.id.tv_youhuijuan);
        this.tv_chuzhika = (TextView) findViewById(R.id.tv_chuzhika);
        this.tv_shifukuan = (TextView) findViewById(R.id.tv_shifukuan);
        this.tv_fapiao = (TextView) findViewById(R.id.tv_fapiao);
        this.tv_fapiao_zanwu = (TextView) findViewById(R.id.tv_fapiao_zanwu);
        this.tv_change_header = (TextView) findViewById(R.id.tv_change_header);
        // Routed through onClick(View), which decides by this button's current text whether to
        // open the invoice popup or the invoice screen.
        this.tv_change_header.setOnClickListener(this);
        this.tv_dingdanbianhao = (TextView) findViewById(R.id.tv_dingdanbianhao);
        this.tv_xiadanriqi = (TextView) findViewById(R.id.tv_xiadanriqi);
        ((TextView) findViewById(R.id.tv_fuzhi)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChefOrderDesilsActivity.this.copyOrderSn(view);
            }
        });
        this.iv_chef = (ImageView) findViewById(R.id.iv_chef);
        this.tv_chef_name = (TextView) findViewById(R.id.tv_chef_name);
        this.iv = (ImageView) findViewById(R.id.iv);
        this.tv_name3 = (TextView) findViewById(R.id.tv_name3);
        this.tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
        this.textView28 = (TextView) findViewById(R.id.textView28);
        this.tv_pingfen = (TextView) findViewById(R.id.tv_pingfen);
        // The tag list and its adapter exist before initData so the chef or store tags can be
        // appended when the order arrives.
        this.caiXiList = new ArrayList();
        this.rv = (RecyclerView) findViewById(R.id.rv);
        this.tagadapter = new Tagadapter2(R.layout.adapter_tag2, this.caiXiList);
        this.rv.setAdapter(this.tagadapter);
        this.tl_phone_address = (LinearLayout) findViewById(R.id.tl_phone_address);
        this.ll_wait_pay = (LinearLayout) findViewById(R.id.ll_wait_pay);
        this.ll_wait_daijiedan = (LinearLayout) findViewById(R.id.ll_wait_daijiedan);
        this.ll_wait_yijiedan = (LinearLayout) findViewById(R.id.ll_wait_yijiedan);
        this.ll_wait_yiwancheng = (LinearLayout) findViewById(R.id.ll_wait_yiwancheng);
        // Creates the upload dialog once; onImagesSelected shows it for each batch and isUpOk
        // dismisses it.
        onProgressDialog();
        initDryingjob();
        initZengZhiFuWu();
        initData();
        // Each emission of the address tree is appended to addList for the invoice address picker.
        this.mViewModel.getNetList().observe(this, new Observer<List<NetAddressBean>>() {
            @Override
            public void onChanged(List<NetAddressBean> netAddressBeans) {
                ChefOrderDesilsActivity.this.addList.addAll(netAddressBeans);
            }
        });
        initClick();
    }

    /**
     * Copies the text currently shown in tv_dingdanbianhao, which the order observer sets to the
     * order number; before the order loads it copies whatever the layout shows there. The clip is
     * plain text labelled "copy", and a toast confirms it.
     */
    private void copyOrderSn(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
        this.mClipboardManager = clipboardManager;
        ClipData mClipData = ClipData.newPlainText("copy", this.tv_dingdanbianhao.getText());
        this.mClipboardManager.setPrimaryClip(mClipData);
        ToastUtils.showToast("复制成功");
    }

    /**
     * Subscribes to the order with the intent's orderId and renders everything in onChanged. The
     * observer is tied to this activity's lifecycle, so each value the LiveData delivers while the
     * activity is active runs the whole rendering again.
     */
    private void initData() {
        this.mViewModel.orderComboInfo(this.orderId).observe(this, new Observer<OrderComboInfoBean>() {
            @Override
            public void onChanged(final OrderComboInfoBean orderComboInfoBean) {
                // Stored first so the accept, delete and call handlers, which read this field at
                // tap time, see the latest order.
                ChefOrderDesilsActivity.this.orderComboInfoBean = orderComboInfoBean;
                // Statuses 0 to 7 each set all five bottom panels. Any other status leaves the
                // layout defaults in place.
                switch (orderComboInfoBean.getOrderStatus()) {
                    // Status 0 shows a fixed remaining-time text and starts no timer; it also
                    // hides tl_phone_address, so the call action is not offered.
                    case 0:
                        ChefOrderDesilsActivity.this.iv_status.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_kitchen_daifukuan));
                        ChefOrderDesilsActivity.this.tv_status.setText("待付款");
                        ChefOrderDesilsActivity.this.tv_content.setText("剩余付款时间: 00 : 29 : 30");
                        ChefOrderDesilsActivity.this.tl_phone_address.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_pay.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_daijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yiwancheng.setVisibility(View.GONE);
                        break;
                    // Status 1 is the only case that starts a countdown; it shows ll_wait_pay and
                    // hides the other panels.
                    case 1:
                        ChefOrderDesilsActivity.this.iv_status.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_daijiedan));
                        ChefOrderDesilsActivity.this.tv_status.setText("待接单");
                        String cancelTime = orderComboInfoBean.getCancelTime();
                        long curTimeLong = DateUtil.getCurTimeLong();
                        // Milliseconds left until cancelTime, parsed with the yyyy-MM-dd HH:mm:ss
                        // pattern, minus the current time. For a cancel time 30 minutes ahead this
                        // is 1,800,000, and the timer then ticks every 1000 ms. A cancel time
                        // already passed gives zero or less, and CountDownTimer then calls
                        // onFinish at once, which does nothing here, so tv_content keeps its
                        // previous text.
                        long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss") - curTimeLong;
                        CountDownTimer countDownTimer = ChefOrderDesilsActivity.this.new PayCountDownTimer(stringToDate, 1000L).start();
                        // Kept so onDestroy can cancel it; without this the timer would keep
                        // rewriting tv_content after the activity is destroyed.
                        ChefOrderDesilsActivity.this.countDownMap.put(countDownTimer.hashCode(), countDownTimer);
                        ChefOrderDesilsActivity.this.tl_phone_address.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_pay.setVisibility(View.VISIBLE);
                        ChefOrderDesilsActivity.this.ll_wait_daijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yiwancheng.setVisibility(View.GONE);
                        break;
                    // Status 2 shows tl_phone_address, whose tap leads to callPhone, together with
                    // the ll_wait_daijiedan panel.
                    case 2:
                        ChefOrderDesilsActivity.this.iv_status.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_daifuwu));
                        ChefOrderDesilsActivity.this.tv_status.setText("待服务");
                        ChefOrderDesilsActivity.this.tv_content.setText("请注意好顾客预约时间,避免迟到或遗忘!");
                        ChefOrderDesilsActivity.this.tl_phone_address.setVisibility(View.VISIBLE);
                        ChefOrderDesilsActivity.this.ll_wait_pay.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_daijiedan.setVisibility(View.VISIBLE);
                        ChefOrderDesilsActivity.this.ll_wait_yijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yiwancheng.setVisibility(View.GONE);
                        break;
                    // Status 3 still shows tl_phone_address for calling but hides every action
                    // panel.
                    case 3:
                        ChefOrderDesilsActivity.this.iv_status.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_fuwuzhong));
                        ChefOrderDesilsActivity.this.tv_status.setText("服务中");
                        ChefOrderDesilsActivity.this.tv_content.setText("请认真做好顾客的需求!");
                        ChefOrderDesilsActivity.this.tl_phone_address.setVisibility(View.VISIBLE);
                        ChefOrderDesilsActivity.this.ll_wait_pay.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_daijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yiwancheng.setVisibility(View.GONE);
                        break;
                    // Statuses 4 to 7 all show only ll_wait_yiwancheng; they differ in icon and
                    // label, and 5 to 7 clear tv_content.
                    case 4:
                        ChefOrderDesilsActivity.this.iv_status.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_yiwancheng_des));
                        ChefOrderDesilsActivity.this.tv_status.setText("已完成");
                        ChefOrderDesilsActivity.this.tv_content.setText("订单已完成请与顾客确认!");
                        ChefOrderDesilsActivity.this.tl_phone_address.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_pay.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_daijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yiwancheng.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ChefOrderDesilsActivity.this.iv_status.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_yiquxiao));
                        ChefOrderDesilsActivity.this.tv_status.setText("已取消");
                        ChefOrderDesilsActivity.this.tv_content.setText("");
                        ChefOrderDesilsActivity.this.tl_phone_address.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_pay.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_daijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yiwancheng.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ChefOrderDesilsActivity.this.iv_status.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_yiquxiao));
                        ChefOrderDesilsActivity.this.tv_status.setText("退款申请中");
                        ChefOrderDesilsActivity.this.tv_content.setText("");
                        ChefOrderDesilsActivity.this.tl_phone_address.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_pay.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_daijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yiwancheng.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ChefOrderDesilsActivity.this.iv_status.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_yiquxiao));
                        ChefOrderDesilsActivity.this.tv_status.setText("己退款");
                        ChefOrderDesilsActivity.this.tv_content.setText("");
                        ChefOrderDesilsActivity.this.tl_phone_address.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_pay.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_daijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yijiedan.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.ll_wait_yiwancheng.setVisibility(View.VISIBLE);
                        break;
                }
                // Logs the three values that choose which sections below are shown.
                Logger.d("orderType = %s , receiveStatus = %s , orderStatus = %s", Integer.valueOf(orderComboInfoBean.getOrderType()), Integer.valueOf(orderComboInfoBean.getReceiveStatus()), Integer.valueOf(orderComboInfoBean.getOrderStatus()));
                // Hides ll_chushixinxi when the order is type 3 still at status 0 or 1, or when
                // receiveStatus is 0. Nothing in this observer shows it again, so once hidden it
                // stays hidden for later deliveries too.
                if ((orderComboInfoBean.getOrderType() == 3 && (orderComboInfoBean.getOrderStatus() == 0 || orderComboInfoBean.getOrderStatus() == 1)) || orderComboInfoBean.getReceiveStatus() == 0) {
                    ChefOrderDesilsActivity.this.findViewById(R.id.ll_chushixinxi).setVisibility(View.GONE);
                }
                final OrderComboInfoBean.KmsChefIntentionBean kmsChefIntention = orderComboInfoBean.getKmsChefIntention();
                // Because && binds tighter than ||, the test reads as (type 1, or type 3 with
                // eatType 1) and a chef is present. So a type 3 order with eatType 2 skips the
                // chef block even when a chef record exists.
                if ((orderComboInfoBean.getOrderType() == 1 || orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getEatType() == 1) && kmsChefIntention != null) {
                    ChefOrderDesilsActivity.this.iv_chef.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_chushi));
                    if (kmsChefIntention != null) {
                        ChefOrderDesilsActivity.this.tv_chef_name.setText(kmsChefIntention.getName());
                        GlideUtil.setGrid(ChefOrderDesilsActivity.this, kmsChefIntention.getPic(), ChefOrderDesilsActivity.this.iv);
                        // Subtitle built as the chef's province, a slash, then the age followed by
                        // 岁; a province X and age 35 give "X/35岁".
                        ChefOrderDesilsActivity.this.tv_name3.setText(kmsChefIntention.getKmsChefAuth().getProvince() + "/" + kmsChefIntention.getAge() + "岁");
                        ChefOrderDesilsActivity.this.tv_jianjie.setText(kmsChefIntention.getChefProfile());
                        ChefOrderDesilsActivity.this.textView28.setText("" + kmsChefIntention.getThumbsUpCount());
                        // A score of 0 hides both the score text and the imageView12 icon beside
                        // it; any other score is shown with 分 appended.
                        if (kmsChefIntention.getScore() != 0) {
                            ChefOrderDesilsActivity.this.tv_pingfen.setText(kmsChefIntention.getScore() + "分");
                        } else {
                            ChefOrderDesilsActivity.this.tv_pingfen.setVisibility(View.GONE);
                            ChefOrderDesilsActivity.this.findViewById(R.id.imageView12).setVisibility(View.GONE);
                        }
                        // Splits goodAtRecipes on commas into tags, so "a,b" adds two tags. A null
                        // or empty string hides the tag list instead. A string of only commas
                        // splits to an empty array, and then no tags are added and the list stays
                        // visible.
                        String goodAtRecipes = kmsChefIntention.getGoodAtRecipes();
                        if (goodAtRecipes != null && !"".equals(goodAtRecipes)) {
                            String[] split = goodAtRecipes.split(",");
                            if (split.length != 0) {
                                for (int i = 0; i < split.length; i++) {
                                    ChefOrderDesilsActivity.this.caiXiList.add(split[i]);
                                }
                                ChefOrderDesilsActivity.this.tagadapter.notifyDataSetChanged();
                            }
                        } else {
                            ChefOrderDesilsActivity.this.rv.setVisibility(View.GONE);
                        }
                    }
                }
                // Store details for type 2, type 3 with receiveStatus 2, or type 4, when a store
                // is present. It runs after the chef block, so a type 3 order with eatType 1 and
                // receiveStatus 2 ends with the store's name, picture and text in the shared views
                // while caiXiList holds the tags of both.
                final OrderComboInfoBean.KmsStoreBean kmsStore = orderComboInfoBean.getKmsStore();
                if ((orderComboInfoBean.getOrderType() == 2 || orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getReceiveStatus() == 2 || orderComboInfoBean.getOrderType() == 4) && kmsStore != null) {
                    ChefOrderDesilsActivity.this.iv_chef.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_canting));
                    ChefOrderDesilsActivity.this.tv_chef_name.setText(kmsStore.getStoreName());
                    GlideUtil.setGrid(ChefOrderDesilsActivity.this, kmsStore.getPic(), ChefOrderDesilsActivity.this.iv);
                    ChefOrderDesilsActivity.this.tv_name3.setText(kmsStore.getSubTitle());
                    ChefOrderDesilsActivity.this.tv_jianjie.setText(kmsStore.getContent());
                    ChefOrderDesilsActivity.this.textView28.setText("" + kmsStore.getThumbsUpCount());
                    if (kmsStore.getScore() != 0) {
                        ChefOrderDesilsActivity.this.tv_pingfen.setText(kmsStore.getScore() + "分");
                    } else {
                        ChefOrderDesilsActivity.this.tv_pingfen.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.findViewById(R.id.imageView12).setVisibility(View.GONE);
                    }
                    // Same comma split as the chef tags, applied to the store's cuisineName.
                    String cuisineName = kmsStore.getCuisineName();
                    if (cuisineName != null && !"".equals(cuisineName)) {
                        String[] split2 = cuisineName.split(",");
                        if (split2.length != 0) {
                            for (int i2 = 0; i2 < split2.length; i2++) {
                                ChefOrderDesilsActivity.this.caiXiList.add(split2[i2]);
                            }
                            ChefOrderDesilsActivity.this.tagadapter.notifyDataSetChanged();
                        }
                    } else {
                        ChefOrderDesilsActivity.this.rv.setVisibility(View.GONE);
                    }
                }
                orderComboInfoBean.getKmsStoreField();
                // Type 4 orders are filled a third time from the store-field record, overwriting
                // what the store block wrote, and that record's cuisineName tags are appended
                // after the store's tags.
                final OrderComboInfoBean.KmsChefIntentionBean kmsStoreFieldDto = orderComboInfoBean.getKmsStoreFieldDto();
                if (orderComboInfoBean.getOrderType() == 4) {
                    ChefOrderDesilsActivity.this.iv_chef.setBackground(ChefOrderDesilsActivity.this.getResources().getDrawable(R.mipmap.icon_canting));
                    ChefOrderDesilsActivity.this.tv_chef_name.setText(kmsStoreFieldDto.getStoreFieldName());
                    GlideUtil.setGrid(ChefOrderDesilsActivity.this, kmsStoreFieldDto.getPic(), ChefOrderDesilsActivity.this.iv);
                    ChefOrderDesilsActivity.this.tv_name3.setText(kmsStoreFieldDto.getSubTitle());
                    ChefOrderDesilsActivity.this.tv_jianjie.setText(kmsStoreFieldDto.getContent());
                    ChefOrderDesilsActivity.this.textView28.setText("" + kmsStoreFieldDto.getThumbsUpCount());
                    if (kmsStoreFieldDto.getScore() != 0) {
                        ChefOrderDesilsActivity.this.tv_pingfen.setText(kmsStoreFieldDto.getScore() + "分");
                    } else {
                        ChefOrderDesilsActivity.this.tv_pingfen.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.findViewById(R.id.imageView12).setVisibility(View.GONE);
                    }
                    String cuisineName2 = kmsStoreFieldDto.getCuisineName();
                    if (cuisineName2 != null && !"".equals(cuisineName2)) {
                        String[] split3 = cuisineName2.split(",");
                        if (split3.length != 0) {
                            for (int i3 = 0; i3 < split3.length; i3++) {
                                ChefOrderDesilsActivity.this.caiXiList.add(split3[i3]);
                            }
                            ChefOrderDesilsActivity.this.tagadapter.notifyDataSetChanged();
                        }
                    } else {
                        ChefOrderDesilsActivity.this.rv.setVisibility(View.GONE);
                    }
                }
                // Chooses the customer-service address: types 1 and 4 use getWxServiceUrl, type 2
                // uses getCustomerServiceUrl, and other types leave the previous value.
                switch (orderComboInfoBean.getOrderType()) {
                    case 1:
                        ChefOrderDesilsActivity.this.wxServiceUrl = orderComboInfoBean.getWxServiceUrl();
                        break;
                    case 2:
                        ChefOrderDesilsActivity.this.wxServiceUrl = orderComboInfoBean.getCustomerServiceUrl();
                        break;
                    case 4:
                        ChefOrderDesilsActivity.this.wxServiceUrl = orderComboInfoBean.getWxServiceUrl();
                        break;
                }
                // eatType 1 shows the contact block and the kitchen section; eatType 2 shows the
                // store block, its address and the reserve phone, and hides the kitchen section.
                // Other values leave both blocks as the layout defines them.
                switch (orderComboInfoBean.getEatType()) {
                    case 1:
                        ChefOrderDesilsActivity.this.const_express.setVisibility(View.VISIBLE);
                        ChefOrderDesilsActivity.this.rl_daodian.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.tv_name.setText(orderComboInfoBean.getContactName());
                        // Masks the contact phone by keeping characters 0 to 2 and 7 to 10, so
                        // "12345678901" becomes "123****8901". The substring calls require the
                        // phone to be at least 11 characters long.
                        ChefOrderDesilsActivity.this.tv_phone.setText(orderComboInfoBean.getContactPhone().substring(0, 3) + "****" + orderComboInfoBean.getContactPhone().substring(7, 11));
                        ChefOrderDesilsActivity.this.tv_address.setText(orderComboInfoBean.getContactProvince() + orderComboInfoBean.getContactCity() + orderComboInfoBean.getContactRegion() + orderComboInfoBean.getContactDetailAddress());
                        ChefOrderDesilsActivity.this.rl_yuliudianhua.setVisibility(View.GONE);
                        ChefOrderDesilsActivity.this.findViewById(R.id.ll_chufangqingkuang).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ChefOrderDesilsActivity.this.rl_daodian.setVisibility(View.VISIBLE);
                        ChefOrderDesilsActivity.this.const_express.setVisibility(View.GONE);
                        OrderComboInfoBean.KmsStoreBean kmsStore2 = orderComboInfoBean.getKmsStore();
                        ChefOrderDesilsActivity.this.tv_daodian_name.setText(kmsStore2.getStoreName());
                        // Store address concatenated with no separators: province, city, county,
                        // then the street address.
                        ChefOrderDesilsActivity.this.tv_daodian_address.setText(kmsStore2.getProvince() + kmsStore2.getCity() + kmsStore2.getCounty() + kmsStore2.getAddress());
                        ChefOrderDesilsActivity.this.tv_daodian_phone.setText("电话：" + kmsStore2.getPhone());
                        ChefOrderDesilsActivity.this.rl_yuliudianhua.setVisibility(View.VISIBLE);
                        ChefOrderDesilsActivity.this.tv_yuliudianhua.setText(orderComboInfoBean.getReservePhone());
                        ChefOrderDesilsActivity.this.findViewById(R.id.ll_chufangqingkuang).setVisibility(View.GONE);
                        break;
                }
                GlideUtil.setGrid(ChefOrderDesilsActivity.this, orderComboInfoBean.getComboPic(), ChefOrderDesilsActivity.this.iv_pic);
                // Combo name and grade joined with a dot, so name A and grade B show as "A.B".
                ChefOrderDesilsActivity.this.tv_name2.setText(orderComboInfoBean.getComboName() + "." + orderComboInfoBean.getComboGradeName());
                ChefOrderDesilsActivity.this.tv_type.setText(orderComboInfoBean.getFeature());
                ChefOrderDesilsActivity.this.tv_count.setText("X" + orderComboInfoBean.getQuantity());
                ChefOrderDesilsActivity.this.tv_price.setText("" + orderComboInfoBean.getAmount());
                // eatTime is split on '-': for a yyyy-MM-dd value, index 1 is the month and index
                // 2 the day, shown with 月 and 日 and a meal label chosen by eatTimeSlot 1 to 4. Any
                // other slot leaves tv_fuwushijian2 unchanged.
                String[] split4 = orderComboInfoBean.getEatTime().split("-");
                switch (orderComboInfoBean.getEatTimeSlot()) {
                    case 1:
                        ChefOrderDesilsActivity.this.tv_fuwushijian2.setText(split4[1] + "月" + split4[2] + "日  午餐");
                        break;
                    case 2:
                        ChefOrderDesilsActivity.this.tv_fuwushijian2.setText(split4[1] + "月" + split4[2] + "日  下午茶");
                        break;
                    case 3:
                        ChefOrderDesilsActivity.this.tv_fuwushijian2.setText(split4[1] + "月" + split4[2] + "日  晚餐");
                        break;
                    case 4:
                        ChefOrderDesilsActivity.this.tv_fuwushijian2.setText(split4[1] + "月" + split4[2] + "日  夜宵");
                        break;
                }
                // kitchenPic is a JSON array; each element is turned into a string and appended to
                // arrayList, the list the photo grid draws. An empty array hides the kitchen
                // section. Text that is not a JSON array only logs the error, leaving the section
                // as the eatType switch set it.
                String kitchenPic = orderComboInfoBean.getKitchenPic();
                try {
                    JSONArray fastJsArray = new JSONArray(kitchenPic);
                    for (int i4 = 0; i4 < fastJsArray.length(); i4++) {
                        ChefOrderDesilsActivity.this.arrayList.add(String.valueOf(fastJsArray.get(i4)));
                    }
                    if (!ListUtils.isEmpty(ChefOrderDesilsActivity.this.arrayList)) {
                        ChefOrderDesilsActivity.this.imageAdapter.notifyDataSetChanged();
                    } else {
                        ChefOrderDesilsActivity.this.findViewById(R.id.ll_chufangqingkuang).setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    Logger.d("e = %s", e.getMessage());
                }
                // Value-added services arrive as a JSON string. Null or the literal "[]" hides the
                // section; anything else is parsed by GsonUtil into beans appended to the
                // adapter's list.
                if (orderComboInfoBean.getIncrementServiceInfo() != null && !"[]".equals(orderComboInfoBean.getIncrementServiceInfo())) {
                    List<IncrementServiceInfoBean> list = GsonUtil.analysisArray(orderComboInfoBean.getIncrementServiceInfo(), IncrementServiceInfoBean.class);
                    ChefOrderDesilsActivity.this.zengZhiFuWuBeans.addAll(list);
                    ChefOrderDesilsActivity.this.zengZhiFuWuOrderAdapter.notifyDataSetChanged();
                } else {
                    ChefOrderDesilsActivity.this.findViewById(R.id.ll_znegzhifuwu).setVisibility(View.GONE);
                }
                // A null or empty note hides ll_beizhu instead of showing a blank message.
                if (orderComboInfoBean.getNote() != null && !"".equals(orderComboInfoBean.getNote())) {
                    ChefOrderDesilsActivity.this.et_message.setText(orderComboInfoBean.getNote());
                } else {
                    ChefOrderDesilsActivity.this.findViewById(R.id.ll_beizhu).setVisibility(View.GONE);
                }
                // Amounts are shown by plain string concatenation after a ¥ prefix; coupon and
                // card amounts also get a leading minus sign, so they read as deductions from the
                // package and service totals.
                ChefOrderDesilsActivity.this.tv_taocanjine.setText("¥" + orderComboInfoBean.getTotalAmount());
                ChefOrderDesilsActivity.this.tv_zengzhifuwu.setText("¥" + orderComboInfoBean.getIncrementServiceAmout());
                ChefOrderDesilsActivity.this.tv_youhuijuan.setText("-¥" + orderComboInfoBean.getCouponAmount());
                ChefOrderDesilsActivity.this.tv_chuzhika.setText("-¥" + orderComboInfoBean.getCardAmount());
                ChefOrderDesilsActivity.this.tv_shifukuan.setText("¥" + orderComboInfoBean.getPayAmount());
                // billType 1 marks an electronic invoice: the invoice and both ids are stored for
                // the popup and update requests, and the header button gets the text 查看发票, which
                // onClick maps to opening InvoiceActivity2. The other onClick branch needs the
                // text 修改抬头, which nothing in this class sets. For other bill types
                // tv_change_header keeps its layout state.
                if (orderComboInfoBean.getBillType() == 1) {
                    ChefOrderDesilsActivity.this.tv_fapiao.setText("电子发票");
                    ChefOrderDesilsActivity.this.tv_fapiao_zanwu.setVisibility(View.GONE);
                    ChefOrderDesilsActivity.this.tv_change_header.setVisibility(View.VISIBLE);
                    ChefOrderDesilsActivity.this.umsInvoice = orderComboInfoBean.getUmsInvoice();
                    ChefOrderDesilsActivity.this.myOrderId = orderComboInfoBean.getId();
                    // umsInvoice must be present whenever billType is 1, since its id is read
                    // directly here.
                    ChefOrderDesilsActivity.this.invoiced = ChefOrderDesilsActivity.this.umsInvoice.getId();
                    ChefOrderDesilsActivity.this.tv_change_header.setText("查看发票");
                }
                ChefOrderDesilsActivity.this.tv_dingdanbianhao.setText(orderComboInfoBean.getOrderSn());
                ChefOrderDesilsActivity.this.tv_xiadanriqi.setText(orderComboInfoBean.getCreateTime());
            }
        });
    }

    // Counts down the time left until the order is cancelled automatically
    private class PayCountDownTimer extends CountDownTimer {
        PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows whole seconds left: integer division drops the remainder, so 1,799,400 ms becomes
         * 1799 before DateUtil.secToTime formats it. Each tick replaces whatever text case 1 left
         * in tv_content.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            ChefOrderDesilsActivity.this.tv_content.setText(DateUtil.secToTime((int) (millisUntilFinished / 1000)));
        }

        /**
         * Nothing is done at the end, so tv_content keeps the last text a tick wrote.
         */
        @Override
        public void onFinish() {
        }
    }

    /**
     * Sets up the three-column kitchen photo grid. The adapter receives arrayList itself, so the
     * order observer and the uploads only need to change that list and call notifyDataSetChanged.
     */
    private void initDryingjob() {
        RecyclerView rvConfig = (RecyclerView) findViewById(R.id.rv_dryingjob);
        rvConfig.setLayoutManager(new GridLayoutManager(this, 3));
        ArrayList<String> arrayList = new ArrayList<>();
        this.arrayList = arrayList;
        this.imageAdapter = new KitchenImageAdapter(arrayList);
        this.imageAdapter.setStatus(3);
        rvConfig.setAdapter(this.imageAdapter);
        this.imageAdapter.setOnItemClickListener(new KitchenImageAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                // Allows at most six photos in total: with 4 already listed the picker may return
                // 2 more. At 6 or more photos the limit passed is 0 or below.
                ChefOrderDesilsActivity.this.selectImage(6 - ChefOrderDesilsActivity.this.arrayList.size(), ChefOrderDesilsActivity.this.imageAdapter);
            }

            @Override
            public void onDeleteItemClick(View view, int position) {
                // Removes the entry at the position the adapter reports and redraws the grid.
                ChefOrderDesilsActivity.this.arrayList.remove(position);
                ChefOrderDesilsActivity.this.imageAdapter.notifyDataSetChanged();
            }

            // Long presses on a photo are ignored.
            @Override
            public void onImageItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Opens the picker with MaxSize as the limit and forwards the chosen images and videos to
     * onImagesSelected.
     */
    private void selectImage(int MaxSize, final KitchenImageAdapter adapter) {
        ImgOrVideoSelectUtil.selectImageAndVideo(this, MaxSize, (image, video) -> onImagesSelected(image, video), false);
    }

    /**
     * Starts one upload per picked image and shows the progress dialog. oldSize and resultSize are
     * recorded before any upload begins so isUpOk can tell when the batch is complete. The video
     * list is not read.
     */
    private void onImagesSelected(List image, List video) {
        this.oldSize = this.arrayList.size();
        this.resultSize = image.size();
        this.progressDialog.show();
        for (int i = 0; i < image.size(); i++) {
            String path = "";
            if ("content".equals(((LocalMedia) image.get(i)).getPath().substring(0, 7))) {
                path = VideoThumbnail.getRealPathFromUri(this, Uri.parse(((LocalMedia) image.get(i)).getPath()));
            } else {
                path = ((LocalMedia) image.get(i)).getPath();
            }
            File file = new File(path);
            uploadFile(file);
        }
    }

    /**
     * Uploads one file through OSSManager. Each callback reports through isUpOk with the list's
     * current size, so completions arriving in any order count toward the same batch.
     */
    private void uploadFile(File mFile) {
        OSSManager.getInstance().uploadFile(0, mFile, new UploadListener() {
            @Override
            public void onSuccess(String l, String s) {
                // The query string is dropped from the returned address before storing it, so
                // "a.jpg?x=1" becomes "a.jpg".
                String str1 = s.split("[?]")[0];
                // Appending before isUpOk runs makes this upload count toward the batch.
                ChefOrderDesilsActivity.this.arrayList.add(str1);
                ChefOrderDesilsActivity.this.isUpOk(ChefOrderDesilsActivity.this.arrayList.size());
            }

            @Override
            public void onFailure(Exception e) {
                // A failure shows a toast and shrinks the expected count by one before the
                // completion check.
                ToastUtils.showToastOnline("上传失败，请重新上传");
                ChefOrderDesilsActivity.this.resultSize--;
                ChefOrderDesilsActivity.this.isUpOk(ChefOrderDesilsActivity.this.arrayList.size());
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    private void isUpOk(int size) {
        // The adapter refreshes once per batch, when every selected file has come back. For
        // example, with 2 photos already present and 3 picked, oldSize is 2 and resultSize is 3,
        // and the refresh happens when the list reaches 5. A failed upload lowers the expected
        // count by one, so the successful uploads from that batch are still drawn.
        if (this.resultSize == size - this.oldSize) {
            this.progressDialog.dismiss();
            this.imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built once from initView with a fixed message; each batch reuses the same dialog.
     */
    private void onProgressDialog() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("正在上传");
    }

    /**
     * Creates the service list and its adapter before initData, whose observer appends the parsed
     * services and refreshes this adapter.
     */
    private void initZengZhiFuWu() {
        RecyclerView rl_zengzhifuwu = (RecyclerView) findViewById(R.id.rl_zengzhifuwu);
        this.zengZhiFuWuBeans = new ArrayList<>();
        this.zengZhiFuWuOrderAdapter = new ZengZhiFuWuOrderAdapter(R.layout.adapter_zengzhifuwu, this.zengZhiFuWuBeans);
        rl_zengzhifuwu.setAdapter(this.zengZhiFuWuOrderAdapter);
    }

    /**
     * Wires the action buttons. Accept and delete ask for confirmation and send the id of the
     * loaded order; cancel asks for a reason and sends the intent's orderId;
     * tv_cancle_daijiedan_dingdangenzong sends confirmHome at once. Each result is only shown as a
     * toast, and none reloads the order.
     */
    private void initClick() {
        ((TextView) findViewById(R.id.tv_left)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_go_buy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MsgCenterPop(ChefOrderDesilsActivity.this).setTitle("是否确认接单？").setConfirm("确认").setCancle("取消").setClickListener(new MsgCenterPop.IPopClickListener() {
                    @Override
                    public void onConfirm() {
                        // Reads orderComboInfoBean at confirm time, so it relies on the order
                        // having loaded.
                        ChefOrderDesilsActivity.this.lijijiedan(ChefOrderDesilsActivity.this.orderComboInfoBean.getId());
                    }

                    @Override
                    public void onCancel() {
                        CommonPopWindow.dismiss();
                    }
                }).showDialog();
            }
        });
        ((TextView) findViewById(R.id.tv_cancle_daijiedan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MsgCenterPop_shurukang(ChefOrderDesilsActivity.this).setClickListener(new MsgCenterPop_shurukang.IPopClickListener() {
                    @Override
                    public void onConfirm(String content) {
                        // The text typed in the dialog becomes the cancel reason, sent with the
                        // intent's orderId.
                        ChefOrderDesilsActivity.this.quXiaoDingDan(ChefOrderDesilsActivity.this.orderId, content);
                    }
                }).showDialog();
            }
        });
        ((TextView) findViewById(R.id.tv_cancle_daijiedan_dingdangenzong)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success and failure both show the server message; nothing else changes on
                // screen.
                ChefOrderDesilsActivity.this.mViewModel.confirmHome(ChefOrderDesilsActivity.this.orderId).observe(ChefOrderDesilsActivity.this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse objectBaseResponse) {
                        if (objectBaseResponse.code == 200) {
                            ToastUtils.showToast(objectBaseResponse.message);
                        } else {
                            ToastUtils.showToast(objectBaseResponse.message);
                        }
                    }
                });
            }
        });
        ((TextView) findViewById(R.id.tv_cancle_yiwancheng)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MsgCenterPop(ChefOrderDesilsActivity.this).setTitle("是否确认删除订单？").setConfirm("确认").setCancle("取消").setClickListener(new MsgCenterPop.IPopClickListener() {
                    @Override
                    public void onConfirm() {
                        ChefOrderDesilsActivity.this.shanChuDingDan(ChefOrderDesilsActivity.this.orderComboInfoBean.getId());
                    }

                    @Override
                    public void onCancel() {
                        CommonPopWindow.dismiss();
                    }
                }).showDialog();
            }
        });
        // Routed to onClick(View), where this id leads to callPhone.
        this.tl_phone_address.setOnClickListener(this);
    }

    /**
     * Dispatches by view id: tl_phone_address calls callPhone, tv_left closes the screen, and
     * tv_change_header acts on its current text, opening the invoice popup for 修改抬头 and
     * InvoiceActivity2 with the stored invoice id for 查看发票. Any other id or text does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.tl_phone_address) {
            if (id != R.id.tv_left) {
                if (id == R.id.tv_change_header) {
                    if ("修改抬头".equals(this.tv_change_header.getText())) {
                        bottomPopupView();
                        return;
                    } else if ("查看发票".equals(this.tv_change_header.getText())) {
                        InvoiceActivity2.start(this, this.invoiced);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            finish();
            return;
        }
        callPhone();
    }

    /**
     * Requests CALL_PHONE through RxPermissions, delivers the result on the main thread through
     * RxSchedulers.io_main, and hands the granted flag to onCallPhonePermission in doOnNext.
     */
    private void callPhone() {
        new RxPermissions(this).request("android.permission.CALL_PHONE").compose(RxSchedulers.io_main()).doOnNext(granted -> onCallPhonePermission(granted)).subscribe();
    }

    private void onCallPhonePermission(Boolean granted) throws Exception {
        // The dialer opens whatever the emitted flag says, as dialing needs no permission.
        Intent intent = new Intent("android.intent.action.DIAL");
        // The reserve phone wins whenever it is not null, even when empty; only a null reserve
        // phone falls back to the contact phone. The full number goes into the tel: URI, not the
        // masked text shown on screen.
        if (this.orderComboInfoBean.getReservePhone() != null) {
            intent.setData(Uri.parse("tel:" + this.orderComboInfoBean.getReservePhone()));
        } else {
            intent.setData(Uri.parse("tel:" + this.orderComboInfoBean.getContactPhone()));
        }
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        granted.booleanValue();
    }

    /**
     * Sends delete with 2 and the order id and shows the server message whichever way it turns
     * out; the screen is not closed or reloaded.
     */
    private void shanChuDingDan(int oreder_id) {
        this.mViewModel.delete(2, oreder_id).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse objectBaseResponse) {
                if (objectBaseResponse.code == 200) {
                    ToastUtils.showToast(objectBaseResponse.message);
                } else {
                    ToastUtils.showToast(objectBaseResponse.message);
                }
            }
        });
    }

    /**
     * Asks the server whether a step refund applies. When getStepRefundFlag is 1 the server
     * message is shown in a confirm dialog whose confirm does nothing; otherwise the reason dialog
     * opens and a confirmed reason goes to quXiaoDingDan with this orderId.
     */
    private void checkStepRefund(final int orderId) {
        this.mViewModel.checkStepRefund(orderId).observe(this, new Observer<CheckStepRefundBean>() {
            @Override
            public void onChanged(CheckStepRefundBean checkStepRefundBean) {
                if (checkStepRefundBean.getStepRefundFlag() == 1) {
                    new MsgCenterPop(ChefOrderDesilsActivity.this).setTitle(checkStepRefundBean.getMessage()).setConfirm("确认").setCancle("取消").setClickListener(new MsgCenterPop.IPopClickListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                            CommonPopWindow.dismiss();
                        }
                    }).showDialog();
                } else {
                    new MsgCenterPop_shurukang(ChefOrderDesilsActivity.this).setClickListener(new MsgCenterPop_shurukang.IPopClickListener() {
                        @Override
                        public void onConfirm(String content) {
                            ChefOrderDesilsActivity.this.quXiaoDingDan(orderId, content);
                        }
                    }).showDialog();
                }
            }
        });
    }

    /**
     * Builds the cancel request from the given id, source 2 and the reason, logs it, and shows the
     * server message for either outcome.
     */
    final void quXiaoDingDan(int order_id, String reason) {
        CancelOrderJson mCancelOrderJson = new CancelOrderJson();
        mCancelOrderJson.setOrderId(order_id);
        mCancelOrderJson.setSource(2);
        mCancelOrderJson.setReason(reason);
        Logger.d("cancelOrderJson = %s", mCancelOrderJson.toString());
        this.mViewModel.cancelOrder(mCancelOrderJson).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse objectBaseResponse) {
                if (objectBaseResponse.code == 200) {
                    ToastUtils.showToast(objectBaseResponse.message);
                } else {
                    ToastUtils.showToast(objectBaseResponse.message);
                }
            }
        });
    }

    /**
     * Sends orderReceive for the given order id and shows the server message for success and
     * failure alike.
     */
    private void lijijiedan(int i) {
        this.mViewModel.orderReceive(i).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse objectBaseResponse) {
                if (objectBaseResponse.code == 200) {
                    ToastUtils.showToast(objectBaseResponse.message);
                } else {
                    ToastUtils.showToast(objectBaseResponse.message);
                }
            }
        });
    }

    /**
     * Builds and shows the invoice bottom sheet. The popup is stored in bottomPopupView before
     * show is called, and the close button and both save callbacks dismiss it through that field.
     * onCreate binds the sheet's views, prefills them from invoiceLimit, umsInvoice and the
     * statics, then attaches the radio, address picker, expand and save listeners.
     */
    public void bottomPopupView() {
        this.bottomPopupView = (BottomPopupView) new XPopup.Builder(this).hasShadowBg(true).asCustom(new BottomPopupView(this) {
            @Override
            protected int getImplLayoutId() {
                return com.fenvitec.dwxc.commonlibrary.R.layout._xpopup_shop_car_invoice;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                ((ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChefOrderDesilsActivity.this.bottomPopupView.dismiss();
                    }
                });
                RadioGroup rg_invoice2 = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice2);
                RadioGroup rg_invoice = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice);
                RadioGroup rg_invoice3 = (RadioGroup) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice3);
                RadioButton rb_invoice_person = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person);
                RadioButton rb_invoice_erp = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp);
                RadioButton rb_invoice_else = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else);
                RadioButton rb_invoice_unit = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit);
                RadioButton rb_invoice_goods_information = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information);
                RadioButton rb_invoice_goods_content = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content);
                final TextView tip_tv = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n9);
                final RelativeLayout rl_person = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_person);
                final RelativeLayout rl_unit = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit);
                final RelativeLayout rl_unit_open = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit_open);
                final TextView tv_unfold = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_unfold);
                final TextView tv_name4 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_name4);
                final ImageView iv_down2 = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_down2);
                final TextView tv_pack_up = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pack_up);
                TextView tv_n3 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n3);
                final ImageView iv_up2 = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_up2);
                Button btn_ok_xpopu = (Button) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);
                final EditText et_cell = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell);
                final EditText et_cell_unit = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_unit);
                final EditText et_email = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email);
                final EditText et_email_unit = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email_unit);
                final EditText et_unit_name = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name);
                final EditText et_code = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code);
                final EditText et_login_address = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address);
                final EditText et_login_tell = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell);
                final EditText et_bank_name = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name);
                final EditText et_bank_number = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number);
                final EditText et_unit_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name_zz);
                final EditText et_code_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code_zz);
                final EditText et_login_address_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address_zz);
                final EditText et_login_tell_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell_zz);
                final EditText et_bank_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name_zz);
                final EditText et_bank_number_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number_zz);
                final RadioButton rb_invoice_goods_information_zz = (RadioButton) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information_zz);
                final EditText et_name_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_name_zz);
                final EditText et_cell_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_zz);
                final EditText et_address_detail_zz = (EditText) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_address_detail_zz);
                final TextView tv_address_zz = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_address_zz);
                ImageView iv_invoice_address = (ImageView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_invoice_address);
                // invoiceLimit 2 enables and checks the second invoice kind; any other value greys
                // that option out, disables and unchecks it.
                if (ChefOrderDesilsActivity.this.invoiceLimit == 2) {
                    rg_invoice.getChildAt(1).setEnabled(true);
                    rb_invoice_else.setChecked(true);
                } else {
                    rb_invoice_else.setTextColor(ChefOrderDesilsActivity.this.getResources().getColor(R.color.color_FF999999));
                    rg_invoice.getChildAt(1).setEnabled(false);
                    rb_invoice_else.setChecked(false);
                }
                // Records each valid email as it is typed; the save button still reads et_email
                // directly.
                et_email.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String newtext = s.toString();
                        if (PhoneVerifyUtil.isEmail(newtext)) {
                            ChefOrderDesilsActivity.this.email_ed = newtext;
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
                final TextView tv_n4 = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n4);
                final TextView tv_zz_describe = (TextView) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_zz_describe);
                final LinearLayout ll_dianzi = (LinearLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_dianzi);
                final LinearLayout ll_zengzhi = (LinearLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_zengzhi);
                final RelativeLayout rl_zengzhi = (RelativeLayout) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_zengzhi);
                // Prefill from the stored invoice. With no stored invoice the fields stay empty
                // and the statics keep whatever an earlier popup left in them.
                if (ChefOrderDesilsActivity.this.umsInvoice != null) {
                    // Content types 0 and 1 check the matching rg_invoice3 radio and are stored in
                    // invoiceDzBean; other values leave both radios and contentType untouched
                    // here.
                    if (ChefOrderDesilsActivity.this.umsInvoice.getContentType() == 0) {
                        ChefOrderDesilsActivity.contentType = 0;
                        ChefOrderDesilsActivity.this.invoiceDzBean.setContentType(ChefOrderDesilsActivity.contentType);
                        rb_invoice_goods_information.setChecked(true);
                        rb_invoice_goods_content.setChecked(false);
                    } else if (ChefOrderDesilsActivity.this.umsInvoice.getContentType() == 1) {
                        ChefOrderDesilsActivity.contentType = 1;
                        ChefOrderDesilsActivity.this.invoiceDzBean.setContentType(ChefOrderDesilsActivity.contentType);
                        rb_invoice_goods_information.setChecked(false);
                        rb_invoice_goods_content.setChecked(true);
                    }
                    // Type 2 switches to the company form and fills beannn and its inputs from
                    // each non-empty stored value; type 1 switches to the electronic form. Any
                    // other type changes nothing and leaves type1 as it was.
                    int type = ChefOrderDesilsActivity.this.umsInvoice.getType();
                    if (type != 1) {
                        if (type == 2) {
                            ChefOrderDesilsActivity.type1 = 2;
                            ChefOrderDesilsActivity.this.beannn.setType1(2);
                            tv_zz_describe.setVisibility(View.VISIBLE);
                            tv_n4.setVisibility(View.GONE);
                            ll_dianzi.setVisibility(View.GONE);
                            ll_zengzhi.setVisibility(View.VISIBLE);
                            rl_zengzhi.setVisibility(View.VISIBLE);
                            rb_invoice_erp.setChecked(false);
                            rb_invoice_else.setChecked(true);
                            if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessName())) {
                                ChefOrderDesilsActivity.this.beannn.setBusinessName(ChefOrderDesilsActivity.this.umsInvoice.getBusinessName());
                                et_unit_name_zz.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessName());
                            }
                            if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessCode())) {
                                ChefOrderDesilsActivity.this.beannn.setBusinessCode(ChefOrderDesilsActivity.this.umsInvoice.getBusinessCode());
                                et_code_zz.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessCode());
                            }
                            if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistAddress())) {
                                ChefOrderDesilsActivity.this.beannn.setBusinessRegistAddress(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistAddress());
                                et_login_address_zz.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistAddress());
                            }
                            if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistPhone())) {
                                ChefOrderDesilsActivity.this.beannn.setBusinessRegistPhone(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistPhone());
                                et_login_tell_zz.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistPhone());
                            }
                            if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessBank())) {
                                ChefOrderDesilsActivity.this.beannn.setBusinessBank(ChefOrderDesilsActivity.this.umsInvoice.getBusinessBank());
                                et_bank_name_zz.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessBank());
                            }
                            if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessAccount())) {
                                ChefOrderDesilsActivity.this.beannn.setBusinessAccount(ChefOrderDesilsActivity.this.umsInvoice.getBusinessAccount());
                                et_bank_number_zz.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessAccount());
                            }
                            // Only the type 2 branch handles content type 2, checking the
                            // rb_invoice_goods_information_zz radio.
                            if (ChefOrderDesilsActivity.this.umsInvoice.getContentType() == 2) {
                                ChefOrderDesilsActivity.contentType = 2;
                                ChefOrderDesilsActivity.this.beannn.setContentType(ChefOrderDesilsActivity.contentType);
                                rb_invoice_goods_information_zz.setChecked(true);
                            }
                        }
                    } else {
                        ChefOrderDesilsActivity.type1 = 1;
                        ChefOrderDesilsActivity.this.invoiceDzBean.setType1(1);
                        tv_zz_describe.setVisibility(View.GONE);
                        tv_n4.setVisibility(View.VISIBLE);
                        ll_dianzi.setVisibility(View.VISIBLE);
                        ll_zengzhi.setVisibility(View.GONE);
                        rl_zengzhi.setVisibility(View.GONE);
                        rb_invoice_erp.setChecked(true);
                        rb_invoice_else.setChecked(false);
                        // Title 1 shows the company block and fills invoiceDzBean and the inputs
                        // from each non-empty stored value; title 0 shows the personal phone and
                        // email. Any other title leaves the layout and type2 unchanged.
                        int title = ChefOrderDesilsActivity.this.umsInvoice.getTitle();
                        if (title != 0) {
                            if (title == 1) {
                                rl_person.setVisibility(View.GONE);
                                rl_unit.setVisibility(View.VISIBLE);
                                ChefOrderDesilsActivity.type2 = 1;
                                ChefOrderDesilsActivity.this.invoiceDzBean.setType2(1);
                                rb_invoice_person.setChecked(false);
                                rb_invoice_unit.setChecked(true);
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessName())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessName(ChefOrderDesilsActivity.this.umsInvoice.getBusinessName());
                                    et_unit_name.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessName());
                                }
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessCode())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessCode(ChefOrderDesilsActivity.this.umsInvoice.getBusinessCode());
                                    et_code.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessCode());
                                }
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getPersonPhone())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setPersonPhone(ChefOrderDesilsActivity.this.umsInvoice.getPersonPhone());
                                    et_cell_unit.setText(ChefOrderDesilsActivity.this.umsInvoice.getPersonPhone());
                                }
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getReceiverMail())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setReceiverMail(ChefOrderDesilsActivity.this.umsInvoice.getReceiverMail());
                                    et_email_unit.setText(ChefOrderDesilsActivity.this.umsInvoice.getReceiverMail());
                                }
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistAddress())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessRegistAddress(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistAddress());
                                    et_login_address.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistAddress());
                                }
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistPhone())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessRegistPhone(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistPhone());
                                    et_login_tell.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessRegistPhone());
                                }
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessBank())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessBank(ChefOrderDesilsActivity.this.umsInvoice.getBusinessBank());
                                    et_bank_name.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessBank());
                                }
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getBusinessAccount())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessAccount(ChefOrderDesilsActivity.this.umsInvoice.getBusinessAccount());
                                    et_bank_number.setText(ChefOrderDesilsActivity.this.umsInvoice.getBusinessAccount());
                                }
                            }
                        } else {
                            rl_person.setVisibility(View.VISIBLE);
                            rl_unit.setVisibility(View.GONE);
                            ChefOrderDesilsActivity.type2 = 0;
                            ChefOrderDesilsActivity.this.invoiceDzBean.setType2(0);
                            rb_invoice_person.setChecked(true);
                            rb_invoice_unit.setChecked(false);
                            String personPhone = ChefOrderDesilsActivity.this.umsInvoice.getPersonPhone();
                            String receiverMail = ChefOrderDesilsActivity.this.umsInvoice.getReceiverMail();
                            if (!TextUtils.isEmpty(personPhone)) {
                                ChefOrderDesilsActivity.this.invoiceDzBean.setPersonPhone(personPhone);
                                et_cell.setText(personPhone);
                            }
                            if (!TextUtils.isEmpty(receiverMail)) {
                                ChefOrderDesilsActivity.this.invoiceDzBean.setReceiverMail(receiverMail);
                                et_email.setText(receiverMail);
                            }
                        }
                    }
                }
                // Opens the notice dialog built by centerPopup.
                tv_n3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChefOrderDesilsActivity.this.centerPopup();
                    }
                });
                iv_invoice_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picker built over addList; its callback receives four indexes into that
                        // tree.
                        ASelectAddressPop aSelectAddressPop = new ASelectAddressPop(ChefOrderDesilsActivity.this.addList);
                        aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                            @Override
                            public void finish(int indexPathRow0, int indexPathRow1, int indexPathRow2, int indexPathRow3) {
                                // Names come from the second, third and fourth tree levels under
                                // indexPathRow0, and code from the fourth. This branch stores all
                                // three names; the other stores and shows only name_p and name_c
                                // and leaves name_t as it was.
                                if (StringUtils.isNoEmpty(indexPathRow3 + "")) {
                                    AddressDao.findAddress(ChefOrderDesilsActivity.this.addList, indexPathRow0, indexPathRow1, indexPathRow2, indexPathRow3);
                                    ChefOrderDesilsActivity.this.name_p = ChefOrderDesilsActivity.this.addList.get(indexPathRow0).getChildren().get(indexPathRow1).getName();
                                    ChefOrderDesilsActivity.this.name_c = ChefOrderDesilsActivity.this.addList.get(indexPathRow0).getChildren().get(indexPathRow1).getChildren().get(indexPathRow2).getName();
                                    ChefOrderDesilsActivity.this.name_t = ChefOrderDesilsActivity.this.addList.get(indexPathRow0).getChildren().get(indexPathRow1).getChildren().get(indexPathRow2).getChildren().get(indexPathRow3).getName();
                                    ChefOrderDesilsActivity.this.code = ChefOrderDesilsActivity.this.addList.get(indexPathRow0).getChildren().get(indexPathRow1).getChildren().get(indexPathRow2).getChildren().get(indexPathRow3).getCode();
                                    tv_address_zz.setText(ChefOrderDesilsActivity.this.name_p + ChefOrderDesilsActivity.this.name_c + ChefOrderDesilsActivity.this.name_t);
                                    return;
                                }
                                AddressDao.findAddress(ChefOrderDesilsActivity.this.addList, indexPathRow0, indexPathRow1, indexPathRow2, indexPathRow3);
                                ChefOrderDesilsActivity.this.name_p = ChefOrderDesilsActivity.this.addList.get(indexPathRow0).getChildren().get(indexPathRow1).getName();
                                ChefOrderDesilsActivity.this.name_c = ChefOrderDesilsActivity.this.addList.get(indexPathRow0).getChildren().get(indexPathRow1).getChildren().get(indexPathRow2).getName();
                                ChefOrderDesilsActivity.this.code = ChefOrderDesilsActivity.this.addList.get(indexPathRow0).getChildren().get(indexPathRow1).getChildren().get(indexPathRow2).getChildren().get(indexPathRow3).getCode();
                                tv_address_zz.setText(ChefOrderDesilsActivity.this.name_p + ChefOrderDesilsActivity.this.name_c);
                            }
                        });
                        // Shown through the activity's FragmentManager under the tag "address".
                        aSelectAddressPop.show(ChefOrderDesilsActivity.this.getFragmentManager(), "address");
                    }
                });
                // Switching the title kind toggles the personal and company blocks and updates
                // type2. Choosing company also copies the stored personal phone into et_cell_unit
                // when it is not empty, which reads umsInvoice.
                rg_invoice2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person) {
                            rl_person.setVisibility(View.VISIBLE);
                            rl_unit.setVisibility(View.GONE);
                            ChefOrderDesilsActivity.type2 = 0;
                        } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit) {
                            rl_person.setVisibility(View.GONE);
                            rl_unit.setVisibility(View.VISIBLE);
                            ChefOrderDesilsActivity.type2 = 1;
                            if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.umsInvoice.getPersonPhone())) {
                                et_cell_unit.setText(ChefOrderDesilsActivity.this.umsInvoice.getPersonPhone());
                            }
                        }
                    }
                });
                // Switching the invoice kind updates type1 and swaps the electronic and company
                // forms; the save button branches on this value.
                rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp) {
                            ChefOrderDesilsActivity.this.invoiceType = 1;
                            ChefOrderDesilsActivity.type1 = 1;
                            tv_zz_describe.setVisibility(View.GONE);
                            tv_n4.setVisibility(View.VISIBLE);
                            ll_dianzi.setVisibility(View.VISIBLE);
                            ll_zengzhi.setVisibility(View.GONE);
                            rl_zengzhi.setVisibility(View.GONE);
                        } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else) {
                            ChefOrderDesilsActivity.type1 = 2;
                            tv_zz_describe.setVisibility(View.VISIBLE);
                            tv_n4.setVisibility(View.GONE);
                            ll_dianzi.setVisibility(View.GONE);
                            ll_zengzhi.setVisibility(View.VISIBLE);
                            rl_zengzhi.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Updates contentType and the explanatory text below the radios; the save button
                // picks the value up from the static.
                rg_invoice3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information) {
                            ChefOrderDesilsActivity.contentType = 0;
                            tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                        } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content) {
                            ChefOrderDesilsActivity.contentType = 1;
                            tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                        }
                    }
                });
                // Expands the extra company fields in rl_unit_open and swaps the unfold controls
                // for the collapse ones; iv_up2 reverses exactly these six changes.
                iv_down2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                    public void onClick(View v) {
                        tv_unfold.setVisibility(View.VISIBLE);
                        iv_down2.setVisibility(View.VISIBLE);
                        tv_pack_up.setVisibility(View.GONE);
                        iv_up2.setVisibility(View.GONE);
                        tv_name4.setVisibility(View.VISIBLE);
                        rl_unit_open.setVisibility(View.GONE);
                    }
                });
                // Validates and sends the form chosen by type1. A failed check shows a toast and
                // leaves the popup open. The request goes out through updateInvoice, and only its
                // response closes the popup; type1 values other than 1 and 2 do nothing.
                btn_ok_xpopu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChefOrderDesilsActivity.type1 == 1) {
                            ChefOrderDesilsActivity.this.invoiceDzBean.setContentType(ChefOrderDesilsActivity.contentType);
                            ChefOrderDesilsActivity.this.invoiceDzBean.setType1(1);
                            // Personal title: the phone must be non-empty and pass isMobileNO; the
                            // email is optional but, when typed, must pass isEmail.
                            if (ChefOrderDesilsActivity.type2 == 0) {
                                ChefOrderDesilsActivity.this.invoiceDzBean.setType2(0);
                                boolean phone = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());
                                if (TextUtils.isEmpty(et_cell.getText().toString())) {
                                    ToastUtils.showToast("请输入11位正确手机号码");
                                    return;
                                } else if (!phone) {
                                    ToastUtils.showToast("请输入有效的手机号码！");
                                    return;
                                } else {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setPersonPhone(et_cell.getText().toString());
                                    if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                        if (!PhoneVerifyUtil.isEmail(et_email.getText().toString())) {
                                            ToastUtils.showToast("邮箱格式不正确");
                                            return;
                                        } else {
                                            ChefOrderDesilsActivity.this.invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                        }
                                    }
                                }
                            } else if (ChefOrderDesilsActivity.type2 == 1) {
                                // Company title: the name is required and the tax code must be
                                // exactly 18 characters, so a 17-character code is rejected with a
                                // toast.
                                ChefOrderDesilsActivity.this.invoiceDzBean.setType2(1);
                                if (!TextUtils.isEmpty(et_unit_name.getText().toString())) {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                } else {
                                    ToastUtils.showToast("企业电子发票，单位名称不能为空");
                                    return;
                                }
                                if (et_code.getText().toString() != null) {
                                    if (et_code.getText().toString().length() != 18) {
                                        ToastUtils.showToast("税号应必填18位");
                                        return;
                                    } else {
                                        ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                    }
                                } else {
                                    ToastUtils.showToast("企业电子发票，纳税人识别码不能为空");
                                }
                                // The company contact phone follows the same rules as the personal
                                // one, and the company email is likewise optional but checked when
                                // typed.
                                boolean phone2 = PhoneVerifyUtil.isMobileNO(et_cell_unit.getText().toString());
                                if (TextUtils.isEmpty(et_cell_unit.getText().toString())) {
                                    ToastUtils.showToast("请输入11位正确手机号码");
                                    return;
                                } else if (!phone2) {
                                    ToastUtils.showToast("请输入有效的手机号码！");
                                    return;
                                } else {
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setPersonPhone(et_cell_unit.getText().toString());
                                    if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {
                                        if (!PhoneVerifyUtil.isEmail(et_email_unit.getText().toString())) {
                                            ToastUtils.showToast("邮箱格式不正确");
                                            return;
                                        } else {
                                            ChefOrderDesilsActivity.this.invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                        }
                                    }
                                    // Bank and registration fields are optional on this form and
                                    // are copied as typed, empty strings included.
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());
                                    ChefOrderDesilsActivity.this.invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());
                                }
                            }
                            // The long ids are narrowed to int for the request, and the receiver
                            // phone is set to the validated contact phone.
                            ChefOrderDesilsActivity.this.invoiceDzBean.setOrderComboId((int) ChefOrderDesilsActivity.this.myOrderId);
                            ChefOrderDesilsActivity.this.invoiceDzBean.setInvoiceId((int) ChefOrderDesilsActivity.this.invoiced);
                            ChefOrderDesilsActivity.this.invoiceDzBean.setReceiverPhone(ChefOrderDesilsActivity.this.invoiceDzBean.getPersonPhone());
                            ChefOrderDesilsActivity.this.mViewModel.updateInvoice(ChefOrderDesilsActivity.this.invoiceDzBean).observe(ChefOrderDesilsActivity.this, new Observer<InvoiceBean>() {
                                @Override
                                public void onChanged(InvoiceBean invoiceBean) {
                                    // The returned id replaces invoiced, so a later 查看发票 opens the
                                    // updated invoice. The submitted kind, title, content type and
                                    // each non-empty value are copied into umsInvoice so reopening
                                    // the popup shows them.
                                    ChefOrderDesilsActivity.this.invoiced = invoiceBean.getId();
                                    ChefOrderDesilsActivity.this.umsInvoice.setType(ChefOrderDesilsActivity.this.invoiceDzBean.getType1());
                                    ChefOrderDesilsActivity.this.umsInvoice.setTitle(ChefOrderDesilsActivity.this.invoiceDzBean.getType2());
                                    ChefOrderDesilsActivity.this.umsInvoice.setContentType(ChefOrderDesilsActivity.this.invoiceDzBean.getContentType());
                                    if (ChefOrderDesilsActivity.this.invoiceDzBean.getType2() == 0) {
                                        ChefOrderDesilsActivity.this.umsInvoice.setPersonPhone(ChefOrderDesilsActivity.this.invoiceDzBean.getPersonPhone());
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.invoiceDzBean.getReceiverMail())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setReceiverMail(ChefOrderDesilsActivity.this.invoiceDzBean.getReceiverMail());
                                        }
                                    } else if (ChefOrderDesilsActivity.this.invoiceDzBean.getType2() == 1) {
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessName())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessName(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessName());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessCode())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessCode(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessCode());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessRegistAddress())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessRegistAddress(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessRegistAddress());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessRegistPhone())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessRegistPhone(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessRegistPhone());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessBank())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessBank(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessBank());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessAccount())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessAccount(ChefOrderDesilsActivity.this.invoiceDzBean.getBusinessAccount());
                                        }
                                    }
                                    // Sets the invoice label to match the kind just saved, then
                                    // closes the popup.
                                    if (ChefOrderDesilsActivity.this.invoiceDzBean.getType1() == 1) {
                                        ChefOrderDesilsActivity.this.tv_fapiao_zanwu.setText("电子发票");
                                    } else if (ChefOrderDesilsActivity.this.invoiceDzBean.getType1() == 2) {
                                        ChefOrderDesilsActivity.this.tv_fapiao_zanwu.setText("增值税专用发票");
                                    }
                                    ChefOrderDesilsActivity.this.bottomPopupView.dismiss();
                                }
                            });
                            return;
                        }
                        // Company invoice: the content type is first set from contentType and then
                        // overwritten, so this request always carries 2.
                        if (ChefOrderDesilsActivity.type1 == 2) {
                            ChefOrderDesilsActivity.this.beannn.setContentType(ChefOrderDesilsActivity.contentType);
                            ChefOrderDesilsActivity.this.beannn.setType1(2);
                            ChefOrderDesilsActivity.this.beannn.setContentType(2);
                            String unitName = et_unit_name_zz.getText().toString();
                            String taxCode = et_code_zz.getText().toString();
                            String registAddress = et_login_address_zz.getText().toString();
                            String registPhone = et_login_tell_zz.getText().toString();
                            String bankName = et_bank_name_zz.getText().toString();
                            String bankNumber = et_bank_number_zz.getText().toString();
                            rb_invoice_goods_information_zz.getText().toString();
                            String receiverName = et_name_zz.getText().toString();
                            String receiverPhone = et_cell_zz.getText().toString();
                            String detailAddress = et_address_detail_zz.getText().toString();
                            String region = tv_address_zz.getText().toString();
                            // The receiver phone must be non-empty and pass isMobileNO; then all
                            // nine text fields, the region label included, must be filled and the
                            // tax code must be 18 characters. An empty or invalid phone shows a
                            // toast and sends nothing.
                            boolean phone3 = PhoneVerifyUtil.isMobileNO(receiverPhone);
                            if (TextUtils.isEmpty(receiverPhone)) {
                                ToastUtils.showToast("增值税发票电话不能为空");
                            } else if (!phone3) {
                                ToastUtils.showToast("请输入有效的手机号码！");
                            } else {
                                ChefOrderDesilsActivity.this.beannn.setReceiverPhone(receiverPhone);
                                if (TextUtils.isEmpty(unitName) || TextUtils.isEmpty(taxCode) || TextUtils.isEmpty(registAddress) || TextUtils.isEmpty(registPhone) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankNumber) || TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(detailAddress) || TextUtils.isEmpty(region)) {
                                    ToastUtils.showToast("增值税发票信息必须全部填写！");
                                    return;
                                }
                                if (taxCode.length() != 18) {
                                    ToastUtils.showToast("税号应必填18位");
                                    return;
                                }
                                ChefOrderDesilsActivity.this.beannn.setBusinessCode(taxCode);
                                ChefOrderDesilsActivity.this.beannn.setBusinessName(unitName);
                                ChefOrderDesilsActivity.this.beannn.setBusinessRegistAddress(registAddress);
                                ChefOrderDesilsActivity.this.beannn.setBusinessRegistPhone(registPhone);
                                ChefOrderDesilsActivity.this.beannn.setBusinessBank(bankName);
                                ChefOrderDesilsActivity.this.beannn.setBusinessAccount(bankNumber);
                                ChefOrderDesilsActivity.this.beannn.setReceiverName(receiverName);
                                ChefOrderDesilsActivity.this.beannn.setReceiverDetailAddress(detailAddress);
                                // name_t decides whether a region is sent; when it is empty only
                                // the province and city names chosen in the picker go into the
                                // request.
                                if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.name_t)) {
                                    ChefOrderDesilsActivity.this.beannn.setReceiverProvince(ChefOrderDesilsActivity.this.name_p);
                                    ChefOrderDesilsActivity.this.beannn.setReceiverCity(ChefOrderDesilsActivity.this.name_c);
                                    ChefOrderDesilsActivity.this.beannn.setReceiverRegin(ChefOrderDesilsActivity.this.name_t);
                                } else {
                                    ChefOrderDesilsActivity.this.beannn.setReceiverProvince(ChefOrderDesilsActivity.this.name_p);
                                    ChefOrderDesilsActivity.this.beannn.setReceiverCity(ChefOrderDesilsActivity.this.name_c);
                                }
                                // This form sends the order id through setOrderId, while the
                                // electronic form uses setOrderComboId; both carry myOrderId and
                                // the current invoice id narrowed to int.
                                ChefOrderDesilsActivity.this.beannn.setOrderId((int) ChefOrderDesilsActivity.this.myOrderId);
                                ChefOrderDesilsActivity.this.beannn.setInvoiceId((int) ChefOrderDesilsActivity.this.invoiced);
                                ChefOrderDesilsActivity.this.mViewModel.updateInvoice(ChefOrderDesilsActivity.this.beannn).observe(ChefOrderDesilsActivity.this, new Observer<InvoiceBean>() {
                                    @Override
                                    public void onChanged(InvoiceBean invoiceBean) {
                                        // Same write-back as the electronic path: the new invoice
                                        // id, kind, content type and each non-empty submitted
                                        // value, the receiver phone included, go into umsInvoice
                                        // before the label is set and the popup closes.
                                        ChefOrderDesilsActivity.this.invoiced = invoiceBean.getId();
                                        ChefOrderDesilsActivity.this.umsInvoice.setType(ChefOrderDesilsActivity.this.beannn.getType1());
                                        ChefOrderDesilsActivity.this.umsInvoice.setContentType(ChefOrderDesilsActivity.this.beannn.getContentType());
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.beannn.getBusinessName())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessName(ChefOrderDesilsActivity.this.beannn.getBusinessName());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.beannn.getBusinessCode())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessCode(ChefOrderDesilsActivity.this.beannn.getBusinessCode());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.beannn.getReceiverMail())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setReceiverMail(ChefOrderDesilsActivity.this.beannn.getReceiverMail());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.beannn.getBusinessRegistAddress())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessRegistAddress(ChefOrderDesilsActivity.this.beannn.getBusinessRegistAddress());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.beannn.getBusinessRegistPhone())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessRegistPhone(ChefOrderDesilsActivity.this.beannn.getBusinessRegistPhone());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.beannn.getBusinessBank())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessBank(ChefOrderDesilsActivity.this.beannn.getBusinessBank());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.beannn.getBusinessAccount())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setBusinessAccount(ChefOrderDesilsActivity.this.beannn.getBusinessAccount());
                                        }
                                        if (!TextUtils.isEmpty(ChefOrderDesilsActivity.this.beannn.getReceiverPhone())) {
                                            ChefOrderDesilsActivity.this.umsInvoice.setReceiverPhone(ChefOrderDesilsActivity.this.beannn.getReceiverPhone());
                                        }
                                        if (ChefOrderDesilsActivity.this.beannn.getType1() == 1) {
                                            ChefOrderDesilsActivity.this.tv_fapiao_zanwu.setText("电子发票");
                                        } else if (ChefOrderDesilsActivity.this.beannn.getType1() == 2) {
                                            ChefOrderDesilsActivity.this.tv_fapiao_zanwu.setText("增值税专用发票");
                                        }
                                        ChefOrderDesilsActivity.this.bottomPopupView.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
        this.bottomPopupView.show();
    }

    /**
     * Shows the invoice notice as a centred dialog that ignores outside taps and the back button,
     * so btn_ok, which dismisses it through knowCenterPopupView, is the only way to close it.
     */
    private void centerPopup() {
        this.knowCenterPopupView = (CenterPopupView) new XPopup.Builder(this).hasShadowBg(true).dismissOnTouchOutside(false).dismissOnBackPressed((Boolean) false).asCustom(new CenterPopupView(this) {
            @Override
            protected int getImplLayoutId() {
                return com.fenvitec.dwxc.commonlibrary.R.layout.popup_invoice_know;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                ((Button) findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChefOrderDesilsActivity.this.knowCenterPopupView.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * Cancels every timer kept in countDownMap after the base class teardown, so none keeps
     * ticking into tv_content.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.countDownMap == null) {
            return;
        }
        int size = this.countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = this.countDownMap.get(this.countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
}
