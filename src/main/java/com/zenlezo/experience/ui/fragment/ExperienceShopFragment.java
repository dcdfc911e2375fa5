/*
 * Builds the experience-store home screen from several independent network requests: banner, paged
 * icon menu, recommended courses and activities, the user's latest appointment, lecturers and
 * nearby stores, each Observer filling its views and showing or hiding its section. initData
 * starts the location permission request and the first round of requests, and initListener wires
 * the clicks. The pull-to-refresh handler repeats the whole sequence, rebuilding adapters first
 * and rebinding listeners last. A location fix from the AMap client is kept in aMapLocation,
 * longitude, latitude and tv_city, which the click handlers and storeQuery read, so those stay
 * null or unset until a fix succeeds. Banner and icon taps map server-supplied type numbers or
 * grid positions to activities or router URIs.
 */
package com.zenlezo.experience.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.SendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.view.MyLoader;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCommonCenterPop;
import com.bumptech.glide.Glide;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.CourseRecommendationAdapter;
import com.zenlezo.experience.adapter.DoorShopAdapter;
import com.zenlezo.experience.adapter.ExperienceActivityRecommendationAdapter;
import com.zenlezo.experience.adapter.GridViewAdapter;
import com.zenlezo.experience.adapter.IconAdapter;
import com.zenlezo.experience.adapter.LecturerAdapter;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.common.OrderPaymentStatus;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.AppBannerQueryBean;
import com.zenlezo.experience.net.model.bean.LecturerBean;
import com.zenlezo.experience.net.model.bean.MyAppointmentQueryBean;
import com.zenlezo.experience.net.model.bean.RecommendActivityQueryBean;
import com.zenlezo.experience.net.model.bean.RecommendCourseQueryBean;
import com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean;
import com.zenlezo.experience.net.model.bean.StoreQueryBean;
import com.zenlezo.experience.net.model.json.AppBannerQueryJson;
import com.zenlezo.experience.net.model.json.AppIconQueryJson;
import com.zenlezo.experience.net.model.json.CancelTheReservationJson;
import com.zenlezo.experience.net.model.json.LecturerQueryJson;
import com.zenlezo.experience.net.model.json.RecommendActivityQueryJson;
import com.zenlezo.experience.net.model.json.StoreQueryJson;
import com.zenlezo.experience.ui.activity.CourseActivity;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventsExperienceActivity;
import com.zenlezo.experience.ui.activity.ExperienceSearchActivity2;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerActivity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.MyCourseActivity;
import com.zenlezo.experience.ui.activity.NewShopQrActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.zenlezo.experience.ui.activity.QrActivity;
import com.zenlezo.experience.ui.activity.mydoorshop.MyDoorShopActivity;
import com.zenlezo.experience.ui.activity.mydoorshop.MyDoorShopDetailActivity;
import com.zenlezo.experience.utils.myapplication.PageIndicatorView;
import com.zenlezo.experience.view.MyGridView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as its own AMapLocationListener, so each result requested by locationMap arrives in
 * onLocationChanged and feeds the coordinate fields shared by the click handlers and storeQuery.
 */
public class ExperienceShopFragment extends BaseFragment implements AMapLocationListener {

    /**
     * Request code for the search screen; onActivityResult reacts only to results carrying this
     * code.
     */
    private static int SEARCH_INTENT = 1;

    @Override
    protected int getViews() {
        return R.layout.fragment_experience_shop;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not rerun initView, so the white status bar style is
        // reapplied each time this fragment becomes visible again.
        if (!hidden) {
            ImmersionBarUtil.BarForWhite(getActivity());
        }
    }

    private EditText search_et;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MyGridView gridview, icon_gridview;
    private RecyclerView rv_info, rv_course, rv_icon;
    private Banner banner;
    private GridViewAdapter adapter;
    private CourseRecommendationAdapter courseRecommendationAdapter;
    private ExperienceActivityRecommendationAdapter experienceActivityRecommendationAdapter;
    /**
     * Icon menu entries in server order; the click handlers index it by grid position from 4
     * upward, so it must hold the same items, in the same order, as the icon adapters.
     */
    private List<ServiceTypeQueryBean> serviceTypeQueryBeanList = new ArrayList<>();
    /**
     * Backing lists handed to the recommendation adapters; initRecyclerView replaces both,
     * together with their adapters, on every refresh.
     */
    private List<RecommendCourseQueryBean> recommendCourseQueryBeanList;
    private List<RecommendActivityQueryBean> recommendActivityQueryBeanList;
    private RelativeLayout layout_more_activities, layoutCurriculumMore;
    private LinearLayout layoutActivity, layoutCourse;
    private ConstraintLayout layoutMyAppointment;
    /**
     * Last successful fix; null until onLocationChanged receives one with error code 0, and every
     * handler that reads province, city or district checks it first.
     */
    private AMapLocation aMapLocation;
    private TextView tv_look, tv_cancel, tv_shop_name, tv_my_order_time, tv_name, tv_createDate, tv_status, tv_city;
    private ImageView img;
    private PageIndicatorView indicator;
    /**
     * Lecturer items shown by the adapter built in lecturerQuery; cleared before each new adapter
     * is created over it.
     */
    private List<LecturerBean> list = new ArrayList<>();
    /**
     * Coordinates as decimal strings taken from the last fix, and the order number of the
     * appointment card, used by the view-code and cancel actions.
     */
    private String latitude, longitude, orderNumber;

    @Override
    public void initView() {
        // Status bar styling for first creation; onHiddenChanged repeats it on later show events.
        ImmersionBarUtil.BarForWhite(getActivity());
        search_et = view_Parent.findViewById(R.id.search_et);
        mSmartRefreshLayout = view_Parent.findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        layout_more_activities = view_Parent.findViewById(R.id.layout_more_activities);
        layoutCurriculumMore = view_Parent.findViewById(R.id.layoutCurriculumMore);
        tv_look = view_Parent.findViewById(R.id.tv_look);
        tv_cancel = view_Parent.findViewById(R.id.tv_cancel);
        tv_shop_name = view_Parent.findViewById(R.id.tv_shop_name);
        tv_my_order_time = view_Parent.findViewById(R.id.tv_my_order_time);
        tv_name = view_Parent.findViewById(R.id.tv_name);
        layoutMyAppointment = view_Parent.findViewById(R.id.layoutMyAppointment);
        tv_createDate = view_Parent.findViewById(R.id.tv_createDate);
        img = view_Parent.findViewById(R.id.img);
        tv_status = view_Parent.findViewById(R.id.tv_status);
        tv_city = view_Parent.findViewById(R.id.tv_city);
        layoutActivity = view_Parent.findViewById(R.id.layoutActivity);
        banner = view_Parent.findViewById(R.id.banner);
        gridview = view_Parent.findViewById(R.id.gridview);
        icon_gridview = view_Parent.findViewById(R.id.icon_gridview);
        rv_info = view_Parent.findViewById(R.id.rv_info);
        layoutCourse = view_Parent.findViewById(R.id.layoutCourse);
        rv_course = view_Parent.findViewById(R.id.rv_course);
        RelativeLayout rl = view_Parent.findViewById(R.id.rl);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MyDoorShopDetailActivity.class);
                // orderid is filled in by myAppointmentQuery; until that response arrives it is
                // still 0, the int default.
                intent.putExtra("orderid", orderid);
                startActivity(intent);
            }
        });
        // The back button finishes the whole host activity, not just this fragment.
        view_Parent.findViewById(R.id.image_back).setOnClickListener(view -> {
            getActivity().finish();
        });
        rv_icon = view_Parent.findViewById(R.id.rv_icon);
        indicator = view_Parent.findViewById(R.id.indicator);
        // Two rows by four columns, scrolled horizontally, give pages of eight icons;
        // OnQuertService divides the icon count by the same eight to size the indicator.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL);
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.e("TAG", "总页数 = " + pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                Log.e("TAG", "选中页码 = " + (pageIndex + 1));
                // pageIndex is zero-based and goes straight to the indicator, whose page count
                // initIndicator set; the log line adds 1 only for display.
                indicator.setSelectedPage(pageIndex);
            }
        });
        rv_icon.setLayoutManager(pagerGridLayoutManager);
        // The snap helper makes a swipe settle on a whole page, so the page reported to
        // onPageSelect matches what is on screen.
        new PagerGridSnapHelper().attachToRecyclerView(rv_icon);

        // Reports entry to this screen through BuriedPoint with the fixed arguments shown.
        BuriedPoint buriedPoint = new BuriedPoint();
        buriedPoint.initBBuriedPoint(5,1,"进入体验店首页");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the search screen started with SEARCH_INTENT is handled;
        // the entered text arrives as the Search extra and becomes the name filter for the store
        // list, together with the current coordinates, which may still be null.
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_INTENT) {
            Bundle bundle = data.getExtras();
            if (bundle.getString("Search") != null) {
                Intent intent = new Intent(getActivity(), DoorShopActivity.class);
                intent.putExtra("longitude",longitude);
                intent.putExtra("latitude",latitude);
                intent.putExtra("name", bundle.getString("Search"));
                startActivity(intent);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The recommendation adapters created in initRecyclerView must already exist when this runs;
     * the refresh handler calls it again after rebuilding them so the new adapters get listeners.
     */
    @Override
    public void initListener() {
        search_et.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ExperienceSearchActivity2.class);
            // Location extras are added only when a fix exists; without one the search screen
            // opens with none of them, and its result comes back through onActivityResult.
            if (aMapLocation != null) {
                intent.putExtra("province", aMapLocation.getProvince());
                intent.putExtra("city", aMapLocation.getCity());
                intent.putExtra("county", aMapLocation.getDistrict());
                intent.putExtra("sectorIdentification",5);
                intent.putExtra("pageType",2);
                intent.putExtra("operationDetails","搜索体验店：");
            }
            startActivityForResult(intent, SEARCH_INTENT);
        });

        layoutCurriculumMore.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CourseActivity.class);
            // The city passed on is the text of tv_city, which onLocationChanged sets, or the
            // layout's initial text if no fix has arrived.
            intent.putExtra("city", tv_city.getText().toString());
            startActivity(intent);
        });

        // Registering btnCardView as a child click view sends taps on it to the child listener
        // below instead of the item listener.
        courseRecommendationAdapter.addChildClickViewIds(R.id.btnCardView);
        courseRecommendationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
            RecommendCourseQueryBean queryBean = recommendCourseQueryBeanList.get(position);
            intent.putExtra("ID", queryBean.getReservedId());
            intent.putExtra("appType",1);
            intent.putExtra("name", queryBean.getName());
            intent.putExtra("money", queryBean.getEveryPrice());
            intent.putExtra("StoreName", queryBean.getStoreName());
            List<String> list = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The course date is formatted as year-month-day and sent as a one-element string list
            // under dateList.
            list.add(sdf.format(queryBean.getDateTime()));
            intent.putStringArrayListExtra("dateList", (ArrayList<String>) list);
            intent.putExtra("url", queryBean.getCoverPicture());
            intent.putExtra("period", queryBean.getPeriod());
            startActivity(intent);
        });
        courseRecommendationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A null token means no logged-in user; booking then opens the login screen and stops
            // before the list is read.
            if (CacheManager.getToken() == null) {
                LoginNewActivity.start(getContext());
                return;
            }
            RecommendCourseQueryBean queryBean = recommendCourseQueryBeanList.get(position);
            if (view.getId() == R.id.btnCardView) {
                ArrayList<String> list = new ArrayList<>();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                list.add(sdf.format(queryBean.getDateTime()));

                // OrderPaymentStatus receives the same course fields as the details screen, with
                // null after the date list and 1 as the last argument, while the activity branch
                // below passes the activity's paidType there.
                OrderPaymentStatus.getOrderPaymentStatus(getContext(), queryBean.getReservedId(),
                        1, queryBean.getName(), queryBean.getEveryPrice(), queryBean.getStoreName(),
                        list, null, queryBean.getCoverPicture(), queryBean.getPeriod(), 1);
            }
        });
        experienceActivityRecommendationAdapter.addChildClickViewIds(R.id.layoutAppointment);
        experienceActivityRecommendationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (CacheManager.getToken() == null) {
                LoginNewActivity.start(getContext());
                return;
            }
            // Activity bookings follow the same login check; the one-date list is cast to
            // ArrayList, which holds because it was created as one.
            if (view.getId() == R.id.layoutAppointment) {
                RecommendActivityQueryBean queryBean = recommendActivityQueryBeanList.get(position);
                List<String> list = new ArrayList<>();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                list.add(sdf.format(queryBean.getDateTime()));

                OrderPaymentStatus.getOrderPaymentStatus(getContext(), queryBean.getId(), 1,
                        queryBean.getActivityName(), queryBean.getPrice(), queryBean.getStoreName(),
                        (ArrayList<String>) list, null, queryBean.getActivityCover(), queryBean.getPeriod(),
                        queryBean.getPaidType());
            }
        });
        layout_more_activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EventsExperienceActivity.class);
                intent.putExtra("city", tv_city.getText().toString());
                startActivity(intent);
            }
        });
        // These two shortcuts open the user's store-booking list and course list with no extras.
        view_Parent.findViewById(R.id.tv_my_more).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), MyDoorShopActivity.class));
        });
        view_Parent.findViewById(R.id.image_course).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), MyCourseActivity.class));
        });

        // Positions 0 to 3 are fixed destinations no matter what the server sent for those slots;
        // from position 4 on, the tapped entry's name and id from serviceTypeQueryBeanList pick
        // the category screen. Example: tapping position 5 opens OtherTabActivity with the sixth
        // entry's name and id.
        icon_gridview.setOnItemClickListener((adapterView, view, i, l) -> {
            switch (i) {
                case 0:
                    Intent intent = new Intent(getActivity(), CourseActivity.class);
                    intent.putExtra("city", tv_city.getText().toString());
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(getActivity(), EventsExperienceActivity.class);
                    intent.putExtra("title", "活动");
                    intent.putExtra("city", tv_city.getText().toString());
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getActivity(), LecturerActivity.class);
                    if (aMapLocation != null) {
                        intent.putExtra("province", aMapLocation.getProvince());
                        intent.putExtra("city", aMapLocation.getCity());
                        intent.putExtra("county", aMapLocation.getDistrict());
                    }
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getActivity(), DoorShopActivity.class);
                    intent.putExtra("longitude",longitude);
                    intent.putExtra("latitude",latitude);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(getActivity(), OtherTabActivity.class);
                    intent.putExtra("title", serviceTypeQueryBeanList.get(i).getName());
                    intent.putExtra("ID", Integer.valueOf(serviceTypeQueryBeanList.get(i).getId()));
                    intent.putExtra("longitude",longitude);
                    intent.putExtra("latitude",latitude);
                    startActivity(intent);
                    break;
            }
        });

        // Same lookup as the default branch above but with no fixed slots: position i maps
        // directly to entry i.
        gridview.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(getActivity(), OtherTabActivity.class);
            intent.putExtra("title", serviceTypeQueryBeanList.get(i).getName());
            intent.putExtra("ID", Integer.valueOf(serviceTypeQueryBeanList.get(i).getId()));
            intent.putExtra("longitude",longitude);
            intent.putExtra("latitude",latitude);
            startActivity(intent);
        });
        experienceActivityRecommendationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), MoveAboutDetailsActivity.class);
            // paidType goes along so the details screen gets the same value the booking branch
            // passes to OrderPaymentStatus.
            intent.putExtra("wholeId", recommendActivityQueryBeanList.get(position).getId());
            intent.putExtra("paidType",recommendActivityQueryBeanList.get(position).getPaidType());
            startActivity(intent);
        });

        // Load-more fetches only further activity recommendations, which are appended after the
        // ones already shown.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> recommendActivityQuery(refreshLayout, false));
        // Refresh repeats the startup requests. initRecyclerView runs first so both recommendation
        // queries start from fresh empty adapters with a count of 0 and old results are dropped;
        // initListener runs last to rebind clicks to those new adapters. locationMap restarts
        // location, and its callback reloads the stores.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            locationMap();
            initRecyclerView();
            appBannerQuery();
            initGridData();
            serviceTypeQuery();
            // Only this request receives the refresh layout, so the spinner stops when activity
            // recommendations answer, regardless of the other requests.
            recommendActivityQuery(refreshLayout, true);
            recommendCourseQuery();
            myAppointmentQuery();
            lecturerQuery();
            storeQuery();
            initListener();
        });
        tv_look.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), NewShopQrActivity.class);
            // orderNumber comes from the latest appointment response; this button is made visible
            // only for a paid appointment that has not started.
            intent.putExtra("orderNumber", orderNumber);
            startActivity(intent);
        });
        tv_cancel.setOnClickListener(view -> {
            MsgCommonCenterPop pop = new MsgCommonCenterPop(getContext());
            pop.setTitle("是否确定取消预约");
            pop.setIsHasShadowBg(true);
            pop.setConfirm("确定");
            pop.setCancle("取消");
            pop.setClickListener(new MsgCommonCenterPop.IPopClickListener() {
                @Override
                public void onConfirm() {
                    // Cancellation runs only after the user confirms in the dialog;
                    // cancelTheReservation then reloads the appointment card.
                    cancelTheReservation();
                }

                @Override
                public void onCancel() {
                    pop.dismiss();
                }
            });
            pop.showDialog();
        });
    }


    @Override
    public void initData() {
        // gson must be set before any query that serializes through it; initGridData is the only
        // request that builds its own Gson.
        gson = new Gson();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Location starts only if fine location is granted, checked directly rather than through
        // the emitted flag; with coarse location alone no fix is requested, and the coordinates
        // stay null.
        new RxPermissions(this).request(permissions)
                .compose(RxSchedulers.io_main())
                .doOnNext(granted -> {
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        locationMap();
                    }
                }).subscribe();
        // These requests start at once without waiting for location and none of them sends
        // coordinates; storeQuery, which does, runs from onLocationChanged instead.
        initRecyclerView();
        appBannerQuery();
        initGridData();
        serviceTypeQuery();
        // A null refresh layout marks the first load, so no gesture is finished and the Boolean
        // argument is never read.
        recommendActivityQuery(null, null);
        recommendCourseQuery();
        myAppointmentQuery();
        lecturerQuery();
    }

    /**
     * Each call rebinds the more-stores button, builds a new horizontal adapter over a fresh local
     * list and requests stores for the current coordinates; the click listener reads that same
     * local list, so tapped positions line up with what the adapter shows.
     */
    private void storeQuery() {
        view_Parent.findViewById(R.id.layout_more_mendian).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), DoorShopActivity.class);
            intent.putExtra("longitude",longitude);
            intent.putExtra("latitude",latitude);
            startActivity(intent);
        });
        RecyclerView rv_mendian = view_Parent.findViewById(R.id.rv_mendian);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_mendian.setLayoutManager(linearLayoutManager2);
        List<StoreQueryBean> data = new ArrayList<>();
        DoorShopAdapter doorShopAdapter = new DoorShopAdapter(R.layout.item_door_shop_info,data);
        doorShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(),DoorShopDetailsActivity.class);
            intent.putExtra("storeId", Integer.valueOf(data.get(position).getId()));
            startActivity(intent);
        });
        rv_mendian.setAdapter(doorShopAdapter);
        // The body carries longitude and latitude as strings, null when no fix has succeeded, plus
        // the fixed values shown.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new StoreQueryJson(longitude,latitude,null,"0","20")));
        RequestClient.getInstance(getContext()).storeQuery(body).subscribe(new Observer<HttpResult<List<StoreQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<StoreQueryBean>> listHttpResult) {
                // The stores section is shown only for code 200 with non-null data; a non-200 code
                // toasts the server message, and that case, null data and a network error all hide
                // the section.
                if (listHttpResult.getCode() == 200) {
                    if (listHttpResult.getData() != null) {
                        view_Parent.findViewById(R.id.mendian).setVisibility(View.VISIBLE);
                        data.clear();
                        data.addAll(listHttpResult.getData());
                        doorShopAdapter.notifyDataSetChanged();
                    } else {
                        view_Parent.findViewById(R.id.mendian).setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                    view_Parent.findViewById(R.id.mendian).setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                view_Parent.findViewById(R.id.mendian).setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shared serializer for request bodies, created in initData.
     */
    private Gson gson;

    /**
     * Like storeQuery, each call builds a new adapter, but over the shared list field, which is
     * cleared first so a refresh does not show lecturers twice.
     */
    private void lecturerQuery() {
        view_Parent.findViewById(R.id.layout_more_jiangShi).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), LecturerActivity.class);
            if (aMapLocation != null) {
                intent.putExtra("province", aMapLocation.getProvince());
                intent.putExtra("city", aMapLocation.getCity());
                intent.putExtra("county", aMapLocation.getDistrict());
            }
            startActivity(intent);
        });
        RecyclerView rv_jiangShi = view_Parent.findViewById(R.id.rv_jiangShi);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_jiangShi.setLayoutManager(linearLayoutManager2);
        // Clearing before the adapter is built keeps the field and the new adapter starting from
        // the same empty list.
        list.clear();
        LecturerAdapter lecturerAdapter = new LecturerAdapter(R.layout.item_lecturer_info, list);
        lecturerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), LecturerInfoActivity.class);
            intent.putExtra("lectyrer_id", Integer.valueOf(list.get(position).getId()));
            startActivity(intent);
        });
        rv_jiangShi.setAdapter(lecturerAdapter);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new LecturerQueryJson(0, 1,null,null,null,null,null)));
        RequestClient.getInstance(getContext()).lecturerQuery(body).subscribe(new Observer<HttpResult<List<LecturerBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<LecturerBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    if (listHttpResult.getData() != null) {
                        view_Parent.findViewById(R.id.jiangShi).setVisibility(View.VISIBLE);
                        // Results are appended to the list cleared above, so after one successful
                        // response it holds exactly the returned lecturers.
                        list.addAll(listHttpResult.getData());
                        lecturerAdapter.notifyDataSetChanged();
                    } else {
                        view_Parent.findViewById(R.id.jiangShi).setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                    view_Parent.findViewById(R.id.jiangShi).setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                view_Parent.findViewById(R.id.jiangShi).setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the user id and the stored orderNumber; the response message is shown whatever its
     * code, and the appointment card is queried again so it reflects the new state.
     */
    final void cancelTheReservation() {
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new CancelTheReservationJson(
                        Preferences.getUserID(),orderNumber)));
        RequestClient.getInstance(getContext()).cancelTheReservation(body).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult httpResult) {
                // The card is refreshed from the server instead of being changed locally, so it
                // shows whatever status the server now reports.
                Toast.makeText(getContext(), httpResult.getMessage(), Toast.LENGTH_SHORT).show();
                myAppointmentQuery();
            }

            @Override
            public void onError(Throwable e) {
                // A failure shows the exception message through ToastUtils and leaves the card
                // unchanged.
                ToastUtils.showToastOnline(e.getMessage());
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void orderCodeVerification(String number) {
        RequestClient.getInstance(getContext()).orderCodeVerification(orderNumber,
                Preferences.getUserID(), number).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                if (stringHttpResult.getCode() == 200) {
                    if (stringHttpResult.getData() != null) {
                        Intent intent = new Intent(getContext(), QrActivity.class);
                        intent.putExtra("URL", stringHttpResult.getData());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showToast(stringHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 首页轮播
     */
    private void appBannerQuery() {
        // The body holds only the fixed value 2 inside AppBannerQueryJson.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new AppBannerQueryJson(2)));
        RequestClient.getInstance(getContext()).appBannerQuery(body).subscribe(new Observer<HttpResult<List<AppBannerQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<AppBannerQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    List<String> list = new ArrayList<>();
                    // An empty list hides the banner; otherwise each item's url becomes one banner
                    // image in the same order as the data, so a banner position indexes the data
                    // list directly.
                    if (listHttpResult.getData().size() <= 0) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        for (AppBannerQueryBean queryBean : listHttpResult.getData()) {
                            list.add(queryBean.getUrl());
                        }

                        List<AppBannerQueryBean> data = listHttpResult.getData();
                        // The listener captures this response's list, matching the images passed
                        // to initBanner. Type and id are turned into strings because
                        // scrollBannerListener switches on strings; for example resourcesType 6
                        // with resourcesId 5 becomes "6" and "5", which opens the /my_point route.
                        banner.setOnBannerListener(position -> {
                            int type = data.get(position).getResourcesType();
                            int contentId = data.get(position).getResourcesId();
                            scrollBannerListener(data, type + "", contentId + "", position);
                            Log.d("TAG", "onNext1: " + type);
                        });
                        initBanner(list);
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void serviceTypeQuery() {
        RequestClient.getInstance(getContext()).serviceTypeQuery().subscribe(new Observer<HttpResult<List<ServiceTypeQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<ServiceTypeQueryBean>> listHttpResult) {
                // Only a non-200 code has a visible effect here: the server message is shown as a
                // toast.
                if (listHttpResult.getCode() != 200) {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 活动推荐
     */
    private void recommendActivityQuery(RefreshLayout refreshLayout, Boolean isRefresh) {
        // The number of activities already in the adapter goes in as the second argument and 10 as
        // the third, so the first load and every refresh send 0, and a load-more after 10 items
        // sends 10.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new RecommendActivityQueryJson(Preferences.getUserID(),
                        experienceActivityRecommendationAdapter.getData().size(),10)));
        RequestClient.getInstance(getContext()).recommendActivityQuery(body).subscribe(new Observer<HttpResult<List<RecommendActivityQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<RecommendActivityQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // New items are appended, never replacing earlier ones; the more-activities
                    // link is shown whenever the adapter holds at least one item, even if this
                    // page came back empty.
                    if (listHttpResult.getData().size() > 0) {
                        recommendActivityQueryBeanList.addAll(listHttpResult.getData());
                        experienceActivityRecommendationAdapter.notifyDataSetChanged();
                    }
                    if (experienceActivityRecommendationAdapter.getData().size() > 0) {
                        layout_more_activities.setVisibility(View.VISIBLE);
                    } else {
                        layout_more_activities.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                    layout_more_activities.setVisibility(View.GONE);
                }
                // isRefresh chooses which gesture to finish; it is read only when a layout was
                // passed, so the null from initData is never unboxed.
                if (refreshLayout != null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                // On failure the pending gesture is still finished so the spinner does not stay
                // up; the more link is hidden only in this gesture case, so a failed first load
                // leaves it as it was.
                if (refreshLayout != null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                    layout_more_activities.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 课程推荐
     */
    private void recommendCourseQuery() {
        // Courses reuse RecommendActivityQueryJson with the course adapter's current count, which
        // is 0 after initRecyclerView.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new RecommendActivityQueryJson(Preferences.getUserID(),
                        courseRecommendationAdapter.getData().size(),10)));
        RequestClient.getInstance(getContext()).recommendCourseQuery(body).subscribe(new Observer<HttpResult<List<RecommendCourseQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<RecommendCourseQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // Unlike activities, courses replace the list on success; the section is
                    // hidden when the reply is empty or the request fails, while a non-200 code
                    // only toasts.
                    recommendCourseQueryBeanList.clear();
                    recommendCourseQueryBeanList.addAll(listHttpResult.getData());
                    courseRecommendationAdapter.notifyDataSetChanged();
                    if (listHttpResult.getData().size() > 0) {
                        layoutCourse.setVisibility(View.VISIBLE);
                    } else {
                        layoutCourse.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                layoutCourse.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Id of the appointment on the card, set by myAppointmentQuery and sent to the detail screen
     * by the rl click.
     */
    private int orderid;

    /**
     * 我的体验预约查询
     */
    private void myAppointmentQuery() {
        // Fetches the one appointment shown on the card. Non-null data shows the card and
        // yuyue_view, null data hides both, a network error hides both as well, and a non-200 code
        // only toasts and leaves visibility unchanged.
        RequestClient.getInstance(getContext()).MyHomeBookedQuery(Preferences.getUserID()).subscribe(new Observer<HttpResult<MyAppointmentQueryBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<MyAppointmentQueryBean> stringHttpResult) {
                if (stringHttpResult.getCode() == 200) {
                    if (stringHttpResult.getData() != null) {
                        // Both ids are kept for the card's actions: orderNumber for viewing the
                        // code and cancelling, orderid for opening the detail screen.
                        orderNumber = stringHttpResult.getData().getOrderNumber();
                        orderid = stringHttpResult.getData().getId();
                        String sDate = stringHttpResult.getData().getOrderNumber();
                        layoutMyAppointment.setVisibility(View.VISIBLE);
                        view_Parent.findViewById(R.id.yuyue_view).setVisibility(View.VISIBLE);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        tv_createDate.setText(sdf.format(stringHttpResult.getData().getCreateDate()));
                        tv_shop_name.setText("门店:" + stringHttpResult.getData().getStoreName());
                        // isSucceed picks the payment stage label, and only stage 2 looks further
                        // at the booking status. Example: isSucceed 2 with status 1 is the only
                        // combination that shows the view and cancel buttons; isSucceed 2 with
                        // status 4 hides them and shows the status-4 label. Values outside the
                        // listed cases change neither buttons nor label.
                        switch (stringHttpResult.getData().getIsSucceed()) {
                            case 0:
                                tv_look.setVisibility(View.GONE);
                                tv_cancel.setVisibility(View.GONE);
                                tv_status.setText("待支付");
                                break;
                            case 1:
                                tv_look.setVisibility(View.GONE);
                                tv_cancel.setVisibility(View.GONE);
                                tv_status.setText("支付中");
                                break;
                            case 2:
                                //status预约状态 (1-未开始，2-已完成，4-已取消，5-已截至，6-已开始)
                                switch (stringHttpResult.getData().getStatus()) {
                                    case 1:
                                        tv_look.setVisibility(View.VISIBLE);
                                        tv_cancel.setVisibility(View.VISIBLE);
                                        tv_status.setText("未开始");
                                        break;
                                    case 2:
                                        tv_look.setVisibility(View.GONE);
                                        tv_cancel.setVisibility(View.GONE);
                                        tv_status.setText("已完成");
                                        break;
                                    case 4:
                                        tv_look.setVisibility(View.GONE);
                                        tv_cancel.setVisibility(View.GONE);
                                        tv_status.setText("已取消");
                                        break;
                                    case 5:
                                        tv_look.setVisibility(View.GONE);
                                        tv_cancel.setVisibility(View.GONE);
                                        tv_status.setText("已截至");
                                        break;
                                    case 6:
                                        tv_look.setVisibility(View.GONE);
                                        tv_cancel.setVisibility(View.GONE);
                                        tv_status.setText("已开始");
                                        break;
                                }
                                break;
                            case 3:
                                tv_look.setVisibility(View.GONE);
                                tv_cancel.setVisibility(View.GONE);
                                tv_status.setText("支付失败");
                                break;
                            case 4:
                                tv_look.setVisibility(View.GONE);
                                tv_cancel.setVisibility(View.GONE);
                                tv_status.setText("退款中");
                                break;
                            case 5:
                                tv_look.setVisibility(View.GONE);
                                tv_cancel.setVisibility(View.GONE);
                                tv_status.setText("已退款");
                                break;
                        }
                        // Glide shows the shared default square image while loading and when
                        // loading fails.
                        Glide.with(getContext())
                                .load(stringHttpResult.getData().getImg())
                                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                                .into(img);

                        tv_name.setText(stringHttpResult.getData().getName());
                        String type = null;
                        // The appointment type number picks the prefix placed before the reserved
                        // start time in tv_my_order_time.
                        switch (stringHttpResult.getData().getType()) {
                            case 1:
                                type = "课程";
                                break;
                            case 2:
                                type = "活动";
                                break;
                            case 3:
                                type = "内部包场";
                                break;
                            case 4:
                                type = "外部包场";
                                break;
                        }
                        tv_my_order_time.setText(type + " : " + stringHttpResult.getData().getReservedSTime());
                    }else {
                        layoutMyAppointment.setVisibility(View.GONE);
                        view_Parent.findViewById(R.id.yuyue_view).setVisibility(View.GONE);
                    }
                }else {
                    ToastUtils.showToast(stringHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                layoutMyAppointment.setVisibility(View.GONE);
                view_Parent.findViewById(R.id.yuyue_view).setVisibility(View.GONE);
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Creates new backing lists and adapters for both recommendation rows: courses go horizontally
     * into rv_info, activities into a two-column staggered grid in rv_course. Listeners set on the
     * previous adapters do not carry over, which is why the refresh handler calls initListener
     * afterwards.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_info.setLayoutManager(linearLayoutManager2);
        recommendCourseQueryBeanList = new ArrayList<>();
        courseRecommendationAdapter = new CourseRecommendationAdapter(R.layout.item_course_recommendation, recommendCourseQueryBeanList);
        rv_info.setAdapter(courseRecommendationAdapter);

        recommendActivityQueryBeanList = new ArrayList<RecommendActivityQueryBean>();
        experienceActivityRecommendationAdapter = new ExperienceActivityRecommendationAdapter(R.layout.item_course_info, recommendActivityQueryBeanList);
        rv_course.setAdapter(experienceActivityRecommendationAdapter);
        rv_course.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    private void initGridData() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new AppIconQueryJson(2)));
        RequestClient.getInstance(getContext()).NewMyIconQuery(body).subscribe(new Observer<HttpResult<List<ServiceTypeQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<ServiceTypeQueryBean>> httpResult) {
                // On code 200 the list field is refilled before OnQuertService runs, so the click
                // handlers' index lookups see this response; any other code is dropped without a
                // message.
                if (httpResult.getCode() == 200) {
                    serviceTypeQueryBeanList.clear();
                    serviceTypeQueryBeanList.addAll(httpResult.getData());
                    // The plain grid gets the full icon list; OnQuertService decides whether it or
                    // the paged row is visible.
                    adapter = new GridViewAdapter(getContext(), httpResult.getData());
                    icon_gridview.setAdapter(adapter);
                    OnQuertService(httpResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void OnQuertService(HttpResult<List<ServiceTypeQueryBean>> httpResult) {
        // Page count is the icon count divided by eight, rounded up: 8 icons give 1 page, 10 give
        // 10 / 8 + 1 = 2, and 16 give 2.
        indicator.initIndicator(httpResult.getData().size() % 8 == 0 ? httpResult.getData().size() / 8 : httpResult.getData().size() / 8 + 1);
        IconAdapter adapter = new IconAdapter(R.layout.item_grid_view, httpResult.getData());
        rv_icon.setAdapter(adapter);
        // More than four icons use the paged row; four or fewer use the plain grid and hide the
        // indicator. The else-if condition is the exact complement of the first, so one of the two
        // branches runs on every call.
        if (httpResult.getData().size() > 4) {
            rv_icon.setVisibility(View.VISIBLE);
            icon_gridview.setVisibility(View.GONE);
        } else if (httpResult.getData().size() <= 4) {
            rv_icon.setVisibility(View.GONE);
            icon_gridview.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
        }

        // Same position mapping as the plain grid's listener in initListener; both rely on
        // serviceTypeQueryBeanList matching this response.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    Intent intent = new Intent(getActivity(), CourseActivity.class);
                    intent.putExtra("city", tv_city.getText().toString());
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(getActivity(), EventsExperienceActivity.class);
                    intent.putExtra("title", "活动");
                    intent.putExtra("city", tv_city.getText().toString());
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getActivity(), LecturerActivity.class);
                    if (aMapLocation != null) {
                        intent.putExtra("province", aMapLocation.getProvince());
                        intent.putExtra("city", aMapLocation.getCity());
                        intent.putExtra("county", aMapLocation.getDistrict());
                    }
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getActivity(), DoorShopActivity.class);
                    intent.putExtra("longitude",longitude);
                    intent.putExtra("latitude",latitude);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(getActivity(), OtherTabActivity.class);
                    intent.putExtra("title", serviceTypeQueryBeanList.get(position).getName());
                    intent.putExtra("ID", Integer.valueOf(serviceTypeQueryBeanList.get(position).getId()));
                    intent.putExtra("longitude",longitude);
                    intent.putExtra("latitude",latitude);
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Installs the image loader and url list and starts the banner; its click listener is set in
     * appBannerQuery before this is called.
     */
    private void initBanner(List<String> list) {
        banner.setImageLoader(new MyLoader());
        banner.setImages(list);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }

    /**
     * Current location client and its options; locationMap destroys the old client before creating
     * a new one.
     */
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    private void locationMap() {
        // Each call replaces the client, so destroying the previous one first keeps a refresh from
        // leaving an extra client running.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // Address lookup is requested so the fix carries province, city and district, which the
        // search and lecturer extras and tv_city use.
        mLocationOption.setNeedAddress(true);
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode gives a single result per call, so each call yields one onLocationChanged
        // and therefore one storeQuery.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; a failed or null result leaves the previous
            // coordinates and city label in place.
            if (aMapLocation.getErrorCode() == 0) {
                this.aMapLocation = aMapLocation;
                // Coordinates become decimal strings by concatenation; a longitude of 120.5, for
                // example, becomes "120.5".
                longitude = aMapLocation.getLongitude() + "";
                latitude = aMapLocation.getLatitude() + "";
                String city = aMapLocation.getCity();
                tv_city.setText(city);
            }
        }
        // The store list is reloaded after every callback, successful or not, using whichever
        // coordinates are held at that point.
        storeQuery();
    }

    /**
     * Turns a banner's type and content id into navigation. Branches that set intent are started
     * once after the switch; branches using H5 screens, the router or the login screen open their
     * own screen and leave intent null; an unknown type returns without doing anything.
     */
    private void scrollBannerListener(List<AppBannerQueryBean> list, String type, String contentId, int position) {

        Intent intent = null;
        switch (type) {
            // 跳转普通H5
            case "1":
                // Type 1 needs a logged-in user, otherwise the login screen opens. When logged in,
                // type=1 and the user id are appended to the content url as a query string, with
                // an empty id if none is stored.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                } else {
                    HomeH5Activity.startActivity(getContext(), list.get(position).getContentUrl() +
                            "?" + "type=1" + "&user_id=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
                    return;
                }
                break;
            case "2":
                intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                // Types 2 to 5 and 10 pass the resource id, parsed with Integer.valueOf, under the
                // key each destination is given elsewhere in this class: storeId, ID, wholeId and
                // lectyrer_id.
                intent.putExtra("storeId", Integer.valueOf(list.get(position).getResourcesId()));
                break;
            case "3":
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(list.get(position).getResourcesId()));
                intent.putExtra("title", list.get(position).getResourcesName());
                break;
            case "4":
                intent = new Intent(getContext(), CourseDetailsActivity.class);
                intent.putExtra("ID", Integer.valueOf(list.get(position).getResourcesId()));
                break;
            case "5":
                intent = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", Integer.valueOf(list.get(position).getResourcesId()));
                break;
            case "6":
                // Type 6 switches on the content id instead. Ids 2, 3 and 4 all open
                // /union_members, the last two with a union_members_str extra of 2 and 1, and
                // unlisted ids do nothing.
                switch (contentId) {
                    //跳转送菜部分
                    case "1":
                        intent = new Intent(getActivity(), SendMenuActivity.class);
                        break;
                    //跳转联盟会员
                    case "2":
                        Router.startUri(getContext(), "/union_members");
                        break;
                    case "3":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case "4":
                        new DefaultUriRequest(getContext(), "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    //跳转我的积分
                    case "5":
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    //跳转我的卡券
                    case "6":
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    //跳转到我的票券
                    case "7":
                        // Sub-id 7 is the only type 6 entry that checks login before opening its
                        // route.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                        } else {
                            new DefaultUriRequest(getContext(), "/my_ticket").start();
                        }
                        break;
                    case "8":
                        Router.startUri(getContext(), "/menu_Like");
                        break;
                    case "9":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case "11":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12":
                        new DefaultUriRequest(getContext(), "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case "13":
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                    default:
                        break;
                }
                break;
            case "7":
                // Types 7 and 11 open the same commodity route with both the resource id and the
                // banner's store id parsed as integers.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(list.get(position).getResourcesId()))
                        .putExtra("newStoreId", Integer.valueOf(list.get(position).getStoreId()))
                        .start();
                break;
            case "8":
                // The menu id is passed as getResourcesId returns it, without the Integer.valueOf
                // parsing used elsewhere.
                new DefaultUriRequest(getContext(), "/menu_detail")
                        .putExtra("menu_id", list.get(position).getResourcesId())
                        .start();
                break;
            case "9":
                // The token string is empty when logged out, otherwise the token head, a space and
                // the token; it fills the first placeholder of PRODUCT_ARTICLE_URL, while the
                // share url is built from the resource id alone.
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String contentUrls = String.format(Constants.PRODUCT_ARTICLE_URL,
                        token, Integer.valueOf(list.get(position).getResourcesId()));
                String newUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE,
                        Integer.valueOf(list.get(position).getResourcesId()));
                H5Activity.startActivity(getContext(),
                        contentUrls, "产品文章",
                        Integer.valueOf(list.get(position).getResourcesId()),
                        newUrl);
                break;
            case "10":
                intent = new Intent(getContext(), LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(list.get(position).getResourcesId()));
                break;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(list.get(position).getResourcesId()))
                        .putExtra("newStoreId", Integer.valueOf(list.get(position).getStoreId()))
                        .start();
                break;
            default:
                return;
        }
        // Router, login and H5 branches arrive here with a null intent, so no screen is started
        // twice.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
