/*
 * Shows a paged list of help articles loaded through MineVM.getSinglePage, filtered by an optional
 * category id from the launching intent and by the text typed into the search box. All loaded
 * pages go into one list that the adapter displays. Submitting a search or pulling to refresh
 * resets to page 1 and clears the list. Loading more asks for the next page. Each response is
 * appended to the list, and the refresh and load-more indicators are closed. Tapping a row routes
 * to "/helpdesc" with that item's id.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.HelpBottomAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GetSinglePageBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HelpSearchActivity extends BaseMVVMActivity<MineVM> {

    /**
     * Built in initRv over the same list object as cmsSingleCategoryListBeans, so every change to
     * that list must be followed by notifyDataSetChanged.
     */
    private HelpBottomAdapter helpBottomAdapter;
    /**
     * Holds every page loaded so far for the current query. It is only appended to by initData and
     * only emptied by a new search or a refresh.
     */
    private ArrayList<GetSinglePageBean.CommonPageBean.ListBean> cmsSingleCategoryListBeans;
    private SmartRefreshLayout smartRefresh;
    /**
     * Category id from the intent extra "id". The default 0 means no category; initData then sends
     * null instead of "0".
     */
    private int id;

    /**
     * Page index that starts at 1. It is reset to 1 for a new search or a refresh and incremented
     * by load-more, and is sent with pageSize 10 on every request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays null until the user submits a non-blank search, and is sent to the view model as is.
     */
    private String search;

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        findViewById(R.id.back_search_iv).setOnClickListener(v -> finish());

        id = getIntent().getIntExtra("id", 0);

        // Must run before initData, because the response callback appends to the list and notifies
        // the adapter that initRv creates.
        initRv();
        // Loads at once only when a category was passed in. Otherwise the list stays empty until a
        // search or a refresh.
        if (id != 0) initData();

        EditText search_et = (EditText) findViewById(R.id.search_et);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is accepted as well as SEARCH, so a plain Enter also searches. A
                // search runs for an IME action delivered with a null event, or on key-down only,
                // so a key-up does not search again.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Blank or whitespace-only input shows a toast and returns without
                        // touching the page, the list or the previous results.
                        if (search_et.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入搜索内容");
                            return false;
                        }
                        search = search_et.getText().toString().trim();
                        // Resetting the page and clearing the list before the request makes the
                        // results of a new term replace the old ones instead of being appended to
                        // them.
                        pageNum = 1;
                        cmsSingleCategoryListBeans.clear();
                        helpBottomAdapter.notifyDataSetChanged();
                        initData();
                    }
                }
                return false;
            }
        });

        // Assigned only here, after initData may already have run, which is why the response
        // callback checks smartRefresh for null.
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.srl);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 are shown, pageNum becomes 3, and that page's items
                // are appended below the existing 20.
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads from page 1 with the current search term, which may still be null.
                pageNum = 1;
                cmsSingleCategoryListBeans.clear();
                helpBottomAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    /**
     * Each call gets the LiveData returned by getSinglePage and attaches a new observer tied to
     * this activity's lifecycle. A category id of 12 is sent as "12".
     */
    private void initData() {
        Logger.d("pageNum = %s , pageSize = %s , id = %s , search = %s", pageNum, pageSize, id, search);
        mViewModel.getSinglePage(pageNum, pageSize, id == 0 ? null : id + "", search)
                .observe(this, bean -> {
                    List<GetSinglePageBean.CommonPageBean.ListBean> list = bean.getCommonPage().getList();
                    // The response is appended rather than replacing the list; clearing for page 1
                    // is done by the callers beforehand.
                    cmsSingleCategoryListBeans.addAll(list);
                    helpBottomAdapter.notifyDataSetChanged();
                    if (smartRefresh != null) {
                        // Both finish calls are made because the same callback serves both a
                        // pull-to-refresh and a load-more, and only one of them is in progress.
                        smartRefresh.finishRefresh(true);
                        smartRefresh.finishLoadMore(true);
                    }
                });
    }

    private void initRv() {
        RecyclerView rv_bottom = (RecyclerView) findViewById(R.id.rv_bottom);
        cmsSingleCategoryListBeans = new ArrayList<>();
        rv_bottom.setAdapter(helpBottomAdapter = new HelpBottomAdapter(cmsSingleCategoryListBeans));
        helpBottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            DefaultUriRequest request = new DefaultUriRequest(view.getContext(), "/helpdesc");
            // position indexes the same list the adapter draws from, so the id belongs to the
            // tapped row.
            request.putExtra("id", cmsSingleCategoryListBeans.get(position).getId());
            request.start();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_search;
    }
}
