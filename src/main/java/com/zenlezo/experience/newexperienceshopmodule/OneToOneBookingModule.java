/*
 * Fills one section of a shop-page row with a title, an optional "more" link and a fixed vertical
 * list of chef-shop entries taken from the row's bean. initView runs on every bind of a recycled
 * holder. It first restores any height an earlier bind saved, then either fills the list or
 * collapses the container when the list is empty. The only state kept between binds is that saved
 * height, held in the container's tag. Tapping the link opens the full listing, and tapping an
 * entry opens its detail screen by id.
 */
package com.zenlezo.experience.newexperienceshopmodule;

import android.content.Context;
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
import com.zenlezo.experience.adapter.newexperienceshopadapter.OneToOneBookingAdapter;
import com.zenlezo.experience.bean.IndexChefShopListBean;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.ui.activity.PrivateCustomActivity;
import com.zenlezo.experience.ui.activity.PrivateCustomDetailActivity;

import java.util.List;

public class OneToOneBookingModule {
    private Context mContext;

    public OneToOneBookingModule(Context context) {
        mContext = context;
    }

    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {
        final List<IndexChefShopListBean> data = item.getIndexChefShopList();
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
        // Vertical scrolling is switched off so this inner list never takes scroll gestures; the
        // list that owns the holder scrolls, and this one only lays out every row at full height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_view.setLayoutManager(linearLayoutManager);
        textview.setText(item.getModuleTitle());
        // A flag of 0 hides the link and any other value shows it; the click listener below is
        // attached either way, but a GONE view receives no clicks.
        if (item.getModuleHaveMore() == 0) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateCustomActivity.start(mContext);
            }
        });
        if (!ListUtils.isEmpty(data)) {
            OneToOneBookingAdapter adapter = new OneToOneBookingAdapter(R.layout.one_to_one_booking_view_item, data);
            rv_view.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reading the adapter's own list keeps position pointing at the same entry the
                    // adapter drew for that row.
                    List<IndexChefShopListBean> data = adapter.getData();
                    PrivateCustomDetailActivity.start(mContext, data.get(position).getId());

                }
            });
        } else {
            // The current height goes into the tag before it is zeroed, so a later bind with data
            // can undo the collapse: a WRAP_CONTENT container stores -2, shows at 0, and gets -2
            // back at the restore step.
            ViewGroup.LayoutParams para1 = ll_all.getLayoutParams();
            ll_all.setTag(R.id.ll_all, para1.height);
            para1.height = 0;// 高度
            ll_all.setLayoutParams(para1);
        }
    }
}
