/*
 * Shows a paged list of recipes for one cooking type, whose type code arrives through the fragment
 * arguments. initView reads the code, binds the adapter to the shared list and fetches the first
 * page. Pull-to-refresh resets pageNum to 1 and replaces the list, while load-more advances
 * pageNum and appends. Each fetch posts a JSON body of type code, page number and page size to the
 * view model and observes the result. Tapping a row opens the detail screen for that recipe.
 */
package com.fenvitec.dwxc.menushare.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.CookMethodAdapter;
import com.fenvitec.dwxc.menushare.bean.NewCookMethodBean;
import com.fenvitec.dwxc.menushare.json.RecipesByCookTypeJson;
import com.fenvitec.dwxc.menushare.ui.MenuDetailActivity;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CookMethodsFragment extends BaseMVVMFragment<MenuVM> {

    private static final String FRAGMENT_TYPE = "fragment_type";

    private RecyclerView rv_method;
    private SmartRefreshLayout refresh;
    private String titleCode;

    private Gson gson;
    /**
     * The adapter holds this same list, so it is changed only in place; assigning a new list here
     * would leave the adapter showing stale rows.
     */
    private List<NewCookMethodBean> list = new ArrayList<>();
    private CookMethodAdapter cookMethodAdapter;

    private int pageNum = 1; // 页码
    private int pageSize = 10; // 每页条数

    /**
     * The type is stored under FRAGMENT_TYPE and read back in initView; a fragment created without
     * arguments keeps titleCode null.
     */
    public static CookMethodsFragment newInstance(String type) {
        CookMethodsFragment fragment = new CookMethodsFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cook_methods;
    }

    @Override
    protected void initView(View view) {
        gson = new Gson();
        if (getArguments() != null) {
            titleCode = getArguments().getString(FRAGMENT_TYPE);
        }
        rv_method = view.findViewById(R.id.rv_method);
        refresh = (SmartRefreshLayout) findView(R.id.refresh);
        cookMethodAdapter = new CookMethodAdapter(list, getActivity());
        rv_method.setAdapter(cookMethodAdapter);
        loadData(true);
        listener();
    }

    private void loadData(boolean is_refresh) {
        // The request reads pageNum at call time, so callers set it first; with pageSize 10,
        // pageNum 3 asks for the third block of ten, items 21 to 30.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RecipesByCookTypeJson(titleCode,pageNum,pageSize)));
        mViewModel.getRecipesByCookType(body).observe(this, cookMethodBeans -> {
            // The list is cleared only when the response arrives, so old rows stay visible during
            // a refresh.
            if (is_refresh) {
                list.clear();
            }
            // A null result adds nothing, which leaves the list empty after a refresh, but the
            // indicators below are still stopped.
            if (cookMethodBeans != null) {
                list.addAll(cookMethodBeans);
            }
            // Both indicators are finished because this one callback serves both refresh and
            // load-more.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            cookMethodAdapter.notifyDataSetChanged();
        });
    }

    private void listener() {
        rv_method.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the shared list, which is the list the adapter draws, so it
                // matches the tapped row.
                MenuDetailActivity.start(getActivity(),Integer.valueOf(list.get(position).getId()));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before loadData because loadData builds its request from the current
                // pageNum.
                pageNum++;
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page; loadData(true) then swaps the whole list for the new
                // first page.
                pageNum = 1;
                loadData(true);
            }
        });
    }
}
