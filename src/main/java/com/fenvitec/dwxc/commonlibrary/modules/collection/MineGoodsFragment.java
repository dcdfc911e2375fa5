/*
 * Shows a paged list of goods in one of two modes chosen by the type argument. Type 0 loads
 * collections through getCollections and deletes through deleteComments; any other type loads
 * browsing records through getCommodityRecord and deletes through deleteRecord. Both modes share
 * mGoodsBeans, which backs the adapter, and the load callbacks clear it or append to it. Deletion
 * arrives either as an RxBusDeleteBean event, which acts on all checked items, or as a long press
 * on a single row. Pull to refresh, load more, record events and successful deletes all lead back
 * into the same page-loading methods, which also toggle the empty view and the return-to-top
 * button.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.CollectionBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusRecordBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.collection.adapter.HistoryAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses MineVM as its view model, and mAdapter and mViewModel are inherited from
 * BaseCollectFragment. Which of the paired load and delete methods runs is decided by jumpType.
 */
public class MineGoodsFragment extends BaseCollectFragment<MineVM> {

    private RecyclerView mRv;
    /**
     * The same list instance is handed to HistoryAdapter, so the loaders change it in place and
     * then call notifyDataSetChanged rather than building a new adapter.
     */
    public List<CollectionBean> mGoodsBeans;
    private RelativeLayout no_reslut_rl;
    private ImageView iv_return_to_top;
    private SmartRefreshLayout refresh;
    /**
     * This is a 1-based page index. It is reset to 1 on refresh, on record events and after
     * successful deletes, and only onLoadMore advances it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * A value of 0 selects collection mode and every other value selects browsing-record mode. It
     * is read once from the arguments in initView and stays 0 when no arguments are set.
     */
    private int jumpType;
    private static final String FRAGMENT_TYPE = "type";
    /**
     * This record-event subscription is set only in record mode, while deleteDisposable is set in
     * both modes.
     */
    private Disposable disposable;
    private Disposable deleteDisposable;
    private CommonSimpleWindow deleteWindow;
    private static final String TAG = "MineGoodsFragment";

    /**
     * Stores type under FRAGMENT_TYPE so that initView can read it back as jumpType.
     */
    public static MineGoodsFragment newInstance(int type) {
        MineGoodsFragment fragment = new MineGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setSelectAll(int select_type) {
        for (int i = 0; i < mGoodsBeans.size(); i++) {
            if (select_type == 1) {
                mGoodsBeans.get(i).setChecked(true);
            } else {
                mGoodsBeans.get(i).setChecked(false);
            }
        }
        if (select_type == 1) {
            mAdapter.setSelect(true);
        } else {
            mAdapter.setSelect(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEdit(boolean isEdit) {
        mAdapter.setEdit(isEdit);
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // The loading-status holder is created only once and wraps the refresh layout, and its
        // retry action calls onLoadRetry.
        if (mHolder == null)
            mHolder = Gloading.getDefault().wrap(refresh).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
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
        no_reslut_rl = (RelativeLayout) findView(R.id.no_reslut_rl);
        iv_return_to_top = (ImageView) findView(R.id.iv_return_to_top);
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        refresh = (SmartRefreshLayout) findView(R.id.refresh_srl);
        mGoodsBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        // Collection mode builds HistoryAdapter with flag 1 and loads page 1 directly. Record mode
        // uses flag 0 and also listens for record events.
        if (jumpType == 0) {
            mAdapter = new HistoryAdapter(mGoodsBeans, 1);
            mRv.setAdapter(mAdapter);
            loadData(pageNum, pageSize, true);
        } else {
            mAdapter = new HistoryAdapter(mGoodsBeans, 0);
            mRv.setAdapter(mAdapter);
            loadRecord(pageNum, pageSize, true);
            // Each record event clears the list and reloads from page 1. The subscription is
            // disposed in onDestroy.
            disposable = RxBus.get().toObservable(RxBusRecordBean.class).subscribe(new Consumer<RxBusRecordBean>() {
                @Override
                public void accept(RxBusRecordBean rxBusRecordBean) throws Exception {
                    pageNum = 1;
                    loadRecord(pageNum, pageSize, true);
                }
            });
        }
        mAdapter.setOnItemClickListener(new BaseCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseCollectAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseCollectAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildChecked(BaseCollectAdapter adapter, View view, int position) {
                // RxBusCheckBean(true) is posted only when no item is unchecked, and nothing is
                // posted otherwise. An empty list leaves isChoice true, so it posts as well.
                boolean isChoice = true;
                for (int i = 0; i < mGoodsBeans.size(); i++) {
                    if (!mGoodsBeans.get(i).isChecked()) {
                        isChoice = false;
                        break;
                    }
                }
                if (isChoice) {
                    RxBus.get().post(new RxBusCheckBean(true));
                }
            }
        });

        // Only type 0 triggers a delete, and jumpType decides whether the checked items are
        // removed as collections or as records. The subscription is disposed in onDestroy.
        deleteDisposable = RxBus.get().toObservable(RxBusDeleteBean.class).subscribe(new Consumer<RxBusDeleteBean>() {
            @Override
            public void accept(RxBusDeleteBean bean) throws Exception {
                /**
                 * type :0-to_delete
                 */
                if (bean.getType() == 0) {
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
     * load data
     *
     * @param refresh  page number
     * @param restore  page size
     * @param isSelect whether to clear the current list first
     */
    private void loadData(int refresh, int restore, boolean isSelect) {
        // Requests the page with a fixed leading 0L and a trailing 1. The observer is bound to
        // this fragment's lifecycle, so results are delivered while the fragment is active.
        mViewModel.getCollections(0L, refresh, restore, 1).observe(this, collectionBeans -> {
            // When isSelect is true the page replaces the list, as on first load and refresh; when
            // it is false the page is appended, as on load more.
            if (isSelect)
                mGoodsBeans.clear();
            if (collectionBeans != null)
                mGoodsBeans.addAll(collectionBeans);
            // Both indicators are stopped whichever action started the load, so neither a refresh
            // nor a load-more stays spinning once data arrives.
            this.refresh.finishRefresh();
            this.refresh.finishLoadMore();
            mAdapter.notifyDataSetChanged();
            // The parent of the return-to-top button is shown only above six items, so 7 items
            // show it and 6 hide it.
            if (mGoodsBeans.size() > 6) {
                ((View) iv_return_to_top.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) iv_return_to_top.getParent()).setVisibility(View.GONE);
            }
            // An empty result hides the whole refresh layout and shows the no-result view in its
            // place.
            if (ListUtils.isEmpty(mGoodsBeans)) {
                no_reslut_rl.setVisibility(View.VISIBLE);
                this.refresh.setVisibility(View.GONE);
            } else {
                no_reslut_rl.setVisibility(View.GONE);
                this.refresh.setVisibility(View.VISIBLE);
            }
        });
    }


    private void loadRecord(int refresh, int restore, boolean isSelect) {
        // Follows the same flow as loadData, except that the page size is passed before the page
        // number. For example, page 2 with size 20 becomes getCommodityRecord(0, 20, 2, 1).
        mViewModel.getCommodityRecord(0, restore, refresh, 1).observe(this, collectionBeans -> {
            if (isSelect)
                mGoodsBeans.clear();
            if (collectionBeans != null)
                mGoodsBeans.addAll(collectionBeans);
            this.refresh.finishRefresh();
            this.refresh.finishLoadMore();
            mAdapter.notifyDataSetChanged();
            if (mGoodsBeans.size() > 6) {
                ((View) iv_return_to_top.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) iv_return_to_top.getParent()).setVisibility(View.GONE);
            }
            if (ListUtils.isEmpty(mGoodsBeans)) {
                no_reslut_rl.setVisibility(View.VISIBLE);
                this.refresh.setVisibility(View.GONE);
            } else {
                no_reslut_rl.setVisibility(View.GONE);
                this.refresh.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Collects the ids of all checked items. With none checked it shows a toast and stops without
     * making a request; on success the record list is reloaded from page 1, which replaces its
     * contents.
     */
    private void deleteRecord() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mGoodsBeans.size(); i++) {
            if (mGoodsBeans.get(i).isChecked()) {
                ids.add(mGoodsBeans.get(i).getId());
            }
        }
        if (ids.size() == 0) {
            ToastUtils.showToast("您还没有选中商品哦！");
            return;
        }
        mViewModel.deleteRecord(ids,0).observe(MineGoodsFragment.this, aBoolean -> {
            if (aBoolean) {
                pageNum = 1;
                loadRecord(pageNum, pageSize, true);
            }
        });
    }

    /**
     * Uses the same selection rule as deleteRecord, but the ids travel inside an AddCommentsbean
     * with type 0, and the collection list is the one reloaded on success.
     */
    private void deleteCollection() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mGoodsBeans.size(); i++) {
            if (mGoodsBeans.get(i).isChecked()) {
                ids.add(mGoodsBeans.get(i).getId());
            }
        }
        if (ids.size() == 0) {
            ToastUtils.showToast("您还没有选中商品哦！");
            return;
        }
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        addCommentsbean.setIds(ids);
        addCommentsbean.setType(0);
        mViewModel.deleteComments(addCommentsbean).observe(MineGoodsFragment.this, aBoolean -> {
            if (aBoolean) {
                pageNum = 1;
                loadData(pageNum, pageSize, true);
            }
        });

    }

    private void listener() {
        // Scrolls back to the first item.
        iv_return_to_top.setOnClickListener(view -> mRv.smoothScrollToPosition(0));
        mRv.addOnItemTouchListener(new RecyclerItemClickListener(this.getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the details screen with the item's id only when the row's checkbox is
                // hidden; while the checkbox is visible, a tap does nothing here. The position
                // indexes mGoodsBeans directly.
                if (view.findViewById(R.id.cb_item).getVisibility() == View.GONE) {

                    new DefaultUriRequest(getActivity(), "/commodity_details")
                            .putExtra("commodity_id", mGoodsBeans.get(position).getId()).start();
                }

            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press targets only this one item, whatever its checked state.
                int id = mGoodsBeans.get(position).getId();
                deletePopu(id);
            }
        }));

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d(TAG, "onLoadMore: " + mGoodsBeans.size() + "--");
                // The next page is requested only when every page loaded so far was full.
                // Otherwise, the indicators are simply stopped.
                if (mGoodsBeans.size() >= pageNum * pageSize) {
                    // With pageSize 20, a first page of 20 items gives 20 >= 1*20, so page 2 is
                    // requested. If page 2 adds 15 more, 35 < 2*20, and later attempts only stop
                    // the indicators.
                    pageNum++;
                    if (jumpType == 0) {
                        loadData(pageNum, pageSize, false);
                    } else {
                        loadRecord(pageNum, pageSize, false);
                    }
                } else {
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and replaces the whole list.
                pageNum = 1;
                if (jumpType == 0) {
                    loadData(pageNum, pageSize, true);
                } else {
                    loadRecord(pageNum, pageSize, true);
                }
            }
        });
    }

    private void deletePopu(int id) {
        String message = "确认删除此条收藏记录?";
        // The prompt text depends on the mode, while the rest of the dialog is the same for both
        // lists.
        if (jumpType != 0) {
            message = "确认删除此条浏览记录?";
        }
        deleteWindow = new CommonSimpleWindow.Builder(getActivity()).setMessage(message).negativeContent("取消").positiveContent("确定").setBackgroundDarkEnable(true).setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false).setListener(new IPupClickListener() {
            @Override
            public boolean onConfirm() {
                // Confirming sends this single id through deleteComments in collection mode, or
                // deleteRecord otherwise, and on success reloads the first page of that list.
                List<Integer> ids = new ArrayList<>();
                ids.add(id);
                AddCommentsbean addCommentsbean = new AddCommentsbean();
                addCommentsbean.setIds(ids);
                addCommentsbean.setType(0);
                if (jumpType == 0) {
                    mViewModel.deleteComments(addCommentsbean).observe(MineGoodsFragment.this, aBoolean -> {
                        if (aBoolean) {
                            pageNum = 1;
                            loadData(pageNum, pageSize, true);
                        }
                    });
                    // This early return keeps the record deletion below from also running in
                    // collection mode.
                    return false;
                }
                mViewModel.deleteRecord(ids,0).observe(MineGoodsFragment.this, aBoolean -> {
                    if (aBoolean) {
                        pageNum = 1;
                        loadRecord(pageNum, pageSize, true);
                    }
                });
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        }).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so that bus events stop reaching this fragment. The
        // field disposable is null in collection mode, hence the null check.
        if (disposable != null) {
            disposable.dispose();
        }
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
    }

}
