/*
 * Shows a paged crowdfunding list that the user can pull to refresh or scroll to load more.
 * pageNum tracks the last page requested and pageSize stays at 10. Both gestures go through
 * loadData, which moves pageNum before asking the view model; the result then replaces or extends
 * the adapter's data. Tapping an item's crowd_btn opens CrowdActivity for that item's id, and the
 * open-VIP text routes to "/bug_vip".
 */
package com.calravia.overdiscount.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.CrowdAdapter;
import com.calravia.overdiscount.bean.CrowdListBean;
import com.calravia.overdiscount.vm.OverVm;

/**
 * desc 众筹活动
 */
public class CrowdFragment extends BaseMVVMFragment<OverVm> implements View.OnClickListener {

    private RecyclerView crowd_rv;
    private CrowdAdapter crowdAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * 1-based page index; a refresh resets it to 1 and each load-more advances it by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private TextView tv_open_vip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crowd;
    }

    @Override
    protected void initView(View view) {
        ImmersionBarUtil.BarForWhite(getActivity());
        tv_open_vip = (TextView) findView(R.id.tv_open_vip);
        tv_open_vip.setOnClickListener(this::onClick);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        crowd_rv = (RecyclerView) findView(R.id.crowd_rv);
        crowdAdapter = new CrowdAdapter();
        crowd_rv.setAdapter(crowdAdapter);

        // 首次进入加载数据
        loadData(true);

        // 监听事件
        listener();

    }

    // 加载数据
    private void loadData(boolean isRefresh) {
        // pageNum moves before the request so that the request asks for the new page; e.g. at page
        // 2 a load-more asks for page 3 and a refresh asks for page 1.
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        mViewModel.getCrowdList(pageNum, pageSize).observe(this, data -> {
            // Any result ends the refresh and load-more states; only a non-null one touches the
            // list. A refresh replaces the list; load-more appends to it.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            if (data != null) {
                if (isRefresh) {
                    crowdAdapter.setNewData(data);
                } else {
                    crowdAdapter.addData(data);
                }
            } else if (!isRefresh) {
                // Undo the increment so the next load-more retries the same page. From page 3, a
                // null load-more result moves pageNum to 4 and back to 3.
                pageNum--;
            }
        });
    }

    // 监听事件
    private void listener() {
        // 给指定view设置点击事件
        crowdAdapter.addChildClickViewIds(R.id.crowd_btn);
        // Only crowd_btn, registered above, reports here; position picks the adapter item whose id
        // opens CrowdActivity.
        crowdAdapter.setOnItemChildClickListener((helper, view, position) -> {
            CrowdActivity.start(getActivity(), crowdAdapter.getData().get(position).getId());
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_open_vip) {
            new DefaultUriRequest(getActivity(), "/bug_vip").start();
        }
    }

    @Override
    public void onLeftViewClick(TextView v) {
        super.onLeftViewClick(v);
        // Closes the whole host activity, not just this fragment, after the base handling.
        getActivity().finish();
    }
}
