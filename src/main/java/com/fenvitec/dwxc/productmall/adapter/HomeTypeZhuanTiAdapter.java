/*
 * Fills the article list of an article-only home module, where each card shows an article's icon,
 * title, view count and like count. Tapping a card builds the article page URL, including the
 * cached login token when one exists. It then opens that URL in H5Activity together with a share
 * URL that is built from the article id alone.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;

import java.util.List;

public class HomeTypeZhuanTiAdapter extends RecyclerView.Adapter<HomeTypeZhuanTiAdapter.MyViewHolder> {
    private Context context;
    /**
     * Articles are read by position from this list as the constructor stored it; getItemCount is
     * its size.
     */
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean> list;


    public HomeTypeZhuanTiAdapter(Context context, List<HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_zhuanti, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean b = list.get(position);
        GlideUtil.setRoundGrid(context, b.getIcon(), holder.mIv1Type3, 3);
        holder.mTvMessage1Type3.setText(b.getTitle());
        // Joining the count to an empty string makes it text, so setText shows the number instead
        // of treating an int as a resource id.
        holder.mTvLookCount1.setText("" + b.getBrowseCount());
        holder.mTvLikeCount1.setText("" + b.getTheThumbsCount());
        holder.itemView.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 跳转到产品文章页面
                 */
                String urlHead = "";
                // With a cached token, the header value is the token head, a space, then the
                // token; with no cached token the header stays empty and the URL is formatted with
                // nothing in that slot.
                if (CacheManager.getToken() != null) {
                    String token = CacheManager.getToken().getToken();
                    urlHead = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // PRODUCT_ARTICLE_URL is given the token header first and then the article id;
                // PRODUCT_ARTICLE_URL_SHARE gets only the id, so the share link carries no token.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, urlHead, b.getId());
                String st = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, b.getId());
                // Opens the page with the title 产品文章, passing the article id and the share URL
                // along with the page URL.
                H5Activity.startActivity(context, url, "产品文章", b.getId(), st);
                Log.e("TAG", "产品文章---------- " + st);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv1Type3;
        TextView mTvMessage1Type3;
        TextView mTvLookCount1;
        TextView mTvLikeCount1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv1Type3 = itemView.findViewById(R.id.iv_1_type3);
            mTvMessage1Type3 = itemView.findViewById(R.id.tv_message1_type3);
            mTvLookCount1 = itemView.findViewById(R.id.tv_look_count1);
            mTvLikeCount1 = itemView.findViewById(R.id.tv_like_count1);
        }
    }
}
