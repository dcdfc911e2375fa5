/*
 * Shows a list of strings as option labels and highlights the one row whose data index equals the
 * stored selection; every other row is drawn grey. Setting the selection only stores the index, so
 * callers have to notify the adapter themselves for the change to show.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShiJianAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Data index of the highlighted row, with header rows not counted; it starts at 0, so the
     * first item is highlighted until a caller changes it.
     */
    private int isSelectPoision = 0;

    public ShiJianAdapter(@Nullable List<String> data) {
        super(R.layout.item_dingqigou_jihua, data);
    }

    public void setIsSelectPoision(int postion) {
        isSelectPoision = postion;
    }

    public int getIsSelectPoision() {
        return isSelectPoision;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_dingqigou, item);
        // The position comes from the holder, not from the item value.
        if (isSelectPoision == helper.getLayoutPosition() - getHeaderLayoutCount()) {
            helper.setTextColor(R.id.tv_dingqigou, Color.parseColor("#FF9C1635"));
            helper.setBackgroundResource(R.id.tv_dingqigou, R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);

        } else {
            helper.setTextColor(R.id.tv_dingqigou, Color.parseColor("#ff999999"));
            helper.setBackgroundResource(R.id.tv_dingqigou, R.drawable.bg_no_frame_ff999999_w1_radius5);
        }

    }
}
