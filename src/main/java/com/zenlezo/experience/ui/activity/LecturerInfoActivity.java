/*
 * Shows one lecturer's profile, with a list of recommended activities and a list of recommended
 * courses below it. initView reads the lecturer id from the intent and creates both list adapters
 * over the fields' own lists. initData then sends three separate requests: lecturer details,
 * recommended activities and recommended courses. The activity list grows through load-more, using
 * the number of items already shown as the offset, while the course list is replaced whole by its
 * response. Item clicks open detail screens with extras taken from the tapped item, and onDestroy
 * disposes only the lecturer request.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.CourseRecommendationAdapter;
import com.zenlezo.experience.adapter.ExperienceActivityRecommendationAdapter;
import com.zenlezo.experience.adapter.RecipesAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.LecturerInfoBean;
import com.zenlezo.experience.net.model.bean.RecommendActivityQueryBean;
import com.zenlezo.experience.net.model.bean.RecommendCourseQueryBean;
import com.zenlezo.experience.net.model.json.RecommendActivityQueryJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LecturerInfoActivity extends BaseActivity {
    private RecyclerView rv_course;
    private Gson gson;
    private SmartRefreshLayout mSmartRefreshLayout;
    private List<RecommendActivityQueryBean> recommendActivityQueryBeanList;
    private List<RecommendCourseQueryBean> recommendCourseQueryBeanList;
    private ExperienceActivityRecommendationAdapter experienceActivityRecommendationAdapter;
    private CourseRecommendationAdapter courseRecommendationAdapter;
    /**
     * Lecturer id read from the "lectyrer_id" extra in initView; it is 0 when the extra is absent
     * and is sent to lecturerQuery unchecked.
     */
    private int lectyrerId;

    private TextView tv_name,tv_chefProfile, tv_explains, tv_userName, tv_work;
    private RecyclerView rv_recipesList;
    private ImageView image_pictureUrl;
    private RecyclerView rv_info;
    private TextView tv_describes;
    private LinearLayout  ll_tv_describes;
    private WebView webDescribes;
    /**
     * Kept so onDestroy can dispose the lecturer request; the two recommendation requests are not
     * tracked.
     */
    private Disposable lecturerInfoDisposable;
    @Override
    public void init() {
        // White status bar with dark icons; fitsSystemWindows keeps the content below the status
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_lecturer_info;
    }

    @Override
    public void initView() {
        lectyrerId = getIntent().getIntExtra("lectyrer_id", 0);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);

        // Pull-to-refresh is turned off, so the only paging gesture is load-more on the activity
        // list; overscroll bounce stays on.
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mSmartRefreshLayout.setEnableRefresh(false);

        rv_course = findViewById(R.id.rv_course);
        tv_explains = findViewById(R.id.tv_explains);
        tv_work = findViewById(R.id.tv_work);
        tv_describes = findViewById(R.id.tv_describes);

        tv_chefProfile = findViewById(R.id.tv_chefProfile);
        rv_recipesList = findViewById(R.id.rv_recipesList);
        tv_userName = findViewById(R.id.tv_userName);
        image_pictureUrl = findViewById(R.id.image_pictureUrl);
        tv_name = findViewById(R.id.tv_name);
        rv_info = findViewById(R.id.rv_info);

        ll_tv_describes = findViewById(R.id.ll_tv_describes);
        webDescribes = findViewById(R.id.web_describes);


        findViewById(R.id.image_back).setOnClickListener(v -> finish());

        // initRecyclerView creates the two adapters that initListener and initData use, so
        // initView has to run before both of them.
        initRecyclerView();
    }

    @Override
    public void initData() {
        // Gson must exist before the two recommendation queries, which serialize their request
        // bodies with it.
        gson = new Gson();

        lecturerInfoQuery();
        // First activity page, with no refresh layout to finish. The null Boolean is never
        // unboxed, because the callbacks read it only when the layout is non-null.
        recommendActivityQuery(null,null);
        recommendCourseQuery();
    }

    @Override
    public void initListener() {
        // Passes false so the response ends with finishLoadMore. The next offset is the adapter's
        // current item count.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            recommendActivityQuery(refreshLayout,false);
        });

        experienceActivityRecommendationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes recommendActivityQueryBeanList, which is the same list the
            // adapter shows.
            RecommendActivityQueryBean recommendActivityQueryBean = recommendActivityQueryBeanList.get(position);
            Intent intent =new Intent(LecturerInfoActivity.this, MoveAboutDetailsActivity.class);
            intent.putExtra("wholeId",recommendActivityQueryBean.getId());
            // The city is forwarded from this screen's own intent and is null if the caller did
            // not set it.
            intent.putExtra("city",getIntent().getStringExtra("city"));
            intent.putExtra("paidType",recommendActivityQueryBean.getPaidType());
            startActivity(intent);
        });


        findViewById(R.id.layout_more_activities).setOnClickListener(v -> {
            Intent intent = new Intent(LecturerInfoActivity.this, EventsExperienceActivity.class);
            intent.putExtra("city", getIntent().getStringExtra("city"));
            intent.putExtra("title","活动");
            startActivity(intent);
        });

        findViewById(R.id.layoutCurriculumMore).setOnClickListener(v -> {
            startActivity(new Intent(LecturerInfoActivity.this, CourseActivity.class));

        });

        // Registering btnCardView sends taps on that view to the child-click listener below rather
        // than to the item-click listener.
        courseRecommendationAdapter.addChildClickViewIds(R.id.btnCardView);

        // Opens course details with the reserved id as "ID", appType 1, price, store and cover.
        // The course date is sent as a one-element dateList in yyyy-MM-dd form.
        courseRecommendationAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent(LecturerInfoActivity.this, CourseDetailsActivity.class);
            RecommendCourseQueryBean recommendCourseQueryBean = recommendCourseQueryBeanList.get(position);
            intent.putExtra("ID", recommendCourseQueryBean.getReservedId());
            intent.putExtra("appType", 1);
            intent.putExtra("name", recommendCourseQueryBean.getName());
            intent.putExtra("money", recommendCourseQueryBean.getEveryPrice());
            intent.putExtra("StoreName", recommendCourseQueryBean.getStoreName());
            List<String> list = new ArrayList<>();
            list.add(new SimpleDateFormat("yyyy-MM-dd").format(recommendCourseQueryBean.getDateTime()));
            intent.putStringArrayListExtra("dateList", (ArrayList<String>) list);
            intent.putExtra("url", recommendCourseQueryBean.getCoverPicture());
            startActivity(intent);

        });
        // btnCardView is the only child view registered above, so this listener handles only that
        // button and opens order details with the same extras as the item click.
        courseRecommendationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = null;
            if ( view.getId() ==R.id.btnCardView){
                intent = new Intent(LecturerInfoActivity.this, OrderDetailsActivity.class);
            }

            RecommendCourseQueryBean recommendCourseQueryBean = recommendCourseQueryBeanList.get(position);
            intent.putExtra("ID", recommendCourseQueryBean.getReservedId());
            intent.putExtra("appType", 1);
            intent.putExtra("name", recommendCourseQueryBean.getName());
            intent.putExtra("money", recommendCourseQueryBean.getEveryPrice());
            intent.putExtra("StoreName", recommendCourseQueryBean.getStoreName());
            List<String> list = new ArrayList<>();
            list.add(new SimpleDateFormat("yyyy-MM-dd").format(recommendCourseQueryBean.getDateTime()));
            intent.putStringArrayListExtra("dateList", (ArrayList<String>) list);
            intent.putExtra("url", recommendCourseQueryBean.getCoverPicture());
            startActivity(intent);

        });
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be attached
     * to only one view. Both adapters wrap the field lists, so the query callbacks change those
     * lists and then call notifyDataSetChanged.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recommendActivityQueryBeanList = new ArrayList<>();
        experienceActivityRecommendationAdapter = new ExperienceActivityRecommendationAdapter(R.layout.item_course_info2, recommendActivityQueryBeanList);
        rv_course.setAdapter(experienceActivityRecommendationAdapter);
        rv_course.setLayoutManager(linearLayoutManager);

        recommendCourseQueryBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(linearLayoutManager2);
        courseRecommendationAdapter = new CourseRecommendationAdapter(R.layout.item_course_recommendation, recommendCourseQueryBeanList);
        rv_info.setAdapter(courseRecommendationAdapter);


    }


    private void lecturerInfoQuery() {
        RequestClient.getInstance(this)
                .lecturerQuery(lectyrerId)
                .subscribe(new Observer<HttpResult<LecturerInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        lecturerInfoDisposable = d;
                    }

                    @Override
                    public void onNext(HttpResult<LecturerInfoBean> data) {
                        // Only a 200 code with a body updates the screen; other codes, and
                        // onError, leave the views as inflated.
                        if (data.getCode() == 200 && data.getData() != null) {
                            // Shows default_square while the picture loads and when it fails to
                            // load.
                            Glide.with(LecturerInfoActivity.this)
                                    .load(data.getData().getPictureUrl())
                                    .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                                    .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                                    .into(image_pictureUrl);

                            tv_name.setText(data.getData().getUsername());
                            tv_userName.setText(data.getData().getUsername());

                            // The tracking event is sent only when the name shown is non-empty; a
                            // null username appears as empty text and skips it.
                            if (!tv_userName.getText().toString().isEmpty()) {
                                //埋点-查看体验店讲师
                                new BuriedPoint().initBBuriedPoint(5, 3, "查看体验店讲师 : " + tv_userName.getText().toString());
                            }

                            // The recipes row scrolls horizontally, and a new adapter is built for
                            // each response.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LecturerInfoActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv_recipesList.setLayoutManager(linearLayoutManager);
                            RecipesAdapter recipesAdapter = new RecipesAdapter(R.layout.item_recipse, data.getData().getRecipesList());
                            rv_recipesList.setAdapter(recipesAdapter);
                            tv_chefProfile.setText(data.getData().getChefProfile());

                            tv_explains.setText(data.getData().getExplains());
                            // Work and company are joined as "work / company"; a null part appears
                            // as the text "null".
                            tv_work.setText(data.getData().getWork() + " / " + data.getData().getCompany());
                            Logger.d("describes = %s",data.getData().getDescribes());
                            // A null description hides the description block. A non-null one shows
                            // the web view, but an empty string loads nothing into it.
                            if (data.getData().getDescribes() != null) {
                                webDescribes.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(data.getData().getDescribes())) {
                                    // Adds width="100%" to every <img tag. For example, <img
                                    // height="300" src="a.png"> becomes <img  width="100%"
                                    // height="300" src="a.png">, and the loop below then removes
                                    // height="300".
                                    String introduceUrl = data.getData().getDescribes().replace("<img", "<img  width=\"100%\"");
                                    // strip height attributes so images scale to the web view width
                                    while (introduceUrl.contains("height=\"")) {
                                        int index = introduceUrl.indexOf("height=\"");
                                        // index + 8 skips past the eight characters of height=" to
                                        // find the closing quote. When there is no closing quote
                                        // the loop breaks, since the string would never change and
                                        // the loop would not end.
                                        int end = introduceUrl.indexOf("\"", index + 8);
                                        if (end < 0) {
                                            break;
                                        }
                                        String left = introduceUrl.substring(index, end + 1);
                                        // replace removes every identical copy of that attribute
                                        // in one pass, so the string gets shorter on each turn of
                                        // the loop.
                                        introduceUrl = introduceUrl.replace(left, "");
                                    }
                                    Logger.d("introduceUrl = %s",introduceUrl);
                                    // The HTML is passed as text/html in utf-8; with a null base
                                    // URL the page is loaded against about:blank.
                                    webDescribes.loadDataWithBaseURL(null, introduceUrl,
                                            "text/html", "utf-8", null);
                                }
                            } else {
                                ll_tv_describes.setVisibility(View.GONE);
                                tv_describes.setText("null");
                            }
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
     * The body carries the user id, an offset equal to the activities already loaded and a page
     * size of 10. For example, after a first page of 10, load-more sends offset 10. The refresh
     * layout is finished on success and on error.
     */
    private void recommendActivityQuery(RefreshLayout refreshlayout,Boolean isRefresh) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RecommendActivityQueryJson(Preferences.getUserID(), experienceActivityRecommendationAdapter.getData().size(),10)));

        RequestClient.getInstance(this)
                .recommendActivityQuery(body)
                .subscribe(new Observer<HttpResult<List<RecommendActivityQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<RecommendActivityQueryBean>> data) {
                        if (data.getCode() == 200) {
                            // The "more activities" section is hidden only when the response is
                            // empty and nothing has been loaded yet, so an empty later page keeps
                            // the earlier items visible.
                            if ((data.getData() == null || data.getData().size() <= 0) && recommendActivityQueryBeanList.size() <= 0) {
                                findViewById(R.id.view_ll_more_activities).setVisibility(View.GONE);
                                findViewById(R.id.ll_more_activities).setVisibility(View.GONE);
                            } else if (data.getData() != null) {
                                recommendActivityQueryBeanList.addAll(data.getData());
                                experienceActivityRecommendationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-200 code shows the server's message and leaves the list
                            // unchanged.
                            ToastUtils.showToast(data.getMessage());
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
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // The layout is finished here too, so the load-more indicator stops after
                        // a failed request.
                        if (refreshlayout != null) {
                            if (isRefresh) {
                                refreshlayout.finishRefresh(true);
                            } else {
                                refreshlayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reuses RecommendActivityQueryJson with the course count as offset. It is called only from
     * initData, when the course list is still empty, so the offset sent is 0.
     */
    private void recommendCourseQuery() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RecommendActivityQueryJson(Preferences.getUserID(), courseRecommendationAdapter.getData().size(),10)));

        RequestClient.getInstance(this)
                .recommendCourseQuery(body)
                .subscribe(new Observer<HttpResult<List<RecommendCourseQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<RecommendCourseQueryBean>> data) {
                        if (data.getCode() == 200) {
                            // Clearing before addAll makes each response replace the list instead
                            // of appending to it.
                            recommendCourseQueryBeanList.clear();
                            if (data.getData() != null) {
                                recommendCourseQueryBeanList.addAll(data.getData());
                            }
                            courseRecommendationAdapter.notifyDataSetChanged();
                            // After the clear and addAll, the list is empty exactly when the
                            // response is, so the course section is hidden whenever no courses
                            // come back.
                            if ((data.getData() == null || data.getData().size() == 0) && recommendCourseQueryBeanList.size() == 0) {
                                findViewById(R.id.view_layoutCurriculumMore).setVisibility(View.GONE);
                                findViewById(R.id.ll_layoutCurriculumMore).setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(data.getMessage());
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

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before the lecturer request has
        // subscribed.
        if (lecturerInfoDisposable != null) {
            lecturerInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
