/*
 * Bottom popup that reuses a shared layout, hides its detail section and leaves only a confirm
 * button and a close icon. Confirming sends users with no cached token to the login screen and
 * otherwise just closes the popup.
 */
package com.fenvitec.dwxc.mine.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class DiscountPurchasePop extends BottomPopupView {

    public DiscountPurchasePop(Context context) {
        super(context);
    }

    public void showDialog() {
        // Back press dismisses the popup, and a shadow is drawn behind it.
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnBackPressed(true)
                .asCustom(this).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_shop_car_goods_size;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout detailLayout = (LinearLayout)findViewById(R.id.detail_ll);
        Button btnOk = (Button) findViewById(R.id.btn_ok_xpopu);
        // The layout's detail area is hidden and its OK button made visible, so OK and the close
        // icon are the only controls wired up.
        detailLayout.setVisibility(View.GONE);
        btnOk.setVisibility(View.VISIBLE);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.iv_close_size_xpopu)
                .setOnClickListener(v -> DiscountPurchasePop.this.dismiss());
        findViewById(R.id.btn_ok_xpopu)
                .setOnClickListener(v -> {
                    // With no cached token, the login screen starts and this popup is left open
                    // behind it. With a token, confirming only dismisses.
                    if (CacheManager.getToken() == null) {
                        LoginNewActivity.start(getContext());
                        return;
                    }
                    dismiss();
                });
    }

}
