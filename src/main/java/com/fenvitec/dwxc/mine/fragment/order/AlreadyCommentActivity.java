/*
 * Shows the user's submitted comments as a paged list in a pull-to-refresh layout, ten items per
 * request. initView binds the views, installs the refresh and load-more listener, then loads the
 * first page. Every load asks MineVM for the current page and appends a non-empty result to the
 * adapter. Both gestures share the page field: refresh sets it back to 1 and empties the adapter
 * first, load-more advances it, and an empty later page moves it back.
 */
package com.fenvitec.dwxc.mine.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.AlreadyCommentListAdapter;
import com.fenvitec.dwxc.mine.bean.AlreadyCommentList;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * <p>已评价</p>
 */
public class AlreadyCommentActivity extends BaseMVVMActivity<MineVM> {

    private TitleBar2View mTbComment;
    private RecyclerView mRlAlreadyCommentList;
    //刷新布局
    private SmartRefreshLayout smart_refresh;
    private AlreadyCommentListAdapter alreadyCommentListAdapter;


    private ArrayList<AlreadyCommentList> alreadyCommentLists = new ArrayList<>();
    /**
     * 1-based page number sent with each request; only the listener callbacks and the empty-result
     * branch of loadData change it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_comment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AlreadyCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTbComment = findViewById(R.id.tb_comment);
        // The activity itself is the title bar listener, which is how onRightViewClick below gets
        // called.
        mTbComment.setOnTitleBarListener(this);
        mRlAlreadyCommentList = findViewById(R.id.rl_already_comment_list);
        smart_refresh = findViewById(R.id.smart_refresh);
        alreadyCommentListAdapter = new AlreadyCommentListAdapter(this);
        mRlAlreadyCommentList.setAdapter(alreadyCommentListAdapter);
        listener();
        loadData();

    }

    private void listener() {
        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // loadData only appends, so without clearing here a refresh would show page 1
                // twice.
                alreadyCommentListAdapter.clearList();
                alreadyCommentListAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    private void loadData() {
        // Example: after two load-mores page is 3; if page 3 comes back empty, page returns to 2
        // and a toast says there is no more content. An empty first page, from the initial load or
        // a refresh, only leaves the list empty, with no toast.
        mViewModel.allComments(10, page).observe(this, list -> {
            if (list != null && list.size() > 0) {
                alreadyCommentListAdapter.add(list);
            } else {
                if (page > 1) {
                    // Step back so the next load-more asks for this page again.
                    page--;
                    ToastUtils.showToast("没有更多内容");
                }
            }
            // Both indicators are stopped on every result because the same callback serves refresh
            // and load-more.
            smart_refresh.finishLoadMore();
            smart_refresh.finishRefresh();
        });
    }

    @Override
    public void onRightViewClick(TextView view) {
        super.onRightViewClick(view);
        ToastUtils.showToast("帮助");
    }
}
