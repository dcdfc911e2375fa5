/*
 * Binds each mall module from a list of MallSortBean rows into one shared item layout that holds
 * every kind of section, then shows only the section the module type selects. convert passes each
 * row to initSort, which first fills the title row through initHread and then hides every other
 * section before handing the visible one to a fill method. The sections are a two-picture block, a
 * single banner, a three-column grid, a paged two-by-two grid with an indicator, a horizontal shop
 * list, or a vertical product list. Each fill method builds a new inner adapter and click listener
 * on every binding, because the holder views are recycled between rows. Clicks open routes or
 * activities, send analytics events for two of the grids, or go to the BannerClick set by the
 * owner.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.view.CustomRecyclerView;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.ui.FactoryGiveActivity;
import com.fenvitec.dwxc.zengzhifuwu.home.NearbyShopAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;
import com.zenlezo.experience.ui.activity.ModuleMoreActivity;
import com.zenlezo.experience.utils.myapplication.PageIndicatorView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout given to the constructor must contain every view id looked up in initSort and
 * initHread, because getView is called for all of them on each binding, whichever module type is
 * shown.
 */
public class MallSortAdapter extends BaseQuickAdapter<MallSortBean, BaseViewHolder> {

    private static final String TAG = "MallSortAdapter";
    /**
     * Code handed to FactoryGiveActivity when the title row of a type-4 module is tapped; it is
     * the same for every row of this adapter.
     */
    private String mTitleCode;
    public MallSortAdapter(int layoutResId, List<MallSortBean> data,String titlecode) {
        super(layoutResId, data);
        mTitleCode = titlecode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallSortBean item) {
        // The ll_header container is passed down so each fill method can hide it together with its
        // section when that section's list is empty.
        LinearLayout header = helper.getView(R.id.ll_header);
        initSort(helper, item, header);
    }

    // Shows only the section that belongs to the module type and fills it.
    private void initSort(BaseViewHolder helper, MallSortBean item, LinearLayout header) {
        // The title row is set up first; the fill methods called below may then hide the whole
        // header container when their list is empty, overriding what initHread showed.
        initHread(helper,item);
        RecyclerView ker = helper.getView(R.id.adapter_sort_rv);
        ImageView mBanner1 = (ImageView)helper.getView(R.id.banner);
        CustomRecyclerView mCustomRecyclerView = helper.getView(R.id.adapter_four_rv);
        PageIndicatorView mIndicatorView = helper.getView(R.id.indicator);
        RecyclerView mRvNearbyShop = helper.getView(R.id.rv_nearby_shop);
        LinearLayout mLlPicTwo = helper.getView(R.id.ll_pic_two);
        RecyclerView oneRv = helper.getView(R.id.rv_one_list);
        RelativeLayout picLayout = helper.getView(R.id.rl_pic_img);
        ImageView oneIv = helper.getView(R.id.iv_pic);
        RelativeLayout rollRl = helper.getView(R.id.rl_more);
        Log.d(TAG, "initSort111: "+item.getModuleType());
        Log.d(TAG, "initSort111: "+item.getModuleTitle());

        // Every branch sets each of the nine section views explicitly, because the holder may have
        // shown another module type before; types 4 and 131 share one layout, as do 141 and 181.
        int moduleType = item.getModuleType();
        if(moduleType == 7){
            rollRl.setVisibility(View.GONE);
            ker.setVisibility(View.GONE);
            mBanner1.setVisibility(View.GONE);
            mCustomRecyclerView.setVisibility(View.GONE);
            mIndicatorView.setVisibility(View.GONE);
            mRvNearbyShop.setVisibility(View.GONE);
            mLlPicTwo.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.GONE);
            oneRv.setVisibility(View.GONE);
            onPicTwo(item,mLlPicTwo,header);

        }else if(moduleType == 2){
            rollRl.setVisibility(View.GONE);
            ker.setVisibility(View.GONE);
            mBanner1.setVisibility(View.VISIBLE);
            mCustomRecyclerView.setVisibility(View.GONE);
            mIndicatorView.setVisibility(View.GONE);
            mRvNearbyShop.setVisibility(View.GONE);
            mLlPicTwo.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
            oneRv.setVisibility(View.GONE);
            onBanner(item,mBanner1);
        }else if(moduleType == 4 || moduleType == 131){
            rollRl.setVisibility(View.GONE);
            ker.setVisibility(View.VISIBLE);
            mBanner1.setVisibility(View.GONE);
            mCustomRecyclerView.setVisibility(View.GONE);
            mIndicatorView.setVisibility(View.GONE);
            mRvNearbyShop.setVisibility(View.GONE);
            mLlPicTwo.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
            oneRv.setVisibility(View.GONE);
            OneThreeList(item, ker, header, oneIv,  picLayout, rollRl);
        }else if(moduleType == 162){
            rollRl.setVisibility(View.VISIBLE);
            ker.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.VISIBLE);
            mBanner1.setVisibility(View.GONE);
            mCustomRecyclerView.setVisibility(View.GONE);
            mIndicatorView.setVisibility(View.GONE);
            mRvNearbyShop.setVisibility(View.GONE);
            mLlPicTwo.setVisibility(View.GONE);
            oneRv.setVisibility(View.GONE);
            OneThreeList(item, ker, header, oneIv, picLayout, rollRl);
        }else if (moduleType == 6){
            rollRl.setVisibility(View.GONE);
            ker.setVisibility(View.GONE);
            mBanner1.setVisibility(View.GONE);
            mCustomRecyclerView.setVisibility(View.GONE);
            mIndicatorView.setVisibility(View.GONE);
            mRvNearbyShop.setVisibility(View.VISIBLE);
            mLlPicTwo.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
            oneRv.setVisibility(View.GONE);
            onNearbyShop(item,mRvNearbyShop,header);
        }else if (moduleType == 141 || moduleType == 181) {
            rollRl.setVisibility(View.GONE);
            ker.setVisibility(View.GONE);
            mBanner1.setVisibility(View.GONE);
            mCustomRecyclerView.setVisibility(View.VISIBLE);
            mIndicatorView.setVisibility(View.VISIBLE);
            mRvNearbyShop.setVisibility(View.GONE);
            mLlPicTwo.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
            oneRv.setVisibility(View.GONE);
            onFourTabs(item,mCustomRecyclerView,header,mIndicatorView);
        }else if(moduleType == 142){
            rollRl.setVisibility(View.VISIBLE);
            ker.setVisibility(View.GONE);
            picLayout.setVisibility(View.VISIBLE);
            mBanner1.setVisibility(View.GONE);
            mCustomRecyclerView.setVisibility(View.GONE);
            mIndicatorView.setVisibility(View.GONE);
            mRvNearbyShop.setVisibility(View.GONE);
            mLlPicTwo.setVisibility(View.GONE);
            oneRv.setVisibility(View.VISIBLE);
            OneFourTwoList(item, oneRv, header, picLayout, oneIv, rollRl);
        }

    }

    /**
     * Callback through which the owner handles banner taps; onBanner passes the advertise bean,
     * its resource type, its resource id and a type of 0.
     */
    public interface BannerClick {
        void bannerClick(MallSortBean.BannerBean indexAdvertiseListTwoDTO, String resourcesType, String resourcesId,int type);
    }
    /**
     * Stays null until setIBannerClick is called; banner taps do nothing while it is null.
     */
    private BannerClick IBannerClick;
    public void setIBannerClick(BannerClick iBannerClick) {
        this.IBannerClick = iBannerClick;
    }
    /**
     * Fills type 142: loads the cover picture, shows the list and header only when there are
     * products, and binds a vertical list whose rows open product details.
     */
    private void OneFourTwoList(MallSortBean item, RecyclerView oneRv, LinearLayout header, RelativeLayout picLayout, ImageView oneIv, RelativeLayout rollRl) {
        GlideUtil.setGrid(getContext(), item.getContentCoverPic(), oneIv);
        if(item.getIndexProductList()==null || item.getIndexProductList().size()==0){
            oneRv.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
        }else {
            header.setVisibility(View.VISIBLE);
            oneRv.setVisibility(View.VISIBLE);
        }
        // Both the cover picture and the more row open ModuleMoreActivity with 1 and this module's
        // id, the same target as the title row's default case.
        picLayout.setOnClickListener(view -> {
            ModuleMoreActivity.start(getContext(), 1, item.getId());
        });
        rollRl.setOnClickListener(view -> {
            ModuleMoreActivity.start(getContext(), 1, item.getId());
        });
        // Vertical scrolling is turned off so the inner list does not take vertical drags and the
        // enclosing list scrolls instead.
        oneRv.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        OneFourListAdapter adapter = new OneFourListAdapter(R.layout.adapter_fourmodules,item.getIndexProductList());
        oneRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from the adapter's data, and its id and store id are
                // passed as Integer extras to the commodity-details route.
                List<MallSortBean.GoodsBean> data = adapter.getData();
                new DefaultUriRequest(getContext(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(data.get(position).getId()))
                        .putExtra("newStoreId", Integer.valueOf(data.get(position).getStoreId()))
                        .start();
            }
        });
    }
    /**
     * Sets up the title row: its visibility from the title, the aggregate flag and the module
     * type, then the icon or fallback card, then the more link and its click target.
     */
    private void initHread(BaseViewHolder helper, MallSortBean item) {
        RelativeLayout llTop = helper.getView(R.id.ll_topranking_top);
        LinearLayout llHot = helper.getView(R.id.ll_hot);
        TextView tvHot = helper.getView(R.id.tv_hot);
        // With no title, the row is hidden when isAggregate is 0 and otherwise shown without the
        // hot label; with a title, both the row and the label are shown.
        if(item.getModuleTitle()==null|| "".equals(item.getModuleTitle())){

            if(item.getIsAggregate()==0){
                llTop.setVisibility(View.GONE);
            }else {
                llTop.setVisibility(View.VISIBLE);
                llHot.setVisibility(View.GONE);
            }
        }else{
            llTop.setVisibility(View.VISIBLE);
            tvHot.setText(item.getModuleTitle());
            llHot.setVisibility(View.VISIBLE);

        }
        ImageView ivHot = helper.getView(R.id.iv_hot);
        CardView cvHot = helper.getView(R.id.cv_hot);
        // Without an icon URL the card view is shown in place of the image.
        if(item.getModuleTitleIcon()==null || "".equals(item.getModuleTitleIcon())){
            ivHot.setVisibility(View.GONE);
            cvHot.setVisibility(View.VISIBLE);
        }else {
            ivHot.setVisibility(View.VISIBLE);
            cvHot.setVisibility(View.GONE);
            GlideUtil.setGrid(getContext(), item.getModuleTitleIcon(), ivHot);
        }
        // Type 2 never shows the title row, whatever the title and aggregate checks above decided.
        if (item.getModuleType()==2){
            llTop.setVisibility(View.GONE);
        }
        ImageView more = helper.getView(R.id.iv_close);
        TextView tvmore = helper.getView(R.id.tv_More);
        // When moduleHaveMore is 0, any click listener left from an earlier binding is cleared.
        if(item.getModuleHaveMore()==0){
            llTop.setOnClickListener(null);
            more.setVisibility(View.GONE);
            tvmore.setVisibility(View.GONE);
        }else{
            more.setVisibility(View.VISIBLE);
            tvmore.setVisibility(View.VISIBLE);
            Log.d(TAG, "initHread: "+item.getModuleType());
            Log.d(TAG, "initHread: "+item.getModuleTitle());
            // The target is chosen when the row is tapped: type 3 opens the next-shop route, type
            // 4 opens FactoryGiveActivity with mTitleCode, and every other type opens
            // ModuleMoreActivity for this module's id.
            llTop.setOnClickListener(view ->{
                switch (item.getModuleType()){

                    case 3:
                        new DefaultUriRequest(getContext(), "/valueaddednextshop")
                                .start();
                        break;
                    case 4:
                        FactoryGiveActivity.start(getContext(),mTitleCode);
                        break;
                    default:
                            ModuleMoreActivity.start(getContext(), 1, item.getId());
                        break;
                }


            });
        }
    }

    /**
     * Fills types 4, 131 and 162 with the cover picture, a three-column product grid and listeners
     * on the cover and more row; the listeners are set even when initSort has hidden those two
     * views.
     */
    private void OneThreeList(MallSortBean item, RecyclerView ker, LinearLayout header, ImageView oneIv,RelativeLayout picLayout, RelativeLayout rollRl) {
        GlideUtil.setGrid(getContext(), item.getContentCoverPic(), oneIv);
        Log.d(TAG, "OneThreeList: "+item.getIndexProductList());
        if(item.getIndexProductList()==null || item.getIndexProductList().size()==0){
            ker.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
        }else {
            header.setVisibility(View.VISIBLE);
            ker.setVisibility(View.VISIBLE);
        }
        picLayout.setOnClickListener(view -> {
            ModuleMoreActivity.start(getContext(), 1, item.getId());
        });
        rollRl.setOnClickListener(view -> {
            ModuleMoreActivity.start(getContext(), 1, item.getId());
        });
        // The grid places three products per row, so seven products take three rows; vertical
        // scrolling is off so the enclosing list handles it.
        ker.setLayoutManager(new GridLayoutManager(getContext(), 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<MallSortBean.GoodsBean> indexProductList = item.getIndexProductList();
        OneThreeListAdapter adapter = new OneThreeListAdapter(R.layout.adapter_onethree, indexProductList);
        ker.setAdapter(adapter);
        // Each tap first sends an analytics event with the product's name, id, price, VIP price
        // and a fixed page label, then opens the details route; a JSONException only skips the
        // event, not the navigation.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            try {
                JSONObject properties = new JSONObject();
                properties.put("商品名称", indexProductList.get(position).getName());
                properties.put("商品编号", indexProductList.get(position).getId());
                properties.put("商品价格", indexProductList.get(position).getPrice());
                properties.put("商品vip价格", indexProductList.get(position).getVipPrice());
                properties.put("分页标签", "首页");
                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击查看商品", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new DefaultUriRequest(getContext(), "/commodity_details")
                    .putExtra("commodity_id", Integer.valueOf(indexProductList.get(position).getId()))
                    .putExtra("newStoreId", Integer.valueOf(indexProductList.get(position).getStoreId()))
                    .start();
        });
    }

    /**
     * Loads the module's single advertise image into the banner, with the default square drawable
     * shown while loading and on error, and hides the banner when there is no advertise bean.
     */
    private void onBanner(MallSortBean item, ImageView banner) {
        List<String> bannerList = new ArrayList<>();
        if(item.getAppAdvertise()!=null){
            Glide.with(getContext())
                    .load(item.getAppAdvertise().getUrl())
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .into(banner);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (IBannerClick != null) {
                        IBannerClick.bannerClick(item.getAppAdvertise(), item.getAppAdvertise().getResourcesType(), item.getAppAdvertise().getResourcesId(), 0);
                    }
                }
            });
        }else{
            banner.setVisibility(View.GONE);
        }
    }


    /**
     * Fills types 141 and 181 with a horizontally paged grid and a page indicator; it returns
     * early on an empty list, so no layout manager or adapter is set in that case.
     */
    private void onFourTabs(MallSortBean item, CustomRecyclerView customRv, LinearLayout header, PageIndicatorView indicator) {
        if(item.getIndexProductList()==null || item.getIndexProductList().size()==0){
            customRv.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            return;
        }else {
            customRv.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
        }

        List<MallSortBean.GoodsBean> indexProductList = item.getIndexProductList();
        // Two rows by two columns gives four products per page, the divisor used for the page
        // count below.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                2,
                2,
                PagerGridLayoutManager.HORIZONTAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // A RecyclerView holds one fling listener, and attaching a snap helper while one is
        // already set throws; clearing it lets a recycled view from an earlier binding take the
        // new helper.
        customRv.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(customRv);
        customRv.setLayoutManager(layoutManager);

        // Keeps the indicator in step with the page the user swipes to.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.e("TAG", "总页数 = " + pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                Log.e("TAG", "选中页码 = " + (pageIndex + 1));
                indicator.setSelectedPage(pageIndex);
            }
        });
        // Four items per page
        int pages = 0;
        // The page count is the ceiling of size over four: 9 products give 9/4 + 1 = 3 pages, and
        // 8 give exactly 2.
        if (indexProductList.size()%4 == 0){
            pages = indexProductList.size()/4;
        }else{
            pages = indexProductList.size()/4+1;
        }

        // A single page, one to four products, needs no indicator.
        if(pages<=1){
            indicator.setVisibility(View.GONE);
        }else {
            indicator.initIndicator(pages);
        }
        FourRvAdapter adapter = new FourRvAdapter(R.layout.adapter_rv_four, indexProductList);
        customRv.setAdapter(adapter);
        customRv.setFocusableInTouchMode(true);
        // Same tap handling as the three-column grid: the analytics event is sent before
        // navigation, and position indexes indexProductList, which is also the adapter's data.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            try {
                JSONObject properties = new JSONObject();
                properties.put("商品名称", indexProductList.get(position).getName());
                properties.put("商品编号", indexProductList.get(position).getId());
                properties.put("商品价格", indexProductList.get(position).getPrice());
                properties.put("商品vip价格", indexProductList.get(position).getVipPrice());
                properties.put("分页标签", "首页");
                ZhugeSDK.getInstance().track(getContext(), "优品商城-点击查看商品", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new DefaultUriRequest(getContext(), "/commodity_details")
                    .putExtra("commodity_id", Integer.valueOf(indexProductList.get(position).getId()))
                    .putExtra("newStoreId", Integer.valueOf(indexProductList.get(position).getStoreId()))
                    .start();
        });
    }

    /**
     * Fills type 6 with a horizontal list of offline shops; a tap opens the shop route with that
     * shop's id as an Integer extra.
     */
    private void onNearbyShop(MallSortBean item, RecyclerView recyclerView, LinearLayout header) {
        if(item.getIndexOffLineShopList()==null || item.getIndexOffLineShopList().size()==0){
            recyclerView.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
        }
        // The manager is made horizontal below; turning off vertical scrolling leaves vertical
        // drags to the enclosing list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        NearbyShopAdapter adapter = new NearbyShopAdapter(item.getIndexOffLineShopList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                new DefaultUriRequest(view.getContext(), "/valueaddedshop")
                        .putExtra("offLineShopId", Integer.valueOf(item.getIndexOffLineShopList().get(i).getId()))
                        .start();
            }
        });
    }

    /**
     * Fills type 7: it only shows or hides the two-picture block and header depending on whether
     * the product list is empty, and makes the block open the picture-two route; no product data
     * is bound into the block here.
     */
    private void onPicTwo(MallSortBean item, LinearLayout twoLayout, LinearLayout header) {
        if(item.getIndexProductList()==null || item.getIndexProductList().size()==0){
            twoLayout.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
        }else {
            twoLayout.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
        }

        twoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DefaultUriRequest(getContext(), "/pictwo")
                        .start();
            }
        });
    }
}
