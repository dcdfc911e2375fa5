/*
 * Bottom sheet that lists a presale item's service entries through PrePopServiceAdapter. The close
 * icon and the confirm button both just dismiss it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PrePopServiceAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class PreServiceBottomPop extends BottomPopupView {
    private ImageView iv_close;
    private RecyclerView service_rv;
    private Button service_sure_btn;
    private PrePopServiceAdapter popServiceAdapter;
    /**
     * Starts as an empty list, so if setData is never called the sheet opens with no rows.
     */
    private List<PresaleDetailBean.ServiceListBean> listBeans = new ArrayList<>();

    public PreServiceBottomPop(@NonNull Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(this).show();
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

        // The adapter takes whatever list listBeans points to at this moment.
        popServiceAdapter = new PrePopServiceAdapter(listBeans);
        service_rv.setAdapter(popServiceAdapter);
        iv_close.setOnClickListener(v -> { dismiss();  });
        service_sure_btn.setOnClickListener(v -> { dismiss();  });
    }

    /**
     * Replaces the list reference rather than copying, so it must be called before the popup is
     * shown. A call after onCreate does not reach the adapter, which still holds the old list.
     */
    public PreServiceBottomPop setData(List<PresaleDetailBean.ServiceListBean> data) {
        this.listBeans = data;
        return this;
    }
}
