/*
 * Grid adapter for recommend-list items, with two modes chosen by type. With type 0 it shows every
 * item, and a tap opens search results by the item's name. With any other type getItemCount adds
 * one extra row; when type is 1, that row becomes a more/collapse toggle. A tap on the toggle
 * reports through RefreshListR whether the list has more than eight items, and the owner then
 * calls setList with the new type and open state.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.ProductListBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

public class ClassifyListDownAdapter extends RecyclerView.Adapter<ClassifyListDownAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's instance is kept; setList clears and refills it, so the caller's list changes
     * as well.
     */
    private List<ProductListBean.RecommendListBean> list;
    /**
     * 0 shows plain items only; 1 adds a toggle row at index list.size().
     */
    private int type;

    private RefreshListR refreshListr;//刷新的接口
    /**
     * 0 gives the toggle its expand label and 1 its collapse label; any other value leaves
     * whatever label the recycled view already had.
     */
    private int isOpen;

    public ClassifyListDownAdapter(Context context, List<ProductListBean.RecommendListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setList(List<ProductListBean.RecommendListBean> list, int type, int isOpen) {
        this.type = type;
        this.isOpen = isOpen;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rvtwo_in,parent,false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The label is set on every row, but only the toggle row makes it visible.
        if (isOpen == 0) {
            holder.mTvMore.setText("更多");
        } else if (isOpen == 1) {
            holder.mTvMore.setText("收起");
        }
        if (type == 0) {
            //常用分类
            holder.mTvMore.setVisibility(View.GONE);
            holder.mLlGoods.setVisibility(View.VISIBLE);
            ProductListBean.RecommendListBean bean = list.get(position);
            holder.mTvName.setText(bean.getName());
            GlideUtil.setGrid(context,bean.getIcon(),holder.mIv);
        } else if (type == 1) {
            //全部分类
            if (position == list.size()) {
                holder.mTvMore.setVisibility(View.VISIBLE);
                holder.mLlGoods.setVisibility(View.GONE);
            } else {
                holder.mTvMore.setVisibility(View.GONE);
                holder.mLlGoods.setVisibility(View.VISIBLE);
                ProductListBean.RecommendListBean bean = list.get(position);
                holder.mTvName.setText(bean.getName());
                GlideUtil.setGrid(context,bean.getIcon(),holder.mIv);
            }
        }

        holder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 0 when the list has at most eight items and 1 when it has more; for
                // example, 8 items send 0 and 9 send 1.
                if (list.size() <= 8) {
                    refreshListr.refreshListr(0);

                } else if (list.size() > 8) {
                    refreshListr.refreshListr(1);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 rows open search results, by item name; in type 1, item taps do
                // nothing.
                if (type == 0) {
                    String name = list.get(position).getName();
                    SearchResultActivity.start(context, name, 0, false);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if (type == 0) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvName;
        LinearLayout mLlGoods;
        TextView mTvMore;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            mTvName = itemView.findViewById(R.id.tv_name);
            mLlGoods = itemView.findViewById(R.id.ll_goods);
            mTvMore = itemView.findViewById(R.id.tv_more1);
        }
    }

    /**
     * Must be called before the toggle can be tapped, because the click handler calls the listener
     * directly.
     */
    public void setRefreshListR(RefreshListR refreshListr) {
        this.refreshListr = refreshListr;
    }

    public interface RefreshListR {
        void refreshListr(int i);
    }
}
