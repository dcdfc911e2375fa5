/*
 * Binds the user's own bookings module: a title, a non-scrolling vertical list of order bookings,
 * and a "more" text that is always hidden. Null or empty data collapses ll_all to height 0 and
 * saves the old height in a view tag, which the next bind restores first, so a recycled holder
 * regains its size. Tapping an entry opens that booking's order detail.
 */
package com.zenlezo.experience.newexperienceshopmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.MineBookingAdapter;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.ui.activity.ExperienceShopOrderDetailActivity;
import com.zenlezo.experience.ui.activity.NewExperienceShopActivity;

import java.util.List;

/**
 * 我的预约
 */
public class MineBookingModule {

    private Context mContext;


    public MineBookingModule(Context context) {
        mContext = context;
    }


    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {

        List<NewExperienceShopBean.IndexOrderBookingList> indexOrderBookingList = item.getIndexOrderBookingList();
        LinearLayout llAll = (LinearLayout) helper.findView(R.id.ll_all);
        // A height saved when this holder was collapsed for an empty module is set back first.
        if (llAll.getTag(R.id.ll_all) != null) {
            ViewGroup.LayoutParams savedParams = llAll.getLayoutParams();
            // For example, a height of 600 saved on an empty bind is written back here; the tag
            // stays set after restoring.
            savedParams.height = (int) llAll.getTag(R.id.ll_all);
            llAll.setLayoutParams(savedParams);
        }
        TextView tvTitle = (TextView) helper.findView(R.id.tv_text);
        TextView tvMore = (TextView) helper.findView(R.id.tv_more);
        // The more text is hidden on every bind, whatever the module data holds.
        tvMore.setVisibility(View.GONE);
        tvTitle.setText(item.getModuleTitle());

        RecyclerView rvView = (RecyclerView) helper.findView(R.id.rv_view);
        // Scrolling is turned off, so the outer list handles it.
        rvView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Null and a list of size 0 both collapse the module.
        if (indexOrderBookingList == null || (indexOrderBookingList != null && indexOrderBookingList.size() == 0) ) {
            //列表为空时把高度设为0，折叠该模块
            ViewGroup.LayoutParams layoutParams = llAll.getLayoutParams();
            // The saved value may be a layout constant such as WRAP_CONTENT, which is restored
            // unchanged.
            llAll.setTag(R.id.ll_all, layoutParams.height);
            layoutParams.height = 0;
            llAll.setLayoutParams(layoutParams);//这里在设置了新尺寸
        }else {
            MineBookingAdapter mineBookingAdapter = new MineBookingAdapter(R.layout.mine_booking_view_item, item.getIndexOrderBookingList());
            rvView.setAdapter(mineBookingAdapter);
            mineBookingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<NewExperienceShopBean.IndexOrderBookingList> data = adapter.getData();
                    // Opens the order detail for the tapped entry's id with a fixed second
                    // argument of 1.
                    ExperienceShopOrderDetailActivity.start(mContext,data.get(position).getId(),1);
                }
            });
        }


        // Opens NewExperienceShopActivity with "1"; tv_more was set to GONE above, so it takes no
        // taps unless it is made visible again.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewExperienceShopActivity.start(mContext,"1");
            }
        });
    }
}
