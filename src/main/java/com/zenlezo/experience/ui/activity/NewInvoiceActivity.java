/*
 * Shows the details of one invoice and lets the user send it to an email address. start() puts the
 * invoice id into the launching Intent, and initView() binds the views, reads that id back and
 * requests the invoice details. The result handler fills the order fields and picks which of the
 * rl_gr, rl_dz and rl_zzs panels is visible from the invoice type and title. onClick switches
 * between the two rule text views and opens the email popup, whose send button posts the typed
 * address for the same invoiceId.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.NewInvoiceDeTailBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewInvoiceActivity extends BaseMVVMActivity implements View.OnClickListener {
    private RelativeLayout mRlPackUp, mRlOpen, mRlGr, mRlDz, mRlZzs;
    private TextView mTvPackUp, mTvOpen, mTvSendEmail, mTvState, mTvCode,mTvN1, mTvN2, mTvN3, mTvN4, mTvN5, mTvN6, mTvOrderTime, mTvOrderType, mTvInvocieContent, mTvInvoiceHead;
    private TextView mTvDzInvoiceHead, mTvDzLoginAddress, mTvDzLoginPhone, mTvDzBankName, mTvDzBankCode, mTvDzInvoiceContent, mTvZzsName, mTvZzsPhone, mTvZzsAddress, mTvDzCode;
    private TextView mTvDz1, mTvDz2, mTvDz3, mTvDz4, mTvDz5, mTvDz6, mTvDz7, mTvZzs1, mTvZzs2, mTvZzs3;
    private TextView mTv1, mTv2, mTv3;
    private View mLine1,mLine2;
    private ImageView mIv1,mIv2,mIv3;
    private TitleBarView mTbInvoice;
    /**
     * Read from the launching Intent in initView, defaulting to 0 when the extra is absent. It is
     * used both for the detail request and for the mail update in the popup, so both calls target
     * the same invoice.
     */
    private long invoiceId;
    private TextView tv_invoice_rule,tv_one,tv_send_email;
    /**
     * Holds the email popup so its own button listeners can close it. They read this field when
     * clicked, by which time the assignment in showEmail has finished.
     */
    private CenterPopupView centerPopupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_invoice;
    }

    /**
     * The only shown way to open this screen with an id. The "invoiceId" key must match the one
     * getLongExtra reads in initView, or the screen falls back to id 0.
     */
    public static void start(Context context, long invoiceId) {
        Intent intent = new Intent(context, NewInvoiceActivity.class);
        intent.putExtra("invoiceId", invoiceId);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTbInvoice = (TitleBarView) findViewById(R.id.tb_invoice);

        tv_invoice_rule = (TextView) findViewById(R.id.tv_invoice_rule);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_send_email = (TextView) findViewById(R.id.tv_send_email);
        tv_send_email.setOnClickListener(this);
        mTvPackUp = (TextView) findViewById(R.id.tv_pack_up);
        mRlPackUp = (RelativeLayout) findViewById(R.id.rl_pack_up);
        mRlPackUp.setOnClickListener(this);
        mTvOpen = (TextView) findViewById(R.id.tv_open);
        mRlOpen = (RelativeLayout) findViewById(R.id.rl_open);
        mRlOpen.setOnClickListener(this);
        mTvN1 = (TextView) findViewById(R.id.tv_n1);
        mTvState = (TextView) findViewById(R.id.tv_state);
        mTvN2 = (TextView) findViewById(R.id.tv_n2);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mTvN3 = (TextView) findViewById(R.id.tv_n3);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mTvN4 = (TextView) findViewById(R.id.tv_n4);
        mTvOrderType = (TextView) findViewById(R.id.tv_order_type);
        mTvN5 = (TextView) findViewById(R.id.tv_n5);
        mTvInvocieContent = (TextView) findViewById(R.id.tv_invocie_content);
        mTvN6 = (TextView) findViewById(R.id.tv_n6);
        mTvInvoiceHead = (TextView) findViewById(R.id.tv_invoice_head);
        mIv1 = (ImageView) findViewById(R.id.iv1);
        mLine1 = findViewById(R.id.line1);
        mIv2 = (ImageView) findViewById(R.id.iv2);
        mLine2 = findViewById(R.id.line2);
        mIv3 = (ImageView) findViewById(R.id.iv3);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mRlGr = (RelativeLayout) findViewById(R.id.rl_gr);
        mTvDz1 = (TextView) findViewById(R.id.tv_dz1);
        mTvDzInvoiceHead = (TextView) findViewById(R.id.tv_dz_invoice_head);
        mTvDz2 = (TextView) findViewById(R.id.tv_dz2);
        mTvDzCode = (TextView) findViewById(R.id.tv_dz_code);
        mTvDz3 = (TextView) findViewById(R.id.tv_dz3);
        mTvDzLoginAddress = (TextView) findViewById(R.id.tv_dz_login_address);
        mTvDz4 = (TextView) findViewById(R.id.tv_dz4);
        mTvDzLoginPhone = (TextView) findViewById(R.id.tv_dz_login_phone);
        mTvDz5 = (TextView) findViewById(R.id.tv_dz5);
        mTvDzBankName = (TextView) findViewById(R.id.tv_dz_bank_name);
        mTvDz6 = (TextView) findViewById(R.id.tv_dz6);
        mTvDzBankCode = (TextView) findViewById(R.id.tv_dz_bank_code);
        mTvDz7 = (TextView) findViewById(R.id.tv_dz7);
        mTvDzInvoiceContent = (TextView) findViewById(R.id.tv_dz_invoice_content);

        mRlDz = (RelativeLayout) findViewById(R.id.rl_dz);
        mTvZzs1 = (TextView) findViewById(R.id.tv_zzs1);
        mTvZzsName = (TextView) findViewById(R.id.tv_zzs_name);
        mTvZzs2 = (TextView) findViewById(R.id.tv_zzs2);
        mTvZzsPhone = (TextView) findViewById(R.id.tv_zzs_phone);
        mTvZzs3 = (TextView) findViewById(R.id.tv_zzs3);
        mTvZzsAddress = (TextView) findViewById(R.id.tv_zzs_address);
        mRlZzs = (RelativeLayout) findViewById(R.id.rl_zzs);

        mTvSendEmail = (TextView) findViewById(R.id.tv_send_email);

        // Read after all views are bound, because the response handler below writes straight into
        // those views.
        invoiceId = getIntent().getLongExtra("invoiceId", 0);
        // Each call to initView sends one detail request. Nothing is cached, so the screen only
        // fills once the response arrives.
        RequestClient.getInstance(this).invoiceDetails(invoiceId).subscribe(new Observer<HttpResult<NewInvoiceDeTailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<NewInvoiceDeTailBean> result) {
                // Only code 200 fills the screen. Any other code shows the server's message in a
                // toast, and the views keep their layout defaults. A 200 with null data does
                // nothing at all.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        NewInvoiceDeTailBean data = result.getData();
                        // The same rule text goes into both tv_one and tv_invoice_rule. The
                        // rl_open and rl_pack_up clicks in onClick then choose which of the two is
                        // shown.
                        String s = data.getRuleContent();
                        tv_one.setText(s);
                        tv_invoice_rule.setText(s);
                        mTvOrderTime.setText(data.getCreateTime());
                        // The empty-string concatenation turns whatever getOrderSn returns into
                        // text for setText.
                        mTvCode.setText(data.getOrderSn()+"");
                        // The type value drives two separate steps. Value 2 is handled fully here.
                        // Value 1 only sets its label here, and its panels are chosen further down
                        // by title. Value 0 sets the label and leaves panel visibility as the
                        // layout declares it.
                        int type = data.getType();
                        if (type == 0){
                            mTvOrderType.setText("不开发票");
                        }else if (type == 1){
                            mTvOrderType.setText("电子发票");
                        }else if (type == 2){
                            mTvOrderType.setText("增值税发票");
                            // For type 2, the company panel and the receiver panel are both shown
                            // together, and the personal panel is hidden.
                            mRlGr.setVisibility(View.GONE);
                            mRlDz.setVisibility(View.VISIBLE);
                            mRlZzs.setVisibility(View.VISIBLE);
                            // Each field is written only when non-empty, so a blank server value
                            // leaves whatever text the layout or an earlier write put there.
                            if (!TextUtils.isEmpty(data.getBusinessName())){
                                mTvDzInvoiceHead.setText(data.getBusinessName());
                            }
                            if (!TextUtils.isEmpty(data.getBusinessCode())){
                                mTvDzCode.setText(data.getBusinessCode());
                            }
                            if (!TextUtils.isEmpty(data.getBusinessRegistAddress())){
                                mTvDzLoginAddress.setText(data.getBusinessRegistAddress());
                            }
                            if (!TextUtils.isEmpty(data.getBusinessRegistPhone())){
                                // Masks the last four characters, keeping the rest. For example
                                // "02112345678" becomes "0211234****". A value shorter than four
                                // characters is not written at all.
                                if (data.getBusinessRegistPhone().length() >= 4){
                                    String substring = data.getBusinessRegistPhone().substring(0, data.getBusinessRegistPhone().length() - 4);
                                    mTvDzLoginPhone.setText(substring+"****");
                                }
                            }
                            if (!TextUtils.isEmpty(data.getBusinessBank())){
                                mTvDzBankName.setText(data.getBusinessBank());
                            }
                            if (!TextUtils.isEmpty(data.getBusinessAccount())){
                                if (data.getBusinessAccount().length() >= 4) {
                                    String substring = data.getBusinessAccount().substring(0, data.getBusinessAccount().length() - 4);
                                    mTvDzBankCode.setText(substring+"****");
                                }
                            }
                            // For type 2 the content label is fixed, and contentType is not
                            // consulted, unlike in the type 1 branches below.
                            mTvDzInvoiceContent.setText("商品明细");
                            if (!TextUtils.isEmpty(data.getReceiverName())){
                                mTvZzsName.setText(data.getReceiverName());
                            }
                            if (!TextUtils.isEmpty(data.getReceiverPhone())){
                                // Only numbers of at least 11 characters are shown. It keeps the
                                // first three characters and everything from index 7 on, hiding
                                // indices 3 to 6. For example "13812345678" becomes "138****5678".
                                // Shorter numbers leave the view unchanged.
                                if (data.getReceiverPhone().length() >= 11) {
                                    String substring = data.getReceiverPhone().substring(0, 3) + "****" + data.getReceiverPhone().substring(7, data.getReceiverPhone().length());
                                    mTvZzsPhone.setText(substring);
                                }
                            }
                            // The address is written only when province, city and region are all
                            // non-empty. The detail part is appended without a check of its own.
                            if (!TextUtils.isEmpty(data.getReceiverProvince()) && !TextUtils.isEmpty(data.getReceiverCity()) && !TextUtils.isEmpty(data.getReceiverRegin())){
                                mTvZzsAddress.setText(data.getReceiverProvince() + data.getReceiverCity() + data.getReceiverRegin() + data.getReceiverDetailAddress());
                            }
                        }

                        // Only statuses 0, 1, 2, 3 and 5 have labels. Any other value, including
                        // 4, leaves mTvState with its layout text.
                        int orderStatus = data.getOrderStatus();
                        if (orderStatus == 0){
                            mTvState.setText("待付款");
                        }else if (orderStatus == 1){
                            mTvState.setText("待发货");
                        }else if (orderStatus == 2){
                            mTvState.setText("待收货");
                        }else if (orderStatus == 3){
                            mTvState.setText("已完成");
                        }else if (orderStatus == 5){
                            mTvState.setText("已取消");
                        }
                        // Runs after the type chain above, so for type 1 the panel visibility is
                        // set here by title. A title other than 0 or 1 leaves the panels as the
                        // layout declares them.
                        if (type == 1) {
                            int title = data.getTitle();
                            // Title 0 is the personal header. Only the rl_gr panel is shown, and
                            // the content label goes to mTvInvocieContent.
                            if (title == 0) {
                                mTvInvoiceHead.setText("个人");
                                mRlGr.setVisibility(View.VISIBLE);
                                mRlDz.setVisibility(View.GONE);
                                mRlZzs.setVisibility(View.GONE);
                                // contentType values other than 0 and 1 leave the content label
                                // unchanged.
                                int contentType = data.getContentType();
                                if (contentType == 0) {
                                    mTvInvocieContent.setText("商品信息");
                                } else if (contentType == 1) {
                                    mTvInvocieContent.setText("商品内容");
                                }
                            } else if (title == 1) {
                                // Title 1 is the company header. It shows rl_dz without rl_zzs and
                                // repeats the same company-field writes and masking as the type 2
                                // branch.
                                mTvInvoiceHead.setText("单位");
                                mRlGr.setVisibility(View.GONE);
                                mRlDz.setVisibility(View.VISIBLE);
                                mRlZzs.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(data.getBusinessName())) {
                                    mTvDzInvoiceHead.setText(data.getBusinessName());
                                }
                                if (!TextUtils.isEmpty(data.getBusinessCode())) {
                                    mTvDzCode.setText(data.getBusinessCode());
                                }
                                if (!TextUtils.isEmpty(data.getBusinessRegistAddress())) {
                                    mTvDzLoginAddress.setText(data.getBusinessRegistAddress());
                                }
                                if (!TextUtils.isEmpty(data.getBusinessRegistPhone())) {
                                    if (data.getBusinessRegistPhone().length() >= 4) {
                                        String substring = data.getBusinessRegistPhone().substring(0, data.getBusinessRegistPhone().length() - 4);
                                        mTvDzLoginPhone.setText(substring + "****");
                                    }
                                }
                                if (!TextUtils.isEmpty(data.getBusinessBank())) {
                                    mTvDzBankName.setText(data.getBusinessBank());
                                }
                                if (!TextUtils.isEmpty(data.getBusinessAccount())) {
                                    if (data.getBusinessAccount().length() >= 4) {
                                        String substring = data.getBusinessAccount().substring(0, data.getBusinessAccount().length() - 4);
                                        mTvDzBankCode.setText(substring + "****");
                                    }
                                }
                                // Unlike type 2, the company content label here depends on
                                // contentType, and it is written to mTvDzInvoiceContent.
                                int contentType = data.getContentType();
                                if (contentType == 0) {
                                    mTvDzInvoiceContent.setText("商品信息");
                                } else if (contentType == 1) {
                                    mTvDzInvoiceContent.setText("商品内容");
                                }
                            }
                        }
                    }
                }else {
                    // A non-200 response shows the server's message. Nothing else on the screen
                    // changes.
                    ToastUtils.showToast(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Network failures are logged and the user is told. The screen stays unfilled.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. Only rl_pack_up, rl_open and tv_send_email register this
        // listener in initView.
        int id = v.getId();
        // Collapse: shows tv_one and the open button, and hides the full rule text and the
        // collapse button. The rl_open branch does the exact reverse, so exactly one of each pair
        // is visible after either click.
        if (id == R.id.rl_pack_up) {
            mRlOpen.setVisibility(View.VISIBLE);
            tv_invoice_rule.setVisibility(View.GONE);
            tv_one.setVisibility(View.VISIBLE);
            mRlPackUp.setVisibility(View.GONE);
        } else if (id == R.id.rl_open) {
            mRlOpen.setVisibility(View.GONE);//展开
            tv_invoice_rule.setVisibility(View.VISIBLE);
            tv_one.setVisibility(View.GONE);
            mRlPackUp.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_send_email) {
            showEmail();
        }
    }

    /**
     * Builds and shows a fresh popup on every tap of tv_send_email, and replaces the reference in
     * centerPopupView each time.
     */
    private void showEmail() {

        // Touching outside and pressing back are both disabled, so the popup closes only through
        // the cancel button or a send that returns code 200.
        centerPopupView = (CenterPopupView) new XPopup.Builder(NewInvoiceActivity.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(NewInvoiceActivity.this) {

                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.popup_new_email_choose;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                // Views are looked up in onCreate because the popup's layout from
                                // getImplLayoutId is only inflated by then.
                                EditText ed_email = (EditText) findViewById(R.id.ed_email);
                                TextView tvCancle = (TextView) findViewById(R.id.tv_cancle);
                                TextView tvSend = (TextView) findViewById(R.id.tv_send);

                                tvSend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The address is read at click time, so whatever the user
                                        // typed last is what gets checked and sent.
                                        String mailbox = ed_email.getText().toString();
                                        // Only an address that passes PhoneVerifyUtil.isEmail
                                        // reaches the server. Anything else gets a format toast
                                        // and no request.
                                        if (PhoneVerifyUtil.isEmail(mailbox)){
                                            RequestClient.getInstance(NewInvoiceActivity.this).updateReceiverMail(invoiceId,mailbox).subscribe(new Observer<HttpResult>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(HttpResult result) {
                                                    // Success closes the popup without a toast. A
                                                    // non-200 reply shows the server message and leaves
                                                    // the popup open so the user can correct the address
                                                    // and retry.
                                                    if (result.getCode() == 200){
                                                        centerPopupView.dismiss();
                                                    }else {
                                                        ToastUtils.showToast(result.getMessage());
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // A failed send is logged, the user is told, and the
                                                    // popup stays open.
                                                    Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                                                    ToastUtils.showToast("网络异常，请稍后重试");
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                        }else {
                                            // The rejected address is also written to the log
                                            // under the "TAG" tag.
                                            ToastUtils.showToast("邮箱格式不正确");
                                            Log.e("TAG", "邮箱==="+mailbox );
                                        }

                                    }
                                });

                                // Cancel closes the popup without sending anything, and the
                                // invoice stays as loaded.
                                tvCancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        centerPopupView.dismiss();
                                    }
                                });
                            }
                        }
                )
                .show();
    }

}
