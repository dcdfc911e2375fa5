/*
 * Plain RecyclerView adapter for recipe cards. Each card shows a rounded recipe image, a round
 * author avatar, the recipe name, the browse count and the author name, all read from the
 * NewCookMethodBean at that position.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.NewCookMethodBean;

import java.util.List;

public class CookMethodAdapter extends RecyclerView.Adapter<CookMethodAdapter.MyViewHolder> {
    private List<NewCookMethodBean> list;
    /**
     * Used for image loading in binding, rather than the parent's context.
     */
    private Context context;

    public CookMethodAdapter(List<NewCookMethodBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public CookMethodAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cook_mothods, parent, false);
        return new CookMethodAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CookMethodAdapter.MyViewHolder holder, int position) {
        // The position indexes straight into the list given at construction, so that list must not
        // shrink without a matching notify call.
        NewCookMethodBean bean = list.get(position);
        GlideUtil.setRoundGrid(context, bean.getRecipesPic(), holder.iv_menu, 3);
        GlideUtil.setCircleGrid(context, bean.getUserPic(), holder.iv_menu_head);
        holder.tv_name.setText(bean.getRecipesName());
        // The empty-string concatenation forces the count to text so that setText does not take it
        // as a resource id.
        holder.tv_look_count.setText(bean.getBrowseCount() + "");
        holder.tv_menu_name.setText(bean.getUserName());
    }

    @Override
    public int getItemCount() {
        // The item count tracks the list's live size, so the list must be non-null.
        return list.size();
    }


    /**
     * Looks up the five child views once per inflated item, so binding does no view lookup.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_menu;
        TextView tv_name;
        ImageView iv_menu_head;
        TextView tv_menu_name;
        TextView tv_look_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_menu = itemView.findViewById(R.id.iv_menu);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_menu_head = itemView.findViewById(R.id.iv_menu_head);
            tv_menu_name = itemView.findViewById(R.id.tv_menu_name);
            tv_look_count = itemView.findViewById(R.id.tv_look_count);
        }
    }

    CookMethodAdapter.SomeClick someClick;
    public void setSomeClick(CookMethodAdapter.SomeClick someClick) {
        this.someClick = someClick;
    }
    public interface  SomeClick{
        void someCilck(String s);
    }
}
