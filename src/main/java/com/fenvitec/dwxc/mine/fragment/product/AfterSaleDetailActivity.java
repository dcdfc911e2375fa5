/*
 * Shows one after-sale service request and lets the user act on it. start passes the list item as
 * a Serializable extra under "bean". initView binds the views, takes the service id from that item
 * and calls initData. initData asks MineVM for the detail and, when it arrives, fills the views
 * and picks the visible buttons from the status. onClick then handles each tap by view id, reading
 * mBean, orderSn and deliverySn, which initData stores, so every action uses the last loaded
 * detail; follow-up requests also go through MineVM as LiveData observed with this activity as
 * lifecycle owner.
 */
package com.fenvitec.dwxc.mine.fragment.product;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.AfterSaleDetailBean;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.MyProductsList;
import com.fenvitec.dwxc.mine.json.ReturnStatusJson;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity is its own click listener, so every view registered in initView is handled by the
 * single id check in onClick.
 */
public class AfterSaleDetailActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private ImageView iv_server_type, mIvPic;
    private TextView mTvPrice, tv_sale_after_title, tv_count, mTvDes, mTvSerialNumber, mTvContactKf, mTvCuidan;
    private LinearLayout mLlll;
    private TextView mTvDingdanCode, mTvCopy, mTvFuwuCode, mTvCopy2, mTvShenqingTime, mTvServerType;
    private TextView mTvShenqingReason, mTvServerFangshi, mTvShouhuoAddress, mTvContractPeople, mTvContractPhone;
    private TextView mTvSerialNumber2;
    private TextView tv_buy_complete, tv_buy_again, tv_apply_after_sale, tv_apply_again;
    private TextView tv_upload_num, tv_cancle_apply;
    private LinearLayout ll_bottom_applying, mLlllBottom;
    private Gson gson;
    /**
     * Taken from the launching item; it keys both the detail request in initData and the cancel
     * request in onClick.
     */
    private long serviceId;
    private MyProductsList bean;
    private String orderSn;
    private String deliverySn;
    /**
     * Starts as an empty bean so onClick has an object to read before the detail arrives; initData
     * swaps in the loaded one.
     */
    private AfterSaleDetailBean mBean = new AfterSaleDetailBean();
    private ClipboardManager mClipboardManager;
    private View mVDivide2;

    /**
     * The item goes under the key "bean", which initView reads back with getSerializableExtra;
     * both sides must use the same key.
     */
    public static void start(Context context, MyProductsList bean) {
        Intent starter = new Intent(context, AfterSaleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    /**
     * Input popup for the courier number, built on the first tap of tv_upload_num and reused
     * afterwards.
     */
    private MsgCenterPop centerPop;


    @Override
    protected int getLayoutId() {
        // Layout resource given to BaseMVVMActivity; every findViewById in initView looks up ids
        // in it.
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        gson = new Gson();
        ImmersionBarUtil.BarForWhite(this);
        iv_server_type = (ImageView) findViewById(R.id.iv_server_type);
        mIvPic = (ImageView) findViewById(R.id.iv_pic);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        tv_sale_after_title = (TextView) findViewById(R.id.tv_sale_after_title);
        tv_count = (TextView) findViewById(R.id.tv_count);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        mVDivide2 = findViewById(R.id.v_divide2);
        mTvSerialNumber = (TextView) findViewById(R.id.tv_serial_number);
        mTvContactKf = (TextView) findViewById(R.id.tv_contact_kf);
        mTvContactKf.setOnClickListener(this);
        mTvCuidan = (TextView) findViewById(R.id.tv_cuidan);
        mTvCuidan.setOnClickListener(this);
        mLlll = (LinearLayout) findViewById(R.id.llll);
        mTvDingdanCode = (TextView) findViewById(R.id.tv_dingdan_code);
        mTvCopy = (TextView) findViewById(R.id.tv_copy);
        mTvCopy.setOnClickListener(this);
        mTvFuwuCode = (TextView) findViewById(R.id.tv_fuwu_code);
        mTvCopy2 = (TextView) findViewById(R.id.tv_copy2);
        mTvCopy2.setOnClickListener(this);
        mTvShenqingTime = (TextView) findViewById(R.id.tv_shenqing_time);
        mTvServerType = (TextView) findViewById(R.id.tv_server_type);
        mTvShenqingReason = (TextView) findViewById(R.id.tv_shenqing_reason);
        mTvServerFangshi = (TextView) findViewById(R.id.tv_server_fangshi);
        mTvShouhuoAddress = (TextView) findViewById(R.id.tv_shouhuo_address);
        mTvContractPeople = (TextView) findViewById(R.id.tv_contract_people);
        mTvContractPhone = (TextView) findViewById(R.id.tv_contract_phone);
        mTvSerialNumber2 = (TextView) findViewById(R.id.tv_serial_number2);
        tv_buy_complete = (TextView) findViewById(R.id.tv_buy_complete);
        tv_buy_complete.setOnClickListener(this);
        tv_buy_again = (TextView) findViewById(R.id.tv_buy_again);
        tv_buy_again.setOnClickListener(this);
        tv_apply_after_sale = (TextView) findViewById(R.id.tv_apply_after_sale);
        tv_apply_after_sale.setOnClickListener(this);
        tv_apply_again = (TextView) findViewById(R.id.tv_apply_again);
        tv_apply_again.setOnClickListener(this);
        mLlllBottom = (LinearLayout) findViewById(R.id.llll_bottom);
        ll_bottom_applying = (LinearLayout) findViewById(R.id.ll_bottom_applying);
        tv_upload_num = (TextView) findViewById(R.id.tv_upload_num);
        tv_cancle_apply = (TextView) findViewById(R.id.tv_cancle_apply);
        // this::onClick reaches the same handler as passing this, so these two views join the id
        // check in onClick.
        tv_upload_num.setOnClickListener(this::onClick);
        tv_cancle_apply.setOnClickListener(this::onClick);

        // Reads the item put there by start; serviceId must be set before initData runs because
        // the detail request uses it.
        bean = (MyProductsList) getIntent().getSerializableExtra("bean");
        serviceId = bean.getServiceId();
        initData();

    }

    private void initData() {
        showLoading();
        // Observed with this activity as lifecycle owner, so delivery stops once it is destroyed;
        // every view update below happens inside this callback.
        mViewModel.getAfterSaleDetail(serviceId).observe(this, bean -> {
            showLoadSuccess();
            mBean = bean;
            // Kept for the upload check in onClick, just as orderSn below is kept for the
            // completion request.
            deliverySn = bean.getDeliverySn();
            //        信息
            GlideUtil.setRoundGrid(this, mBean.getProductPic(), mIvPic, 3);
            mTvDes.setText(mBean.getProductName());
            mTvPrice.setText("实际付款: ¥" + mBean.getProductPrice());
            tv_count.setText("购买数量：" + mBean.getProductCount());

            orderSn = mBean.getOrderSn();
            // Appending "" makes the argument a String, so setText shows the value itself; the
            // copy buttons later copy this shown text.
            mTvDingdanCode.setText(mBean.getOrderSn() + "");
            mTvFuwuCode.setText(mBean.getId() + "");
            mTvShenqingTime.setText(mBean.getCreateTime());
            int changeType = mBean.getChangeType();//服务方式：0-自行寄件，1-门店换货
            int isApprove = mBean.getIsApply();//服务类型：0-退货，1-换货，2-维修
            // Picks label and icon from isApply; a value outside 0 to 2 leaves both as the layout
            // set them.
            if (isApprove == 0) {
                mTvServerType.setText("退货");
                iv_server_type.setImageDrawable(getResources().getDrawable(R.drawable.tui));
            } else if (isApprove == 1) {
                mTvServerType.setText("换货");
                iv_server_type.setImageDrawable(getResources().getDrawable(R.drawable.huan));
            } else if (isApprove == 2) {
                mTvServerType.setText("维修");
                iv_server_type.setImageDrawable(getResources().getDrawable(R.drawable.xiu));
            }
            mTvShenqingReason.setText(mBean.getReason());
            // Likewise any other changeType leaves the layout's text in place.
            if (changeType == 0) {
                mTvServerFangshi.setText("自行寄件");
            } else if (changeType == 1) {
                mTvServerFangshi.setText("门店换货");
            }


            mTvShouhuoAddress.setText(mBean.getAddress());
            mTvContractPeople.setText(mBean.getReturnName());
            mTvContractPhone.setText(mBean.getReturnPhone());
            int status = mBean.getStatus();
            // Each branch sets only some views; anything it skips keeps its visibility from the
            // layout or from an earlier delivery. Statuses 0, 1 and 3 show the in-progress bar
            // with the upload and cancel buttons, plus the urge button.
            if (status == 3 || status == 1 || status == 0) {
                tv_buy_complete.setVisibility(View.GONE);
                mLlllBottom.setVisibility(View.GONE);
                ll_bottom_applying.setVisibility(View.VISIBLE);
                tv_apply_after_sale.setVisibility(View.GONE);
                tv_apply_again.setVisibility(View.GONE);
                tv_buy_again.setVisibility(View.GONE);
                tv_sale_after_title.setText("售后处理中");
                mTvCuidan.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                tv_buy_complete.setVisibility(View.VISIBLE);
                mLlllBottom.setVisibility(View.VISIBLE);
                ll_bottom_applying.setVisibility(View.GONE);
                tv_apply_after_sale.setVisibility(View.GONE);
                tv_apply_again.setVisibility(View.GONE);
                tv_buy_again.setVisibility(View.GONE);
                tv_sale_after_title.setText("售后处理中");
            } else if (status == 4) {
                tv_buy_complete.setVisibility(View.GONE);
                tv_apply_after_sale.setVisibility(View.VISIBLE);
                tv_apply_again.setVisibility(View.GONE);
                tv_buy_again.setVisibility(View.GONE);
                tv_sale_after_title.setText("售后已完成");
                mTvCuidan.setVisibility(View.GONE);
            } else if (status == 6) {
                tv_buy_complete.setVisibility(View.GONE);
                tv_apply_after_sale.setVisibility(View.GONE);
                tv_apply_again.setVisibility(View.VISIBLE);
                tv_buy_again.setVisibility(View.GONE);
                tv_sale_after_title.setText("售后已取消");
                mTvCuidan.setVisibility(View.GONE);
            } else if (status == 5) {
                tv_buy_complete.setVisibility(View.GONE);
                tv_apply_after_sale.setVisibility(View.VISIBLE);
                tv_apply_again.setVisibility(View.GONE);
                tv_buy_again.setVisibility(View.GONE);
                tv_sale_after_title.setText("售后已拒绝");
                mTvCuidan.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // A view id not matched below falls through with no action.
        int id = view.getId();
        if (id == R.id.tv_contact_kf) {
            SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
        } else if (id == R.id.tv_cuidan) {

            ToastUtils.showToast("已通知商家，请耐心等待");

        } else if (id == R.id.tv_copy) {
            // Copies the text currently shown, so before the detail loads it copies whatever the
            // layout holds.
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("copy", mTvDingdanCode.getText());
            // 将ClipData内容放到系统剪贴板里。
            mClipboardManager.setPrimaryClip(mClipData);
            ToastUtils.showToast("复制成功");
        } else if (id == R.id.tv_copy2) {
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("copy", mTvFuwuCode.getText());
            // 将ClipData内容放到系统剪贴板里。
            mClipboardManager.setPrimaryClip(mClipData);
            ToastUtils.showToast("复制成功");
        } else if (id == R.id.tv_apply_again) {
            // Builds the form input from the loaded detail: name, picture, price, count and the
            // order, product and SKU ids; the address goes as a separate argument.
            CommentMoreBean bean = new CommentMoreBean();
            bean.setProductName(mBean.getProductName());
            bean.setProductPic(mBean.getProductPic());
            bean.setProductPrice(mBean.getProductPrice());
            bean.setProductQuantity(mBean.getProductCount());
            bean.setOrderId(mBean.getOrderId());
            bean.setProductId(mBean.getProductId());
            bean.setProductSkuId(mBean.getSkuId());
            SaleAfterServerActivity.start(this, bean, mBean.getAddress());
        } else if (id == R.id.tv_apply_after_sale) {
            // Same data and target screen as the tv_apply_again branch.
            CommentMoreBean bean = new CommentMoreBean();
            bean.setProductName(mBean.getProductName());
            bean.setProductPic(mBean.getProductPic());
            bean.setProductPrice(mBean.getProductPrice());
            bean.setProductQuantity(mBean.getProductCount());
            bean.setOrderId(mBean.getOrderId());
            bean.setProductId(mBean.getProductId());
            bean.setProductSkuId(mBean.getSkuId());
            SaleAfterServerActivity.start(this, bean, mBean.getAddress());
        } else if (id == R.id.tv_buy_again) {
            int orderId = mBean.getOrderId();

            // Only a response code of 200 is handled, and only by logging; other codes give the
            // user no feedback.
            mViewModel.addCartList(orderId).observe(this, response -> {
                if (response.code == 200) {
                    Log.e("TAG", "addCar: " + "成功");
                }
            });

        } else if (id == R.id.tv_upload_num) {
            // Both conditions must hold: a stored courier number with any status other than 3
            // still opens the popup.
            if (deliverySn != null && mBean.getStatus() == 3) {
                ToastUtils.showToast("已上传快递单号");
                return;
            }
            // The popup and its listeners are built once; later taps only show it again.
            if (centerPop == null) {
                centerPop = new MsgCenterPop(this);
                centerPop
                        .setTitle("请输入快递单号")
                        .setConfirm("提交")
                        .setCancle("取消")
                        .isShowEt(true)
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                centerPop.getEt();
                            }

                            @Override
                            public void onCancel() {

                                centerPop.dismiss();
                            }
                        });


            }

            centerPop.showDialog();
        } else if (id == R.id.tv_cancle_apply) {
            // Cancels by serviceId and closes the screen only when the view model reports success;
            // on failure the screen stays open.
            mViewModel.getAfterSaleCancle(serviceId).observe(this, success -> {
                if (success) {
                    finish();
                }
            });

        } else if (id == R.id.tv_buy_complete) {
            // The body is the Gson JSON of the order number and the literal status "4", sent as
            // application/json; on success only this button hides and the screen is not reloaded.
            ReturnStatusJson json = new ReturnStatusJson(orderSn, "4");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(json));
            mViewModel.getReturnStatus(body).observe(this, aBoolean -> {
                if (aBoolean) {
                    ToastUtils.showToast("确认完成");
                    tv_buy_complete.setVisibility(View.GONE);
                }
            });
        }
    }

}
