package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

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
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkout screen that also hosts the invoice bottom sheet. Two request beans are kept apart:
 * invoiceDzBean for the electronic (plain) invoice and beannn for the VAT invoice. invoiceBean is
 * the last saved state; it seeds the sheet and is updated after each successful save.
 */
public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {
    private WriteOrderRequestBean bean;
    private BottomPopupView bottomPopupView;
    /**
     * 0 by default. Prefill of an electronic invoice needs 1 or 2, and prefill or selection of a
     * VAT invoice needs 2.
     */
    private int invoiceLimit = 0;
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();
    private TextView mTvInvoice;
    private List<NetAddressBean> addList = new ArrayList<>();
    private int type;
    private String name_p;
    private String name_c;
    private String name_t;
    private String code;
    /**
     * -1 until a save completes. It then holds the id returned by completeInvoice.
     */
    private int invoideId = -1;
    /**
     * Only the electronic-invoice listener sets this field, to 1. It stays -1 until that radio is
     * checked by the user.
     */
    private int invoiceType = -1;
    /**
     * Static, so these selections are shared by every instance of this activity and outlive it.
     * type1 is 1 for electronic and 2 for VAT, type2 is 0 for a person and 1 for a company, and
     * contentType is 0 for goods detail, 1 for category and 2 for VAT. The submit handler branches
     * on these fields, not on the request beans.
     */
    private static int type1=1,type2=0,contentType=0;

    /**
     * Builds the invoice sheet on first use and shows it on every call. The same popup instance is
     * reused, so its views keep what was typed between shows. The prefill below reads invoiceBean
     * and invoiceLimit as they are when the content is created.
     */
    public void bottomPopupView() {
        if (bottomPopupView == null) {
            bottomPopupView = (BottomPopupView) new XPopup.Builder(WriteOrderActivity.this)
                    .hasShadowBg(true)
                    .autoFocusEditText(true)
                    .asCustom(new BottomPopupView(WriteOrderActivity.this) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout._xpopup_shop_car_invoice;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            ImageView xclose = findViewById(R.id.iv_x_close);
                            xclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closes without saving. The views keep their text because the
                                    // popup is reused.
                                    bottomPopupView.dismiss();
                                }
                            });

                            RadioGroup invoiceTpye = findViewById(R.id.rg_invoice2);
                            // This local RadioGroup shadows the int field of the same name. Inside
                            // the listeners the field is reached as
                            // WriteOrderActivity.this.invoiceType.
                            RadioGroup invoiceType = findViewById(R.id.rg_invoice);
                            RadioGroup invoiceContent = findViewById(R.id.rg_invoice3);
                            RadioButton personInvoice = findViewById(R.id.rb_invoice_person);
                            RadioButton erpInvoice = findViewById(R.id.rb_invoice_erp);
                            RadioButton elseInvoice = findViewById(R.id.rb_invoice_else);
                            RadioButton unitInvoice = findViewById(R.id.rb_invoice_unit);
                            RadioButton rbGoodsInfomation = findViewById(R.id.rb_invoice_goods_information);
                            RadioButton rbGoodsContent = findViewById(R.id.rb_invoice_goods_content);
                            TextView tip_tv = findViewById(R.id.tv_n9);

                            RelativeLayout rl_person_layout = findViewById(R.id.rl_person);
                            RelativeLayout rl_unit_layout = findViewById(R.id.rl_unit);
                            RelativeLayout rl_unit_open = findViewById(R.id.rl_unit_open);
                            TextView tv_unfold = findViewById(R.id.tv_unfold);
                            TextView tv_name4 = findViewById(R.id.tv_name4);
                            ImageView iv_down2 = findViewById(R.id.iv_down2);
                            TextView tv_pack_up = findViewById(R.id.tv_pack_up);
                            TextView tv_n3 = findViewById(R.id.tv_n3);
                            ImageView iv_up2 = findViewById(R.id.iv_up2);
                            Button button1 = findViewById(R.id.btn_ok_xpopu);

                            EditText et_cell = findViewById(R.id.et_cell);
                            EditText et_cell_unit = findViewById(R.id.et_cell_unit);
                            EditText et_email = findViewById(R.id.et_email);
                            EditText et_email_unit = findViewById(R.id.et_email_unit);
                            EditText et_unit_name = findViewById(R.id.et_unit_name);
                            EditText et_code = findViewById(R.id.et_code);
                            EditText et_login_address = findViewById(R.id.et_login_address);
                            EditText et_login_tell = findViewById(R.id.et_login_tell);
                            EditText et_bank_name = findViewById(R.id.et_bank_name);
                            EditText et_bank_number = findViewById(R.id.et_bank_number);
                            TextView tv_n4 = findViewById(R.id.tv_n4);
                            TextView zz_describe = findViewById(R.id.tv_zz_describe);
                            LinearLayout ll_dianzi = findViewById(R.id.ll_dianzi);
                            LinearLayout ll_zengzhi = findViewById(R.id.ll_zengzhi);
                            RelativeLayout rl_zengzhi = findViewById(R.id.rl_zengzhi);

                            EditText et_unit_name_zz = findViewById(R.id.et_unit_name_zz);
                            EditText et_code_zz = findViewById(R.id.et_code_zz);
                            EditText et_login_address_zz = findViewById(R.id.et_login_address_zz);
                            EditText et_login_tell_zz = findViewById(R.id.et_login_tell_zz);
                            EditText et_bank_name_zz = findViewById(R.id.et_bank_name_zz);
                            EditText et_bank_number_zz = findViewById(R.id.et_bank_number_zz);
                            RadioButton rb_invoice_goods_information_zz = findViewById(R.id.rb_invoice_goods_information_zz);
                            EditText et_name = findViewById(R.id.et_name_zz);
                            EditText et_cell_zz = findViewById(R.id.et_cell_zz);
                            EditText et_address_detail = findViewById(R.id.et_address_detail_zz);
                            TextView address = findViewById(R.id.tv_address_zz);
                            ImageView invoiceAddress = findViewById(R.id.iv_invoice_address);

                            // Prefill runs before any listener below is attached, so the
                            // setChecked calls here do not fire them. For that reason the
                            // visibility changes each listener would make are repeated here by
                            // hand.
                            if (invoiceBean != null) {
                                // Only content types 0 and 1 are restored here. Any other value
                                // leaves the radios at their layout default and leaves the static
                                // contentType unchanged.
                                if (invoiceBean.getContentType() == 0) {
                                    contentType = 0;
                                    invoiceDzBean.setContentType(contentType);
                                    rbGoodsInfomation.setChecked(true);
                                    rbGoodsContent.setChecked(false);
                                    // This tip text and the one in the content-type listener must
                                    // stay identical to those set there.
                                    tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                } else if (invoiceBean.getContentType() == 1) {
                                    contentType = 1;
                                    invoiceDzBean.setContentType(contentType);
                                    rbGoodsInfomation.setChecked(false);
                                    rbGoodsContent.setChecked(true);
                                    tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                }
                                // Electronic is checked by default. The VAT branch below overrides
                                // it.
                                erpInvoice.setChecked(true);
                                elseInvoice.setChecked(false);

                                int type = invoiceBean.getType();
                                // A saved electronic invoice is restored only if invoiceLimit
                                // allows it (1 or 2). If invoiceLimit is 0, neither branch runs
                                // and no saved field is shown.
                                if (type == 1 && (invoiceLimit == 1 || invoiceLimit == 2)) {
                                    type1 = 1;
                                    invoiceDzBean.setType1(1);

                                    zz_describe.setVisibility(View.GONE);
                                    tv_n4.setVisibility(View.VISIBLE);
                                    ll_dianzi.setVisibility(View.VISIBLE);
                                    ll_zengzhi.setVisibility(View.GONE);
                                    rl_zengzhi.setVisibility(View.GONE);

                                    erpInvoice.setChecked(true);
                                    elseInvoice.setChecked(false);

                                    int title = invoiceBean.getTitle();
                                    // Title 0 restores the person form, 1 the company form. Each
                                    // field is copied only when it is non-empty, so blank saved
                                    // values leave the layout defaults in place.
                                    if (title == 0) {
                                        rl_person_layout.setVisibility(View.VISIBLE);
                                        rl_unit_layout.setVisibility(View.GONE);
                                        type2 = 0;
                                        invoiceDzBean.setType2(0);
                                        personInvoice.setChecked(true);
                                        unitInvoice.setChecked(false);

                                        String personPhone = invoiceBean.getPersonPhone();
                                        String receiverMail = invoiceBean.getReceiverMail();

                                        if (!TextUtils.isEmpty(personPhone)){
                                            invoiceDzBean.setPersonPhone(personPhone);
                                            et_cell.setText(personPhone);
                                        }
                                        if (!TextUtils.isEmpty(receiverMail)){
                                            invoiceDzBean.setReceiverMail(receiverMail);
                                            et_email.setText(receiverMail);
                                        }

                                    } else if (title == 1) {
                                        rl_person_layout.setVisibility(View.GONE);
                                        rl_unit_layout.setVisibility(View.VISIBLE);
                                        type2 = 1;
                                        invoiceDzBean.setType2(1);
                                        personInvoice.setChecked(false);
                                        unitInvoice.setChecked(true);


                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessName())){
                                            invoiceDzBean.setBusinessName(invoiceBean.getBusinessName());
                                            et_unit_name.setText(invoiceBean.getBusinessName());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())){
                                            invoiceDzBean.setBusinessCode(invoiceBean.getBusinessCode());
                                            et_code.setText(invoiceBean.getBusinessCode());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())){
                                            invoiceDzBean.setPersonPhone(invoiceBean.getPersonPhone());
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getReceiverMail())){
                                            invoiceDzBean.setReceiverMail(invoiceBean.getReceiverMail());
                                            et_email_unit.setText(invoiceBean.getReceiverMail());
                                        }

                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())){
                                            invoiceDzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                            et_login_address.setText(invoiceBean.getBusinessRegistAddress());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())){
                                            invoiceDzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                            et_login_tell.setText(invoiceBean.getBusinessRegistPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())){
                                            invoiceDzBean.setBusinessBank(invoiceBean.getBusinessBank());
                                            et_bank_name.setText(invoiceBean.getBusinessBank());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())){
                                            invoiceDzBean.setBusinessAccount(invoiceBean.getBusinessAccount());
                                            et_bank_number.setText(invoiceBean.getBusinessAccount());
                                        }
                                    }

                                } else if (type == 2 && invoiceLimit == 2) {
                                    type1 = 2;
                                    beannn.setType1(2);
                                    zz_describe.setVisibility(View.VISIBLE);
                                    tv_n4.setVisibility(View.GONE);
                                    ll_dianzi.setVisibility(View.GONE);
                                    ll_zengzhi.setVisibility(View.VISIBLE);
                                    rl_zengzhi.setVisibility(View.VISIBLE);
                                    erpInvoice.setChecked(false);
                                    elseInvoice.setChecked(true);

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessName())){
                                        beannn.setBusinessName(invoiceBean.getBusinessName());
                                        et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())){
                                        beannn.setBusinessCode(invoiceBean.getBusinessCode());
                                        et_code_zz.setText(invoiceBean.getBusinessCode());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())){
                                        beannn.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                        et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())){
                                        beannn.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                        et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())){
                                        beannn.setBusinessBank(invoiceBean.getBusinessBank());
                                        et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())){
                                        beannn.setBusinessAccount(invoiceBean.getBusinessAccount());
                                        et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverName())){
                                        beannn.setReceiverName(invoiceBean.getReceiverName());
                                        et_name.setText(invoiceBean.getReceiverName());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverPhone())){
                                        beannn.setReceiverPhone(invoiceBean.getReceiverPhone());
                                        et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                    }

                                    // The region is shown as province plus city plus district when
                                    // all three exist, otherwise as province plus city. If the
                                    // province or city is missing, the address view keeps its
                                    // layout text.
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity()) && !TextUtils.isEmpty(invoiceBean.getReceiverRegin())){
                                        beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                        beannn.setReceiverRegin(invoiceBean.getReceiverRegin());
                                        address.setText(invoiceBean.getReceiverProvince()+invoiceBean.getReceiverCity()+invoiceBean.getReceiverRegin());
                                    }else if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity())){
                                        beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                        address.setText(invoiceBean.getReceiverProvince()+invoiceBean.getReceiverCity());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress())){
                                        beannn.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());
                                        et_address_detail.setText(invoiceBean.getReceiverDetailAddress());
                                    }

                                    // Only content type 2 selects the VAT goods-detail radio. The
                                    // submit path always sends 2 for VAT anyway.
                                    if (invoiceBean.getContentType() == 2) {
                                        contentType = 2;
                                        beannn.setContentType(contentType);
                                        rb_invoice_goods_information_zz.setChecked(true);
                                    }

                                }

                            }
                            // The VAT invoice option is only selectable when invoiceLimit is 2
                            if (invoiceLimit == 2) {
                                // Index 1 relies on the layout order of rg_invoice: its second
                                // child must be the VAT option.
                                invoiceType.getChildAt(1).setEnabled(true);
                            } else {
                                // Without the VAT permission, the option is greyed out and
                                // disabled, and the sheet is forced to electronic. type1 is reset
                                // here because it is static and may still hold 2 from an earlier
                                // use.
                                elseInvoice.setTextColor(getResources().getColor(R.color.color_FF999999));
                                invoiceType.getChildAt(1).setEnabled(false);
                                elseInvoice.setChecked(false);
                                erpInvoice.setChecked(true);
                                type1 = 1;
                            }

                            tv_n3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    centerPopup();
                                }
                            });
                            invoiceAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The picker works on addList, and the same list is then read
                                    // by index. The four indices must be valid at every level, or
                                    // get() throws.
                                    final ASelectAddressPop aSelectAddressPop = new ASelectAddressPop(addList);
                                    aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                        @Override
                                        public void finish(int province, int city, int county, int town) {
                                            // Both branches take code from the fourth level. They
                                            // differ only in whether name_t is set and shown. In
                                            // the else branch, name_t keeps any value from an
                                            // earlier pick.
                                            if (StringUtils.isNoEmpty("" + town)) {
                                                AddressDao.findAddress(addList, province, city, county, town);
                                                // name_p, name_c and name_t come from the second,
                                                // third and fourth levels of the tree, not from the
                                                // top level.
                                                name_p = addList.get(province).getChildren().get(city).getName();
                                                name_c = addList.get(province).getChildren().get(city).getChildren().get(county).getName();
                                                name_t = addList.get(province).getChildren().get(city).getChildren().get(county).getChildren().get(town).getName();
                                                code = addList.get(province).getChildren().get(city).getChildren().get(county).getChildren().get(town).getCode();
                                                address.setText(name_p + name_c + name_t);
                                            } else {
                                                AddressDao.findAddress(addList, province, city, county, town);
                                                name_p = addList.get(province).getChildren().get(city).getName();
                                                name_c = addList.get(province).getChildren().get(city).getChildren().get(county).getName();
                                                code = addList.get(province).getChildren().get(city).getChildren().get(county).getChildren().get(town).getCode();
                                                address.setText(name_p + name_c);
                                            }
                                        }
                                    });
                                    aSelectAddressPop.show(WriteOrderActivity.this.getFragmentManager(), "address");

                                }
                            });

                            // Only the static type2 changes here. invoiceDzBean gets its title
                            // when the form is submitted.
                            invoiceTpye.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    if (i == personInvoice.getId()) {
                                        rl_person_layout.setVisibility(View.VISIBLE);
                                        rl_unit_layout.setVisibility(View.GONE);

                                        type2 = 0;
                                    } else if (i == unitInvoice.getId()) {
                                        rl_person_layout.setVisibility(View.GONE);
                                        rl_unit_layout.setVisibility(View.VISIBLE);

                                        type2 = 1;
                                        // Switching to company reuses the saved phone so it does
                                        // not have to be typed again. The person field is left
                                        // untouched.
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())){
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                    }

                                }
                            });

                            // Selecting electronic sets the invoiceType field to 1. Selecting VAT
                            // does not change that field. Either way, type1 drives the submit
                            // branch.
                            invoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    if (i == erpInvoice.getId()) {
                                        WriteOrderActivity.this.invoiceType = 1;
                                        type1 = 1;
                                        zz_describe.setVisibility(View.GONE);
                                        tv_n4.setVisibility(View.VISIBLE);
                                        ll_dianzi.setVisibility(View.VISIBLE);
                                        ll_zengzhi.setVisibility(View.GONE);
                                        rl_zengzhi.setVisibility(View.GONE);
                                    } else if (i == elseInvoice.getId()) {
                                        type1 = 2;
                                        zz_describe.setVisibility(View.VISIBLE);
                                        tv_n4.setVisibility(View.GONE);
                                        ll_dianzi.setVisibility(View.GONE);
                                        ll_zengzhi.setVisibility(View.VISIBLE);
                                        rl_zengzhi.setVisibility(View.VISIBLE);

                                    }

                                }
                            });

                            invoiceContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // Compared against resource ids directly. The other two
                                    // listeners compare against the buttons' getId().
                                    if (i == R.id.rb_invoice_goods_information) {
                                        contentType = 0;
                                        tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                    } else if (i == R.id.rb_invoice_goods_content) {
                                        contentType = 1;
                                        tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                    }

                                }
                            });

                            tv_unfold.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // GONE is unqualified here because this code runs inside an
                                    // anonymous BottomPopupView, which is itself a View.
                                    tv_unfold.setVisibility(GONE);
                                    iv_down2.setVisibility(View.GONE);
                                    tv_pack_up.setVisibility(View.VISIBLE);
                                    iv_up2.setVisibility(View.VISIBLE);
                                    tv_name4.setVisibility(View.GONE);
                                    rl_unit_open.setVisibility(View.VISIBLE);

                                }
                            });

                            // The arrow does the same as the "unfold" text so that both can be
                            // tapped to expand. iv_up2 mirrors tv_pack_up in the same way.
                            iv_down2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_unfold.setVisibility(View.GONE);
                                    iv_down2.setVisibility(View.GONE);
                                    tv_pack_up.setVisibility(View.VISIBLE);
                                    iv_up2.setVisibility(View.VISIBLE);
                                    tv_name4.setVisibility(View.GONE);
                                    rl_unit_open.setVisibility(View.VISIBLE);

                                }
                            });

                            tv_pack_up.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_unfold.setVisibility(View.VISIBLE);
                                    iv_down2.setVisibility(View.VISIBLE);
                                    tv_pack_up.setVisibility(View.GONE);
                                    iv_up2.setVisibility(View.GONE);
                                    tv_name4.setVisibility(View.VISIBLE);
                                    rl_unit_open.setVisibility(View.GONE);
                                }
                            });


                            iv_up2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_unfold.setVisibility(View.VISIBLE);
                                    iv_down2.setVisibility(View.VISIBLE);
                                    tv_pack_up.setVisibility(View.GONE);
                                    iv_up2.setVisibility(View.GONE);
                                    tv_name4.setVisibility(View.VISIBLE);
                                    rl_unit_open.setVisibility(View.GONE);
                                }
                            });

                            // Validates the form for the current type1. Each failed check shows
                            // one message and returns, so only the first problem is reported. The
                            // sheet closes only inside the completeInvoice observer, after a
                            // response.
                            button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (type1 == 1) {
                                        invoiceDzBean.setContentType(contentType);
                                        invoiceDzBean.setType1(1);

                                        // Person invoice: the phone is required and must pass
                                        // isMobileNO. Email is optional, but if it is entered it
                                        // must pass isEmail.
                                        if (type2 == 0) {
                                            invoiceDzBean.setType2(0);

                                            // isMobileNO is called before the empty check, so it
                                            // must accept an empty string without throwing.
                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());
                                            if (TextUtils.isEmpty(et_cell.getText().toString())) {
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            } else if (!mobileNO) {
                                                ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                return;
                                            } else {
                                                invoiceDzBean.setPersonPhone(et_cell.getText().toString());
                                            }


                                            if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                                if (!PhoneVerifyUtil.isEmail(et_email.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                                }
                                            }


                                        } else if (type2 == 1) {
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
                                            } else if (et_code.getText().toString().length() != 18) {
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            } else {
                                                invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                            }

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

                                            if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {
                                                if (!PhoneVerifyUtil.isEmail(et_email_unit.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                                }
                                            }

                                            // Bank and registration fields are optional for the
                                            // electronic company invoice. They are sent as typed,
                                            // including empty strings.
                                            invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                            invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());
                                            invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());
                                            invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());


                                        }

                                        // For an electronic invoice, the receiver phone is always
                                        // the person or company phone just validated.
                                        invoiceDzBean.setReceiverPhone(invoiceDzBean.getPersonPhone());

                                        // The response is observed with this activity as lifecycle
                                        // owner. invoiceBean is updated only after a response, so
                                        // a request that never emits leaves the sheet open and the
                                        // saved state unchanged.
                                        mViewModel.completeInvoice(invoiceDzBean).observe(WriteOrderActivity.this, bean -> {
                                            invoiceBean.setType(invoiceDzBean.getType1());
                                            invoiceBean.setTitle(invoiceDzBean.getType2());
                                            invoiceBean.setContentType(invoiceDzBean.getContentType());

                                                // Fields are copied back only when non-empty. A
                                                // blank optional field therefore keeps the value
                                                // saved earlier in invoiceBean.
                                                if (invoiceDzBean.getType2() == 0) {
                                                    invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())){
                                                        invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                    }

                                                } else if (invoiceDzBean.getType2() == 1) {

                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName())){
                                                        invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                                    }

                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode())){
                                                        invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())){
                                                        invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                    }

                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress())){
                                                        invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone())){
                                                        invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank())){
                                                        invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount())){
                                                        invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                                    }
                                                }

                                            ToastUtils.showToast("电子发票状态保存成功");

                                            // The label follows the static type2, which matches
                                            // invoiceDzBean because both were set in this submit.
                                            if (type2 == 0) {
                                                mTvInvoice.setText("普票(商品明细-个人)");
                                            } else if (type2 == 1) {
                                                mTvInvoice.setText("普票(商品明细-" + et_unit_name.getText().toString() + ")");
                                            }

                                            // bean here is the completeInvoice response, which
                                            // shadows the request field of the same name.
                                            invoideId = bean.getId();
                                            bottomPopupView.dismiss();

                                        });

                                    } else if (type1 == 2) {
                                        // The contentType set here is overwritten two lines later.
                                        // A VAT request is always sent with content type 2.
                                        beannn.setContentType(contentType);
                                        beannn.setType1(2);
                                        beannn.setContentType(2);


                                        String unitName = et_unit_name_zz.getText().toString();
                                        // This local code shadows the field filled by the address
                                        // picker.
                                        String code = et_code_zz.getText().toString();
                                        String loginAdress = et_login_address_zz.getText().toString();
                                        String loginTell = et_login_tell_zz.getText().toString();
                                        String bankName = et_bank_name_zz.getText().toString();
                                        String bankNumber = et_bank_number_zz.getText().toString();
                                        rb_invoice_goods_information_zz.getText().toString();
                                        String name = et_name.getText().toString();
                                        String cell = et_cell_zz.getText().toString();
                                        String detailAdress = et_address_detail.getText().toString();
                                        String addre = address.getText().toString();

                                        // For VAT, the receiver phone is checked first, before the
                                        // required-field check. An invalid phone is reported even
                                        // when other fields are empty.
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(cell);
                                        if (TextUtils.isEmpty(cell)) {
                                            Toast.makeText(WriteOrderActivity.this, "请填写收票人手机", Toast.LENGTH_LONG).show();
                                            return;
                                        } else if (!mobileNO) {
                                            Toast.makeText(WriteOrderActivity.this, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            beannn.setReceiverPhone(cell);
                                        }


                                        // All nine fields are required. addre is the text of
                                        // tv_address_zz, which the prefill or the picker may fill.
                                        // The 18-character tax code check runs only after
                                        // everything is present.
                                        if (!TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(loginAdress) && !TextUtils.isEmpty(loginTell) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(detailAdress) && !TextUtils.isEmpty(addre)) {
                                            if (code.length() != 18) {
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            } else {
                                                beannn.setBusinessCode(code);
                                                beannn.setBusinessName(unitName);
                                                beannn.setBusinessRegistAddress(loginAdress);
                                                beannn.setBusinessRegistPhone(loginTell);
                                                beannn.setBusinessBank(bankName);
                                                beannn.setBusinessAccount(bankNumber);

                                                beannn.setReceiverName(name);
                                                beannn.setReceiverDetailAddress(detailAdress);

                                                // Province, city and district come from the last
                                                // address-picker result (name_p, name_c, name_t),
                                                // not from the text shown in tv_address_zz. The
                                                // district is sent only when name_t is non-empty.
                                                if (!TextUtils.isEmpty(name_t)) {
                                                    beannn.setReceiverProvince(name_p);
                                                    beannn.setReceiverCity(name_c);
                                                    beannn.setReceiverRegin(name_t);
                                                } else {
                                                    beannn.setReceiverProvince(name_p);
                                                    beannn.setReceiverCity(name_c);
                                                }

                                                mViewModel.completeInvoice(beannn).observe(WriteOrderActivity.this, bean -> {

                                                    // invoiceBean's title is not updated here. Other
                                                    // fields are copied back only when non-empty, as in
                                                    // the electronic branch.
                                                    invoiceBean.setType(beannn.getType1());
                                                    invoiceBean.setContentType(beannn.getContentType());
                                                    if (!TextUtils.isEmpty(beannn.getBusinessName())){
                                                        invoiceBean.setBusinessName(beannn.getBusinessName());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessCode())){
                                                        invoiceBean.setBusinessCode(beannn.getBusinessCode());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessRegistAddress())){
                                                        invoiceBean.setBusinessRegistAddress(beannn.getBusinessRegistAddress());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessRegistPhone())){
                                                        invoiceBean.setBusinessRegistPhone(beannn.getBusinessRegistPhone());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessBank())){
                                                        invoiceBean.setBusinessBank(beannn.getBusinessBank());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessAccount())){
                                                        invoiceBean.setBusinessAccount(beannn.getBusinessAccount());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getReceiverName())){
                                                        invoiceBean.setReceiverName(beannn.getReceiverName());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getReceiverPhone())){
                                                        invoiceBean.setReceiverPhone(beannn.getReceiverPhone());
                                                    }

                                                    if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity()) && !TextUtils.isEmpty(beannn.getReceiverRegin())){
                                                        invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                        invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                        invoiceBean.setReceiverRegin(beannn.getReceiverRegin());
                                                    }else if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity())){
                                                        invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                        invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                    }

                                                    if (!TextUtils.isEmpty(beannn.getReceiverDetailAddress())){
                                                        invoiceBean.setReceiverDetailAddress(beannn.getReceiverDetailAddress());
                                                    }

                                                    // The label uses the company name still in the view,
                                                    // which equals what was sent in this submit.
                                                    mTvInvoice.setText("专票(商品明细-" + et_unit_name_zz.getText().toString() + ")");

                                                    Toast.makeText(WriteOrderActivity.this, "增值税发票状态保存成功", Toast.LENGTH_LONG).show();
                                                    invoideId = bean.getId();
                                                    bottomPopupView.dismiss();

                                                });
                                            }
                                        } else {
                                            // A general message is shown first, then a message for
                                            // the first empty field in the order checked below.
                                            // The region is checked before the detail address,
                                            // which is the reverse of its place in the condition
                                            // above.
                                            Toast.makeText(WriteOrderActivity.this, "增值税发票信息必须全部填写！", Toast.LENGTH_LONG).show();
                                            if (TextUtils.isEmpty(unitName)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写单位名称", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(code)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写纳税人识别码", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(loginAdress)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写注册地址", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(loginTell)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写注册电话", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(bankName)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写单位开户银行", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(bankNumber)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写银行账号", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(name)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写收票人姓名", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(addre)) {
                                                Toast.makeText(WriteOrderActivity.this, "请选择所在地区", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(detailAdress)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写详细地址", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                }
                            });

                        }
                    });

            // Runs only when the popup is first built. Later calls just show the existing
            // instance.
            bottomPopupView.setFocusable(true);
        }
        bottomPopupView.show();
    }
}
