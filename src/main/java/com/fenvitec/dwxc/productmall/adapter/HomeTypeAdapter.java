/*
 * Builds the home page's stack of modules: getItemViewType turns each entry's comma-separated
 * moduleType string into one of four view types, and onCreateViewHolder inflates a holder for that
 * type. Article-only modules get a ThreeItemHolder, whose inner list is filled by
 * HomeTypeZhuanTiAdapter. The other three types share one layout and a FourItemHolder, whose inner
 * list is filled by HomeTypeFourAdapter. For those, onBindViewHolder reads moduleType again to put
 * the ad image above the list, below it, or nowhere. Taps on a product module's header arrow go to
 * the callback set through setPassActivity, while article modules open SpecialShopActivity
 * directly.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.ui.news.SpecialShopActivity;

import java.util.List;

public class HomeTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor stores this module list as given, and getItemCount and every bind read it by
     * position, so changes to it must be followed by the matching notify calls.
     */
    private List<HomeSpecialBean.ModuleInfoListBean> mList;
    /**
     * View type codes returned by getItemViewType: moduleType "3" gives ONLY_ARTICLE, "0" gives
     * ONLY_GOODS, "0,1" gives PIC_BOTTOM, and any other value gives PIC_ABOVE.
     */
    public static final int ONLY_ARTICLE = 1;   // 只有文章
    public static final int ONLY_GOODS = 2;      // 只用商品
    public static final int PIC_BOTTOM =3;    //  广告位在下方
    public static final int PIC_ABOVE = 4; // 广告位在上方

    public HomeTypeAdapter(Context context, List<HomeSpecialBean.ModuleInfoListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Would stay null only for a view type outside 1 to 4, which getItemViewType never
        // returns, so every real call gets a holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ONLY_ARTICLE:
                View zhuanti = LayoutInflater.from(context).inflate(R.layout.item_productmall_home_type3, parent, false);
                holder = new ThreeItemHolder(zhuanti);
                break;
            case ONLY_GOODS:
                View type = LayoutInflater.from(context).inflate(R.layout.item_productmall_home_type4, parent, false);
                holder = new FourItemHolder(type);
                break;
            // ONLY_GOODS, PIC_BOTTOM and PIC_ABOVE all inflate the same type4 layout;
            // onBindViewHolder tells them apart later by changing view visibility.
            case PIC_BOTTOM:
                View type1 = LayoutInflater.from(context).inflate(R.layout.item_productmall_home_type4, parent, false);
                holder = new FourItemHolder(type1);
                break;
            case PIC_ABOVE:
                View type2 = LayoutInflater.from(context).inflate(R.layout.item_productmall_home_type4, parent, false);
                holder = new FourItemHolder(type2);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder class rather than the view type; FourItemHolder serves three view
     * types, so its branch splits moduleType again to place the ad image.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The title code is read once here and later passed, with the module code, to the
        // passActivity callback when the header arrow is tapped; the item and image DTOs read
        // below may be null and are checked before use.
        String titleCode = mList.get(position).getTitleCode();
        // 商品item
        HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean moduleItemDto =
                mList.get(position).getModuleItemDto();
        // 广告位
        HomeSpecialBean.ModuleInfoListBean.ModuleImageDtoBean moduleImageDto =
                mList.get(position).getModuleImageDto();

        // This branch needs getModuleEssayDto() to return a non-null DTO for every module whose
        // type is "3", since its list is read without a check.
        if (holder instanceof ThreeItemHolder) {  //只有专题文章
            List<HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean> list =
                    mList.get(position).getModuleEssayDto().getModuleEssayList();
            ((ThreeItemHolder) holder).rl_zhuanti.setAdapter(new HomeTypeZhuanTiAdapter(context, list));
            // Holders are recycled and rebound, so the spacing decoration is added only while none
            // exists; adding it on each bind would stack the gaps.
            if (((ThreeItemHolder) holder).rl_zhuanti.getItemDecorationCount() == 0) {
                ((ThreeItemHolder) holder).rl_zhuanti.addItemDecoration(new SpaceItemCentreDecoration(10, 2));
            }
            ((ThreeItemHolder) holder).iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpecialShopActivity.start(context);
                }
            });


        } else if (holder instanceof FourItemHolder) {
            // 只有商品项
            String name = mList.get(position).getModuleName();
            ((FourItemHolder) holder).tv_title.setText(name);
            // The inner product list gets a new HomeTypeFourAdapter only when the module has an
            // item DTO with at least one item.
            if (moduleItemDto != null) {
                if (moduleItemDto.getModuleItemList() != null&&moduleItemDto.getModuleItemList().size()>0) {
                    List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> itemList =
                            moduleItemDto.getModuleItemList();
                    HomeTypeFourAdapter adapter=new HomeTypeFourAdapter(context,itemList);
                    ((FourItemHolder) holder).mRlLll.setAdapter(adapter);
                    if (((FourItemHolder) holder).mRlLll.getItemDecorationCount() == 0) {
                        ((FourItemHolder) holder).mRlLll.addItemDecoration(new SpaceItemCentreDecoration(10, 2));
                    }
                }
            }
            // 展示类型：逗号分隔
            String moduleType = mList.get(position).getModuleType();
            // Example: "0" shows only the product list, "0,1" adds the ad image mIvAdvertising
            // below it, and any other value, such as "1,0", shows the top image mIvIv above the
            // list. Every branch sets all three visibilities because a recycled holder may still
            // carry another module's state.
            String[] ss = moduleType.split(",");
            if (ss.length == 1 && ("0").equals(ss[0])) {
                ((FourItemHolder) holder).mIvIv.setVisibility(View.GONE);
                ((FourItemHolder) holder).mRlLll.setVisibility(View.VISIBLE);
                ((FourItemHolder) holder).mIvAdvertising.setVisibility(View.GONE);
            } else if ((ss.length == 2) && ("0").equals(ss[0]) && ("1").equals(ss[1])) {
                // 广告位在下方
                ((FourItemHolder) holder).mIvIv.setVisibility(View.GONE);
                ((FourItemHolder) holder).mRlLll.setVisibility(View.VISIBLE);
                ((FourItemHolder) holder).mIvAdvertising.setVisibility(View.VISIBLE);
                // Only the first entry of the image list is loaded, and only when the DTO exists
                // and its list is not empty; the same rule applies to the top image in the next
                // branch.
                if (moduleImageDto != null) {
                    List<HomeSpecialBean.ModuleInfoListBean.ModuleImageDtoBean.ModuleImageListBean> moduleImageList = moduleImageDto.getModuleImageList();
                    if (!moduleImageList.isEmpty()) {
                        GlideUtil.setGrid(context, moduleImageList.get(0).getImgUrl(), ((FourItemHolder) holder).mIvAdvertising);
                    }
                }
            } else {  // 广告位在上方
                ((FourItemHolder) holder).mIvIv.setVisibility(View.VISIBLE);
                ((FourItemHolder) holder).mRlLll.setVisibility(View.VISIBLE);
                ((FourItemHolder) holder).mIvAdvertising.setVisibility(View.GONE);
                if (moduleImageDto != null) {
                    List<HomeSpecialBean.ModuleInfoListBean.ModuleImageDtoBean.ModuleImageListBean> moduleImageList = moduleImageDto.getModuleImageList();
                    if (!moduleImageList.isEmpty()) {
                        GlideUtil.setGrid(context, moduleImageList.get(0).getImgUrl(), ((FourItemHolder) holder).mIvIv);
                    }
                }
            }
            ((FourItemHolder) holder).iv_right.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String moduleCode = mList.get(position).getModuleCode();
                    // The callback is called directly, so setPassActivity must have been called
                    // before the user can tap this arrow; the module code is read from the list at
                    // tap time.
                    passActivity.passActivity(moduleCode, titleCode);
                }
            });
            ((FourItemHolder) holder).mIvIv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Tapping the top image opens the first image's jumpUrl through
                    // UrlPassPathUtils; with no image DTO, or with an empty image list, the tap
                    // does nothing.
                    if (moduleImageDto == null) {
                        return;
                    }
                    List<HomeSpecialBean.ModuleInfoListBean.ModuleImageDtoBean.ModuleImageListBean> moduleImageList = moduleImageDto.getModuleImageList();
                    if (!moduleImageList.isEmpty()) {
                        UrlPassPathUtils.passtype(context, moduleImageList.get(0).getJumpUrl());
                    }
                }
            });
        } else if (holder instanceof FiveItemHolder) {
            // 查看更多
            ((FiveItemHolder) holder).tv_more.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    /**
     * One row per module; no extra header or footer rows are counted.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Matches on both the number of comma-separated parts and their exact text, without trimming,
     * so "0, 1" splits into "0" and " 1" and falls through to PIC_ABOVE.
     */
    @Override
    public int getItemViewType(int position) {
        String moduleType = mList.get(position).getModuleType();
        String[] ss = moduleType.split(",");
        if (ss.length == 1 && ("0").equals(ss[0])) {
            // 只有商品
            return ONLY_GOODS;
        } else if (ss.length == 1 && ("3").equals(ss[0])) {
            // 只有文章
            return ONLY_ARTICLE;
        } else if (ss.length == 2 && ("0").equals(ss[0]) && ("1").equals(ss[1])) {
            // 广告位在下方
            return PIC_BOTTOM;
        } else {
            // Catch-all: any value not matched above, including two-part values other than "0,1",
            // gets the layout with the ad above the list.
            return PIC_ABOVE;
        }
    }


    /**
     * 文章
     */
    class ThreeItemHolder extends RecyclerView.ViewHolder {
        RecyclerView rl_zhuanti;
        ImageView iv_right;

        public ThreeItemHolder(@NonNull View itemView) {
            super(itemView);
            iv_right = itemView.findViewById(R.id.iv_right);
            rl_zhuanti = itemView.findViewById(R.id.rl_zhuanti);
        }
    }

    /**
     * 商品模块
     */
    class FourItemHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the shared product module layout: header title and arrow, top image mIvIv,
         * product list mRlLll and bottom ad mIvAdvertising; onBindViewHolder switches the two
         * images and the list between visible and gone.
         */
        TextView tv_title;
        ImageView iv_right;
        ImageView mIvIv;
        RecyclerView mRlLll;
        ImageView mIvAdvertising;

        public FourItemHolder(@NonNull View itemView) {
            super(itemView);
            iv_right = itemView.findViewById(R.id.iv_right);
            tv_title = itemView.findViewById(R.id.tv_title);
            mIvIv = itemView.findViewById(R.id.iv_iv);
            mRlLll = itemView.findViewById(R.id.rl_lll);
            mIvAdvertising = itemView.findViewById(R.id.iv_advertising);

        }
    }

    /**
     * 底部查看更多
     */
    class FiveItemHolder extends RecyclerView.ViewHolder {

        TextView tv_more;

        public FiveItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Null until setPassActivity is called; the header arrow listener of product modules calls it.
     */
    passActivity passActivity;

    /**
     * Receives a product module's code and title code when that module's header arrow is tapped.
     */
    public interface passActivity {
        void passActivity(String moduleCode, String titleCode);
    }

    public void setPassActivity(HomeTypeAdapter.passActivity passActivity) {
        this.passActivity = passActivity;
    }
}
