/*
 * Renders home page modules as rows, each with a title, a more link and a nested RecyclerView.
 * onBindViewHolder picks the nested adapter from the module type. It also wires the more link to
 * the HomeListOnclick listener stored by setHomeListOnclick, handing it the module's url.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;

import java.util.List;

/**
 * des: 首页精品商城Adapter
 */
public class HomeBelowSpecialAdapter extends RecyclerView.Adapter<HomeBelowSpecialAdapter.MyViewHolder> {

    private Context context;

    /**
     * Held by reference, not copied. getItemCount reads its size on each call, so callers must
     * notify the adapter after changing it.
     */
    private List<Product.IndexModuleListBean> list;

    /**
     * Stays null until setHomeListOnclick is called; until then, taps on the more link do nothing.
     */
    HomeListOnclick homeListOnclick;

    public HomeBelowSpecialAdapter(Context context, List<Product.IndexModuleListBean> list) {
        this.list= list;
        this.context= context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent lets
        // the XML layout params apply.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_product_mall_layout, parent, false);
    return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // bean is effectively final, so the click listener below captures the module bound at this
        // position.
        Product.IndexModuleListBean bean=list.get(position);
        holder.mProductTitleTv.setText(bean.getTitle());

        // Module type 3 fills the inner list with products and type 4 with recipes. Other types
        // clear the adapter on mProductRv.
        if (bean.getModuleType() == 3){
            //商品列表;
            ProductAdapter adapter =new ProductAdapter(context, bean.getList());
            // recycled holders already carry the decoration
            if (holder.mProductRv.getItemDecorationCount() == 0) {
                holder.mProductRv.addItemDecoration(new SpaceItemCentreDecoration(14, 2));
            }
            // A new ProductAdapter is built on every bind, so the nested list always reflects the
            // current bean's list.
            holder.mProductRv.setAdapter(adapter);
        }else if (bean.getModuleType() == 4){
            //食谱列表;
            RecommendFoodAdapter adapter =new RecommendFoodAdapter(context, bean.getRecipes());
            if (holder.mProductRv.getItemDecorationCount() == 0) {
                holder.mProductRv.addItemDecoration(new SpaceItemCentreDecoration(14, 2));
            }
            holder.mProductRv.setAdapter(adapter);
        }else {
            // Clearing the adapter keeps a recycled row from showing the previous module's items.
            // A decoration added earlier stays attached.
            holder.mProductRv.setAdapter(null);
        }

        // setOnClickListener replaces the previous listener, so a recycled row reports only its
        // current module.
        holder.mProductMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps.
                if (homeListOnclick != null) {
                    String type = bean.getModuleCode();
                    String url = bean.getUrl();
                    homeListOnclick.homeListOnclick(url);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views by id; mProductRv is reused across binds together with its
     * decoration.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mProductTitleTv,mProductMoreTv;
        LinearLayout mProductLl;
        RecyclerView mProductRv;
        public MyViewHolder(View itemView) {
            super(itemView);
            mProductTitleTv = itemView.findViewById(R.id.product_title_tv);
            mProductMoreTv = itemView.findViewById(R.id.product_more_tv);
            mProductLl = itemView.findViewById(R.id.product_ll);
            mProductRv = itemView.findViewById(R.id.product_rv);
        }
    }

    /**
     * Can be called at any time; the field is read on each tap.
     */
    public void setHomeListOnclick(HomeListOnclick homeListOnclick) {
        this.homeListOnclick = homeListOnclick;
    }

    /**
     * Receives the url of the module whose more link was tapped.
     */
    public interface HomeListOnclick{
        void homeListOnclick(String url);
    }
}
