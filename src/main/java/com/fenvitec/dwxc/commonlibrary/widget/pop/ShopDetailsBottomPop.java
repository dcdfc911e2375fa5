/*
 * Shows a bottom sheet for a commodity's service list with a close button; setData stores the list
 * of service beans, and showDialog opens the sheet with a shaded background.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PopServiceAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsBottomPop extends BottomPopupView {

    /**
     * Starts as an empty list and is replaced as a whole by setData, which stores the caller's
     * list object itself rather than a copy.
     */
    private List<CommodityDetailBean.ServiceListBean> listBeans = new ArrayList<>();

    private PopServiceAdapter popServiceAdapter;

    private RecyclerView service_rv;
    private Button service_sure_btn;

    private ImageView iv_close;

    public ShopDetailsBottomPop(Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_details_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        // The close icon is the only click handler this popup registers.
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();

    }

    /**
     * Returns this so it can be chained before showDialog.
     */
    public ShopDetailsBottomPop setData(List<CommodityDetailBean.ServiceListBean> list) {
        this.listBeans = list;
        return this;
    }
}
