/*
 * Binds each offline cart row: picture, name, a ¥-prefixed price, a spec line built from the
 * item's JSON attribute array, and the quantity. The minus and plus buttons do not change the
 * item. They report the requested new quantity to an optional CountListener, and the owner of the
 * list decides what to do with it.
 */
package com.fenvitec.dwxc.xianxiadian.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.xianxiadian.destail.SkuMapBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class XianXiaCarAdapter extends BaseQuickAdapter<XianXiaCarBean.ShopCartListBean, BaseViewHolder> {
    /**
     * Optional; while it is null, the minus and plus taps do nothing.
     */
    private CountListener ICountListener;

    public XianXiaCarAdapter(List<XianXiaCarBean.ShopCartListBean> data) {
        super(R.layout.item_xianxia_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XianXiaCarBean.ShopCartListBean item) {
        GlideUtil.setGrid(getContext(), item.getProductPic(), (ImageView) helper.getView(R.id.imageView11));
        helper.setText(R.id.textView26, item.getProductName());
        helper.setText(R.id.textView24, "¥" + item.getPrice());
        // Builds "key:value; " for each parsed attribute, e.g. color/red and size/L give
        // "color:red; size:L; " with a trailing separator. An empty or null parse leaves the text
        // blank.
        StringBuffer buffer = new StringBuffer();
        List<SkuMapBean> list = GsonUtil.analysisArray(item.getProductAttr(), SkuMapBean.class);
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i).getKey() + ":" + list.get(i).getValue() + "; ");
            }
        }
        helper.setText(R.id.tv_guige, buffer);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.include_count);
        TextView textView = (TextView) linearLayout.findViewById(R.id.tv_count);
        textView.setText(item.getQuantity() + "");
        linearLayout.findViewById(R.id.iv_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ICountListener != null) {
                    // The quantity is read at tap time and no lower limit is checked here, so an
                    // item with quantity 1 reports 0.
                    ICountListener.setCount(item.getId(), item.getQuantity() - 1);
                }
            }
        });
        linearLayout.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ICountListener != null) {
                    ICountListener.setCount(item.getId(), item.getQuantity() + 1);
                }
            }
        });
    }

    //设置监听
    public void setICountListener(CountListener ICountListener) {
        this.ICountListener = ICountListener;
    }

    //监听接口
    public interface CountListener {
        /**
         * id is the cart entry's id and count is the full requested quantity, not a delta.
         */
        void setCount(int id, int count);
    }
}
