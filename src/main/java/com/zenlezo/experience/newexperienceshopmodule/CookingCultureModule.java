/*
 * Binds the cooking-culture module of a list row: a non-scrolling vertical list of booking
 * entries, a title, and a "more" link that opens the cooking culture screen. A null or empty list
 * collapses ll_all to height 0 after saving its height in a view tag. The next bind puts that
 * height back before anything else, so recycled holders recover when data returns. The link's
 * visibility follows the module's moduleHaveMore flag.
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
import com.zenlezo.experience.adapter.newexperienceshopadapter.CookingCultureAdapter;
import com.zenlezo.experience.bean.IndexBookingBean;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;

import java.util.List;

/**
 * 厨艺培育模块
 */
public class CookingCultureModule {

    private Context mContext;


    public CookingCultureModule(Context context) {
        mContext = context;
    }


    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {

        List<IndexBookingBean> indexBookingList = item.getIndexBookingList();
        LinearLayout llAll = (LinearLayout) helper.findView(R.id.ll_all);
        // A height saved when this holder was collapsed for an empty module is set back first.
        if (llAll.getTag(R.id.ll_all) != null) {
            ViewGroup.LayoutParams savedParams = llAll.getLayoutParams();
            // A height of 600, for example, is zeroed on an empty bind and set back to 600 here;
            // the tag is never cleared.
            savedParams.height = (int) llAll.getTag(R.id.ll_all);
            llAll.setLayoutParams(savedParams);
        }
        TextView tvTitle = (TextView) helper.findView(R.id.tv_title);
        RecyclerView rvView = (RecyclerView) helper.findView(R.id.rv_view);
        LinearLayout llMore = (LinearLayout) helper.findView(R.id.ll_more);
        // Vertical scrolling is off, so the nested list leaves scrolling to the outer list.
        rvView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (!ListUtils.isEmpty(indexBookingList)) {
            CookingCultureAdapter adapter = new CookingCultureAdapter(R.layout.cooking_culture_view_item, item.getIndexBookingList());
            rvView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<IndexBookingBean> data = adapter.getData();
                    // Reads the tapped entry from the adapter's current data and opens its event
                    // detail titled 厨艺培养.
                    EventDetailActivity.start(mContext,data.get(position).getId(),"厨艺培养");
                }
            });
        } else {
            //列表为空时把高度设为0，折叠该模块
            ViewGroup.LayoutParams layoutParams = llAll.getLayoutParams();
            // The saved value can be a layout constant like WRAP_CONTENT, which the restore step
            // writes back as is.
            llAll.setTag(R.id.ll_all, layoutParams.height);
            layoutParams.height = 0;
            llAll.setLayoutParams(layoutParams);//这里在设置了新尺寸
        }
        tvTitle.setText(item.getModuleTitle());

        // Only 0 hides the link; any other value, not just 1, shows it.
        if (item.getModuleHaveMore() == 0){
            llMore.setVisibility(View.GONE);
        }else {
            llMore.setVisibility(View.VISIBLE);
        }

        // The listener is attached on every bind, even when the link is hidden.
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CookingCultureActivity.start(mContext);
            }
        });

    }
}
