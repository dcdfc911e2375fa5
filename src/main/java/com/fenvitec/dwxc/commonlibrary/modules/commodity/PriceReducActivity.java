/*
 * Lets the user subscribe to a price-drop notice for one SKU, or edit an existing one. start()
 * passes product ID, SKU ID and current price. onBindView shows the price and asks CommodityVM for
 * any existing subscription, which sets isSubscribe, subscribeId, the switch and the expected
 * price. The confirm button validates the entered price, builds a ProductDiscountBean and either
 * updates the subscription or creates a new one. It closes the screen only when the call reports
 * true.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ProductDiscountBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

/**
 * 描述：降价通知
 */

public class PriceReducActivity extends BaseMVVMActivity<CommodityVM> {

    private TextView now_price_tv;
    private EditText hope_price_et;
    private Switch sms_swh;
    private Button sure_btn;

    private static final String PRODUCT_ID = "product_id";
    private static final String SKU_ID = "sku_id";
    private static final String PRODUCT_PRICE = "product_price";
    private int productId;
    private int skuId;
    private String price;

    /**
     * Set by getDetail from an existing subscription. It is read only when isSubscribe is true.
     */
    private int subscribeId;

    /**
     * The switch maps to this field the same way in both directions: checked is 0 and unchecked is
     * 1.
     */
    private int smsStatus;
    private boolean isSubscribe;

    public static void start(Context context, int productId, int skuId, String price) {
        Intent starter = new Intent(context, PriceReducActivity.class);
        starter.putExtra(PRODUCT_ID, productId);
        starter.putExtra(SKU_ID, skuId);
        starter.putExtra(PRODUCT_PRICE, price);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_reduc;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        now_price_tv = findViewById(R.id.now_price_tv);
        hope_price_et = findViewById(R.id.hope_price_et);
        sms_swh = findViewById(R.id.sms_swh);
        sure_btn = findViewById(R.id.sure_btn);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Missing int extras become 0, which is then sent as the product or SKU ID.
        productId = getIntent().getIntExtra(PRODUCT_ID,0);
        skuId = getIntent().getIntExtra(SKU_ID,0);
        price = getIntent().getStringExtra(PRODUCT_PRICE);

        now_price_tv.setText("¥" + price);
        getDetail();
        listener();
    }

    private void getDetail() {
        mViewModel.getDiscountDetail(skuId).observe(this, discountDetailBean -> {
            if (discountDetailBean != null) {
                // An id of 0 means this SKU has no subscription, so the next submit creates one
                // instead of updating.
                if (discountDetailBean.getId() != 0) {
                    isSubscribe = true;
                    smsStatus = discountDetailBean.getSmsStatus();
                    if (smsStatus == 0) {
                        sms_swh.setChecked(true);
                    } else {
                        sms_swh.setChecked(false);
                    }
                    // String concatenation turns the expected price into the field's text.
                    hope_price_et.setText("" + discountDetailBean.getExpectPrice());
                    subscribeId = discountDetailBean.getId();
                } else {
                    isSubscribe = false;
                }
            }
        });
    }

    private void listener() {
        sure_btn.setOnClickListener(view -> {
            String hope = hope_price_et.getText().toString().trim();
            // The text was trimmed first, so input that is only spaces counts as empty.
            if (hope.equals("")) {
                ToastUtils.showToast("请输入期望价格");
                return;
            }
            double hopeValue;
            try {
                // Non-numeric input gets the same prompt as empty input.
                hopeValue = Double.parseDouble(hope);
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请输入期望价格");
                return;
            }
            // If the price extra is missing or not a number, parsing fails and the check is
            // skipped, so any number is accepted.
            try {
                // Rejects a wish above the current price. For example, 120 against 99.9 is
                // refused, while 99.9 against 99.9 passes.
                if (hopeValue > Double.parseDouble(price)) {
                    ToastUtils.showToast("您输入的价格高于当前价格，请重新输入");
                    return;
                }
            } catch (NumberFormatException | NullPointerException e) {
                // Current price is unknown, so the comparison is skipped.
            }
            if (sms_swh.isChecked()) {
                smsStatus = 0;
            } else {
                smsStatus = 1;
            }
            ProductDiscountBean bean = new ProductDiscountBean();
            bean.setProductId(productId);
            bean.setSkuId(skuId);
            // This parses the same trimmed text that already parsed successfully above, so it
            // cannot throw here.
            bean.setExpectPrice(Double.parseDouble(hope_price_et.getText().toString().trim()));
            bean.setSmsStatus(smsStatus);
            if (isSubscribe) {
                // An existing subscription is updated by its subscribeId. The bean carries the new
                // expected price and SMS setting.
                mViewModel.updateProductDiscount(subscribeId, bean)
                        .observe(this, aBoolean -> {
                            // On false the screen stays open and no message is shown.
                            if (aBoolean) {
                                ToastUtils.showToast("修改成功，同时为您自动关注此商品");
                                finish();
                            }
                        });
            } else {//没订阅过就发送订阅
                // Creates a new subscription when getDetail found none, or when its answer has not
                // arrived yet and isSubscribe is still false.
                mViewModel.productDiscountSubscribe(bean).observe(this, aBoolean -> {
                    if (aBoolean) {
                        ToastUtils.showToast("订阅成功，同时为您自动关注此商品");
                        finish();
                    }
                });
            }

        });
    }
}
