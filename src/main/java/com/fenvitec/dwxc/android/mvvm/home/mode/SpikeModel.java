/*
 * Binds the home-page activity block as a two-column, non-scrolling grid of activity entries taken
 * from the bound module. Tapping an entry sends an analytics event with its module title. It then
 * starts EventsActivity with a type extra chosen from the entry's module name. A second private
 * binder sets the title and fills a separate skill list with eight generated SpikeModuleBean
 * entries when the linked type is 1 or 7.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.ActivitySeckillAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.SpikeShopModuleAdapter;
import com.fenvitec.dwxc.android.mvvm.home.bean.SpikeModuleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.HomeModuleInfoBean;
import com.zenlezo.experience.net.model.homebean.ModuleTypeBean;
import com.calravia.overdiscount.ui.EventsActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpikeModel {
    private static final String TAG = "SpikeModel";
    /**
     * Context used for analytics and for starting EventsActivity from a tap.
     */
    public Context mContext;

    /**
     * Holds the view holder passed to the latest initView call.
     */
    private BaseViewHolder baseViewHolder;


    public SpikeModel(Context mContext) {
        this.mContext = mContext;
    }

    public void initView(BaseViewHolder baseViewHolder, HomeModelBean item) {
        this.baseViewHolder = baseViewHolder;
        RecyclerView recyclerView = baseViewHolder.findView(R.id.rv_activity_seckill);
        // Two columns per row. The layout manager reports that it cannot scroll vertically, so the
        // entries sit in a fixed block.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false) {
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Final so that the click listener reads the same list the adapter displays; a tapped
        // position indexes this list directly.
        final List<ModuleTypeBean> moduleTypeBeans = item.getModuleTypeBeans();
        ActivitySeckillAdapter activitySeckillAdapter = new ActivitySeckillAdapter(R.layout.adapter_module_three_new, moduleTypeBeans);
        recyclerView.setAdapter(activitySeckillAdapter);
        activitySeckillAdapter.notifyDataSetChanged();

        if (item != null) {
            activitySeckillAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the tapped entry, sends its module title to analytics and always
                    // starts EventsActivity afterwards, even if building the payload threw.
                    ModuleTypeBean moduleTypeBean = moduleTypeBeans.get(position);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("模块名称", moduleTypeBean.getModuleTitle());
                        ZhugeSDK.getInstance().track(mContext, "首页-点击活动模块", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(mContext, EventsActivity.class);
                    // The module name picks the page EventsActivity opens. A name outside the four
                    // cases starts the activity without any type extra.
                    switch (moduleTypeBean.getModuleName()) {
                        case "商品秒杀":
                            intent.putExtra("type", "SeckillingFragment");
                            break;
                        case "拼团秒杀":
                            intent.putExtra("type", "GroupFragment");
                            break;
                        case "食材秒杀":
                            intent.putExtra("type", "ShiCaiSeckillingFragment");
                            break;
                        case "会员专享":
                            intent.putExtra("type", "vipOnlyEnjoyFragment");
                            break;
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * Fills the skill list from the module's linked type; it writes only the title and the list
     * adapter and leaves the rest of the row untouched.
     */
    private void initNewView(BaseViewHolder baseViewHolder, HomeModuleInfoBean item) {
        LinearLayout llThreeStyle = baseViewHolder.findView(R.id.ll_threeStyle);
        TextView tvName = baseViewHolder.findView(R.id.tv_name);
        RecyclerView rvSkill = baseViewHolder.findView(R.id.rv_skill);
        // Linked types 1 and 7 get the title and eight entries; any other type leaves the title
        // and the list as they were.
        if (item.getLinkedType() == 1 || item.getLinkedType() == 7) {
            tvName.setText("超值秒杀");
            List<SpikeModuleBean> list = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                // Draws a value in [i, 100·i), since the range width is 99·i. For i = 2 that is 2
                // + random·198, which gives 2 to 199 after the int cast; for i = 0 the result is
                // always 0.
                double random = Math.random() * (i * 100 - i) + i;
                list.add(new SpikeModuleBean((int) random + ""));
            }
            // Each entry's text is the truncated random number as a string, shown through the
            // skill item layout.
            SpikeShopModuleAdapter spikeShopModuleAdapter = new SpikeShopModuleAdapter(R.layout.adapter_skillmodule, list);
            rvSkill.setAdapter(spikeShopModuleAdapter);
        }
    }


}
