/*
 * Shows one page of a shared recommendation list in a grid. Each instance gets the full list, a
 * page index and a page size, and it offsets every position by mIndex * mPargerSize into that
 * list. getCount, getItem, getItemId and getView all apply the same offset, so a grid position
 * always names the same product. Rows are recycled through a holder kept in the view's tag.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

/**
 * 自定义gridview的适配器
 */
public class MyGridViewAdpter2 extends BaseAdapter {
    private Context context;
    private List<CommodityDetailBean.CommentListBean.RecommandListBean> lists;
    //定义当前是第几页
    private int mIndex;
    //定义每页显示的条目个数
    private int mPargerSize;

    public MyGridViewAdpter2(Context context, List<CommodityDetailBean.CommentListBean.RecommandListBean> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    /**
     * The page index must point at a page that starts inside the list. Example: with 10 items and
     * a page size of 8, page 0 has 10 > 8, so it returns 8. Page 1 has 10 <= 16, so it returns 10
     * - 8 = 2.
     */
    @Override
    public int getCount() {
        /**
         * 有可能是最后一页 ，最后一页可能不够pargerSize个
         */
        return lists.size() <= (mIndex + 1) * mPargerSize ? lists.size() - mIndex * mPargerSize : mPargerSize;
    }

    @Override
    public CommodityDetailBean.CommentListBean.RecommandListBean getItem(int position) {
        // The position is relative to the page, so it is shifted to an index in the full list.
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute index in the full list, so it is unique across all pages that
        // share the list.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated and its children are looked up only when no recycled view is offered.
        // Later binds read the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_recommend_rv, null);
            holder.iv_recommend = convertView.findViewById(R.id.iv_recommend);
            holder.tv_recommend_name = convertView.findViewById(R.id.tv_recommend_name);
            holder.tv_recommend_price = convertView.findViewById(R.id.tv_recommend_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: on page 1 with a page size of 8, grid position 3 maps to list index 11.
        int index = position + mIndex * mPargerSize;
        CommodityDetailBean.CommentListBean.RecommandListBean bean = lists.get(index);
        holder.tv_recommend_name.setText(bean.getProductNameX());
        // The price is turned into text by joining it after the currency sign.
        holder.tv_recommend_price.setText("¥"+bean.getProductPrice());
        GlideUtil.setGrid(context,bean.getProductPicX(),holder.iv_recommend);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_recommend;
        TextView tv_recommend_name;
        TextView tv_recommend_price;
    }
}
