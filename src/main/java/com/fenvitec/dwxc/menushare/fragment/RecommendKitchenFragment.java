/*
 * Shows the recommended items from the shared menu detail as a horizontally paged grid of six per
 * page, with one indicator dot per page. Work is driven by the RxBus: each RxBusChangeUiBean event
 * makes it read Constants.detailBean, copy its cook recommend list into kitchenBeans, and rebuild
 * the adapter, paging helper, layout manager, dots and tap listener in initFoods.
 * PagingScrollHelper reports page changes back through onPageChange, which moves the highlighted
 * dot. The bus subscription lives from initView until onDestroy disposes it.
 */
package com.fenvitec.dwxc.menushare.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusChangeUiBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.help.HorizontalPageLayoutManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.help.PagingScrollHelper;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.fenvitec.dwxc.menushare.Constants;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.RecommendKitchenAdapter;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecommendKitchenFragment extends BaseMVVMFragment implements PagingScrollHelper.onPageChangeListener {

    private RecyclerView kitchen_rv;
    private LinearLayout ima_linlayout;
    private RecommendKitchenAdapter kitchenAdapter;
    private Button next_btn;
    private List<MenuDetailBean.CookRecommendListBean> kitchenBeans = new ArrayList<>();
    private Disposable disposable;
    private MenuDetailBean menuDetail;
    private ImageView[] dotViews;
    private RecyclerItemClickListener itemClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_kitchen;
    }

    @Override
    protected void initView(View parentView) {
        kitchen_rv = (RecyclerView) findView(R.id.kitchen_rv);
        ima_linlayout = (LinearLayout) findView(R.id.ima_linlayout);
        next_btn = (Button) findView(R.id.next_btn);

        // The event's payload is not read; it only signals that Constants.detailBean should be
        // read again.
        disposable = RxBus.get().toObservable(RxBusChangeUiBean.class).subscribe(new Consumer<RxBusChangeUiBean>() {
            @Override
            public void accept(RxBusChangeUiBean rxBusChangeUiBean) throws Exception {
                menuDetail = Constants.detailBean;
                // If the detail is null, kitchenBeans keeps its previous contents and the grid
                // below is still rebuilt from them.
                if (menuDetail != null) {
                    kitchenBeans.clear();
                    // A null recommend list becomes an empty one, so the grid is empty and dot(0)
                    // builds no dots.
                    kitchenBeans.addAll(menuDetail.getCookRecommendList() != null ? menuDetail.getCookRecommendList() : new ArrayList<>());
                }
                initFoods(kitchenBeans);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null){
            disposable.dispose();
        }
    }

    private void initFoods(List<MenuDetailBean.CookRecommendListBean> list) {
        // Dots are built first so dotViews exists before the paging helper can report a page
        // change to onPageChange.
        dot(list.size());
        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        // The 2 and 3 give six cells per page, the same page size that dot() divides by.
        HorizontalPageLayoutManager manager = new HorizontalPageLayoutManager(2, 3);
        kitchenAdapter = new RecommendKitchenAdapter(list);
        kitchen_rv.setAdapter(kitchenAdapter);
        scrollHelper.setUpRecycleView(kitchen_rv);
        scrollHelper.setOnPageChangeListener(this);
        kitchen_rv.setLayoutManager(manager);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        kitchen_rv.setHorizontalScrollBarEnabled(true);
        // The listener from the previous rebuild is removed so only one is attached; otherwise one
        // tap would start one navigation per past event.
        if (itemClickListener != null) {
            kitchen_rv.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // position indexes the list passed in, which is kitchenBeans itself, so it matches
                // what the adapter shows.
                new DefaultUriRequest(getActivity(), "/commodity_details").putExtra("commodity_id", Integer.valueOf(list.get(position).getProductId())).start();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        kitchen_rv.addOnItemTouchListener(itemClickListener);
    }

    /**
     * Rebuilds the dot row with one dot per page; the first dot starts selected with the slide
     * image and the rest use slide_no.
     */
    private void dot(int size) {
        ima_linlayout.removeAllViews();
        // The sizes and margin are raw pixels, since these LayoutParams arguments are not
        // converted from dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 12);
        layoutParams.setMargins(5, 0, 0, 0);
        // one dot per page of six items (2 x 3 grid)
        float tSize = (float) size;
        // Float division makes ceil count a partly filled page: 13 items give 13 / 6 = 2.17,
        // rounded up to 3 dots, while 0 items give none.
        double tCount = Math.ceil(tSize / 6);
        dotViews = new ImageView[(int) tCount];
        for (int i = 0; i < tCount; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide_no);
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            dotViews[0].setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide);
            ima_linlayout.addView(imageView);
        }
    }

    @Override
    public void onPageChange(int index) {
        for (int i = 0; i < dotViews.length; i++) {
            if (index == i) {
                dotViews[i].setSelected(true);
                dotViews[i].setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide);
            } else {
                dotViews[i].setSelected(false);
                dotViews[i].setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide_no);
            }
        }
    }
}
