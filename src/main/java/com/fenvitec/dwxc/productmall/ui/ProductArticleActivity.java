/*
 * Shows the activity_product_article layout with no view setup or binding; start launches it with
 * a plain intent that carries no extras.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.productmall.R;

public class ProductArticleActivity extends BaseMVVMActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ProductArticleActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_article;
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }
    @Override
    protected void initView() {

    }


}
