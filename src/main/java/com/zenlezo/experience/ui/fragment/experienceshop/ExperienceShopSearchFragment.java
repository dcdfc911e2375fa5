/*
 * Runs a paged search for one result category and shows it in a pull-to-refresh list. The
 * constructor's type, 1 to 4, picks which of four list and adapter pairs is attached. It also
 * picks which list is read from the shared search response, so the same switch appears in setup,
 * refresh and response handling. The keyword starts from the host activity's intent and is
 * replaced by search events from RxBus. Each request's Disposable is gathered in a
 * CompositeDisposable, and that container and the bus subscription are both disposed in onDestroy.
 */
package com.zenlezo.experience.ui.fragment.experienceshop;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.CookingCultureAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.OneToOneBookingAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.ShopAdapter;
import com.zenlezo.experience.bean.ExperienceShopSearchClassfiyBean;
import com.zenlezo.experience.bean.IndexBookingBean;
import com.zenlezo.experience.bean.IndexChefShopListBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 体验店铺--搜索--页面
 */
public class ExperienceShopSearchFragment extends BaseMVVMFragment {

    //基础控件
    private SmartRefreshLayout smartRl;
    private RecyclerView rvView;
    /**
     * The bus subscription that keeps keyword current. It is held so that onDestroy can dispose
     * it.
     */
    private Disposable mSubscribe;
    //搜索请求
    private final CompositeDisposable mSearchRequests = new CompositeDisposable();


    //数据
    private ArrayList<IndexBookingBean> courseListBeans;
    private ArrayList<IndexBookingBean> activityListBeans;
    private ArrayList<IndexChefShopListBean> chefListBeans;
    private ArrayList<IndexChefShopListBean> storeListBeans;
    /**
     * Course and activity results use the same adapter class, each with its own backing list.
     */
    private CookingCultureAdapter courseAdapter;
    private CookingCultureAdapter activityAdapter;
    private ShopAdapter storeAdapter;
    private OneToOneBookingAdapter chefAdapter;
    /**
     * The result category, which the switches below map as 1 courses, 2 activities, 3 chefs and 4
     * stores.
     */
    private int type;
    private Boolean isRefresh = true;
    /**
     * The 1-based page sent with each search. Refresh resets it to 1, and load-more increments it
     * first.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * The search the screen was opened with, until a search event arrives. A new keyword only takes
     * effect at the next refresh or load-more, because receiving it starts no request.
     */
    private String keyword = "";

    public ExperienceShopSearchFragment(int type){
        this.type = type;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience_shop_search;
    }

    @Override
    protected void initView(View view) {
        smartRl = (SmartRefreshLayout)view.findViewById(R.id.smart_rl);
        rvView = (RecyclerView)view.findViewById(R.id.rv_view);


        //监听搜索关键字
        keyword = getActivity().getIntent().getStringExtra("searchContent");
        mSubscribe = RxBus.get().toObservable(RxBusSearchBean.class).subscribe(new Consumer<RxBusSearchBean>() {
            @Override
            public void accept(RxBusSearchBean rxBusSearchBean) throws Exception {
                keyword = rxBusSearchBean.getKeyword();
            }
        });

        initRecyclerView();
        initSmartRl();
        initData();
    }


    private void initRecyclerView() {
        rvView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseListBeans = new ArrayList<>();
        activityListBeans = new ArrayList<>();
        chefListBeans = new ArrayList<>();
        storeListBeans = new ArrayList<>();
        courseAdapter = new CookingCultureAdapter(R.layout.cooking_culture_view_item,courseListBeans);
        activityAdapter = new CookingCultureAdapter(R.layout.cooking_culture_view_item,activityListBeans);
        chefAdapter = new OneToOneBookingAdapter(R.layout.one_to_one_booking_view_item,chefListBeans);
        storeAdapter = new ShopAdapter(R.layout.shop_view_item,storeListBeans);
        // Only the adapter matching type is attached. The other three are built but their lists
        // are never filled.
        switch (type){
            case 1:
                rvView.setAdapter(courseAdapter);
                break;
            case 2:
                rvView.setAdapter(activityAdapter);
                break;
            case 3:
                rvView.setAdapter(chefAdapter);
                break;
            case 4:
                rvView.setAdapter(storeAdapter);
                break;
        }

    }
    private void initSmartRl() {
        smartRl.setOnRefreshListener(refreshLayout -> {
            // Only the list behind the attached adapter is cleared, so notifying the
            // RecyclerView's current adapter redraws the right data.
            switch (type){
                case 1:
                    courseListBeans.clear();
                    break;
                case 2:
                    activityListBeans.clear();
                    break;
                case 3:
                    chefListBeans.clear();
                    break;
                case 4:
                    storeListBeans.clear();
                    break;
            }
            rvView.getAdapter().notifyDataSetChanged();

            // Resetting to page 1 while the list is already empty makes the response rebuild it
            // from the start.
            pageNum = 1;
            isRefresh = true;
            initData();
        });
        smartRl.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request. onError steps it back so that a retry asks for the
            // same page.
            pageNum++;
            isRefresh = false;
            initData();
        });
    }

    private void initData() {
        RequestClient.getInstance(getContext()).experienceShopSearch(keyword,type,pageNum,pageSize)
                .subscribe(new Observer<HttpResult<ExperienceShopSearchClassfiyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request so that mSearchRequests.clear() in onDestroy can
                        // dispose it.
                        mSearchRequests.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<ExperienceShopSearchClassfiyBean> result) {
                        if (result.getCode() == 200){
                            if (result.getData()!=null){
                                // The response carries a list for every category, but only the one
                                // matching type is appended. For example, type 3 appends
                                // getChefList to chefListBeans and notifies chefAdapter.
                                switch (type){
                                    case 1:
                                         courseListBeans.addAll(result.getData().getCourseList());
                                         courseAdapter.notifyDataSetChanged();
                                         break;
                                    case 2:
                                        activityListBeans.addAll(result.getData().getActivityList());
                                        activityAdapter.notifyDataSetChanged();
                                        break;
                                    case 3:
                                        chefListBeans.addAll(result.getData().getChefList());
                                        chefAdapter.notifyDataSetChanged();
                                        break;
                                    case 4:
                                        storeListBeans.addAll(result.getData().getStoreList());
                                        storeAdapter.notifyDataSetChanged();
                                        break;
                                }

                            }
                        }else {
                            // A non-success code only shows the server message, and the displayed
                            // list is left unchanged.
                            ToastUtils.showToast(result.getMessage());
                        }
                        // Ends whichever spinner started this request, for success and failure
                        // codes alike.
                        if (smartRl!=null){
                            if (isRefresh) {
                                smartRl.finishRefresh(true);
                            } else {
                                smartRl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // Rolls back the load-more increment. For example, a failed page 4 leaves
                        // pageNum at 3, so the next load-more retries page 4.
                        pageNum--;
                        if (smartRl!=null){
                            if (isRefresh) {
                                smartRl.finishRefresh(true);
                            } else {
                                smartRl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the bus subscription stops keyword updates. clear() disposes every tracked
        // request and, unlike dispose(), leaves the container usable.
        if (mSubscribe!=null){
            mSubscribe.dispose();
        }
        mSearchRequests.clear();
    }
}
