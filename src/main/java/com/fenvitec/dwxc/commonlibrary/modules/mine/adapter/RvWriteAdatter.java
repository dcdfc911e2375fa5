/*
 * Binds preview order goods into rows of a layout the caller supplies, showing each item's image,
 * name and price with a yuan sign in front, and lets the caller read the text typed into a message
 * field.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.NewPreviewPromotionGoodsOrderBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RvWriteAdatter extends BaseQuickAdapter<NewPreviewPromotionGoodsOrderBean,BaseViewHolder> {
    /**
     * Holds only the message field of the row bound most recently; each convert call overwrites
     * it.
     */
    private EditText etMessage;
    public RvWriteAdatter(int layoutResId, @Nullable List<NewPreviewPromotionGoodsOrderBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPreviewPromotionGoodsOrderBean item) {
        Glide.with(getContext()).load(item.getGoodsPic()).into((ImageView) helper.getView(R.id.iv_good));
        helper.setText(R.id.tv_name_good,item.getGoodsName());
        helper.setText(R.id.tv_price_good,"￥"+item.getAmount());
        etMessage= helper.getView(R.id.et_message);
    }

    /**
     * Returns that field's trimmed text, or an empty string if no row has been bound yet.
     */
    public String getEtMessage() {
        if (etMessage != null){
            if (etMessage.getText().toString().trim() != null){
                return etMessage.getText().toString().trim();
            }else {
                return "";
            }
        }
        return "";
    }

}
