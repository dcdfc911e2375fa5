/*
 * Lists the works for one recipe, filtered by a title code, in pages loaded from MenuVM, with
 * pull-to-refresh, load-more and a follow button on each row. newInstance puts the code and recipe
 * id into the arguments, and initView reads them before the first load of page 1. pageNum is
 * shared by refresh, load-more and the follow handlers: a refresh or a successful follow change
 * resets it to 1 and replaces the list, while load-more increments it and appends the result.
 * Tapping a row opens WorksDetailActivity for that work.
 */
package com.fenvitec.dwxc.menushare.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.WorkMethodAdapter;
import com.fenvitec.dwxc.menushare.ui.WorksDetailActivity;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class WorksMethodsFragment extends BaseMVVMFragment<MenuVM> {

    private String titleCode;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument key for the recipe id, paired with ARG_PARAM1 for the title code.
     */
    private static String RECIPES_ID = "recipes_id";

    private SmartRefreshLayout srl;
    private RecyclerView works_rv;
    private WorkMethodAdapter mAdapter;
    /**
     * One-based page number for the next getWorks call.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private long recipesId;

    public static WorksMethodsFragment newInstance(String param1, long recipesId) {
        WorksMethodsFragment fragment = new WorksMethodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putLong(RECIPES_ID, recipesId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works_methods;
    }

    @Override
    protected void initView(View parentView) {
        // Without arguments, titleCode stays null and recipesId 0, and these are still sent to
        // getWorks.
        if (getArguments() != null) {
            titleCode = getArguments().getString(ARG_PARAM1);
            recipesId = getArguments().getLong(RECIPES_ID);

        }
        srl = findView(R.id.srl);
        works_rv = findView(R.id.works_rv);
        mAdapter = new WorkMethodAdapter();
        works_rv.setAdapter(mAdapter);
        loadData(true);
        listener();
    }

    private void loadData(boolean isRefresh1) {
        // Each call observes a new result; refresh replaces the adapter data and load-more appends
        // to it.
        mViewModel.getWorks(recipesId, titleCode, pageNum,pageSize).observe(this, it -> {
            // A null result leaves the refresh and load-more indicators running, since they are
            // only finished here.
            if (it != null) {
                if (isRefresh1) {
                    mAdapter.setNewData(it);
                }else{
                    mAdapter.addData(it);
                }
                // Both indicators are finished whichever gesture started the load.
                srl.finishRefresh();
                srl.finishLoadMore();
            }
        });
    }

    private void listener() {
        mAdapter.addChildClickViewIds(R.id.follow_tv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.follow_tv){
                // An IsFollowWorker value of 0 leads to the unfollow call and any other value to
                // follow; either way a successful result reloads page 1 so the flags shown are
                // refreshed.
                if ( mAdapter.getData().get(position).getIsFollowWorker()==0){
                    mViewModel.unfollow(mAdapter.getData().get(position).getMemberId()).observe(this,it->{
                        if(it) {
                            pageNum = 1;
                            loadData(true);
                        }
                    });
                }else{
                    mViewModel.follow(mAdapter.getData().get(position).getMemberId()).observe(this,it->{
                        if(it) {
                            pageNum = 1;
                            loadData(true);
                        }
                    });

                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorksDetailActivity.start(getActivity(),mAdapter.getData().get(position).getId());
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised before loading, so after two load-mores it is 3; it is not
                // rolled back if the request returns null.
                pageNum++;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData(true);
            }
        });
    }
}
