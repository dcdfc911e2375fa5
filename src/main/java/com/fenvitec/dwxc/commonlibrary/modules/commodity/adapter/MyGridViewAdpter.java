/*
 * Backs the GridView on one page of a paged recommendation view. All pages share one list of
 * RecommendGoodsBean, and this adapter covers page mIndex, which holds up to mPargerSize items. A
 * position inside the page becomes a list index by adding mIndex * mPargerSize. Each cell shows
 * the product name, a "¥"-prefixed price and the product picture.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {
    private Context context;
    private List<RecommendGoodsBean> lists;
    /**
     * Zero-based page number; it must name a page that has items in lists.
     */
    private int mIndex;
    private int mPargerSize;

    public MyGridViewAdpter(Context context, List<RecommendGoodsBean> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    /**
     * 判断当前viewpager中的item页中的GridView的条目
     * 当前需要加载的条目等于总条目减去索引乘以每一页的个数，如果大于每一页的个数，则显示每一页的个数，否则显示剩余的个数即可
     */
    @Override
    public int getCount() {
        // With 10 items and 8 per page, page 0 returns 8 because 10 is more than 8, and page 1
        // returns 10 - 8 = 2.
        return lists.size() <= (mIndex + 1) * mPargerSize ? lists.size() - mIndex * mPargerSize : mPargerSize;
    }

    /**
     * 由于用了ViewPager的原因，这里的position只是每一页中的item的索引，要得到List中的索引则需要加上当前需要加载的索引*每一页的个数
     *
     * @param position
     * @return
     */
    @Override
    public RecommendGoodsBean getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index in the whole list, so ids stay distinct across pages; with 8 per page,
        // position 0 on page 1 has id 8.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated, and its views stored as the tag, only when no recycled view is
        // passed in; a recycled view gets its holder back from the tag.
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
        // Uses the same page offset as getItem.
        RecommendGoodsBean bean = lists.get(position + mIndex * mPargerSize);
        holder.tv_recommend_name.setText(bean.getProductName());
        holder.tv_recommend_price.setText("¥" + bean.getProductPrice());
        GlideUtil.setGrid(context, bean.getProductPic(), holder.iv_recommend);



        return convertView;
    }

    static class ViewHolder {
        TextView tv_recommend_name, tv_recommend_price;
        ImageView iv_recommend;
    }
}
