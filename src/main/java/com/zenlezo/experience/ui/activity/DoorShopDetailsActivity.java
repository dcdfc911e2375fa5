/*
 * Shows one store's detail screen, filled mostly from a single store-field request keyed by the
 * "storeId" intent extra. initView binds the views and creates the course adapter and its backing
 * list, and initListener then wires clicks onto them, so initView must run first. initData creates
 * the Gson and banner list, starts the request and wires the phone and feedback icons. A
 * successful reply fills the address, description, picture strip, staff row, venue banner and
 * booking grid, and stores the phone number that the call dialog reads later. Separate helpers
 * load opening hours, recommended activities and recommended courses into their own lists.
 */
package com.zenlezo.experience.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSONArray;
import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.CourseRecommendationAdapter;
import com.zenlezo.experience.adapter.DoorShopTimeAdapter;
import com.zenlezo.experience.adapter.EvaluateAdapter;
import com.zenlezo.experience.adapter.ExperienceActivityRecommendationAdapter;
import com.zenlezo.experience.adapter.PagerAdapter;
import com.zenlezo.experience.adapter.StoreAdapter;
import com.zenlezo.experience.adapter.VideoAndImageAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.CookDetailRecommendAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.bean.RecommentBookingListBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.NewStoreIdStoreFieldQueryBean;
import com.zenlezo.experience.net.model.bean.RecommendActivityQueryBean;
import com.zenlezo.experience.net.model.bean.RecommendCourseQueryBean;
import com.zenlezo.experience.net.model.bean.StoreIdStoreFieldQueryBean;
import com.zenlezo.experience.net.model.bean.StoreInfoQueryBean;
import com.zenlezo.experience.net.model.json.RecommendActivityQueryJson;
import com.zenlezo.experience.ui.activity.mydoorshop.DoorShopFeedbackActivity;
import com.zenlezo.experience.ui.fragment.ServiceInfoFragment;
import com.zenlezo.experience.view.CustomViewPager;
import com.zenlezo.experience.view.MyBannerViewPager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DoorShopDetailsActivity extends BaseActivity {
    private static final String TAG = "DoorShopDetailsActivity";

    private TextView tv_title;
    private RelativeLayout layoutMoreActivities;
    private TextView tv_name;
    private TextView tv_distance;
    private TextView tv_address;
    private TextView tv_content;
    private TextView tv_area;
    private TextView tv_capacity;
    private TextView tv_storeFieldName;
    private TextView tv_serviceTypeList;
    private RecyclerView rl_store;
    private RecyclerView rv_team;
    private RecyclerView rv_url;
    private RecyclerView rv_time;
    private RecyclerView rv_course;
    private RecyclerView rv_info;
    private VideoAndImageAdapter adapter;
    /**
     * Venue entries from the store-field reply; the list reference is replaced by each successful
     * reply, and banner page N shows entry N.
     */
    private List<NewStoreIdStoreFieldQueryBean.KmsStoreFieldExperienceDtoListBean> mBannerList;
    private StoreAdapter storeAdapter;
    private List<StoreIdStoreFieldQueryBean.ProductTypeListBean> serviceTypeList;
    /**
     * Read only by the banner's debug log; nothing in this class assigns it after the initial 0.
     */
    int i_index = 0;
    private ExperienceActivityRecommendationAdapter experienceActivityRecommendationAdapter;
    private MyBannerViewPager mBanner;
    /**
     * Null until a store-field reply arrives; showDialog treats null as "no phone" and shows a
     * toast instead of the dialog.
     */
    private String phone;
    private CustomViewPager mViewPager;
    private ImageView img_phone;
    private ImageView img_feedback;
    /**
     * This exact list instance backs courseRecommendationAdapter, so updates must mutate it in
     * place and then notify the adapter; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<RecommendCourseQueryBean> recommendCourseQueryBeanList;
    private CourseRecommendationAdapter courseRecommendationAdapter;
    private List<String> mDataList;
    /**
     * Appended to by recommendActivityQuery, which then notifies
     * experienceActivityRecommendationAdapter.
     */
    private List<RecommendActivityQueryBean> recommendActivityQueryBeanList;
    private StoreInfoQueryBean storeInfoQueryBean;
    /**
     * Created in initData; both recommendation queries serialize their request bodies with it, so
     * they depend on initData having run.
     */
    private Gson gson;

    @Override
    public void init() {
        // White status bar with dark icons, and fitsSystemWindows keeps the layout below the bar
        // instead of drawing under it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_door_shop_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; network calls go straight through RequestClient from this activity.
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        tv_capacity = findViewById(R.id.tv_capacity);
        tv_storeFieldName = findViewById(R.id.tv_storeFieldName);
        tv_serviceTypeList = findViewById(R.id.tv_serviceTypeList);
        rl_store = findViewById(R.id.rl_store);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DoorShopDetailsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_store.setLayoutManager(linearLayoutManager);

        mBanner = findViewById(R.id.mBanner);
        tv_area = findViewById(R.id.tv_area);
        rv_team = findViewById(R.id.rv_team);
        rv_time = findViewById(R.id.rv_time);
        tv_name = findViewById(R.id.tv_name);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_distance = findViewById(R.id.tv_distance);
        tv_address = findViewById(R.id.tv_address);
        rv_url = findViewById(R.id.rv_url);
        mViewPager = findViewById(R.id.mViewPager);
        img_phone = findViewById(R.id.img_phone);
        img_feedback = findViewById(R.id.img_feedback);

        // The pager holds one fragment page, matching the one title that initTab adds to
        // mDataList.
        List<Fragment> list = new ArrayList<>();
        list.add(new ServiceInfoFragment("门店"));
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), list));

        // initTab binds the indicator to mViewPager, so it has to run after the pager is found and
        // given its adapter.
        initTab();

        rv_info = findViewById(R.id.rv_info);
        // The list is created before the adapter so both refer to the same instance.
        recommendCourseQueryBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(layoutManager2);
        courseRecommendationAdapter = new CourseRecommendationAdapter(R.layout.item_course_recommendation, recommendCourseQueryBeanList);
        rv_info.setAdapter(courseRecommendationAdapter);

        rv_course = findViewById(R.id.rv_course);
        // Two-column vertical staggered grid; initMore attaches its adapter once booking
        // recommendations arrive.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_course.setLayoutManager(layoutManager);

    }

    @Override
    public void initListener() {
        findViewById(R.id.img_phone).setOnClickListener(view -> {
            showDialog(DoorShopDetailsActivity.this);
        });
        layoutMoreActivities = findViewById(R.id.layout_more_activities);
        findViewById(R.id.layout_more_activities).setOnClickListener(view -> {
            ShopActivity.start(this);
        });
        findViewById(R.id.layoutCurriculumMore).setOnClickListener(view -> {
            startActivity(new Intent(this, CourseActivity.class));
        });

        // Registering btnCardView routes taps on that button to the child-click listener below
        // instead of the item-click listener.
        courseRecommendationAdapter.addChildClickViewIds(R.id.btnCardView);
        courseRecommendationAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Records an analytics event tagged with whatever text tv_title holds at tap time.
            new BuriedPoint().initBBuriedPoint(5, 3, "查看门店服务详情 : " + tv_title.getText().toString());
            Intent intent = new Intent(this, CourseDetailsActivity.class);

            // position is an adapter position, and the adapter reads this same list, so the index
            // picks the tapped item.
            RecommendCourseQueryBean recommendCourseQueryBean = recommendCourseQueryBeanList.get(position);

            intent.putExtra("ID", recommendCourseQueryBean.getReservedId());
            intent.putExtra("appType", 1);
            intent.putExtra("name", recommendCourseQueryBean.getName());
            intent.putExtra("money", recommendCourseQueryBean.getEveryPrice());
            intent.putExtra("StoreName", recommendCourseQueryBean.getStoreName());
            List<String> strings = new ArrayList<>();
            // getDateTime is parsed as epoch milliseconds and formatted as year-month-day in the
            // device time zone; a non-numeric value makes Long.valueOf throw.
            strings.add(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(recommendCourseQueryBean.getDateTime())));
            // The cast holds because strings was created as an ArrayList just above.
            intent.putStringArrayListExtra("dateList", (ArrayList<String>) strings);
            intent.putExtra("url", recommendCourseQueryBean.getCoverPicture());
            startActivity(intent);
        });
        courseRecommendationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = null;
            // btnCardView is the only child view registered at 203, so taps on it open the order
            // screen.
            if (view.getId() == R.id.btnCardView) {//提交订单
                intent = new Intent(this, OrderDetailsActivity.class);
            }

            RecommendCourseQueryBean recommendCourseQueryBean = recommendCourseQueryBeanList.get(position);

            // Same extra keys as the item-click path, so the order screen and the details screen
            // read identical fields.
            intent.putExtra("ID", recommendCourseQueryBean.getReservedId());
            intent.putExtra("appType", 1);
            intent.putExtra("name", recommendCourseQueryBean.getName());
            intent.putExtra("money", recommendCourseQueryBean.getEveryPrice());
            intent.putExtra("StoreName", recommendCourseQueryBean.getStoreName());

            List<String> strings = new ArrayList<>();
            strings.add(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(recommendCourseQueryBean.getDateTime())));
            intent.putStringArrayListExtra("dateList", (ArrayList<String>) strings);
            intent.putExtra("url", recommendCourseQueryBean.getCoverPicture());
            startActivity(intent);
        });
    }

    /**
     * Builds the venue banner from each entry's picture URL and shows the first venue's details,
     * then swaps the details when the banner reports a new index. It calls size() on mBannerList,
     * so the list must be non-null; an empty list leaves the labels as the layout defines them.
     */
    private void initBannerView() {
        if (mBannerList.size() > 0) {
            List<String> imgUrl = new ArrayList<>();
            // URLs are collected in list order, so banner index i maps one to one to mBannerList
            // entry i.
            for (int i = 0; i < mBannerList.size(); i++) {
                imgUrl.add(mBannerList.get(i).getPic());
            }
            if (imgUrl.size() > 0) {
                mBanner.initBanner(imgUrl, true)
                        .addPageMargin(10, 50)
                        .addPointBottom(7)
                        .addRoundCorners(12)
                        .finishConfig()
                        .setOnIndex(index -> {
                            Log.d(TAG, "initBannerView: " + mBannerList.get(i_index).getStoreFieldName() + "---" + i_index + "---" + index);
                            // A null field prints as an empty value after its label; for example a
                            // null area yields the label followed directly by the unit.
                            tv_storeFieldName.setText("场地名称：" + (mBannerList.get(index).getStoreFieldName() == null ? "" : mBannerList.get(index).getStoreFieldName()));
                            tv_area.setText("面积：" + (mBannerList.get(index).getArea() == null ? "" : mBannerList.get(index).getArea()) + "平");
                            tv_capacity.setText("容纳人数：" + (mBannerList.get(index).getUseNum() == null ? "" : mBannerList.get(index).getUseNum()));
                            tv_serviceTypeList.setText("支持品类：" + mBannerList.get(index).getCuisineTypeName());
                        });
            }

            // The labels for entry 0 are set here directly so they have content before any index
            // change arrives from the banner.
            tv_storeFieldName.setText("场地名称：" + (mBannerList.get(0).getStoreFieldName() == null ? "" : mBannerList.get(0).getStoreFieldName()));
            tv_area.setText("面积：" + (mBannerList.get(0).getArea() == null ? "" : mBannerList.get(0).getArea()) + "平");
            tv_capacity.setText("容纳人数：" + (mBannerList.get(0).getUseNum() == null ? "" : mBannerList.get(0).getUseNum()));
            tv_serviceTypeList.setText("支持品类：" + mBannerList.get(0).getCuisineTypeName());
        }

    }

    @Override
    public void initData() {
        // A non-null empty list exists before the request, so the banner field is never left unset
        // by initData itself.
        mBannerList = new ArrayList<>();
        gson = new Gson();

        // A missing extra sends storeId 0; the same extra is reread later when opening the
        // feedback screen.
        storeIdStoreFieldQuery(getIntent().getIntExtra("storeId", 0));

        // Needs img_phone and img_feedback, which initView binds.
        storeFeedback();
    }

    private void initRecyclerView(NewStoreIdStoreFieldQueryBean mBean) {
        // bigPic arrives as a JSON array string; fastjson parses it into the list of media URLs
        // that the horizontal strip shows.
        List<String> mBigPic = JSONArray.parseArray(mBean.getBigPic(), String.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DoorShopDetailsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_url.setLayoutManager(linearLayoutManager);
        adapter = new VideoAndImageAdapter(R.layout.item_course_details, mBigPic);
        rv_url.setAdapter(adapter);

        // The snap helper stops scrolling on one item at a time, giving the strip pager-like
        // paging.
        new PagerSnapHelper().attachToRecyclerView(rv_url);

    }

    private void initTab() {
        // Title list for the indicator; getCount below reads its size, so one entry gives one tab.
        mDataList = new ArrayList<>();
        mDataList.add("推荐");
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#9C1635"));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that title's index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#9C1635"));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator
        // so the underline tracks the current page.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any JZVideo players so playback stops once the screen is destroyed.
        JzvdStd.releaseAllVideos();
    }

    private void storeInfoQuery(int id) {
        // Code 200 is treated as success; any other code shows the server's message, and a
        // transport error is only logged.
        RequestClient.getInstance(this).storeInfoQuery(id).subscribe(new Observer<HttpResult<StoreInfoQueryBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<StoreInfoQueryBean> storeInfoQueryBeanHttpResult) {
                if (storeInfoQueryBeanHttpResult.getCode() == 200) {
                    // The bean is kept in a field as well as passed to toUpdateUI for rendering.
                    storeInfoQueryBean = storeInfoQueryBeanHttpResult.getData();
                    toUpdateUI(storeInfoQueryBeanHttpResult.getData());

                } else {
                    ToastUtils.showToast(storeInfoQueryBeanHttpResult.getMessage());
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

    private void toUpdateUI(StoreInfoQueryBean storeInfoQueryBean) {
        tv_title.setText(storeInfoQueryBean.getStoreName());
        // The analytics event fires only when the store name is non-empty.
        if (!tv_title.getText().toString().isEmpty()) {
            new BuriedPoint().initBBuriedPoint(5, 3, "查看体验店门店 : " + tv_title.getText().toString());
        }
        // The hours list must be non-null here; an empty list hides the tv_time view instead of
        // building the hours list.
        if (storeInfoQueryBean.getStoreBusinessHoursList().size() != 0) {
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
            layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            rv_time.setLayoutManager(layoutManager1);
            DoorShopTimeAdapter doorShopTimeAdapter = new DoorShopTimeAdapter(R.layout.item_door_shop_time, storeInfoQueryBean.getStoreBusinessHoursList());
            rv_time.setAdapter(doorShopTimeAdapter);
        } else {
            findViewById(R.id.tv_time).setVisibility(View.GONE);
        }
    }

    private void storeIdStoreFieldQuery(int id) {
        RequestClient.getInstance(this).storeIdStoreFieldQuery(id).subscribe(new Observer<HttpResult<NewStoreIdStoreFieldQueryBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<NewStoreIdStoreFieldQueryBean> storeIdStoreFieldQueryBeanHttpResult) {
                if (storeIdStoreFieldQueryBeanHttpResult.getCode() == 200) {
                    // A 200 reply with null data changes nothing on screen.
                    if (storeIdStoreFieldQueryBeanHttpResult.getData() != null) {
                        // mBannerList must be assigned before initBannerView runs, because that
                        // method reads the field rather than taking a parameter.
                        mBannerList = storeIdStoreFieldQueryBeanHttpResult.getData().getKmsStoreFieldExperienceDtoList();
                        initShopDetail(storeIdStoreFieldQueryBeanHttpResult.getData());
                        initCounselor(storeIdStoreFieldQueryBeanHttpResult.getData().getEmsStaffList());
                        //更新轮播图
                        initBannerView();
                        initMore(storeIdStoreFieldQueryBeanHttpResult.getData().getRecommentBookingList());
                    }
                } else {
                    ToastUtils.showToast(storeIdStoreFieldQueryBeanHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                // Unlike the other queries in this class, a failure here is also reported to the
                // user with a toast.
                ToastUtils.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initMore(List<RecommentBookingListBean> data) {
        // A missing or empty list, as ListUtils judges it, hides the whole section; otherwise the
        // section is shown and the grid gets a new adapter.
        if (!ListUtils.isEmpty(data)) {
            findViewById(R.id.ll_more_activities).setVisibility(View.VISIBLE);
            CookDetailRecommendAdapter recommendAdapter = new CookDetailRecommendAdapter(R.layout.item_cook_detail_recommend_view, data);
            rv_course.setAdapter(recommendAdapter);
            recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<RecommentBookingListBean> data = adapter.getData();
                    // Reads the item from the adapter's own data, so the id matches the tapped
                    // cell, and passes a fixed title string with it.
                    EventDetailActivity.start(DoorShopDetailsActivity.this, data.get(position).getId(), "详情");
                }
            });
        } else {
            findViewById(R.id.ll_more_activities).setVisibility(View.GONE);
        }
    }

    private void initShopDetail(NewStoreIdStoreFieldQueryBean data) {
        initRecyclerView(data);
        // City, county and street are joined with no separator into one address line after the
        // label.
        tv_address.setText("地址：" + data.getCity() + data.getCounty() + data.getAddress());
        tv_name.setText(data.getStoreName());
        // Stored for showDialog, which runs later on a tap.
        phone = data.getPhone();
        // Only a null description hides the text and its heading; an empty string still leaves
        // both visible.
        if (data.getContent() == null) {
            tv_content.setVisibility(View.GONE);
            findViewById(R.id.tv_text_shop_detail).setVisibility(View.GONE);
        } else {
            tv_content.setText(data.getContent());
            findViewById(R.id.tv_text_shop_detail).setVisibility(View.VISIBLE);
        }
        // The customer-service click uses the service URL from this reply, captured by the lambda.
        findViewById(R.id.tv_kefu).setOnClickListener(v -> {
            WxConfig.WxKeFu(DoorShopDetailsActivity.this, data.getWxServiceUrl());
        });
    }

    private void initCounselor(List<NewStoreIdStoreFieldQueryBean.EmsStaffListBean> emsStaffList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DoorShopDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv_team.setLayoutManager(linearLayoutManager);
        EvaluateAdapter evaluateAdapter = new EvaluateAdapter(R.layout.item_team, emsStaffList);
        rv_team.setAdapter(evaluateAdapter);
        // Staff data is read back from the adapter, so the tapped position selects the shown
        // member.
        evaluateAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) -> {
            List<NewStoreIdStoreFieldQueryBean.EmsStaffListBean> mEvaluateListBeanList = (List<NewStoreIdStoreFieldQueryBean.EmsStaffListBean>) adapter.getData();
            Intent intent = new Intent(this, TeamInfoActivity.class);
            intent.putExtra("img", mEvaluateListBeanList.get(position).getPictureUrl());
            intent.putExtra("name", mEvaluateListBeanList.get(position).getName());
            intent.putExtra("info", mEvaluateListBeanList.get(position).getDescription());
            // getType() is converted with toString(), so each staff member needs a non-null type
            // here.
            intent.putExtra("type", mEvaluateListBeanList.get(position).getType().toString());
            startActivity(intent);
        });
    }

    private void storeFeedback() {
        // A view holds one click listener, so whichever of this and the one set in initListener is
        // set last decides what tapping the phone icon does.
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(DoorShopDetailsActivity.this, "门店电话弹窗", Toast.LENGTH_SHORT).show();
            }
        });
        img_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null token is treated as logged out and opens the login screen; otherwise an
                // analytics event is sent and the feedback screen opens for the same storeId.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(DoorShopDetailsActivity.this);
                } else {
                    new BuriedPoint().initBBuriedPoint(5, 3, "提交门店反馈");
                    Intent intent = new Intent(DoorShopDetailsActivity.this, DoorShopFeedbackActivity.class);
                    intent.putExtra("storeId", getIntent().getIntExtra("storeId", 0));
                    startActivity(intent);
                }
            }
        });
    }

    private void showDialog(Context context) {
        // Only null counts as no phone; an empty string still opens the dialog.
        if (phone == null) {
            ToastUtils.showToast("暂无门店电话");
            return;
        }
        // Inflated with no parent because the dialog supplies the window; the message view id
        // comes from the common library's resources.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_customer, null);
        Button cancleBtn = view.findViewById(R.id.cancle_btn);
        Button sureBtn = view.findViewById(R.id.sure_btn);
        ((TextView) view.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.msg_tv)).setText("拨打电话：" + phone);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // Back presses and outside taps do not close the dialog, so only its two buttons dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        cancleBtn.setOnClickListener(view12 -> {
            dialog.dismiss();
        });
        sureBtn.setOnClickListener(view1 -> {
            // Asks for CALL_PHONE at runtime and delivers the result on the main thread through
            // the io_main transformer.
            RxPermissions rxPermission = new RxPermissions(DoorShopDetailsActivity.this);
            String permission = Manifest.permission.CALL_PHONE;
            rxPermission.request(permission).compose(RxSchedulers.io_main()).doOnNext(aBoolean -> {
                // The dialer opens whatever the user answers, as dialing needs no permission, and
                // the dialog is dismissed below.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // The stored number is used as a tel: URI for the dialer.
                dialIntent.setData(Uri.parse("tel:" + phone));
                // NEW_TASK starts the dialer in its own task.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
            }).subscribe();
            // Runs right after the permission request starts, so the dialog closes without waiting
            // for the user's answer.
            dialog.dismiss();
        });
    }

    private void recommendActivityQuery(RefreshLayout refresh, Boolean tag) {
        // Sends user id, offset and page size 10 as a JSON body, with the offset equal to the
        // adapter's current item count; with 20 items shown it asks for items 20 to 29.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RecommendActivityQueryJson(Preferences.getUserID(), experienceActivityRecommendationAdapter.getData().size(), 10)));
        RequestClient.getInstance(this).recommendActivityQuery(body).subscribe(new Observer<HttpResult<List<RecommendActivityQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<RecommendActivityQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // A non-empty page is appended and shows the section; an empty page hides the
                    // section, so the section disappears when paging runs out.
                    if (listHttpResult.getData().size() > 0) {
                        findViewById(R.id.ll_more_activities).setVisibility(View.VISIBLE);
                        recommendActivityQueryBeanList.addAll(listHttpResult.getData());
                        experienceActivityRecommendationAdapter.notifyDataSetChanged();
                    } else {
                        findViewById(R.id.ll_more_activities).setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }

                // refresh may be null when there is no refresh view; tag true ends a
                // pull-to-refresh and false ends a load-more, and both report success.
                if (refresh != null) {
                    if (tag) {
                        refresh.finishRefresh(true);
                    } else {
                        refresh.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                // Ends the refresh or load-more indicator on failure too, so it does not keep
                // spinning.
                if (refresh != null) {
                    if (tag) {
                        refresh.finishRefresh(true);
                    } else {
                        refresh.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void recommendCourseQuery() {
        // Uses the same JSON body shape as the activity query, with the offset set to the count
        // the course adapter currently shows and a page size of 10.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RecommendActivityQueryJson(Preferences.getUserID(), courseRecommendationAdapter.getData().size(), 10)));
        RequestClient.getInstance(this).recommendCourseQuery(body).subscribe(new Observer<HttpResult<List<RecommendCourseQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<RecommendCourseQueryBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // The reply replaces the shared list's contents in place, keeping the
                    // adapter's reference valid before it is notified.
                    recommendCourseQueryBeanList.clear();
                    recommendCourseQueryBeanList.addAll(listHttpResult.getData());
                    courseRecommendationAdapter.notifyDataSetChanged();
                    // The "more" link for courses is shown only when at least one course came
                    // back.
                    if (recommendCourseQueryBeanList.size() > 0) {
                        findViewById(R.id.layoutCurriculumMore).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layoutCurriculumMore).setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the list and the "more" link keep their previous state.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
