/*
 * Shows the detail page for one course or event, loaded by the id carried in the launching Intent.
 * initView sets up the status bar, views and the navigation sheet, then starts two requests that
 * are not ordered against each other: the detail request and a member level request that writes
 * Constants.memberLevel. A successful detail response is stored in activityAndCourseDetailBean,
 * drawn by initSetData and only then wired by initOnClick, so no click handler on the content
 * exists before the data arrives. The date and time pickers keep timeId current, and
 * initBookingStatus restyles the booking button on every call, so the last call decides its state.
 * Tapping the booking button reads the member level, timeId, dataId and the stored bean together.
 */
package com.zenlezo.experience.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ExperienceShopShareBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.fenvitec.dwxc.commonlibrary.widget.pop.OpenEquityCardPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop5;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.XianxiaBannerAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.CookDetailRecommendAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.DateSelectAdapter;
import com.zenlezo.experience.adapter.newexperienceshopadapter.TimeSelectAdapter;
import com.zenlezo.experience.bean.ActivityAndCourseDetailBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 活动详情
 */
public class EventDetailActivity extends BaseMVVMActivity {
    /**
     * Tag for the Log.d calls; request failures log under "DEBUG_LOG" instead.
     */
    private static final String TAG = "EventDetailActivity";
    private TextView tvFinsh;
    private ImageView ivShare;
    private RecyclerView ivImg;
    private TextView tvPrice;
    private TextView tvTextBooking, tvNumber, tvTextNum, tvAreaHoldnum;
    private TextView tvTitle;
    private TextView tvEventTime;
    private TextView tvShop;
    private TextView tvLocation;
    private TextView tvNavigation;
    private TextView tvPhone;
    private TextView tvDial;
    private TextView tvBuy;
    private View viewIntroduce;
    private WebView webView, webIntroduce;
    private WebView webViewNotice;
    private TextView tvService;
    private TextView tvBooking;
    private TextView tvTextIntroduce;
    private BottomSheetDialog bottomDialog;
    private RecyclerView rvDateView, rvTimeView;
    private LinearLayout llTimeSelect;
    private TextView tvTextRecommend;
    private RecyclerView rvView;
    /**
     * Stays null until the detail response arrives; the booking click reads its store field id
     * from here.
     */
    private ActivityAndCourseDetailBean activityAndCourseDetailBean;
    /**
     * Id of the selected time item. initSetData sets it to the first item of the first date, and
     * the date and time clicks update it. It stays null when the item has no time slots and is
     * then passed on as null to SubmitOrderActivity.
     */
    private String timeId;
    /**
     * Copy of the detail id, set in initOnClick and sent with the order.
     */
    private String dataId;

    /**
     * initData reads "bookingId" back with a default of 0, and initFindViewByid shows
     * "toolbarTitle" in the centre toolbar text.
     */
    public static void start(Context context, int bookingId, String toolbarTitle) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("bookingId", bookingId);
        intent.putExtra("toolbarTitle", toolbarTitle);
        context.startActivity(intent);
    }

    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Views must be found before initData, because the detail response writes into them. The
        // bottom sheet must exist before initOnClick, because the navigation click shows it.
        initStatusBar();
        initFindViewByid();
        initDialog();
        initData();
        cardInfo();
    }

    /**
     * Fetches the user's member level and stores it globally for the booking check. The payload is
     * cast to Double and rounded, so 2.0 becomes 2. A non-200 code shows the server message, while
     * a request error is only logged and leaves the previous level in place.
     */
    private void cardInfo() {
        RequestClient.getInstance(this).getMemberLevel().subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult taskListResult) {
                if (taskListResult.getCode() == 200) {
                    if (taskListResult.getData() != null) {
                        Constants.memberLevel = (int) Math.round((Double) taskListResult.getData());
                    }
                } else {
                    ToastUtils.showToast(taskListResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("DEBUG_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void initDialog() {
        // Built once and reused; the navigation click only calls show() on it.
        bottomDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View parse = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_naviga, null);
        // The close entry dismisses the sheet, and the dialog object stays alive for the next
        // show().
        parse.findViewById(R.id.tv_close).setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        parse.findViewById(R.id.tv_gaode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        parse.findViewById(R.id.tv_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        parse.findViewById(R.id.tv_tengxun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        bottomDialog.setContentView(parse);
    }

    private void initStatusBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the status
        // bar.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    private void initFindViewByid() {
        gson = new Gson();
        tvFinsh = findViewById(R.id.tv_finsh);
        ivShare = findViewById(R.id.iv_share);
        ivImg = findViewById(R.id.iv_img);
        tvPrice = findViewById(R.id.tv_price);
        tvTextBooking = findViewById(R.id.tv_text_booking);
        tvNumber = findViewById(R.id.tv_number);
        tvTextNum = findViewById(R.id.tv_text_num);
        tvAreaHoldnum = findViewById(R.id.tv_area_holdnum);
        tvTitle = findViewById(R.id.tv_title);
        tvEventTime = findViewById(R.id.tv_event_time);
        tvShop = findViewById(R.id.tv_shop);
        tvLocation = findViewById(R.id.tv_location);
        tvNavigation = findViewById(R.id.tv_navigation);
        tvPhone = findViewById(R.id.tv_phone);
        tvDial = findViewById(R.id.tv_dial);
        tvBuy = findViewById(R.id.tv_buy);
        viewIntroduce = findViewById(R.id.view_introduce);
        tvTextIntroduce = findViewById(R.id.tv_text_introduce);
        webIntroduce = findViewById(R.id.web_introduce);
        webView = findViewById(R.id.web_view);
        webViewNotice = findViewById(R.id.web_view_notice);
        rvView = findViewById(R.id.rv_view);
        tvService = findViewById(R.id.tv_service);
        tvBooking = findViewById(R.id.tv_booking);
        tvTextRecommend = findViewById(R.id.tv_text_recommend);
        rvDateView = findViewById(R.id.rv_date_view);
        rvTimeView = findViewById(R.id.rv_time_view);
        llTimeSelect = findViewById(R.id.ll_time_select);
        TextView mToolbarTitle = findViewById(R.id.tv_center);
        mToolbarTitle.setText(getIntent().getStringExtra("toolbarTitle"));
    }

    /**
     * Fills every section of the page from the detail response and sets the initial date and time
     * selection. The booking button state can be set several times in here, and the final
     * statement decides what stays.
     */
    private void initSetData(ActivityAndCourseDetailBean data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ivImg.setLayoutManager(linearLayoutManager);
        // Snaps the horizontal picture list so that one picture rests in view after each swipe.
        new PagerSnapHelper().attachToRecyclerView(ivImg);
        String bigPic = data.getBigPic();
        // bigPic holds a JSON array of picture strings. It must parse to a list with at least one
        // entry, because the first entry is read directly for the adapter.
        List<String> list = JSONArray.parseArray(bigPic, String.class);
        XianxiaBannerAdapter xianxiaBannerAdapter = new XianxiaBannerAdapter(R.layout.item_course_details, list, list.get(0));
        ivImg.setAdapter(xianxiaBannerAdapter);
        tvPrice.setText("¥" + data.getPrice() + "/人");
        // Type 6 hides the booked counts and shows area and capacity instead. Types 2, 3 and 4
        // show booked count over total, for example "12" followed by "/20人". Any other type shows
        // only the booked count.
        if (data.getBookingType() == 6) {
            tvTextBooking.setVisibility(View.INVISIBLE);
            tvNumber.setVisibility(View.INVISIBLE);
            tvTextNum.setVisibility(View.INVISIBLE);
            tvAreaHoldnum.setText("面积：" + data.getStoreFileArea() + "平" + "   可容纳：" + data.getStoreFileUseNum() + "人");
        } else if (data.getBookingType() == 2 || data.getBookingType() == 3 || data.getBookingType() == 4) {
            tvNumber.setText(data.getBookingNum());
            tvTextNum.setText("/" + data.getSignUpNum() + "人");
            tvAreaHoldnum.setVisibility(View.INVISIBLE);
        } else {
            tvNumber.setText(data.getBookingNum());
            tvAreaHoldnum.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText(data.getName());
        // Type 1 and unknown types leave the time text as the layout had it. Type 2 labels the
        // deadline as course time, types 3 and 4 as event time, and types 5 to 9 show that no time
        // is given.
        switch (data.getBookingType()) {
            case 1:
                break;
            case 2:
                tvEventTime.setText("课程时间：" + data.getDeadlineTime());
                break;
            case 3:
                tvEventTime.setText("活动时间：" + data.getDeadlineTime());
                break;
            case 4:
                tvEventTime.setText("活动时间：" + data.getDeadlineTime());
                break;
            case 5:
                tvEventTime.setText("活动时间：暂无");
                break;
            case 6:
                tvEventTime.setText("活动时间：暂无");
                break;
            case 7:
                tvEventTime.setText("活动时间：暂无");
                break;
            case 8:
                tvEventTime.setText("活动时间：暂无");
                break;
            case 9:
                tvEventTime.setText("活动时间：暂无");
                break;
            default:
                break;
        }
        tvShop.setText(data.getStoreName());
        tvLocation.setText(data.getStoreAddress());
        tvPhone.setText(data.getStorePhone());
        // For these four types the item-level booking status styles the button and the chef
        // introduction section is hidden. initChefDescription, called later when time slots exist,
        // can make webIntroduce visible again, while its title and divider stay hidden.
        if (data.getBookingType() == 3 || data.getBookingType() == 5 || data.getBookingType() == 6 || data.getBookingType() == 8) {
            initBookingStatus(data.getBookingStatus());
            webIntroduce.setVisibility(View.GONE);
            tvTextIntroduce.setVisibility(View.GONE);
            viewIntroduce.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getCourseDesripition())) {
            // Adds a full width attribute to every img tag. For example `<img src="a.png">`
            // becomes `<img  width="100%" src="a.png">`.
            String content = data.getCourseDesripition().replace("<img", "<img  width=\"100%\"");
            // Strips text from each "height" up to the next double quote, so image and style
            // heights drop and the width of 100% set above takes over. Each pass removes every
            // copy of that piece, so the loop ends once no "height" is left. A "height" with no
            // double quote after it ends the loop early and stays in the text.
            while (content.contains("height")) {
                int heightFlag = content.indexOf("height");
                int heightEnd = content.indexOf("\"", heightFlag);
                if (heightEnd < 0) break;
                String height = content.substring(heightFlag, heightEnd);
                content = content.replace(height, "");
            }
            // With a null base URL, relative links in the HTML have no base page to resolve
            // against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
        if (!TextUtils.isEmpty(data.getBookingInstructions())) {
            // Same widening and height stripping as the course description, applied to the booking
            // notes.
            String content = data.getBookingInstructions().replace("<img", "<img  width=\"100%\"");
            while (content.contains("height")) {
                int heightFlag = content.indexOf("height");
                int heightEnd = content.indexOf("\"", heightFlag);
                if (heightEnd < 0) break;
                String height = content.substring(heightFlag, heightEnd);
                content = content.replace(height, "");
            }
            webViewNotice.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
        //推荐内容
        if (data.getRecommentBookingList().size() > 0) {
            // Two-column staggered grid that is blocked from scrolling sideways.
            StaggeredGridLayoutManager linearLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rvView.setLayoutManager(linearLayoutManager2);
            CookDetailRecommendAdapter cookDetailRecommendAdapter = new CookDetailRecommendAdapter(R.layout.item_cook_detail_recommend_view, data.getRecommentBookingList());
            rvView.setAdapter(cookDetailRecommendAdapter);
            cookDetailRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Opens the same screen for the picked item under a fixed title and finishes this
                // one, so detail pages replace each other instead of stacking up.
                start(this, cookDetailRecommendAdapter.getData().get(position).getId(), "厨艺培养");
                finish();
            });
            rvView.setVisibility(View.VISIBLE);
            tvTextRecommend.setVisibility(View.VISIBLE);
        } else {
            rvView.setVisibility(View.GONE);
            tvTextRecommend.setVisibility(View.GONE);
        }
        if (!ListUtils.isEmpty(data.getEmsBookingTimeSlotList())) {
            llTimeSelect.setVisibility(View.VISIBLE);
            // Marks only the first date as selected and applies the status and chef text of its
            // first time item. The first date must therefore hold at least one item.
            for (int i = 0; i < data.getEmsBookingTimeSlotList().size(); i++) {
                if (i == 0) {
                    String chefDescription = data.getEmsBookingTimeSlotList().get(0).getEmsBookingItemDtoList().get(0).getChefDescription();
                    initBookingStatus(data.getEmsBookingTimeSlotList().get(0).getEmsBookingItemDtoList().get(0).getBookingStatus());
                    initChefDescription(chefDescription);
                    data.getEmsBookingTimeSlotList().get(0).setSelect(true);
                } else
                    data.getEmsBookingTimeSlotList().get(i).setSelect(false);
            }
            LinearLayoutManager dateLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            rvDateView.setLayoutManager(dateLinearLayoutManager);
            DateSelectAdapter dateSelectAdapter = new DateSelectAdapter(R.layout.item_date_select_view, data.getEmsBookingTimeSlotList());
            rvDateView.setAdapter(dateSelectAdapter);
            LinearLayoutManager timeLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            rvTimeView.setLayoutManager(timeLinearLayoutManager);
            // For each date, the status of its item 0 is applied, so for the moment the last
            // date's first item wins. timeId and the selected flag always come from the first
            // date's first item, and items past index 0 in every date are cleared.
            for (int i = 0; i < data.getEmsBookingTimeSlotList().size(); i++) {
                List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean> emsBookingItemDtoList = data.getEmsBookingTimeSlotList().get(i).getEmsBookingItemDtoList();
                for (int y = 0; y < emsBookingItemDtoList.size(); y++) {
                    if (y == 0) {
                        initBookingStatus(emsBookingItemDtoList.get(0).getBookingStatus());
                        timeId = data.getEmsBookingTimeSlotList().get(0).getEmsBookingItemDtoList().get(0).getId();
                        data.getEmsBookingTimeSlotList().get(0).getEmsBookingItemDtoList().get(0).setSelect(true);
                    } else
                        data.getEmsBookingTimeSlotList().get(i).getEmsBookingItemDtoList().get(y).setSelect(false);
                }
            }
            // The time list starts out showing the first date's items, which matches the date
            // selected above.
            TimeSelectAdapter timeSelectAdapter = new TimeSelectAdapter(R.layout.item_time_select_view, data.getEmsBookingTimeSlotList().get(0).getEmsBookingItemDtoList());
            rvTimeView.setAdapter(timeSelectAdapter);
            // Selects the tapped time, applies its booking status and chef text, stores its id in
            // timeId and redraws the list.
            timeSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean> data1 = (List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean>) adapter.getData();
                for (int i = 0; i < data1.size(); i++) {
                    if (position == i) {
                        initBookingStatus(data1.get(i).getBookingStatus());
                        initChefDescription(data1.get(i).getChefDescription());
                        timeId = data1.get(position).getId();
                        data1.get(i).setSelect(true);
                    } else
                        data1.get(i).setSelect(false);
                }
                timeSelectAdapter.notifyDataSetChanged();
            });
            // Selects the tapped date, sets timeId to that date's first item and rebuilds the time
            // list for it. Each date needs at least one item, or reading item 0 fails.
            dateSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean> data1 = (List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean>) adapter.getData();
                for (int i = 0; i < data1.size(); i++) {
                    if (position == i) {
                        timeId = data1.get(position).getEmsBookingItemDtoList().get(0).getId();
                        data1.get(i).setSelect(true);
                        loadTimeSelectData(data1.get(position).getEmsBookingItemDtoList());
                    } else
                        data1.get(i).setSelect(false);
                }
                dateSelectAdapter.notifyDataSetChanged();
            });
        } else llTimeSelect.setVisibility(View.GONE);
        //遍历 判断当前按钮的状态
        if (!ListUtils.isEmpty(data.getEmsBookingTimeSlotList())) {
            // Applies every item's status in turn and then the first date's first item once more,
            // so the button ends matching the initial selection. For example, with statuses
            // [["1","2"],["3"]], the loop leaves "3" and the last call restores "1", the enabled
            // booking state.
            for (int i = 0; i < data.getEmsBookingTimeSlotList().size(); i++) {
                ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean emsBookingTimeSlotListBean = data.getEmsBookingTimeSlotList().get(i);
                for (int y = 0; y < emsBookingTimeSlotListBean.getEmsBookingItemDtoList().size(); y++) {
                    initBookingStatus(emsBookingTimeSlotListBean.getEmsBookingItemDtoList().get(y).getBookingStatus());
                }
            }
            initBookingStatus(data.getEmsBookingTimeSlotList().get(0).getEmsBookingItemDtoList().get(0).getBookingStatus());
        }
    }

    /**
     * "1" makes the button red and enabled. "2" (fully booked) and "3" (closed) make it grey and
     * disabled. A null or any other value leaves the button exactly as the previous call set it.
     */
    private void initBookingStatus(String bookingStatus) {
        if (bookingStatus != null) {
            switch (bookingStatus) {
                case "1":
                    tvBooking.setText("立即预约");
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundColor(Color.parseColor("#9C1635"));
                    tvBooking.setEnabled(true);
                    break;
                case "2":
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundColor(Color.parseColor("#D9D9D9"));
                    tvBooking.setText("排期已满");
                    tvBooking.setEnabled(false);
                    break;
                case "3":
                    tvBooking.setText("已截止");
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundColor(Color.parseColor("#D9D9D9"));
                    tvBooking.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the time list when a date is picked. It marks the first item selected and applies
     * that item's status and chef text. A null or empty list does nothing, so the time adapter of
     * the previous date stays on screen.
     */
    private void loadTimeSelectData(List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean> bookingTimeSlotListBean) {
        if (!ListUtils.isEmpty(bookingTimeSlotListBean)) {
            for (int i = 0; i < bookingTimeSlotListBean.size(); i++) {
                if (i == 0) {
                    initBookingStatus(bookingTimeSlotListBean.get(i).getBookingStatus());
                    initChefDescription(bookingTimeSlotListBean.get(i).getChefDescription());
                    bookingTimeSlotListBean.get(0).setSelect(true);
                } else
                    bookingTimeSlotListBean.get(i).setSelect(false);
            }
            TimeSelectAdapter timeSelectAdapter = new TimeSelectAdapter(R.layout.item_time_select_view, bookingTimeSlotListBean);
            // A fresh adapter per date, with its own click listener bound to this date's list.
            rvTimeView.setAdapter(timeSelectAdapter);
            timeSelectAdapter.notifyDataSetChanged();
            timeSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean> data1 = (List<ActivityAndCourseDetailBean.EmsBookingTimeSlotListBean.EmsBookingItemListBean>) adapter.getData();
                for (int i = 0; i < data1.size(); i++) {
                    if (position == i) {
                        // The status and id are read from the captured list and the chef text from
                        // the adapter's data. Both hold the list passed in, so the same position
                        // gives the same item.
                        initBookingStatus(bookingTimeSlotListBean.get(position).getBookingStatus());
                        initChefDescription(data1.get(position).getChefDescription());
                        timeId = bookingTimeSlotListBean.get(position).getId();
                        data1.get(i).setSelect(true);
                    } else
                        data1.get(i).setSelect(false);
                }
                timeSelectAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Shows the chef text of the selected time item in webIntroduce, using the same image widening
     * and height stripping as the descriptions. An empty or null text hides the view.
     */
    private void initChefDescription(String chefDescription) {
        Log.d(TAG, "initChefDescription: " + chefDescription);
        if (!TextUtils.isEmpty(chefDescription)) {
            String content = chefDescription.replace("<img", "<img  width=\"100%\"");
            while (content.contains("height")) {
                int heightFlag = content.indexOf("height");
                int heightEnd = content.indexOf("\"", heightFlag);
                if (heightEnd < 0) break;
                String height = content.substring(heightFlag, heightEnd);
                content = content.replace(height, "");
            }
            webIntroduce.setVisibility(View.VISIBLE);
            webIntroduce.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else webIntroduce.setVisibility(View.GONE);

    }

    /**
     * Binds every click handler to the fetched data and runs only once the detail response has
     * succeeded. Until then, taps on these views do nothing.
     */
    private void initOnClick(ActivityAndCourseDetailBean data) {
        dataId = data.getId();
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(data.getId());
            }
        });
        tvFinsh.setOnClickListener(v -> {
            finish();
        });
        tvService.setOnClickListener(v -> {
            WxConfig.WxKeFu(EventDetailActivity.this, data.getWxServiceUrl());
        });
        tvBuy.setOnClickListener(v -> {
            StoredValueCardActivity.start(EventDetailActivity.this, 5);
        });
        tvNavigation.setOnClickListener(v -> {
            bottomDialog.show();
        });
        tvBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cached token the user is sent to log in first, and nothing else is
                // checked.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(EventDetailActivity.this);
                } else {
                    // A level at or above the item's required level passes. payLimitStatus 0 then
                    // goes straight to order submission, and any other value shows the equity card
                    // popup instead.
                    if (Constants.memberLevel >= data.getMemberLevel()) {
                        if (data.getPayLimitStatus() == 0) {
                            Log.d(TAG, "onClick: " + dataId + "--" + timeId);
                            // timeId is null here when the item has no time slots.
                            SubmitOrderActivity.start(EventDetailActivity.this, data.getBookingType(), "", dataId, timeId, activityAndCourseDetailBean.getStoreFiledId());
                        } else
                            new OpenEquityCardPop(EventDetailActivity.this).showDialog();
                    } else {
                        // Shows which card tier the item needs. For example, a level of 2 against
                        // a requirement of 3 shows the gold-and-above message. A requirement of 0,
                        // or one outside 1 to 4, shows nothing.
                        switch (data.getMemberLevel()) {
                            case 0:
                                break;
                            case 1:
                                ToastUtils.showToast("会员专享");
                                break;
                            case 2:
                                ToastUtils.showToast("银卡及以上会员专享");
                                break;
                            case 3:
                                ToastUtils.showToast("金卡及以上会员专享");
                                break;
                            case 4:
                                ToastUtils.showToast("钻卡会员专享");
                                break;
                        }
                    }
                }
            }
        });
        tvDial.setOnClickListener(v -> {
            // Without a store phone only a toast is shown. With one, a confirm dialog lists the
            // number first.
            if (data.getStorePhone() != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_customer, null);
                Button cancle = view.findViewById(R.id.cancle_btn);
                Button sure = view.findViewById(R.id.sure_btn);
                // The message view's id comes from the common library's resources, not this
                // module's.
                TextView textView = view.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.msg_tv);
                textView.setText("拨打电话：" + data.getStorePhone());
                AlertDialog alertDialog = new AlertDialog.Builder(this).
                        setView(view).
                        create();
                // Neither back nor an outside tap closes the dialog, so only its two buttons do.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                cancle.setOnClickListener(v1 -> {
                    alertDialog.dismiss();
                });
                sure.setOnClickListener(v1 -> {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    // The dialer opens once the permission request answers, whatever the answer,
                    // as dialing needs no permission. The confirm dialog is dismissed right
                    // away, without waiting for the result.
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .compose(RxSchedulers.io_main())
                            .doOnNext(granted -> {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + data.getStorePhone()));
                                // Starts the dialer as a new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }).subscribe();
                    alertDialog.dismiss();
                });
            } else {
                ToastUtils.showToast("暂无电话号码");
            }
        });
    }

    /**
     * Asks the server for share content for this item. A 200 response with data opens the share
     * sheet; any other code is only logged, and a failure is logged under the error tag.
     */
    private void share(String dataId) {
        RequestClient.getInstance(this).share("4", dataId).subscribe(new Observer<HttpResult<ExperienceShopShareBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<ExperienceShopShareBean> experienceShopShareBeanHttpResult) {
                if (experienceShopShareBeanHttpResult.getCode() == 200) {
                    if (experienceShopShareBeanHttpResult.getData() != null) {
                        shareDialog(experienceShopShareBeanHttpResult.getData());
                    }
                } else {
                    Log.d(TAG, "onNext: " + experienceShopShareBeanHttpResult.getMessage() + "--" + experienceShopShareBeanHttpResult.getCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("DEBUG_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens the share sheet with the server's share content. Each platform success routes to
     * afterShare, which has an empty body.
     */
    private void shareDialog(ExperienceShopShareBean data) {
        new ShareBottomPop5(this).setContext(this)
                .setData(data)
                .setDialogListener(new ShareListener() {
                    @Override
                    public void wxSuccess() {
                        afterShare();
                    }

                    @Override
                    public void wxCircleSuccess() {
                        afterShare();
                    }

                    @Override
                    public void wbSuccess() {
                        afterShare();
                    }

                    @Override
                    public void qqSuccess() {
                        afterShare();
                    }

                    @Override
                    public void qqRoomSuccess() {
                        afterShare();
                    }

                    @Override
                    public void aliSuccess() {
                        afterShare();
                    }

                    @Override
                    public void copyUrl() {
                        // Puts the share URL on the clipboard as plain text and confirms with a
                        // toast.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", data.getUrl());
                        cmb.setPrimaryClip(mClipData);
                        ToastUtils.showToast("复制成功");
                    }

                    @Override
                    public void posterImg() {
                    }

                    @Override
                    public void zxingCreate() {
                    }
                }).showDialog();
    }

    private void initData() {
        // A missing extra yields 0, and that id is sent to the server unchanged.
        int bookingId = getIntent().getIntExtra("bookingId", 0);
        RequestClient.getInstance(this).activityAndCourseDetail(bookingId).subscribe(new Observer<HttpResult<ActivityAndCourseDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<ActivityAndCourseDetailBean> activityAndCourseDetailBeanHttpResult) {
                if (activityAndCourseDetailBeanHttpResult.getCode() == 200) {
                    if (activityAndCourseDetailBeanHttpResult.getData() != null) {
                        // The bean is stored before drawing and binding, because the booking click
                        // reads it. initSetData runs before initOnClick, so timeId is already set
                        // when handlers attach. A non-200 code or null data leaves the page empty
                        // and the buttons unbound.
                        activityAndCourseDetailBean = activityAndCourseDetailBeanHttpResult.getData();
                        initSetData(activityAndCourseDetailBeanHttpResult.getData());
                        initOnClick(activityAndCourseDetailBeanHttpResult.getData());
                    }
                } else {
                    Log.d(TAG, "onNext: " + activityAndCourseDetailBeanHttpResult.getMessage() + "--" + activityAndCourseDetailBeanHttpResult.getCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("DEBUG_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void afterShare() {

    }

}
