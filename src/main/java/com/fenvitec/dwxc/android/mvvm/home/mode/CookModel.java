/*
 * Binds the home-page chef module. initView shows either a plain view or the module icon, sets the
 * title, and links "more" to the chef list for this module. It then fills a vertical RecyclerView
 * that does not scroll on its own with the module's entries. The adapter is built around a new
 * list that is then filled from the bean, so the item click handler reads the same list the
 * adapter shows. An empty entry list collapses the cell root to zero size instead. An item click
 * sends an analytics event and opens the appointment detail for that chef's id.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.TewelveShopAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.ui.activity.LecturerActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CookModel {
    private View all;
    private Context mContext;
    /**
     * Recreated on every initView call, together with its backing list.
     */
    private TewelveShopAdapter threeShopAdapter;
    private ArrayList<HomeModelBean.IndexAppCommonList> selectModuleContentBeans;

    public CookModel(Context context) {
        mContext = context;
    }

    public void initView(BaseViewHolder helper, HomeModelBean mode) {
        List<HomeModelBean.IndexAppCommonList> indexAppCommonList = mode.getIndexAppCommonList();
        all = helper.findView(R.id.all);
        ModuleSize.restore(all);
        View view = helper.findView(R.id.view);
        ImageView iv_puboliu = helper.findView(R.id.iv_puboliu);

        // A null or empty icon shows the plain view and hides the image. Any other value does the
        // reverse and loads the icon through GlideUtil.
        if (mode.getModuleIcon() == null || "".equals(mode.getModuleIcon())) {
            view.setVisibility(View.VISIBLE);
            iv_puboliu.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            iv_puboliu.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext, mode.getModuleIcon(), iv_puboliu);
        }

        TextView tv_name = helper.findView(R.id.tv_name);
        tv_name.setText(mode.getModuleTitle());

        RelativeLayout rl_more = helper.findView(R.id.rl_more);

        // Captures this bind's mode, so the chef list opens with the id of the module currently
        // bound, passed as "moduleid".
        rl_more.setOnClickListener(view1 -> {
            ZhugeSDK.getInstance().track(mContext, "首页-点击查看更多厨师");
            Intent intent = new Intent(mContext, LecturerActivity.class);
            intent.putExtra("moduleid", mode.getId());
            mContext.startActivity(intent);

        });

        RecyclerView mRecycleView = helper.findView(R.id.rv_multiplesOfFour);

        // canScrollVertically returns false, so the inner list does not take vertical scroll
        // gestures itself.
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter and the click handler share this list. It is filled only after the adapter
        // exists, followed by notifyDataSetChanged, as done below.
        selectModuleContentBeans = new ArrayList<>();

        threeShopAdapter = new TewelveShopAdapter(R.layout.adapter_twelve_shop, selectModuleContentBeans);
        threeShopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A JSONException only prints the trace, and navigation still follows.
                try {
                    JSONObject info = new JSONObject();
                    info.put("厨师姓名", selectModuleContentBeans.get(position).getName());
                    info.put("厨师id", selectModuleContentBeans.get(position).getId());
                    info.put("厨师专业标签", selectModuleContentBeans.get(position).getActivityTag());
                    ZhugeSDK.getInstance().track(mContext, "首页-点击厨师", info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(mContext, KitchenAppointmentDescActivity.class);
                intent.putExtra("id", selectModuleContentBeans.get(position).getId());
                mContext.startActivity(intent);

            }
        });

        mRecycleView.setAdapter(threeShopAdapter);

        // An empty entry list sets the root's width and height to 0 and leaves the adapter's list
        // empty.
        if (ListUtils.isEmpty(indexAppCommonList)) {
            ViewGroup.LayoutParams params = all.getLayoutParams();
            params.height = 0;
            params.width = 0;
            all.setLayoutParams(params);
        } else {
            selectModuleContentBeans.addAll(indexAppCommonList);
            threeShopAdapter.notifyDataSetChanged();
        }

    }

}
