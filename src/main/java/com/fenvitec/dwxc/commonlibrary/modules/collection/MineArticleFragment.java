/*
 * Shows a paged list of articles in one of two modes chosen by the fragment argument: type 0 lists
 * article collections, and any other value lists browsing records. Each load goes through MineVM
 * LiveData and fills the shared mArticleBeans list that ArticleAdapter draws. Pull-to-refresh
 * resets pageNum to 1 and replaces the list, while load-more increments it and appends. RxBus
 * events trigger reloads in record mode and deletion of checked items in both modes, and
 * select-all state is reported back on the bus. Both bus subscriptions are disposed in onDestroy.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ArticleBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusRecordBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.collection.adapter.ArticleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.RecyclerItemClickListener;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的文章
 */
public class MineArticleFragment extends BaseCollectFragment<MineVM> {

    /**
     * The same instance is passed to ArticleAdapter in initView, and every load clears or fills it
     * in place before notifyDataSetChanged.
     */
    public List<ArticleBean> mArticleBeans;
    private RelativeLayout no_reslut_rl;
    private ImageView iv_return_to_top;
    private RecyclerView mRv;
    private SmartRefreshLayout refresh;
    /**
     * One-based page index: onLoadMore increments it, and a refresh or a successful delete resets
     * it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * 0 selects collection mode (loadData, deleteCollection); any other value selects record mode
     * (loadRecord, deleteRecord).
     */
    private int jumpType;
    /**
     * Set only in record mode, so it stays null for collections.
     */
    private Disposable disposable;
    private Disposable deleteDisposable;
    private static final String FRAGMENT_TYPE = "type";

    /**
     * Stores the type in the fragment arguments, which Android keeps when it recreates the
     * fragment; initView reads it back.
     */
    public static MineArticleFragment newInstance(int type) {
        MineArticleFragment mineArticleFragment = new MineArticleFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        mineArticleFragment.setArguments(args);

        return mineArticleFragment;
    }

    /**
     * A value of 1 checks every item and sets the adapter's select flag; any other value clears
     * both. On an empty list only the adapter flag changes.
     */
    @Override
    public void setSelectAll(int select) {
        for (int i = 0; i < mArticleBeans.size(); i++) {
            if (select == 1) {
                mArticleBeans.get(i).setChecked(true);
            } else {
                mArticleBeans.get(i).setChecked(false);
            }
        }
        if (select == 1){
            mAdapter.setSelect(true);
        }else {
            mAdapter.setSelect(false);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置是否编辑
     */
    @Override
    public void setEdit(boolean edit) {

        mAdapter.setEdit(edit);

    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // The null check means the refresh layout is wrapped only once, with retry routed to
        // onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(refresh)
                    .withRetry(() -> MineArticleFragment.this.onLoadRetry());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_article;
    }

    @Override
    protected void initView(View view) {

        // Without arguments jumpType keeps its default 0, which means collection mode.
        if (getArguments() != null) {
            jumpType = getArguments().getInt(FRAGMENT_TYPE);
        }
        no_reslut_rl = findView(R.id.no_reslut_rl);
        iv_return_to_top = findView(R.id.iv_return_to_top);
        mRv = view.findViewById(R.id.rv);
        refresh = findView(R.id.refresh_srl);
        // The list must exist before the adapter is built from it.
        mArticleBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);

        mAdapter = new ArticleAdapter(mArticleBeans);
        mRv.setAdapter(mAdapter);
        if (jumpType == 0) {
            loadData(pageNum, pageSize, true);
        } else {
            // Record mode also listens for RxBusRecordBean, and each posted event reloads page 1
            // from scratch.
            loadRecord(pageNum, pageSize, true);
            disposable = RxBus.get().toObservable(RxBusRecordBean.class).subscribe(new Consumer<RxBusRecordBean>() {
                @Override
                public void accept(RxBusRecordBean recordBean) throws Exception {
                    pageNum = 1;
                    loadRecord(pageNum, pageSize, true);
                }
            });
        }
        // 条目点击事件
        mAdapter.setOnItemClickListener(new BaseCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseCollectAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseCollectAdapter adapter, View view, int position) {
            }

            // Scans for any unchecked item and posts RxBusCheckBean(true) only when none is found.
            // Nothing is posted when an item is unchecked. An empty list also finds none, so it
            // posts true.
            @Override
            public void onItemChildChecked(BaseCollectAdapter adapter, View view, int position) {
                boolean flag = false;
                for (int i = 0; i < mArticleBeans.size(); i++) {
                    if (!mArticleBeans.get(i).isChecked()) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    RxBus.get().post(new RxBusCheckBean(true));
                }
            }
        });

        // Only delete events whose type is 2 are handled here. They route to collection or record
        // deletion by mode.
        deleteDisposable = RxBus.get().toObservable(RxBusDeleteBean.class).subscribe(new Consumer<RxBusDeleteBean>() {
            @Override
            public void accept(RxBusDeleteBean bean) throws Exception {
                if (bean.getType() == 2) {
                    if (jumpType == 0) {
                        deleteCollection();
                    } else
                        deleteRecord();
                }
            }
        });
        listener();
    }

    /**
     * clear true replaces the list, as used for page 1; false appends, as used for load-more. The
     * collection type 3 and the final 1 are fixed.
     */
    private void loadData(int page, int pageSize, boolean clear) {

        // Each call observes a newly requested LiveData, bound to this fragment's lifecycle.
        mViewModel.getArticleCollections(3L, page, pageSize, 1).observe(this, new Observer<List<ArticleBean>>() {
            @Override
            public void onChanged(List<ArticleBean> articleBeans) {
                if (clear) {
                    mArticleBeans.clear();
                }
                // A null result leaves the list unchanged, but the refresh and load-more
                // indicators are still finished below.
                if (articleBeans != null) {
                    mArticleBeans.addAll(articleBeans);
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                // The back-to-top button's parent is shown only above six items: seven items show
                // it, six hide it.
                if (mArticleBeans.size() > 6) {
                    ((View) iv_return_to_top.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) iv_return_to_top.getParent()).setVisibility(View.GONE);
                }
                // An empty list swaps the refresh layout for the no-result placeholder.
                if (ListUtils.isEmpty(mArticleBeans)) {
                    no_reslut_rl.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                } else {
                    no_reslut_rl.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadRecord(int page, int pageSize, boolean clear) {

        // This call takes pageSize before page, the reverse of getArticleCollections' argument
        // order.
        mViewModel.getArticalRecord(3, pageSize, page, 1).observe(this, new Observer<List<ArticleBean>>() {
            @Override
            public void onChanged(List<ArticleBean> articleBeans) {
                if (clear) {
                    mArticleBeans.clear();
                }
                if (articleBeans != null) {
                    mArticleBeans.addAll(articleBeans);
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                if (mArticleBeans.size() > 6) {
                    ((View) iv_return_to_top.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) iv_return_to_top.getParent()).setVisibility(View.GONE);
                }
                if (ListUtils.isEmpty(mArticleBeans)) {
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
     * Collects the ids of checked records. With none checked it only shows a toast and sends no
     * request. On success it reloads page 1, replacing the list.
     */
    private void deleteRecord() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mArticleBeans.size(); i++) {
            if (mArticleBeans.get(i).isChecked()) {
                list.add(mArticleBeans.get(i).getId());
            }
        }
        if (list.size() == 0) {
            ToastUtils.showToast("您还没有选中文章哦！");
        } else {

            mViewModel.deleteRecord(list, 3).observe(this, b -> {
                if (b) {
                    pageNum = 1;
                    loadRecord(pageNum, pageSize, true);
                }
            });
        }
    }

    /**
     * Works like deleteRecord, but the ids go into an AddCommentsbean with type 3, and success
     * reloads collections rather than records.
     */
    private void deleteCollection() {
        List<Integer> map = new ArrayList<>();
        for (int i = 0; i < mArticleBeans.size(); i++) {
            if (mArticleBeans.get(i).isChecked()) {
                map.add(mArticleBeans.get(i).getId());
            }

        }
        if (map.size() == 0) {
            ToastUtils.showToast("您还没有选中商品哦！");
        } else {
            AddCommentsbean addCommentsbean = new AddCommentsbean();
            addCommentsbean.setIds(map);
            addCommentsbean.setType(3);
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
    }

    /**
     * Wires back-to-top scrolling, item taps and long presses, and pull-to-refresh and load-more.
     */
    private void listener() {
        iv_return_to_top.setOnClickListener(v -> {
            mRv.smoothScrollToPosition(0);
        });
        //点击跳转文章详情
        mRv.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The checkbox is GONE outside edit mode, so only then does a tap open the
                // article. In edit mode a tap does nothing here.
                View cb_item = view.findViewById(R.id.cb_item);
                if (cb_item.getVisibility() == View.GONE) {
                    // Without a cached token both stay empty, and the detail URL is formatted with
                    // an empty auth part.
                    String tokenHead = "";
                    String Token ="";
                    if (CacheManager.getToken() != null) {
                        Token = CacheManager.getToken().getToken();
                        // The header is head, a space, then token: head "h" and token "t" give "h
                        // t".
                        tokenHead = CacheManager.getToken().getTokenHead() + " " + Token;
                    }
                    // The detail URL carries the auth string and the article id. The share URL
                    // carries only the id.
                    String url = String.format(Constants.PRODUCT_ARTICLE_URL, tokenHead, mArticleBeans.get(position).getId());
                    String textURL=String.format(Constants.PRODUCT_ARTICLE_URL_SHARE,mArticleBeans.get(position).getId());
                    H5Activity.startActivity(getActivity(), url, "产品文章", mArticleBeans.get(position).getId(),textURL);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                int id = mArticleBeans.get(position).getId();
                // Long-press deletion is offered only in record mode.
                if (jumpType != 0) {
                    deletePopu(id);
                }
            }
        }));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is incremented before the request, and the new page is appended.
                pageNum++;
                if (jumpType == 0) {
                    loadData(pageNum, pageSize, false);
                } else {
                    loadRecord(pageNum, pageSize, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and replaces the list.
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
     * Holds the most recently built delete popup; each long press builds a new one.
     */
    private CommonSimpleWindow deleteWindow;

    //    删除弹框
    private void deletePopu(int id) {
        deleteWindow = new CommonSimpleWindow.Builder(getActivity()).setMessage("确认删除浏览记录?").negativeContent("取消").
                positiveContent("确定").setBackgroundDarkEnable(true).setBackgroundAlpha(0.4f).setFocusable(true).
                cancelOutside(false).setListener(new IPupClickListener() {
            @Override
            public boolean onConfirm() {
                List<Integer> list = new ArrayList<>();
                list.add(id);
                // This observer is tied to the fragment's lifecycle, like the others.
                mViewModel.deleteRecord(list, 3).observe(MineArticleFragment.this, new Observer<Boolean>() {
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
        }).build();
    }

    @Override
    public void onDestroy() {
        // Disposing both bus subscriptions stops later events from reloading or deleting through
        // this fragment after it is destroyed.
        super.onDestroy();
        // disposable is null in collection mode, where it is never subscribed.
        if (disposable != null)
            disposable.dispose();
        if (deleteDisposable != null)
            deleteDisposable.dispose();
    }
}
