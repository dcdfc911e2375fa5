/*
 * Shows the signed-in user's course cards in a vertical list, with pull-to-refresh, load-more and
 * a pay button on each card that opens an order screen. initView finds the views and, through
 * initRecyclerView, creates the list and the adapter over it. initData creates the Gson and loads
 * the first page, and initListener wires refresh, load-more and the pay click; initListener
 * dereferences the list and adapter and courseCardQuery needs the Gson, so initView and initData
 * must run before these are used. Each query sends the adapter's current item count together with
 * a page size of 10. It appends the returned cards to the list and shows the server's total in the
 * header.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.MyCourseAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.CourseCardQueryBean;
import com.zenlezo.experience.net.model.json.CourseCardQueryJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：我的课程卡
 */
public class MyCourseActivity extends BaseActivity {

    private RecyclerView rv_info;
    /**
     * Backs the adapter. Each successful response appends to it, and only pull-to-refresh empties
     * it.
     */
    private List<CourseCardQueryBean.ServiceTypeListBean> list;
    private MyCourseAdapter adapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in initData and used by every courseCardQuery call to serialize the request body.
     */
    private Gson gson;
    private TextView tv_number;


    @Override
    public void init() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initView() {
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);

        // Header text that each successful response overwrites with the total card count.
        tv_number = findViewById(R.id.tv_number);

        findViewById(R.id.image_back).setOnClickListener((l) -> {
            finish();
        });

        // Opens CourseInfoActivity without extras.
        findViewById(R.id.layoutInfo).setOnClickListener((l) -> {
            startActivity(new Intent(this, CourseInfoActivity.class));
        });

        rv_info = findViewById(R.id.rv_info);
        // Creates list and adapter, which initListener and courseCardQuery depend on.
        initRecyclerView();
    }

    @Override
    public void initData() {
        gson = new Gson();
        // Initial load with no RefreshLayout. Because refreshLayout is checked for null before
        // flag is read, the null flag is never unboxed.
        courseCardQuery(null, null);
    }

    @Override
    public void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(layout -> {
            // The list is emptied and the adapter notified before the query, so the refreshed page
            // replaces the old items instead of being appended after them.
            list.clear();
            adapter.notifyDataSetChanged();
            courseCardQuery(layout, true);
        });

        mSmartRefreshLayout.setOnLoadMoreListener(layout -> {
            // flag false makes the response handlers finish the load-more indicator instead of the
            // refresh indicator.
            courseCardQuery(layout, false);
        });

        // The child-click listener below only receives clicks from view ids registered here, so
        // the pay button must be added first.
        adapter.addChildClickViewIds(R.id.cardViewPay);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cardViewPay) {
                Intent intent = new Intent(this, CourseOrderActivity.class);
                // position indexes list, so the extras Id, Name and Money come from the card whose
                // pay button was tapped.
                intent.putExtra("Id", this.list.get(position).getId());
                intent.putExtra("Name", this.list.get(position).getCourseCard());
                intent.putExtra("Money", this.list.get(position).getCourseCardSalesPrice());
                startActivity(intent);
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_info.setLayoutManager(manager);

        list = new ArrayList<>();
        adapter = new MyCourseAdapter(R.layout.item_my_course, list);
        rv_info.setAdapter(adapter);

        // Inflated without a parent. The adapter shows it whenever it has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.search_empty, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * 查询用户下的课程卡列表
     */
    private void courseCardQuery(RefreshLayout refreshLayout, Boolean flag) {
        // The first two arguments are the adapter's current item count and 10. For example, after
        // two full pages the count is 20, so the next request is built with 20 and 10.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(
                new CourseCardQueryJson(adapter.getData().size(), 10,
                        Preferences.getUserID())));
        // The subscription is not stored, so nothing here cancels it when the activity finishes.
        RequestClient.getInstance(this).courseCardQuery(body)
                .subscribe(new Observer<HttpResult<CourseCardQueryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<CourseCardQueryBean> bean) {
                        // On code 200 the header shows the server total, e.g. a total of 3 reads
                        // 我的课程卡（3）, and the returned cards are appended.
                        if (bean.getCode() == 200) {
                            tv_number.setText("我的课程卡（" + bean.getData().getTotal() + "）");
                            list.addAll(bean.getData().getServiceTypeList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any other code only shows the server message and leaves the list
                            // unchanged.
                            ToastUtils.showToast(bean.getMessage());
                        }
                        // The indicator is finished as successful even when the code was not 200.
                        // flag true finishes a refresh and false finishes a load-more.
                        if (refreshLayout != null) {
                            if (flag) {
                                refreshLayout.finishRefresh(true);
                            } else {
                                refreshLayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request finishes the matching indicator as unsuccessful, then
                        // toasts and logs the error.
                        if (refreshLayout != null) {
                            if (flag) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                        ToastUtils.showToast("请求失败，请稍后重试");
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
