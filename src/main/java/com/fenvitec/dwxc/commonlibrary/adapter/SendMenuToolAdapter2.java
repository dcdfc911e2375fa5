/*
 * Styles cook type entries the way SendMenuToolAdapter styles tools: a named card filled with the
 * accent color and white text when selected and isSave is false, otherwise white with dark grey
 * text.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SendMenuToolAdapter2 extends BaseQuickAdapter<RecipesInfoAddUIBean.CookTypeDtoListBean, BaseViewHolder> {
    /**
     * Defaults to false; when true, no card is ever highlighted.
     */
    private boolean isSave;

    public SendMenuToolAdapter2(@Nullable List<RecipesInfoAddUIBean.CookTypeDtoListBean> data) {
        super(R.layout.item_meun_tool, data);
    }

    public SendMenuToolAdapter2(@Nullable List<RecipesInfoAddUIBean.CookTypeDtoListBean> data, boolean isSave) {
        super(R.layout.item_meun_tool, data);
        this.isSave = isSave;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoAddUIBean.CookTypeDtoListBean item) {
        TextView tv_tool_name = helper.getView(R.id.tv_tool_name);
        CardView item_tool_cardView = helper.getView(R.id.item_tool_cardView);

        // Setting both colors in each branch keeps a recycled row from showing the style of the
        // item it held before.
        if(item.isSelect()&&!isSave){
            item_tool_cardView.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            tv_tool_name.setTextColor(Color.WHITE);
        }else {
            item_tool_cardView.setCardBackgroundColor(Color.WHITE);
            tv_tool_name.setTextColor(Color.parseColor("#FF333333"));
        }

        tv_tool_name.setText(item.getName());
    }
}
