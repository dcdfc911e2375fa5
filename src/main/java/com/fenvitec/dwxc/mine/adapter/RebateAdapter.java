/*
 * Shows image thumbnails, where each UpImgBean supplies a URL, a bitmap or a drawable resource id.
 * convert checks these three sources in that order, and the checks do not exclude one another. So
 * a later source overrides the image and close-button state set by an earlier one.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.UpImgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RebateAdapter extends BaseQuickAdapter<UpImgBean, BaseViewHolder> {
    /**
     * Only affects URL images: 1 shows the close button, 2 hides it, and any other value leaves it
     * as it was.
     */
    private int type;

    public RebateAdapter(int layoutResId, List<UpImgBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UpImgBean item) {
        if (item.getImgUrl() != null){
            GlideUtil.setRoundGrid(getContext(), item.getImgUrl(), (ImageView) helper.getView(R.id.iv_infoemation),5);
            if (type ==1){
                helper.setVisible(R.id.iv_close,true);
            }
            if (type == 2) {
                helper.setVisible(R.id.iv_close,false);
            }
        }

        if (item.getImgBit() != null){
            // A local bitmap always shows the close button, even if a URL image set it hidden.
            helper.setImageBitmap(R.id.iv_infoemation,item.getImgBit());
            helper.setBackgroundResource(R.id.iv_infoemation,R.drawable.bg_image);
            helper.setVisible(R.id.iv_close,true);
        }
        // A resource id of 0 means none. A nonzero id replaces any earlier image and hides the
        // close button.
        if (item.getImg() != 0){
            helper.setImageResource(R.id.iv_infoemation,item.getImg());
            helper.setBackgroundResource(R.id.iv_infoemation,R.drawable.bg_image);
            helper.setVisible(R.id.iv_close,false);
        }
    }
}
