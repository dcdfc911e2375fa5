/*
 * Shows a paged grid of recommended products for a presale item: similar goods (type 0) fetched
 * through CommodityVM, or the item's own selling list (type 1). Nothing loads until an
 * RxBusPreDetailsBean arrives. The subscription made in initView stores productId and the detail
 * bean, then loadData picks the source from the PRE_TYPE argument. initDataSimiar splits the items
 * into pages of mPageSize, one GridView per ViewPager page, and builds a dot indicator whose wide
 * dot follows the selected page.
 */
package com.calravia.overdiscount.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.HotSellActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.MyGridViewAdpter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.MyViewPagerAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.MyGridViewHotAdapter;
import com.calravia.overdiscount.bean.RxBusPreDetailsBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PresaleDetailsFragment extends BaseMVVMFragment<CommodityVM> {

    private LinearLayout group;
    private ViewPager viewpager;
    private int totalPage;
    private int mPageSize = 6;// 每页显示的最大的数量
    private List<View> viewPagerList;
    private Button next_btn;
    private static final String RECOMMEND_productId = "recommend_productId";
    private static final String PRE_ID = "pre_id";
    private static final String PRE_DETAIL = "pre_detail";
    private static final String PRE_TYPE = "pre_type";
    private int productId;
    private Disposable disposable;
    private PresaleDetailBean commodityDetailBean;
    /**
     * 类型 0是相似商品   1是热销商品
     */
    private int recommendType;
    /**
     * Refilled in place with clear and addAll, so the grid adapters and the list passed to
     * PreDetailYouActivity see the latest similar goods.
     */
    private List<RecommendGoodsBean> similarList = new ArrayList<>();
    private List<PresaleDetailBean.SellingListBean> sellingListBeans = new ArrayList<>();

    public static PresaleDetailsFragment newInstance(int type) {
        PresaleDetailsFragment fragment = new PresaleDetailsFragment();
        Bundle b = new Bundle();
        b.putInt(PRE_TYPE, type);
        fragment.setArguments(b);
        return fragment;
    }

    //type 0 相似商品  1 热销商品   productId 商品id
    public static PresaleDetailsFragment newInstance(int type, String recommendProductId) {
        PresaleDetailsFragment fragment = new PresaleDetailsFragment();
        Bundle b = new Bundle();
        b.putInt(PRE_TYPE, type);
        b.putString(RECOMMEND_productId, recommendProductId);
        fragment.setArguments(b);
        return fragment;
    }

    public static PresaleDetailsFragment newInstance(int type, int productId, PresaleDetailBean commodityDetailBean) {
        PresaleDetailsFragment fragment = new PresaleDetailsFragment();
        Bundle b = new Bundle();
        b.putInt(PRE_TYPE, type);
        b.putInt(PRE_ID, productId);
        b.putSerializable(PRE_DETAIL, commodityDetailBean);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_presale_details;
    }

    @Override
    protected void initView(View view) {
        group = findView(R.id.points);
        viewpager = findView(R.id.viewpager);
        next_btn = findView(R.id.next_btn);
        // Each event replaces productId and the detail bean and reruns loadData, which rebuilds
        // the pages. The Disposable is kept so onDestroy can end the subscription.
        disposable = RxBus.get().toObservable(RxBusPreDetailsBean.class).subscribe(new Consumer<RxBusPreDetailsBean>() {
            @Override
            public void accept(RxBusPreDetailsBean rxBusPreDetailsBean) throws Exception {
                productId = rxBusPreDetailsBean.getPredityDetailBean().getProductId();
                commodityDetailBean = rxBusPreDetailsBean.getPredityDetailBean();
                loadData();
            }
        });
    }

    private void loadData() {
        if (getArguments() != null) {
            // Without arguments nothing loads and next_btn gets no listener. A Bundle with no
            // PRE_TYPE yields 0, which means the similar-goods path.
            recommendType = getArguments().getInt(PRE_TYPE);

            if (recommendType == 0) {
                mViewModel.getSimilarRecommend(productId).observe(this, similarGoodsBeans -> {
                    similarList.clear();
                    similarList.addAll(similarGoodsBeans);
                    // The page count comes from the list just received, which matches similarList
                    // after the copy above.
                    initDataSimiar(similarGoodsBeans.size());
                });

            } else if (recommendType == 1) {
                // Type 1 needs no request: the pages come straight from the selling list of the
                // bean delivered by the event.
                sellingListBeans = commodityDetailBean.getSellingList();
                initDataSimiar(sellingListBeans.size());
            }
            next_btn.setOnClickListener(view -> {
                if (recommendType == 0) {
                    PreDetailYouActivity.start(getActivity(), commodityDetailBean, similarList);
                } else if (recommendType == 1) {
                    // RECOMMEND_productId is only set by the two-argument newInstance; with the
                    // other factories getString returns null here.
                    HotSellActivity.start(getActivity(), getArguments().getString(RECOMMEND_productId));
                }
            });
        }
    }

    public void initDataSimiar(int size) {
        // 计算一共有多少页
        totalPage = (int) Math.ceil(size * 1.0 / mPageSize);
        viewPagerList = new ArrayList<View>();
        // 总页数
        for (int i = 0; i < totalPage; i++) {
            // 每页的数据
            final GridView gridView = (GridView) View.inflate(getActivity(),
                    com.fenvitec.dwxc.commonlibrary.R.layout.item_gridview, null);
            gridView.setHorizontalSpacing(14);
            // Each page's adapter receives the whole list together with its page index i and
            // mPageSize.
            if (recommendType == 0)
                gridView.setAdapter(new MyGridViewAdpter(getActivity(), similarList, i, mPageSize));
            else
                gridView.setAdapter(new MyGridViewHotAdapter(getActivity(), sellingListBeans, i, mPageSize));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Here i is the position within this page's grid, and it shadows the loop
                    // index. The product id is taken from whichever of the two bean types the
                    // adapter returned; null or any other item type does nothing.
                    Object itemAtPosition = gridView.getItemAtPosition(i);
                    if (itemAtPosition != null && itemAtPosition instanceof RecommendGoodsBean) {
                        int productId = ((RecommendGoodsBean) itemAtPosition).getProductId();
                        new DefaultUriRequest(getActivity(), "/pre_details")
                                .putExtra("pre_id", productId)
                                .start();
                    } else if (itemAtPosition != null && itemAtPosition instanceof PresaleDetailBean.SellingListBean) {
                        int productId = ((PresaleDetailBean.SellingListBean) itemAtPosition).getProductId();
                        new DefaultUriRequest(getActivity(), "/pre_details")
                                .putExtra("pre_id", productId)
                                .start();
                    }
                }
            });
            viewPagerList.add(gridView);
        }
        // A new pager adapter replaces the previous one, so a rerun after a later event discards
        // the old pages.
        viewpager.setAdapter(new MyViewPagerAdapter(viewPagerList));
        //圆点指示器
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(35, 12);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(12, 12);

        // Needed because loadData can run once per event; without clearing, dots from earlier runs
        // would pile up.
        group.removeAllViews();// 每次进入时清楚所有
        ImageView[] ivPoints = new ImageView[totalPage];
        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new ImageView(getActivity());
            if (i == 0) {
                params.setMargins(15, 0, 0, 0);
                ivPoints[i].setLayoutParams(params);
                ivPoints[i].setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide);
            } else {
                params1.setMargins(15, 0, 0, 0);
                ivPoints[i].setLayoutParams(params1);
                ivPoints[i].setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide_no);
            }
            group.addView(ivPoints[i]);
        }
        // The same ImageView array just added to group is captured by the page listener, so page
        // changes restyle the visible dots.
        listener(ivPoints);

    }

    /**
     * 给小圆点设置监听
     *
     * @param ivPoints 小圆点数组
     */
    private void listener(final ImageView[] ivPoints) {
        // setOnPageChangeListener holds a single listener, so each rebuild replaces the previous
        // one instead of stacking them.
        viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(35, 12);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(12, 12);
                // totalPage is read when the page changes; it equals ivPoints.length because each
                // rebuild resets both together.
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        params.setMargins(15, 0, 0, 0);
                        ivPoints[i].setLayoutParams(params);
                        ivPoints[i].setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide);
                    } else {
                        params1.setMargins(15, 0, 0, 0);
                        ivPoints[i].setLayoutParams(params1);
                        ivPoints[i].setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide_no);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView ran and subscribed.
        if (disposable != null)
            disposable.dispose();
    }
}
