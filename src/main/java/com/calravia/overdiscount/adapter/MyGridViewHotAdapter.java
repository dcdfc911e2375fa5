/*
 * Shows one page of a shared product list in a GridView. The page index and page size given at
 * construction mark a window of the list, and getCount, getItem, getItemId and getView all shift a
 * grid position by index times size. Item views are inflated from item_recommend_rv only when the
 * GridView offers none to reuse, and their child views are cached in a tagged ViewHolder.
 */
package com.calravia.overdiscount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.calravia.overdiscount.R;

import java.util.List;

/**
 * 此类是设置GridView的一些设置，把XML文件加载GridView上面。
 */

public class MyGridViewHotAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so items added to the list later are seen the next time the grid asks for
     * its count.
     */
    private List<PresaleDetailBean.SellingListBean> lists;
    private int mIndex;    // 表示页
    private int mPargerSize;   //每页的个数

    public MyGridViewHotAdapter(Context context, List<PresaleDetailBean.SellingListBean> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    @Override
    public int getCount() {
        // With 10 items and a page size of 8, page 0 gives 8 because 10 is more than 8, and page 1
        // gives 10 minus 8, which is 2.
        return lists.size() <= (mIndex+1) * mPargerSize ? (lists.size()-mIndex*mPargerSize) : mPargerSize;
    }

    @Override
    public PresaleDetailBean.SellingListBean getItem(int i) {
        // The grid position is made absolute: page 1, size 8 and position 1 read list index 9.
        return lists.get(i+mIndex*mPargerSize);
    }

    @Override
    public long getItemId(int i) {
        // The id is the absolute list index, so ids stay unique across pages that share the same
        // list.
        return i+mIndex*mPargerSize;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = null;
        ViewHolder holder = null;
        // A new view is inflated only when there is none to reuse, and a reused view brings back
        // its holder through the tag.
        if (view == null){
            holder = new ViewHolder();
            v = View.inflate(context, R.layout.item_recommend_rv,null);
            holder.iv_recommend = (ImageView)v.findViewById(R.id.iv_recommend);
            holder.tv_recommend_name = (TextView) v.findViewById(R.id.tv_recommend_name);
            holder.tv_recommend_price = (TextView) v.findViewById(R.id.tv_recommend_price);
            v.setTag(holder);
        }else {
            v = view;
            holder = (ViewHolder) v.getTag();
        }
        // The page offset is added here, so from this point i is the absolute list index and not
        // the grid position.
        i = i + mIndex * mPargerSize;
        PresaleDetailBean.SellingListBean bean = lists.get(i);
        holder.tv_recommend_name.setText(bean.getProductName());
        holder.tv_recommend_price.setText("¥"+bean.getProductPrice());
        GlideUtil.setGrid(context,bean.getProductPic(),holder.iv_recommend);
        return v;
    }

    /**
     * Caches the three child views, so findViewById runs once for each inflated view and not on
     * every bind.
     */
    static class ViewHolder {
        ImageView iv_recommend;
        TextView tv_recommend_name;
        TextView tv_recommend_price;
    }
}
