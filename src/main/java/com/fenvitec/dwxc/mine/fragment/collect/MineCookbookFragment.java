/*
 * Shows a two-column grid of cookbook items that is either the saved collection (type 0) or the
 * used and viewed record (any other type), chosen by the int argument given to newInstance. Both
 * modes page through the view model with pageNum and pageSize: a refresh clears the list and
 * restarts at page 1, and a load-more appends the next page. RxBus events delete checked items in
 * either mode and, in record mode, reload the list; both subscriptions are disposed in onDestroy.
 * Tapping an item opens its detail page while its checkbox is hidden.
 */
package com.fenvitec.dwxc.mine.fragment.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.CookbookBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusRecordBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.collect.CookbookAdapter;
import com.fenvitec.dwxc.mine.base.BaseCollectFragment;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MineCookbookFragment extends BaseCollectFragment<MineVM> {
    /**
     * Bundle key written by newInstance and read back in initView.
     */
    private static final String FRAGMENT_TYPE = "type";
    /**
     * 0 selects the collection, any other value the record; stays 0 when no arguments were set.
     */
    private int jumpType;
    private RecyclerView mRv;
    public List<CookbookBean> mCookbookBeans;
    /**
     * Current page, starting at 1; load-more raises it before the request, while a refresh or a
     * successful delete sets it back to 1.
     */
    private int pageNum = 1; //分页请求
    private int pageSize = 20;

    private SmartRefreshLayout refresh;
    private ImageView iv_return_to_top;
    private Disposable disposable;
    private Disposable deleteDisposable;

    public MineCookbookFragment() {
    }

    /**
     * The type travels in the arguments bundle, which Android restores when it recreates the
     * fragment, so the mode survives recreation.
     */
    public static MineCookbookFragment newInstance(int type) {
        MineCookbookFragment fragment = new MineCookbookFragment();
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
            jumpType = getArguments().getInt(FRAGMENT_TYPE);
        }
        iv_return_to_top = findView(R.id.iv_return_to_top);
        mRv = view.findViewById(R.id.rv);
        refresh = findView(R.id.refresh_srl);
        mRv = view.findViewById(R.id.rv);
        mCookbookBeans = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRv.setLayoutManager(manager);
        // Both branches build the same adapter over mCookbookBeans; only the loader and the extra
        // record subscription differ.
        if (jumpType == 0) {//收藏过的
            mAdapter = new CookbookAdapter(mCookbookBeans);
            mRv.setAdapter(mAdapter);
            loadData(pageNum, pageSize, true);
        } else {//使用过查看过的
            mAdapter = new CookbookAdapter(mCookbookBeans);
            mRv.setAdapter(mAdapter);
            loadRecord(pageNum, pageSize, true);
            // Only the record tab listens for record events. Each event restarts at page 1 and
            // replaces the list.
            disposable = RxBus.get().toObservable(RxBusRecordBean.class).subscribe(new Consumer<RxBusRecordBean>() {
                @Override
                public void accept(RxBusRecordBean rxBusRecordBean) throws Exception {
                    pageNum = 1;
                    loadRecord(pageNum, pageSize, true);
                }
            });
        }
        //删除数据事件监听
        deleteDisposable = RxBus.get().toObservable(RxBusDeleteBean.class).subscribe(new Consumer<RxBusDeleteBean>() {
            @Override
            public void accept(RxBusDeleteBean rxBusDeleteBean) throws Exception {
                if (rxBusDeleteBean.getType() == 1) {//删除事件
                    if (jumpType == 0) {//收藏的
                        deleteCollection();
                    } else {//使用过查看过的
                        deleteRecord();
                    }

                }
            }
        });
        listener();
    }

    @Override
    public void setSelectAll(int isSelectAll) {
        // Goes straight to the adapter without storing the value in isSelectAll; mAdapter is set
        // in initView, so this must come after it.
        mAdapter.setSelect_all(isSelectAll);
    }

    @Override
    public void setEdit(boolean isEdit) {
        mAdapter.setEdit(isEdit);
    }

    //加载数据--收藏的
    private void loadData(int page, int size, boolean refreshOrLoadMore) {
        // The boolean picks replace or append: true clears mCookbookBeans first, false keeps the
        // rows and adds the new page after them. A null result adds nothing but still ends the
        // refresh and load-more animations.
        mViewModel.getCookCollections(1L, page, size).observe(this, cookbookBeans -> {
            if (refreshOrLoadMore) {
                mCookbookBeans.clear();
            }
            if (cookbookBeans != null) {
                mCookbookBeans.addAll(cookbookBeans);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
            mAdapter.notifyDataSetChanged();
            // The return-to-top button shows only above six items: seven loaded shows it, six
            // hides it.
            if (mCookbookBeans.size() > 6) {
                iv_return_to_top.setVisibility(View.VISIBLE);
            } else {
                iv_return_to_top.setVisibility(View.GONE);
            }
        });
    }

    //加载数据--使用过查看过的
    private void loadRecord(int page, int size, boolean refreshOrLoadMore) {
        // Same handling as loadData, for the record list.
        mViewModel.getCookRecord(1, size, page).observe(this, cookbookBeans -> {
            if (refreshOrLoadMore) {
                mCookbookBeans.clear();
            }
            if (cookbookBeans != null) {
                mCookbookBeans.addAll(cookbookBeans);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
            mAdapter.notifyDataSetChanged();
            if (mCookbookBeans.size() > 6) {
                iv_return_to_top.setVisibility(View.VISIBLE);
            } else {
                iv_return_to_top.setVisibility(View.GONE);
            }
        });
    }

    //删除使用查看记录的菜谱
    private void deleteRecord() {
        // Gathers the ids of every checked row; with none checked it shows a toast and sends
        // nothing.
        List<Integer> menuIds = new ArrayList<>();
        for (int i = 0; i < mCookbookBeans.size(); i++) {
            if (mCookbookBeans.get(i).isChecked()) {
                menuIds.add(mCookbookBeans.get(i).getId());
            }
        }
        if (menuIds.size() == 0) {
            ToastUtils.showToast("您还没有选中菜谱哦！");
            return;
        }
        //删除记录
        mViewModel.deleteRecord(menuIds, 1)
                .observe(this, aBoolean -> {
                    // On success the list reloads from page 1, so deleted rows drop out and paging
                    // starts over; a false result leaves the list as it is.
                    if (aBoolean) {
                        pageNum = 1;
                        loadRecord(pageNum, pageSize, true);
                    }
                });
    }

    //删除收藏的菜谱
    private void deleteCollection() {
        // Same selection step as deleteRecord, but the ids go out in an AddCommentsbean with type
        // 1.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mCookbookBeans.size(); i++) {
            if (mCookbookBeans.get(i).isChecked()) {
                ids.add(mCookbookBeans.get(i).getId());
            }
        }
        if (ids.size() == 0) {
            ToastUtils.showToast("您还没有选中菜谱哦！");
            return;
        }
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        addCommentsbean.setIds(ids);
        addCommentsbean.setType(1);
        mViewModel.deleteComments(addCommentsbean)
                .observe(this, aBoolean -> {
                    if (aBoolean) {
                        pageNum = 1;
                        loadData(pageNum, pageSize, true);
                    }
                });
    }

    private void listener() {
        // Scrolls back to the first item.
        iv_return_to_top.setOnClickListener(view -> mRv.smoothScrollToPosition(0));
        mRv.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                View viewById = view.findViewById(R.id.cb_item);
                // A hidden checkbox marks normal mode, where a tap opens the detail page; while
                // the checkbox shows, a tap does nothing here. The position indexes mCookbookBeans
                // directly.
                if (viewById.getVisibility() == View.GONE) {
                    //跳转菜谱详情
                    new DefaultUriRequest(getActivity(), "/menu_detail")
                            .putExtra("menu_id", mCookbookBeans.get(position).getId())
                            .start();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a refresh on page 1, the first load-more asks for page 2 with false, so
                // its rows are appended.
                pageNum++;
                if (jumpType == 0) {//收藏的
                    loadData(pageNum, pageSize, false);
                } else {
                    loadRecord(pageNum, pageSize, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                if (jumpType == 0) {//收藏的
                    loadData(pageNum, pageSize, true);
                } else {
                    loadRecord(pageNum, pageSize, true);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The record subscription exists only when jumpType is not 0, hence the null check before
        // disposing.
        if (disposable != null) {
            disposable.dispose();
        }
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
    }
}
