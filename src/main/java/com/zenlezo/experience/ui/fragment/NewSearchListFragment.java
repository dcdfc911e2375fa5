/*
 * Shows one tab of search results (courses, reserved events, stores or lecturers, chosen by
 * mPosition) as a paged list. The tab, keyword and region arrive through the constructor and are
 * also kept in the fragment arguments, and initView reads them back from there. initData then
 * builds only that tab's list and adapter, fires the first query and wires the row clicks that
 * open detail or order screens. Each query sends the adapter's current item count with a fixed
 * page size, appends the returned rows, and stops the pull-to-refresh or load-more indicator when
 * a layout was passed in. Pull-to-refresh and a keyword event from EventBus both clear the list
 * and query again, while load-more appends the next page.
 */
package com.zenlezo.experience.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.CourseInfoAdapter;
import com.zenlezo.experience.adapter.DoorShopAdapter;
import com.zenlezo.experience.adapter.EventsExperienceAdapter;
import com.zenlezo.experience.adapter.LecturerAdapter;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.LecturerBean;
import com.zenlezo.experience.net.model.bean.StoreQueryBean;
import com.zenlezo.experience.net.model.bean.WholeCourseQueryBean;
import com.zenlezo.experience.net.model.bean.WholeReservedQueryBean;
import com.zenlezo.experience.net.model.json.LecturerQueryJson;
import com.zenlezo.experience.net.model.json.StoreQueryJson;
import com.zenlezo.experience.net.model.json.WholeCourseQueryJson;
import com.zenlezo.experience.net.model.json.WholeReservedQueryJson;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OrderDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSearchListFragment extends BaseFragment {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView rv_info;
    private Gson gson;
    private LecturerAdapter lecturerAdapter;
    private DoorShopAdapter doorShopAdapter;
    private EventsExperienceAdapter eventsExperienceAdapter;
    private CourseInfoAdapter courseInfoAdapter;
    /**
     * Lecturerlist is the only list created with the fragment. The other three lists are created
     * in initData only for their own tab, so every method here first switches on mPosition before
     * touching a list or adapter.
     */
    private List<LecturerBean> Lecturerlist=new ArrayList<>();
    private List<StoreQueryBean> Storelist;
    private List<WholeCourseQueryBean> WholeCourselist;
    private List<WholeReservedQueryBean> WholeReservedlist;
    /**
     * Tab index: 0 courses, 1 reserved events, 2 stores, 3 lecturers. Any other value builds no
     * adapter, and every switch in this class then does nothing.
     */
    private int mPosition;
    private String mSearch;
    /**
     * The region is used only by the lecturer query; the other tabs ignore it.
     */
    private String city,county,province;


    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the queries below call RequestClient directly.
        return null;
    }

    @Override
    protected int getViews() {
        return R.layout.fragment_search_list;
    }


    /**
     * Values are written both to the fields and to the argument Bundle, because a fragment
     * recreated by the system comes back through the no-argument constructor and only the Bundle
     * carries them over.
     */
    public NewSearchListFragment(int mPosition, String mSearch, String province, String city, String county) {
        this.mPosition = mPosition;
        this.mSearch = mSearch;
        this.province=province;
        this.city=city;
        this.county=county;
        Bundle bundle = new Bundle();
        bundle.putInt("mPosition", mPosition);
        bundle.putString("mSearch", mSearch);
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("county", county);
        setArguments(bundle);
    }

    /**
     * Used when the fragment is restored; initView takes the tab, keyword and region back from the
     * arguments.
     */
    public NewSearchListFragment() {
    }

    @Override
    public void initView() {
        // When arguments exist they overwrite the fields, so the values come from the Bundle
        // whichever constructor was used.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("mPosition");
            mSearch = getArguments().getString("mSearch");
            province = getArguments().getString("province");
            city = getArguments().getString("city");
            county = getArguments().getString("county");
        }
        // EventBus throws if one subscriber registers twice, so the check lets initView run again
        // on the same instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        mSmartRefreshLayout = view_Parent.findViewById(R.id.mSmartRefreshLayout);
        rv_info = view_Parent.findViewById(R.id.rv_info);
        // rv_info has to be found and given its layout manager here, before initData attaches the
        // adapter to it.
        rv_info.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Receives a new search keyword on the main thread, so the adapter can be touched directly.
     * EventBus delivers the event to every registered instance, so each open tab restarts its own
     * search. The list is cleared and notified before the query, which makes the query send a
     * count of 0 and fetch the first page. No refresh layout is passed, so no indicator is
     * finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloorBack(RxBusSearchBean bean) {
        mSearch = bean.getKeyword();
        // Kept in the arguments too, so a recreated page searches for the latest keyword.
        getArguments().putString("mSearch", mSearch);
        switch (mPosition) {
            case 0:{
                WholeCourselist.clear();
                courseInfoAdapter.notifyDataSetChanged();
                wholeCourseQuery(null,null);
            }
                break;
            case 1:{
                WholeReservedlist.clear();
                eventsExperienceAdapter.notifyDataSetChanged();
                wholeReservedQuery(null,null);
            }
                break;
            case 2:{
                Storelist.clear();
                doorShopAdapter.notifyDataSetChanged();
                storeQuery(null,null);
            }
                break;
            case 3:{
                Lecturerlist.clear();
                lecturerAdapter.notifyDataSetChanged();
                lecturerQuery(null,null);
            }
                break;
        }
    }


    @Override
    public void initData() {
        // Gson must exist before any query runs, since every query serializes its request body
        // with it.
        gson = new Gson();
        switch (mPosition) {
            case 0:{
                // The list is created before the adapter, and the adapter is built on it, so rows
                // the query appends to this list show after notifyDataSetChanged. The adapter is
                // attached before the first query because the query reads the adapter's item
                // count.
                WholeCourselist=new ArrayList<>();
                courseInfoAdapter = new CourseInfoAdapter(R.layout.item_course_time_info, WholeCourselist);
                rv_info.setAdapter(courseInfoAdapter);

                //暂无数据的布局
                courseInfoAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty, null));
                wholeCourseQuery(null,null);
                // Only btnCardView is registered for child clicks, so the child listener fires for
                // that view alone; a tap elsewhere on the row reaches the item click listener.
                courseInfoAdapter.addChildClickViewIds(R.id.btnCardView);
                courseInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    int id = view.getId();
                    if (id == R.id.btnCardView) {
                        WholeCourseQueryBean bean = WholeCourselist.get(position);
                        // The booking path opens the order screen with appType 1 for a course.
                        // getDateList must return an ArrayList, because it is cast for
                        // putStringArrayListExtra.
                        Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                        intent.putExtra("ID", bean.getReservedId());
                        intent.putExtra("appType", 1);
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("money", bean.getAmount());
                        intent.putExtra("StoreName", bean.getStoreName());
                        intent.putStringArrayListExtra("dateList", (ArrayList<String>) bean.getDateList());
                        intent.putExtra("url",bean.getActivityCover());
                        startActivity(intent);
                    }
                });
                // A row tap opens course details with the same extras the order screen gets.
                courseInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    WholeCourseQueryBean bean = WholeCourselist.get(position);
                    Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
                    intent.putExtra("ID", WholeCourselist.get(position).getReservedId());
                    intent.putExtra("appType", 1);
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("money", bean.getAmount());
                    intent.putExtra("StoreName", bean.getStoreName());
                    intent.putStringArrayListExtra("dateList", (ArrayList<String>) bean.getDateList());
                    intent.putExtra("url",bean.getActivityCover());
                    startActivity(intent);

                });

            }
            break;
            case 1:{
                WholeReservedlist=new ArrayList<>();
                eventsExperienceAdapter = new EventsExperienceAdapter(R.layout.item_events_experience, WholeReservedlist);
                rv_info.setAdapter(eventsExperienceAdapter);
                //暂无数据的布局
                eventsExperienceAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty, null));
                wholeReservedQuery(null,null);
                eventsExperienceAdapter.addChildClickViewIds(R.id.tv_toPlay);
                eventsExperienceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    int id = view.getId();
                    // For events the order screen gets appType 2 and also the paid type, which the
                    // course path does not send.
                    if (id == R.id.tv_toPlay) {
                        WholeReservedQueryBean bean = WholeReservedlist.get(position);
                        Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                        intent.putExtra("ID", bean.getReservedId());
                        intent.putExtra("appType", 2);
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("money", bean.getAmount());
                        intent.putExtra("StoreName", bean.getStoreName());
                        intent.putStringArrayListExtra("dateList", (ArrayList<String>) bean.getDateList());
                        intent.putExtra("url",bean.getActivityCover());
                        intent.putExtra("paidType", bean.getPaidType());
                        startActivity(intent);
                    }
                });
                eventsExperienceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    WholeReservedQueryBean bean = WholeReservedlist.get(position);
                    // Event details receive only the event id, as an Integer, and the paid type.
                    Intent intent = new Intent(getContext(), MoveAboutDetailsActivity.class);
                    intent.putExtra("wholeId", Integer.valueOf(WholeReservedlist.get(position).getId()));
                    intent.putExtra("paidType", bean.getPaidType());
                    startActivity(intent);
                });

            }
                break;
            case 2:{
                Storelist=new ArrayList<>();
                doorShopAdapter = new DoorShopAdapter(R.layout.item_door_shop_info, Storelist);
                rv_info.setAdapter(doorShopAdapter);

                //暂无数据的布局
                doorShopAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty, null));
                storeQuery(null,null);
                // Stores have no child button; a row tap opens store details with the store id as
                // an Integer extra.
                doorShopAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                    intent.putExtra("storeId", Integer.valueOf(Storelist.get(position).getId()));
                    startActivity(intent);
                });

            }
                break;
            case 3:{
                // Lecturerlist already exists from its field initializer, so no list is created
                // for this tab.
                lecturerAdapter = new LecturerAdapter(R.layout.item_lecturer_info, Lecturerlist);
                rv_info.setAdapter(lecturerAdapter);
                //暂无数据的布局
                lecturerAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty, null));
                lecturerQuery(null,null);
                lecturerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        Intent intent = new Intent(getContext(), LecturerInfoActivity.class);
                        intent.putExtra("lectyrer_id", Integer.valueOf(Lecturerlist.get(i).getId()));
                        startActivity(intent);

                    }
                });

            }
                break;
        }

    }

    @Override
    public void initListener() {
        // Pull-to-refresh empties the tab's list first, so the query that follows sends a count of
        // 0 and the response replaces the old rows. Passing true makes the query call
        // finishRefresh when it stops the indicator.
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            switch (mPosition) {
                case 0:{
                    WholeCourselist.clear();
                    courseInfoAdapter.notifyDataSetChanged();
                    wholeCourseQuery(refreshlayout,true);
                }
                    break;
                case 1:{
                    WholeReservedlist.clear();
                    eventsExperienceAdapter.notifyDataSetChanged();
                    wholeReservedQuery(refreshlayout,true);
                }
                    break;
                case 2:{
                    Storelist.clear();
                    doorShopAdapter.notifyDataSetChanged();
                    storeQuery(refreshlayout,true);
                }
                    break;
                case 3:{
                    Lecturerlist.clear();
                    lecturerAdapter.notifyDataSetChanged();
                    lecturerQuery(refreshlayout,true);
                }
                    break;
            }
        });

        // Load-more keeps the rows and passes false, so the query sends the current count, fetches
        // the following page, and calls finishLoadMore.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            switch (mPosition) {
                case 0:{
                    wholeCourseQuery(refreshlayout,false);
                }
                    break;
                case 1:{
                    wholeReservedQuery(refreshlayout,false);
                }
                    break;
                case 2:{
                    storeQuery(refreshlayout,false);
                }
                    break;
                case 3:{
                    lecturerQuery(refreshlayout,false);
                }
                    break;
            }


        });
    }

    /**
     * Example: with 20 course rows shown, load-more builds the request with 20 and 10 along with
     * the keyword. isRefresh is read only when refreshlayout is non-null, so the null passed from
     * initData and onFloorBack is never unboxed.
     */
    private void wholeCourseQuery(RefreshLayout refreshlayout,Boolean isRefresh){
        // The user id falls back to "0" when Preferences holds none.
        WholeCourseQueryJson json=new WholeCourseQueryJson(courseInfoAdapter.getData().size(),10,mSearch,null,null,
                  null,null,null,null,null,
                 null, Preferences.getUserID()==null? "0" :Preferences.getUserID(),
                null);
        // The request body is the Gson JSON of the query object, sent as application/json.
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),gson.toJson(json));
        RequestClient.getInstance(getContext()).wholeCourseQuery(body).subscribe(new Observer<HttpResult<List<WholeCourseQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<WholeCourseQueryBean>> listHttpResult) {
                // Code 200 means success: rows are appended to the list the adapter was built on,
                // and a null data field leaves the list as it was. Any other code shows the server
                // message as a toast.
                if (listHttpResult.getCode() == 200) {
                    if (listHttpResult.getData()!=null){
                        WholeCourselist.addAll(listHttpResult.getData());
                        courseInfoAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
                // Both the success and the server-error paths stop the indicator, so the spinner
                // does not stay up after a reply.
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Redraws the list after a failure, so a list cleared before the request shows its
                // empty view.
                courseInfoAdapter.notifyDataSetChanged();
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
                // Failures are only logged; the user sees no toast.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Paging works as in the course query: the event adapter's item count and a page size of 10,
     * plus the keyword and the user id, or "0" when there is none.
     */
    private void wholeReservedQuery(RefreshLayout refreshlayout,Boolean isRefresh){
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new WholeReservedQueryJson(eventsExperienceAdapter.getData().size(), 10, mSearch,
                        null, null,
                        null, null, null,
                        Preferences.getUserID()==null? "0" :Preferences.getUserID())));
        RequestClient.getInstance(getContext()).wholeReservedQuery(body).subscribe(new Observer<HttpResult<List<WholeReservedQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<WholeReservedQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    if (listHttpResult.getData() != null) {
                        WholeReservedlist.addAll(listHttpResult.getData());
                    }
                    // The adapter is notified on any 200 reply, with or without data.
                    eventsExperienceAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
            }

            // On failure the indicator is stopped and the error logged; the list is left as it
            // was.
            @Override
            public void onError(Throwable e) {
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The store query sends its paging values as strings, for example "30" after three pages of
     * 10, followed by "10". It sends no user id and no region.
     */
    private void storeQuery(RefreshLayout refreshlayout,Boolean isRefresh){
        StoreQueryJson json = new StoreQueryJson("0", "0", mSearch, doorShopAdapter.getData().size() + "", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(json));
        RequestClient.getInstance(getContext()).storeQuery(body).subscribe(new Observer<HttpResult<List<StoreQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<StoreQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    if (listHttpResult.getData() != null) {
                        Storelist.addAll(listHttpResult.getData());
                    }
                    doorShopAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in the course query, a failure redraws the list so a cleared list shows its
                // empty view.
                doorShopAdapter.notifyDataSetChanged();
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Lecturers are paged 5 at a time, so after two loads the count sent is 10. This is the only
     * query filtered by province, city and county, and it sends no user id.
     */
    private void lecturerQuery(RefreshLayout refreshlayout,Boolean isRefresh){
        LecturerQueryJson json=new LecturerQueryJson(lecturerAdapter.getData().size(),5,mSearch,
                null,province,city,
                county);
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),gson.toJson(json));
        RequestClient.getInstance(getContext()).lecturerQuery(body).subscribe(new Observer<HttpResult<List<LecturerBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<LecturerBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    if (listHttpResult.getData()!=null){
                        Lecturerlist.addAll(listHttpResult.getData());
                    }
                    lecturerAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }

                // The indicator is stopped the same way as in the other queries, on success and on
                // a server error.
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (refreshlayout != null) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh(true);
                    } else {
                        refreshlayout.finishLoadMore(true);
                    }
                }
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView, so keyword events stop reaching a
        // destroyed fragment. The check skips instances that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
