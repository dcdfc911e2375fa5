/*
 * Centered XPopup dialog showing the popup_address_no layout, whose tv_zhidaole text dismisses it
 * through DismissOnClickListener. It keeps the DownOrderActivity passed to its constructor.
 */
package com.example.kitchen.order;

import android.content.Context;
import android.widget.TextView;

import com.example.kitchen.R;
import com.lxj.xpopup.core.CenterPopupView;

class NoAddressCenterPopupView extends CenterPopupView {

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_yes = (TextView) findViewById(R.id.tv_zhidaole);
        tv_yes.setOnClickListener(new DismissOnClickListener(this));
    }

    final DownOrderActivity activity;

    NoAddressCenterPopupView(DownOrderActivity o, Context cx) {
        super(cx);
        activity = o;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_address_no;
    }


}
