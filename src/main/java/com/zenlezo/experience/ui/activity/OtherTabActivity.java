/*
 * Shows a list of store fields for the id, latitude and longitude passed in the launching intent,
 * filtered by a date range and a head count. The date range starts as the seven days from today,
 * built by getWeekTime, which also sets the startDate and endDate fields. MultipleDateActivity can
 * replace that range through onActivityResult, and the head-count picker writes into tv_number.
 * Pressing submit copies the range into createStartTime and createEndTime, clears the list and
 * calls storeFieldQuery, which appends each returned batch to the list the adapter draws. Refresh,
 * load-more and both row actions reuse those copied strings, so they stay null until submit is
 * first pressed.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.OtherTabAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.bean.CourseTimeSelectBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.StoreFieldInfoQueryBean;
import com.zenlezo.experience.net.model.json.StoreFieldQueryJson;
import com.zenlezo.experience.utils.MediaFile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
* 其他界面
*/
public class OtherTabActivity extends BaseActivity {

    private CardView btn_Submit;
    private TextView tv_number,tv_end_time,tv_start_time,tv_week_end,tv_week_start;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView rv_info;
    /**
     * Backing list handed to the adapter in initRecyclerView; responses append to it and refresh
     * or submit clear it, each followed by notifyDataSetChanged.
     */
    private List<StoreFieldInfoQueryBean> list;
    private OtherTabAdapter adapter;
    /**
     * Request code for MultipleDateActivity, matched again in onActivityResult.
     */
    private static int SELECT_DATA_INTENT = 1;
    /**
     * Range currently shown in the date labels; set first by getWeekTime, then by
     * onActivityResult, and only copied into the query strings on submit.
     */
    private Date startDate,endDate;
    /**
     * yyyy-MM-dd strings sent with queries and detail intents; null until submit is pressed, so
     * earlier refreshes and row taps carry no dates.
     */
    private String createEndTime,createStartTime;
    private Gson gson;

    /**
     * No presenter is built; this screen calls RequestClient directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
        // White status bar with dark icons, with the content kept clear of the system bars.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_other_tab;
    }

    @Override
    public void initView() {
        btn_Submit = findViewById(R.id.btn_Submit);
        tv_number = findViewById(R.id.tv_number);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_week_end = findViewById(R.id.tv_week_end);
        tv_week_start = findViewById(R.id.tv_week_start);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        rv_info = findViewById(R.id.rv_info);
        ((TextView)findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        initRecyclerView();
        // Besides building the labels, getWeekTime sets startDate and endDate here, which the date
        // layout listener needs before it can be tapped. The first entry is today and the last is
        // six days later.
        List<CourseTimeSelectBean> dateList = getWeekTime(new Date());
        tv_week_start.setText(dateList.get(0).getWeek());
        tv_start_time.setText(dateList.get(0).getTime());

        tv_week_end.setText(dateList.get(dateList.size() - 1).getWeek());
        tv_end_time.setText(dateList.get(dateList.size() - 1).getTime());


    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_info.setLayoutManager(manager);
        list = new ArrayList<>();
        // The adapter is built on the same list object that storeFieldQuery appends to, so changes
        // to the field need only a notify call.
        adapter = new OtherTabAdapter(R.layout.item_other_tab,list);
        rv_info.setAdapter(adapter);
    }

    @Override
    public void initData() {
        gson = new Gson();
        // The first load passes null for both the refresh layout and the flag, so storeFieldQuery
        // finishes no indicator and never unboxes the Boolean. Both dates are null as well.
        storeFieldQuery(null,null,null,null);
    }

    @Override
    public void initListener() {
        // Registers the booking card so taps on it reach the child-click listener instead of the
        // row listener below.
        adapter.addChildClickViewIds(R.id.CardViewSubmit);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.CardViewSubmit){
                // The bean is read from the field list before the local list of the same name is
                // declared further down.
                StoreFieldInfoQueryBean bean = list.get(position);
                Intent intent = new Intent(OtherTabActivity.this, OrderDetailsActivity.class);
                intent.putExtra("ID",bean.getId());
                intent.putExtra("appType",3);
                intent.putExtra("name",bean.getStoreFieldName());
                intent.putExtra("money",bean.getSiteCost());
                intent.putExtra("StoreName",bean.getStoreName());
                // serviceTypeId falls back to -1 here, while the row listener below falls back to
                // 0.
                intent.putExtra("serviceTypeId",getIntent().getIntExtra("ID",-1));
                intent.putExtra("startTime",createStartTime);
                intent.putExtra("endTime",createEndTime);
                intent.putExtra("isTime",true);
                // This local list shadows the field, so from here on in this lambda "list" means
                // these business-hour strings.
                ArrayList<String> list = new ArrayList<>();
                // With no business hours the "dateList" extra is left out entirely rather than
                // sent empty.
                if (bean.getStoreBusinessHoursList() != null){
                    for (StoreFieldInfoQueryBean.StoreBusinessHoursListBean hBean:bean.getStoreBusinessHoursList()){
                        list.add("营业时间："+hBean.getStartWeek()+" "+hBean.getStartTime()+" - "+hBean.getEndWeek()+" "+hBean.getEndTime());
                    }

                    intent.putStringArrayListExtra("dateList",list);
                }
                // If the first entry is a video and there is no second entry, no "url" extra is
                // sent.
                if (bean.getStoreFieldPictureList() != null && !bean.getStoreFieldPictureList().isEmpty()){
                    // a video cover comes first, so the picture is the next entry
                    if (MediaFile.isVideoFileType(bean.getStoreFieldPictureList().get(0))){
                        if (bean.getStoreFieldPictureList().size() > 1){
                            intent.putExtra("url",bean.getStoreFieldPictureList().get(1));
                        }
                    }else{
                        intent.putExtra("url",bean.getStoreFieldPictureList().get(0));
                    }
                }
                startActivity(intent);
            }
        });
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        findViewById(R.id.layoutDate).setOnClickListener(v -> {
            Calendar st = Calendar.getInstance();
            // startDate and endDate are never null here, because initView has already run
            // getWeekTime.
            st.setTime(startDate);
            Calendar et = Calendar.getInstance();
            et.setTime(endDate);

            Intent intent = new Intent(this, MultipleDateActivity.class);
            intent.putExtra("startYear",st.get(Calendar.YEAR));
            // Calendar months are 0-based, so one is added before sending, the same way
            // getWeekTime builds its labels.
            intent.putExtra("startMonth",st.get(Calendar.MONTH) + 1);
            intent.putExtra("startDay",st.get(Calendar.DATE));
            intent.putExtra("endYear",et.get(Calendar.YEAR));
            intent.putExtra("endMonth",et.get(Calendar.MONTH) + 1);
            intent.putExtra("endDay",et.get(Calendar.DATE));


            // The chosen range comes back through onActivityResult and only updates the labels and
            // Date fields; submit still has to be pressed to query with it.
            startActivityForResult(intent,SELECT_DATA_INTENT);

        });
        // The picker writes its choice into tv_number, which storeFieldQuery reads on the next
        // request.
        findViewById(R.id.layoutNumber).setOnClickListener(v -> showTypePicker(tv_number));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(OtherTabActivity.this, OtherDetailsActivity.class);
            intent.putExtra("serviceTypeId",getIntent().getIntExtra("ID",0));
            intent.putExtra("ID",list.get(position).getId());
            intent.putExtra("startTime",createStartTime);
            intent.putExtra("endTime",createEndTime);

            startActivity(intent);
        });

        // A refresh clears the list first, so the next request sends a count of 0. It keeps the
        // last submitted dates.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
//            初始化数据
            list.clear();
            adapter.notifyDataSetChanged();
            storeFieldQuery(refreshLayout,true,createStartTime,createEndTime);
        });

        // Load-more keeps the current list, so the request sends the number of items already
        // shown.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> storeFieldQuery(refreshLayout,false,createStartTime,createEndTime));

        btn_Submit.setOnClickListener(v -> {
            // These copies are what later refresh, load-more and row taps send; the query below
            // formats the same dates again.
            createStartTime = new SimpleDateFormat("yyyy-MM-dd").format(startDate);
            createEndTime = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
//            初始化数据
            list.clear();
            adapter.notifyDataSetChanged();
            storeFieldQuery(null,
                    null,
                    new SimpleDateFormat("yyyy-MM-dd").format(startDate),
                    new SimpleDateFormat("yyyy-MM-dd").format(endDate));
        });
    }
    /**
     * refreshlayout may be null (first load and submit); isRefresh is read only when it is not,
     * choosing which indicator to close.
     */
    private void storeFieldQuery(RefreshLayout refreshlayout,Boolean isRefresh,String startTime,String endTime) {

        MediaType mediaType = MediaType.parse("application/json");
        // The body is built from the picked head count, the intent's id, latitude and longitude,
        // the adapter's current item count, and 10.
        RequestBody body = RequestBody.create(mediaType,gson.toJson(new StoreFieldQueryJson(startTime,
                        endTime,
                        tv_number.getText().toString().equals("不限") ? 0 : Integer.parseInt(tv_number.getText().toString()),
                        getIntent().getIntExtra("ID",-1),
                        getIntent().getStringExtra("latitude"),
                        getIntent().getStringExtra("longitude"),
                        adapter.getData().size(),
                        10)));
        // Results are handled in onNext and onError; onSubscribe keeps no Disposable.
        RequestClient.getInstance(this).storeFieldQuery(body).subscribe(new Observer<HttpResult<List<StoreFieldInfoQueryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<StoreFieldInfoQueryBean>> listHttpResult) {

                // Only code 200 appends data; a null data field still triggers a notify. Any other
                // code shows the server message as a toast and leaves the list unchanged.
                if (listHttpResult.getCode() == 200){

                    if (listHttpResult.getData() != null){
                        list.addAll(listHttpResult.getData());
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(listHttpResult.getMessage());
                }
                // The indicator is closed in both the success and error branches, so the pull
                // gesture does not stay spinning.
                if (refreshlayout != null){
                    if (isRefresh){
                        refreshlayout.finishRefresh(true);
                    }else{
                        refreshlayout.finishLoadMore(true);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is left as it was, and the error is only logged.
                if (refreshlayout != null){
                    if (isRefresh){
                        refreshlayout.finishRefresh(true);
                    }else{
                        refreshlayout.finishLoadMore(true);
                    }
                }
                Log.e("ZJW_LOG", getClass().getName()+"请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });

    }
    /**
     * Returns seven label beans for inputDate and the six days after it, and stores the first and
     * last day in startDate and endDate as a side effect.
     */
    private List<CourseTimeSelectBean> getWeekTime(Date inputDate){
        List<CourseTimeSelectBean> list = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            // A fresh Calendar per pass adds i days to the input, so each day is computed from
            // inputDate rather than from the previous pass.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inputDate);
            calendar.add(Calendar.DATE, i);
            if (i == 0){
                startDate = calendar.getTime();
            }

            if (i == 6){
                endDate = calendar.getTime();
            }
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            CourseTimeSelectBean bean =new CourseTimeSelectBean();
            // Month is shifted from 0-based and both parts are padded to two digits; March 5 gives
            // "03月05日".
            bean.setTime(String.format("%02d", month) + "月" + String.format("%02d", day) + "日");

            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one maps Sunday
            // to 0 and Monday to 1. All seven values are handled, so every pass adds one bean.
            switch (dayOfWeek - 1) {
                case 1:
                    bean.setWeek("周一");
                    list.add(bean);
                    break;
                case 2:
                    bean.setWeek("周二");
                    list.add(bean);
                    break;
                case 3:
                    bean.setWeek("周三");
                    list.add(bean);
                    break;
                case 4:
                    bean.setWeek("周四");
                    list.add(bean);
                    break;
                case 5:
                    bean.setWeek( "周五");
                    list.add(bean);
                    break;
                case 6:
                    bean.setWeek( "周六");
                    list.add(bean);
                    break;
                case 0:
                    bean.setWeek( "周日");
                    list.add(bean);
                    break;
            }

        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the date screen leaves the current range and labels untouched.
        if (resultCode != RESULT_OK){
            return;
        }

        if (requestCode == SELECT_DATA_INTENT){
            Bundle bundle = data.getExtras();

            // Both strings must be present; if either is missing nothing is changed.
            if (bundle.getString("startTime") == null || bundle.getString("endTime") == null){
                return;
            }

            // The date screen returns full timestamps, which are parsed here; only the date part
            // is shown.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                startDate = sdf1.parse(bundle.getString("startTime"));
                endDate = sdf1.parse(bundle.getString("endTime"));

                Calendar st = Calendar.getInstance();
                st.setTime(startDate);
                int month = st.get(Calendar.MONTH) + 1;
                int day = st.get(Calendar.DATE);

                // Uses the same Sunday-is-0 mapping as getWeekTime.
                switch (st.get(Calendar.DAY_OF_WEEK) - 1) {
                    case 0:
                        tv_week_start.setText("周日");
                        break;
                    case 1:
                        tv_week_start.setText("周一");
                        break;
                    case 2:
                        tv_week_start.setText("周二");
                        break;
                    case 3:
                        tv_week_start.setText("周三");
                        break;
                    case 4:
                        tv_week_start.setText("周四");
                        break;
                    case 5:
                        tv_week_start.setText("周五");
                        break;
                    case 6:
                        tv_week_start.setText("周六");
                        break;
                }
                // Same zero-padded month and day label format as getWeekTime.
                tv_start_time.setText(String.format("%02d", month) + "月" + String.format("%02d", day) + "日");


                Calendar et = Calendar.getInstance();
                et.setTime(endDate);
                int mont2 = et.get(Calendar.MONTH) + 1;
                int day2 = et.get(Calendar.DATE);

                switch (et.get(Calendar.DAY_OF_WEEK) - 1) {
                    case 0:
                        tv_week_end.setText("周日");
                        break;
                    case 1:
                        tv_week_end.setText("周一");
                        break;
                    case 2:
                        tv_week_end.setText("周二");
                        break;
                    case 3:
                        tv_week_end.setText("周三");
                        break;
                    case 4:
                        tv_week_end.setText("周四");
                        break;
                    case 5:
                        tv_week_end.setText( "周五");
                        break;
                    case 6:
                        tv_week_end.setText("周六");
                        break;
                }
                tv_end_time.setText(String.format("%02d", mont2) + "月" + String.format("%02d", day2) + "日");



            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Shows a wheel with "不限" followed by "1" to "20", 21 entries in all, and writes the chosen
     * text into tagView.
     */
    private void showTypePicker(TextView tagView) {
        List<String> spinnerData = new LinkedList<>();
        spinnerData.add("不限");
        for (int i = 0; i < 20; i++) {
            spinnerData.add((i + 1) + "");
        }

        // options1 is the wheel index, so index 0 gives "不限" and index 3 gives "3".
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> tagView.setText(spinnerData.get(options1)))
                .isCenterLabel(true)
                .setTitleText("人数选择")
                .setTitleSize(12)
                .setTitleColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black))
                .setTitleBgColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.white))
                .setCancelColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_9499A1))
                .setSubmitColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.red5))
                .setSubCalSize(12)
                .setContentTextSize(14)
                .setOutSideColor(0x30000000)
                .setDividerColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.line))
                .build();
        // The list is built on each call, so every tap opens a new picker with no selection
        // carried over.
        pickerView.setPicker(spinnerData);
        pickerView.show();

    }
}
