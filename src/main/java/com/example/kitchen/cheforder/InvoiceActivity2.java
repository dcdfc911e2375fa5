/*
 * Shows the invoice attached to one order and lets the user send it to an email address. The
 * screen opens through start with an invoice id. initView reads that id back from the intent and
 * passes it to the view model's invoiceDetails. The observer fills the order summary and switches
 * between three detail blocks (rl_gr, rl_dz, rl_zzs) according to invoice type and title. Click
 * handling swaps the two rule-text views or opens an email popup, whose send button calls
 * updateReceiverMail with the same stored invoiceId.
 */
package com.example.kitchen.cheforder;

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
import com.example.kitchen.R;
import com.example.kitchen.vm.KitchenVm;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 发票详情页面
 */
public class InvoiceActivity2 extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private TextView tv_invoice_rule;
    private TextView tv_one;
    private TextView tv_send_email;

    private RelativeLayout mRlPackUp;
    private RelativeLayout mRlOpen;
    private TextView mTvPackUp;
    private TextView mTvOpen;
    private TextView mTvN1;
    private TextView mTvState;// 状态
    private TextView mTvN2;
    private TextView mTvCode;
    private TextView mTvN3;
    private TextView mTvOrderTime;// 时间
    private TextView mTvN4;
    private TextView mTvOrderType;
    private TextView mTvN5;
    private TextView mTvInvocieContent;
    private TextView mTvN6;
    private TextView mTvInvoiceHead;
    private ImageView mIv1;
    private View mLine1;
    private ImageView mIv2;
    private View mLine2;
    private ImageView mIv3;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TitleBarView mTbInvoice;
    private RelativeLayout mRlGr;
    private TextView mTvDz1;
    private TextView mTvDzInvoiceHead;
    private TextView mTvDz2;
    private TextView mTvDzCode;
    private TextView mTvDz3;
    private TextView mTvDzLoginAddress;
    private TextView mTvDz4;
    private TextView mTvDzLoginPhone;
    private TextView mTvDz5;
    private TextView mTvDzBankName;
    private TextView mTvDz6;
    private TextView mTvDzBankCode;
    private TextView mTvDz7;
    private TextView mTvDzInvoiceContent;
    private RelativeLayout mRlDz;
    private TextView mTvZzs1;
    private TextView mTvZzsName;
    private TextView mTvZzs2;
    private TextView mTvZzsPhone;
    private TextView mTvZzs3;
    private TextView mTvZzsAddress;
    private RelativeLayout mRlZzs;
    private TextView mTvSendEmail;
    /**
     * Holds the popup built by the most recent showEmail call; the popup's own send and cancel
     * handlers dismiss it through this field.
     */
    private CenterPopupView centerPopupView;
    /**
     * Read from the intent in initView, 0 when the extra is absent; used both to load the details
     * and to update the receiver email.
     */
    private long invoiceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice2;
    }

    /**
     * The id travels as the long extra "invoiceId", which initView reads back with the same key,
     * so the two must change together.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, InvoiceActivity2.class);
        intent.putExtra("invoiceId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTbInvoice = findViewById(R.id.tb_invoice);
        mTbInvoice.setOnTitleBarListener(this);

        // Both rule views later receive the same rule text; onClick decides which of the two is
        // visible.
        tv_invoice_rule = findViewById(R.id.tv_invoice_rule);
        tv_one = findViewById(R.id.tv_one);
        tv_send_email = findViewById(R.id.tv_send_email);
        // mTvSendEmail below is looked up with the same id, so this listener covers that field's
        // view as well.
        tv_send_email.setOnClickListener(this);


        mTvPackUp = findViewById(R.id.tv_pack_up);
        mRlPackUp = findViewById(R.id.rl_pack_up);
        mRlPackUp.setOnClickListener(this);
        mTvOpen = findViewById(R.id.tv_open);
        mRlOpen = findViewById(R.id.rl_open);
        mRlOpen.setOnClickListener(this);
        mTvN1 = findViewById(R.id.tv_n1);
        mTvState = findViewById(R.id.tv_state);
        mTvN2 = findViewById(R.id.tv_n2);
        mTvCode = findViewById(R.id.tv_code);
        mTvN3 = findViewById(R.id.tv_n3);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mTvN4 = findViewById(R.id.tv_n4);
        mTvOrderType = findViewById(R.id.tv_order_type);
        mTvN5 = findViewById(R.id.tv_n5);
        mTvInvocieContent = findViewById(R.id.tv_invocie_content);
        mTvN6 = findViewById(R.id.tv_n6);
        mTvInvoiceHead = findViewById(R.id.tv_invoice_head);
        mIv1 = findViewById(R.id.iv1);
        mLine1 = findViewById(R.id.line1);
        mIv2 = findViewById(R.id.iv2);
        mLine2 = findViewById(R.id.line2);
        mIv3 = findViewById(R.id.iv3);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mTv3 = findViewById(R.id.tv_3);
        mRlGr = findViewById(R.id.rl_gr);
        mTvDz1 = findViewById(R.id.tv_dz1);
        mTvDzInvoiceHead = findViewById(R.id.tv_dz_invoice_head);
        mTvDz2 = findViewById(R.id.tv_dz2);
        mTvDzCode = findViewById(R.id.tv_dz_code);
        mTvDz3 = findViewById(R.id.tv_dz3);
        mTvDzLoginAddress = findViewById(R.id.tv_dz_login_address);
        mTvDz4 = findViewById(R.id.tv_dz4);
        mTvDzLoginPhone = findViewById(R.id.tv_dz_login_phone);
        mTvDz5 = findViewById(R.id.tv_dz5);
        mTvDzBankName = findViewById(R.id.tv_dz_bank_name);
        mTvDz6 = findViewById(R.id.tv_dz6);
        mTvDzBankCode = findViewById(R.id.tv_dz_bank_code);
        mTvDz7 = findViewById(R.id.tv_dz7);
        mTvDzInvoiceContent = findViewById(R.id.tv_dz_invoice_content);
        mRlDz = findViewById(R.id.rl_dz);
        mTvZzs1 = findViewById(R.id.tv_zzs1);
        mTvZzsName = findViewById(R.id.tv_zzs_name);
        mTvZzs2 = findViewById(R.id.tv_zzs2);
        mTvZzsPhone = findViewById(R.id.tv_zzs_phone);
        mTvZzs3 = findViewById(R.id.tv_zzs3);
        mTvZzsAddress = findViewById(R.id.tv_zzs_address);
        mRlZzs = findViewById(R.id.rl_zzs);
        mTvSendEmail = findViewById(R.id.tv_send_email);
        // A missing extra yields 0, which is still sent to the view model as the id "0".
        invoiceId = getIntent().getLongExtra("invoiceId", 0);
        // invoiceDetails takes the id as a string, so the long becomes its decimal text, e.g. 42
        // becomes "42". The observer never resets views, so anything an emission leaves out keeps
        // its layout text or an earlier value.
        mViewModel.invoiceDetails("" + invoiceId).observe(this, invoiceDeTailBean -> {

            // A null emission leaves the whole screen untouched.
            if (invoiceDeTailBean != null) {
                String s = invoiceDeTailBean.getRuleContent();
                tv_one.setText(s);
                tv_invoice_rule.setText(s);
                mTvOrderTime.setText(invoiceDeTailBean.getCreateTime());
                mTvCode.setText(invoiceDeTailBean.getOrderSn() + "");
                // type selects the invoice kind. Values 0 and 1 only set the type label here,
                // while 2 also switches the visible blocks and fills them. Type 1 is handled
                // further down, after the order status, because its layout depends on title.
                int type = invoiceDeTailBean.getType();
                if (type == 0) {
                    mTvOrderType.setText("不开发票");
                } else if (type == 1) {
                    mTvOrderType.setText("电子发票");
                } else if (type == 2) {
                    mTvOrderType.setText("增值税发票");
                    // For type 2 the personal block is hidden, and both the company block and the
                    // receiver block are shown.
                    mRlGr.setVisibility(View.GONE);
                    mRlDz.setVisibility(View.VISIBLE);
                    mRlZzs.setVisibility(View.VISIBLE);

                    // Each company field is written only when non-empty, so a blank value keeps
                    // whatever the view already shows.
                    if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessName())) {
                        mTvDzInvoiceHead.setText(invoiceDeTailBean.getBusinessName());
                    }
                    if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessCode())) {
                        mTvDzCode.setText(invoiceDeTailBean.getBusinessCode());
                    }
                    if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessRegistAddress())) {
                        mTvDzLoginAddress.setText(invoiceDeTailBean.getBusinessRegistAddress());
                    }


                    if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessRegistPhone())) {
                        // The company phone hides its last four characters. Everything before them
                        // is kept and "****" is appended, e.g. "02112345678" becomes
                        // "0211234****". Values shorter than four characters are not written at
                        // all.
                        if (invoiceDeTailBean.getBusinessRegistPhone().length() >= 4) {
                            String phone = invoiceDeTailBean.getBusinessRegistPhone().substring(0, invoiceDeTailBean.getBusinessRegistPhone().length() - 4);
                            mTvDzLoginPhone.setText(phone + "****");
                        }
                    }


                    if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessBank())) {
                        mTvDzBankName.setText(invoiceDeTailBean.getBusinessBank());
                    }
                    if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessAccount())) {
                        // The bank account uses the same masking, e.g. "6222000011112222" keeps
                        // its first 12 characters and becomes "622200001111****".
                        if (invoiceDeTailBean.getBusinessAccount().length() >= 4) {
                            String account = invoiceDeTailBean.getBusinessAccount().substring(0, invoiceDeTailBean.getBusinessAccount().length() - 4);
                            mTvDzBankCode.setText(account + "****");
                        }
                    }
                    // For this type the content label is fixed instead of following contentType.
                    mTvDzInvoiceContent.setText("商品明细");
                    if (!TextUtils.isEmpty(invoiceDeTailBean.getReceiverName())) {
                        mTvZzsName.setText(invoiceDeTailBean.getReceiverName());
                    }
                    if (!TextUtils.isEmpty(invoiceDeTailBean.getReceiverPhone())) {
                        // The receiver phone needs at least 11 characters, and characters 3 to 6
                        // are replaced by "****". For example, "13812345678" gives "138" + "****"
                        // + "5678". Longer strings keep everything from index 7 on.
                        if (invoiceDeTailBean.getReceiverPhone().length() >= 11) {
                            String s1 = invoiceDeTailBean.getReceiverPhone().substring(0, 3) + "****" + invoiceDeTailBean.getReceiverPhone().substring(7, invoiceDeTailBean.getReceiverPhone().length());
                            mTvZzsPhone.setText(s1);
                        }
                    }

                    // The address is written only when province, city and region are all
                    // non-empty; the detail part is appended after them.
                    if (!TextUtils.isEmpty(invoiceDeTailBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceDeTailBean.getReceiverCity()) && !TextUtils.isEmpty(invoiceDeTailBean.getReceiverRegin())) {
                        mTvZzsAddress.setText(invoiceDeTailBean.getReceiverProvince() + invoiceDeTailBean.getReceiverCity() + invoiceDeTailBean.getReceiverRegin() + invoiceDeTailBean.getReceiverDetailAddress());
                    }

                }

                // Order status maps 0, 1, 2, 3 and 5 to labels; any other value, 4 included,
                // leaves the state text unchanged.
                int orderStatus = invoiceDeTailBean.getOrderStatus();
                if (orderStatus == 0) {
                    mTvState.setText("待付款");
                } else if (orderStatus == 1) {
                    mTvState.setText("待发货");
                } else if (orderStatus == 2) {
                    mTvState.setText("待收货");
                } else if (orderStatus == 3) {
                    mTvState.setText("已完成");
                } else if (orderStatus == 5) {
                    mTvState.setText("已取消");
                }

                // For type 1, title picks the block: 0 shows the personal block and 1 the company
                // block. Any other title keeps only the type label. The receiver block is hidden
                // in both branches.
                if (type == 1) {
                    int title = invoiceDeTailBean.getTitle();
                    if (title == 0) {
                        mTvInvoiceHead.setText("个人");
                        mRlGr.setVisibility(View.VISIBLE);
                        mRlDz.setVisibility(View.GONE);
                        mRlZzs.setVisibility(View.GONE);
                        // contentType 0 or 1 picks the content label; other values leave it unset.
                        int contentType = invoiceDeTailBean.getContentType();
                        if (contentType == 0) {
                            mTvInvocieContent.setText("商品信息");
                        } else if (contentType == 1) {
                            mTvInvocieContent.setText("商品内容");
                        }


                    } else if (title == 1) {
                        mTvInvoiceHead.setText("单位");
                        mRlGr.setVisibility(View.GONE);
                        mRlDz.setVisibility(View.VISIBLE);
                        mRlZzs.setVisibility(View.GONE);

                        // These company fields repeat the empty checks and masking of the type 2
                        // branch, so a change to one should be mirrored in the other.
                        if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessName())) {
                            mTvDzInvoiceHead.setText(invoiceDeTailBean.getBusinessName());
                        }
                        if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessCode())) {
                            mTvDzCode.setText(invoiceDeTailBean.getBusinessCode());
                        }
                        if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessRegistAddress())) {
                            mTvDzLoginAddress.setText(invoiceDeTailBean.getBusinessRegistAddress());
                        }


                        if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessRegistPhone())) {
                            if (invoiceDeTailBean.getBusinessRegistPhone().length() >= 4) {
                                String phone = invoiceDeTailBean.getBusinessRegistPhone().substring(0, invoiceDeTailBean.getBusinessRegistPhone().length() - 4);
                                mTvDzLoginPhone.setText(phone + "****");
                            }
                        }


                        if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessBank())) {
                            mTvDzBankName.setText(invoiceDeTailBean.getBusinessBank());
                        }
                        if (!TextUtils.isEmpty(invoiceDeTailBean.getBusinessAccount())) {
                            if (invoiceDeTailBean.getBusinessAccount().length() >= 4) {
                                String account = invoiceDeTailBean.getBusinessAccount().substring(0, invoiceDeTailBean.getBusinessAccount().length() - 4);
                                mTvDzBankCode.setText(account + "****");
                            }
                        }

                        // Unlike type 2, the company content label here follows contentType.
                        int contentType = invoiceDeTailBean.getContentType();
                        if (contentType == 0) {
                            mTvDzInvoiceContent.setText("商品信息");
                        } else if (contentType == 1) {
                            mTvDzInvoiceContent.setText("商品内容");
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // rl_pack_up and rl_open mirror each other: each hides itself, shows the other and swaps
        // which rule view is visible, so the pair alternates on every tap.
        int id = v.getId();
        if (id == R.id.rl_pack_up) {
            mRlOpen.setVisibility(View.VISIBLE);
            tv_invoice_rule.setVisibility(View.GONE);
            tv_one.setVisibility(View.VISIBLE);
            mRlPackUp.setVisibility(View.GONE);
        } else if (id == R.id.rl_open) {
            mRlOpen.setVisibility(View.GONE);
            tv_invoice_rule.setVisibility(View.VISIBLE);
            tv_one.setVisibility(View.GONE);
            mRlPackUp.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_send_email) {
            showEmail();
        }
    }

    /**
     * 电子邮箱发送
     */
    private void showEmail() {
        // Each call builds a fresh popup and replaces centerPopupView. Outside taps and the back
        // key are disabled, so only the cancel button or a successful send closes it.
        centerPopupView = (CenterPopupView) new XPopup.Builder(InvoiceActivity2.this).hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(InvoiceActivity2.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_email_choose;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // These lookups run inside the popup's own layout, popup_email_choose, not
                        // the activity's.
                        EditText ed_email = findViewById(R.id.ed_email);
                        TextView tv_cancle = findViewById(R.id.tv_cancle);
                        TextView tv_send = findViewById(R.id.tv_send);
                        tv_send.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String email = ed_email.getText().toString();
                                // Only text accepted by PhoneVerifyUtil.isEmail is sent. Otherwise
                                // a toast is shown, the text is logged and the popup stays open.
                                if (PhoneVerifyUtil.isEmail(email)) {
                                    // The response is observed with the activity as lifecycle
                                    // owner. Only code 200 dismisses the popup; any other code
                                    // leaves it open without a message.
                                    mViewModel.updateReceiverMail(invoiceId, email).observe(InvoiceActivity2.this, stringBaseResponse -> {
                                        if (stringBaseResponse.code == 200) {
                                            centerPopupView.dismiss();
                                        }

                                    });
                                } else {
                                    ToastUtils.showToast("邮箱格式不正确");
                                    Log.e("TAG", "邮箱===" + email);

                                }
                            }
                        });
                        tv_cancle.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                centerPopupView.dismiss();
                            }
                        });
                    }

                });
        centerPopupView.show();
    }

}
