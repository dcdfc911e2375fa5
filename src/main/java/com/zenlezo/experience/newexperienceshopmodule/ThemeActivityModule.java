/*
 * Binds a themed-event section of a shop-page row from the bean's booking list. It shows a title
 * in tv_title (the other modules use tv_text), an optional "more" link and a non-scrolling
 * vertical list. On each bind it first restores any height that an earlier empty bind saved in the
 * container's tag. It then fills the list or collapses the container to zero. Entry taps open the
 * event detail screen; the link opens the event listing with 4 as its argument.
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
import com.zenlezo.experience.adapter.newexperienceshopadapter.ThemeActivityAdapter;
import com.zenlezo.experience.bean.IndexBookingBean;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.ui.activity.EventActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;

import java.util.List;

//主题活动
public class ThemeActivityModule {
    private Context mContext;

    public ThemeActivityModule(Context context) {
        mContext = context;
    }

    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {
        final List<IndexBookingBean> data = item.getIndexBookingList();
        LinearLayout ll_all = helper.findView(R.id.ll_all);
        // A height saved when this holder was collapsed for an empty module is set back first.
        if (ll_all.getTag(R.id.ll_all) != null) {
            ViewGroup.LayoutParams savedParams = ll_all.getLayoutParams();
            savedParams.height = (int) ll_all.getTag(R.id.ll_all);
            ll_all.setLayoutParams(savedParams);
        }
        TextView textview = helper.findView(R.id.tv_title);
        TextView more = helper.findView(R.id.tv_more);
        RecyclerView rv_view = helper.findView(R.id.rv_view);
        // Turning off vertical scrolling makes the inner list show all its rows and leave
        // scrolling to the enclosing list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_view.setLayoutManager(linearLayoutManager);
        if (!ListUtils.isEmpty(data)) {
            ThemeActivityAdapter adapter = new ThemeActivityAdapter(R.layout.cooking_culture_view_item, data);
            rv_view.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<IndexBookingBean> data = adapter.getData();
                    // The id comes from the adapter's list at the tapped position and is sent with
                    // a fixed label string naming this section.
                    EventDetailActivity.start(mContext, data.get(position).getId(), "主题活动");
                }
            });
        } else {
            // The pre-collapse height is tagged so the restore step can bring it back; a 240 px
            // container is saved as 240, drawn at 0, then reset to 240 on a later bind with data.
            ViewGroup.LayoutParams para1 = ll_all.getLayoutParams();
            ll_all.setTag(R.id.ll_all, para1.height);
            para1.height = 0;// 高度
            ll_all.setLayoutParams(para1);
        }
        textview.setText(item.getModuleTitle());
        // Any flag other than 0 shows the link; a hidden link keeps its listener but cannot be
        // clicked.
        if (item.getModuleHaveMore() == 0) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventActivity.start(mContext, 4);
            }
        });
    }
}
