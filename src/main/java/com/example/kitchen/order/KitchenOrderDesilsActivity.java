/*
 * Shows one kitchen order's detail page and lets the user act on it through the order's lifecycle.
 * It loads the order by the "orderId" Intent extra through KitchenVm and binds status, chef or
 * store card, delivery or in-store contact, combo line, kitchen photos, extra services, amounts
 * and invoice state. The loaded OrderComboInfoBean, umsInvoice, invoiced and myOrderId are kept as
 * fields, and the click handlers, the photo upload callbacks and the invoice popup read them
 * later. Each bottom-panel button sends one ViewModel request or opens another screen.
 * Pending-payment and pending-acceptance orders start countdown timers, which are kept in
 * countDownMap and cancelled in onDestroy.
 */
package com.example.kitchen.order;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.bean.SubmitBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonPopWindow;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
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
import com.fenvitec.dwxc.mine.ui.FeedBackActivity;
import com.example.kitchen.R;
import com.example.kitchen.adapter.KitchenImageAdapter;
import com.example.kitchen.adapter.Tagadapter2;
import com.example.kitchen.adapter.ZengZhiFuWuOrderAdapter;
import com.example.kitchen.bean.IncrementServiceInfoBean;
import com.example.kitchen.cheforder.InvoiceActivity2;
import com.example.kitchen.json.CancelOrderJson;
import com.example.kitchen.json.UpdateKitchenPicJson;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pay.KitchenPayActivity;
import com.example.kitchen.vm.KitchenVm;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class KitchenOrderDesilsActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    /**
     * Read from the launching Intent with 0 as the default. It is used for the initial
     * orderComboInfo request and for the cancel-refund request. The other actions use the id
     * carried by the loaded bean instead.
     */
    private int orderId;
    private RelativeLayout const_express;
    private LinearLayout ll_wait_pay;
    private LinearLayout ll_wait_daijiedan;
    private LinearLayout ll_fuwuzhong;
    private LinearLayout ll_yiwancheg;
    private LinearLayout ll_yiquxiao;
    private LinearLayout ll_tuikuanzhong;
    private LinearLayout ll_tuikuanchenggong;
    private ImageView iv_status;
    private TextView tv_status;
    TextView tv_content;
    private ImageView iv_pic;
    private TextView tv_name2;
    private TextView tv_type;
    private TextView tv_count;
    private TextView tv_price;
    private TextView tv_fuwushijian2;
    private TextView et_message;
    private TextView tv_taocanjine;
    private TextView tv_zengzhifuwu;
    private TextView tv_youhuijuan;
    private TextView tv_chuzhika;
    private TextView tv_shifukuan;
    private TextView tv_change_header;
    private TextView tv_dingdanbianhao;
    private TextView tv_xiadanriqi;
    private ClipboardManager mClipboardManager;
    private RelativeLayout rl_daodian;
    private TextView tv_daodian_name;
    private TextView tv_daodian_address;
    private TextView tv_daodian_phone;
    private RelativeLayout rl_yuliudianhua;
    private TextView tv_yuliudianhua;
    private ImageView iv_chef;
    private TextView tv_chef_name;
    private ImageView iv;
    private TextView tv_name3;
    private TextView tv_jianjie;
    private TextView textView28;
    private TextView tv_pingfen;
    /**
     * Raw list of tag strings shared by reference with tagadapter. The observer fills it from the
     * chef's goodAtRecipes or from the store's cuisineName by splitting on commas.
     */
    private ArrayList caiXiList;
    private RecyclerView rv;
    private Tagadapter2 tagadapter;
    private TextView tv_cancle_yiwancheg_qupingjia;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    /**
     * Customer-service address chosen per orderType in the observer. The tv_kefu lambda reads it
     * when tapped, so a tap before the first load, or on an orderType with no case in that switch,
     * passes null to WxConfig.WxKeFu.
     */
    private String wxServiceUrl;
    /**
     * Order id copied from the bean when billType is 1. The invoice popup narrows it to int for
     * setOrderComboId and setOrderId.
     */
    private long myOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_desils_order;
    }

    /**
     * Grid adapter for kitchen photos. It shares arrayList with this class, so every add or remove
     * on arrayList must be followed by a notify call on this adapter.
     */
    private KitchenImageAdapter imageAdapter;
    /**
     * Photo URLs backing imageAdapter. The full list is serialized to JSON and sent to
     * updateKitchenPic after each delete and after each successful upload.
     */
    private ArrayList<String> arrayList;

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    /**
     * Binds views and wires listeners. Then, in a fixed order, it builds the progress dialog and
     * the two RecyclerView adapters before initData subscribes, because the order observer writes
     * into imageAdapter, arrayList and zengZhiFuWuOrderAdapter.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForRed(this);
        orderId = getIntent().getIntExtra("orderId", 0);
        iv_status = findViewById(R.id.iv_status);
        tv_status = findViewById(R.id.tv_status);
        tv_content = findViewById(R.id.tv_content);
        const_express = findViewById(R.id.const_express);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);

        rl_daodian = findViewById(R.id.rl_daodian);
        tv_daodian_name = findViewById(R.id.tv_daodian_name);
        ImageView iv_daodian_address = findViewById(R.id.iv_daodian_address);
        tv_daodian_address = findViewById(R.id.tv_daodian_address);
        tv_daodian_phone = findViewById(R.id.tv_daodian_phone);
        ImageView iv_daodian_phone = findViewById(R.id.iv_daodian_phone);

        TextView tv_kefu = findViewById(R.id.tv_kefu);
        // The lambda reads wxServiceUrl when the user taps, not when the listener is set. So it
        // picks up whatever value the latest order delivery stored.
        tv_kefu.setOnClickListener(v -> WxConfig.WxKeFu(this,wxServiceUrl));

        iv_pic = findViewById(R.id.iv_pic);
        tv_name2 = findViewById(R.id.tv_name2);
        tv_type = findViewById(R.id.tv_type);
        tv_count = findViewById(R.id.tv_count);
        tv_price = findViewById(R.id.tv_price);
        tv_fuwushijian2 = findViewById(R.id.tv_fuwushijian2);
        rl_yuliudianhua = findViewById(R.id.rl_yuliudianhua);
        tv_yuliudianhua = findViewById(R.id.tv_yuliudianhua);
        et_message = findViewById(R.id.et_message);
        tv_taocanjine = findViewById(R.id.tv_taocanjine);
        tv_zengzhifuwu = findViewById(R.id.tv_zengzhifuwu);
        tv_youhuijuan = findViewById(R.id.tv_youhuijuan);
        tv_chuzhika = findViewById(R.id.tv_chuzhika);
        tv_shifukuan = findViewById(R.id.tv_shifukuan);
        tv_fapiao = findViewById(R.id.tv_fapiao);
        tv_fapiao_zanwu = findViewById(R.id.tv_fapiao_zanwu);

        tv_change_header = findViewById(R.id.tv_change_header);
        tv_change_header.setOnClickListener(this);

        tv_dingdanbianhao = findViewById(R.id.tv_dingdanbianhao);
        tv_xiadanriqi = findViewById(R.id.tv_xiadanriqi);

        TextView tv_fuzhi = findViewById(R.id.tv_fuzhi);
        // Copies the order-number text currently shown in tv_dingdanbianhao to the system
        // clipboard as plain text labelled "copy", then shows a success toast.
        tv_fuzhi.setOnClickListener(v -> {
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clipData = ClipData.newPlainText("copy", tv_dingdanbianhao.getText());
            mClipboardManager.setPrimaryClip(clipData);
            ToastUtils.showToast("复制成功");
        });

        iv_chef = findViewById(R.id.iv_chef);
        tv_chef_name = findViewById(R.id.tv_chef_name);
        iv = findViewById(R.id.iv);
        tv_name3 = findViewById(R.id.tv_name3);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        textView28 = findViewById(R.id.textView28);
        tv_pingfen = findViewById(R.id.tv_pingfen);
        // Raw ArrayList handed straight to Tagadapter2. Later adds and clears in the observer only
        // reach the screen after tagadapter.notifyDataSetChanged().
        caiXiList = new ArrayList();
        rv = findViewById(R.id.rv);
        tagadapter = new Tagadapter2(R.layout.adapter_tag2, caiXiList);
        rv.setAdapter(tagadapter);
        ll_wait_pay = findViewById(R.id.ll_wait_pay);
        ll_wait_daijiedan = findViewById(R.id.ll_wait_daijiedan);
        ll_fuwuzhong = findViewById(R.id.ll_fuwuzhong);
        ll_yiwancheg = findViewById(R.id.ll_yiwancheg);
        ll_yiquxiao = findViewById(R.id.ll_yiquxiao);
        ll_tuikuanzhong = findViewById(R.id.ll_tuikuanzhong);
        ll_tuikuanchenggong = findViewById(R.id.ll_tuikuanchenggong);

        // These three must run before initData. progressDialog is shown by selectImage, and the
        // observer dereferences imageAdapter, arrayList and zengZhiFuWuBeans.
        onProgressDialog();
        initDryingjob();
        initZengZhiFuWu();

        initData();

        // Fills addList, which is the nested province, city, district and street tree that the
        // invoice address picker indexes into. Each delivery is appended to what is already there.
        mViewModel.getNetList().observe(this,beans->{
            addList.addAll(beans);//省市区-街道
        });
        // Runs after initData, so tv_cancle_yiwancheg_qupingjia is assigned here. The status-4
        // branch of the order observer writes its label.
        initClick();
    }

    /**
     * Null until the first orderComboInfo delivery. The tracking buttons check for null, while
     * most other handlers dereference it directly and so depend on the load having finished.
     */
    private OrderComboInfoBean orderComboInfoBean;

    /**
     * Binds the whole screen from one orderComboInfo response. Nothing but the store's tags clears
     * caiXiList, and nothing clears arrayList or zengZhiFuWuBeans here, so each delivery of this
     * LiveData appends to them.
     */
    private void initData() {
        // Each delivery replaces the stored bean and rebinds every section from it. Tag, photo and
        // extra-service lists are added to rather than rebuilt.
        mViewModel.orderComboInfo(orderId).observe(this, orderComboInfoBean -> {
            this.orderComboInfoBean = orderComboInfoBean;

            // Picks the status icon, the title and exactly one of the seven bottom action panels.
            // Statuses 1 and 2 both show ll_wait_daijiedan. A status outside 0 to 7 leaves the
            // panels as the layout or a previous delivery left them.
            switch (orderComboInfoBean.getOrderStatus()) {
                //订单状态 0 待支付 1代接单 2待服务3服务中4已完成5已取消6退款中7已退款
                case 0:
                    iv_status.setBackground(getResources().getDrawable(R.mipmap.icon_kitchen_daifukuan));
                    tv_status.setText("待付款");
                    String cancelTime = orderComboInfoBean.getCancelTime();
                    long curTimeLong = DateUtil.getCurTimeLong();//当前时间
                    long stringToDate = DateUtil.getStringToDate(cancelTime, "yyyy-MM-dd HH:mm:ss");//订单取消时间
                    // Remaining time in milliseconds is the cancel deadline parsed with the
                    // yyyy-MM-dd HH:mm:ss pattern, minus the current time. For example, a deadline
                    // 3725000 ms ahead gives a timer of that length that ticks every second.
                    long between = stringToDate - curTimeLong;
                    CountDownTimer timer = new CountDownTimer(between, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!isFinishing()) {
                                long seconds = millisUntilFinished / 1000;
                                // Splits the remaining seconds into hours, minutes and seconds,
                                // each zero-padded to two digits. For 3725 s: 3725/3600 = 1,
                                // 3725%3600/60 = 2, 3725%60 = 5, so the text reads 01:02:05.
                                String time = String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
                                tv_content.setText("距订单自动取消还剩 " + time + "，请尽快完成支付");
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    timer.start();
                    // Keyed by the timer's hashCode so onDestroy can find and cancel it. Each
                    // status-0 or status-1 delivery creates and registers a new timer without
                    // stopping earlier ones.
                    countDownMap.put(timer.hashCode(), timer);
                    ll_wait_pay.setVisibility(View.VISIBLE);
                    ll_wait_daijiedan.setVisibility(View.GONE);
                    ll_fuwuzhong.setVisibility(View.GONE);
                    ll_yiwancheg.setVisibility(View.GONE);
                    ll_yiquxiao.setVisibility(View.GONE);
                    ll_tuikuanzhong.setVisibility(View.GONE);
                    ll_tuikuanchenggong.setVisibility(View.GONE);
                    break;
                case 1:
                    iv_status.setBackground(getResources().getDrawable(R.mipmap.icon_daijiedan));
                    tv_status.setText("待接单");
                    long curTimeLong2 = DateUtil.getCurTimeLong();//当前时间
                    // Same deadline arithmetic as status 0. Here every tick rewrites the same
                    // fixed message, so the timer only keeps that text set until the deadline
                    // passes.
                    long stringToDate2 = DateUtil.getStringToDate(orderComboInfoBean.getCancelTime(), "yyyy-MM-dd HH:mm:ss");//订单取消时间
                    long between2 = stringToDate2 - curTimeLong2;
                    CountDownTimer timer2 = new CountDownTimer(between2, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!isFinishing()) {
                                tv_content.setText("去商户协商成功，订单立即与您取消");
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    timer2.start();
                    countDownMap.put(timer2.hashCode(), timer2);
                    ll_wait_pay.setVisibility(View.GONE);
                    ll_wait_daijiedan.setVisibility(View.VISIBLE);
                    ll_fuwuzhong.setVisibility(View.GONE);
                    ll_yiwancheg.setVisibility(View.GONE);
                    ll_yiquxiao.setVisibility(View.GONE);
                    ll_tuikuanzhong.setVisibility(View.GONE);
                    ll_tuikuanchenggong.setVisibility(View.GONE);
                    break;
                case 2:
                    iv_status.setBackground(getResources().getDrawable(R.mipmap.icon_daifuwu));
                    tv_status.setText("待服务");
                    tv_content.setText("记得与厨师联系并确定具体时间,\n避免耽误您用餐!");
                    ll_wait_pay.setVisibility(View.GONE);
                    ll_wait_daijiedan.setVisibility(View.VISIBLE);
                    ll_fuwuzhong.setVisibility(View.GONE);
                    ll_yiwancheg.setVisibility(View.GONE);
                    ll_yiquxiao.setVisibility(View.GONE);
                    ll_tuikuanzhong.setVisibility(View.GONE);
                    ll_tuikuanchenggong.setVisibility(View.GONE);
                    break;
                case 3:
                    iv_status.setBackground(getResources().getDrawable(R.mipmap.icon_fuwuzhong));
                    tv_status.setText("服务中");
                    tv_content.setText("诚挚的用心服务,是我们的品质追求,\n感谢您耐心等待我们的私厨上门服务~");
                    ll_wait_pay.setVisibility(View.GONE);
                    ll_wait_daijiedan.setVisibility(View.GONE);
                    ll_fuwuzhong.setVisibility(View.VISIBLE);
                    ll_yiwancheg.setVisibility(View.GONE);
                    ll_yiquxiao.setVisibility(View.GONE);
                    ll_tuikuanzhong.setVisibility(View.GONE);
                    ll_tuikuanchenggong.setVisibility(View.GONE);
                    break;
                case 4:
                    iv_status.setBackground(getResources().getDrawable(R.mipmap.icon_yiwancheng_des));
                    tv_status.setText("已完成");
                    tv_content.setText("订单已完成,记得评价哦~");
                    ll_wait_pay.setVisibility(View.GONE);
                    ll_wait_daijiedan.setVisibility(View.GONE);
                    ll_fuwuzhong.setVisibility(View.GONE);
                    ll_yiwancheg.setVisibility(View.VISIBLE);
                    ll_yiquxiao.setVisibility(View.GONE);
                    ll_tuikuanzhong.setVisibility(View.GONE);
                    Logger.d("moduleContentBean.getCommentTime() = %s", orderComboInfoBean.getCommentTime());
                    ll_tuikuanchenggong.setVisibility(View.GONE);
                    // A non-null commentTime means the order was already reviewed. onClick reads
                    // the same field to choose between PingjiaDescilsActivity and
                    // PingJiaOrderActivity, so the label and the target screen stay in step.
                    if (orderComboInfoBean.getCommentTime() != null) {
                        tv_cancle_yiwancheg_qupingjia.setText("查看评价");
                    } else {
                        tv_cancle_yiwancheg_qupingjia.setText("去评价");
                    }
                    break;
                case 5:
                    iv_status.setBackground(getResources().getDrawable(R.mipmap.icon_yiquxiao));
                    tv_status.setText("已取消");
                    tv_content.setText("");
                    ll_wait_pay.setVisibility(View.GONE);
                    ll_wait_daijiedan.setVisibility(View.GONE);
                    ll_fuwuzhong.setVisibility(View.GONE);
                    ll_yiwancheg.setVisibility(View.GONE);
                    ll_yiquxiao.setVisibility(View.VISIBLE);
                    ll_tuikuanzhong.setVisibility(View.GONE);
                    ll_tuikuanchenggong.setVisibility(View.GONE);
                    break;
                case 6:
                    iv_status.setBackground(getResources().getDrawable(R.mipmap.icon_yiquxiao));
                    tv_status.setText("退款申请中");
                    tv_content.setText("");
                    ll_wait_pay.setVisibility(View.GONE);
                    ll_wait_daijiedan.setVisibility(View.GONE);
                    ll_fuwuzhong.setVisibility(View.GONE);
                    ll_yiwancheg.setVisibility(View.GONE);
                    ll_yiquxiao.setVisibility(View.GONE);
                    ll_tuikuanzhong.setVisibility(View.VISIBLE);
                    ll_tuikuanchenggong.setVisibility(View.GONE);
                    break;
                case 7:
                    iv_status.setBackground(getResources().getDrawable(R.mipmap.icon_yiquxiao));
                    tv_status.setText("己退款");
                    tv_content.setText("");
                    ll_wait_pay.setVisibility(View.GONE);
                    ll_wait_daijiedan.setVisibility(View.GONE);
                    ll_fuwuzhong.setVisibility(View.GONE);
                    ll_yiwancheg.setVisibility(View.GONE);
                    ll_yiquxiao.setVisibility(View.GONE);
                    ll_tuikuanzhong.setVisibility(View.GONE);
                    ll_tuikuanchenggong.setVisibility(View.VISIBLE);
                    break;
            }

            Logger.d("orderType = %s , receiveStatus = %s , orderStatus = %s", orderComboInfoBean.getOrderType(), orderComboInfoBean.getReceiveStatus(), orderComboInfoBean.getOrderStatus());
            // Hides the chef-information block for orderType 3 when the order is unpaid (0),
            // awaiting acceptance (1) or has receiveStatus 0. Any one of the three is enough once
            // orderType is 3.
            if (orderComboInfoBean.getOrderType() == 3
                    && (orderComboInfoBean.getOrderStatus() == 0 || orderComboInfoBean.getOrderStatus() == 1 || orderComboInfoBean.getReceiveStatus() == 0)) {
                findViewById(R.id.ll_chushixinxi).setVisibility(View.GONE);
            }

            OrderComboInfoBean.KmsChefIntentionBean kmsChefIntention = orderComboInfoBean.getKmsChefIntention();
            // Fills the card with the chef's data for orderType 1, or for orderType 3 with eatType
            // 1. Every field is read from kmsChefIntention, and nothing happens when it is null.
            if (orderComboInfoBean.getOrderType() == 1 || (orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getEatType() == 1)) {
                iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_chushi));
                if (kmsChefIntention != null) {
                    tv_chef_name.setText(kmsChefIntention.getName());
                    GlideUtil.setGrid(this, kmsChefIntention.getPic(), iv);
                    // Builds the subtitle as province, slash, age and the 岁 suffix. For example,
                    // province P and age 30 give "P/30岁".
                    tv_name3.setText(kmsChefIntention.getKmsChefAuth().getProvince() + "/" + kmsChefIntention.getAge() + "岁");
                    tv_jianjie.setText(kmsChefIntention.getChefProfile());
                    textView28.setText("" + kmsChefIntention.getThumbsUpCount());
                    // A score of exactly 0 hides both the score text and the star image
                    // imageView12. Any other value is shown with the 分 suffix.
                    if (kmsChefIntention.getScore() != 0) {
                        tv_pingfen.setText(kmsChefIntention.getScore() + "分");
                    } else {
                        tv_pingfen.setVisibility(View.GONE);
                        findViewById(R.id.imageView12).setVisibility(View.GONE);
                    }
                    String goodAtRecipes = kmsChefIntention.getGoodAtRecipes();
                    if (goodAtRecipes != null && !"".equals(goodAtRecipes)) {
                        // Comma-separated recipe names become one tag each. For example, "a,b,c"
                        // adds three tags. An empty or null string hides the tag list instead.
                        String[] split1 = goodAtRecipes.split(",");
                        if (split1.length != 0) {//表示有标签
                            for (int i = 0; i < split1.length; i++) {
                                caiXiList.add(split1[i]);
                            }
                            tagadapter.notifyDataSetChanged();
                        }
                    } else {
                        rv.setVisibility(View.GONE);
                    }
                }
            }

            OrderComboInfoBean.KmsStoreBean kmsStore = orderComboInfoBean.getKmsStore();
            // Store card for orderType 2, orderType 4, or orderType 3 with receiveStatus 2. When
            // orderType 3 also has eatType 1, both this block and the chef block run, and the
            // store values written here are the ones left on screen.
            if (orderComboInfoBean.getOrderType() == 2
                    || (orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getReceiveStatus() == 2)
                    || orderComboInfoBean.getOrderType() == 4) {
                iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_canting));
                tv_chef_name.setText(kmsStore.getStoreName());
                GlideUtil.setGrid(this, kmsStore.getPic(), iv);
                tv_name3.setText(kmsStore.getSubTitle());
                tv_jianjie.setText(kmsStore.getContent());
                textView28.setText("" + kmsStore.getThumbsUpCount());
                if (kmsStore.getScore() != 0) {
                    tv_pingfen.setText(kmsStore.getScore() + "分");
                } else {
                    tv_pingfen.setVisibility(View.GONE);
                    findViewById(R.id.imageView12).setVisibility(View.GONE);
                }
                String cuisineName = kmsStore.getCuisineName();
                if (cuisineName != null && !"".equals(cuisineName)) {
                    String[] split1 = cuisineName.split(",");
                    if (split1.length != 0) {//表示有标签
                        // The store branch clears the list before adding. This drops any chef tags
                        // added just above in the same delivery when both card branches run.
                        caiXiList.clear();
                        for (int i = 0; i < split1.length; i++) {
                            caiXiList.add(split1[i]);
                        }
                        tagadapter.notifyDataSetChanged();
                    }
                } else {
                    rv.setVisibility(View.GONE);
                }
            }

            orderComboInfoBean.getKmsStoreField();
            OrderComboInfoBean.KmsChefIntentionBean kmsStoreFieldDto = orderComboInfoBean.getKmsStoreFieldDto();
            // orderType 4 first goes through the store branch above, then this branch overwrites
            // the card with kmsStoreFieldDto values. Unlike the other two branches, a non-zero
            // score here also sets the score and star back to VISIBLE.
            if (orderComboInfoBean.getOrderType() == 4) {
                iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_canting));
                tv_chef_name.setText(kmsStoreFieldDto.getStoreFieldName());
                GlideUtil.setGrid(this, kmsStoreFieldDto.getPic(), iv);
                tv_name3.setText(kmsStoreFieldDto.getSubTitle());
                tv_jianjie.setText(kmsStoreFieldDto.getContent());
                textView28.setText("" + kmsStoreFieldDto.getThumbsUpCount());
                if (kmsStoreFieldDto.getScore() != 0) {
                    tv_pingfen.setText(kmsStoreFieldDto.getScore() + "分");
                    tv_pingfen.setVisibility(View.VISIBLE);
                    findViewById(R.id.imageView12).setVisibility(View.VISIBLE);
                } else {
                    tv_pingfen.setVisibility(View.GONE);
                    findViewById(R.id.imageView12).setVisibility(View.GONE);
                }
                String cuisineName = kmsStoreFieldDto.getCuisineName();
                if (cuisineName != null && !"".equals(cuisineName)) {
                    String[] split1 = cuisineName.split(",");
                    if (split1.length != 0) {//表示有标签
                        // No clear here, so for orderType 4 these cuisine tags are appended after
                        // the ones the store branch just placed in caiXiList.
                        for (int i = 0; i < split1.length; i++) {
                            caiXiList.add(split1[i]);
                        }
                        tagadapter.notifyDataSetChanged();
                    }
                } else {
                    rv.setVisibility(View.GONE);
                }
            }

            // orderTypes 1 and 4 use getWxServiceUrl and orderType 2 uses getCustomerServiceUrl.
            // orderType 3 has no case and keeps the previous value, which is null before any
            // assignment.
            switch (orderComboInfoBean.getOrderType()) {
                case 4:
                    wxServiceUrl = orderComboInfoBean.getWxServiceUrl();
                    break;
                case 2:
                    wxServiceUrl = orderComboInfoBean.getCustomerServiceUrl();//店铺客服
                    break;
                case 1:
                    wxServiceUrl = orderComboInfoBean.getWxServiceUrl();
                    break;
            }

            // eatType 1 shows the contact address block and the ll_chufangqingkuang section.
            // eatType 2 shows the store's address and phone plus the reserved phone. Other values
            // leave both blocks as they were.
            switch (orderComboInfoBean.getEatType()) {
                case 1:
                    const_express.setVisibility(View.VISIBLE);
                    rl_daodian.setVisibility(View.GONE);
                    tv_name.setText(orderComboInfoBean.getContactName());
                    // Masks the middle digits by keeping characters 0 to 2 and 7 to 10. For
                    // example, "12345678901" becomes "123****8901". The substring calls need the
                    // phone to be at least 11 characters long.
                    tv_phone.setText(orderComboInfoBean.getContactPhone().substring(0, 3) + "****" + orderComboInfoBean.getContactPhone().substring(7, 11));
                    tv_address.setText(orderComboInfoBean.getContactProvince() +
                            orderComboInfoBean.getContactCity() +
                            orderComboInfoBean.getContactRegion() +
                            orderComboInfoBean.getContactDetailAddress());
                    rl_yuliudianhua.setVisibility(View.GONE);
                    findViewById(R.id.ll_chufangqingkuang).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rl_daodian.setVisibility(View.VISIBLE);
                    const_express.setVisibility(View.GONE);
                    OrderComboInfoBean.KmsStoreBean kmsStore1 = orderComboInfoBean.getKmsStore();
                    tv_daodian_name.setText(kmsStore1.getStoreName());
                    tv_daodian_address.setText(kmsStore1.getProvince() + kmsStore1.getCity() + kmsStore1.getCounty() + kmsStore1.getAddress());
                    tv_daodian_phone.setText("电话：" + kmsStore1.getPhone());

                    rl_yuliudianhua.setVisibility(View.VISIBLE);
                    tv_yuliudianhua.setText(orderComboInfoBean.getReservePhone());
                    findViewById(R.id.ll_chufangqingkuang).setVisibility(View.GONE);
                    break;
            }

            GlideUtil.setGrid(this, orderComboInfoBean.getComboPic(), iv_pic);
            // Combo name and grade name joined with a dot. The quantity gets an X prefix and the
            // amount is shown as its plain string form.
            tv_name2.setText(orderComboInfoBean.getComboName() + "." + orderComboInfoBean.getComboGradeName());
            tv_type.setText(orderComboInfoBean.getFeature());
            tv_count.setText("X" + orderComboInfoBean.getQuantity());
            tv_price.setText(orderComboInfoBean.getAmount() + "");

            // eatTime is split on dashes and parts 1 and 2 are used as month and day. A value in
            // the yyyy-MM-dd form therefore shows its month and day, followed by the meal label
            // chosen by eatTimeSlot.
            String[] split = orderComboInfoBean.getEatTime().split("-");
            // Slots 1 to 4 map to four meal labels. Any other slot leaves tv_fuwushijian2 with its
            // previous text.
            switch (orderComboInfoBean.getEatTimeSlot()) {
                case 1:
                    tv_fuwushijian2.setText(split[1] + "月" + split[2] + "日" + "  " + "午餐");
                    break;
                case 2:
                    tv_fuwushijian2.setText(split[1] + "月" + split[2] + "日" + "  " + "下午茶");
                    break;
                case 3:
                    tv_fuwushijian2.setText(split[1] + "月" + split[2] + "日" + "  " + "晚餐");
                    break;
                case 4:
                    tv_fuwushijian2.setText(split[1] + "月" + split[2] + "日" + "  " + "夜宵");
                    break;
            }

            String kitchenPic = orderComboInfoBean.getKitchenPic();
            // The status is passed to the adapter before the list is refreshed, so the rows are
            // drawn for the current order state.
            imageAdapter.setStatus(orderComboInfoBean.getOrderStatus());
            JSONArray jsonArray = null;
            try {
                // kitchenPic is expected to be a JSON array. Each element's string form is
                // appended to arrayList. A string that does not parse is only logged, and the list
                // keeps what it already had.
                jsonArray = new JSONArray(kitchenPic);
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(String.valueOf(jsonArray.get(i)));
                }
            } catch (JSONException e) {
                Logger.d("e = %s", e.getMessage());
            }
            imageAdapter.notifyDataSetChanged();

            // An empty JSON array "[]" and null are both treated as no extra services and hide the
            // section. Otherwise the parsed beans are appended to the shared list.
            if (orderComboInfoBean.getIncrementServiceInfo() != null && !"[]".equals(orderComboInfoBean.getIncrementServiceInfo())) {
                List<IncrementServiceInfoBean> incrementServiceInfo = GsonUtil.analysisArray(orderComboInfoBean.getIncrementServiceInfo(), IncrementServiceInfoBean.class);
                zengZhiFuWuBeans.addAll(incrementServiceInfo);
                zengZhiFuWuOrderAdapter.notifyDataSetChanged();
            } else {
                findViewById(R.id.ll_znegzhifuwu).setVisibility(View.GONE);//增值服务为空
            }

            // Null or empty notes hide the whole note row rather than showing an empty field.
            if (orderComboInfoBean.getNote() == null || "".equals(orderComboInfoBean.getNote())) {
                findViewById(R.id.ll_beizhu).setVisibility(View.GONE);//备注为空
            } else {
                et_message.setText(orderComboInfoBean.getNote());
            }

            // Combo and extra-service amounts are shown with a ¥ prefix. Coupon and card
            // deductions use -¥. The paid amount is shown as the server sent it, with no
            // arithmetic done here.
            tv_taocanjine.setText("¥" + orderComboInfoBean.getTotalAmount());
            tv_zengzhifuwu.setText("¥" + orderComboInfoBean.getIncrementServiceAmout());
            tv_youhuijuan.setText("-¥" + orderComboInfoBean.getCouponAmount());
            tv_chuzhika.setText("-¥" + orderComboInfoBean.getCardAmount());
            tv_shifukuan.setText("¥" + orderComboInfoBean.getPayAmount());

            // billType 1 enables the invoice action and stores umsInvoice, myOrderId and invoiced
            // for the popup. It dereferences umsInvoice, so the bean must carry one in this case.
            if (orderComboInfoBean.getBillType() == 1) {
                tv_fapiao.setText("电子发票");
                tv_fapiao_zanwu.setVisibility(View.GONE);
                tv_change_header.setVisibility(View.VISIBLE);
                umsInvoice = orderComboInfoBean.getUmsInvoice();
                myOrderId = orderComboInfoBean.getId();//订单id
                invoiced = umsInvoice.getId();//电子发票id
                // The label doubles as state. onClick compares tv_change_header's text against
                // these two literals to decide between opening the edit popup (unpaid order) and
                // opening InvoiceActivity2.
                if (orderComboInfoBean.getOrderStatus() == 0) {
                    tv_change_header.setText("修改抬头");
                } else {
                    tv_change_header.setText("查看发票");
                }
            }
            tv_dingdanbianhao.setText(orderComboInfoBean.getOrderSn());
            tv_xiadanriqi.setText(orderComboInfoBean.getCreateTime());

        });
    }

    /**
     * Sets up the three-column photo grid and its callbacks. arrayList is created here, so it must
     * run before anything adds photos.
     */
    private void initDryingjob() {
        RecyclerView rv_dryingjob = findViewById(R.id.rv_dryingjob);
        rv_dryingjob.setLayoutManager(new GridLayoutManager(this, 3));
        arrayList = new ArrayList<>();
        imageAdapter = new KitchenImageAdapter(arrayList);
        rv_dryingjob.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new KitchenImageAdapter.OnItemClickListener() {

            @Override
            public void onTakePhotoClick() {
                // Caps the total at six photos. For example, with four already present the picker
                // is asked for at most two more.
                selectImage(6 - arrayList.size(), imageAdapter);
            }

            @Override
            public void onDeleteItemClick(View view, int position) {
                // Removes locally first, then sends the whole remaining list. isUpState is false,
                // so the response does not touch the progress dialog.
                arrayList.remove(position);
                imageAdapter.notifyDataSetChanged();
                // Needs orderComboInfoBean already loaded, because the request is keyed by its id.
                updateKitchenPic(orderComboInfoBean.getId(), new Gson().toJson(arrayList), false);
            }

            @Override
            public void onImageItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Records the list size before the batch (oldSize) and the number picked (resultSize). isUpOk
     * uses both to tell when every upload of the batch has come back.
     */
    private void selectImage(int size, KitchenImageAdapter imageAdapter) {
        ImgOrVideoSelectUtil.selectImageAndVideo(this, size, (result, compressPathList) -> {
            oldSize = this.arrayList.size();
            resultSize = result.size();
            progressDialog.show();
            for (int i = 0; i < result.size(); i++) {
                String name = "";
                // Paths whose first seven characters are "content" are content URIs and are
                // resolved to a file path through VideoThumbnail. Any other path is used as is.
                // The substring call needs a path of at least seven characters.
                String pathType = result.get(i).getPath().substring(0, 7);
                if ("content".equals(pathType)) {
                    name = VideoThumbnail.getRealPathFromUri(this, Uri.parse(result.get(i).getPath()));
                } else {
                    name = result.get(i).getPath();
                }
                uploadFile(new File(name));
            }
        }, false);
    }

    /**
     * Uploads one file through OSSManager with type 0. Results arrive in the listener, in any
     * order across the files of a batch.
     */
    private void uploadFile(File file) {
        OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            @Override
            public void onSuccess(String fileName, String url) {
                // Keeps only the part before the first question mark. For example, a URL ending in
                // a.jpg?sig=x is stored ending in a.jpg.
                String[] split = url.split("[?]");//阿里云图片截取？后面的代码
                arrayList.add(split[0]);
                isUpOk(arrayList.size());
                // Each success sends the full current list, so a batch of three produces three
                // updates, each with more URLs than the one before. The first 200 reply dismisses
                // the progress dialog.
                updateKitchenPic(orderComboInfoBean.getId(), new Gson().toJson(arrayList), true);//上传成功，调用后台接口
            }

            @Override
            public void onFailure(Exception e) {
                // A failed file shows a toast and closes the dialog. Other files of the same
                // batch keep uploading, and the batch counter in isUpOk expects one file fewer.
                ToastUtils.showToastOnline("上传失败，请重新上传");
                progressDialog.dismiss();
                resultSize--;
                isUpOk(arrayList.size());
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    /**
     * List size captured when the picker returns, before any upload of the batch is added.
     */
    private int oldSize;
    /**
     * Expected number of successes for the current batch. onFailure lowers it by one for each
     * failed file.
     */
    private int resultSize;

    /**
     * The grid is refreshed only when the URLs added since oldSize equal resultSize. For example,
     * with oldSize 2 and resultSize 3, the refresh happens when the size reaches 5. If one of the
     * three fails, resultSize becomes 2 and the refresh happens at size 4.
     */
    private void isUpOk(int size) {
        if (resultSize == size - oldSize) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the photo list as a JSON string for order id. On code 200 it only closes the dialog
     * when called from an upload. Any other code shows the server's message.
     */
    private void updateKitchenPic(int id, String pic, boolean isUpState) {
        UpdateKitchenPicJson updateKitchenPicJson = new UpdateKitchenPicJson();
        updateKitchenPicJson.setId(id);
        updateKitchenPicJson.setKitchenPic(pic);
        mViewModel.updateKitchenPic(updateKitchenPicJson).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                if (isUpState) {
                    progressDialog.dismiss();
                }
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    private ProgressDialog progressDialog;

    /**
     * Built once in initView and reused for every upload batch. selectImage shows it, and it is
     * closed by a successful updateKitchenPic reply or by an upload failure.
     */
    private void onProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传");
    }

    /**
     * Backing list for the extra-service RecyclerView. The observer appends parsed
     * IncrementServiceInfoBean entries to it.
     */
    private ArrayList<IncrementServiceInfoBean> zengZhiFuWuBeans;
    private ZengZhiFuWuOrderAdapter zengZhiFuWuOrderAdapter;

    /**
     * Creates the list and adapter used by the observer. No layout manager is set here, so one
     * must come from the layout or the adapter.
     */
    private void initZengZhiFuWu() {
        RecyclerView rl_zengzhifuwu = findViewById(R.id.rl_zengzhifuwu);
        zengZhiFuWuBeans = new ArrayList<>();
        zengZhiFuWuOrderAdapter = new ZengZhiFuWuOrderAdapter(R.layout.adapter_zengzhifuwu, zengZhiFuWuBeans);
        rl_zengzhifuwu.setAdapter(zengZhiFuWuOrderAdapter);
    }

    /**
     * Registers every bottom-panel button. Some go through this class's onClick switch and others
     * get their own listeners.
     */
    private void initClick() {
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_cancle_wait_bottom).setOnClickListener(this);//待付款取消订单
        findViewById(R.id.tv_go_buy).setOnClickListener(this);                      //去支付
        findViewById(R.id.tv_cancle_daijiedan).setOnClickListener(this);            //去商户协商退款
        // Opens the tracking screen with the whole loaded bean as an extra. Taps before the order
        // has loaded are ignored.
        findViewById(R.id.tv_cancle_daijiedan_dingdangenzong).setOnClickListener(//查看订单跟踪
                v -> {
                    if (orderComboInfoBean != null) {
                        Intent intent = new Intent(this, OrderTrackingActivity.class);
                        intent.putExtra("orderComboInfoBean", orderComboInfoBean);
                        startActivity(intent);
                    }
                });
        findViewById(R.id.tv_cancle_fuwuzhong).setOnClickListener(new View.OnClickListener() {//查看订单跟踪
            @Override
            public void onClick(View v) {
                if (orderComboInfoBean != null) {
                    Intent intent = new Intent(KitchenOrderDesilsActivity.this, OrderTrackingActivity.class);
                    intent.putExtra("orderComboInfoBean", orderComboInfoBean);
                    startActivity(intent);
                }
            }
        });

        // Confirms completion for the loaded order's id and shows the server's message. It needs
        // orderComboInfoBean to be loaded.
        findViewById(R.id.tv_fuwuzhong).setOnClickListener(new View.OnClickListener() {//确认完成
            @Override
            public void onClick(View v) {
                queRenWanChen(orderComboInfoBean.getId());
            }
        });

        // Delete goes through a confirm popup, and only onConfirm sends the request. Cancel just
        // closes the popup through CommonPopWindow.
        findViewById(R.id.tv_cancle_yiwancheg).setOnClickListener(new View.OnClickListener() {//删除订单
            @Override
            public void onClick(View v) {
                new MsgCenterPop(KitchenOrderDesilsActivity.this)
                        .setTitle("是否确认删除订单？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                shanChuDingDan(orderComboInfoBean.getId());
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        }).showDialog();
            }
        });

        findViewById(R.id.tv_cancle_yiwancheg_dingdanzhuizong).setOnClickListener(new View.OnClickListener() {//查看订单跟踪
            @Override
            public void onClick(View v) {
                if (orderComboInfoBean != null) {
                    Intent intent = new Intent(KitchenOrderDesilsActivity.this, OrderTrackingActivity.class);
                    intent.putExtra("orderComboInfoBean", orderComboInfoBean);
                    startActivity(intent);
                }
            }
        });

        // Kept as a field because the status-4 branch of the order observer sets its text to one
        // of two labels.
        tv_cancle_yiwancheg_qupingjia = findViewById(R.id.tv_cancle_yiwancheg_qupingjia);//已完成去评价
        tv_cancle_yiwancheg_qupingjia.setOnClickListener(this);

        findViewById(R.id.tv_yiwancheg).setOnClickListener(new View.OnClickListener() {//已完成去再次预约
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KitchenOrderDesilsActivity.this, PrivateFeastDescActivity.class);
                // Opens PrivateFeastDescActivity with type 3 and the order's comboId, so the same
                // combo can be booked again.
                intent.putExtra("type", 3);
                intent.putExtra("id", orderComboInfoBean.getComboId());
                startActivity(intent);
            }
        });

        findViewById(R.id.tv_cancle_yiquxiao).setOnClickListener(new View.OnClickListener() {//已取消删除订单
            @Override
            public void onClick(View v) {
                new MsgCenterPop(KitchenOrderDesilsActivity.this)
                        .setTitle("是否确认删除订单？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                shanChuDingDan(orderComboInfoBean.getId());
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        }).showDialog();
            }
        });

        findViewById(R.id.tv_yiquxiao).setOnClickListener(new View.OnClickListener() {//已取消去再次预约
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KitchenOrderDesilsActivity.this, PrivateFeastDescActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("id", orderComboInfoBean.getComboId());
                startActivity(intent);
            }
        });

        // Cancels the refund after confirmation. Unlike the other actions, it passes the orderId
        // from the launching Intent rather than the bean's id.
        findViewById(R.id.tv_tuikuanzhong).setOnClickListener(new View.OnClickListener() {
            @Override//退款中-取消退款
            public void onClick(View v) {
                new MsgCenterPop(KitchenOrderDesilsActivity.this)
                        .setTitle("是否确认取消退款？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                quXiaoTuiKuan(orderId);
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        }).showDialog();
            }
        });

        findViewById(R.id.tv_cancle_tuikuanchenggong).setOnClickListener(new View.OnClickListener() {//退款成功-删除订单
            @Override
            public void onClick(View v) {
                new MsgCenterPop(KitchenOrderDesilsActivity.this)
                        .setTitle("是否确认删除订单？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                shanChuDingDan(orderComboInfoBean.getId());
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        }).showDialog();
            }
        });

    }

    /**
     * Handles the buttons registered with this class as their listener, telling them apart by view
     * id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.tv_cancle_wait_bottom) {//取消订单
            new MsgCenterPop(this)
                    .setTitle("是否确认取消订单？")
                    .setConfirm("确认")
                    .setCancle("取消")
                    .setClickListener(new MsgCenterPop.IPopClickListener() {
                        @Override
                        public void onConfirm() {
                            // Sends an empty reason string. quXiaoDingDan puts it into
                            // CancelOrderJson unchanged.
                            quXiaoDingDan(orderComboInfoBean.getId(), "");
                        }

                        @Override
                        public void onCancel() {
                            CommonPopWindow.dismiss();
                        }
                    }).showDialog();
        } else if (id == R.id.tv_go_buy) {
            // Builds the payment request from the loaded order: amount, order number, id and the
            // cancel deadline. KitchenPayActivity receives it as the submitBean extra.
            SubmitBean submitBean = new SubmitBean();
            submitBean.setAmount(orderComboInfoBean.getAmount());
            submitBean.setOrderSn(orderComboInfoBean.getOrderSn());
            submitBean.setOrderId(orderComboInfoBean.getId());
            submitBean.setDeadtime(orderComboInfoBean.getCancelTime());//截止时间
            Logger.d("submitBean = %s", submitBean.toString());
            Intent intent = new Intent(this, KitchenPayActivity.class);
            intent.putExtra("submitBean", submitBean);
            startActivity(intent);
        } else if (id == R.id.tv_cancle_daijiedan) {//协商退款
            // Asks the server first whether a negotiated refund is allowed. The popup shown
            // depends on the answer.
            checkStepRefund(orderComboInfoBean.getId());
        } else if (id == R.id.tv_cancle_yiwancheg_qupingjia) {//已完成 去评价
            if (orderComboInfoBean.getCommentTime() != null) {
                Intent intent1 = new Intent(this, PingjiaDescilsActivity.class);
                intent1.putExtra("id", orderComboInfoBean.getId());
                intent1.putExtra("orderComboInfoBean", orderComboInfoBean);
                startActivity(intent1);
            } else {
                Intent intent2 = new Intent(this, PingJiaOrderActivity.class);
                intent2.putExtra("orderComboInfoBean", orderComboInfoBean);
                startActivity(intent2);
            }
        } else if (id == R.id.tv_change_header) {//修改抬头或查看发票
            // Chooses the action by the label text that the observer set from the order status.
            // This branch only ever sees one of those two strings.
            if ("修改抬头".equals(tv_change_header.getText())) {
                bottomPopupView();
            } else if ("查看发票".equals(tv_change_header.getText())) {
                InvoiceActivity2.start(this, invoiced);
            }
        }
    }

    /**
     * Shows the server's message whether or not the code is 200. The page is not reloaded here.
     */
    private void quXiaoTuiKuan(int id) {//取消退款
        mViewModel.cancelRefund(id).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                ToastUtils.showToast(baseResponse.message);
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    /**
     * The 1 passed to delete is a fixed first argument, and id is the order's id. The result is
     * only shown as a toast.
     */
    private void shanChuDingDan(int id) {//删除订单
        mViewModel.delete(1, id).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                ToastUtils.showToast(baseResponse.message);
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    private void queRenWanChen(int id) {//确认完成
        mViewModel.confirmCompletion(id).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                ToastUtils.showToast(baseResponse.message);
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    /**
     * stepRefundFlag 1 shows the server's message with a button that opens customer service at the
     * order's wxServiceUrl. Any other value shows the input popup, whose confirm opens
     * FeedBackActivity with this order id.
     */
    private void checkStepRefund(int id) {//校验是否可以协商退款
        mViewModel.checkStepRefund(id).observe(this, checkStepRefundBean -> {
            if (checkStepRefundBean.getStepRefundFlag() == 1) {//不可以协商退款

                new MsgCenterPop(this)
                        .setTitle(checkStepRefundBean.getMessage())
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {//联系客服
                                WxConfig.WxKeFu(KitchenOrderDesilsActivity.this, orderComboInfoBean.getWxServiceUrl());
                            }

                            @Override
                            public void onCancel() {
                                CommonPopWindow.dismiss();
                            }
                        }).showDialog();

            } else {//可以协商退款
                new MsgCenterPop_shurukang(this).setClickListener(new MsgCenterPop_shurukang.IPopClickListener() {
                    @Override
                    public void onConfirm(String s) {//输入完成，确认退款
                        Intent intent2 = new Intent(KitchenOrderDesilsActivity.this, FeedBackActivity.class);
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                    }

                    public void onCancel() {
                    }
                }).showDialog();
            }
        });
    }

    /**
     * Sets source 1 and the caller's reason. Only code 200 shows the fixed success toast;
     * otherwise the server's message is shown.
     */
    final void quXiaoDingDan(int id, String reason) {//取消订单
        CancelOrderJson cancelOrderJson = new CancelOrderJson();
        cancelOrderJson.setOrderId(id);
        cancelOrderJson.setSource(1);
        cancelOrderJson.setReason(reason);
        Logger.d("cancelOrderJson = %s", cancelOrderJson.toString());
        mViewModel.cancelOrder(cancelOrderJson).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                ToastUtils.showToast("取消成功");
            } else {
                ToastUtils.showToast(baseResponse.message);
            }
        });
    }

    /**
     * Address tree filled by getNetList in initView. The address picker in the invoice popup reads
     * it, so the picker only has entries after that data has arrived.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    private BottomPopupView bottomPopupView;
    private TextView tv_fapiao;
    private TextView tv_fapiao_zanwu;

    /**
     * Invoice id, first taken from umsInvoice in the observer and then replaced by the id in each
     * updateInvoice reply. It is narrowed to int when sent.
     */
    private long invoiced;
    /**
     * Region names and code set by the address picker. The VAT branch of the confirm button copies
     * name_p, name_c and name_t into beannn.
     */
    private String name_p, name_c, name_t, code;
    String email_ed = null;
    private CenterPopupView knowCenterPopupView;
    private int invoiceType = -1;
    /**
     * Initialised to -1 and not read or changed anywhere in this class.
     */
    private int newInvoideId = -1;
    /**
     * Request for type1 2 (the VAT branch), filled from umsInvoice when the popup opens and from
     * the _zz fields on confirm. It is kept across popup openings.
     */
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    /**
     * Request for type1 1, filled the same way from the non-_zz fields. As a field, values set in
     * one popup session are still there in the next.
     */
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    /**
     * Static, so type1, type2 and contentType are shared by every instance of this activity and
     * keep their values after it is destroyed. The radio listeners and the prefill write them, and
     * the confirm button reads them.
     */
    private static int type1;
    private static int type2;
    private static int contentType;
    /**
     * Only the value 2 enables the second option of rg_invoice. It is 1 here and nothing in this
     * class assigns it again.
     */
    private int invoiceLimit = 1;

    /**
     * Builds a new bottom sheet on each call. Its onCreate finds the form views, prefills them
     * from umsInvoice, wires the radio groups, address picker and fold toggles, and then installs
     * the confirm handler that validates and sends updateInvoice.
     */
    public void bottomPopupView() {
        bottomPopupView = (BottomPopupView) new XPopup.Builder(KitchenOrderDesilsActivity.this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(KitchenOrderDesilsActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return com.fenvitec.dwxc.commonlibrary.R.layout._xpopup_shop_car_invoice;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        ImageView iv_x_close = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_x_close);
                        iv_x_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomPopupView.dismiss();
                            }
                        });

                        RadioGroup rg_invoice2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice2);
                        RadioGroup rg_invoice = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice);
                        RadioGroup rg_invoice3 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rg_invoice3);

                        RadioButton rb_invoice_person = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person);
                        RadioButton rb_invoice_erp = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp);
                        RadioButton rb_invoice_else = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else);
                        RadioButton rb_invoice_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit);

                        RadioButton rb_invoice_goods_information = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information);
                        RadioButton rb_invoice_goods_content = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content);

                        TextView tv_n9 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n9);
                        RelativeLayout rl_person = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_person);
                        RelativeLayout rl_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit);

                        RelativeLayout rl_unit_open = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_unit_open);
                        TextView tv_unfold = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_unfold);

                        TextView tv_name4 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_name4);
                        ImageView iv_down2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_down2);
                        TextView tv_pack_up = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pack_up);

                        TextView tv_n3 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n3);
                        ImageView iv_up2 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_up2);

                        Button btn_ok_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);
                        EditText et_cell = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell);
                        EditText et_cell_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_unit);

                        EditText et_email = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email);
                        EditText et_email_unit = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_email_unit);

                        EditText et_unit_name = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name);
                        EditText et_code = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code);
                        EditText et_login_address = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address);
                        EditText et_login_tell = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell);
                        EditText et_bank_name = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name);
                        EditText et_bank_number = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number);

                        // Enables and checks the second option of rg_invoice only when
                        // invoiceLimit is 2. Otherwise it is greyed out, disabled and unchecked.
                        if (invoiceLimit == 2) {
                            rg_invoice.getChildAt(1).setEnabled(true);
                            rb_invoice_else.setChecked(true);
                        } else {
                            rb_invoice_else.setTextColor(getResources().getColor(R.color.color_FF999999));//字体变颜色
                            rg_invoice.getChildAt(1).setEnabled(false);
                            rb_invoice_else.setChecked(false);
                        }

                        // Stores the text in email_ed only when it passes PhoneVerifyUtil.isEmail.
                        // An invalid edit leaves the last valid value in place.
                        et_email.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String emailStr = s.toString();
                                if(PhoneVerifyUtil.isEmail(emailStr)){
                                    email_ed = emailStr;
                                }
                            }
                        });

                        TextView tv_n4 = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_n4);
                        TextView tv_zz_describe = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_zz_describe);
                        LinearLayout ll_dianzi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_dianzi);
                        LinearLayout ll_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.ll_zengzhi);
                        RelativeLayout rl_zengzhi = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rl_zengzhi);

                        EditText et_unit_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_unit_name_zz);
                        EditText et_code_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_code_zz);
                        EditText et_login_address_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_address_zz);
                        EditText et_login_tell_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_login_tell_zz);
                        EditText et_bank_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_name_zz);
                        EditText et_bank_number_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_bank_number_zz);

                        RadioButton rb_invoice_goods_information_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information_zz);

                        EditText et_name_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_name_zz);//新增
                        EditText et_cell_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_cell_zz);
                        EditText et_address_detail_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.et_address_detail_zz);
                        TextView tv_address_zz = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_address_zz);
                        ImageView iv_invoice_address = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_invoice_address);


                        // Prefill runs only when the loaded order has an invoice. It sets the
                        // static selection state and the request beans first, so that confirming
                        // without touching the radios sends the existing choices.
                        if (umsInvoice != null) {
                            //回显设置
                            int contentType = umsInvoice.getContentType();
                            // Content type 0 or 1 selects the matching radio in rg_invoice3. Any
                            // other value leaves both radios as the layout set them.
                            if (contentType == 0) {
                                KitchenOrderDesilsActivity.contentType = 0;
                                invoiceDzBean.setContentType(KitchenOrderDesilsActivity.contentType);
                                rb_invoice_goods_information.setChecked(true);
                                rb_invoice_goods_content.setChecked(false);
                            } else if (contentType == 1) {
                                KitchenOrderDesilsActivity.contentType = 1;
                                invoiceDzBean.setContentType(KitchenOrderDesilsActivity.contentType);
                                rb_invoice_goods_information.setChecked(false);
                                rb_invoice_goods_content.setChecked(true);
                            }

                            //电子
                            int type = umsInvoice.getType();//1电子发票，2增值税专用发票

                            // Type 1 shows the electronic section and fills invoiceDzBean. Type 2
                            // shows the VAT section and fills beannn. The other bean is not
                            // touched.
                            if (type == 1) {
                                type1 = 1;
                                invoiceDzBean.setType1(type1);
                                tv_zz_describe.setVisibility(View.GONE);
                                tv_n4.setVisibility(View.VISIBLE);
                                ll_dianzi.setVisibility(View.VISIBLE);
                                ll_zengzhi.setVisibility(View.GONE);
                                rl_zengzhi.setVisibility(View.GONE);
                                rb_invoice_erp.setChecked(true);
                                rb_invoice_else.setChecked(false);

                                // title 0 prefills the personal phone and mail. title 1 prefills
                                // the unit fields. Each field is copied only when non-empty, so
                                // blank server values keep the edit text's existing content.
                                int title = umsInvoice.getTitle();//发票抬头 0个人 1 单位
                                if (title == 0) {
                                    rl_person.setVisibility(View.VISIBLE);
                                    rl_unit.setVisibility(View.GONE);
                                    type2 = 0;
                                    invoiceDzBean.setType2(type2);
                                    rb_invoice_person.setChecked(true);
                                    rb_invoice_unit.setChecked(false);
                                    String personPhone = umsInvoice.getPersonPhone();
                                    String receiverMail = umsInvoice.getReceiverMail();
                                    if (!TextUtils.isEmpty(personPhone)) {
                                        invoiceDzBean.setPersonPhone(personPhone);
                                        et_cell.setText(personPhone);
                                    }
                                    if (!TextUtils.isEmpty(receiverMail)) {
                                        invoiceDzBean.setReceiverMail(receiverMail);
                                        et_email.setText(receiverMail);
                                    }
                                } else if (title == 1) {
                                    rl_person.setVisibility(View.GONE);
                                    rl_unit.setVisibility(View.VISIBLE);
                                    type2 = 1;
                                    invoiceDzBean.setType2(type2);
                                    rb_invoice_person.setChecked(false);
                                    rb_invoice_unit.setChecked(true);

                                    if (!TextUtils.isEmpty(umsInvoice.getBusinessName())) {
                                        invoiceDzBean.setBusinessName(umsInvoice.getBusinessName());
                                        et_unit_name.setText(umsInvoice.getBusinessName());
                                    }
                                    if (!TextUtils.isEmpty(umsInvoice.getBusinessCode())) {
                                        invoiceDzBean.setBusinessCode(umsInvoice.getBusinessCode());
                                        et_code.setText(umsInvoice.getBusinessCode());
                                    }
                                    if (!TextUtils.isEmpty(umsInvoice.getPersonPhone())) {
                                        invoiceDzBean.setPersonPhone(umsInvoice.getPersonPhone());
                                        et_cell_unit.setText(umsInvoice.getPersonPhone());
                                    }
                                    if (!TextUtils.isEmpty(umsInvoice.getReceiverMail())) {
                                        invoiceDzBean.setReceiverMail(umsInvoice.getReceiverMail());
                                        et_email_unit.setText(umsInvoice.getReceiverMail());
                                    }
                                    if (!TextUtils.isEmpty(umsInvoice.getBusinessRegistAddress())) {
                                        invoiceDzBean.setBusinessRegistAddress(umsInvoice.getBusinessRegistAddress());
                                        et_login_address.setText(umsInvoice.getBusinessRegistAddress());
                                    }
                                    if (!TextUtils.isEmpty(umsInvoice.getBusinessRegistPhone())) {
                                        invoiceDzBean.setBusinessRegistPhone(umsInvoice.getBusinessRegistPhone());
                                        et_login_tell.setText(umsInvoice.getBusinessRegistPhone());
                                    }
                                    if (!TextUtils.isEmpty(umsInvoice.getBusinessBank())) {
                                        invoiceDzBean.setBusinessBank(umsInvoice.getBusinessBank());
                                        et_bank_name.setText(umsInvoice.getBusinessBank());
                                    }
                                    if (!TextUtils.isEmpty(umsInvoice.getBusinessAccount())) {
                                        invoiceDzBean.setBusinessAccount(umsInvoice.getBusinessAccount());
                                        et_bank_number.setText(umsInvoice.getBusinessAccount());
                                    }
                                }
                            } else if (type == 2) {
                                type1 = 2;
                                beannn.setType1(type1);
                                tv_zz_describe.setVisibility(View.VISIBLE);
                                tv_n4.setVisibility(View.GONE);
                                ll_dianzi.setVisibility(View.GONE);
                                ll_zengzhi.setVisibility(View.VISIBLE);
                                rl_zengzhi.setVisibility(View.VISIBLE);
                                rb_invoice_erp.setChecked(false);
                                rb_invoice_else.setChecked(true);

                                if (!TextUtils.isEmpty(umsInvoice.getBusinessName())) {
                                    beannn.setBusinessName(umsInvoice.getBusinessName());
                                    et_unit_name_zz.setText(umsInvoice.getBusinessName());
                                }
                                if (!TextUtils.isEmpty(umsInvoice.getBusinessCode())) {
                                    beannn.setBusinessCode(umsInvoice.getBusinessCode());
                                    et_code_zz.setText(umsInvoice.getBusinessCode());
                                }
                                if (!TextUtils.isEmpty(umsInvoice.getBusinessRegistAddress())) {
                                    beannn.setBusinessRegistAddress(umsInvoice.getBusinessRegistAddress());
                                    et_login_address_zz.setText(umsInvoice.getBusinessRegistAddress());
                                }
                                if (!TextUtils.isEmpty(umsInvoice.getBusinessRegistPhone())) {
                                    beannn.setBusinessRegistPhone(umsInvoice.getBusinessRegistPhone());
                                    et_login_tell_zz.setText(umsInvoice.getBusinessRegistPhone());
                                }
                                if (!TextUtils.isEmpty(umsInvoice.getBusinessBank())) {
                                    beannn.setBusinessBank(umsInvoice.getBusinessBank());
                                    et_bank_name_zz.setText(umsInvoice.getBusinessBank());
                                }
                                if (!TextUtils.isEmpty(umsInvoice.getBusinessAccount())) {
                                    beannn.setBusinessAccount(umsInvoice.getBusinessAccount());
                                    et_bank_number_zz.setText(umsInvoice.getBusinessAccount());
                                }

                                // For the VAT form only content type 2 is prefilled, by checking
                                // rb_invoice_goods_information_zz.
                                int contentType1 = umsInvoice.getContentType();
                                if (contentType1 == 2) {
                                    KitchenOrderDesilsActivity.contentType = 2;
                                    beannn.setContentType(KitchenOrderDesilsActivity.contentType);
                                    rb_invoice_goods_information_zz.setChecked(true);
                                }
                            }
                        }

                        // Opens the non-dismissable notice popup built by centerPopup.
                        tv_n3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                centerPopup();
                            }
                        });

                        iv_invoice_address.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Picker over addList. The callback gets indices p, c, q and
                                // street and reads names and the code from the nested tree at
                                // those positions.
                                ASelectAddressPop addressPop = new ASelectAddressPop(addList);
                                addressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                    @Override
                                    public void finish(int p, int c, int q, int street) {
                                        // Both branches read the code from the street level. The
                                        // first branch also stores the street-level name in
                                        // name_t, which later decides whether the VAT request gets
                                        // a third region part.
                                        if (StringUtils.isNoEmpty("" + street)) {
                                            AddressDao.findAddress(addList, p, c, q, street);
                                            name_p = addList.get(p).getChildren().get(c).getName();
                                            name_c = addList.get(p).getChildren().get(c).getChildren().get(q).getName();
                                            name_t = addList.get(p).getChildren().get(c).getChildren().get(q).getChildren().get(street).getName();
                                            code = addList.get(p).getChildren().get(c).getChildren().get(q).getChildren().get(street).getCode();
                                            tv_address_zz.setText(name_p + name_c + name_t);
                                        } else {
                                            AddressDao.findAddress(addList, p, c, q, street);
                                            name_p = addList.get(p).getChildren().get(c).getName();
                                            name_c = addList.get(p).getChildren().get(c).getChildren().get(q).getName();
                                            code = addList.get(p).getChildren().get(c).getChildren().get(q).getChildren().get(street).getCode();
                                            tv_address_zz.setText(name_p + name_c);
                                        }
                                    }
                                });
                                addressPop.show(getFragmentManager(), "address");
                            }
                        });

                        // Switching between person and unit changes type2 and swaps the two input
                        // blocks. Choosing unit copies umsInvoice's personal phone into the unit
                        // phone field, which needs umsInvoice to be non-null.
                        rg_invoice2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_person) {
                                    rl_person.setVisibility(View.VISIBLE);
                                    rl_unit.setVisibility(View.GONE);
                                    type2 = 0;
                                } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_unit) {
                                    rl_person.setVisibility(View.GONE);
                                    rl_unit.setVisibility(View.VISIBLE);
                                    type2 = 1;
                                    if (!TextUtils.isEmpty(umsInvoice.getPersonPhone())) {
                                        et_cell_unit.setText(umsInvoice.getPersonPhone());
                                    }
                                }
                            }
                        });

                        // Sets type1 to 1 or 2 and swaps the electronic and VAT sections. The
                        // confirm button later branches on type1.
                        rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_erp) {
                                    invoiceType = 1;
                                    type1 = 1;
                                    tv_zz_describe.setVisibility(View.GONE);
                                    tv_n4.setVisibility(View.VISIBLE);
                                    ll_dianzi.setVisibility(View.VISIBLE);
                                    ll_zengzhi.setVisibility(View.GONE);
                                    rl_zengzhi.setVisibility(View.GONE);
                                } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_else) {
                                    type1 = 2;
                                    tv_zz_describe.setVisibility(View.VISIBLE);
                                    tv_n4.setVisibility(View.GONE);
                                    ll_dianzi.setVisibility(View.GONE);
                                    ll_zengzhi.setVisibility(View.VISIBLE);
                                    rl_zengzhi.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        // Content type 0 or 1 sets the static contentType and shows the matching
                        // explanation text in tv_n9.
                        rg_invoice3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_information) {
                                    contentType = 0;
                                    tv_n9.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                } else if (checkedId == com.fenvitec.dwxc.commonlibrary.R.id.rb_invoice_goods_content) {
                                    contentType = 1;
                                    tv_n9.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                }
                            }
                        });

                        ImageView finalIv_down2 = iv_down2;
                        // Expands the unit's optional fields and swaps the unfold controls for the
                        // fold controls. The listener on iv_up2 below reverses exactly these six
                        // visibility changes.
                        iv_down2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_unfold.setVisibility(View.GONE);
                                finalIv_down2.setVisibility(View.GONE);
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

                        // Validates the selected form and stops at the first failure with a toast.
                        // Only a fully valid form sends updateInvoice. type1 values other than 1
                        // or 2 do nothing.
                        btn_ok_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type1 == 1) {
                                    invoiceDzBean.setContentType(contentType);
                                    invoiceDzBean.setType1(1);
                                    if (type2 == 0) {
                                        invoiceDzBean.setType2(0);
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());
                                        // Empty is checked before the format check, so an empty
                                        // field gets the eleven-digit prompt rather than the
                                        // invalid-number prompt.
                                        if (TextUtils.isEmpty(et_cell.getText().toString())) {
                                            ToastUtils.showToast("请输入11位正确手机号码");
                                            return;
                                        } else if (!mobileNO) {
                                            ToastUtils.showToast("请输入有效的手机号码！");
                                            return;
                                        } else {
                                            invoiceDzBean.setPersonPhone(et_cell.getText().toString());
                                        }
                                        // Email is optional. It is validated and stored only when
                                        // something was typed, so an empty field keeps whatever
                                        // mail the bean already held.
                                        if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                            if (!PhoneVerifyUtil.isEmail(et_email.getText().toString())) {
                                                ToastUtils.showToast("邮箱格式不正确");
                                                return;
                                            }
                                            invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                        }
                                    } else if (type2 == 1) {
                                        invoiceDzBean.setType2(1);
                                        if (!TextUtils.isEmpty(et_unit_name.getText().toString())) {
                                            invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                        } else {
                                            ToastUtils.showToast("企业电子发票，单位名称不能为空");
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(et_code.getText().toString())) {
                                            // The tax code must be exactly 18 characters. For
                                            // example, a 17- or 19-character entry is rejected
                                            // here before any request.
                                            if (et_code.getText().toString().length() != 18) {
                                                ToastUtils.showToast("税号应必填18位");
                                                return;
                                            }
                                            invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                        } else {
                                            ToastUtils.showToast("企业电子发票，纳税人识别码不能为空");
                                            return;
                                        }
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell_unit.getText().toString());
                                        if (TextUtils.isEmpty(et_cell_unit.getText().toString())) {
                                            ToastUtils.showToast("请输入11位正确手机号码");
                                            return;
                                        } else if (!mobileNO) {
                                            ToastUtils.showToast("请输入有效的手机号码！");
                                            return;
                                        } else {
                                            invoiceDzBean.setPersonPhone(et_cell_unit.getText().toString());
                                        }
                                        if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {
                                            if (!PhoneVerifyUtil.isEmail(et_email_unit.getText().toString())) {
                                                ToastUtils.showToast("邮箱格式不正确");
                                                return;
                                            }
                                            invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                        }
                                        // Bank, address, phone and account are optional for a
                                        // unit. They are copied even when empty and overwrite the
                                        // prefilled bean values.
                                        invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                        invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());
                                        invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());
                                        invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());
                                    }
                                    // myOrderId and invoiced are longs narrowed to int. This stays
                                    // correct only while both ids fit in an int.
                                    invoiceDzBean.setOrderComboId((int) myOrderId);//订单id
                                    invoiceDzBean.setInvoiceId((int) invoiced);//电子发票id
                                    // The receiver phone is the phone just validated, person or
                                    // unit, so both branches send a verified number.
                                    invoiceDzBean.setReceiverPhone(invoiceDzBean.getPersonPhone());
                                    // On reply, the new invoice id replaces invoiced and the sent
                                    // choices are copied back into umsInvoice. A popup reopened
                                    // later then prefills what was just saved.
                                    mViewModel.updateInvoice(invoiceDzBean).observe(KitchenOrderDesilsActivity.this, (updateResponse) -> {
                                        invoiced = updateResponse.getId();
                                        umsInvoice.setType(invoiceDzBean.getType1());
                                        umsInvoice.setTitle(invoiceDzBean.getType2());
                                        umsInvoice.setContentType(invoiceDzBean.getContentType());//抬头刷新

                                        // Personal mail and business fields are copied back only
                                        // when non-empty, so blank entries do not erase values
                                        // umsInvoice already had.
                                        if(invoiceDzBean.getType2() == 0){//个人
                                            umsInvoice.setPersonPhone(invoiceDzBean.getPersonPhone());//新个人手机号
                                            if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail()))
                                                umsInvoice.setReceiverMail(invoiceDzBean.getReceiverMail());//新个人邮箱
                                        }else if(invoiceDzBean.getType2() == 1){//单位
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName()))
                                                umsInvoice.setBusinessName(invoiceDzBean.getBusinessName());//新单位名称
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode()))
                                                umsInvoice.setBusinessCode(invoiceDzBean.getBusinessCode());//新税号
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress()))
                                                umsInvoice.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());//新地址
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone()))
                                                umsInvoice.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());//新电话
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank()))
                                                umsInvoice.setBusinessBank(invoiceDzBean.getBusinessBank());//新银行
                                            if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount()))
                                                umsInvoice.setBusinessAccount(invoiceDzBean.getBusinessAccount());//新银行账号
                                        }

                                        // Shows the saved invoice kind as text in tv_fapiao_zanwu
                                        // before the sheet is dismissed.
                                        if (invoiceDzBean.getType1() == 1) {
                                            tv_fapiao_zanwu.setText("电子发票");
                                        } else if (invoiceDzBean.getType1() == 2) {
                                            tv_fapiao_zanwu.setText("增值税专用发票");
                                        }
                                        bottomPopupView.dismiss();
                                    });
                                } else if (type1 == 2) {
                                    // The second setContentType call overrides the first, so the
                                    // VAT request carries content type 2.
                                    beannn.setContentType(contentType);
                                    beannn.setType1(2);
                                    beannn.setContentType(2);
                                    String unitName = et_unit_name_zz.getText().toString();
                                    String unitCode = et_code_zz.getText().toString();
                                    String loginAddress = et_login_address_zz.getText().toString();
                                    String loginTell = et_login_tell_zz.getText().toString();
                                    String bankName = et_bank_name_zz.getText().toString();
                                    String bankNumber = et_bank_number_zz.getText().toString();

                                    rb_invoice_goods_information_zz.getText().toString();
                                    String invitefiat = et_name_zz.getText().toString();
                                    String cellphone = et_cell_zz.getText().toString();
                                    String addressDetail = et_address_detail_zz.getText().toString();
                                    String addressStr = tv_address_zz.getText().toString();

                                    // The receiver phone is checked before the other VAT fields,
                                    // so a bad phone is reported even when other fields are also
                                    // missing.
                                    boolean mobileNO = PhoneVerifyUtil.isMobileNO(cellphone);
                                    if (TextUtils.isEmpty(cellphone)) {
                                        ToastUtils.showToast("增值税发票电话不能为空");
                                        return;
                                    } else if (!mobileNO) {
                                        ToastUtils.showToast("请输入有效的手机号码！");
                                        return;
                                    } else {
                                        beannn.setReceiverPhone(cellphone);
                                    }

                                    // All nine VAT fields must be non-empty, including the picked
                                    // region text. Any one missing shows a single combined toast.
                                    if (!TextUtils.isEmpty(unitName)
                                            && !TextUtils.isEmpty(unitCode)
                                            && !TextUtils.isEmpty(loginAddress)
                                            && !TextUtils.isEmpty(loginTell)
                                            && !TextUtils.isEmpty(bankName)
                                            && !TextUtils.isEmpty(bankNumber)
                                            && !TextUtils.isEmpty(invitefiat)
                                            && !TextUtils.isEmpty(addressDetail)
                                            && !TextUtils.isEmpty(addressStr)) {
                                        if (unitCode.length() != 18) {
                                            ToastUtils.showToast("税号应必填18位");
                                            return;
                                        }
                                        beannn.setBusinessCode(unitCode);//纳税人识别码
                                        beannn.setBusinessName(unitName);//单位名称

                                        beannn.setBusinessRegistAddress(loginAddress);//注册地址
                                        beannn.setBusinessRegistPhone(loginTell);//注册电话
                                        beannn.setBusinessBank(bankName);//银行名称
                                        beannn.setBusinessAccount(bankNumber);//银行账号

                                        beannn.setReceiverName(invitefiat);//收票人姓名
                                        beannn.setReceiverDetailAddress(addressDetail);//详细地址
                                        // An empty name_t means the picker did not store a
                                        // street-level name, so only province and city are sent.
                                        if (!TextUtils.isEmpty(name_t)) {
                                            beannn.setReceiverProvince(name_p);//接收省
                                            beannn.setReceiverCity(name_c);//收票人市
                                            beannn.setReceiverRegin(name_t);//收票人区 街
                                        } else {
                                            beannn.setReceiverProvince(name_p);//接收省
                                            beannn.setReceiverCity(name_c);//收票人市
                                        }
                                        // The VAT request uses setOrderId, while the electronic
                                        // one uses setOrderComboId. Both send myOrderId narrowed
                                        // to int.
                                        beannn.setOrderId((int) myOrderId);//orderId
                                        beannn.setInvoiceId((int) invoiced);//电子发票id
                                        // Same write-back as the electronic branch, except title
                                        // and personal phone. The receiver phone is copied too,
                                        // when non-empty.
                                        mViewModel.updateInvoice(beannn).observe(KitchenOrderDesilsActivity.this, (updateResponse) -> {
                                            invoiced = updateResponse.getId();
                                            umsInvoice.setType(beannn.getType1());
                                            umsInvoice.setContentType(beannn.getContentType());//抬头刷新

                                            if (!TextUtils.isEmpty(beannn.getBusinessName()))
                                                umsInvoice.setBusinessName(beannn.getBusinessName());//单位名称
                                            if (!TextUtils.isEmpty(beannn.getBusinessCode()))
                                                umsInvoice.setBusinessCode(beannn.getBusinessCode());//纳税人识别码

                                            if (!TextUtils.isEmpty(beannn.getReceiverMail()))
                                                umsInvoice.setReceiverMail(beannn.getReceiverMail());//新邮箱

                                            if (!TextUtils.isEmpty(beannn.getBusinessRegistAddress()))
                                                umsInvoice.setBusinessRegistAddress(beannn.getBusinessRegistAddress());//注册地址
                                            if (!TextUtils.isEmpty(beannn.getBusinessRegistPhone()))
                                                umsInvoice.setBusinessRegistPhone(beannn.getBusinessRegistPhone());//新电话
                                            if (!TextUtils.isEmpty(beannn.getBusinessBank()))
                                                umsInvoice.setBusinessBank(beannn.getBusinessBank());//新银行
                                            if (!TextUtils.isEmpty(beannn.getBusinessAccount()))
                                                umsInvoice.setBusinessAccount(beannn.getBusinessAccount());//新银行账号


                                                if (!TextUtils.isEmpty(beannn.getReceiverPhone()))
                                                    umsInvoice.setReceiverPhone(beannn.getReceiverPhone());//收票人电话

                                            if (beannn.getType1() == 1) {
                                                tv_fapiao_zanwu.setText("电子发票");
                                            } else if (beannn.getType1() == 2) {
                                                tv_fapiao_zanwu.setText("增值税专用发票");
                                            }

                                            bottomPopupView.dismiss();
                                        });
                                    } else {
                                        ToastUtils.showToast("增值税发票信息必须全部填写！");
                                    }
                                }
                            }
                        });
                    }
                });
        bottomPopupView.show();
    }

    /**
     * The notice can only be closed with btn_ok, because touches outside and the back key are both
     * turned off.
     */
    private void centerPopup() {
        knowCenterPopupView = (CenterPopupView) new XPopup.Builder(KitchenOrderDesilsActivity.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(KitchenOrderDesilsActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return com.fenvitec.dwxc.commonlibrary.R.layout.popup_invoice_know;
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
     * The loaded order's invoice, or null when billType is not 1. The popup prefill reads it, and
     * the updateInvoice replies write to it, so later popups show the latest saved values.
     */
    private OrderComboInfoBean.OrderUmsInvoiceBean umsInvoice;

    /**
     * Cancels every countdown still registered so no tick runs after destruction. onTick's
     * isFinishing check only skips the text update.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownMap == null) {
            return;
        }

        // Iterates by index and looks each timer up through keyAt, since the keys are hash codes
        // rather than positions.
        for (int i = 0, size = countDownMap.size(); i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Holds every countdown started by the observer, keyed by hashCode, until onDestroy cancels
     * them.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
}
