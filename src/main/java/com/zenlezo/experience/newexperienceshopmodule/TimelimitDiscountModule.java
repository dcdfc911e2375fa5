/*
 * Binds a limited-time discount section of a shop-page row. It shows a title, an optional "more"
 * link and a three-column grid of products from the bean's product list. On each bind it restores
 * any height an earlier empty bind saved in the container's tag, then either fills the grid or
 * collapses the container to zero. Tapping a product sends a user without a cached token to the
 * login screen first. A logged-in tap routes by path to a product detail page with the product id,
 * SKU code and offline shop id. The link opens the discount listing for this module's id.
 */
package com.zenlezo.experience.newexperienceshopmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.TimelimitDiscountAdapter;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.net.model.homebean.IndexProductListBean;
import com.zenlezo.experience.ui.activity.LimitDiscountActivity;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class TimelimitDiscountModule {
    private Context mContext;

    public TimelimitDiscountModule(Context context) {
        mContext = context;
    }

    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {
        final List<IndexProductListBean> data = item.getIndexProductList();
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        // A height saved when this holder was collapsed for an empty module is set back first.
        if (ll_all.getTag(R.id.ll_all) != null) {
            ViewGroup.LayoutParams savedParams = ll_all.getLayoutParams();
            savedParams.height = (int) ll_all.getTag(R.id.ll_all);
            ll_all.setLayoutParams(savedParams);
        }
        TextView textview = helper.findView(R.id.tv_text);
        TextView more = helper.findView(R.id.tv_more);
        RecyclerView rv_view = helper.findView(R.id.rv_view);
        // Items fill three staggered columns, and vertical scrolling is off so the grid shows
        // every product while the enclosing list scrolls.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_view.setLayoutManager(staggeredGridLayoutManager);
        if (!ListUtils.isEmpty(data)) {
            TimelimitDiscountAdapter adapter = new TimelimitDiscountAdapter(R.layout.timelimit_discount_view_item, data);
            rv_view.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null cached token means no login, so the tap opens the login screen and no
                    // detail page is requested.
                    if (CacheManager.getToken() == null) {
                        LoginNewActivity.start(mContext);
                    } else {
                        List<IndexProductListBean> data = adapter.getData();

                        // The detail request goes through the router by path, using the tapped
                        // view's context. It carries productId boxed as an Integer, the SKU code,
                        // and the shop id turned into a String by concatenation, e.g. 12 becomes
                        // "12".
                        new DefaultUriRequest(view.getContext(), "/xianxiadiandetails")
                                .putExtra("productId", Integer.valueOf(data.get(position).getId()))
                                .putExtra("productSkuCode", data.get(position).getSkuCode())
                                .putExtra("offlineShopId", data.get(position).getOfflineShopId() + "")
                                .start();
                    }
                }
            });
        } else {
            // The current height is stored before zeroing so a later bind with products can
            // restore it; a WRAP_CONTENT container stores -2, shows at 0, and regains -2.
            ViewGroup.LayoutParams para1 = ll_all.getLayoutParams();
            ll_all.setTag(R.id.ll_all, para1.height);
            para1.height = 0;// 高度
            ll_all.setLayoutParams(para1);
        }
        textview.setText(item.getModuleTitle());
        // A flag of 0 hides the link; any other value shows it.
        if (item.getModuleHaveMore() == 0) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);
        }
        // The listing is opened with the module bean's own id, which the lambda reads from item
        // when it is tapped.
        more.setOnClickListener(view -> LimitDiscountActivity.start(mContext, item.getId()));
    }
}
