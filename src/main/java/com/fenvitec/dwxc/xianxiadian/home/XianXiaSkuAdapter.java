/*
 * Shows one row per product attribute, each with its values as tags in a TagFlowLayout backed by a
 * fresh MyFlowAdapter, and the first tag preselected. A tag tap is forwarded to an optional
 * ClickListener with the row position, the attribute name, the tapped value and its index. Nothing
 * is stored here, so tracking the chosen values is up to the listener.
 */
package com.fenvitec.dwxc.xianxiadian.home;

import com.fenvitec.dwxc.commonlibrary.adapter.MyFlowAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.FlowBean;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.XianXiaSkuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class XianXiaSkuAdapter extends BaseQuickAdapter<XianXiaSkuBean.PmsProductAttributeValueListBean, BaseViewHolder> {

    private ClickListener IClickListener;

    public XianXiaSkuAdapter(List<XianXiaSkuBean.PmsProductAttributeValueListBean> data) {
        super(R.layout.item_xianxia_sku, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, XianXiaSkuBean.PmsProductAttributeValueListBean item) {
        helper.setText(R.id.tv_goods_size_name, item.getProductAttributeName());
        List<FlowBean> list = new ArrayList<>();
        // getSubList() must not be null; every value starts as an unselected FlowBean.
        for (int i = 0; i < item.getSubList().size(); i++) {
            FlowBean flowBean = new FlowBean(item.getSubList().get(i), false);
            list.add(flowBean);
        }
        MyFlowAdapter myFlowAdapter = new MyFlowAdapter(getContext(), list);
        // Index 0 is shown as selected on every bind, so a rebind resets the visual choice to the
        // first value.
        myFlowAdapter.setSelectedList(0);
        TagFlowLayout tagFlowLayout = helper.getView(R.id.fl_size);
        tagFlowLayout.setAdapter(myFlowAdapter);
        //设置监听

        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (IClickListener != null) {
                // getItemPosition(item) looks the row up at tap time, so the reported position
                // follows the item even after the list shifts.
                IClickListener.flClick(getItemPosition(item), item.getProductAttributeName(), item.getSubList().get(position), position);
            }
            return true;
        });


    }

    //设置监听
    public void setIClickListener(ClickListener IClickListener) {
        this.IClickListener = IClickListener;
    }

    //监听接口
    public interface ClickListener {
        /**
         * itemValuePosition is the attribute row, key its name, value the tapped text and index
         * that value's position in the row.
         */
        void flClick(int itemValuePosition, String key, String value, int index);
    }
}
