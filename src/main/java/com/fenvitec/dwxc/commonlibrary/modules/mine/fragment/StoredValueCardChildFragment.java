/*
 * Shows a paged, pull-to-refresh list of stored-value card templates for one type and opens a
 * details screen for a tapped card. The type comes from the constructor and is kept in the
 * arguments; initView reads it back, builds the list with initRvView, then loads page 1 with
 * initData. Each load appends to the list the adapter was built with, and pageNum with isRefreshs
 * decides which page is asked for, whether the loading view shows and how the refresh layout is
 * finished.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StirdValueCasrDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.StirdValueCasrAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.StirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.view.loadview.ULoadView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 储值卡
 */
public class StoredValueCardChildFragment extends BaseMVVMFragment<MineVM> {


    private StirdValueCasrAdapter stirdValueCasrAdapter;
    private ArrayList<StirdValueCasrBean> stirdValueCasrBeans;
    /**
     * Sent as the first argument of newStoredValueCardTemplateList; 0 when no type was given.
     */
    private int type = 0;
    /**
     * Used when the fragment is restored; initView takes the type back from the arguments.
     */
    public StoredValueCardChildFragment() {
    }

    /**
     * type goes into the arguments as well as the field, since only the arguments survive
     * re-creation through the empty constructor.
     */
    public StoredValueCardChildFragment(int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stored_value_card_child;
    }

    @Override
    protected void initView(View view) {
        // Arguments win over the field, so a restored fragment gets its type back; without them
        // type stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        initRvView();
        initData();
    }

    /**
     * isRefreshs is true for the first load and pull-to-refresh and false for load-more; pageNum
     * starts at 1.
     */
    private Boolean isRefreshs = true;
    private int pageNum =1;
    private ULoadView uLoadView;
    private SmartRefreshLayout stird_value_casr_sml;
    private void initRvView() {
        stird_value_casr_sml = rootView.findViewById(R.id.stird_value_casr_sml);
        LinearLayout ll_root = rootView.findViewById(R.id.ll_root);
        // The load view wraps ll_root here, not the refresh layout, so its states cover the whole
        // root.
        uLoadView = new ULoadView(ll_root);
        // Clears the rows and resets to page 1 before reloading, so the new first page never lands
        // after stale rows.
        stird_value_casr_sml.setOnRefreshListener(refreshLayout -> {
            stirdValueCasrBeans.clear();
            stirdValueCasrAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefreshs = true;
            initData();
        });
        // Load-more fetches the next page, e.g. pageNum goes from 1 to 2, and appends its rows.
        stird_value_casr_sml.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            isRefreshs = false;
            initData();
        });

        RecyclerView recyclerView = rootView.findViewById(R.id.stird_value_casr_rv);
        stirdValueCasrBeans = new ArrayList<>();
        stirdValueCasrAdapter = new StirdValueCasrAdapter(R.layout.adapter_stird_value_casr, stirdValueCasrBeans );
        stirdValueCasrAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean is read from the adapter's data and passed to the details
                // screen.
                StirdValueCasrBean stirdValueCasrBean = (StirdValueCasrBean) adapter.getData().get(position);
                StirdValueCasrDetailsActivity.start(getContext(),stirdValueCasrBean);
            }
        });
        recyclerView.setAdapter(stirdValueCasrAdapter);
    }

    private void initData() {
        if (isRefreshs) {
            uLoadView.showLoading();
        }
        // Page size is fixed at 10 per request.
        mViewModel.newStoredValueCardTemplateList(type,pageNum,10).observe(this, new Observer<List<StirdValueCasrBean>>() {
            @Override
            public void onChanged(List<StirdValueCasrBean> stirdValueCasrBeans) {
                if (stirdValueCasrBeans.size() > 0) {
                    uLoadView.hide();
                    // Qualified with the outer this because the callback parameter has the same
                    // name as the field.
                    StoredValueCardChildFragment.this.stirdValueCasrBeans.addAll(stirdValueCasrBeans);
                    stirdValueCasrAdapter.notifyDataSetChanged();
                } else if (isRefreshs) {
                    uLoadView.showEmpty("暂无储值卡");
                }
                // The finish call must match how the load began, or the header or footer keeps
                // spinning.
                if (stird_value_casr_sml != null) {
                    if (isRefreshs) {
                        stird_value_casr_sml.finishRefresh(true);
                    } else {
                        stird_value_casr_sml.finishLoadMore(true);
                    }
                }
            }
        });
    }

}
