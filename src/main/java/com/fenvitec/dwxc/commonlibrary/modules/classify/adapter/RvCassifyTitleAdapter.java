/*
 * Lists top-level category names and collapses the rows that would lead to nothing. For each
 * position it reads the detail entry at the same index in childrenBeanXList, so that list must
 * line up with list position by position. A row stays visible only if at least one second-level
 * child has a non-empty list of its own children. The checked row gets larger dark text and a
 * background, and a tap passes the position to MyOnClick.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;

import java.util.List;

public class RvCassifyTitleAdapter extends RecyclerView.Adapter<RvCassifyTitleAdapter.MyViewHolder>{
    private Context context;
    private List<NewClassBean.TypeListBean> list;
    /**
     * Read by position alongside list, so it must hold at least as many entries as list, or
     * binding fails.
     */
    private List<NewClassBean.DetailListBean> childrenBeanXList;

    MyOnClick myOnClick;
    public RvCassifyTitleAdapter(Context context, List<NewClassBean.TypeListBean> list, List<NewClassBean.DetailListBean> childrenBeanXList) {
        this.context = context;
        this.list = list;
        this.childrenBeanXList=childrenBeanXList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classification_rvone,parent,false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //需要判断一级分来下面的二级分类为是0或者二级分类下面的三级分类为0的情况
        int number=0;//标识
        // Counts second-level children that have third-level children; for example, children [A
        // with 0, B with 2, C with null] give number 1, so the row stays visible.
        List<NewClassBean.DetailListBean.ChildrenBeanX> children = childrenBeanXList.get(position).getChildren();
        if (children!=null){
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i).getChildren()!=null&&children.get(i).getChildren().size()!=0){
                    number++;
                }

            }
        }
        // Hidden rows stay in the adapter with their outer layout shrunk to 0 by 0, so positions
        // still line up with titleList.
        if (number!=0&&childrenBeanXList.get(position).getChildren()!=null){
            holder.tv_title.setText(list.get(position).getName());
            // Restores the size captured when the holder was created, because a recycled holder
            // may have been shrunk by an earlier bind.
            ViewGroup.LayoutParams shown = holder.rl_out.getLayoutParams();
            shown.height = holder.rlHeight;
            shown.width = holder.rlWidth;
            holder.rl_out.setLayoutParams(shown);
        }else{
            ViewGroup.LayoutParams pramams = holder.rl_out.getLayoutParams();
            pramams.height = 0;
            pramams.width = 0;
            holder.rl_out.setLayoutParams(pramams);
        }

        // Both branches set the style because recycled holders keep the previous row's text size,
        // color and background.
        if (list.get(position).isChecked()){
            holder.tv_title.setTextSize(16);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_f333333));
            holder.tv_title.setBackground(context.getResources().getDrawable(R.drawable.fenlei_bg));
        }else{
            holder.tv_title.setTextSize(15);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_ff666666));
            holder.tv_title.setBackground(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position comes from this bind; the fragment calls notifyDataSetChanged after
                // each tap, which rebinds every row with a fresh position.
                myOnClick.myOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView blue_line;
        RelativeLayout rl_out;
        int rlWidth;
        int rlHeight;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            blue_line = itemView.findViewById(R.id.blue_line);
            rl_out=itemView.findViewById(R.id.rl_out);
            // Read before any bind can set them to zero, so these hold the layout's own size for
            // restoring later.
            rlWidth = rl_out.getLayoutParams().width;
            rlHeight = rl_out.getLayoutParams().height;
        }
    }

    public void setMyOnClick(MyOnClick myOnClick) {
        this.myOnClick = myOnClick;
    }

    public interface MyOnClick{
        void myOnClick(int position);
    }
}
