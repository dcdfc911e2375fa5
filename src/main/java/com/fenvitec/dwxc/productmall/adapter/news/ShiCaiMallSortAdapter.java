/*
 * Renders each mall module record as one row, choosing the body layout from the record's module
 * type: a single banner image, a paged two-by-two product grid with a page indicator, a cover
 * picture with a vertical product list or a three-column grid, or a plain three-column grid.
 * convert first resets the header container to wrap-content height; initSort then sets up the
 * title bar through initHread, switches the body sub-views so that only the chosen layout shows,
 * and hands off to one builder method. The builders hide the header when a module has no data, and
 * some also collapse it to zero height, which the reset in convert undoes when the row is bound
 * again. Product taps open a commodity details route carrying the product and store ids, while
 * header and cover taps open the module's "more" page.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

public class ShiCaiMallSortAdapter extends BaseQuickAdapter<MallSortBean, BaseViewHolder> {

    private static final String TAG="ShiCaiMallSortAdapter";

    /**
     * Receiver for banner taps, set through setIBannerClick and called from onBanner1's click
     * listener with the advertise record, its resource type, its resource id and index 0.
     */
    private MallSortAdapter.BannerClick IBannerClick;

    /**
     * Passed to FactoryGiveActivity when the header of a type-4 module with "more" enabled is
     * tapped.
     */
    private String mTitleCode;



    /**
     * layoutResId must inflate a row containing every view id looked up in initSort and initHread,
     * because all of them are fetched on each bind whatever the module type.
     */
    public ShiCaiMallSortAdapter(int layoutResId, List<MallSortBean> data, String titleCode) {
        super(layoutResId, data);
        mTitleCode = titleCode;
    }

    @Override
    protected void convert(BaseViewHolder holder, MallSortBean item) {
        //将模块值传过去
        LinearLayout ll_header = holder.getView(R.id.ll_header);
        // OneThreeList, onBanner1 and onFourTabs1 set this height to 0 for empty modules, so the
        // height has to be restored here before a recycled holder shows a different module.
        ll_header.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        initSort(holder,item,ll_header);


    }

    /**
     * Configures the title bar, then sets the visibility of all eight body views for the module
     * type, then calls that type's builder, which may hide views again when its data is empty.
     */
    private void initSort(BaseViewHolder holder, MallSortBean item, LinearLayout ll_header) {
        initHread(holder, item);
        //初始化控件
        RecyclerView recyclerView = holder.getView(R.id.adapter_sort_rv);
        ImageView iv_banner = holder.getView(R.id.banner);
        CustomRecyclerView fourRecyclerView = holder.getView(R.id.adapter_four_rv);
        PageIndicatorView pageIndicatorView = holder.getView(R.id.indicator);
        //新增
        RelativeLayout rl_pic_img = holder.getView(R.id.rl_pic_img);
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        RecyclerView rv_one_six_list = holder.getView(R.id.rv_one_six_list);
        RecyclerView rv_one_four_list = holder.getView(R.id.rv_one_four_list);
        RelativeLayout rl_more = holder.getView(R.id.rl_more);

        Log.d(TAG, "initSort121: "+item.getModuleTitle());
        Log.d(TAG, "initSort121: "+item.getModuleType());
        // Types 281 and 241 share the paged grid, and any type without a case leaves the body
        // views with whatever visibility the holder already had.
        switch (item.getModuleType()){
            case 2: //轮播图
                //配置轮播
                rl_more.setVisibility(View.GONE);
                rv_one_four_list.setVisibility(View.GONE);
                rv_one_six_list.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                iv_banner.setVisibility(View.VISIBLE);
                fourRecyclerView.setVisibility(View.GONE);
                pageIndicatorView.setVisibility(View.GONE);

                // A missing advertise record collapses the whole header instead of showing an
                // empty image.
                onBanner1(item, iv_banner, ll_header);
                break;

            case 281: //1:1
            case 241: //4个产品
                //1：1模式
                rl_more.setVisibility(View.GONE);
                rv_one_four_list.setVisibility(View.GONE);
                rv_one_six_list.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                iv_banner.setVisibility(View.GONE);
                fourRecyclerView.setVisibility(View.VISIBLE);
                // The indicator is shown here, but onFourTabs1 hides it again when the products
                // fit on one page.
                pageIndicatorView.setVisibility(View.VISIBLE);

                onFourTabs1(item, fourRecyclerView, ll_header, pageIndicatorView);
                break;
                case 242:
                    rl_more.setVisibility(View.VISIBLE);
                    rv_one_four_list.setVisibility(View.VISIBLE);
                    rv_one_six_list.setVisibility(View.GONE);
                    rl_pic_img.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    iv_banner.setVisibility(View.GONE);
                    fourRecyclerView.setVisibility(View.GONE);
                    pageIndicatorView.setVisibility(View.GONE);
                    // Cover picture above a fixed vertical list; both the cover and the "more" bar
                    // lead to the module's more page.
                    onOneFourList(item, iv_pic, rv_one_four_list, ll_header, rl_pic_img, rl_more);
                    break;
                case 262:  //1:6模式
                    rl_more.setVisibility(View.VISIBLE);
                    rv_one_four_list.setVisibility(View.GONE);
                    rv_one_six_list.setVisibility(View.VISIBLE);
                    rl_pic_img.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    iv_banner.setVisibility(View.GONE);
                    fourRecyclerView.setVisibility(View.GONE);
                    pageIndicatorView.setVisibility(View.GONE);
                    // Same as type 242 except that the products sit in a three-column grid.
                    onOneSixList(item, iv_pic, rv_one_six_list, ll_header, rl_pic_img, rl_more);
                    break;
            case 231:  //       3个产品
                rl_more.setVisibility(View.GONE);
                rv_one_four_list.setVisibility(View.GONE);
                rv_one_six_list.setVisibility(View.GONE);
                rl_pic_img.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                iv_banner.setVisibility(View.GONE);
                fourRecyclerView.setVisibility(View.GONE);
                pageIndicatorView.setVisibility(View.GONE);

                // Plain three-column grid with no cover picture and no "more" bar.
                OneThreeList(item, recyclerView, ll_header);
                break;

        }
    }

    /**
     * Loads the cover, shows or hides the list and the header depending on whether the module has
     * products, wires both tap targets to the more page (mode 2, module id), then binds a
     * OneFourListAdapter. When the list is empty, the header is hidden here but its height is left
     * unchanged.
     */
    private void onOneFourList(MallSortBean item, ImageView iv_pic, RecyclerView rv_one_four_list, LinearLayout ll_header, RelativeLayout rl_pic_img, RelativeLayout rl_more) {
        //图片
        GlideUtil.setGrid(getContext(), item.getContentCoverPic(), iv_pic);

        if (item.getIndexProductList() == null || item.getIndexProductList().size() == 0) {//空隐藏
            rv_one_four_list.setVisibility(View.GONE);
            ll_header.setVisibility(View.GONE);
        } else {
            rv_one_four_list.setVisibility(View.VISIBLE);
            ll_header.setVisibility(View.VISIBLE);
        }
        //点击事件
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleMoreActivity.start(getContext(), 2,item.getId());

            }
        });
        rl_pic_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleMoreActivity.start(getContext(), 2,item.getId());

            }
        });
        //列表
        rv_one_four_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            // Scrolling is turned off so that the nested list lays out all of its rows inside the
            // outer list instead of scrolling on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        OneFourListAdapter adapter = new OneFourListAdapter(R.layout.adapter_fourmodules, item.getIndexProductList());
        rv_one_four_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked adapter's data at tap time, then passes that product's id and
                // store id as Integer extras named commodity_id and newStoreId.
                List<MallSortBean.GoodsBean> data = adapter.getData();
                DefaultUriRequest request = new DefaultUriRequest(getContext(), "/commodity_details");
                request.putExtra("commodity_id",Integer.valueOf(data.get(position).getId()))
                        .putExtra("newStoreId",Integer.valueOf(data.get(position).getStoreId()))
                        .start();
            }
        });
    }


/**
 * Mirrors onOneFourList but lays the products out three per row with OneThreeListAdapter; the
 * click handler uses the list reference captured when the row was bound.
 */
private void onOneSixList(MallSortBean item, ImageView iv_pic, RecyclerView rv_one_six_list, LinearLayout ll_header, RelativeLayout rl_pic_img, RelativeLayout rl_more) {
    //图片
    GlideUtil.setGrid(getContext(), item.getContentCoverPic(), iv_pic);
    Log.d(TAG, "OneThreeList: "+item.getIndexProductList());

    if (item.getIndexProductList() == null || item.getIndexProductList().size() == 0) {//空隐藏
        rv_one_six_list.setVisibility(View.GONE);
        ll_header.setVisibility(View.GONE);
    } else {
        rv_one_six_list.setVisibility(View.VISIBLE);
        ll_header.setVisibility(View.VISIBLE);
    }
    //点击事件
    rl_pic_img.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ModuleMoreActivity.start(getContext(), 2,item.getId());

        }
    });
    rl_more.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ModuleMoreActivity.start(getContext(), 2,item.getId());

        }
    });
    //列表
    rv_one_six_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
    // Captured once here, so the click lambda indexes into this same list object.
    List<MallSortBean.GoodsBean> indexProductList1 = item.getIndexProductList();
    OneThreeListAdapter adapter = new OneThreeListAdapter(R.layout.adapter_onethree, indexProductList1);
    rv_one_six_list.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            DefaultUriRequest request = new DefaultUriRequest(getContext(), "/commodity_details");
            request.putExtra("commodity_id",Integer.valueOf(indexProductList1.get(position).getId()))
                    .putExtra("newStoreId",Integer.valueOf(indexProductList1.get(position).getStoreId()))
                    .start();
        }
    });
}

    /**
     * Decides the title bar's look and its tap target. A null or empty title shows the bar only
     * when isAggregate is non-zero, and then without the hot label. A non-empty title shows both
     * the bar and the label with the title text. Banner modules (type 2) hide the bar afterwards
     * whatever the title.
     */
    private void initHread(BaseViewHolder holder, MallSortBean item) {
        RelativeLayout ll_topranking_top = holder.getView(R.id.ll_topranking_top);
        LinearLayout hot = holder.getView(R.id.ll_hot);
        TextView tv_hot = holder.getView(R.id.tv_hot);
        if (item.getModuleTitle() == null || "".equals(item.getModuleTitle()))
        {
            // For example, an untitled module with isAggregate 1 keeps the bar without the label,
            // and with isAggregate 0 the bar is hidden.
            if(item.getIsAggregate()!=0){
                ll_topranking_top.setVisibility(View.VISIBLE);
                hot.setVisibility(View.GONE);
            }else{
                ll_topranking_top.setVisibility(View.GONE);
            }
        }else {
            ll_topranking_top.setVisibility(View.VISIBLE);
            tv_hot.setText(item.getModuleTitle());
            hot.setVisibility(View.VISIBLE);
        }
        //图标~~
        ImageView iv_hot = holder.getView(R.id.iv_hot);
        CardView card_view = holder.getView(R.id.cv_hot);
        // Without an icon URL the card placeholder shows instead; with one, the image is loaded
        // and the card is hidden.
        if (item.getModuleTitleIcon()==null||"".equals(item.getModuleTitleIcon())) {
            iv_hot.setVisibility(View.GONE);
            card_view.setVisibility(View.VISIBLE);
        }else {
            iv_hot.setVisibility(View.VISIBLE);
            card_view.setVisibility(View.GONE);
            GlideUtil.setGrid(getContext(), item.getModuleTitleIcon(), iv_hot);
        }


        // Runs after the title checks so that it overrides them for banner modules.
        if (item.getModuleType() == 2){
            ll_topranking_top.setVisibility(View.GONE);
        }

        //超链接
        ImageView more = holder.getView(R.id.iv_close);
        TextView tv_more = holder.getView(R.id.tv_More);
        if (item.getModuleHaveMore() == 0){//不展示更多
            more.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
            // The listener is cleared explicitly because a recycled row may still carry the
            // listener from a module that had "more" enabled.
            ll_topranking_top.setOnClickListener(null);
        }else { //展示更多~
            more.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.VISIBLE);
            //获取点击事件~
            ll_topranking_top.setOnClickListener(view -> {
                // The type is read when the tap happens: type 3 opens the valueaddednextshop
                // route, type 4 opens FactoryGiveActivity with mTitleCode, and every other type
                // opens the module's more page in mode 2.
                switch (item.getModuleType()) {
                    case 3:
                        new DefaultUriRequest(getContext(), "/valueaddednextshop").start();
                        break;
                    case 4:
                        FactoryGiveActivity.start(getContext(), mTitleCode);
                        break;
                    default: //更多页面
                        ModuleMoreActivity.start(getContext(), 2, item.getId());
                        break;
                }

            });
        }


    }

    /**
     * With no products, the grid and the header are hidden and the header is collapsed to zero
     * height; otherwise both are shown and the grid is rebuilt on every bind.
     */
    private void OneThreeList(MallSortBean item, RecyclerView recyclerView, LinearLayout ll_header) {
        if (item.getIndexProductList() == null || item.getIndexProductList().size() == 0) {//空隐藏
            recyclerView.setVisibility(View.GONE);
            ll_header.setVisibility(View.GONE);
            ll_header.setVisibility(View.GONE);
            // A zero height keeps the row from taking up space even if something later shows the
            // header; convert restores wrap-content on the next bind.
            ViewGroup.LayoutParams lp = ll_header.getLayoutParams();
            lp.height = 0;
            ll_header.setLayoutParams(lp);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ll_header.setVisibility(View.VISIBLE);
        }
        //列表
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The same list instance backs the adapter and the click lambda, so the position maps
        // straight to the tapped product.
        List<MallSortBean.GoodsBean> indexProductList = item.getIndexProductList();
        OneThreeListAdapter adapter = new OneThreeListAdapter(R.layout.adapter_onethree, indexProductList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> new DefaultUriRequest(getContext(), "/commodity_details")
                .putExtra("commodity_id", Integer.valueOf(indexProductList.get(position).getId()))
                .putExtra("newStoreId", Integer.valueOf(indexProductList.get(position).getStoreId()))
                .start());
    }



    //部背图
    private void onBanner1(MallSortBean item, ImageView iv_banner, LinearLayout ll_header) {
        List<MallSortBean.BannerBean> bannerBeanList = new ArrayList<>(); //轮播图标

        //轮播图
        if (item.getAppAdvertise() != null) {
            // The default square drawable is shown while the image loads and also when loading
            // fails.
            Glide.with(getContext()).load(item.getAppAdvertise().getUrl())
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .into(iv_banner);
            iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 is passed because this module shows a single image, not a carousel
                    // position.
                    IBannerClick.bannerClick(item.getAppAdvertise(), item.getAppAdvertise().getResourcesType(),
                            item.getAppAdvertise().getResourcesId(),0);
                }
            });
        }else {
            // With no advertise record, the image and the header are hidden and the header's
            // height is collapsed to zero, as in the empty-list builders.
            iv_banner.setVisibility(View.GONE);
            ll_header.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = ll_header.getLayoutParams();
            lp.height = 0;
            ll_header.setLayoutParams(lp);
        }

    }

    public void setIBannerClick(MallSortAdapter.BannerClick IBannerClick) {
        this.IBannerClick = IBannerClick;
    }

    /**
     * Callback contract for banner taps: the banner record, its resource type, its resource id and
     * the banner's index.
     */
    public interface BannerClick {
        void bannerClick(MallSortBean.BannerBean item, String type1, String id, int index);
    }


    //1：1选项卡
    private void onFourTabs1(MallSortBean item, CustomRecyclerView customRecyclerView, LinearLayout ll_header, PageIndicatorView pageIndicatorView) {

        // Builds the paged product grid: visibility is set from the data, then a paging layout
        // manager with a snap helper and a page listener is installed, the indicator is sized, and
        // a FourRvAdapter is bound.
        if (item.getIndexProductList() == null || item.getIndexProductList().size() == 0) {//空隐藏
            customRecyclerView.setVisibility(View.GONE);
            pageIndicatorView.setVisibility(View.GONE);
            ll_header.setVisibility(View.GONE);
            ll_header.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = ll_header.getLayoutParams();
            lp.height = 0;
            ll_header.setLayoutParams(lp);
        } else {
            customRecyclerView.setVisibility(View.VISIBLE);
            pageIndicatorView.setVisibility(View.VISIBLE);
            ll_header.setVisibility(View.VISIBLE);
        }
        List<MallSortBean.GoodsBean> data1 = item.getIndexProductList();
        // Both dimensions are 2, so each page holds four products, which matches the
        // divide-by-four page count below.
        int page = 2;
        int row = 2;
        int orientation = 1;//滚动方向

        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(
                page, row, orientation);

        // Auto-measure lets this nested grid size itself to its content inside the outer list.
        pagerGridLayoutManager.setAutoMeasureEnabled(true);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, which would
        // happen when a recycled row is bound again, so the old one is cleared first.
        customRecyclerView.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(customRecyclerView);
        customRecyclerView.setLayoutManager(pagerGridLayoutManager);
        //设置滚动监听
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.e("TAG", "总页数 = " + pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                Log.e("TAG", "选中页码 = " + (pageIndex + 1));
                // Keeps the indicator dot in step with the page that snapped into view.
                pageIndicatorView.setSelectedPage(pageIndex);
            }
        });
        //  initIndicator
        int dataSize = data1 == null ? 0 : data1.size();
        int indicatorCount = 0;
        // Rounds up to whole pages: 9 products gives 9/4 = 2 with remainder 1, so 3 pages; 8 gives
        // exactly 2; 0 gives 0.
        if (dataSize % 4 == 0) {
            indicatorCount = dataSize / 4;
        } else {
            indicatorCount = dataSize / 4 + 1;
        }
        // With zero pages or one page the indicator is hidden, so it only appears when there is
        // something to swipe to.
        if (indicatorCount <= 1) {
            pageIndicatorView.setVisibility(View.GONE);
        } else {
            pageIndicatorView.initIndicator(indicatorCount);
        }
        FourRvAdapter fourRvAdapter = new FourRvAdapter(R.layout.adapter_rv_four, data1);
        customRecyclerView.setAdapter(fourRvAdapter);
        customRecyclerView.setFocusableInTouchMode(true);

        fourRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DefaultUriRequest request = new DefaultUriRequest(getContext(), "/commodity_details");
                // Indexes into data1, the list captured at bind time, and sends the product and
                // store ids as Integer extras.
                request.putExtra("commodity_id",Integer.valueOf(data1.get(position).getId()))
                        .putExtra("newStoreId",Integer.valueOf(data1.get(position).getStoreId()))
                        .start();
            }
        });


    }


}
