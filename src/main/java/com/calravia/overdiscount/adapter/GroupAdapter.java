/*
 * Binds group-buy products into item_group_rv rows in one of two modes, chosen by a type that
 * setType stores and convert reads on every bind. Type 0, the default, shows the second old-price
 * view, the button area with the text 去拼团, the count already sold when it is not zero, and a click
 * that opens the product details page through the router. Any other type shows the first old-price
 * view and the start time, and hides the button area and the sold count. Rows bound before setType
 * keep their old mode until they are bound again.
 */
package com.calravia.overdiscount.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.GroupsBean;

public class GroupAdapter extends BaseQuickAdapter<GroupsBean.ListBean, BaseViewHolder> {
    /**
     * Starts at 0, so an adapter that never receives setType uses the 0 mode.
     */
    private int type;

    public GroupAdapter() {
        super(R.layout.item_group_rv);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupsBean.ListBean item) {
        //0 限时拼团 与 正常拼团区分
        ImageView iv =helper.findView(R.id.group_iv);
        TextView tvName = helper.findView(R.id.group_name_tv);
        TextView tvSize = helper.findView(R.id.group_size_tv);
        TextView tvFree = helper.findView(R.id.group_free_tv);
        TextView tvMoney = helper.findView(R.id.group_money_tv);
        TextView tvOldMoney1 = helper.findView(R.id.group_money_old_tv);
        TextView tvOldMoney = helper.findView(R.id.group_money_old2_tv);
        TextView tvTime = helper.findView(R.id.group_time_tv);
        RelativeLayout rl = helper.findView(R.id.bg_rl);
        TextView tv = helper.findView(R.id.group_btn);
        TextView tvNum = helper.findView(R.id.group_num_tv);


        GlideUtil.setRoundGrid(getContext(), item.getProductPic(), iv, 3);
        tvName.setText(item.getProductName());
        tvSize.setText(item.getMakeUpGroup());
        tvMoney.setText("¥" + item.getPrice());
        // Both old-price views get the strike-through whichever one the mode makes visible, so
        // either view is ready when shown.
        tvOldMoney.getPaint().setFlags(tvOldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldMoney1.getPaint().setFlags(tvOldMoney1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Each branch sets the visibility of every view it toggles, because a recycled row may
        // have been bound in the other mode.
        if (type == 0) {
            tvOldMoney1.setVisibility(View.GONE);
            tvOldMoney.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            rl.setBackgroundResource(R.drawable.bg_small_red);
            // Passing null for all four sides removes any compound drawables from the button text.
            tv.setCompoundDrawables(null, null, null, null);
            tv.setText("去拼团");
            tvOldMoney.setText("¥" + item.getOriginalPrice());
            // A new listener is set on each bind and replaces the old one, and it captures the
            // final item, so a click always uses the product now in the row.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the route to /commodity_details with the product id, SKU code and
                    // store id as extras named commodity_id, sku_code and newStoreId.
                    new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", item.getProductId()).putExtra("sku_code", item.getSkuCode()).putExtra("newStoreId", item.getStoreId()).start();
                }
            });

            // A zero count hides the label. A count of 12 shows 已团12件, and %d needs an integer
            // value or String.format throws.
            if (item.getAlreadyCount() != 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.format("已团%d件", item.getAlreadyCount()));
            } else {
                tvNum.setVisibility(View.GONE);
            }

        } else {
            tvOldMoney1.setVisibility(View.VISIBLE);
            tvOldMoney.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvOldMoney1.setText("¥" + item.getOriginalPrice());
            tvTime.setText(item.getStartTimeStr());
            tvNum.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
            tv.setCompoundDrawables(null, null, null, null);
            tv.setText("");
        }
    }


}
