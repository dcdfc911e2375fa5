/*
 * Shows the invoice details of one order and lets the user submit an email address for it. The
 * invoice id arrives in the launching Intent. initView binds the views, reads the id and observes
 * MineVM.invoiceDetails, then fills the order fields and picks labels for order status and invoice
 * type. The invoice type, and for type 1 also the title type, decides which of the rl_gr, rl_dz
 * and rl_zzs panels is visible, with phone and account numbers partly masked. onClick switches the
 * rule text between a short and a full form and opens an email popup that sends the address
 * through MineVM.updateReceiverMail for the same id.
 */
package com.fenvitec.dwxc.mine.fragment.order;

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

import androidx.lifecycle.Observer;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * <p>发票页面</p>
 */
public class InvoiceActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private TitleBarView mTbInvoice;
    private TextView tv_invoice_rule;
    private TextView tv_one;
    private TextView tv_send_email;
    private TextView mTvPackUp;
    private RelativeLayout mRlPackUp;
    private TextView mTvOpen;
    private RelativeLayout mRlOpen;
    private TextView mTvN1;
    private TextView mTvState;
    private TextView mTvN2;
    private TextView mTvCode;
    private TextView mTvN3;
    private TextView mTvOrderTime;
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
    /**
     * 发票选项隐藏显示
     */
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
     * Read from the "invoiceId" extra in initView, 0 when the extra is absent; both the details
     * request and the email update send it.
     */
    private long invoiceId;
    //弹窗
    private CenterPopupView centerPopupView;

    /**
     * Puts the id under the "invoiceId" key that initView reads back.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("invoiceId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTbInvoice = findViewById(R.id.tb_invoice);
        tv_invoice_rule = findViewById(R.id.tv_invoice_rule);
        tv_one = findViewById(R.id.tv_one);
        tv_send_email = findViewById(R.id.tv_send_email);
        // Clicks on tv_send_email, rl_pack_up and rl_open all go to this activity's onClick.
        tv_send_email.setOnClickListener(this);

        mTvPackUp = findViewById(R.id.tv_pack_up);
        mRlPackUp = findViewById(R.id.rl_pack_up);
        // rl_pack_up and rl_open switch the rule text between its full and short form in onClick.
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
        //选项 隐藏显示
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


        invoiceId = getIntent().getLongExtra("invoiceId", 0);
        // A null bean is ignored, so the screen keeps the layout's default texts and panel
        // visibility.
        mViewModel.invoiceDetails(invoiceId).observe(this, bean -> {
            if (bean != null) {
                // The same rule text fills both tv_one and tv_invoice_rule; onClick shows only one
                // of them, giving a collapsed and an expanded form.
                String rule = bean.getRuleContent();
                tv_one.setText(rule);
                tv_invoice_rule.setText(rule);
                mTvOrderTime.setText(bean.getCreateTime());
                // String concatenation turns the order number into text for setText.
                mTvCode.setText(bean.getOrderSn() + "");
                // Types 0, 1 and 2 each get a label; any other value leaves the order type text
                // and the panels as they are.
                int type = bean.getType();
                if (type == 0) {
                    mTvOrderType.setText("不开发票");
                } else if (type == 1) {
                    mTvOrderType.setText("电子发票");
                } else if (type == 2) {
                    mTvOrderType.setText("增值税发票");
                    // For type 2 the rl_dz and rl_zzs panels are shown and rl_gr is hidden, and
                    // the title type is not read.
                    mRlGr.setVisibility(View.GONE);
                    mRlDz.setVisibility(View.VISIBLE);
                    mRlZzs.setVisibility(View.VISIBLE);

                    // Each field is written only when non-empty, so a missing value keeps the
                    // layout's default text.
                    if (!TextUtils.isEmpty(bean.getBusinessName())) {
                        mTvDzInvoiceHead.setText(bean.getBusinessName());
                    }
                    if (!TextUtils.isEmpty(bean.getBusinessCode())) {
                        mTvDzCode.setText(bean.getBusinessCode());
                    }
                    if (!TextUtils.isEmpty(bean.getBusinessRegistAddress())) {
                        mTvDzLoginAddress.setText(bean.getBusinessRegistAddress());
                    }
                    // The last four characters of the registered phone become ****, for example
                    // 12345678 shows as 1234****. Values shorter than four characters leave the
                    // field unchanged, and exactly four characters give just ****.
                    if (!TextUtils.isEmpty(bean.getBusinessRegistPhone()) && bean.getBusinessRegistPhone().length() >= 4) {
                        String phone = bean.getBusinessRegistPhone().substring(0, bean.getBusinessRegistPhone().length() - 4);
                        mTvDzLoginPhone.setText(phone + "****");
                    }
                    if (!TextUtils.isEmpty(bean.getBusinessBank())) {
                        mTvDzBankName.setText(bean.getBusinessBank());
                    }
                    // The bank account is masked the same way, so 12345678901 shows as
                    // 1234567****.
                    if (!TextUtils.isEmpty(bean.getBusinessAccount()) && bean.getBusinessAccount().length() >= 4) {
                        String code = bean.getBusinessAccount().substring(0, bean.getBusinessAccount().length() - 4);
                        mTvDzBankCode.setText(code + "****");
                    }
                    // Content is a fixed label for type 2, unlike type 1, where contentType
                    // chooses it.
                    mTvDzInvoiceContent.setText("商品明细");

                    if (!TextUtils.isEmpty(bean.getReceiverName())) {
                        mTvZzsName.setText(bean.getReceiverName());
                    }
                    // The receiver phone needs at least 11 characters; the first three and
                    // everything from index 7 on are kept and indexes 3 to 6 are replaced, so
                    // 12345678901 shows as 123****8901.
                    if (!TextUtils.isEmpty(bean.getReceiverPhone()) && bean.getReceiverPhone().length() >= 11) {
                        String mPhone = bean.getReceiverPhone().substring(0, 3) + "****" + bean.getReceiverPhone().substring(7, bean.getReceiverPhone().length());
                        mTvZzsPhone.setText(mPhone);
                    }
                    // The address is written only when province, city and district are all
                    // non-empty; the detail part is appended without a check.
                    if (!TextUtils.isEmpty(bean.getReceiverProvince()) && !TextUtils.isEmpty(bean.getReceiverCity()) && !TextUtils.isEmpty(bean.getReceiverRegin())) {
                        mTvZzsAddress.setText(bean.getReceiverProvince() + bean.getReceiverCity() + bean.getReceiverRegin() + bean.getReceiverDetailAddress());
                    }

                }
                // Statuses 0, 1, 2, 3 and 5 have labels; 4 or any other value leaves the state
                // text unchanged.
                int status = bean.getOrderStatus();
                if (status == 0) {
                    mTvState.setText("待付款");
                } else if (status == 1) {
                    mTvState.setText("待发货");
                } else if (status == 2) {
                    mTvState.setText("待收货");
                } else if (status == 3) {
                    mTvState.setText("已完成");
                } else if (status == 5) {
                    mTvState.setText("已取消");
                }

                // For type 1 the title type picks the panel: 0 shows rl_gr alone, 1 shows rl_dz
                // alone with the company fields. Type 0 changes no panel, and type 2 was handled
                // above.
                if (type == 1) {
                    //发票种类  0个人 1单位
                    int titleType = bean.getTitle();
                    // Title 0 shows only rl_gr, and its content label is set just below.
                    if (titleType == 0) {
                        mTvInvoiceHead.setText("个人");
                        mRlGr.setVisibility(View.VISIBLE);
                        mRlDz.setVisibility(View.GONE);
                        mRlZzs.setVisibility(View.GONE);
                        int contentType = bean.getContentType();
                        // contentType 0 or 1 selects a label; other values keep the default text.
                        if (contentType == 0) {
                            mTvInvocieContent.setText("商品信息");
                        } else if (contentType == 1) {
                            mTvInvocieContent.setText("商品内容");
                        }
                    } else if (titleType == 1) {
                        // The unit title shows rl_dz only; the receiver panel stays hidden for
                        // type 1.
                        mTvInvoiceHead.setText("单位");
                        mRlGr.setVisibility(View.GONE);
                        mRlDz.setVisibility(View.VISIBLE);
                        mRlZzs.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(bean.getBusinessName())) {
                            mTvDzInvoiceHead.setText(bean.getBusinessName());
                        }
                        if (!TextUtils.isEmpty(bean.getBusinessCode())) {
                            mTvDzCode.setText(bean.getBusinessCode());
                        }
                        if (!TextUtils.isEmpty(bean.getBusinessRegistAddress())) {
                            mTvDzLoginAddress.setText(bean.getBusinessRegistAddress());
                        }
                        // Masked as in the type 2 branch: the last four characters become ****.
                        if (!TextUtils.isEmpty(bean.getBusinessRegistPhone()) && bean.getBusinessRegistPhone().length() >= 4) {
                            String phone = bean.getBusinessRegistPhone().substring(0, bean.getBusinessRegistPhone().length() - 4);
                            mTvDzLoginPhone.setText(phone + "****");
                        }
                        if (!TextUtils.isEmpty(bean.getBusinessBank())) {
                            mTvDzBankName.setText(bean.getBusinessBank());
                        }
                        if (!TextUtils.isEmpty(bean.getBusinessAccount()) && bean.getBusinessAccount().length() >= 4) {
                            String code = bean.getBusinessAccount().substring(0, bean.getBusinessAccount().length() - 4);
                            mTvDzBankCode.setText(code + "****");
                        }
                        // Here the content label goes to the rl_dz panel's field, since rl_gr is
                        // hidden.
                        int contentType = bean.getContentType();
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
        // Collapsing hides the full rule text and shows tv_one with the rl_open control; rl_open
        // does the reverse, so only one control of the pair is visible at a time.
        if (v.getId() == R.id.rl_pack_up) {
            mRlOpen.setVisibility(View.VISIBLE);
            tv_invoice_rule.setVisibility(View.GONE);
            tv_one.setVisibility(View.VISIBLE);
            mRlPackUp.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_open) {
            mRlOpen.setVisibility(View.GONE);
            tv_invoice_rule.setVisibility(View.VISIBLE);
            tv_one.setVisibility(View.GONE);
            mRlPackUp.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_send_email) {
            // tv_send_email is the only other registered view; it opens the email popup.
            showEmail();
        }
    }

    /**
     * 弹窗填写邮箱
     */
    private void showEmail() {
        // A new centered popup is built on every tap. Touching outside and Back are both disabled,
        // so only the cancel button or a send answered with code 200 closes it. The instance is
        // kept in centerPopupView so the inner click listeners can dismiss it.
        centerPopupView = (CenterPopupView) new XPopup.Builder(InvoiceActivity.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(InvoiceActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_email_choose;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        EditText ed_email = findViewById(R.id.ed_email);
                        TextView view1 = findViewById(R.id.tv_cancle);
                        TextView view2 = findViewById(R.id.tv_send);
                        view2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The address is checked with PhoneVerifyUtil.isEmail before any
                                // request; invalid input shows a toast, logs the entered text and
                                // leaves the popup open for another try.
                                String email = ed_email.getText().toString();
                                if (PhoneVerifyUtil.isEmail(email)) {
                                    // The update sends the invoiceId read in initView, and its
                                    // result is observed with the activity as lifecycle owner.
                                    mViewModel.updateReceiverMail(invoiceId, email).observe(InvoiceActivity.this, new Observer<BaseResponse>() {
                                        @Override
                                        public void onChanged(BaseResponse response) {
                                            // Any code other than 200 leaves the popup open
                                            // without a message.
                                            if (response.code == 200) {
                                                centerPopupView.dismiss();
                                            }

                                        }
                                    });
                                } else {
                                    ToastUtils.showToast("邮箱格式不正确");
                                    Log.e("TAG", "邮箱===" + email);
                                }

                            }
                        });
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the popup without sending anything.
                                centerPopupView.dismiss();
                            }
                        });
                    }
                }).show();

    }
}
