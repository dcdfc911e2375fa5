/*
 * Fills each crowd row from a CrowdListBean: an image loaded through GlideUtil, the name, a
 * progress bar, the member count, an amount and a price.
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
import com.calravia.overdiscount.bean.CrowdListBean;

public class CrowdAdapter extends BaseQuickAdapter<CrowdListBean, BaseViewHolder> {
    public CrowdAdapter() {
        // Only the layout is given here, so the adapter starts empty until data is handed to the
        // base adapter.
        super(R.layout.item_crowd_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdListBean crowdListBean) {
        ImageView iv = helper.findView(R.id.crowd_iv);
        TextView tv = helper.findView(R.id.crowd_tv);
        NumberProgressBar pb = helper.findView(R.id.crowd_pb);
        TextView numTv = helper.findView(R.id.crowd_num_tv);
        TextView coinTv = helper.findView(R.id.crowd_coin_tv);
        TextView priceTv = helper.findView(R.id.crowd_price_tv);
        Button btn = helper.findView(R.id.crowd_btn);

        GlideUtil.setGrid(getContext(), crowdListBean.getPic(), iv);
        tv.setText(crowdListBean.getName());
        // The cast truncates and does not round, so a percent of 0.456 becomes 45.
        pb.setProgress((int) (crowdListBean.getPercent() * 100));
        // Appending "" makes the count a string. Passing an int alone would select the setText
        // overload that takes a string resource id.
        numTv.setText(crowdListBean.getMemberCount() + "");
        coinTv.setText(crowdListBean.getAmount() + "元");
        priceTv.setText("¥" + crowdListBean.getPrice());
    }
}
