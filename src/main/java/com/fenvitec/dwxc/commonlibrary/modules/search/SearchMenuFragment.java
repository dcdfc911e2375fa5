/*
 * Shows a sortable, paged list of recipe results for either a typed keyword or a stored category,
 * and sends analytics events when the page opens, when a sort tab is picked and when a recipe is
 * tapped. initView reads the keyword from the arguments, builds the three sort tabs and the
 * adapter over newTwoList, loads the first page, wires the listeners and subscribes to RxBus
 * search events. Refresh, load-more, tab changes and new bus keywords all go through loadData. Its
 * observer appends the results and switches between the list and the no-result view. The sort
 * field and the isFenLei flag read from CommonMMKV shape each request, and the bus subscription
 * lasts until onDestroyView disposes it.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.TabEntity;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewSearchMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.NewTwoSearchMenuApapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.SearchMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewSearchResultBeans;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RecipesInfoListByClassPageBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SearchMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.json.RecipesInfoListByClassPageJson;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.mmkv.CommonMMKV;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets mViewModel, mHolder, findView and onLoadRetry from BaseMVVMFragment, typed on SearchVM, and
 * uses them as shown here.
 */
public class SearchMenuFragment extends BaseMVVMFragment<SearchVM> {
    private CommonTabLayout mTab;
    private RecyclerView mRv;
    private SearchMenuAdapter adapter;
    private NewSearchMenuAdapter newAdapter;

    private NewTwoSearchMenuApapter newTwoSearchMenuApapter;
    /**
     * Argument keys that newInstance writes and initView reads back.
     */
    private static final String SEARCH_INPUT = "search_input";
    private static final String INTENTYPE = "intent_type";
    private Disposable mSubscribe;
    private String keyword;
    private int intrntType;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout no_result_rl;// 空数据页面
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<SearchMenuBean> list = new ArrayList<>();
    private List<NewSearchResultBeans> newList = new ArrayList<>();
    /**
     * Backing list for the adapter built in initView; each change to it is followed by a notify
     * call on that adapter, and its current size goes into every request.
     */
    private List<RecipesInfoListByClassPageBean> newTwoList = new ArrayList<>();
    private int pageNum = 1;//加载页码
    private int pageSize = 10;//默认每页加载数
    /**
     * Ranges 1 to 3 for tabs 0 to 2; requests send sort - 1, so the third tab (sort 3) sends 2 and
     * the first sends 0.
     */
    private int sort = 1;//默认排序智能排序
    private Gson gson;
    private boolean isFenLei;

    /**
     * Without an intent type in the bundle, initView's getInt falls back to 0.
     */
    public static SearchMenuFragment newInstance(String inputTxt) {
        SearchMenuFragment fragment = new SearchMenuFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_INPUT, inputTxt);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchMenuFragment newInstance(String inputTxt, int intentype) {
        SearchMenuFragment fragment = new SearchMenuFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_INPUT, inputTxt);
        args.putInt(INTENTYPE, intentype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // The null check wraps refreshLayout only once, so repeated calls reuse the same holder;
        // retry goes to onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(refreshLayout).withRetry(() -> onLoadRetry());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_menu;
    }

    @Override
    protected void initView(View rootView) {
        gson = new Gson();
        // With no arguments set, keyword stays null and intrntType keeps its default of 0.
        if (getArguments() != null) {
            keyword = getArguments().getString(SEARCH_INPUT);
            intrntType = getArguments().getInt(INTENTYPE, 0);
        }
        // The flag is read only here, so a value written after the view is created is not seen
        // until initView runs again.
        isFenLei = CommonMMKV.kv.getBoolean("isFenLei", false);
        try {
            JSONObject ja = new JSONObject();
            ja.put("搜索关键词", keyword);
            ZhugeSDK.getInstance().track(getContext(), "进入菜谱搜索结果页", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mTab = findView(R.id.select_ctl);
        mRv = findView(R.id.menu_rv);
        refreshLayout = findView(R.id.refreshLayout);
        no_result_rl = findView(R.id.no_reslut_rl);
        // The adapter must exist before loadData(true) below, since loadData clears newTwoList and
        // notifies this adapter first.
        newTwoSearchMenuApapter = new NewTwoSearchMenuApapter(R.layout.adapter_searchmenu, newTwoList);
        mRv.addItemDecoration(new SpaceItemDecoration(8, 0));
        mRv.setAdapter(newTwoSearchMenuApapter);
        // This tab order sets the mapping to sort in onTabSelect and to the sort label in the
        // item-click analytics.
        mTabEntities.add(new TabEntity("智能排序", 0, 0));
        mTabEntities.add(new TabEntity("分享最多", 0, 0));
        mTabEntities.add(new TabEntity("收藏最多", 0, 0));
        mTab.setTabData(mTabEntities);
        mTab.setCurrentTab(0);
        loadData(true);
        listener();
        // Each bus event swaps in the new keyword and reloads from an empty list; the handle is
        // kept in mSubscribe so onDestroyView can dispose it.
        mSubscribe = RxBus.get().toObservable(RxBusSearchBean.class)
                .subscribe(new Consumer<RxBusSearchBean>() {
                    @Override
                    public void accept(RxBusSearchBean msg) throws Exception {
                        pageNum = 0;
                        keyword = msg.getKeyword();
                        newList.clear();
                        loadData(true);
                    }
                });
    }

    private void loadData(boolean isRefreshOrLoadMore) {// 搜索结果页请求数据
        // Clearing first makes newTwoList.size() 0 in the request for a refresh; for load-more it
        // is the number of rows already shown, for example 10 after one full page.
        if (isRefreshOrLoadMore) {
            newTwoList.clear();
            newTwoSearchMenuApapter.notifyDataSetChanged();
        }
        RequestBody body;
        // A category entry sets the flag before it opens the results, so the load browses the
        // category stored under "children_id" with no keyword. Otherwise (a keyword search) the
        // keyword is sent and the category is null.
        if (isFenLei) {
            body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RecipesInfoListByClassPageJson(CommonMMKV.kv.getInt("children_id", 0) + "", sort - 1, newTwoList.size(), pageSize)));
        } else {
            body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RecipesInfoListByClassPageJson(null, sort - 1, newTwoList.size(), pageSize,keyword)));
        }
        // A null result leaves newTwoList unchanged and shows the no-result view only when it is
        // empty.
        mViewModel.recipesInfoListByClassPage(body).observe(this, list -> {
            if (list != null) {
                // Taken before addAll so the insert range starts at the old end: with 10 rows and
                // 10 new ones, positions 10 to 19 are announced.
                int beforeSize = newTwoList.size();
                // Both indicators are stopped because the callback cannot tell which gesture
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                newTwoList.addAll(list);
                if (isRefreshOrLoadMore) {//第一页的时候用更新整个数据源的方式刷新界面
                    newTwoSearchMenuApapter.notifyDataSetChanged();
                } else { //加载更多时通知从beforeSize起插入的item
                    newTwoSearchMenuApapter.notifyItemRangeInserted(beforeSize, list.size());
                }
                // Reached with an empty list when a refresh returns no rows, so the no-result view
                // replaces the list.
                if (ListUtils.isEmpty(newTwoList)) {//列表为空显示暂无数据
                    refreshLayout.setVisibility(View.GONE);
                    no_result_rl.setVisibility(View.VISIBLE);
                } else {//显示列表
                    refreshLayout.setVisibility(View.VISIBLE);
                    no_result_rl.setVisibility(View.GONE);
                }

            } else {//请求结果为空时显示暂无数据
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (ListUtils.isEmpty(newTwoList)) {
                    refreshLayout.setVisibility(View.GONE);
                    no_result_rl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void listener() {
        // The position indexes newTwoList directly, because it is the list the adapter was built
        // with.
        newTwoSearchMenuApapter.setOnItemClickListener((adapter, view, i) -> {
            try {
                JSONObject ja = new JSONObject();
                ja.put("菜谱名称", newTwoList.get(i).getRecipesName());
                ja.put("菜谱id或编号", newTwoList.get(i).getId());
                ja.put("作者名称", newTwoList.get(i).getUserName());
                ja.put("作者id", newTwoList.get(i).getUserId());
                ja.put("认证标签", newTwoList.get(i).getTags());
                // The current tab, not the sort field, supplies the label; positions outside 0 to
                // 2 add no sort property.
                switch (mTab.getCurrentTab()) {
                    case 0:
                        ja.put("排序方式", "智能排序");
                        break;
                    case 1:
                        ja.put("排序方式", "分享最多");
                        break;
                    case 2:
                        ja.put("排序方式", "收藏最多");
                        break;
                    default:
                        break;
                }
                ZhugeSDK.getInstance().track(getContext(), "菜谱搜索结果页点击菜谱", ja);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Navigation runs even when building the analytics JSON throws, because the catch
            // block only logs the exception.
            new DefaultUriRequest(getActivity(), "/menu_newdetail").putExtra("menu_id", newTwoList.get(i).getId()).start();
        });
        // Load-more keeps the rows and appends through loadData(false); refresh starts again with
        // loadData(true).
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageNum++;
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                pageNum = 1;
                newList.clear();
                loadData(true);//加载第一页
            }
        });
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                newList.clear();
                // Scrolling to the top before the reload keeps the view from sitting past the end
                // of the list after loadData clears it.
                mRv.scrollToPosition(0);
                switch (position) {
                    case 1:
                        try {
                            JSONObject ja = new JSONObject();
                            ja.put("搜索关键词", keyword);
                            ja.put("标签名称", "分享最多");
                            ZhugeSDK.getInstance().track(getContext(), "菜谱搜索结果页点击排序标签", ja);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sort = 2;
                        break;
                    case 2:
                        try {
                            JSONObject ja = new JSONObject();
                            ja.put("搜索关键词", keyword);
                            ja.put("标签名称", "收藏最多");
                            ZhugeSDK.getInstance().track(getContext(), "菜谱搜索结果页点击排序标签", ja);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sort = 3;
                        break;
                    case 0:
                        try {
                            JSONObject ja = new JSONObject();
                            ja.put("搜索关键词", keyword);
                            ja.put("标签名称", "智能排序");
                            ZhugeSDK.getInstance().track(getContext(), "菜谱搜索结果页点击排序标签", ja);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sort = 1;
                    default:
                        break;
                }
                // Each selected tab ends here, so a sort change always reloads from an empty list
                // with the new sort value.
                pageNum = 0;
                loadData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is written on every pause; this fragment keeps the flag it read in initView.
        CommonMMKV.kv.encode("isFenLei", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here matches the subscribe in initView, so a recreated view has only its own
        // live subscription.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }
}
