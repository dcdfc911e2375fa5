/*
 * A bottom popup with a shadowed background that lists service entries in a RecyclerView; the
 * close icon and the confirm button both only dismiss it. Callers chain
 * setData(list).showDialog(). The adapter is built in onCreate from whatever list the field holds
 * at that moment, so data must be set before the popup is created.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PopServiceAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ServiceBottomPop extends BottomPopupView {
    private RecyclerView service_rv;
    private ImageView iv_close;
    private Button service_sure_btn;
    private PopServiceAdapter popServiceAdapter;
    /**
     * Starts empty so the adapter gets a non-null list even if setData is never called.
     */
    private  List<CommodityDetailBean.ServiceListBean> listBeans = new ArrayList<>();

    public ServiceBottomPop(@NonNull Context context) {
        super(context);
    }

    public void showDialog(){
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_service_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        service_rv = findViewById(R.id.service_rv);
        service_sure_btn = findViewById(R.id.service_sure_btn);
        // Binds the list reference held now; a later setData replaces the field but not the list
        // this adapter shows.
        popServiceAdapter = new PopServiceAdapter(listBeans);
        service_rv.setAdapter(popServiceAdapter);

        iv_close.setOnClickListener(v->dismiss());

        service_sure_btn.setOnClickListener(v->dismiss());
    }

    /**
     * Returns this for chaining; it must run before onCreate for the entries to appear.
     */
    public ServiceBottomPop setData(List<CommodityDetailBean.ServiceListBean> listBeans){
        this.listBeans = listBeans;
        return this;
    }
}
