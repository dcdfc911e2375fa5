/*
 * Shows one banquet combo's detail screen: its media, its grades, the dishes in the chosen grade,
 * comments and recommended combos. initView reads the intent extras and binds the views, then sets
 * up five RecyclerViews whose backing lists are fields. It then calls initData, which asks
 * KitchenVm.comboInfo for the combo and fills those lists. Picking a grade calls notidyData again,
 * which refreshes the price, the dish count, the dish sections and the selected comboGradeId. The
 * booking button needs a cached token and passes the loaded ids to DownOrderActivity.
 */
package com.example.kitchen.more.privatefeast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.example.kitchen.R;
import com.example.kitchen.adapter.BanquetReservationAdapter3;
import com.example.kitchen.adapter.CommentPinglunAdapter2;
import com.example.kitchen.adapter.TaoCanAdapter;
import com.example.kitchen.adapter.TaoCanNeiRongAdapter;
import com.example.kitchen.bean.ChenIntentionInfoBean;
import com.example.kitchen.bean.ComboInfoBean;
import com.example.kitchen.bean.GradeRecipesBean;
import com.example.kitchen.home.KitchcenActivity;
import com.example.kitchen.json.SubmitJson;
import com.example.kitchen.order.DownOrderActivity;
import com.example.kitchen.pinglun.KitchenCommodityEvaluateActivity;
import com.example.kitchen.vm.KitchenVm;
import com.google.gson.Gson;
import com.zenlezo.experience.adapter.VideoAndImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivateFeastDescActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private VideoAndImageAdapter adapter;
    /**
     * Backs the horizontal top pager; initData fills it from the bigPic JSON array.
     */
    private List<String> topList;

    /**
     * Read from the "type" extra, defaulting to 0. It goes to comboInfo and to DownOrderActivity
     * as "eatType_Type", and submit uses it to choose the fields it fills: 1 for chef, 2 for
     * store, 3 for store field.
     */
    private int type;
    private int id_2;
    private String relationId;
    private String name;
    /**
     * Id of the grade notidyData last showed. It stays 0 when the loaded grade list is empty, and
     * that 0 is what the booking intent carries.
     */
    private int comboGradeId;

    private TextView textView30;
    private TextView textView32;
    private TextView textView33;
    private TextView textView34;
    private ImageView iv_shangmen;
    private ImageView iv_daodian;

    private ArrayList<ChenIntentionInfoBean.KmsEvaluateListBean> commentListBeans;
    private CommentPinglunAdapter2 commentPinglunAdapter;
    /**
     * Satisfaction percentage with its fraction dropped; passed to the evaluation screen when the
     * comment header is tapped.
     */
    private int evaluateScoreRatio;

    private TextView evaluate_num_tv;
    private TextView evaluate_percent_tv;
    private ArrayList<ComboInfoBean.KmsComboRecommendListBean> restaurantOnsiteBeans;

    private BanquetReservationAdapter3 banquetReservationAdapter;

    private ArrayList<ComboInfoBean.KmsComboGradeListBean> taoCanBeans;
    private TaoCanAdapter taoCanAdapter;

    private TextView tv_xuzhi;

    private TaoCanNeiRongAdapter taoCanNeiRong;

    private ArrayList<GradeRecipesBean> taoCanNeiRongList;

    /**
     * Raw service-type string from the combo; onClick forwards it, and initData checks it for the
     * characters "1" and "2".
     */
    private String serviceType;
    private TextView tv_yiyuyue;
    private TextView tv_zongjia2;
    private List<ComboInfoBean.KmsComboGradeListBean> kmsComboGradeList;
    private int bookingDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_frast_desc;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        // Missing int extras become 0 and missing string extras become null; all of these are
        // forwarded to the view model as they are.
        type = getIntent().getIntExtra("type", 0);
        id_2 = getIntent().getIntExtra("id", 0);
        relationId = getIntent().getStringExtra("relationId");
        name = getIntent().getStringExtra("name");

        textView30 = findViewById(R.id.textView30);
        iv_shangmen = findViewById(R.id.iv_shangmen);
        iv_daodian = findViewById(R.id.iv_daodian);
        textView33 = findViewById(R.id.textView33);
        textView32 = findViewById(R.id.textView32);
        textView34 = findViewById(R.id.textView34);
        tv_yiyuyue = findViewById(R.id.tv_yiyuyue);
        tv_xuzhi = findViewById(R.id.tv_xuzhi);
        tv_zongjia2 = findViewById(R.id.tv_zongjia2);

        // These init calls must run before initData, because its observer writes into the lists
        // and adapters they create.
        initTop();

        initTaoCan();

        initTaoCanNeiRong();

        initPinfjia();

        initKeXuanTaoCan();

        initOnClick();

        initData();
    }

    private void initData() {
        Logger.d("type = %s , id = %s , relationId = %s", type, id_2, relationId);
        // The observer appends to the lists built by the init methods and does not clear them
        // first, so the shown data always comes from all emissions combined.
        mViewModel.comboInfo(type, id_2, relationId).observe(this, bean -> {
            taoCanId = bean.getId();
            kmsComboGradeList = bean.getKmsComboGradeList();
            bookingDay = bean.getBookingDay();
            restaurantOnsiteBeans.addAll(bean.getKmsComboRecommendList());

            // The recommended-combo section is hidden when the server returns none.
            if (!ListUtils.isEmpty(restaurantOnsiteBeans)) {
                banquetReservationAdapter.notifyDataSetChanged();
            } else {
                findViewById(R.id.ll_kexuantaocan).setVisibility(View.GONE);
            }

            if (!ListUtils.isEmpty(kmsComboGradeList)) {
                // The first grade is flagged as selected so the grade list highlights the same
                // grade that notidyData(0) shows below.
                kmsComboGradeList.get(0).setSelect(true);

                taoCanBeans.addAll(kmsComboGradeList);
                taoCanAdapter.notifyDataSetChanged();
            }

            // bigPic is parsed as a JSON array of strings; a null result leaves the pager list
            // unchanged, but the adapter is still notified.
            List<String> list = JSONArray.parseArray(bean.getBigPic(), String.class);
            if (list != null) {
                topList.addAll(list);
            }
            adapter.notifyDataSetChanged();
            textView30.setText(bean.getName());

            serviceType = bean.getServiceType();
            // contains is a substring test, so a value such as "1,2" shows both the on-site and
            // the in-store icons, and "2" shows only the in-store one.
            if (serviceType.contains("1")) {
                iv_shangmen.setVisibility(View.VISIBLE);
            } else {
                iv_shangmen.setVisibility(View.GONE);
            }
            if (serviceType.contains("2")) {
                iv_daodian.setVisibility(View.VISIBLE);
            } else {
                iv_daodian.setVisibility(View.GONE);
            }

            textView34.setText("特色：" + bean.getFeature());
            tv_yiyuyue.setText("已预约" + bean.getBookNum() + "人");
            tv_xuzhi.setText(bean.getBookingInstructions());

            if (!ListUtils.isEmpty(bean.getKmsEvaluateList())) {
                evaluate_num_tv.setText("评论（" + bean.getKmsEvaluateCount() + "）");
                // The ratio is floored before display and storage, e.g. 97.8 becomes 97 and is
                // shown as "满意度 97%".
                evaluateScoreRatio = (int) Math.floor(bean.getEvaluateScoreRatio());
                evaluate_percent_tv.setText("满意度 " + (int) Math.floor(bean.getEvaluateScoreRatio()) + "%");
                commentListBeans.addAll(bean.getKmsEvaluateList());
                commentPinglunAdapter.notifyDataSetChanged();
            } else {
                // The whole comment block is hidden when the combo has no evaluations, and the
                // count and percentage are then left unset.
                findViewById(R.id.ll_pinglun).setVisibility(View.GONE);
            }

            notidyData(0);
        });
    }

    /**
     * Shows the grade at position in kmsComboGradeList. The grade list's click handler passes
     * positions from taoCanBeans, which holds the same grades in the same order because it was
     * filled from this list while empty.
     */
    private void notidyData(int position) {
        if (!ListUtils.isEmpty(kmsComboGradeList)) {
            comboGradeId = kmsComboGradeList.get(position).getId();
            // gradeRecipes is a JSON string. When Gson returns null (for example for null input),
            // parsing "{}" gives an object whose dish lists are unset, so the code below always
            // has a bean to read.
            GradeRecipesBean bean = new Gson().fromJson(kmsComboGradeList.get(position).getGradeRecipes(), GradeRecipesBean.class);
            if (bean == null) {
                bean = new Gson().fromJson("{}", GradeRecipesBean.class);
            }

            // Adds up the three dish categories and counts null or empty ones as zero, e.g. 4 hot,
            // 2 cold and 1 soup gives allSize 7.
            int allSize = (ListUtils.isEmpty(bean.getHotDishes()) ? 0 : bean.getHotDishes().size())
                    + (ListUtils.isEmpty(bean.getColdDishes()) ? 0 : bean.getColdDishes().size())
                    + (ListUtils.isEmpty(bean.getSoupDishes()) ? 0 : bean.getSoupDishes().size());

            // The same grade amount goes to both price views, each formatted with its own pair of
            // size arguments.
            textView33.setText(TextUtil.setText￥("¥" + kmsComboGradeList.get(position).getAmount(), 12, 15));
            tv_zongjia2.setText(TextUtil.setText￥("¥" + kmsComboGradeList.get(position).getAmount(), 15, 18));
            // Grade type 1 reads as dishes per table plus head count, and type 2 as a portion
            // count. Any other type leaves textView32 showing the previous grade's text.
            switch (kmsComboGradeList.get(position).getGradeType()) {
                case 1:
                    textView32.setText("共" + allSize + "道菜/桌（" + kmsComboGradeList.get(position).getUseNum() + "人）");
                    break;
                case 2:
                    textView32.setText("共" + allSize + "份");
                    break;
            }

            // A section is built only for each non-empty category, always in hot, cold, soup
            // order. The backing list is then cleared and refilled, so changing grade replaces the
            // sections.
            ArrayList<GradeRecipesBean> list = new ArrayList<>();
            if (!ListUtils.isEmpty(bean.getHotDishes())) {
                list.add(new GradeRecipesBean("热菜", bean.getHotDishes()));
            }
            if (!ListUtils.isEmpty(bean.getColdDishes())) {
                list.add(new GradeRecipesBean("凉菜", bean.getColdDishes()));
            }
            if (!ListUtils.isEmpty(bean.getSoupDishes())) {
                list.add(new GradeRecipesBean("汤", bean.getSoupDishes()));
            }

            taoCanNeiRongList.clear();
            taoCanNeiRongList.addAll(list);
            taoCanNeiRong.notifyDataSetChanged();
        }
    }

    private void initKeXuanTaoCan() {
        RecyclerView rv_kexuantaocan = findViewById(R.id.rv2);
        restaurantOnsiteBeans = new ArrayList<>();
        // Tapping a recommended combo opens another instance of this screen with type 3 and that
        // combo's id; no relationId extra is set, so the new screen reads null.
        rv_kexuantaocan.setAdapter(banquetReservationAdapter = new BanquetReservationAdapter3(R.layout.adapter_banquet_reservation2, restaurantOnsiteBeans));
        banquetReservationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(PrivateFeastDescActivity.this, PrivateFeastDescActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("id", restaurantOnsiteBeans.get(position).getId());
            startActivity(intent);
        });
    }

    private void initPinfjia() {
        evaluate_num_tv = findViewById(R.id.evaluate_num_tv);
        evaluate_percent_tv = findViewById(R.id.evaluate_percent_tv);
        // taoCanId and evaluateScoreRatio are read when the click happens, so a tap before the
        // data arrives passes 0 for both.
        findViewById(R.id.rl_pingjia).setOnClickListener(v -> KitchenCommodityEvaluateActivity.start(PrivateFeastDescActivity.this, 3, taoCanId, evaluateScoreRatio));

        RecyclerView rvAfterSales = findViewById(R.id.evaluate_rv);
        commentListBeans = new ArrayList<>();
        rvAfterSales.setAdapter(commentPinglunAdapter = new CommentPinglunAdapter2(commentListBeans, PrivateFeastDescActivity.this));
    }

    private void initTaoCanNeiRong() {
        RecyclerView rv_taocanneirong = findViewById(R.id.rv_taocanneirong);
        taoCanNeiRongList = new ArrayList<>();
        rv_taocanneirong.setAdapter(taoCanNeiRong = new TaoCanNeiRongAdapter(R.layout.adapter_taocanneirong, taoCanNeiRongList));
    }

    private void initTaoCan() {
        RecyclerView rv_taocan = findViewById(R.id.rv_taocan);
        taoCanBeans = new ArrayList<>();
        rv_taocan.setAdapter(taoCanAdapter = new TaoCanAdapter(R.layout.adapter_taocan, taoCanBeans));
        // Clears every flag and then sets the tapped one, so only one grade is marked at a time,
        // before the shown grade is switched.
        taoCanAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < taoCanBeans.size(); i++) {
                taoCanBeans.get(i).setSelect(false);
            }
            taoCanBeans.get(position).setSelect(true);
            taoCanAdapter.notifyDataSetChanged();

            notidyData(position);
        });
    }

    private void initTop() {
        topList = new ArrayList<>();
        // The id comes from the R class of the experience module, which also supplies
        // VideoAndImageAdapter.
        RecyclerView rv_url = findViewById(com.zenlezo.experience.R.id.rv_url);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_url.setLayoutManager(layoutManager);

        adapter = new VideoAndImageAdapter(R.layout.item_course_details2, topList);
        rv_url.setAdapter(adapter);
        // Makes the horizontal list settle on one item per swipe, like a pager.
        new PagerSnapHelper().attachToRecyclerView(rv_url);
    }

    private void initOnClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(this);
        findViewById(R.id.rl_yeyue).setOnClickListener(this);
    }

    /**
     * Combo id from the loaded data; 0 until initData's observer runs. It is sent to the order
     * screen, the evaluation screen and submit.
     */
    private int taoCanId;

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.rl_yeyue) {
            // Without a cached token the user is sent to login and no booking intent is started.
            if (CacheManager.getToken() == null) {
                LoginNewActivity.start(this);
                return;
            }
            // The order screen gets the ids and settings captured from the last load and the
            // current grade selection.
            Intent intent = new Intent(PrivateFeastDescActivity.this, DownOrderActivity.class);
            intent.putExtra("taoCanId", taoCanId);
            intent.putExtra("comboGradeId", comboGradeId);
            intent.putExtra("eatType_Type", type);
            intent.putExtra("relationId", relationId);
            intent.putExtra("serviceType", serviceType);
            intent.putExtra("bookingDay", bookingDay);
            startActivity(intent);
        }
    }

    /**
     * Builds a booking request from the current combo, the selected grade and the type, then sends
     * it through the view model.
     */
    private void submit() {
        SubmitJson json = new SubmitJson();
        json.setOrderType(type);
        json.setComboId(taoCanId);
        json.setComboGradeId(comboGradeId);
        // type picks which id and name fields carry relationId and the name extra; any other type
        // sets neither.
        switch (type) {
            case 1:
                json.setChefId(relationId + "");
                json.setChefName(name);
                break;
            case 2:
                json.setStoreId(relationId + "");
                json.setStoreName(name);
                break;
            case 3:
                json.setStoreFieldId(relationId + "");
                json.setStoreFieldName(name);
                break;
        }

        Logger.d("SubmitJson = %s", json.toString());
        mViewModel.submit(json).observe(this, response -> {
            // The dialog appears only for response code 200, and other codes show nothing here.
            if (response.code == 200) {
                new CommonSimpleWindow.Builder(this).setMessage("预约成功").negativeContent("取消").positiveContent("去查看").setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false).setListener(
                        new IPupClickListener() {
                            @Override
                            public boolean onCancel() {
                                return false;
                            }

                            @Override
                            public boolean onConfirm() {
                                // Confirming closes this screen and opens KitchcenActivity with
                                // the "order" extra.
                                finish();
                                Intent intent = new Intent(PrivateFeastDescActivity.this, KitchcenActivity.class);
                                intent.putExtra("type", "order");
                                startActivity(intent);
                                return false;
                            }
                        }
                ).build().showAsCenter();
            }
        });
    }

}
