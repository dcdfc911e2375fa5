/*
 * Shows a bottom sheet of gift entries from a product's discount data, with a close icon and a
 * title chosen by the type given to the constructor. setData must be called before showDialog,
 * because onCreate reads the list once, when the sheet is built, and hands it to the adapter.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.ChangeDetailAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class ChangeDetailBottomPop extends BottomPopupView {

    private ImageView iv_close;
    private RecyclerView change_rv;
    private List<CommodityDetailBean.ResfullDiscountDto.ResFullReductionGiftDto> giftDtos;
    private ChangeDetailAdapter changeDetailAdapter;
    private TextView title_tv;
    /**
     * Selects the title: 0 gives the first label, and any other value gives the second.
     */
    private int type;

    public ChangeDetailBottomPop(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(this).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_change_detail_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        title_tv = findViewById(R.id.title_tv);
        iv_close = findViewById(R.id.iv_close);
        change_rv = findViewById(R.id.change_rv);
        changeDetailAdapter = new ChangeDetailAdapter();
        change_rv.setAdapter(changeDetailAdapter);

        if (type == 0) {
            title_tv.setText("换购商品");
        } else {
            title_tv.setText("领取赠品");
        }
        // When ListUtils.isEmpty reports the list empty, the adapter gets no data and the sheet
        // shows no rows.
        if (!ListUtils.isEmpty(giftDtos)) {
            changeDetailAdapter.setNewData(giftDtos);
        }

        iv_close.setOnClickListener(view -> dismiss());
    }


    /**
     * Keeps the caller's list reference rather than a copy; returns this so it can be chained
     * before showDialog.
     */
    public ChangeDetailBottomPop setData(List<CommodityDetailBean.ResfullDiscountDto.ResFullReductionGiftDto> giftDtos) {
        this.giftDtos = giftDtos;
        return this;
    }

}
