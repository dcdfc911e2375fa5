/*
 * Binds a skill-study section of a shop-page row from the bean's booking list. The section has a
 * title, an optional "more" link and a vertical list that does not scroll. Each bind first
 * restores a height saved in the container's tag by an earlier empty bind. It then either attaches
 * a new adapter or collapses the container to zero height. Unlike the sibling modules, the list is
 * handled before the title and link are set; the two steps touch separate views, so their order
 * has no effect.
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
import com.zenlezo.experience.adapter.newexperienceshopadapter.SkillStudyAdapter;
import com.zenlezo.experience.bean.IndexBookingBean;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.ui.activity.EventActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;

import java.util.List;

public class SkillStudyModule {
    private Context mContext;

    public SkillStudyModule(Context context) {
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
        TextView textview = helper.findView(R.id.tv_text);
        TextView more = helper.findView(R.id.tv_more);
        RecyclerView rv_view = helper.findView(R.id.rv_view);
        // Vertical scrolling is disabled so the enclosing list handles gestures while this one
        // shows every row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_view.setLayoutManager(linearLayoutManager);
        if (!ListUtils.isEmpty(data)) {
            SkillStudyAdapter adapter = new SkillStudyAdapter(R.layout.skill_study_view_item, data);
            rv_view.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<IndexBookingBean> data = adapter.getData();
                    // Opens the event detail screen for the tapped booking's id, together with a
                    // fixed label string that marks which section the tap came from.
                    EventDetailActivity.start(mContext, data.get(position).getId(), "技能进修");
                }
            });
        } else {
            // Keeps the current height in the tag before zeroing it; a WRAP_CONTENT container
            // stores -2, is hidden at 0, and regains -2 when a later bind brings data.
            ViewGroup.LayoutParams para1 = ll_all.getLayoutParams();
            ll_all.setTag(R.id.ll_all, para1.height);
            para1.height = 0;// 高度
            ll_all.setLayoutParams(para1);
        }
        textview.setText(item.getModuleTitle());
        // A flag of 0 hides the link; the listener below opens the event listing with the argument
        // 3, where the theme section passes 4.
        if (item.getModuleHaveMore() == 0) {
            more.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.VISIBLE);
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventActivity.start(mContext, 3);
            }
        });
    }
}
