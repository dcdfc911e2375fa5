/*
 * Binds the store section of a shop-page row: a title, an optional "more" link and a non-scrolling
 * vertical list of store entries read from the bean's chef-shop list. Because holders are
 * recycled, initView first puts back any height a previous empty bind saved in the container's
 * tag. It then either installs a fresh adapter or collapses the container to zero height when the
 * list is null or empty. The link opens the store listing. An entry tap starts the store detail
 * screen with that entry's id.
 */
package com.zenlezo.experience.newexperienceshopmodule;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.ShopAdapter;
import com.zenlezo.experience.bean.IndexChefShopListBean;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.ShopActivity;

import java.util.List;

//门店
public class ShopModule {
    private Context mContext;
    private static final String TAG = "ShopModule";

    public ShopModule(Context context) {
        mContext = context;
    }

    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {
        final List<IndexChefShopListBean> data = item.getIndexChefShopList();
        // Prints the whole list at debug level under TAG; string concatenation turns a null list
        // into the text "null" instead of throwing.
        Log.d(TAG, "initViedsadaw: "+data);
        TextView textview = helper.findView(R.id.tv_text);
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        // A height saved when this holder was collapsed for an empty module is set back first.
        if (ll_all.getTag(R.id.ll_all) != null) {
            ViewGroup.LayoutParams savedParams = ll_all.getLayoutParams();
            savedParams.height = (int) ll_all.getTag(R.id.ll_all);
            ll_all.setLayoutParams(savedParams);
        }
        TextView more = helper.findView(R.id.tv_more);
        RecyclerView rv_view = helper.findView(R.id.rv_view);
        textview.setText(item.getModuleTitle());
        // With vertical scrolling disabled, the inner list hands scroll gestures to the enclosing
        // list and lays out all its rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_view.setLayoutManager(linearLayoutManager);
        // Only a flag of exactly 0 hides the link; every other value, negatives included, shows
        // it.
        if (item.getModuleHaveMore() == 0) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);
        }
        more.setOnClickListener(v -> ShopActivity.start(mContext));
        if (!ListUtils.isEmpty(data)) {
            ShopAdapter adapter = new ShopAdapter(R.layout.shop_view_item, data);
            rv_view.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<IndexChefShopListBean> data = adapter.getData();
                    // The detail screen gets the tapped entry's id under the "storeId" extra,
                    // taken from the adapter's list at the clicked position.
                    Intent intent = new Intent(mContext, DoorShopDetailsActivity.class);
                    intent.putExtra("storeId", data.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Saving the height first lets the restore step undo this collapse when the holder is
            // rebound with data, e.g. a 300 px container is tagged 300, drawn at 0, then set back
            // to 300.
            ViewGroup.LayoutParams para1 = ll_all.getLayoutParams();
            ll_all.setTag(R.id.ll_all, para1.height);
            para1.height = 0;// 高度
            ll_all.setLayoutParams(para1);
        }
    }
}
