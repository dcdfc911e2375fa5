/*
 * Binds a grid of third-level categories, each cell an icon and a name that opens search results
 * for that name when tapped. In type 1 the last entry is drawn not as a category but as a toggle
 * label whose text follows isOpen. Tapping the toggle reports expand or collapse through
 * RefreshList and leaves the data change to the listener, which replies through changeData. The
 * adapter keeps the caller's list object and edits it in place.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.ProductListBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

public class RvClassifyMessageInAdapter extends RecyclerView.Adapter<RvClassifyMessageInAdapter.MyViewHolder> {

    private Context context;
    /**
     * The same object the caller passed in; changeData and setList clear and refill it, so the
     * caller's list changes too.
     */
    private List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> list;

    public RvClassifyMessageInAdapter(Context context, List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> list) {
        this.context = context;
        this.list = list;
    }

    public RvClassifyMessageInAdapter(Context context, List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Only chooses the toggle label text; it does not affect which items are shown.
     */
    private boolean isOpen;

    public void changeData(boolean isOpen, List<NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean> list) {
        this.isOpen = isOpen;
        // Clears before copying, so the incoming list must be a different object from this.list,
        // or clearing empties both and nothing is added back.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Switches the mode and empties the grid.
     */
    public void setList(List<ProductListBean.CommonlyUsedListBean> list, int type, int name) {
        this.type = type;
        this.list.clear();
        notifyDataSetChanged();
    }


    public interface RefreshList {
        void refreshList(int type);//0 展开，1 收起
    }

    private RefreshList refreshList;

    public void setRefreshList(RefreshList refreshList) {
        this.refreshList = refreshList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rvtwo_in, parent, false);
        return new MyViewHolder(view);
    }

    private int type = 0;//0 无更多按钮，1 最后一项为更多按钮

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NewClassBean.DetailListBean.ChildrenBeanX.ChildrenBean bean = list.get(position);
        // The label text is set on every cell but is only visible where the toggle is shown, which
        // is the last cell in type 1.
        if (isOpen){
            holder.mTvMore.setText("收起");
        }else {
            holder.mTvMore.setText("更多");
        }
        if (type == 0) {
            holder.mLlGoods.setVisibility(View.VISIBLE);
            holder.mTvMore.setVisibility(View.GONE);
            GlideUtil.setGrid(context, bean.getIcon(), holder.mIv);
            holder.mTvName.setText(bean.getName());
        } else {
            // In type 1 the last entry is only a placeholder, so its icon and name are never read.
            if (position == list.size() - 1) {
                holder.mLlGoods.setVisibility(View.GONE);
                holder.mTvMore.setVisibility(View.VISIBLE);
            } else {
                holder.mLlGoods.setVisibility(View.VISIBLE);
                holder.mTvMore.setVisibility(View.GONE);
                GlideUtil.setGrid(context, bean.getIcon(), holder.mIv);
                holder.mTvName.setText(bean.getName());
            }
        }

        holder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size decides the direction: eight items plus the placeholder make 9 entries
                // and request 0, while, say, 14 items plus the placeholder make 15 and request 1.
                // A list of exactly 9 entries therefore always asks to expand.
                if (list.size() <= 9) {
                    // With no listener set, tapping the toggle does nothing.
                    if (refreshList != null) {
                        refreshList.refreshList(0);
                    }
                } else {
                    if (list.size() > 9) {
                        if (refreshList != null) {
                            refreshList.refreshList(1);
                        }
                    }
                }
            }
        });
        holder.mLlGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category name itself is the search term.
                SearchResultActivity.start(context, bean.getName(), 1, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvMore, mTvName;
        ImageView mIv;

        LinearLayout mLlGoods;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            mTvName = itemView.findViewById(R.id.tv_name);
            mLlGoods = itemView.findViewById(R.id.ll_goods);
            mTvMore = itemView.findViewById(R.id.tv_more1);
        }
    }
}
