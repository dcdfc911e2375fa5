/*
 * Draws each tool entry as a card with its name, colored by its select flag, unless the adapter
 * was built with isSave true. In that case every card uses the unselected style.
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

public class SendMenuToolAdapter extends BaseQuickAdapter<RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it false, so
     * selection is shown.
     */
    private boolean isSave;
    public SendMenuToolAdapter(@Nullable List<RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean> data) {
        super(R.layout.item_meun_tool, data);
    }

    public SendMenuToolAdapter(@Nullable List<RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean> data,boolean isSave) {
        super(R.layout.item_meun_tool, data);

        this.isSave = isSave;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean item) {
        TextView tv_tool_name = helper.getView(R.id.tv_tool_name);
        CardView item_tool_cardView = helper.getView(R.id.item_tool_cardView);

        // Both branches set the card and text colors, so a recycled row never keeps a previous
        // item's style. The selected style is the accent fill with white text; the other is a
        // white card with dark grey text.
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
