/*
 * Shows one page of the hot-selling list in a grid. Each instance gets the full list, a page index
 * and a page size, and it offsets every position by mIndex * mPargerSize into that list. All four
 * adapter methods apply the same offset, so counts, items, ids and bound views stay aligned.
 * Recycled rows keep their child views in a holder stored as the view's tag.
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

public class MyGridViewHotAdpter extends BaseAdapter {
    private Context context;
    private List<CommodityDetailBean.SellingListBean> lists;
    //定义当前是第几页
    private int mIndex;
    //定义每页显示的条目个数
    private int mPargerSize;

    public MyGridViewHotAdpter(Context context, List<CommodityDetailBean.SellingListBean> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    /**
     * The page must start inside the list. Example: with 5 items and a page size of 4, page 0
     * returns 4 because 5 > 4. Page 1 returns 5 - 4 = 1.
     */
    @Override
    public int getCount() {
        /**
         * 有可能是最后一页 ，最后一页可能不够pargerSize个
         */
        return lists.size() <= (mIndex + 1) * mPargerSize ? lists.size() - mIndex * mPargerSize : mPargerSize;
    }

    @Override
    public CommodityDetailBean.SellingListBean getItem(int position) {
        // The page-relative position is mapped to the absolute index in the full list.
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so it stays unique across pages built from the same
        // list.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A layout is inflated only when the grid offers no view to reuse. Otherwise the tag
        // supplies the holder and the lookups are skipped.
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
        // Example: on page 2 with a page size of 4, position 1 reads list index 9.
        int index = position + mIndex * mPargerSize;
        CommodityDetailBean.SellingListBean bean = lists.get(index);
        holder.tv_recommend_name.setText(bean.getProductName());
        holder.tv_recommend_price.setText("¥"+bean.getProductPrice());
        GlideUtil.setGrid(context,bean.getProductPic(),holder.iv_recommend);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_recommend;
        TextView tv_recommend_name;
        TextView tv_recommend_price;
    }
}
