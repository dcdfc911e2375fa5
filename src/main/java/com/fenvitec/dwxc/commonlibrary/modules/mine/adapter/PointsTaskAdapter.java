/*
 * Shows a list of point-earning tasks, each with an image, title, description and a status label
 * or button, and opens another screen when an unfinished task's button is tapped. Callers push
 * rows through setData, which copies them into the adapter's own list. Binding then reads each
 * DailyTaskBean to choose what to show and to wire the button to a route picked by the task's
 * confCode. The Context passed to the constructor is used for image loading and routing.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DailyTaskBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class PointsTaskAdapter extends RecyclerView.Adapter<PointsTaskAdapter.MyViewHolder> {
    /**
     * Context used by GlideUtil and by the router; layout inflation uses the parent's context
     * instead.
     */
    private Context context;
    /**
     * The adapter's own copy of the rows, replaced as a whole by setData.
     */
    private List<DailyTaskBean> list = new ArrayList<>();

    public PointsTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills the list so that later changes to the caller's list do not reach the
     * adapter, then redraws every row; data must not be null, since addAll is called on it.
     */
    public void setData(List<DailyTaskBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_points_task, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        DailyTaskBean bean = list.get(i);
        GlideUtil.setGrid(context, bean.getPic(), myViewHolder.mIv);
        myViewHolder.mTvTaskName.setText(bean.getConfTitle());
        myViewHolder.mTvTaskDescribe.setText(bean.getConfContent());
        // confCode is compared with equals both here and in the click listener, so every row must
        // carry a non-null code.
        String confCode = bean.getConfCode();
        // There are three outcomes: a done task shows only the done label; an unfinished "appStay"
        // task shows neither label nor button; any other unfinished task shows only the go button.
        // Both views are set in every case because the holder may be recycled from another row.
        if (bean.isTaskStatus()) {
            myViewHolder.mTvAlreadyGet.setVisibility(View.VISIBLE);
            myViewHolder.mTvGoComplete.setVisibility(View.GONE);

        } else {
            if (!confCode.equals("appStay")) {
                myViewHolder.mTvAlreadyGet.setVisibility(View.GONE);
                myViewHolder.mTvGoComplete.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.mTvAlreadyGet.setVisibility(View.GONE);
                myViewHolder.mTvGoComplete.setVisibility(View.GONE);
            }

        }
        // A new listener replaces the previous one on every bind, so a recycled holder routes by
        // the current row's code; a code matched by none of the branches makes the tap do nothing.
        // Several codes share a route, e.g. "recipePush" and "recipesShare" both open
        // "/menu_share".
        myViewHolder.mTvGoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confCode.equals("productEvaluate")) {
                    // Only this route carries an extra, pass_type set to 4, which goes to the
                    // order list screen.
                    new DefaultUriRequest(context, "/my_order_list").putExtra("pass_type", 4).start();
                } else if (confCode.equals("recipeEvaluate")) {
                    Router.startUri(context, "/menu_share");
                } else if (confCode.equals("shareLink")) {
                    Router.startUri(context, "/product_mall");
                } else if (confCode.equals("recipePush")) {
                    Router.startUri(context, "/menu_share");
                } else if (confCode.equals("improveInformation")) {
                    Router.startUri(context, "/person_info");
                } else if (confCode.equals("uploadIcon")) {
                    Router.startUri(context, "/person_info");
                } else if (confCode.equals("realNameAuthentication")) {
                    Router.startUri(context, "/authentication_management");
                } else if (confCode.equals("walletRecharge")) {
                    Router.startUri(context, "/my_wollet");
                } else if (confCode.equals("productShare")) {
                    Router.startUri(context, "/product_mall");
                } else if (confCode.equals("recipesShare")) {
                    Router.startUri(context, "/menu_share");
                } else if (confCode.equals("recipesWorksRelease")) {
                    Router.startUri(context, "/menu_share");
                } else if (confCode.equals("productArticleShare")) {
                    Router.startUri(context, "/product_mall");
                } else if (confCode.equals("recipesArticleShare")) {
                    Router.startUri(context, "/menu_share");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvTaskName, mTvTaskDescribe;
        TextView mTvAlreadyGet, mTvGoComplete;

        public MyViewHolder(View inflate) {
            super(inflate);
            mIv = inflate.findViewById(R.id.iv);
            mTvTaskName = inflate.findViewById(R.id.tv_task_name);
            mTvTaskDescribe = inflate.findViewById(R.id.tv_task_describe);
            mTvAlreadyGet = inflate.findViewById(R.id.tv_already_get);
            mTvGoComplete = inflate.findViewById(R.id.tv_go_complete);
        }
    }
}
