/*
 * Shows one of four search result lists, chosen by mPosition: course sign-ups, activity sign-ups,
 * stores or lecturers, each with its own request, adapter and detail screens. loadData builds a
 * fresh adapter for that position and requests the first page. Each query method posts a JSON body
 * built from the keyword in mSearch, using the adapter's current item count as the offset, then
 * appends the returned page and notifies the adapter. initListener wires pull-to-refresh,
 * load-more and item clicks for the same position, so it must run after loadData has created that
 * adapter. A keyword sent over RxBus replaces mSearch, clears the list and reruns loadData and
 * then initListener; onDestroy disposes that subscription.
 */
package com.zenlezo.experience.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchListFragment extends BaseFragment {
    /**
     * Selects the list this fragment shows: 0 courses, 1 activities, 2 stores, 3 lecturers; any
     * other value gives no adapter, and every switch on it falls through to default.
     */
    private int mPosition;
    /**
     * Keyword sent with every query; it is set by the constructor and replaced by each RxBus
     * search event, after which the list restarts from offset 0.
     */
    private String mSearch;
    private RecyclerView rv_info;
    private SmartRefreshLayout mSmartRefreshLayout;
    private CourseInfoAdapter courseInfoAdapter;// 全部训练营报名Adapter
    /**
     * Backing list for courseInfoAdapter; it is replaced by a new list on each loadData call for
     * position 0, so the click handlers read the field at tap time rather than a captured copy.
     */
    private List<WholeCourseQueryBean> WholeCourselist;
    /**
     * Region values passed only to the lecturer query.
     */
    private String province;
    private String city;
    private String county;

    private LecturerAdapter lecturerAdapter;// 讲师Adapter
    /**
     * Unlike the other three lists, this one is created once here and reused by loadData, so it
     * must be cleared before a new search or the old results and offset would carry over.
     */
    private List<LecturerBean> Lecturerlist = new ArrayList<>();

    private DoorShopAdapter doorShopAdapter;// 门面Adapter
    /**
     * Replaced by a new list on each loadData call for position 2.
     */
    private List<StoreQueryBean> Storelist;

    private EventsExperienceAdapter eventsExperienceAdapter;// 全部活动报名Adapter
    /**
     * Replaced by a new list on each loadData call for position 1.
     */
    private List<WholeReservedQueryBean> WholeReservedlist;

    private Gson gson;
    /**
     * Today's date formatted as yyyy-MM-dd, taken when position 0 loads and sent with every course
     * query for that list, including later pages.
     */
    private String dataTime;

    private String name;
    /**
     * Kept so that onDestroy can dispose the bus subscription.
     */
    private Disposable searchDisposable;
    /**
     * position selects the list (see mPosition), search is the starting keyword, and province,
     * city and county are used only by the lecturer query.
     */
    public SearchListFragment(int position,String type, String search, String province, String city, String county) {
        mPosition = position;
        mSearch = search;
        name = type;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    @Override
    protected int getViews() {
        return R.layout.fragment_search_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        mSmartRefreshLayout = view_Parent.findViewById(R.id.mSmartRefreshLayout);
        rv_info = view_Parent.findViewById(R.id.rv_info);
        rv_info.setLayoutManager(new LinearLayoutManager(getContext()));

        // Listens for keyword events sent from another fragment; each event restarts the current
        // list with the new keyword.
        searchDisposable = RxBus.get().toObservable(RxBusSearchBean.class).subscribe(new Consumer<RxBusSearchBean>() {
            @Override
            public void accept(RxBusSearchBean rxBusSearchBean) throws Exception {
                //接收另一个fragment传递过来的value ,执行一些操作
                mSearch = rxBusSearchBean.getKeyword();
                ToastUtils.showToastOnline(mSearch);
                // Clears the current list before reloading; for position 3 this is what empties
                // the reused lecturer list so the next request starts at offset 0, while positions
                // 0 to 2 get a new list from loadData anyway.
                switch (mPosition) {
                    case 0:
                        WholeCourselist.clear();
                        break;

                    case 1:
                        WholeReservedlist.clear();
                        break;

                    case 2:
                        Storelist.clear();
                        break;

                    case 3:
                        Lecturerlist.clear();
                        break;
                }
                // loadData creates a new adapter, so initListener runs afterwards to attach the
                // click listeners again; the refresh and load-more listeners are simply replaced.
                loadData();
                initListener();
            }
        });
    }

    @Override
    public void initData() {
        // The Gson instance has to exist before loadData, because every query serialises its
        // request body with it.
        gson = new Gson();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Disposing the bus subscription stops later search events from clearing lists and
        // starting requests after the fragment is destroyed.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each branch creates a new adapter and then requests the first page with a null refresh
        // layout, so no spinner is finished for this load; the new adapter holds no items, so the
        // request offset is 0.
        switch (mPosition) {
            case 0:
                // 全部训练营报名
                dataTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                WholeCourselist = new ArrayList<>();
                // Rebuilt on every loadData call, so any listeners on the previous adapter are
                // dropped with it.
                courseInfoAdapter = new CourseInfoAdapter(R.layout.item_course_time_info, WholeCourselist);
                rv_info.setAdapter(courseInfoAdapter);
                wholeCourseQuery(null, null);
                // The adapter shows the search_empty layout while its list has no items, for
                // example when the query returns nothing.
                courseInfoAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty, null));
                break;

            case 1:
                // 全部活动报名
                WholeReservedlist = new ArrayList<>();
                eventsExperienceAdapter = new EventsExperienceAdapter(R.layout.item_events_experience, WholeReservedlist);
                rv_info.setAdapter(eventsExperienceAdapter);
                wholeReservedQuery(null, null);
                eventsExperienceAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty, null));
                break;

            case 2:
                // 门面查询
                Storelist = new ArrayList<>();
                doorShopAdapter = new DoorShopAdapter(R.layout.item_door_shop_info, Storelist);
                rv_info.setAdapter(doorShopAdapter);
                storeQuery(null, null);
                doorShopAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty, null));
                break;

            case 3:
                // 讲师查询
                lecturerAdapter = new LecturerAdapter(R.layout.item_lecturer_info, Lecturerlist);
                rv_info.setAdapter(lecturerAdapter);
                lecturerQuery(null, null);
                lecturerAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_empty, null));
                break;

            default:
                break;
        }
    }

    @Override
    public void initListener() {
        // Pull-to-refresh empties the list and notifies the adapter before querying; this relies
        // on the adapter's data being that list, so the offset taken from its item count is 0 and
        // the first page replaces the old results.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            switch (mPosition) {
                case 0:
                    WholeCourselist.clear();
                    courseInfoAdapter.notifyDataSetChanged();
                    wholeCourseQuery(refreshLayout, true);
                    break;

                case 1:
                    WholeReservedlist.clear();
                    eventsExperienceAdapter.notifyDataSetChanged();
                    wholeReservedQuery(refreshLayout, true);
                    break;

                case 2:
                    Storelist.clear();
                    doorShopAdapter.notifyDataSetChanged();
                    storeQuery(refreshLayout, true);
                    break;

                case 3:
                    Lecturerlist.clear();
                    lecturerAdapter.notifyDataSetChanged();
                    lecturerQuery(refreshLayout, true);
                    break;

                default:
                    break;
            }
        });
        // Load-more leaves the list as it is, so the offset equals the items already shown; for
        // example, with 20 courses loaded the next request asks for offset 20 with size 10.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            switch (mPosition) {
                case 0:
                    wholeCourseQuery(refreshLayout, false);
                    break;

                case 1:
                    wholeReservedQuery(refreshLayout, false);
                    break;

                case 2:
                    storeQuery(refreshLayout, false);
                    break;

                case 3:
                    lecturerQuery(refreshLayout, false);
                    break;

                default:
                    break;
            }
        });

        // Click listeners go on the adapter created by the latest loadData, so this switch must
        // run after it; a position outside 0 to 3 attaches none.
        switch (mPosition) {
            case 0:
                // Only a tap on the btnCardView child opens the order screen, with appType 1 and
                // the course's fields; taps on other child views are ignored.
                courseInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.btnCardView) {
                            WholeCourseQueryBean wholeBaseCourseBean = WholeCourselist.get(position);
                            Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                            intent.putExtra("ID", wholeBaseCourseBean.getReservedId());
                            intent.putExtra("appType", 1);
                            intent.putExtra("name", wholeBaseCourseBean.getName());
                            intent.putExtra("money", wholeBaseCourseBean.getAmount());
                            intent.putExtra("StoreName", wholeBaseCourseBean.getStoreName());
                            // The cast needs getDateList to return an ArrayList or null; any other
                            // List type throws ClassCastException.
                            intent.putStringArrayListExtra("dateList", (ArrayList<String>) wholeBaseCourseBean.getDateList());
                            intent.putExtra("url", wholeBaseCourseBean.getActivityCover());
                            startActivity(intent);
                        }
                    }
                });
                // A tap elsewhere on the row opens the course detail screen with the same extras
                // the order screen gets.
                courseInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    WholeCourseQueryBean wholeCourseQueryBean = WholeCourselist.get(position);
                    Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
                    intent.putExtra("ID", WholeCourselist.get(position).getReservedId());
                    intent.putExtra("appType", 1);
                    intent.putExtra("name",wholeCourseQueryBean.getName());
                    intent.putExtra("money",wholeCourseQueryBean.getAmount());
                    intent.putExtra("StoreName",wholeCourseQueryBean.getStoreName());
                    intent.putStringArrayListExtra("dateList", (ArrayList<String>) wholeCourseQueryBean.getDateList());
                    intent.putExtra("url", wholeCourseQueryBean.getActivityCover());
                    startActivity(intent);
                });
                break;

            case 1:
                // Only the tv_toPlay child opens the order screen, here with appType 2 and the
                // activity's paidType added.
                eventsExperienceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.tv_toPlay) {
                        WholeReservedQueryBean wholeBaseEventsBean = WholeReservedlist.get(position);

                        Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                        intent.putExtra("ID", wholeBaseEventsBean.getReservedId());
                        intent.putExtra("appType", 2);
                        intent.putExtra("name", wholeBaseEventsBean.getName());
                        intent.putExtra("money", wholeBaseEventsBean.getAmount());
                        intent.putExtra("StoreName", wholeBaseEventsBean.getStoreName());
                        intent.putStringArrayListExtra("dateList", (ArrayList<String>) wholeBaseEventsBean.getDateList());
                        intent.putExtra("url", wholeBaseEventsBean.getActivityCover());
                        intent.putExtra("paidType", wholeBaseEventsBean.getPaidType());
                        startActivity(intent);
                    }
                });
                // A row tap opens the activity detail screen, which receives only the id under
                // wholeId and the paidType.
                eventsExperienceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    WholeReservedQueryBean wholeBaseEventsBean = WholeReservedlist.get(position);
                    Intent intent = new Intent(getContext(), MoveAboutDetailsActivity.class);
                    intent.putExtra("wholeId", WholeReservedlist.get(position).getId());
                    intent.putExtra("paidType", wholeBaseEventsBean.getPaidType());
                    startActivity(intent);
                });
                break;

            case 2:
                doorShopAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                    intent.putExtra("storeId", Storelist.get(position).getId());
                    startActivity(intent);
                });
                break;

            case 3:
                lecturerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(getContext(), LecturerInfoActivity.class);
                        // The extra key is spelled lectyrer_id, and the receiving screen must read
                        // exactly that key.
                        intent.putExtra("lectyrer_id", Lecturerlist.get(position).getId());
                        startActivity(intent);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 查询全部训练营报名
     */
    private void wholeCourseQuery(RefreshLayout refreshlayout, Boolean isRefresh) {

        // Paged request: the offset is the adapter's current item count and the page size is 10;
        // besides these, only the keyword, dataTime and the user id are non-null, and a missing
        // user id is sent as "0".
        WholeCourseQueryJson wholeCourseQueryJson = new WholeCourseQueryJson(
                courseInfoAdapter.getData().size(),
                10,
                mSearch,
                null,
                null,
                dataTime,
                null,
                null,
                null,
                null,
                null,
                Preferences.getUserID() == null ? "0" : Preferences.getUserID(),
                null
        );
        // The request object goes out as a JSON body, serialised with the Gson created in
        // initData.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(wholeCourseQueryJson));
        RequestClient.getInstance(getContext())
                .wholeCourseQuery(body)
                .subscribe(new Observer<HttpResult<List<WholeCourseQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<WholeCourseQueryBean>> listHttpResult) {
                        // A 200 with data appends the page; a 200 with null data leaves the list
                        // and adapter untouched, and any other code shows the server message as a
                        // toast.
                        if (listHttpResult.getCode() == 200) {
                            if (listHttpResult.getData() != null) {
                                WholeCourselist.addAll(listHttpResult.getData());
                                courseInfoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToast(listHttpResult.getMessage());

                        }
                        // refreshlayout is null only for the first load from loadData, so the
                        // spinner is finished only for user-triggered loads; isRefresh chooses
                        // refresh or load-more and is unboxed only once refreshlayout is non-null,
                        // where the listeners always pass true or false.
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps its items, and the spinner is still finished,
                        // with success true, so the layout stops animating.
                        courseInfoAdapter.notifyDataSetChanged();
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                        // Transport failures are only logged, while server error codes are shown
                        // as a toast in onNext.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询全部活动报名
     */
    private void wholeReservedQuery(RefreshLayout refreshlayout, Boolean isRefresh) {
        // Same paging as the course query: the offset is the adapter's item count, the page size
        // is 10, and the user id falls back to "0".
        WholeReservedQueryJson wholeReservedQueryJson = new WholeReservedQueryJson(
                eventsExperienceAdapter.getData().size(),
                10,
                mSearch,
                null,
                null,
                null,
                null,
                null,
                Preferences.getUserID() == null ? "0" : Preferences.getUserID()
        );
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(wholeReservedQueryJson));
        RequestClient.getInstance(getContext())
                .wholeReservedQuery(body)
                .subscribe(new Observer<HttpResult<List<WholeReservedQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<WholeReservedQueryBean>> listHttpResult) {
                        // Unlike the course query, this notifies the adapter on every 200, even
                        // when the data is null.
                        if (listHttpResult.getCode() == 200) {
                            if (listHttpResult.getData() != null) {
                                WholeReservedlist.addAll(listHttpResult.getData());
                            }
                            eventsExperienceAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(listHttpResult.getMessage());

                        }
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only finish the spinner and log; the adapter is not notified.
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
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
     * 查询门面
     */
    private void storeQuery(RefreshLayout refreshlayout, Boolean isRefresh) {
        // Offset and page size are sent as strings here; for example, 30 stores loaded gives "30"
        // and "10", and the keyword is the third argument.
        StoreQueryJson storeQueryJson = new StoreQueryJson(
                "0",
                "0",
                mSearch,
                doorShopAdapter.getData().size() + "",
                "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(storeQueryJson));
        RequestClient.getInstance(getContext())
                .storeQuery(body)
                .subscribe(new Observer<HttpResult<List<StoreQueryBean>>>() {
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
                            if (isRefresh == true) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        doorShopAdapter.notifyDataSetChanged();
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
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
     * 讲师查询
     */
    private void lecturerQuery(RefreshLayout refreshlayout, Boolean isRefresh) {

        // Lecturers are paged 5 at a time, so after 10 are loaded the next offset is 10; the
        // request also carries the region values from the constructor.
        LecturerQueryJson lecturerQueryJson = new LecturerQueryJson(
                lecturerAdapter.getData().size(),
                5,
                mSearch,
                null,
                province,
                city,
                county);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(lecturerQueryJson));
        RequestClient.getInstance(getContext())
                .lecturerQuery(body)
                .subscribe(new Observer<HttpResult<List<LecturerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<LecturerBean>> listHttpResult) {
                        if (listHttpResult.getCode() == 200) {
                            if (listHttpResult.getData() != null) {
                                Lecturerlist.addAll(listHttpResult.getData());
                            }
                            lecturerAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(listHttpResult.getMessage());
                        }
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshlayout != null) {
                            if (isRefresh == true) {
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
}
