/*
 * Renders each category entry as an item showing its name and an icon loaded through
 * GlideUtil.setGrid. A tap on the icon passes the entry's id to the BallPass callback if one has
 * been set. The click handler reads the callback field at the moment of the click, so setting or
 * replacing it also affects rows that are already bound.
 */
package com.fenvitec.dwxc.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.bean.Product;

import java.util.List;

public class HomeModuleAdapter extends RecyclerView.Adapter<HomeModuleAdapter.ViewHolder>{

    private Context context;
    private List<Product.IndexCategoryBean.ListBean> list;
    private int widthSize ;
    /**
     * Package-visible and read at click time, so replacing it changes what rows that are already
     * bound call.
     */
    BallPass ballPass;

    public HomeModuleAdapter(Context context, List<Product.IndexCategoryBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_module, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click handler below keeps this binding's entry; rebinding a
        // recycled holder replaces that handler.
        final Product.IndexCategoryBean.ListBean listBean = list.get(position);
        GlideUtil.setGrid(context,listBean.getIcon(),holder.imgModuleIn);
        holder.tvName.setText(listBean.getName());
        holder.imgModuleIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ballPass!=null){
                    ballPass.itemBallPass(listBean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, because its size is read without a
        // check.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_module_in)
        ImageView imgModuleIn;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_module)
        LinearLayout linearLayout;
        ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setBallPass(BallPass ballPass){
        this.ballPass = ballPass;
    }

    /**
     * Receives the id of the entry whose icon was tapped.
     */
    public interface BallPass{

        void itemBallPass(int id);
    }

}
