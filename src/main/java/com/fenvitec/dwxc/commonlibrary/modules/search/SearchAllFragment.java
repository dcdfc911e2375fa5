/*
 * Shows a combined search result page with three groups, each a RecyclerView whose rows come from
 * one view-model query for the current keyword. initView builds the three groups, runs the first
 * query and subscribes to keyword events on RxBus. Each event runs a new query, and the observer
 * refills the groups in place and hides any group that comes back empty. Tapping a group's header
 * or its more text switches the shared SlidingTabLayout to tab 1, 2 or 3. The RxBus subscription
 * lives from initView until onDestroyView.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewSearchProductAdapter_All;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewSearchProductAdapter_All2;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewTwoSearchMenuApapter2;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SeacherAllBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class SearchAllFragment extends BaseMVVMFragment<SearchVM> {
    private TextView tv_more_menu;
    private TextView tv_more_shop;
    private TextView tv_more_shicai;
    private NewTwoSearchMenuApapter2 newTwoSearchMenuApapter2;
    private NewSearchProductAdapter_All newSearchProductAdapter_all;
    private NewSearchProductAdapter_All2 newSearchProductAdapter_all2;
    /**
     * Each of the three lists is handed to its adapter at setup, and initData clears and refills
     * that same instance, then notifies the adapter; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private ArrayList<SeacherAllBean.TwoProductBean> twoProductBeans;
    private SlidingTabLayout type_stl;
    private RelativeLayout ll_oneStyle_shicai;
    private RelativeLayout ll_oneStyle_caipu;
    private RelativeLayout ll_oneStyle_chanpin;
    private ArrayList<SeacherAllBean.TwoFoodBean> twoProductBeans_shicai;
    private ArrayList<SeacherAllBean.TwoRecipesBean> twoRecipesBeans;
    private String searchStr;
    /**
     * Holds the keyword subscription made in initView so onDestroyView can end it.
     */
    private Disposable searchDisposable;

    /**
     * Besides keeping both values, puts the keyword into the arguments so the no-argument
     * constructor can recover it. The tab layout is not saved there and is found again in
     * initView.
     */
    public SearchAllFragment(SlidingTabLayout type_stl, String searchStr) {
        this.type_stl = type_stl;
        this.searchStr = searchStr;
        Bundle bundle = new Bundle();
        bundle.putString("searchStr", searchStr);
        setArguments(bundle);
    }

    /**
     * Used when the fragment is restored; initView takes searchStr back from the arguments and
     * type_stl from the host screen.
     */
    public SearchAllFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    @Override
    public void onDestroyView() {
        // Disposing before super means each new view gets exactly one live subscription. Without
        // it, an earlier subscription would keep running initData against views that no longer
        // exist.
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        // A restored fragment takes its keyword back; one posted on the bus since stays when the
        // view is rebuilt.
        if (searchStr == null && getArguments() != null) {
            searchStr = getArguments().getString("searchStr");
        }
        if (type_stl == null) {
            // Only looked up when none was passed in, so the host activity's layout must contain a
            // SlidingTabLayout with this id.
            type_stl = getActivity().findViewById(R.id.type_stl);
        }
        // The three setup calls must run before initData, because its observer writes into the
        // lists, adapters and header views they create.
        initRvView(view);
        initRvView_ShiCai(view);
        initRvView_CaiPu(view);
        initData();
        // Every keyword posted replaces searchStr and runs a new query; the previous results stay
        // on screen until the new ones arrive.
        searchDisposable = RxBus.get().toObservable(RxBusSearchBean.class).subscribe(new Consumer<RxBusSearchBean>() {
            @Override
            public void accept(RxBusSearchBean rxBusSearchBean) throws Exception {
                searchStr = rxBusSearchBean.getKeyword();
                initData();
            }
        });
    }

    private void initRvView(View view) {
        tv_more_shop = view.findViewById(R.id.tv_more_shop);
        tv_more_shop.setOnClickListener(view1 -> {//跳到其他页面
            // Tab indexes are fixed per group: this group opens tab 1, the second opens tab 2 and
            // the recipe group opens tab 3.
            type_stl.setCurrentTab(1);
        });
        ll_oneStyle_chanpin=view.findViewById(R.id.ll_oneStyle_chanpin);
        ll_oneStyle_chanpin.setOnClickListener(view1 -> {//跳到其他页面
            type_stl.setCurrentTab(1);
        });

        RecyclerView rv_chanpin_chanpin = view.findViewById(R.id.rv_chanpin_chanpin);
        twoProductBeans = new ArrayList<>();
        newSearchProductAdapter_all = new NewSearchProductAdapter_All(twoProductBeans);
        rv_chanpin_chanpin.setAdapter(newSearchProductAdapter_all);
    }

    private void initRvView_ShiCai(View view) {
        tv_more_shicai = view.findViewById(R.id.tv_more_shicai);
        tv_more_shicai.setOnClickListener(view1 -> {//跳到其他页面
            type_stl.setCurrentTab(2);
        });
        ll_oneStyle_shicai=view.findViewById(R.id.ll_oneStyle_shicai);
        ll_oneStyle_shicai.setOnClickListener(view1 -> {//跳到其他页面
            type_stl.setCurrentTab(2);
        });
        RecyclerView rv_chanpin_shicai = view.findViewById(R.id.rv_chanpin_shicai);
        twoProductBeans_shicai = new ArrayList<>();
        newSearchProductAdapter_all2 = new NewSearchProductAdapter_All2(twoProductBeans_shicai);
        rv_chanpin_shicai.setAdapter(newSearchProductAdapter_all2);
    }

    private void initRvView_CaiPu(View view) {
        tv_more_menu = view.findViewById(R.id.tv_more_menu);
        tv_more_menu.setOnClickListener(view1 -> {//跳到其他页面
            type_stl.setCurrentTab(3);
        });
        ll_oneStyle_caipu=view.findViewById(R.id.ll_oneStyle_caipu);
        ll_oneStyle_caipu.setOnClickListener(view1 -> {//跳到其他页面
            type_stl.setCurrentTab(3);
        });
        RecyclerView rv_chanpin_caipu = view.findViewById(R.id.rv_chanpin_caipu);
        twoRecipesBeans = new ArrayList<>();
        newTwoSearchMenuApapter2 = new NewTwoSearchMenuApapter2(R.layout.adapter_searchmenu2, twoRecipesBeans);
        // position indexes twoRecipesBeans, the list this adapter shows, so the id sent with the
        // route belongs to the tapped row.
        newTwoSearchMenuApapter2.setOnItemClickListener((adapter, view1, position) -> {
            new DefaultUriRequest(getActivity(), "/menu_newdetail")
                    .putExtra("menu_id", twoRecipesBeans.get(position).getId())
                    .start();
        });
        rv_chanpin_caipu.setAdapter(newTwoSearchMenuApapter2);

    }


    private void initData() {
        // The observer is registered with the fragment itself as lifecycle owner. The three groups
        // below each follow the same rule, independently of one another.
        mViewModel.getSearch(searchStr).observe(this, bean -> {
            // A non-empty group shows its header and more text and replaces its rows. The else
            // branch only hides those two views and does not clear the list. For example, a result
            // with 3 products, no foods and 2 recipes shows the first and third groups and hides
            // the second header.
            if (!ListUtils.isEmpty(bean.getTwoProduct())) {
                ll_oneStyle_chanpin.setVisibility(View.VISIBLE);
                tv_more_shop.setVisibility(View.VISIBLE);
                twoProductBeans.clear();
                twoProductBeans.addAll(bean.getTwoProduct());
                newSearchProductAdapter_all.notifyDataSetChanged();
            } else {
                ll_oneStyle_chanpin.setVisibility(View.GONE);
                tv_more_shop.setVisibility(View.GONE);
            }

            // Second group, filled from getTwoFood into the list behind
            // NewSearchProductAdapter_All2, and linked to tab 2.
            if (!ListUtils.isEmpty(bean.getTwoFood())) {
                ll_oneStyle_shicai.setVisibility(View.VISIBLE);
                tv_more_shicai.setVisibility(View.VISIBLE);
                twoProductBeans_shicai.clear();
                twoProductBeans_shicai.addAll(bean.getTwoFood());
                newSearchProductAdapter_all2.notifyDataSetChanged();
            } else {
                ll_oneStyle_shicai.setVisibility(View.GONE);
                tv_more_shicai.setVisibility(View.GONE);
            }

            // Third group, filled from getTwoRecipes; its rows are also the ones the item click
            // reads ids from.
            if (!ListUtils.isEmpty(bean.getTwoRecipes())) {
                ll_oneStyle_caipu.setVisibility(View.VISIBLE);
                tv_more_menu.setVisibility(View.VISIBLE);
                twoRecipesBeans.clear();
                twoRecipesBeans.addAll(bean.getTwoRecipes());
                newTwoSearchMenuApapter2.notifyDataSetChanged();
            } else {
                ll_oneStyle_caipu.setVisibility(View.GONE);
                tv_more_menu.setVisibility(View.GONE);
            }

        });
    }

}
