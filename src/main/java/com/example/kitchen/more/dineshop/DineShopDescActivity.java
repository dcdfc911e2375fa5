/*
 * Shows the detail page for one store field, loaded by the "id" intent extra. initView binds views
 * and builds every list adapter over an empty backing list, then initData observes the view model
 * and fills those lists and the text views when the record arrives. The record's id then drives a
 * second request for combo packages, and the review screen, thumbs-up call and combo clicks reuse
 * it. kmsStore, set from the same record, feeds the navigation sheet and the dialer, which onClick
 * opens only once it is non-null. thumbsUpStatus holds the current like state; initZan sends its
 * opposite and stores it when the response arrives.
 */
package com.example.kitchen.more.dineshop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.example.kitchen.R;
import com.example.kitchen.adapter.BanquetReservationAdapter2;
import com.example.kitchen.adapter.CommentPinglunAdapter2;
import com.example.kitchen.adapter.DineShopAdapter2;
import com.example.kitchen.adapter.Tagadapter2;
import com.example.kitchen.bean.ChenIntentionInfoBean;
import com.example.kitchen.bean.DineShopDescBean;
import com.example.kitchen.bean.PrivateFeastBean;
import com.example.kitchen.json.ThumbsUpJson;
import com.example.kitchen.kitchenjson.ComboListJson;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenCommodityEvaluateActivity;
import com.example.kitchen.vm.KitchenVm;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zenlezo.experience.adapter.VideoAndImageAdapter;
import com.zenlezo.experience.utils.NavigationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The list fields are the backing lists handed to adapters, so they are filled in place and
 * followed by notifyDataSetChanged rather than replaced.
 */
public class DineShopDescActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private TextView textView36;
    private TextView tv_mianji;
    private TextView textView37, tv_textView37;
    private TextView tv_content;
    private TextView textView28;
    private ImageView imageView13, imageView12;
    private TextView textView38;
    private TextView tv_storeName;
    private TextView tv_address, tv_phone, tv_center;

    /**
     * Floored satisfaction percentage passed to the review screen; it stays 0 when the record has
     * no reviews.
     */
    private int evaluateScoreRatio;
    private TextView evaluate_num_tv, evaluate_percent_tv;

    //banner
    private VideoAndImageAdapter adapter;
    private List<String> topList;

    private ArrayList<String> strings1;
    private Tagadapter2 tagadapter;

    private WebView web;
    private BottomSheetDialog bottomDialog;

    private BanquetReservationAdapter2 banquetReservationAdapter;
    private ArrayList<PrivateFeastBean> restaurantOnsiteBeans;

    private DineShopAdapter2 dineShopAdapter;
    private ArrayList<DineShopDescBean.KmsStoreRecommendListBean> dineShopBeans;

    private ArrayList<ChenIntentionInfoBean.KmsEvaluateListBean> commentListBeans;
    private CommentPinglunAdapter2 commentPinglunAdapter;

    /**
     * Store field id taken from the server response, not the intent; it is 0 until initData's
     * observer runs, so taps before then send 0.
     */
    private int id1;
    private String wxServiceUrl;
    private DineShopDescBean.KmsStoreBean kmsStore;
    private String storeFieldName;
    private int thumbsUpStatus;// 1 = thumbs up given, 0 = not

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dine_shop_desc;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        textView36 = findViewById(R.id.textView36);
        tv_mianji = findViewById(R.id.tv_mianji);
        textView37 = findViewById(R.id.textView37);
        tv_textView37 = findViewById(R.id.tv_textView37);
        tv_content = findViewById(R.id.tv_content);
        textView28 = findViewById(R.id.textView28);
        imageView13 = findViewById(R.id.imageView13);
        textView38 = findViewById(R.id.textView38);
        imageView12 = findViewById(R.id.imageView12);
        tv_storeName = findViewById(R.id.tv_storeName);
        tv_address = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);
        tv_center = findViewById(R.id.tv_center);

        initTop();

        initRv();

        initWeb();

        initRv2();

        initRv3();

        initCanTingTuiJian();


        initData();

        initOnClick();

        // Built last, which is fine because its listeners read kmsStore only when tapped, not
        // while the dialog is built.
        initBottomSheetDialog();
    }

    private void initData() {
        // getIntExtra falls back to 0 when the extra is missing.
        mViewModel.storeFieldInfo(getIntent().getIntExtra("id", 0)).observe(this, bean -> {
            id1 = bean.getId();
            storeFieldName = bean.getStoreFieldName();

            // The combo request waits for this response so it can use the id the server returned.
            initTaoCanData(id1);

            if (!ListUtils.isEmpty(bean.getKmsStoreRecommendList())) {
                dineShopBeans.addAll(bean.getKmsStoreRecommendList());
                dineShopAdapter.notifyDataSetChanged();
            }

            // bigPic arrives as a JSON array text of URLs; a null parse result is skipped and the
            // banner stays empty.
            List<String> bigPic = JSONArray.parseArray(bean.getBigPic(), String.class);
            if (bigPic != null) {
                topList.addAll(bigPic);
            }
            adapter.notifyDataSetChanged();

            textView36.setText(bean.getStoreFieldName());
            tv_center.setText(bean.getStoreFieldName());
            tv_mianji.setText("\u9762\u79ef: " + bean.getArea() + "\u5e73");
            textView37.setText("\u53ef\u5bb9\u7eb3: " + bean.getUseNum() + "\u4eba");
            tv_textView37.setText(bean.getSubTitle());

            // Null or empty content hides the view rather than leaving a blank block.
            if (bean.getContent() == null || "".equals(bean.getContent())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setText(bean.getContent());
            }

            // Each comma-separated name becomes one tag, so "a,b" gives two tags; split drops
            // trailing empty pieces, so "a,b," also gives two.
            String[] str = bean.getCuisineName().split(",");
            for (int i = 0; i < str.length; i++) {
                strings1.add(str[i]);
            }
            tagadapter.notifyDataSetChanged();

            // Appending "" makes a String; passing the bare int to setText would treat it as a
            // resource id.
            textView28.setText(bean.getThumbsUpCount() + "");
            thumbsUpStatus = bean.getThumbsUpStatus();
            // The icon and color pair here matches the one initZan applies after a toggle, so both
            // paths show the same state.
            if (bean.getThumbsUpStatus() == 1){
                imageView13.setBackground(getDrawable(R.mipmap.icon_zan_sichu));
                textView28.setTextColor(Color.parseColor("#B1974A"));
            }else {
                imageView13.setBackground(getDrawable(R.mipmap.iv_weishoucang));
                textView28.setTextColor(Color.parseColor("#ff999999"));
            }

            textView38.setText(bean.getScore() + "");
            // A score of 0 hides both the score text and its icon.
            if (bean.getScore() == 0) {
                textView38.setVisibility(View.GONE);
                imageView12.setVisibility(View.GONE);
            }

            wxServiceUrl = bean.getWxServiceUrl();
            kmsStore = bean.getKmsStore();
            tv_storeName.setText("\u95e8\u5e97\uff1a" + bean.getKmsStore().getStoreName());
            // The four address parts are joined with no separator.
            tv_address.setText(bean.getKmsStore().getProvince() + bean.getKmsStore().getCity() + bean.getKmsStore().getCounty() + bean.getKmsStore().getAddress());
            tv_phone.setText("\u7535\u8bdd\uff1a" + bean.getKmsStore().getPhone());

            if (!TextUtils.isEmpty(bean.getDesc())) {
                // stretch images to full width and drop their height attributes
                String desc = bean.getDesc().replace("<img", "<img  width=\"100%\"");
                // Each pass removes the text from a height=" through the quote that closes its
                // value, and every copy of that text is replaced. Any other "height" text is
                // skipped.
                int i = 0;
                while ((i = desc.indexOf("height", i)) != -1) {
                    // Searching from i + 8 starts just past height=", so k lands on the closing
                    // quote; for a height="20"> with height at index 2, k is 12 and substring(2,
                    // 13) is height="20".
                    int k = desc.startsWith("height=\"", i) ? desc.indexOf("\"", i + 8) : -1;
                    if (k == -1) {
                        i += 6;
                        continue;
                    }
                    String str1 = desc.substring(i, k + 1);
                    // i is not advanced here because the removal pulls the following text back to
                    // position i, so the next search resumes there.
                    desc = desc.replace(str1, "");
                }
                // A null base URL means relative links in the HTML have no base to resolve
                // against; the text is passed as UTF-8.
                web.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
            }

            // With an empty review list the whole review block is hidden, and the count, ratio and
            // evaluateScoreRatio keep their defaults.
            if (!ListUtils.isEmpty(bean.getKmsEvaluateList())) {
                evaluate_num_tv.setText("\u8bc4\u8bba\uff08" + bean.getKmsEvaluateCount() + "\uff09");
                // Math.floor truncates the ratio, so 87.9 becomes 87 both in the field and in the
                // shown percentage.
                evaluateScoreRatio = (int) Math.floor(bean.getEvaluateScoreRatio());
                evaluate_percent_tv.setText("\u6ee1\u610f\u5ea6 " + (int) Math.floor(bean.getEvaluateScoreRatio()) + "%");
                commentListBeans.addAll(bean.getKmsEvaluateList());
                commentPinglunAdapter.notifyDataSetChanged();
            } else {
                findViewById(R.id.ll_pinglun).setVisibility(View.GONE);
            }
        });
    }

    //banner
    private void initTop() {
        topList = new ArrayList<>();
        // This RecyclerView id comes from the other module's R class, which the inflated layout
        // must contain.
        RecyclerView rv_url = findViewById(com.zenlezo.experience.R.id.rv_url);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_url.setLayoutManager(linearLayoutManager);
        adapter = new VideoAndImageAdapter(R.layout.item_course_details3, topList);
        rv_url.setAdapter(adapter);
        // With the horizontal layout manager, the snap helper makes the banner settle on one item
        // per fling, like a pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_url);
    }

    private void initRv() {
        strings1 = new ArrayList<>();
        // Tags are backed by strings1, which initData fills from the cuisine names.
        RecyclerView rv = findViewById(R.id.rv);
        tagadapter = new Tagadapter2(R.layout.adapter_tag2, strings1);
        rv.setAdapter(tagadapter);
    }

    private void initWeb() {
        web = findViewById(R.id.web);
    }

    private void initRv2() {
        RecyclerView rv2 = findViewById(R.id.rv2);
        restaurantOnsiteBeans = new ArrayList<>();
        banquetReservationAdapter = new BanquetReservationAdapter2(R.layout.adapter_banquet_reservation2, restaurantOnsiteBeans);
        rv2.setAdapter(banquetReservationAdapter);

        // Opens the combo detail with type 4, the combo's id, the store field id as a String in
        // relationId, and the store field name.
        banquetReservationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PrivateFeastDescActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("id", restaurantOnsiteBeans.get(position).getId());
            intent.putExtra("relationId", id1 + "");
            intent.putExtra("name", storeFieldName);
            startActivity(intent);
        });
    }

    /**
     * Requests combos of type 3 for the given store field, sending the ComboListJson as a JSON
     * request body.
     */
    private void initTaoCanData(int kmsStoreFieldId) {
        // The log shows id1, which equals kmsStoreFieldId at the only call site in initData.
        Logger.d("type = %s , typeId = %s", 3, id1);
        ComboListJson json = new ComboListJson();
        json.setType(3);
        json.setTypeId(kmsStoreFieldId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(json));
        mViewModel.comboList(requestBody).observe(this, list -> {

            // The response is appended first and the list is checked afterwards; an empty result
            // hides the combo section.
            restaurantOnsiteBeans.addAll(list);

            if (!ListUtils.isEmpty(restaurantOnsiteBeans)) {
                banquetReservationAdapter.notifyDataSetChanged();
            } else {
                findViewById(R.id.ll_kexuantaocan).setVisibility(View.GONE);
            }
        });
    }

    private void initRv3() {
        evaluate_num_tv = findViewById(R.id.evaluate_num_tv);
        evaluate_percent_tv = findViewById(R.id.evaluate_percent_tv);

        RelativeLayout rl_pingjia = findViewById(R.id.rl_pingjia);
        rl_pingjia.setOnClickListener(view -> {
            // Opens the full review list with 4, the store field id and the floored ratio, both 0
            // until the record has loaded.
            KitchenCommodityEvaluateActivity.start(this, 4, id1, evaluateScoreRatio);
        });
        RecyclerView rv3 = findViewById(R.id.evaluate_rv);
        commentListBeans = new ArrayList<>();
        commentPinglunAdapter = new CommentPinglunAdapter2(commentListBeans, this);
        rv3.setAdapter(commentPinglunAdapter);
    }

    private void initCanTingTuiJian() {
        RecyclerView rv_recommendation = findViewById(R.id.rv_recommendation);
        dineShopBeans = new ArrayList<>();
        dineShopAdapter = new DineShopAdapter2(R.layout.adapter_dune_shop, dineShopBeans);
        rv_recommendation.setAdapter(dineShopAdapter);
        // The current page finishes before the recommended store's page starts, so browsing
        // recommendations does not stack copies of this activity.
        dineShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            finish();
            Intent intent = new Intent(this, DineShopDescActivity.class);
            intent.putExtra("id", dineShopBeans.get(position).getId());
            startActivity(intent);
        });
    }

    /**
     * Each map option parses kmsStore's latitude and longitude at tap time, so it uses the record
     * loaded by then; onClick only shows the sheet once kmsStore is set.
     */
    private void initBottomSheetDialog() {
        bottomDialog = new BottomSheetDialog(this, com.zenlezo.experience.R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(this).inflate(com.zenlezo.experience.R.layout.dialog_boottom_naviga, null);
        contentView.findViewById(com.zenlezo.experience.R.id.tv_close).setOnClickListener(v -> bottomDialog.dismiss());
        contentView.findViewById(com.zenlezo.experience.R.id.tv_gaode).setOnClickListener(v -> NavigationUtils.openGaoDeMap(this, Double.parseDouble(kmsStore.getLatitude()), Double.parseDouble(kmsStore.getLongitude()), kmsStore.getAddress()));
        contentView.findViewById(com.zenlezo.experience.R.id.tv_baidu).setOnClickListener(v -> NavigationUtils.openBaiduMap(this, Double.parseDouble(kmsStore.getLatitude()), Double.parseDouble(kmsStore.getLongitude()), kmsStore.getAddress()));
        contentView.findViewById(com.zenlezo.experience.R.id.tv_tengxun).setOnClickListener(v -> NavigationUtils.openTencent(this, Double.parseDouble(kmsStore.getLatitude()), Double.parseDouble(kmsStore.getLongitude()), kmsStore.getAddress()));
        bottomDialog.setContentView(contentView);
    }

    /**
     * The dialer opens when the CALL_PHONE result arrives, whatever the answer, as dialing needs
     * no permission.
     */
    private void callPhone() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .compose(RxSchedulers.io_main())
                .doOnNext(aBoolean -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + kmsStore.getPhone());
                    intent.setData(data);
                    // NEW_TASK is set on the dial intent, so the dialer is launched as a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .subscribe();
    }

    private void initOnClick() {
        ((TextView) findViewById(R.id.tv_lefty)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_kecu)).setOnClickListener(this);
        imageView13.setOnClickListener(this);
        textView28.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_daohang)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_phone)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The like icon and its count text share one action, so either tap toggles the thumbs-up.
        int id = view.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.rl_kecu) {
            // Passes wxServiceUrl as last loaded; it is null before the store response arrives.
            WxConfig.WxKeFu(this, wxServiceUrl);
        } else if (id == R.id.imageView13 || id == R.id.textView28) {
            initZan();
        } else if (id == R.id.rl_daohang) {
            if (kmsStore != null) {
                bottomDialog.show();
            }
        } else if (id == R.id.rl_phone) {
            if (kmsStore != null) {
                callPhone();
            }
        }
    }

    private void initZan() {
        // Any stored value other than 1 counts as not liked, so the request asks for 1; a stored 1
        // asks for 0.
        int isThumbsUpStatus;
        if (thumbsUpStatus == 1){
            isThumbsUpStatus = 0;
        }else {
            isThumbsUpStatus = 1;
        }
        Logger.d("type = %s ,relationId = %s ,memberId = %s ,isThumbsUpStatus = %s", 3, id1, Preferences.getUserID(), isThumbsUpStatus);

        // The lambda uses i, the requested status, so thumbsUpStatus and the icon change only when
        // the observer receives a response.
        int i = isThumbsUpStatus;

        mViewModel.thumbsUp(new ThumbsUpJson(3, id1, Preferences.getUserID(), isThumbsUpStatus)).observe(this, s -> {

            thumbsUpStatus = i;
            if (i == 1){
                imageView13.setBackground(getDrawable(R.mipmap.icon_zan_sichu));
                textView28.setTextColor(Color.parseColor("#B1974A"));
            }else {
                imageView13.setBackground(getDrawable(R.mipmap.iv_weishoucang));
                textView28.setTextColor(Color.parseColor("#ff999999"));
            }
            // The response is read as a numeric string and rounded to the displayed count, so
            // "12.0" shows as 12.
            textView28.setText((int)Math.round(Double.valueOf(s)) + "");
        });
    }

    /**
     * Left empty because all setup happens in initView.
     */
    @Override
    protected void onBindView(Bundle bundle) {
    }
}
