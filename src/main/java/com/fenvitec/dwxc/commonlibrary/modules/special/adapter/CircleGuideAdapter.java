/*
 * Shows a row of guide entries. Each entry is an image forced to a width-by-width square plus a
 * title. A tap maps url codes "8" to "12" to the "/over_discount" route with over_discount_str 1
 * to 5. The item list is held by reference from the constructor, so the caller's changes show up
 * only when the adapter is notified.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.bumptech.glide.Glide;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class CircleGuideAdapter extends RecyclerView.Adapter<CircleGuideAdapter.MyViewHolder> {

    private Context context;
    private List<SpeciaTypelBean.ModuleListBean.ItemListBean> list;
    private int moduleType;
    /**
     * Pixel size used as both the width and the height of each image.
     */
    private int width;

    public CircleGuideAdapter(Context context, List<SpeciaTypelBean.ModuleListBean.ItemListBean> list, int moduleType,int width) {
        this.context = context;
        this.list = list;
        this.moduleType = moduleType;
        this.width = width;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_guide, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SpeciaTypelBean.ModuleListBean.ItemListBean itemListBean = list.get(position);

        // The cast needs the image's parent in item_circle_guide to be a RelativeLayout, or
        // binding throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mIv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        holder.mIv.setLayoutParams(layoutParams);

        Glide.with(context).load(itemListBean.getPic()).into(holder.mIv);
        holder.mTv.setText(itemListBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = itemListBean.getUrl();
                // Comparing against the constant keeps a null url from throwing. Code n maps to
                // over_discount_str n−7, for example "10" to 3. Any other url does nothing on tap.
                if ("8".equals(url)){
                    new DefaultUriRequest(context, "/over_discount").putExtra("over_discount_str",1).start();
                }else if ("9".equals(url)){
                    new DefaultUriRequest(context, "/over_discount").putExtra("over_discount_str",2).start();
                }else if ("10".equals(url)){
                    new DefaultUriRequest(context, "/over_discount").putExtra("over_discount_str",3).start();
                }else if ("11".equals(url)){
                    new DefaultUriRequest(context, "/over_discount").putExtra("over_discount_str",4).start();
                }else if ("12".equals(url)){
                    new DefaultUriRequest(context, "/over_discount").putExtra("over_discount_str",5).start();
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTv;

        public MyViewHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.iv);
            mTv = view.findViewById(R.id.tv);
        }
    }
}
