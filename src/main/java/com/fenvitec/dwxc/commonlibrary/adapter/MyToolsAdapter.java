/*
 * Shows service-and-tool entries in a RecyclerView, each row taking its label and icon from a
 * MyToolBean, and turns a tap into an action chosen by comparing the row's label with fixed
 * strings. Every matched tap first sends a ZhugeSDK event named 我的-点击服务与工具 with the label under
 * 选项名称. It then opens a WMRouter path, starts the login screen, or hands off to the host through
 * the IrebateAuth callback. The adapter keeps a reference to the caller's list, and it captures a
 * Context when row views are created, which one branch later needs.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.MyToolBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.widget.address.MyApplication;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyToolsAdapter extends RecyclerView.Adapter<MyToolsAdapter.ToolsViewHolder> {

    /**
     * Held by reference to the caller's list, so changes made to it appear only after the caller
     * notifies the adapter in the usual RecyclerView way.
     */
    private List<MyToolBean> mMyToolBeans;
    /**
     * Set in onCreateViewHolder, so it stays null until the first row view exists. Only the 客服/帮助
     * branch reads it, and that branch runs from a click on a row that has already been created.
     */
    private Context context;
    /**
     * Optional hook for the 优惠返利 entry. While it is unset, tapping that entry only records the
     * analytics event.
     */
    private IrebateAuth irebateAuth;


    public MyToolsAdapter(List<MyToolBean> myToolBeans) {
        mMyToolBeans = myToolBeans;
    }


    @NonNull
    @Override
    public ToolsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten on every holder creation with the parent's context, which stays the same for
        // one RecyclerView.
        context = parent.getContext();
        ToolsViewHolder holder = new ToolsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_tool, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ToolsViewHolder holder, int position) {
        // Position indexes the list directly, so the list must not shrink without the adapter
        // being notified, or this get throws IndexOutOfBoundsException.
        MyToolBean myToolBean = mMyToolBeans.get(position);
        holder.mTv_tool.setText(myToolBean.getName());
        holder.mIv_tool.setImageResource(myToolBean.getResId());
        // A new listener is attached on every bind, so a recycled row always acts on the bean it
        // shows now, not the one it first displayed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are compared exactly, one after another. A label that matches none of the
                // branches, for example one with a trailing space, still shows its text and icon,
                // but tapping it does nothing.
                if (myToolBean.getName().equals("优惠返利")) {
                    // A JSONException here is only printed. The navigation step sits outside the
                    // try, so it still runs when the event fails to build.
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "优惠返利");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The host decides what happens next; the adapter itself opens no page for
                    // this entry.
                    if (irebateAuth != null) {
                        irebateAuth.getrebateAuth();
                    }
                } else if (myToolBean.getName().equals("我的钱包")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的钱包");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.startUri(v.getContext(), "/my_wollet");
                } else if (myToolBean.getName().equals("我的关注")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的关注");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 我的关注 and the 我的收藏 branch further down both open /mine_collection.
                    Router.startUri(v.getContext(), "/mine_collection");
                } else if (myToolBean.getName().equals("我的产品")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的产品");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.startUri(v.getContext(), "/mine_product");
                } else if (myToolBean.getName().equals("我的兑换")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的兑换");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.startUri(v.getContext(), "/mine_change");
                } else if (myToolBean.getName().equals("我的收藏")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的收藏");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.startUri(v.getContext(), "/mine_collection");
                } else if (myToolBean.getName().equals("会员联盟")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "会员联盟");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.startUri(v.getContext(), "/union_members");
                } else if (myToolBean.getName().equals("我的评价")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的评价");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.startUri(v.getContext(), "/already_comment");
                } else if (myToolBean.getName().equals("我的点赞")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的点赞");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.startUri(v.getContext(), "/my_like");
                } else if (myToolBean.getName().equals("客服/帮助")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "客服/帮助");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A null token is treated as signed out, so the user is sent to
                    // LoginNewActivity instead of the help page. This launch uses the captured
                    // adapter context, while the other branches use the tapped view's context.
                    if (CacheManager.getToken() == null) {
                        context.startActivity(new Intent(context, LoginNewActivity.class));
                    } else {
                        Router.startUri(v.getContext(), "/servicehelp");
                    }
                } else if (myToolBean.getName().equals("分销返利")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "分销返利");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Router.startUri(v.getContext(), "/mine_distribution_rebate");
                } else if (myToolBean.getName().equals("我的拼团")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的拼团");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The order-list pages (拼团, 预售, 众筹, 试用) all receive pass_type 0 as an extra.
                    // 认证管理 further down opens its page with no extras.
                    new DefaultUriRequest(v.getContext(), "/mine_group_order_list")
                            .putExtra("pass_type", 0)
                            .start();
                } else if (myToolBean.getName().equals("我的预售")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的预售");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(v.getContext(), "/mine_preview_order_list")
                            .putExtra("pass_type", 0)
                            .start();
                } else if (myToolBean.getName().equals("我的众筹")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的众筹");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(v.getContext(), "/mine_crowd_order_list").putExtra("pass_type", 0).start();
                } else if (myToolBean.getName().equals("我的试用")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "我的试用");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(v.getContext(), "/mine_try_order_list").putExtra("pass_type", 0).start();
                } else if (myToolBean.getName().equals("认证管理")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("选项名称", "认证管理");
                        ZhugeSDK.getInstance().track(MyApplication.getContext(), "我的-点击服务与工具", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(v.getContext(), "/authentication_management")
                            .start();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and never indexes
        // it.
        return mMyToolBeans != null ? mMyToolBeans.size() : 0;
    }

    /**
     * Looks up the icon and label views once per inflated row, so rebinding does not search the
     * view tree again.
     */
    public class ToolsViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv_tool;
        private TextView mTv_tool;

        public ToolsViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_tool = itemView.findViewById(R.id.iv_tool);
            mTv_tool = itemView.findViewById(R.id.tv_tool);
        }
    }

    /**
     * The callback is read at tap time, so setting it after rows are bound still takes effect for
     * them.
     */
    public void setIrebateAuth(IrebateAuth irebateAuth) {
        this.irebateAuth = irebateAuth;
    }

    /**
     * Implemented by the host to handle a tap on the 优惠返利 entry.
     */
    public interface IrebateAuth {
        void getrebateAuth();
    }
}
