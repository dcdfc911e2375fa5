/*
 * Renders unit-conversion rows, each showing a measure and two replacement amounts on alternating
 * backgrounds. Tapping either amount opens an XPopup image viewer on the picture for that amount,
 * loaded through ImageLoader.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.ImageLoader;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.ConfigMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class UnitAdapter extends BaseQuickAdapter<ConfigMenuBean.ConfValuesBean, BaseViewHolder> {
    public UnitAdapter(List<ConfigMenuBean.ConfValuesBean> data) {
        super(R.layout.item_unit_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigMenuBean.ConfValuesBean item) {
        LinearLayout unitLl = helper.findView(R.id.unit_ll);
        TextView kindTv = helper.findView(R.id.kind_tv);
        TextView weightTv = helper.findView(R.id.weight_tv);
        TextView amount1Tv = helper.findView(R.id.amount1_tv);
        TextView amount2Tv = helper.findView(R.id.amount2_tv);

        // Positions 1, 3 and 5 get white, while 0, 2 and 4 get color_F4F4F4FF. A position of -1
        // gives -1 % 2 == -1 in Java, so it also takes the second branch.
        if (helper.getAdapterPosition() % 2 == 1){
            unitLl.setBackgroundResource(R.color.white);
        }else {
            unitLl.setBackgroundResource(R.color.color_F4F4F4FF);
        }

        weightTv.setText(item.getMeasure());
        amount1Tv.setText(item.getReplaceFirst());
        amount2Tv.setText(item.getReplaceSecond());

        // Both listeners are replaced on each bind and capture this row's item, so a recycled view
        // opens the picture for the row it currently shows.
        amount1Tv.setOnClickListener(v -> {
            new XPopup.Builder(getContext())
                    .asImageViewer(null, item.getReplaceFirstPic(), true, -1, -1,
                            50, false,new ImageLoader()).show();
        });

        amount2Tv.setOnClickListener(v -> {
            new XPopup.Builder(getContext())
                    .asImageViewer(null, item.getReplaceSecondPic(), true, -1, -1,
                            50, false,new ImageLoader()).show();
        });
    }
}
