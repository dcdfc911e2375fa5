/*
 * Fills each row of an item_crowd_rv list from one crowdfunding entry of the detail bean: an image
 * loaded through GlideUtil, the name, a progress bar, the member count, the amount and the price.
 * The adapter keeps no state of its own, and every value is read from the item each time the base
 * adapter binds a row.
 */
package com.calravia.overdiscount.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.progressbar.NumberProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.CrowdDetailBean;

public class CrowdMoreAdapter extends BaseQuickAdapter<CrowdDetailBean.VmsCrowdFundingDtoListBean, BaseViewHolder> {

    public CrowdMoreAdapter() {
        super(R.layout.item_crowd_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdDetailBean.VmsCrowdFundingDtoListBean item) {
        ImageView iv = helper.findView(R.id.crowd_iv );
        TextView tvName = helper.findView(R.id.crowd_tv );
        NumberProgressBar numberProgressBar = helper.findView(R.id.crowd_pb );
        TextView tvNum = helper.findView(R.id.crowd_num_tv );
        TextView tvCoin = helper.findView(R.id.crowd_coin_tv );
        TextView tvPrice= helper.findView(R.id.crowd_price_tv );
        Button btn= helper.findView(R.id.crowd_btn );
        GlideUtil.setGrid(getContext(),item.getPic(),iv);
        tvName.setText(item.getName());
        // The percent is read as a fraction and scaled to whole percent, and the cast cuts off the
        // decimals: 0.456 becomes 45.6 and then 45.
        numberProgressBar.setProgress((int) (item.getPercent()*100));
        // Adding an empty string turns the count into a String, so setText shows the number as
        // text and does not take the overload that reads an int as a resource id.
        tvNum.setText(item.getMemberCount()+"");
        // The amount is shown with the yuan character after it, while the price on the next line
        // gets a ¥ sign in front.
        tvCoin.setText(item.getAmount()+"元");
        tvPrice.setText("¥" + item.getPrice());
    }
}
