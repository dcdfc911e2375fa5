/*
 * Shows the recommended foods of the current menu as a horizontally paged grid of six items per
 * page, with a row of dot indicators under it. initView subscribes to RxBus UI-change events, and
 * each event copies the food list from the shared Constants.detailBean into foodBeans and calls
 * initFoods. initFoods rebuilds the adapter, the paging helper, the layout manager and the dots,
 * and registers this fragment as the page listener. onPageChange then moves the highlight to the
 * dot for the current page. The subscription is disposed in onDestroy.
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
import com.fenvitec.dwxc.menushare.adapter.RecommendFoodAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecommendFoodFragment extends BaseMVVMFragment implements PagingScrollHelper.onPageChangeListener{
    private RecyclerView food_rv;
    private LinearLayout ima_linlayout;
    private Button next_btn;
    private Disposable disposable;
    private MenuDetailBean menuDetail;
    private RecommendFoodAdapter foodAdapter;
    private ImageView[] dotViews;
    private RecyclerItemClickListener itemClickListener;
    /**
     * Backing list handed to each new adapter; it is cleared and refilled in place on every RxBus
     * event.
     */
    private List<MenuDetailBean.FoodRecommendListBean> foodBeans=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_food;
    }

    @Override
    protected void initView(View view) {
        food_rv = (RecyclerView) findView(R.id.food_rv);
        ima_linlayout = (LinearLayout) findView(R.id.ima_linlayout);
        next_btn = (Button) findView(R.id.next_btn);
        // The event's own fields are ignored; the data always comes from Constants.detailBean. If
        // that is null, foodBeans keeps its previous contents and the grid is still rebuilt from
        // them.
        disposable = RxBus.get().toObservable(RxBusChangeUiBean.class).subscribe(new Consumer<RxBusChangeUiBean>() {
            @Override
            public void accept(RxBusChangeUiBean bean) throws Exception {
                //更新ui
                //刷新食材列表
                menuDetail = Constants.detailBean;
                if(menuDetail!=null){
                    foodBeans.clear();
                    foodBeans.addAll(menuDetail.getFoodRecommendList());
                }
                initFoods(foodBeans);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable!=null){
            disposable.dispose();
        }
    }

    /**
     * Runs on every RxBus event, so each call creates a fresh adapter, paging helper and 2-row by
     * 3-column layout manager, and then returns to page 0.
     */
    private void initFoods(List<MenuDetailBean.FoodRecommendListBean> foodBeans) {
        dot(foodBeans.size());
        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        //一页显示六个
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(2, 3);
        foodAdapter = new RecommendFoodAdapter(foodBeans);
        food_rv.setAdapter(foodAdapter);
        scrollHelper.setUpRecycleView(food_rv);
        scrollHelper.setOnPageChangeListener(this);
        food_rv.setLayoutManager(layoutManager);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        food_rv.setHorizontalScrollBarEnabled(true);
        // Removing the previous listener keeps repeated events from stacking several touch
        // listeners on the same RecyclerView.
        if (itemClickListener != null) {
            food_rv.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        food_rv.addOnItemTouchListener(itemClickListener);
    }

    private void dot(int size) {
        ima_linlayout.removeAllViews();
        // Plain LayoutParams values are in pixels, so each dot is 25 by 12 px with a 5 px gap on
        // its left.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 12);  //每个dot的布局参数，也就是自己控制dot的大小
        params.setMargins(5, 0, 0, 0);
        // One dot per page of six items, rounded up: 13 items give 13/6 = 2.17, so 3 dots; 12
        // items give 2; an empty list gives an empty array and no dots.
        double ceil = Math.ceil((float) size / 6);
        dotViews = new ImageView[(int) ceil];
        for (int i = 0; i < ceil; i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setLayoutParams(params);
            dot.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide_no);  //非选中
            if (i == 0)
                dot.setSelected(true);
            else
                dot.setSelected(false);
            dotViews[i] = dot;
            // Dot 0 starts selected with the slide drawable, and every other dot keeps slide_no.
            dotViews[0].setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.slide);  //选中
            ima_linlayout.addView(dot);
        }
    }
    //分页中的当前页
    @Override
    public void onPageChange(int index) {
        // The dot whose position equals the page index gets the selected state and drawable, and
        // all others are reset. An index past the last dot leaves every dot unselected.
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
