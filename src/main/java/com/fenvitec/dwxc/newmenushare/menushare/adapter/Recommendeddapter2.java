/*
 * Shows the recommended recipe flow in a RecyclerView and lets the user toggle a thumbs-up on each
 * recipe. onBindViewHolder fills an InnerHolder from the bean at that position and sends a
 * tracking event on row taps before routing to the recipe detail page. It also wires both the
 * thumb icon and the count text to saveRecipesWorksThumbsUp. That method checks for a login token
 * and posts a JSON body; on a 200 reply it writes the returned status and count back to the bean
 * and into the two views it was handed.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.InsertRecipesWorkBean;
import com.zenlezo.experience.net.model.menubean.ProductFlowBeanPBL;
import com.zenlezo.experience.net.model.menujson.SaveRecipesWorksThumbsUpJson;
import com.netease.nim.uikit.api.NimUIKit;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Recommendeddapter2 extends RecyclerView.Adapter<Recommendeddapter2.InnerHolder> {

    /**
     * Context used for image loads and drawable lookups during binds.
     */
    private Context mContext;
    /**
     * The caller's list, kept by reference rather than copied; binds and the item count read it
     * directly.
     */
    private List<ProductFlowBeanPBL.RecipesFlowListBean> mData;

    public Recommendeddapter2(Context context, List<ProductFlowBeanPBL.RecipesFlowListBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_commendedtoday, parent, false);

        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {


         ProductFlowBeanPBL.RecipesFlowListBean item = mData.get(position);
        // Position 0 uses the separate iv_one image and hides imageView4, and every other row does
        // the opposite. Holders are recycled between positions, so each bind must set both
        // visibilities.
        if (position == 0) {
            holder.iv_one.setVisibility(View.VISIBLE);
            holder.imageView4.setVisibility(View.GONE);
            GlideUtil.setGrid(mContext,item.getRecipesPic(), holder.iv_one);
        }else{
            holder.iv_one.setVisibility(View.GONE);
            holder.imageView4.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext,item.getRecipesPic(), holder.imageView4);

        }
        // A fixed query for a 200 by 200 fill resize at quality 100 is appended to the avatar URL
        // as plain text.
        GlideUtil.setCircleGrid(mContext,item.getUserPic()+"?x-oss-process=image/resize,limit_0,m_fill,w_200,h_200/quality,q_100", holder.imageView8);

        holder.textView6.setText(item.getRecipesName());
        holder.textView7.setText(item.getUserName());
        holder.textView8.setText(item.getBrowseCount() + "");
        // This count is the thumbs-up count, the same field that a successful toggle rewrites on
        // the bean.
        holder.textView11.setText(item.getGiveTheThumbsup() + "");

        // Only an IsVideo of 1 shows the video marker.
        if (1==item.getIsVideo()){
            holder.imageView5.setVisibility(View.VISIBLE);
        }else {
            holder.imageView5.setVisibility(View.GONE);
        }


        // Payment type 0 hides the VIP badge; 1 and any other value, negative ones included, show
        // it.
        if (item.getPaymentType()==0){
            holder.iv_menu_vip.setVisibility(View.GONE);

        }else if(item.getPaymentType()==1){
            holder.iv_menu_vip.setVisibility(View.VISIBLE);
        }else {
            holder.iv_menu_vip.setVisibility(View.VISIBLE);
        }

        // Status 1 shows the filled thumb icon, and any other status shows the empty one.
        if (1 == item.getGiveTheThumbsupStatus()) {
            holder.iv_weishoucang.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_shoucang));
        } else {
            holder.iv_weishoucang.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_weishoucang));
        }

        // A Tags value of 1 shows the badge. Otherwise the badge is INVISIBLE rather than GONE, so
        // it still takes its space in the row.
        if (item.getTags()==1) {
            holder.tv_miqilin.setVisibility(View.VISIBLE);
        }else {
            holder.tv_miqilin.setVisibility(View.INVISIBLE);

        }

        // The lambda captures this bind's item, so a tap reports and opens the recipe that was
        // bound. A JSONException while building the event only skips tracking; the route to the
        // detail page still runs.
        holder.itemView.setOnClickListener(v -> {
            try {
                JSONObject jsonObject_bianjilu = new JSONObject();
                jsonObject_bianjilu.put("菜谱名称", item.getRecipesName());
                jsonObject_bianjilu.put("菜谱id", item.getId());
                jsonObject_bianjilu.put("所属烹饪分类", "推荐");
                ZhugeSDK.getInstance().track(NimUIKit.getContext(), "菜谱首页-点击查看菜谱", jsonObject_bianjilu);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The detail route receives the recipe id under the extra key menu_id.
            new DefaultUriRequest(v.getContext(), "/menu_newdetail")
                    .putExtra("menu_id", item.getId()).start();
        });

        // The icon and the count text trigger the same toggle. Each passes this holder's views and
        // the bind-time position, so a reply updates those views directly without a rebind.
        holder.iv_weishoucang.setOnClickListener(v -> {
            saveRecipesWorksThumbsUp(position, item.getId(), holder.iv_weishoucang, holder.textView11);
        });

        holder.textView11.setOnClickListener(v -> {
            saveRecipesWorksThumbsUp(position, item.getId(), holder.iv_weishoucang, holder.textView11);
        });

    }

    /**
     * Sends one thumbs-up toggle for the given recipe id. On success it updates the bean at
     * position and the two given views in step.
     */
    private void saveRecipesWorksThumbsUp(int position, int id, ImageView iv_weishoucang, TextView textView11) {

        // A null token means no login, so the login screen opens and no request is sent.
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(NimUIKit.getContext());
            return;
        }
        // The JSON body carries the stored user id, the recipe id as a string and a fixed "1".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new SaveRecipesWorksThumbsUpJson(Preferences.getUserID(), id + "", "1")));

        BuriedPoint buriedPoint = new BuriedPoint();
        // The event label joins a fixed prefix with the name of the recipe read from mData at
        // position.
        buriedPoint.initBBuriedPoint(2, 2, "点赞菜谱：" + mData.get(position).getRecipesName());
        // Held here, as a refresh may empty the list before the reply arrives.
        ProductFlowBeanPBL.RecipesFlowListBean item = mData.get(position);

        // onSubscribe and onComplete do nothing. Results arrive only through onNext and failures
        // only through onError.
        RequestClient.getInstance(NimUIKit.getContext()).saveRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> insertRecipesWorkBeanHttpResult) {
                // Only code 200 touches the item and views; any other code toasts the server
                // message and leaves them as they were.
                if (insertRecipesWorkBeanHttpResult.getCode() == 200) {
                    // The bean is updated before the views, so a later rebind of this row shows
                    // the server's status and count. The count comes back as a string and is
                    // parsed here, so a non-numeric value throws NumberFormatException before any
                    // view changes.
                    item.setGiveTheThumbsupStatus(insertRecipesWorkBeanHttpResult.getData().getStatus());
                    item.setGiveTheThumbsup(Integer.parseInt(insertRecipesWorkBeanHttpResult.getData().getCount()));
                    // Status 0 restores the empty icon and any other status sets the filled one,
                    // and both branches write the returned count into the text. For example,
                    // status 1 with count "13" shows the filled icon and 13.
                    if (insertRecipesWorkBeanHttpResult.getData().getStatus() == 0) {
                        Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_weishoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        iv_weishoucang.setImageDrawable(drawable);
                        textView11.setText(insertRecipesWorkBeanHttpResult.getData().getCount() + "");
                    } else {
                        Drawable drawable = NimUIKit.getContext().getResources().getDrawable(R.mipmap.iv_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        iv_weishoucang.setImageDrawable(drawable);
                        textView11.setText(insertRecipesWorkBeanHttpResult.getData().getCount() + "");
                    }
                } else {
                    ToastUtils.showToastOnline(insertRecipesWorkBeanHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request logs and toasts the error message, and leaves the bean and the
                // views unchanged.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToastOnline(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Looks up each child view of adapter_commendedtoday once per holder, so a bind only reads
     * fields instead of calling findViewById.
     */
    public class InnerHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView4;
        private final ImageView iv_one;
        private final ImageView imageView8;
        private final TextView textView6;
        private final TextView textView7;
        private final TextView textView8;
        private final TextView textView11;
        private final ImageView imageView5;
        private final ImageView iv_weishoucang;
        private final ImageView iv_menu_vip;
        private final ImageView tv_miqilin;

        public InnerHolder(View itemView) {
            super(itemView);
            imageView4 = itemView.findViewById(R.id.imageView4);
            iv_one = itemView.findViewById(R.id.iv_one);
            imageView8 = itemView.findViewById(R.id.imageView8);
            textView6 = itemView.findViewById(R.id.textView6);
            textView7 = itemView.findViewById(R.id.textView7);
            textView8 = itemView.findViewById(R.id.textView8);
            textView11 = itemView.findViewById(R.id.textView11);
            imageView5 = itemView.findViewById(R.id.imageView5);
            iv_weishoucang = itemView.findViewById(R.id.iv_weishoucang);
            iv_menu_vip = itemView.findViewById(R.id.iv_menu_vip);
            tv_miqilin = itemView.findViewById(R.id.tv_miqilin);
        }
    }
}
