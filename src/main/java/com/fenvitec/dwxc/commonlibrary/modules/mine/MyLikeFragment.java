/*
 * Shows one category of the user's liked articles in a two-column grid, with pull-to-refresh and
 * load-more paging. Each load asks MineVM for a LiveData list and either replaces or extends
 * mLikeBeans, then redraws the adapter and switches between the list and the empty view. Edit mode
 * and select-all come in through overrides of BaseCollectFragment, and deletion starts from a bus
 * event. The bus subscription made in initView lasts until onDestroy disposes it.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteLikeBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.MyListAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.DeleteMyLikeBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.MyLikeBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 我的点赞的一页：type 0 产品文章，1 菜谱文章。列表来自 myLikeList，编辑时勾选的条目在
 * MyLikeActivity 发出本页的 RxBusDeleteLikeBean 后取消点赞，然后从第一页重新加载。
 */
public class MyLikeFragment extends BaseCollectFragment<MineVM> {
    private static final String FRAGMENT_TYPE = "type";

    private RecyclerView mRv;
    private RelativeLayout no_reslut_rl;
    private SmartRefreshLayout refresh;
    private List<MyLikeBean> mLikeBeans;
    /**
     * Starts at 1 and goes back to 1 on refresh and after a successful delete; load-more
     * increments it before requesting.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int type;
    private Disposable deleteDisposable;

    /**
     * The type travels in the arguments Bundle, so it is still there if the system recreates the
     * fragment; initView reads it back.
     */
    public static MyLikeFragment newInstance(int type) {
        MyLikeFragment fragment = new MyLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_cookbook;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // Without arguments, type keeps its default of 0, so the page shows category 0.
            type = getArguments().getInt(FRAGMENT_TYPE);
        }
        no_reslut_rl = findView(R.id.no_reslut_rl);
        refresh = findView(R.id.refresh_srl);
        mRv = view.findViewById(R.id.rv);
        mLikeBeans = new ArrayList<>();
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new MyListAdapter(mLikeBeans);
        mRv.addItemDecoration(new SpaceItemCentreDecoration(10, 10));
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseCollectAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseCollectAdapter adapter, View view, int position) {

            }

            // 全部勾选时通知页面勾上全选框
            @Override
            public void onItemChildChecked(BaseCollectAdapter adapter, View view, int position) {
                // Returns at the first unchecked row, so the select-all event is posted only when
                // every row is checked, and nothing is ever posted to clear it. An empty list
                // passes the loop and posts true.
                for (int i = 0; i < mLikeBeans.size(); i++) {
                    if (!mLikeBeans.get(i).isChecked()) {
                        return;
                    }
                }
                RxBus.get().post(new RxBusCheckBean(true));
            }
        });
        // 两页都收到删除事件，只处理当前页的
        deleteDisposable = RxBus.get().toObservable(RxBusDeleteLikeBean.class).subscribe(bean -> {
            if (bean.getType() == type) {
                deleteLike();
            }
        });
        refresh.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadData(true);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            loadData(false);
        });
        loadData(true);
    }

    private void loadData(boolean isClear) {
        // Each call adds a new observer owned by this fragment. isClear replaces the list (first
        // load, refresh, after delete), while false appends the next page.
        mViewModel.myLikeList(type, pageNum, pageSize).observe(this, list -> {
            if (isClear) {
                mLikeBeans.clear();
            }
            // A null result adds nothing; after a clear this leaves the list empty, so the empty
            // view shows.
            if (list != null) {
                mLikeBeans.addAll(list);
            }
            // Both indicators are stopped whichever one started the load, so no spinner is left
            // running.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            mAdapter.notifyDataSetChanged();
            // When the list is empty the whole refresh layout is hidden, not just the grid.
            if (ListUtils.isEmpty(mLikeBeans)) {
                no_reslut_rl.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            } else {
                no_reslut_rl.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
            }
        });
    }

    private void deleteLike() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mLikeBeans.size(); i++) {
            if (mLikeBeans.get(i).isChecked()) {
                ids.add(mLikeBeans.get(i).getId());
            }
        }
        // With nothing checked no request is sent; the user only gets a toast asking them to
        // select an article first.
        if (ids.size() == 0) {
            ToastUtils.showToast("您还没有选中文章哦！");
            return;
        }
        DeleteMyLikeBean bean = new DeleteMyLikeBean();
        bean.setIds(ids);
        mViewModel.deleteLike(bean).observe(this, response -> {
            // Only code 200 reloads from page 1; on any other code or a null response, the list
            // and its checks stay as they were.
            if (response != null && response.code == 200) {
                pageNum = 1;
                loadData(true);
            }
        });
    }

    @Override
    public void setEdit(boolean isEdit) {
        super.setEdit(isEdit);
        // Redraws every row so each picks up the edit state the base class just set.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectAll(int isChecked) {
        for (int i = 0; i < mLikeBeans.size(); i++) {
            // Only 1 selects; any other value clears every row. The adapter's own flag is set to
            // match before the redraw.
            mLikeBeans.get(i).setChecked(isChecked == 1);
        }
        mAdapter.setSelect(isChecked == 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deleteDisposable != null) {
            // Disposing stops the bus from calling deleteLike after the fragment is destroyed.
            deleteDisposable.dispose();
        }
    }
}
