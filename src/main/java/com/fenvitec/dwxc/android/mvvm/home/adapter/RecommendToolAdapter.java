/*
 * Supplies the layout and view holder for a list of RecommendTool entries to CommonAdapter, with
 * the context and the list kept in the inherited fields. The holder finds five views once: a
 * picture, name, detail and money texts, and a second image.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.bean.RecommendTool;
import com.fenvitec.dwxc.commonlibrary.base.CommonAdapter;

import java.util.List;

public class RecommendToolAdapter extends CommonAdapter<RecommendTool, RecommendToolAdapter.ToolVH> {
    /**
     * Keeps the given context and list in the inherited fields; the list is not copied.
     */
    public RecommendToolAdapter(Context mContext, List<RecommendTool> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected ToolVH getViewHolder(View view) {
        return new ToolVH(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_recommend_tool_layout;
    }

    @Override
    public void onBindViewHolder(ToolVH holder, int position) {

    }

    /**
     * Lookups run once per holder so binding can reach the views through fields. The view with id
     * recommend_tool_car_tv is cast to ImageView, so the layout must declare an image view there.
     */
    static class ToolVH extends RecyclerView.ViewHolder {

        ImageView mToolIv;
        TextView mNameTv;
        TextView mDetailTv;
        TextView mMoneyTv;
        ImageView mCarIv;

        public ToolVH(@NonNull View itemView) {
            super(itemView);
            mToolIv = (ImageView) itemView.findViewById(R.id.recommend_tool_iv);
            mNameTv = (TextView) itemView.findViewById(R.id.recommend_tool_name_tv);
            mDetailTv = (TextView) itemView.findViewById(R.id.recommend_tool_detail_tv);
            mMoneyTv = (TextView) itemView.findViewById(R.id.recommend_tool_money_tv);
            mCarIv = (ImageView) itemView.findViewById(R.id.recommend_tool_car_tv);

        }
    }
}
