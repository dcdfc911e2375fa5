/*
 * Shows home-page product entries from a module list. Each row gets a name, a subtitle, a grid
 * picture and a play icon for products with video, and tapping a row routes to the commodity
 * details page with the product and store ids. The context and the list live in CommonAdapter
 * fields set by the constructor.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.base.CommonAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class ProductAdapter extends CommonAdapter<Product.IndexModuleListBean.ListBeanX, ProductAdapter.ProductVH> {
    public ProductAdapter(Context mContext, List<Product.IndexModuleListBean.ListBeanX> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected ProductVH getViewHolder(View view) {
        return new ProductVH(view);
    }

    /**
     * The bean is read from the list by position, so the list must still hold that index when the
     * row binds.
     */
    @Override
    public void onBindViewHolder(ProductVH holder, int position) {
        Product.IndexModuleListBean.ListBeanX bean = mList.get(position);
        holder.product_detail_tv.setText(bean.getSubTitle());
        holder.product_name_tv.setText(bean.getName());
        GlideUtil.setGrid(mContext, bean.getPic(), holder.product_iv);
        // Only 0 hides the play icon and any other value shows it; both branches run so a reused
        // view never keeps the old state.
        if (bean.getHasVideo() == 0) {
            holder.product_play_iv.setVisibility(View.GONE);
        } else {
            holder.product_play_iv.setVisibility(View.VISIBLE);
        }
        // A fresh listener on each bind captures this row's bean, so a reused view opens the
        // product it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes through intValue(), so the commodity_id extra is put as an int; the
                // store id is passed exactly as the bean returns it.
                new DefaultUriRequest(mContext, "/commodity_details")
                        .putExtra("commodity_id", bean.getId().intValue())
                        .putExtra("newStoreId", bean.getStoreId())
                        .start();
            }
        });


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_product_layout;
    }

    /**
     * Holds the four row views found once at creation; the casts require the layout to declare
     * these ids with matching view types.
     */
    static class ProductVH extends RecyclerView.ViewHolder {

        ImageView product_iv;
        TextView product_name_tv;
        TextView product_detail_tv;
        ImageView product_play_iv;

        public ProductVH(@NonNull View itemView) {
            super(itemView);
            product_iv = (ImageView) itemView.findViewById(R.id.product_iv);
            product_name_tv = (TextView) itemView.findViewById(R.id.product_name_tv);
            product_detail_tv = (TextView) itemView.findViewById(R.id.product_detail_tv);
            product_play_iv = (ImageView) itemView.findViewById(R.id.product_play_iv);
        }
    }
}
