/*
 * Shows the user's recipes in a two-column grid in one of two modes, chosen by the "type"
 * argument: 0 shows saved collections and any other value shows the browsing footprint. One list,
 * mCookbookBeans, backs the adapter; loadData or loadRecord fills it, redraws the grid, and
 * switches between the grid and the empty layout. A parent screen drives edit mode and select-all
 * through setEdit and setSelectAll. Deletions start from an RxBusDeleteBean event and act on the
 * checked items. Every deletion path reloads the first page when it succeeds, and onDestroy
 * disposes the bus subscriptions.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.CookbookBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRecipesFootprintListBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusRecordBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.collection.adapter.CookbookAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.json.DeleteRecipesFootprintListJson;
import com.fenvitec.dwxc.commonlibrary.modules.collection.json.QueryRecipesFootprintListJsonBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.google.gson.Gson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineCookbookFragment extends BaseCollectFragment<MineVM> {
    /**
     * Bundle key written by newInstance and read back in initView.
     */
    private static final String FRAGMENT_TYPE = "type";

    private RecyclerView mRv;
    private RelativeLayout no_reslut_rl;
    private ImageView iv_return_to_top;
    private SmartRefreshLayout refresh;
    /**
     * Handed to the adapter in initView and only mutated in place afterwards, so
     * notifyDataSetChanged is enough to redraw. Click positions, the checked state and delete ids
     * are all read from this list.
     */
    public List<CookbookBean> mCookbookBeans;
    /**
     * Reset to 1 on pull-to-refresh and after a collection or long-press deletion, and incremented
     * on load-more. Only loadData passes it into the request; loadRecord takes its offset from the
     * list size.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * 0 selects collection mode and any other value selects footprint mode. It stays 0 when no
     * arguments are set.
     */
    private int jumpType;
    private CommonSimpleWindow deleteWindow;
    /**
     * Record-mode subscription to RxBusRecordBean; it stays null in collection mode, hence the
     * null check in onDestroy.
     */
    private Disposable disposable;
    private Disposable deleteDisposable;

    /**
     * Stores the mode in the fragment arguments, which the framework restores when it recreates
     * the fragment.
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
        // Without arguments the fragment falls back to collection mode.
        if (getArguments() != null) {
            jumpType = getArguments().getInt(FRAGMENT_TYPE);
        }
        no_reslut_rl = findView(R.id.no_reslut_rl);
        iv_return_to_top = findView(R.id.iv_return_to_top);

        mRv = view.findViewById(R.id.rv);
        refresh = findView(R.id.refresh_srl);
        mRv = view.findViewById(R.id.rv);
        // Created before the adapter because the adapter is constructed with this list.
        mCookbookBeans = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRv.setLayoutManager(gridLayoutManager);
        if (jumpType == 0) {
            mAdapter = new CookbookAdapter(mCookbookBeans);
            mRv.addItemDecoration(new SpaceItemCentreDecoration(10, 10));
            mRv.setAdapter(mAdapter);

            loadData(pageNum, pageSize, true);
        } else {
            mAdapter = new CookbookAdapter(mCookbookBeans);
            mRv.addItemDecoration(new SpaceItemCentreDecoration(10, 10));
            mRv.setAdapter(mAdapter);
            loadRecord(pageNum, pageSize, true);
            // Each RxBusRecordBean event reloads the footprint from the start. The subscription
            // lives until onDestroy.
            disposable = RxBus.get().toObservable(RxBusRecordBean.class).subscribe(new Consumer<RxBusRecordBean>() {
                @Override
                public void accept(RxBusRecordBean rxBusRecordBean) throws Exception {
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
                // With an empty list the loop never runs, so isSelectAll stays true and
                // RxBusCheckBean(true) is still posted. When any item is unchecked nothing is
                // posted.
                boolean isSelectAll = true;
                for (int i = 0; i < mCookbookBeans.size(); i++) {
                    if (!mCookbookBeans.get(i).isChecked()) {
                        isSelectAll = false;
                        break;
                    }
                }
                if (isSelectAll == false) {
                } else {
                    RxBus.get().post(new RxBusCheckBean(true));
                }
            }
        });
        // Registered in both modes. Only events whose type is 1 trigger a deletion, and the mode
        // decides which delete call runs; all other types are ignored.
        deleteDisposable = RxBus.get().toObservable(RxBusDeleteBean.class).subscribe(new Consumer<RxBusDeleteBean>() {
            @Override
            public void accept(RxBusDeleteBean rxBusDeleteBean) throws Exception {
                if (rxBusDeleteBean.getType() == 1) {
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

    private void loadData(int page, int pageSize, boolean isClear) {
        // Observed with the fragment as lifecycle owner; 1L and the trailing 1 are fixed
        // arguments. With isClear the result replaces the list, otherwise it is appended. A null
        // result leaves the list unchanged but still stops the refresh and load-more indicators.
        mViewModel.getCookCollections(1L, page, pageSize, 1).observe(this, new Observer<List<CookbookBean>>() {
            @Override
            public void onChanged(List<CookbookBean> cookbookBeans) {
                if (isClear) {
                    mCookbookBeans.clear();
                }
                if (cookbookBeans != null) {
                    mCookbookBeans.addAll(cookbookBeans);
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                // The back-to-top control's parent is shown only above 6 items: with 6 items it is
                // hidden, with 7 it is shown.
                if (mCookbookBeans.size() > 6) {
                    ((View) iv_return_to_top.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) iv_return_to_top.getParent()).setVisibility(View.GONE);
                }
                // An empty list hides the whole refresh layout and shows the no-result layout in
                // its place.
                if (ListUtils.isEmpty(mCookbookBeans)) {
                    no_reslut_rl.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                } else {
                    no_reslut_rl.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadRecord(int page, int pageSize, boolean isClear) {
        // Clearing happens before the request, so the grid empties at once rather than when the
        // response arrives.
        if (isClear) {
            mCookbookBeans.clear();
            mAdapter.notifyDataSetChanged();
        }
        QueryRecipesFootprintListJsonBean requestBody = new QueryRecipesFootprintListJsonBean();
        requestBody.setUserId(Preferences.getUserID());
        // The offset is the current item count: 0 right after a clear, and 10 on a load-more when
        // 10 items are already shown. Each request asks for 10 items.
        requestBody.setPage(mCookbookBeans.size());
        requestBody.setNumber(10);
        mViewModel.queryRecipesFootprintList(requestBody).observe(this, new Observer<List<List<QueryRecipesFootprintListBean>>>() {
            @Override
            public void onChanged(List<List<QueryRecipesFootprintListBean>> lists) {
                if (lists != null) {
                    List<CookbookBean> songBeans = new ArrayList<>();
                    // The response is a list of groups; they are flattened in order into one run
                    // of cards, all starting unchecked.
                    for (int j = 0; j < lists.size(); j++) {
                        for (int k = 0; k < lists.get(j).size(); k++) {
                            QueryRecipesFootprintListBean bean = lists.get(j).get(k);
                            songBeans.add(new CookbookBean(bean.getId(), bean.getRecipesId(), bean.getRecipesName(), bean.getCollectionCount(), bean.getBrowseCount(), bean.getRecipesPic(), bean.getIsExistVideo(), false));
                        }
                    }
                    mCookbookBeans.addAll(songBeans);
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                if (mCookbookBeans.size() > 6) {
                    ((View) iv_return_to_top.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) iv_return_to_top.getParent()).setVisibility(View.GONE);
                }
                if (ListUtils.isEmpty(mCookbookBeans)) {
                    no_reslut_rl.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                } else {
                    no_reslut_rl.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Collects the ids of the checked items. With none checked it shows a toast and returns
     * without a request. On success it reloads from an empty list.
     */
    private void deleteRecord() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mCookbookBeans.size(); i++) {
            if (mCookbookBeans.get(i).isChecked()) {
                ids.add(mCookbookBeans.get(i).getId());
                Log.d("RYQ_LOG","ids : " + mCookbookBeans.get(i).getId());
            }
        }
        if (ids.size() == 0) {
            ToastUtils.showToast("您还没有选中菜谱哦！");
            return;
        }
        DeleteRecipesFootprintListJson deleteRecipesFootprintListJson = new DeleteRecipesFootprintListJson(ids);
        // The id list is wrapped and serialized with Gson into a JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(deleteRecipesFootprintListJson));
        mViewModel.deleteRecipesFootprintList(requestBody).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    loadRecord(pageNum, pageSize, true);
                }
            }
        });
    }

    @Override
    public void setEdit(boolean isEdit) {
        mAdapter.setEdit(isEdit);
    }

    /**
     * 1 checks every item and any other value, for example 0, unchecks them all. The adapter's
     * select flag is set to match before the redraw.
     */
    @Override
    public void setSelectAll(int isChecked) {
        for (int i = 0; i < mCookbookBeans.size(); i++) {
            if (isChecked == 1) {
                mCookbookBeans.get(i).setChecked(true);
            } else {
                mCookbookBeans.get(i).setChecked(false);
            }
        }
        if (isChecked == 1) {
            mAdapter.setSelect(true);
        } else {
            mAdapter.setSelect(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same selection rule as deleteRecord but sends an AddCommentsbean with type 1. On
     * success it resets to page 1 and reloads.
     */
    private void deleteCollection() {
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
        mViewModel.deleteComments(addCommentsbean).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    pageNum = 1;
                    loadData(pageNum, pageSize, true);
                }
            }
        });
    }

    private void listener() {
        // Scrolls smoothly back to the first card.
        iv_return_to_top.setOnClickListener(v -> mRv.smoothScrollToPosition(0));
        mRv.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A visible item checkbox means edit mode, so the tap does nothing. Otherwise it
                // opens the detail route with the recipe id from getRecipesId, not the record id
                // from getId.
                if (view.findViewById(R.id.cb_item).getVisibility() == View.GONE?false:true) {

                } else {
                    new DefaultUriRequest(Objects.requireNonNull(getActivity()), "/menu_newdetail")
                            .putExtra("menu_id", mCookbookBeans.get(position).getRecipesId())
                            .start();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // Long-press builds a delete dialog only in footprint mode; in collection mode the
                // id is read and ignored.
                int id = mCookbookBeans.get(position).getId();
                if (jumpType != 0) {
                    deletePopu(id);
                }
            }
        }));

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments the page before requesting, then appends the results.
                pageNum++;
                if (jumpType == 0) {
                    loadData(pageNum, pageSize, false);
                } else {
                    loadRecord(pageNum, pageSize, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 and replaces the list.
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
     * Builds a confirm/cancel dialog that dims the background to alpha 0.4 and does not close on
     * an outside touch. Confirming sends the single id with type 1 and reloads the first page when
     * that succeeds.
     */
    private void deletePopu(int id) {
        deleteWindow = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("确认删除浏览记录?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        List<Integer> idList = new ArrayList<>();
                        idList.add(id);
                        mViewModel.deleteRecord(idList, 1).observe(MineCookbookFragment.this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                if (aBoolean) {
                                    pageNum = 1;
                                    loadRecord(pageNum, pageSize, true);
                                }
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                })
                .build();
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // Created only once; it wraps the refresh layout, and its retry action calls onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(refresh).withRetry(() -> onLoadRetry());
        }
    }

    @Override
    public void onDestroy() {
        // Disposes both bus subscriptions so that later events no longer trigger loads or
        // deletions on this destroyed fragment.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
    }
}
