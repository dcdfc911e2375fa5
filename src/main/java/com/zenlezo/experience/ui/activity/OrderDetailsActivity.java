/*
 * Shows an order confirmation screen for one item described by Intent extras (name, unit price,
 * store, image, period), lets the user set a quantity and choose online or course-card payment in
 * a bottom sheet, and then submits a booking order. Tapping submit calls addBookingOrder; on
 * success, a card marked selected in the shared list sends the order to payBookingOrder, and
 * otherwise a GenerateOrder is built for the payment screen or the after-booking screen. The index
 * field and the select flags in list both record the chosen card, and subscribeClick blocks repeat
 * submits until a request fails or is rejected. initData loads the user's name and phone, while
 * the card list is fetched again on each tap of the payment row.
 */
package com.zenlezo.experience.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.YuYueAfterActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.CourseCardPaymentSuccessful;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.CourseCardAdapter;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.CourseCardQueryInfoBean;
import com.zenlezo.experience.net.model.bean.FindUserPhoneBean;
import com.zenlezo.experience.net.model.json.AddBookingOrderJson;
import com.zenlezo.experience.net.model.json.PayBookingOrderJson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
*  订单详情
* */
public class OrderDetailsActivity extends BaseActivity {
    private TextView tv_StoreName,tv_number,tv_name,tv_money,tv_money_number,tv_time,tv_play_type;
    private ImageView image,image_add,image_reduce;
    private BottomSheetDialog bottomSheetDialog;
    private CourseCardAdapter adapter;
    private List<CourseCardQueryInfoBean> list;
    /**
     * Position in list of the chosen course card, or -1 for online payment; the dialog handlers
     * set it, and courseCardQueryInfo applies it again after each reload.
     */
    private int index = -1;
    /**
     * Parsed from the result of a date-selection screen in onActivityResult.
     */
    private Date startDate, endDate;
    /**
     * Taken from the "isTime" extra (default false) and unboxed in addBookingOrder to choose which
     * AddBookingOrderJson constructor builds the request.
     */
    private Boolean isTime; //是否选择时间
    /**
     * Cleared as soon as a submit starts and set again only by a failed or rejected response, so
     * taps made while a request is in flight do nothing.
     */
    private boolean subscribeClick = true; //是否允许提交订单
    /**
     * Request code that onActivityResult matches before it reads the returned start and end times.
     */
    private static int SELECT_DATA_INTENT = 1;
    private RecyclerView rv_time;
    private TextView tv_user_phone, tv_user_name, tv_subscribe;
    private Gson gson;
    /**
     * Raw strings from the extras, sent unchanged in the booking request only when isTime is true.
     */
    private String startTime, endTime;
    private List<String> timeList;

    @Override
    public void init() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        // For the "活动" type the payment row is hidden, so the card list is never fetched; index
        // stays -1 and the order always takes the online path.
        if ("活动".equals(getIntent().getStringExtra("type"))) {
            findViewById(R.id.layoutPlayType).setVisibility(View.GONE);
        }
        tv_play_type = findViewById(R.id.tv_play_type);
        tv_user_phone = findViewById(R.id.tv_user_phone);
        tv_subscribe = findViewById(R.id.tv_subscribe);
        tv_user_name = findViewById(R.id.tv_user_name);
        rv_time = findViewById(R.id.rv_time);
        tv_StoreName = findViewById(R.id.tv_StoreName);
        tv_money_number = findViewById(R.id.tv_money_number);
        image = findViewById(R.id.image);
        tv_number = findViewById(R.id.tv_number);
        image_add = findViewById(R.id.image_add);
        image_reduce = findViewById(R.id.image_reduce);
        tv_name = findViewById(R.id.tv_name);
        tv_money = findViewById(R.id.tv_money);
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_money.setText("￥" + getIntent().getStringExtra("money"));
        tv_StoreName.setText(getIntent().getStringExtra("StoreName"));
        tv_money_number.setText("总计：" + "￥" + getIntent().getStringExtra("money"));
        Glide.with(this)//
                .load(getIntent().getStringExtra("url"))//
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)//
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)//
                .into(image);

        // The dialog and its content view are built once and reused, and the lambdas below capture
        // imagePlaySelect and list from this setup.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_play_type, null);
        RecyclerView rv_info = view.findViewById(R.id.rv_info);
        ImageView imagePlaySelect = view.findViewById(R.id.imagePlaySelect);
        // This icon marks the online option; it shows icon_select whenever index is -1.
        imagePlaySelect.setBackgroundResource(R.mipmap.icon_select);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_info.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        adapter = new CourseCardAdapter(R.layout.item_course_card, list, true);
        // Marks only the tapped card as selected, stores its position in index and switches the
        // online icon off, so only one option looks selected at a time.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setSelect(true);
                    index = position;
                } else {
                    list.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            imagePlaySelect.setBackgroundResource(R.mipmap.icon_no_select);
        });
        rv_info.setAdapter(adapter);
        view.findViewById(R.id.imageClose).setOnClickListener(v -> {
            // Closing the dialog also applies the current choice to the label, the same way the
            // submit button does below.
            tv_play_type.setText(index == -1 ? "在线支付" : "课程卡支付");
            bottomSheetDialog.dismiss();
        });
        // The online-payment row resets the choice: index goes back to -1 and every card's select
        // flag is cleared.
        view.findViewById(R.id.layoutPayOne).setOnClickListener(v -> {
            index = -1;
            imagePlaySelect.setBackgroundResource(R.mipmap.icon_select);
            for (CourseCardQueryInfoBean bean : list) {
                bean.setSelect(false);
            }
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.btn_Submit).setOnClickListener(v -> {
            if (index == -1) {
                tv_play_type.setText("在线支付");
            } else {
                tv_play_type.setText("课程卡支付");
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.setContentView(view);

        isTime = getIntent().getBooleanExtra("isTime", false);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        tv_time = findViewById(R.id.tv_time);
        // The "period" extra is shown as given until a date-selection result replaces it.
        tv_time.setText(getIntent().getStringExtra("period"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for SELECT_DATA_INTENT, and expects the returned Intent to
        // carry extras.
        if (resultCode == RESULT_OK && requestCode == SELECT_DATA_INTENT) {
            Bundle bundle = data.getExtras();
            if (bundle.getString("startTime") != null && bundle.getString("endTime") != null) {
                // Both times must match yyyy-MM-dd HH:mm:ss; a value that does not match throws
                // ParseException and the label stays unchanged.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    startDate = simpleDateFormat.parse(bundle.getString("startTime"));
                    endDate = simpleDateFormat.parse(bundle.getString("endTime"));

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDate);
                    // Calendar.MONTH counts from 0, so adding 1 gives the calendar month, and %02d
                    // pads it, for example 3 becomes "03".
                    int startMonth = cal.get(Calendar.MONTH) + 1; //月份从0计算
                    int startDay = cal.get(Calendar.DAY_OF_MONTH);//日期
                    cal.get(Calendar.DAY_OF_WEEK);//星期
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(endDate);
                    int endMonth = cal1.get(Calendar.MONTH) + 1; //月份从0计算
                    int endDay = cal1.get(Calendar.DAY_OF_MONTH);//日期
                    cal1.get(Calendar.DAY_OF_WEEK);//星期
                    tv_time.setText(String.format("%02d", startMonth) + "月" + String.format("%02d", startDay) + "日 ~ " +
                            String.format("%02d", endMonth) + "月" + String.format("%02d", endDay) + "日");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter and sends its requests straight through RequestClient.
        return null;
    }

    @Override
    public void initData() {
        // gson must exist before findUserPhone runs, and it is also needed later because every
        // request body here is serialized with it.
        gson = new Gson();
        findUserPhone();
    }

    @Override
    public void initListener() {
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        // Each tap fetches cards with state "1" and opens the sheet at once, so the list refreshes
        // after the response arrives, while the sheet is already open.
        findViewById(R.id.layoutPlayType).setOnClickListener(v -> {
            courseCardQueryInfo("1");
            bottomSheetDialog.show();
        });
        image_add.setOnClickListener(v -> {
            // Despite its name, price holds the quantity read back from tv_number; the total is
            // that quantity times the unit price as a double, for example 2 × "15" shows
            // "总计：￥30.0".
            int price = Integer.parseInt(tv_number.getText().toString()) + 1;
            tv_number.setText("" + price);
            tv_money_number.setText("总计：" + "￥" + price * Double.parseDouble(getIntent().getStringExtra("money")));
        });
        image_reduce.setOnClickListener(v -> {
            // The quantity never drops below 1; at 1 the tap is ignored.
            if (Integer.parseInt(tv_number.getText().toString()) != 1) {
                int price = Integer.parseInt(tv_number.getText().toString()) - 1;
                tv_number.setText("" + price);
                tv_money_number.setText("总计：" + "￥" + price * Double.parseDouble(getIntent().getStringExtra("money")));
            }
        });
        tv_subscribe.setOnClickListener(v -> {
            // The flag is cleared right after the request starts, and only a failure callback sets
            // it again.
            if (!subscribeClick) return;
            addBookingOrder();
            subscribeClick = false;
        });
    }

    /*
     * 课程卡支付
     * */
    private void payBookingOrder(int id, String OutTradeNo) {
        // A user id of " " becomes 0; the body carries the card id, the order number returned by
        // addBookingOrder and the ID extra as a string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new PayBookingOrderJson(Integer.parseInt(" ".equals(Preferences.getUserID())?"0":Preferences.getUserID()), 1, id, OutTradeNo, String.valueOf(getIntent().getIntExtra("ID", 0)))));
        RequestClient.getInstance(this).payBookingOrder(requestBody).
                subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Code 200 opens the success screen and closes this one; any other code
                        // shows the server message and re-enables submitting.
                        if (httpResult.getCode() == 200) {
                            startActivity(new Intent(OrderDetailsActivity.this, CourseCardPaymentSuccessful.class));
                            ToastUtils.showToastOnline("支付成功");
                            finish();
                            subscribeClick = true;
                        } else {
                            subscribeClick = true;
                            ToastUtils.showToastOnline(httpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // this refers to the anonymous Observer, so the log shows that class's
                        // name.
                        Log.e("APP_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToastOnline(e.getMessage());
                        subscribeClick = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
     * 添加预约订单
     * */
    private void addBookingOrder() {
        RequestBody requestBody;
        // With a time range, the six-argument form adds startTime and endTime; otherwise the
        // four-argument form sends only the user, item, app type and service type.
        if (isTime) {
            requestBody = RequestBody.create(MediaType.parse("application/json"),
                    gson.toJson(new AddBookingOrderJson(Integer.valueOf(Preferences.getUserID()!=null&&!" ".equals(Preferences.getUserID())?Preferences.getUserID():"0"), //用户id
                            Integer.valueOf(getIntent().getIntExtra("ID", 0)),
                            Integer.valueOf(getIntent().getIntExtra("appType", 0)),
                            Integer.valueOf(getIntent().getIntExtra("serviceTypeId", 0)),
                            startTime,
                            endTime)));
        } else {
            requestBody = RequestBody.create(MediaType.parse("application/json"),
                    gson.toJson(new AddBookingOrderJson(Integer.valueOf(Preferences.getUserID()!=null&&!" ".equals(Preferences.getUserID())?Preferences.getUserID():"0"), //用户id
                            Integer.valueOf(getIntent().getIntExtra("ID", 0)),
                            Integer.valueOf(getIntent().getIntExtra("appType", 0)),
                            Integer.valueOf(getIntent().getIntExtra("serviceTypeId", 0))
                    )));
        }

        RequestClient.getInstance(OrderDetailsActivity.this).addBookingOrder(requestBody).
                subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // On success the response data is the new order number, which is used both
                        // for card payment and for GenerateOrder.
                        if (httpResult.getCode() == 200) {
                            // The first card marked selected takes over: payment goes through
                            // payBookingOrder, and subscribeClick stays false until that request
                            // returns.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isSelect()) { //课程卡支付
                                    payBookingOrder(list.get(i).getId(), httpResult.getData());
                                    return;
                                }
                            }
                            GenerateOrder generateOrder = new GenerateOrder();
                            // Total is quantity times the unit price extra, e.g. 3 × "20.5" gives
                            // 61.5. The unit price string becomes a BigDecimal and is multiplied
                            // by the quantity.
                            generateOrder.setAmount(new BigDecimal(getIntent().getStringExtra("money")).multiply(BigDecimal.valueOf(Integer.parseInt(tv_number.getText().toString())))); //价格
                            Calendar curr = Calendar.getInstance();
                            // The payment deadline is 30 minutes from now, formatted in the same
                            // pattern the date parsing above uses.
                            curr.add(Calendar.MINUTE, 30);
                            generateOrder.setDeadtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curr.getTime())); //取消订单时间
                            // orderSn is left empty, and the server's order number is the
                            // identifier passed on.
                            generateOrder.setOrderSn("");
                            generateOrder.setOrderNumber(httpResult.getData());
                            // A paidType extra of 0 skips payment and opens the after-booking
                            // screen with an amount of 0.0; a missing extra counts as 1.
                            if (getIntent().getIntExtra("paidType", 1) == 0) {
                                YuYueAfterActivity.start(1, OrderDetailsActivity.this, 0.0);
                                finish();
                                return;
                            }
                            // The payment screen receives the order, the item ID, the paidType and
                            // a constant 1.
                            PayActivity.start(OrderDetailsActivity.this, generateOrder, getIntent().getIntExtra("ID", 0), getIntent().getIntExtra("paidType", 1), 1);
                            finish();
                        } else {
                            // A rejected order re-enables submitting and shows the server message.
                            subscribeClick = true;
                            ToastUtils.showToast(httpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure also re-enables submitting, so the user can try again.
                        subscribeClick = true;
                        Log.e("APP_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
     * 查询用户手机号码
     * */
    private void findUserPhone() {
        // The booking JSON type is reused here with only the user id set; a null or " " id becomes
        // 0.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(new AddBookingOrderJson(Integer.parseInt(Preferences.getUserID() == null || " ".equals(Preferences.getUserID()) ? "0" : Preferences.getUserID()), //用户id
                        null,
                        null
                )));
        RequestClient.getInstance(this).findUserPhone(requestBody).
                subscribe(new Observer<HttpResult<FindUserPhoneBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<FindUserPhoneBean> httpResult) {
                        // Without data, the name and phone fields keep whatever the layout shows.
                        if (httpResult.getData() != null) {
                            tv_user_name.setText(httpResult.getData().getName());
                            tv_user_phone.setText(httpResult.getData().getPhone());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the contact fields simply stay unfilled.
                        Log.e("APP_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
     * 查询课程卡
     * */
    private void courseCardQueryInfo(String states) {
        // Unlike the other requests, the user id is passed as stored, without mapping null or " "
        // to 0.
        RequestClient.getInstance(this).courseCardQueryInfo(Preferences.getUserID(), states).
                subscribe(new Observer<HttpResult<List<CourseCardQueryInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<CourseCardQueryInfoBean>> httpResult) {
                        if (httpResult.getCode() == 200) {
                            // The list is refilled in place because the adapter holds this same
                            // list object.
                            list.clear();
                            list.addAll(httpResult.getData());
                            // A card chosen earlier is selected again only if its position still
                            // exists; otherwise the choice falls back to online payment and the
                            // online icon is set.
                            if (index != -1 && index < httpResult.getData().size()) {
                                list.get(index).setSelect(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                index = -1;
                                // This lookup works because the dialog's content view was set in
                                // initView.
                                bottomSheetDialog.findViewById(R.id.imagePlaySelect).setBackgroundResource(R.mipmap.icon_select);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a non-200 code the previous list stays as it was and the message
                            // is shown.
                            ToastUtils.showToast(httpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("APP_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
