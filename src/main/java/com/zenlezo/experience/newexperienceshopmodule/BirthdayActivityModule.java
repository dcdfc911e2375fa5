/*
 * Binds the birthday-activity module of a list row: it fills a nested, non-scrolling vertical list
 * with the row's booking entries and sets the title. When the list is empty, the whole ll_all
 * container is collapsed to height 0 and its previous height is saved in a view tag. The next bind
 * restores that height first, so a recycled holder regains its size when data returns.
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
import com.zenlezo.experience.adapter.newexperienceshopadapter.BirthdayActivityAdapter;
import com.zenlezo.experience.bean.IndexBookingBean;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.ui.activity.EventDetailActivity;

import java.util.List;

/**
 * 生日模块
 */
public class BirthdayActivityModule {

    private Context mContext;


    public BirthdayActivityModule(Context context) {
        mContext = context;
    }


    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {

        List<IndexBookingBean> indexBookingList= item.getIndexBookingList();

        TextView  titleTv= (TextView) helper.findView(R.id.tv_text);
        RecyclerView  view= (RecyclerView) helper.findView(R.id.rv_view);
        LinearLayout llAll = (LinearLayout) helper.findView(R.id.ll_all);
        // A height saved when this holder was collapsed for an empty module is set back first.
        if (llAll.getTag(R.id.ll_all) != null) {
            ViewGroup.LayoutParams savedParams = llAll.getLayoutParams();
            // For example, a saved height of 600 is collapsed to 0 and comes back as 600 here; the
            // tag is never cleared, so this runs on every later bind.
            savedParams.height = (int) llAll.getTag(R.id.ll_all);
            llAll.setLayoutParams(savedParams);
        }
        // Vertical scrolling is switched off, so the nested list leaves scrolling to the outer
        // list.
        view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //如果list中的元素为空的话，则设置该条目项的高度为0，让其在recycleview中的高度也为0，这样就会出现折叠的效果
        if (!ListUtils.isEmpty(indexBookingList)) {
            BirthdayActivityAdapter adapter = new BirthdayActivityAdapter(R.layout.birthday_activity_view_item, item.getIndexBookingList());
            view.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<IndexBookingBean> data = adapter.getData();
                    // The entry is read from the adapter's current data at the tapped position,
                    // and its id opens the event detail titled 生日活动.
                    EventDetailActivity.start(mContext, data.get(position).getId(),"生日活动");

                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = llAll.getLayoutParams();
            // The height saved here may be a layout constant such as MATCH_PARENT or WRAP_CONTENT,
            // which the restore step writes back unchanged.
            llAll.setTag(R.id.ll_all, layoutParams.height);
            layoutParams.height = 0;
            llAll.setLayoutParams(layoutParams);//这里在设置了新尺寸
        }
        // The title is set whether or not the module collapsed.
        titleTv.setText(item.getModuleTitle());
    }

}
