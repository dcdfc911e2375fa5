/*
 * Shows module content entries in the same row layout as the recommended flow, with a picture, a
 * round avatar, the name, author and browse count, and a thumbs-up icon. onBindViewHolder only
 * draws state and routes row taps to the recipe detail page by id, and it sets no listeners on the
 * icon or the count. saveRecipesWorksThumbsUp posts a toggle request and redraws a given icon and
 * count from the reply, but never writes back to the list bean.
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
import com.zenlezo.experience.net.model.bean.OneToSixMoreBean;
import com.zenlezo.experience.net.model.menubean.InsertRecipesWorkBean;
import com.zenlezo.experience.net.model.menujson.SaveRecipesWorksThumbsUpJson;
import com.netease.nim.uikit.api.NimUIKit;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Recommendeddapter3 extends RecyclerView.Adapter<Recommendeddapter3.InnerHolder> {

    private Context mContext;
    /**
     * The caller's list, kept by reference; both binds and the item count read it directly.
     */
    private List<OneToSixMoreBean.ModuleMoreContentListBean> mData;

    public Recommendeddapter3(Context context, List<OneToSixMoreBean.ModuleMoreContentListBean> data) {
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


         // Every row hides iv_one and shows imageView4, so the large first-row picture that the
         // shared layout offers never appears in this list.
         OneToSixMoreBean.ModuleMoreContentListBean item = mData.get(position);
            holder.iv_one.setVisibility(View.GONE);
            holder.imageView4.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext, item.getPic(), holder.imageView4);

        // A fixed query for a 200 by 200 fill resize at quality 100 is appended to the avatar URL
        // as plain text.
        GlideUtil.setCircleGrid(mContext,item.getUserPic()+"?x-oss-process=image/resize,limit_0,m_fill,w_200,h_200/quality,q_100", holder.imageView8);

        holder.textView6.setText(item.getName());
        holder.textView7.setText(item.getUserName());
        holder.textView8.setText(item.getBrowseCount() + "");

        // The thumbs-up status is compared as a string. Only "1" shows the filled icon, and any
        // other value, null included, shows the empty one.
        if ("1".equals(item.getGiveTheThumbsupStatus())) {
            holder.iv_weishoucang.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_shoucang));
        } else {
            holder.iv_weishoucang.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_weishoucang));
        }

        // A tap opens the detail route with the entry's id as menu_id; no tracking event is sent
        // here.
        holder.itemView.setOnClickListener(v -> {
            new DefaultUriRequest(v.getContext(), "/menu_newdetail")
                    .putExtra("menu_id", item.getId()).start();
        });

    }

    /**
     * Toggles a thumbs-up for the given id and redraws the two given views from the reply. Unlike
     * the bind, it leaves the bean's status as it was.
     */
    private void saveRecipesWorksThumbsUp(int position, int id, ImageView iv_weishoucang, TextView textView11) {

        // Without a token the login screen opens and the method returns before any request or
        // event.
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(NimUIKit.getContext());
            return;
        }
        // The JSON body carries the stored user id, the id as text and a fixed "1".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new SaveRecipesWorksThumbsUpJson(Preferences.getUserID(), id + "", "1")));

        BuriedPoint buriedPoint = new BuriedPoint();
        // The event label reads the entry name from mData at position, so position must still
        // index the list when this runs.
        buriedPoint.initBBuriedPoint(2, 2, "点赞菜谱：" + mData.get(position).getName());

        RequestClient.getInstance(NimUIKit.getContext()).saveRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> insertRecipesWorkBeanHttpResult) {
                // Code 200 redraws from the returned status and count, and any other code only
                // toasts the server's message.
                if (insertRecipesWorkBeanHttpResult.getCode() == 200) {
                    // Status 0 restores the empty icon, and any other status sets the filled one.
                    // Both branches write the returned count into the text, so status 1 with count
                    // "5" shows the filled icon and 5.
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
                // A failed request logs and toasts the error message, and changes no view.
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
        // A null list counts as empty rather than throwing.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Caches the child views of adapter_commendedtoday once per holder.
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
        }
    }
}
