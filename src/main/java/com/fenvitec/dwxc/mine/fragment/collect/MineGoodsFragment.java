/*
 * Shows the user's goods as either favorites (type 0) or browsing history (any other type) in a
 * paged RecyclerView with pull-to-refresh. initView reads the type from the arguments, builds a
 * HistoryAdapter over the shared mGoodsBeans list and loads page 1. Refresh and load-more then
 * call loadData or loadRecord, which clear or append to that list and redraw. Deletes arrive as
 * RxBus events: the ids of the checked items are sent to the view model, and the list reloads from
 * page 1. The RxBus subscriptions stay open until onDestroy disposes them.
 */
package com.fenvitec.dwxc.mine.fragment.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusRecordBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.HistoryAdapter;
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

/**
 * 收藏商品fragment
 */
public class MineGoodsFragment extends BaseCollectFragment<MineVM> {

    /**
     * Bundle key that newInstance writes and initView reads back for the list type.
     */
    private static final String FRAGMENT_TYPE = "type";

    private RecyclerView mRv;
    /**
     * Backing list for the adapter. The same instance is handed to HistoryAdapter, and the loaders
     * clear or append to it in place before calling notifyDataSetChanged.
     */
    public List<CollectionBean> mGoodsBeans;

    /**
     * 0 selects favorites and any other value selects browsing history. It stays 0 when no
     * arguments were set.
     */
    private int jumpType;

    private ImageView iv_return_to_top;

    /**
     * Next page to request, counting from 1. Refresh and successful deletes reset it to 1, and
     * load-more increments it before fetching, so after the first page of 20 the next call asks
     * for page 2.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private SmartRefreshLayout refresh;

    /**
     * Subscription to history-refresh events. It is only created in history mode, so it stays null
     * for favorites.
     */
    private Disposable disposable;
    private Disposable deleteDisposable;

    /**
     * Builds the fragment with its type stored in the arguments, where initView picks it up.
     */
    public static MineGoodsFragment newInstance(int type) {
        MineGoodsFragment fragment = new MineGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both setters forward to mAdapter, which initView assigns, so they expect the view to have
     * been set up first.
     */
    @Override
    public void setSelectAll(int select_all) {
        mAdapter.setSelect_all(select_all);
    }

    @Override
    public void setEdit(boolean edit) {
        mAdapter.setEdit(edit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_goods;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            jumpType = getArguments().getInt(FRAGMENT_TYPE);
        }
        iv_return_to_top = findView(R.id.iv_return_to_top);
        mRv = view.findViewById(R.id.rv);
        refresh = findView(R.id.refresh_srl);
        mGoodsBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        // 设置布局管理器
        mRv.setLayoutManager(manager);
        // The branch chooses the adapter mode and the initial loader. Both branches request page 1
        // and replace the list.
        if (jumpType == 0) {
            //收藏
            mAdapter = new HistoryAdapter(mGoodsBeans, 1);
            // 设置adapter
            mRv.setAdapter(mAdapter);
            loadData(pageNum, pageSize, true);
        } else {
            //浏览历史
            mAdapter = new HistoryAdapter(mGoodsBeans, 0);
            // 设置adapter
            mRv.setAdapter(mAdapter);
            loadRecord(pageNum, pageSize, true);
            // Any RxBusRecordBean event reloads history from page 1 and replaces what is shown.
            disposable = RxBus.get().toObservable(RxBusRecordBean.class).subscribe(new Consumer<RxBusRecordBean>() {
                @Override
                public void accept(RxBusRecordBean rxBusRecordBean) throws Exception {
                    pageNum = 1;
                    loadRecord(pageNum, pageSize, true);
                }
            });
        }

        // Delete requests are acted on only when the event type is 0. The current mode then
        // decides whether favorites or history records are removed.
        deleteDisposable = RxBus.get().toObservable(RxBusDeleteBean.class).subscribe(new Consumer<RxBusDeleteBean>() {
            @Override
            public void accept(RxBusDeleteBean rxBusDeleteBean) throws Exception {
                if (rxBusDeleteBean.getType() == 0) {
                    if (jumpType == 0) {
                        deleteCollection();
                    } else {
                        deleteRecord();
                    }
                }
            }
        });
        listener();
    }

    /**
     * Requests one page of favorites from the view model and observes the result with this
     * fragment's lifecycle. A refresh clears the list first, while load-more keeps it and appends.
     * A null result adds nothing but still ends both the refresh and load-more animations.
     */
    private void loadData(int pageNum, int pageSize, boolean isRefresh) {
        mViewModel.getCollections(0L, pageNum, pageSize).observe(this, bankCards -> {
            if (isRefresh) {
                mGoodsBeans.clear();
            }
            if (null != bankCards) {
                mGoodsBeans.addAll(bankCards);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
            mAdapter.notifyDataSetChanged();
            // The return-to-top button appears only above 6 items: with 7 loaded it shows, and
            // with 6 it hides.
            if (mGoodsBeans.size() > 6) {
                iv_return_to_top.setVisibility(View.VISIBLE);
            } else {
                iv_return_to_top.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Same flow as loadData, but it fetches browsing-history records.
     */
    private void loadRecord(int pageNum, int pageSize, boolean isRefresh) {
        mViewModel.getCommodityRecord(0, pageSize, pageNum).observe(this, houseRecordResVos -> {
            if (isRefresh) {
                mGoodsBeans.clear();
            }
            if (null != houseRecordResVos) {
                mGoodsBeans.addAll(houseRecordResVos);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
            mAdapter.notifyDataSetChanged();
            if (mGoodsBeans.size() > 6) {
                iv_return_to_top.setVisibility(View.VISIBLE);
            } else {
                iv_return_to_top.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Collects the ids of the checked items and only shows a toast when none are checked. On
     * success it reloads history from page 1, and on a false result the list stays as it is.
     */
    private void deleteRecord() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mGoodsBeans.size(); i++) {
            if (mGoodsBeans.get(i).isChecked()) {
                list.add(mGoodsBeans.get(i).getId());
            }
        }
        if (list.size() == 0) {
            ToastUtils.showToast("您还没有选中商品哦！");
        } else {
            mViewModel.deleteRecord(list, 0).observe(this, aBoolean -> {
                if (aBoolean) {
                    pageNum = 1;
                    loadRecord(pageNum, pageSize, true);
                }
            });
        }
    }

    /**
     * Selects items the same way as deleteRecord, but sends the ids inside an AddCommentsbean with
     * type 0. After a successful delete it reloads favorites from page 1.
     */
    private void deleteCollection() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mGoodsBeans.size(); i++) {
            if (mGoodsBeans.get(i).isChecked()) {
                list.add(mGoodsBeans.get(i).getId());
            }
        }
        if (list.size() == 0) {
            ToastUtils.showToast("您还没有选中商品哦！");
        } else {
            AddCommentsbean addCommentsbean = new AddCommentsbean();
            addCommentsbean.setIds(list);
            addCommentsbean.setType(0);
            mViewModel.deleteComments(addCommentsbean).observe(this, aBoolean -> {
                if (aBoolean) {
                    pageNum = 1;
                    loadData(pageNum, pageSize, true);
                }
            });
        }
    }

    /**
     * Wires the return-to-top button, item taps, and the refresh layout's pull-down and load-more
     * callbacks.
     */
    private void listener() {
        iv_return_to_top.setOnClickListener(view -> {
            mRv.smoothScrollToPosition(0);
        });
        mRv.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the details screen only while the tapped item's checkbox view is GONE, so
                // taps while the checkbox shows do not navigate. The item's id is passed as
                // commodity_id.
                if (view.findViewById(R.id.cb_item).getVisibility() == View.GONE) {
                    new DefaultUriRequest(getActivity(), "/commodity_details").
                            putExtra("commodity_id", mGoodsBeans.get(position).getId()).
                            start();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is incremented before the call, so the append-mode load uses the new
                // page number.
                pageNum++;
                if (jumpType == 0) {
                    loadData(pageNum, pageSize, false);
                } else {
                    loadRecord(pageNum, pageSize, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                if (jumpType == 0) {
                    loadData(pageNum, pageSize, true);
                } else {
                    loadRecord(pageNum, pageSize, true);
                }
            }
        });
    }

    /**
     * Releases both RxBus subscriptions. The null checks cover the history subscription, which is
     * never created in favorites mode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
    }
}
