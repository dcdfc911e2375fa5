/*
 * Shows one tab of recommendations after payment. newInstance stores a type in the fragment
 * arguments, and initView reads it to choose a data source: type 0 observes goods recommendations
 * in a 3-column grid, and type 1 observes a guess-like list in a 2-column grid. Each time data
 * arrives, the backing list is cleared and refilled, and a new layout manager and adapter are set.
 * Any other type loads nothing.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.MenuRecommendAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.PayAfterRecommendAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.GuessLikeBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.ShopCarVM;

import java.util.ArrayList;

/**
 *  @函数描述: 支付成功推荐页面
 */
public class PayAfterRecommendFragment extends BaseMVVMFragment<ShopCarVM> {

    /**
     * Bundle key that carries the tab type from newInstance to initView.
     */
    private static final String RECOMMEND_TYPE_AFTER_PAY = "recommend_type_after_pay";
    private int type;
    private ArrayList<RecommendGoodsBean> recommendGoodsBeans = new ArrayList<>();
    private ArrayList<GuessLikeBean.ListBean> menuList = new ArrayList<>();

    private RecyclerView rv_pay_after_recommend;

    /**
     * The type travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, unlike a constructor parameter.
     */
    public static PayAfterRecommendFragment newInstance(int type) {
        PayAfterRecommendFragment fragment = new PayAfterRecommendFragment();
        Bundle args = new Bundle();
        args.putInt(RECOMMEND_TYPE_AFTER_PAY,type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_after_recommend;
    }

    @Override
    protected void initView(View rootView) {
        rv_pay_after_recommend = rootView.findViewById(R.id.rv_pay_after_recommend);
        if (getArguments() != null) {
            type = getArguments().getInt(RECOMMEND_TYPE_AFTER_PAY);
            if (type == 0) {
                // The received list is passed to addAll without a null check, so the observed
                // value must be non-null.
                mViewModel.getGoodsRecommend(1).observe(this, list -> {
                    recommendGoodsBeans.clear();
                    recommendGoodsBeans.addAll(list);
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                    rv_pay_after_recommend.setLayoutManager(manager);
                    PayAfterRecommendAdapter payAfterRecommendAdapter = new PayAfterRecommendAdapter( recommendGoodsBeans,getActivity());
                    rv_pay_after_recommend.setAdapter(payAfterRecommendAdapter);
                    // Nested scrolling is turned off so the grid does not run its own nested
                    // scroll inside the parent's scrolling.
                    rv_pay_after_recommend.setNestedScrollingEnabled(false);
                });
            } else if (type == 1) {
                mViewModel.getGuessLikes(1,9).observe(this, data1 -> {
                    if (data1 != null) {
                        // A null result, a null list or an empty list leaves the grid as it was,
                        // including any adapter from an earlier emission.
                        if (data1.getList() != null && data1.getList().size() > 0) {
                            menuList.clear();
                            menuList.addAll(data1.getList());
                            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                            rv_pay_after_recommend.setLayoutManager(manager);
                            MenuRecommendAdapter adapter = new MenuRecommendAdapter(menuList,getActivity());
                            rv_pay_after_recommend.setAdapter(adapter);
                            rv_pay_after_recommend.setNestedScrollingEnabled(false);
                        }
                    }
                });
            }
        }
    }
}
