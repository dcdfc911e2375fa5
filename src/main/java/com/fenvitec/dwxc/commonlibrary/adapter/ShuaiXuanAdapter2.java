/*
 * Binds plain string filter options through BaseQuickAdapter and highlights those found in a
 * separate existing list. Each item first gets the plain look, then switches to the highlighted
 * one if an equal string is in existingList.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShuaiXuanAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Assigned only by setExistingList; while it is null every item renders plain.
     */
    private List<String> existingList;

    public ShuaiXuanAdapter2(int layoutResId, @Nullable List<String> data, List<String> existingList) {
        super(layoutResId, data);
    }

    /**
     * Takes effect on the next bind; the adapter does not redraw rows itself here.
     */
    public void setExistingList(List<String> existingList) {
        this.existingList = existingList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv);
        helper.setText(R.id.tv, item);
        // When existingList is null or empty, the plain background and color are applied.
        helper.setBackgroundResource(R.id.rl, R.drawable.bg_line_999_4);
        tv.setTextColor(Color.parseColor("#ff333333"));
        if (existingList!=null) {
            // E.g. existingList ["A", "B"] and item "B": the first pass sets plain again, the
            // second matches, highlights and stops, so the last result wins.
            for (int i = 0; i < existingList.size(); i++) {
                if (existingList.get(i).equals(item)) {
                    helper.setBackgroundResource(R.id.rl, R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
                    tv.setTextColor(Color.parseColor("#9C1635"));
                    break;
                } else {
                    helper.setBackgroundResource(R.id.rl, R.drawable.bg_line_999_4);
                    tv.setTextColor(Color.parseColor("#ff333333"));
                }
            }
        }
    }
}
