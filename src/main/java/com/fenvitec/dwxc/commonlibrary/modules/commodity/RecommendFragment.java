/*
 * Paged grid of recommended products under a commodity detail screen, fed by commodity events on
 * RxBus. Each event stores the product and its detail bean, then loadData picks the list by
 * recommendType: 0 uses the bean's recommend list, 1 uses its selling list. initDataSimiar splits
 * that list into pages of mPageSize GridViews inside a ViewPager and builds one indicator dot per
 * page. The page listener moves the wide dot to the selected page. onDestroy disposes the bus
 * subscription.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCommodityBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.MyGridViewAdpter2;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.MyGridViewHotAdpter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.MyViewPagerAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseMVVMFragment<CommodityVM> {

    /**
     * Items per grid page. For example, 13 items make ceil(13/6) = 3 pages.
     */
    private int mPageSize = 6;
    /**
     * Page count from the latest initDataSimiar call. It also bounds the dot loop in the page
     * listener.
     */
    private int totalPage;
    private ViewPager viewpager;
    private LinearLayout group;
    private List<View> viewPagerList;
    private int recommendType;
    private Button next_btn;

    /**
     * Type-0 data. It is refilled in place from each event and also handed to RecommendYouActivity
     * by the next button.
     */
    private List<CommodityDetailBean.CommentListBean.RecommandListBean> similarList = new ArrayList<>();
    /**
     * Type-1 data. loadData replaces this reference with the bean's selling list instead of
     * copying it.
     */
    private List<CommodityDetailBean.SellingListBean> sellingListBeans = new ArrayList<>();

    private static final String RECOMMEND_TYPE = "recommend_type";
    private static final String RECOMMEND_ID = "recommend_id";
    private static final String COMMODITY_DETAIL = "commodity_detail";

    private static final String RECOMMEND_productId = "recommend_productId";

    private CommodityDetailBean commodityDetailBean;//猜你喜欢数据
    private int productId;

    /**
     * Kept so onDestroy can end the bus subscription.
     */
    private Disposable disposable;

    public static RecommendFragment newInstance(int recommendType) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RECOMMEND_TYPE, recommendType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only this factory stores the product ID string that the type-1 next button forwards to
     * HotSellActivity. With the other factories, getString returns null for it.
     */
    public static RecommendFragment newInstance(int recommendType, String productId) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RECOMMEND_TYPE, recommendType);
        bundle.putString(RECOMMEND_productId, productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RecommendFragment newInstance(int recommendType, int recommendId, CommodityDetailBean detailBean) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RECOMMEND_TYPE, recommendType);
        bundle.putInt(RECOMMEND_ID, recommendId);
        bundle.putSerializable(COMMODITY_DETAIL, detailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_recommend;
    }

    @Override
    protected void initView(View view) {

        group = findView(R.id.points);
        viewpager = findView(R.id.viewpager);
        next_btn = findView(R.id.next_btn);

        // Every event overwrites the current product and rebuilds all pages. Until the first event
        // arrives, the pager has no adapter.
        disposable = RxBus.get().toObservable(RxBusCommodityBean.class).subscribe((Consumer<RxBusCommodityBean>) rxBusCommodityBean -> {
            productId = rxBusCommodityBean.getCommodityDetailBean().getId();
            commodityDetailBean = rxBusCommodityBean.getCommodityDetailBean();
            loadData();
        });

    }

    private void loadData() {
        // Without arguments, no pages are built and the next button gets no listener.
        if (getArguments() != null) {
            recommendType = getArguments().getInt(RECOMMEND_TYPE);
            // Types other than 0 and 1 build no pages, but they still get a next button that does
            // nothing.
            if (recommendType == 0) {
                // Clearing and then refilling keeps the same list object that the type-0 grid
                // adapters receive.
                similarList.clear();
                similarList.addAll(commodityDetailBean.getRecommandList());
                initDataSimiar(commodityDetailBean.getRecommandList().size());
            } else if (recommendType == 1) {
                sellingListBeans = commodityDetailBean.getSellingList();
                initDataSimiar(sellingListBeans.size());
            }
            // The listener is set again on every event, so it always uses the latest
            // commodityDetailBean.
            next_btn.setOnClickListener(v -> {
                if (recommendType == 0) {
                    RecommendYouActivity.start(getActivity(), commodityDetailBean, similarList);
                } else if (recommendType == 1) {
                    HotSellActivity.start(getActivity(), getArguments().getString(RECOMMEND_productId));
                }
            });
        }
    }


    public void initDataSimiar(int count) {

        // Multiplying by 1.0 forces floating division, so a partial last page is counted. For
        // example, 7 items give ceil(1.17) = 2 pages, and 0 items give 0 pages.
        totalPage = (int) Math.ceil(count * 1.0 / mPageSize);
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            // Each page inflates its own GridView, and each one ends up as one ViewPager page.
            GridView gridView = (GridView) View.inflate(getActivity(), R.layout.item_gridview, null);
            gridView.setHorizontalSpacing(14);
            if (recommendType == 0) {
                // Each page's adapter gets the whole list together with its page index i and the
                // page size.
                gridView.setAdapter(new MyGridViewAdpter2(getActivity(), similarList, i, mPageSize));
            } else {
                gridView.setAdapter(new MyGridViewHotAdpter(getActivity(), sellingListBeans, i, mPageSize));
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//必须实现此接口
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击进入商品详情
                    Object object = gridView.getItemAtPosition(position);
                    // The item's class decides which getter gives the product ID.
                    // RecommendGoodsBean and SellingListBean use getProductId, RecommandListBean
                    // uses getProductIdX, and null or any other type does nothing.
                    if (object != null && object instanceof RecommendGoodsBean) {
                        RecommendGoodsBean goodsBean = (RecommendGoodsBean) object;
                        int commodityId = goodsBean.getProductId();
                        int newStoreId = goodsBean.getStoreId();
                        new DefaultUriRequest(getActivity(), "/commodity_details")
                                .putExtra("commodity_id", commodityId)
                                .putExtra("newStoreId",newStoreId)
                                .start();
                    } else if (object != null && object instanceof CommodityDetailBean.SellingListBean) {
                        CommodityDetailBean.SellingListBean storeId = (CommodityDetailBean.SellingListBean) object;
                        int commodityId2 = storeId.getProductId();
                        int newStoreId = storeId.getStoreId();
                        new DefaultUriRequest(getActivity(), "/commodity_details")
                                .putExtra("commodity_id", commodityId2)
                                .putExtra("newStoreId",newStoreId)
                                .start();
                    } else if (object != null && object instanceof CommodityDetailBean.CommentListBean.RecommandListBean) {
                        CommodityDetailBean.CommentListBean.RecommandListBean storeId = (CommodityDetailBean.CommentListBean.RecommandListBean) object;
                        int commodityId2 = storeId.getProductIdX();
                        int newStoreId = storeId.getStoreId();
                        new DefaultUriRequest(getActivity(), "/commodity_details")
                                .putExtra("commodity_id", commodityId2)
                                .putExtra("newStoreId",newStoreId)
                                .start();
                    }

                }
            });
            viewPagerList.add(gridView);
        }
        // The pager adapter is replaced on each rebuild, with the GridViews made above as its
        // pages.
        viewpager.setAdapter(new MyViewPagerAdapter(viewPagerList));

        // Sizes are in pixels. The current page's dot is 35×12, and the others are 12×12 with a
        // 15-pixel left margin.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(35, 12);
        LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(12, 12);
        // Old dots are removed so that a rebuild after a new event does not add to them.
        group.removeAllViews();
        // An empty list makes a zero-length array and no dots.
        ImageView ivPoints[] = new ImageView[totalPage];

        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(getActivity());
            if (i == 0) {
                mParams.setMargins(15, 0, 0, 0);
                ivPoints[i].setLayoutParams(mParams);
                ivPoints[i].setImageResource(R.drawable.slide);
            } else {
                mParams2.setMargins(15, 0, 0, 0);
                ivPoints[i].setLayoutParams(mParams2);
                ivPoints[i].setImageResource(R.drawable.slide_no);
            }
            group.addView(ivPoints[i]);
        }
        // The listener receives this array, so it always works on the dots that are currently
        // shown.
        listener(ivPoints);
    }


    private void listener(ImageView[] ivPoints) {
        // setOnPageChangeListener replaces any earlier listener, so rebuilds do not stack
        // listeners that point at old dot arrays.
        viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Fresh params are built on each selection. For example, selecting page 1 of 3
                // makes dot 1 wide with the slide image, and dots 0 and 2 narrow with slide_no.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(35, 12);
                LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(12, 12);
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        mParams.setMargins(15, 0, 0, 0);
                        ivPoints[i].setLayoutParams(mParams);
                        ivPoints[i].setImageResource(R.drawable.slide);
                    } else {
                        mParams2.setMargins(15, 0, 0, 0);
                        ivPoints[i].setLayoutParams(mParams2);
                        ivPoints[i].setImageResource(R.drawable.slide_no);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // It is null only if initView never ran.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
