/*
 * Shows keyword search results in four stacked lists (courses, activities, chefs and stores), all
 * filled from one paged request. initView binds the views and takes the first keyword from the
 * host activity's intent. It also listens on RxBus for later keywords, builds each list's adapter
 * over its own ArrayList, and then calls initData. initData appends each non-empty category from
 * the response to its list and notifies all four adapters. Pull-to-refresh clears the lists and
 * resets pageNum to 1 first, while load-more advances pageNum, and isRefresh decides which
 * indicator is closed when the response arrives.
 */
package com.zenlezo.experience.ui.fragment.experienceshop;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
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

public class ExperienceShopSearchHomeFragment extends BaseMVVMFragment {
    private static final String TAG = "ExperienceShopSearchHom";

    private SmartRefreshLayout smartRl;
    //课程
    private TextView tvCourseMore;
    private RecyclerView rvViewCourse;
    private RelativeLayout rlCourse;
    //活动
    private TextView tvActivityMore;
    private RecyclerView rvViewActivity;
    private RelativeLayout rlActivity;
    //厨师
    private TextView tvCookMore;
    private RecyclerView rvViewCook;
    private RelativeLayout rlCook;
    //门店
    private TextView tvShopMore;
    private RecyclerView rvViewShop;
    private RelativeLayout rlShop;

    //课程
    private CookingCultureAdapter courseAdapter;
    /**
     * Each adapter holds the same list instance as its field here, so these lists are changed in
     * place with clear and addAll and never reassigned, and the adapter is notified after every
     * change.
     */
    private ArrayList<IndexBookingBean> courseListBeans;
    //活动
    private CookingCultureAdapter activityAdapter;
    private ArrayList<IndexBookingBean> activityListBeans;
    //厨师
    private OneToOneBookingAdapter chefAdapter;
    private ArrayList<IndexChefShopListBean> chefListBeans;
    //门店
    private ShopAdapter storeAdapter;
    private ArrayList<IndexChefShopListBean> storeListBeans;

    //用来接收搜索传过来的关键词
    private Disposable mSubscribe;
    //搜索请求
    private final CompositeDisposable mSearchRequests = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience_shop_search_home;
    }

    /**
     * True for the first load and for pull-to-refresh, and false for load-more. Both onNext and
     * onError read it to choose between finishRefresh and finishLoadMore.
     */
    private Boolean isRefresh = true;
    /**
     * A 1-based page index. Load-more increments it before requesting, and a failed request
     * decrements it. For example, if page 2 fails, pageNum goes back to 1, so the next load-more
     * asks for page 2 again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The empty default is replaced in initView by the intent extra, which is null if the extra is
     * absent, and later by RxBus events.
     */
    private String keyword = "";
    @Override
    protected void initView(View view) {
        smartRl = view.findViewById(R.id.smart_rl);
        tvCourseMore = view.findViewById(R.id.tv_course_more);
        rvViewCourse = view.findViewById(R.id.rv_view_course);
        rlCourse = view.findViewById(R.id.rl_course);
        tvActivityMore = view.findViewById(R.id.tv_activity_more);
        rvViewActivity = view.findViewById(R.id.rv_view_activity);
        rlActivity = view.findViewById(R.id.rl_activity);
        tvCookMore = view.findViewById(R.id.tv_cook_more);
        rvViewCook = view.findViewById(R.id.rv_view_cook);
        rlCook = view.findViewById(R.id.rl_cook);
        tvShopMore = view.findViewById(R.id.tv_shop_more);
        rvViewShop = view.findViewById(R.id.rv_view_shop);
        rlShop = view.findViewById(R.id.rl_shop);

        keyword = getActivity().getIntent().getStringExtra("searchContent");
        // The subscriber only stores the new keyword and starts no request, so the lists change
        // only on the next refresh or load-more.
        mSubscribe = RxBus.get().toObservable(RxBusSearchBean.class).subscribe(new Consumer<RxBusSearchBean>() {
            @Override
            public void accept(RxBusSearchBean bean) throws Exception {
                keyword = bean.getKeyword();
            }
        });

        // initSmartRl only registers listeners. The four init calls that follow create the lists
        // and adapters that both those listeners and initData use, so initData must run after
        // them.
        initSmartRl();
        initCourseRecyclerView();
        initActivityRecyclerView();
        initCookRecyclerView();
        initShopRecyclerView();
        initData();
    }

    private void initSmartRl() {
        // All four lists are emptied and their adapters notified before page 1 is requested, so
        // the new results replace the old items instead of being appended to them.
        smartRl.setOnRefreshListener(refreshLayout -> {
            courseListBeans.clear();
            activityListBeans.clear();
            chefListBeans.clear();
            storeListBeans.clear();
            courseAdapter.notifyDataSetChanged();
            activityAdapter.notifyDataSetChanged();
            chefAdapter.notifyDataSetChanged();
            storeAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            initData();
        });
        smartRl.setOnLoadMoreListener(refreshLayout -> {
            // The next page's results are appended to the existing items in onNext.
            pageNum++;
            isRefresh = false;
            initData();
        });
    }

    private void initCourseRecyclerView() {
        Log.d(TAG, "initCourseRecyclerView: 课程");
        tvCourseMore.setOnClickListener(view -> {

        });
        // With vertical scrolling turned off, the list never scrolls by itself and shows its items
        // inside the surrounding page. The same layout manager setup is repeated for the other
        // three lists.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvViewCourse.setLayoutManager(llm);
        // Courses and activities both use CookingCultureAdapter with the same item layout and
        // differ only in their backing list.
        courseListBeans = new ArrayList<>();
        courseAdapter = new CookingCultureAdapter(R.layout.cooking_culture_view_item,courseListBeans);
        rvViewCourse.setAdapter(courseAdapter);
    }

    private void initActivityRecyclerView() {
        Log.d(TAG, "initCourseRecyclerView: 活动");
        tvActivityMore.setOnClickListener(view -> {

        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvViewActivity.setLayoutManager(llm);
        activityListBeans = new ArrayList<>();
        activityAdapter = new CookingCultureAdapter(R.layout.cooking_culture_view_item,activityListBeans);
        rvViewActivity.setAdapter(activityAdapter);
    }

    private void initCookRecyclerView() {
        Log.d(TAG, "initCookRecyclerView: 厨师");
        tvCookMore.setOnClickListener(view -> {

        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvViewCook.setLayoutManager(llm);
        chefListBeans = new ArrayList<>();
        chefAdapter = new OneToOneBookingAdapter(R.layout.one_to_one_booking_view_item,chefListBeans);
        rvViewCook.setAdapter(chefAdapter);
    }

    private void initShopRecyclerView() {
        Log.d(TAG, "initShopRecyclerView: 门店");
        tvShopMore.setOnClickListener(view -> {

        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvViewShop.setLayoutManager(llm);

        storeListBeans = new ArrayList<>();
        storeAdapter = new ShopAdapter(R.layout.shop_view_item,storeListBeans);
        rvViewShop.setAdapter(storeAdapter);
    }

    protected void initData() {
        // Each call sends one request whose single response carries the course, activity, chef and
        // store lists for the current keyword and page.
        RequestClient.getInstance(getContext())
                .experienceShopSearch(keyword,0,pageNum,pageSize)
                .subscribe(new Observer<HttpResult<ExperienceShopSearchClassfiyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable here lets onDestroy cancel a response that has not
                        // arrived yet.
                        mSearchRequests.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<ExperienceShopSearchClassfiyBean> experienceShopSearchClassfiyBeanHttpResult) {
                        // Only code 200 counts as success. Any other code shows the server message
                        // in a toast, and a 200 with null data leaves every list as it was.
                        if (experienceShopSearchClassfiyBeanHttpResult.getCode() == 200) {
                            if (experienceShopSearchClassfiyBeanHttpResult.getData() != null) {
                                // Each category is appended only when it is non-empty. A page with
                                // no chefs, for example, keeps the chef items already shown and
                                // adds none.
                                if (!ListUtils.isEmpty(experienceShopSearchClassfiyBeanHttpResult.getData().getCourseList())) {
                                    courseListBeans.addAll(experienceShopSearchClassfiyBeanHttpResult.getData().getCourseList());
                                }
                                if (!ListUtils.isEmpty(experienceShopSearchClassfiyBeanHttpResult.getData().getActivityList())) {
                                    activityListBeans.addAll(experienceShopSearchClassfiyBeanHttpResult.getData().getActivityList());
                                }
                                if (!ListUtils.isEmpty(experienceShopSearchClassfiyBeanHttpResult.getData().getChefList())) {
                                    chefListBeans.addAll(experienceShopSearchClassfiyBeanHttpResult.getData().getChefList());
                                }
                                if (!ListUtils.isEmpty(experienceShopSearchClassfiyBeanHttpResult.getData().getStoreList())) {
                                    storeListBeans.addAll(experienceShopSearchClassfiyBeanHttpResult.getData().getStoreList());
                                }
                                // All four adapters are notified even when only some of the lists
                                // grew.
                                courseAdapter.notifyDataSetChanged();
                                activityAdapter.notifyDataSetChanged();
                                chefAdapter.notifyDataSetChanged();
                                storeAdapter.notifyDataSetChanged();
                            }
                        }else {
                            ToastUtils.showToast(experienceShopSearchClassfiyBeanHttpResult.getMessage());
                        }
                        // The indicator is closed on every onNext path, whether or not the code
                        // was 200.
                        if (smartRl != null) {
                            if (isRefresh) {
                                smartRl.finishRefresh(true);
                            }else {
                                smartRl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // Rolls the page back so that a retried load-more asks for the same page.
                        pageNum--;

                        if (smartRl != null) {
                            if (isRefresh) {
                                smartRl.finishRefresh(true);
                            }else {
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
        // mSubscribe stays null if initView never ran.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        // Pending search requests are cancelled as well, so no result reaches the lists or views.
        mSearchRequests.clear();
    }

}
