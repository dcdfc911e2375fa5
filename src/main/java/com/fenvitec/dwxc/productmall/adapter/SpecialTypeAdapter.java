/*
 * Lays out the special page as a list of modules, each shown in one of three row layouts chosen
 * from the module's comma-separated moduleType. An article-only module gets a nested
 * ProductArticleAdapter list, and a poster-plus-article module gets a poster image above a nested
 * article list. Every other module shows a fixed picture. getItemViewType picks the layout and
 * onCreateViewHolder inflates the matching holder, while onBindViewHolder tells holders apart by
 * class rather than by view type.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;

import java.util.List;

public class SpecialTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the only three values getItemViewType returns, and onCreateViewHolder builds a
     * holder for each of them, so the holder it returns is never null.
     */
    public static final int WHITE = 0;
    public static final int VEIDO = 2;
    public static final int GUANG_GAO = 3;

    private Context context;
    private List<HomeSpecialBean.ModuleInfoListBean> list;

    public SpecialTypeAdapter(Context context, List<HomeSpecialBean.ModuleInfoListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VEIDO:
                View convertView = LayoutInflater.from(context).inflate(R.layout.item_special_type2, parent, false);
                holder = new TwoItemHolder(convertView);
                break;
            case GUANG_GAO://利用3的类型显示广告
                convertView = LayoutInflater.from(context).inflate(R.layout.item_special_type3, parent, false);
                holder = new ThreeItemHolder(convertView);
                break;
            case WHITE:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_white_pic, parent, false);
                holder = new OneItemHolder(convertView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof TwoItemHolder) {
            // A new ProductArticleAdapter is created on every bind. getModuleEssayDto must not be
            // null for this type, and its essay list is handed to the adapter without a null
            // check.
            List<HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean> moduleEssayList = list.get(position).getModuleEssayDto().getModuleEssayList();
            ProductArticleAdapter productArticleAdapter = new ProductArticleAdapter(moduleEssayList);
            ((TwoItemHolder) viewHolder).rv_chanpin1.setAdapter(productArticleAdapter);

        } else if (viewHolder instanceof ThreeItemHolder) {//类型为3，说明是广告显示在底部
            // The poster-plus-article row is cleared unless the essay list is non-empty.
            // The poster is loaded only in that case, and only the first image is used.
            if(list.get(position).getModuleEssayDto().getModuleEssayList()!=null&&list.get(position).getModuleEssayDto().getModuleEssayList().size()>0){
            List<HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean> moduleEssayList = list.get(position).getModuleEssayDto().getModuleEssayList();
                ProductArticleAdapter productArticleAdapter = new ProductArticleAdapter(moduleEssayList);
                ((ThreeItemHolder) viewHolder).mRvChanpin2.setAdapter(productArticleAdapter);
                // The poster check is separate from the essay check, so a module that has articles
                // but no images shows the articles above an empty poster view.
                if(list.get(position).getModuleImageDto()!=null&&list.get(position).getModuleImageDto().getModuleImageList()!=null
                &&list.get(position).getModuleImageDto().getModuleImageList().size()>0){
                    List<HomeSpecialBean.ModuleInfoListBean.ModuleImageDtoBean.ModuleImageListBean> moduleImageList = list.get(position).getModuleImageDto().getModuleImageList();
                    GlideUtil.setGrid(context, moduleImageList.get(0).getImgUrl(), ((ThreeItemHolder) viewHolder).mIvArticle);
                } else {
                    ((ThreeItemHolder) viewHolder).mIvArticle.setImageDrawable(null);
                }
            } else {
                ((ThreeItemHolder) viewHolder).mRvChanpin2.setAdapter(null);
                ((ThreeItemHolder) viewHolder).mIvArticle.setImageDrawable(null);
            }
        } else if (viewHolder instanceof OneItemHolder) {
            // Every WHITE row shows this same fixed picture, whatever the module's data.
            String homeUrl = "https://images.example/picture/1595495122815zyw.jpg";
            GlideUtil.setRoundGrid(context, homeUrl, ((OneItemHolder) viewHolder).iv,3);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // moduleType must not be null. split drops trailing empty strings, so "3," splits to one
        // element and is treated like "3".
        String[] temps = list.get(position).getModuleType().split(",");
        // For example, "3" gives VEIDO and "1,3" gives GUANG_GAO, while "3,1", "1" and "1,3,5" all
        // fall through to WHITE. Spaces are not trimmed, so "1, 3" is WHITE as well.
        if (temps.length == 1 && "3".equals(temps[0])) {
            // 文章
            return VEIDO;
        } else if (temps.length == 2 && "1".equals(temps[0]) && "3".equals(temps[1])) {
            // 海报+文章
            return GUANG_GAO;
        } else {
            return WHITE;
        }
    }


    /**
     * Holder for the VEIDO type, which keeps only the nested article list.
     */
    class TwoItemHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_chanpin1;

        public TwoItemHolder(View itemView) {
            super(itemView);
            rv_chanpin1 = itemView.findViewById(R.id.rv_chanpin1);
        }
    }

    /**
     * Holder for the GUANG_GAO type: the poster image and the nested article list below it.
     */
    class ThreeItemHolder extends RecyclerView.ViewHolder {
        ImageView mIvArticle;
        RecyclerView mRvChanpin2;

        public ThreeItemHolder(View view) {
            super(view);
            mIvArticle = view.findViewById(R.id.iv_article);
            mRvChanpin2 = view.findViewById(R.id.rv_chanpin2);
        }
    }

    class OneItemHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public OneItemHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
