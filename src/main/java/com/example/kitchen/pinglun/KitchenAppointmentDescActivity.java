/*
 * Shows the detail screen for one chef booking entry, found by the "id" intent extra. initView
 * binds the views and builds three adapter-backed lists: specialty tags, packages and reviews. It
 * also wires the tabs and clicks, then initData asks KitchenVm for the entry. On a 200 response
 * the header, the HTML description and the reviews are filled, and a second request for packages
 * starts with the id the server returned. That response also sets id1, name, wxServiceUrl and
 * thumbsUpStatus, which the click handlers read later, so package, review and like actions use
 * defaults until it arrives. The three tabs scroll the NestedScrollView to the top, the packages
 * section or the reviews section, and the like view toggles the state through the server.
 */
package com.example.kitchen.pinglun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.example.kitchen.R;
import com.example.kitchen.adapter.BanquetReservationAdapter2;
import com.example.kitchen.adapter.CommentPinglunAdapter2;
import com.example.kitchen.adapter.Tagadapter2;
import com.example.kitchen.bean.ChenIntentionInfoBean;
import com.example.kitchen.bean.PrivateFeastBean;
import com.example.kitchen.json.ThumbsUpJson;
import com.example.kitchen.kitchenjson.ComboListJson;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.vm.KitchenVm;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uses the mViewModel supplied by BaseMVVMActivity for every request, and is itself the one click
 * listener for the back, customer service, like and tab views.
 */
public class KitchenAppointmentDescActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    /**
     * 预约大厨
     */
    private TextView tv_name;
    private TextView textView29;
    private TextView tv_jianjie;
    private ImageView iv;
    private TextView textView28;
    private TextView tv_pingfen;
    private Tagadapter2 tagadapter;
    private ArrayList<String> strings;
    private WebView web;
    private ImageView imageView13;
    private ImageView imageView12;

    /**
     * Current like state, where 1 selects the liked icon and colour. It is first copied from the
     * response and then replaced after each toggle the server confirms.
     */
    private Integer thumbsUpStatus;
    /**
     * Request key read from the launching intent, which falls back to 0 when the extra is absent.
     */
    private int intentionId;
    private NestedScrollView nsv_good;
    private RelativeLayout introduce_ll;
    private RelativeLayout param_ll;
    private RelativeLayout pack_ll;
    private TextView introduce_tv;
    private View introduce_line;
    private TextView param_tv;
    private View param_line;
    private TextView pack_tv;
    private View pack_line;
    private LinearLayout ll_pinglun;
    private LinearLayout ll_kexuantaocan;
    private TextView evaluate_num_tv;
    private TextView evaluate_percent_tv;

    /**
     * Floored satisfaction percentage handed to the review list screen. It is only assigned when
     * reviews exist, otherwise it stays 0.
     */
    private int evaluateScoreRatio;
    /**
     * Entry id taken from the server response, not from the intent. It is used as typeId for
     * packages and as relationId for likes, package detail and review navigation, and it stays 0
     * until the response arrives.
     */
    private int id1;
    private ChenIntentionInfoBean chenIntentionInfoBean;
    /**
     * Stays null unless the response carries a URL, and it decides which WxConfig.WxKeFu overload
     * the customer service click calls.
     */
    private String wxServiceUrl;
    private String name;
    private CommentPinglunAdapter2 commentPinglunAdapter;
    private BanquetReservationAdapter2 banquetReservationAdapter;
    /**
     * Backing list owned by banquetReservationAdapter. It is filled in place and then the adapter
     * is notified, so it must not be replaced by another list.
     */
    private ArrayList<PrivateFeastBean> restaurantOnsiteBeans;
    /**
     * Backing list owned by commentPinglunAdapter, and it is changed in place the same way.
     */
    private ArrayList<ChenIntentionInfoBean.KmsEvaluateListBean> commentListBeans;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_desc_appointment;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        intentionId = getIntent().getIntExtra("id",0);
        iv = (ImageView) findViewById(R.id.iv);
        tv_name = (TextView) findViewById(R.id.tv_name);
        textView29 = (TextView) findViewById(R.id.textView29);
        tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
        textView28 = (TextView) findViewById(R.id.textView28);
        tv_pingfen = (TextView) findViewById(R.id.tv_pingfen);
        web = (WebView) findViewById(R.id.web);
        imageView13 = (ImageView) findViewById(R.id.imageView13);
        imageView12 = (ImageView) findViewById(R.id.imageView12);
        // These must run before initData because its callbacks write into the lists, adapters and
        // section views that these calls create.
        initRv();
        initRv2();
        initRv3();
        initOnClick();
        initTab();
        initData();
    }

    private void initData() {

        // The observer is bound to this activity's lifecycle, so callbacks stop once the screen is
        // destroyed.
        mViewModel.chefIntentionInfo(intentionId).observe(this, new Observer<BaseResponse<ChenIntentionInfoBean>>() {
            @Override
            public void onChanged(BaseResponse<ChenIntentionInfoBean> response) {
                // Only code 200 fills the screen; any other code shows the server message as a
                // toast and leaves the views as they are.
                if (response.code == 200) {
                    chenIntentionInfoBean = response.data;

                    if (chenIntentionInfoBean.getWxServiceUrl() != null){
                        wxServiceUrl = chenIntentionInfoBean.getWxServiceUrl();
                    }

                    id1 = chenIntentionInfoBean.getId();
                    name = chenIntentionInfoBean.getKmsChefAuth().getName();
                    // The package request starts only here, because it needs the id returned by
                    // this response.
                    initTaoCanData(id1);
                    ChenIntentionInfoBean.KmsChefAuthBean kmsChefAuth = chenIntentionInfoBean.getKmsChefAuth();

                    GlideUtil.setGrid(KitchenAppointmentDescActivity.this,kmsChefAuth.getPic(),iv);
                    tv_name.setText(kmsChefAuth.getName());
                    // An age of 0 hides the line; otherwise it reads province, a slash, then the
                    // age with the 岁 suffix, for example a province followed by "/35岁".
                    if (chenIntentionInfoBean.getAge() == 0){
                        textView29.setVisibility(View.GONE);
                    }else {
                        textView29.setVisibility(View.VISIBLE);
                        textView29.setText(kmsChefAuth.getProvince()+"/"+chenIntentionInfoBean.getAge()+"岁");
                    }
                    tv_jianjie.setText(chenIntentionInfoBean.getChefProfile());
                    textView28.setText(""+chenIntentionInfoBean.getThumbsUpCount());
                    thumbsUpStatus = chenIntentionInfoBean.getThumbsUpStatus();
                    // Status 1 shows the liked icon in gold, and any other value shows the grey
                    // icon.
                    if (chenIntentionInfoBean.getThumbsUpStatus() == 1) {
                        imageView13.setBackground(getDrawable(R.mipmap.icon_zan_sichu));
                        textView28.setTextColor(Color.parseColor("#B1974A"));
                    } else {
                        imageView13.setBackground(getDrawable(R.mipmap.iv_weishoucang));
                        textView28.setTextColor(Color.parseColor("#ff999999"));
                    }

                    tv_pingfen.setText(""+chenIntentionInfoBean.getScore());
                    // The score text is still set, but a score of 0 hides both it and the star
                    // icon.
                    if (chenIntentionInfoBean.getScore() == 0){
                        tv_pingfen.setVisibility(View.GONE);
                        imageView12.setVisibility(View.GONE);
                    }
                    String goodAtRecipes = kmsChefAuth.getGoodAtRecipes();
                    // A value such as "a,b" gives two tags. The tags are appended to the adapter's
                    // list, not swapped in.
                    String[] split = goodAtRecipes.split(",");
                    if (split.length>0){
                        for (int i = 0; i < split.length; i++) {
                            strings.add(split[i]);
                        }
                        tagadapter.notifyDataSetChanged();
                    }

                    if (!TextUtils.isEmpty(chenIntentionInfoBean.getDescribes())) {
                        // Gives every img tag a full width, for example "<img src" becomes "<img
                        // width=\"100%\" src", so images fit the WebView.
                        String descrip = chenIntentionInfoBean.getDescribes().replace("<img", "<img  width=\"100%\"");

                        /**
                         * 此种方式不能解决手机浏览器界面自适应问题，因为手机界面根本不是这个尺寸。下面的代码是解决这个问题的。
                         */
                        int i = 0;
                        // i is not moved forward after a removal, because the text that followed
                        // the removed attribute now starts at position i and must be searched
                        // again.
                        while ((i = descrip.indexOf("height", i)) != -1) {
                            // Strips each height attribute, from height=" through its closing
                            // quote. For example, height="300" becomes
                            // empty, and replace() removes every identical copy of it. Any other
                            // "height" text is skipped.
                            int l = descrip.startsWith("height=\"", i) ? descrip.indexOf("\"", i + 8) : -1;
                            if (l != -1) {
                                l = l + 1;
                                String substring = descrip.substring(i, l);
                                descrip = descrip.replace(substring, "");
                            } else {
                                // Moves past the six letters of "height" so the next search does
                                // not find the same match again and loop forever.
                                i += 6;
                            }
                        }
                        // The edited markup is loaded as UTF-8 HTML with no base URL.
                        web.loadDataWithBaseURL(null, descrip, "text/html", "utf-8", null);
                    }

                    // If the review list is empty or absent the whole reviews block is hidden;
                    // otherwise the header shows the total count from the server, which can be
                    // larger than the items listed.
                    if (!ListUtils.isEmpty(chenIntentionInfoBean.getKmsEvaluateList())) {
                        evaluate_num_tv.setText("评论（" + chenIntentionInfoBean.getKmsEvaluateCount() + "）");
                        // Truncates the ratio, for example 87.9 becomes 87, and the same floored
                        // value is shown below as "满意度 87%".
                        evaluateScoreRatio = (int)Math.floor(chenIntentionInfoBean.getEvaluateScoreRatio());
                        evaluate_percent_tv.setText("满意度 " + (int)Math.floor(chenIntentionInfoBean.getEvaluateScoreRatio()) + "%");
                        commentListBeans.addAll(chenIntentionInfoBean.getKmsEvaluateList());
                        commentPinglunAdapter.notifyDataSetChanged();
                    } else {
                        findViewById(R.id.ll_pinglun).setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(response.message);
                }


            }
        });

    }

    /**
     * Creates the tag adapter over strings, which the response later fills.
     */
    private void initRv() {
        strings = new ArrayList<>();
        tagadapter = new Tagadapter2(R.layout.adapter_tag2,strings);
        ((RecyclerView)findViewById(R.id.rv)).setAdapter(tagadapter);

    }
    private void initRv2() {
        RecyclerView rv2 = findViewById(R.id.rv2);
        restaurantOnsiteBeans = new ArrayList<>();
        banquetReservationAdapter = new BanquetReservationAdapter2(R.layout.adapter_banquet_reservation2, restaurantOnsiteBeans);
        rv2.setAdapter(banquetReservationAdapter);

        // Opens the package detail with type 1, the tapped package's id, id1 as a string
        // relationId and the chef name. All of these are read when the click happens.
        banquetReservationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PrivateFeastDescActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", restaurantOnsiteBeans.get(position).getId());
            intent.putExtra("relationId",id1+"");
            intent.putExtra("name",name);
            startActivity(intent);
        });
    }

    private void initTaoCanData(int id) {
        // Logs the fixed type 1 together with id1, which equals the id argument on the call from
        // initData.
        Logger.d("type = %s , typeId = %s", 1, id1);
        ComboListJson comboListJson = new ComboListJson();
        // Type 1 with this entry's id as typeId is sent as a JSON body to fetch the packages
        // linked to this entry.
        comboListJson.setType(1);
        comboListJson.setTypeId(id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(comboListJson));
        mViewModel.comboList(body).observe(this, new Observer<List<PrivateFeastBean>>() {
            @Override
            public void onChanged(List<PrivateFeastBean> privateFeastBeans) {
                // New packages are appended to the list. If the list is still empty afterwards,
                // the packages section is hidden.
                restaurantOnsiteBeans.addAll(privateFeastBeans);
                if (!ListUtils.isEmpty(restaurantOnsiteBeans)) {
                    banquetReservationAdapter.notifyDataSetChanged();
                } else {
                    findViewById(R.id.ll_kexuantaocan).setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRv3() {
        evaluate_num_tv = (TextView) findViewById(R.id.evaluate_num_tv);
        evaluate_percent_tv = (TextView) findViewById(R.id.evaluate_percent_tv);
        // Opens the review list with type 1, id1 and the ratio. These values are read at click
        // time, so a tap before the response arrives sends 0 for both.
        findViewById(R.id.rl_pingjia).setOnClickListener(view -> KitchenCommodityEvaluateActivity.start(this, 1, id1, evaluateScoreRatio));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.evaluate_rv);
        commentListBeans = new ArrayList<>();
        commentPinglunAdapter = new CommentPinglunAdapter2(commentListBeans, this);
        recyclerView.setAdapter(commentPinglunAdapter);
    }

    /**
     * Caches the scroll view, the section containers used as scroll targets, and each tab's label
     * and underline, which firstLevelChoice toggles.
     */
    private void initTab() {
        nsv_good = (NestedScrollView) findViewById(R.id.nsv_good);

        LinearLayout commodity_tab = (LinearLayout) findViewById(R.id.commodity_tab);

        ll_kexuantaocan = (LinearLayout) findViewById(R.id.ll_kexuantaocan);
        ll_pinglun = (LinearLayout) findViewById(R.id.ll_pinglun);

        introduce_ll = (RelativeLayout) findViewById(R.id.introduce_ll);
        param_ll = (RelativeLayout) findViewById(R.id.param_ll);
        pack_ll = (RelativeLayout) findViewById(R.id.pack_ll);
        introduce_ll.setOnClickListener(this);
        param_ll.setOnClickListener(this);
        pack_ll.setOnClickListener(this);

        introduce_tv = (TextView) findViewById(R.id.introduce_tv);
        introduce_line = findViewById(R.id.introduce_line);
        param_tv = (TextView) findViewById(R.id.param_tv);
        param_line = findViewById(R.id.param_line);
        pack_tv = (TextView) findViewById(R.id.pack_tv);
        pack_line = findViewById(R.id.pack_line);
    }

    private void initOnClick() {
        ((TextView)findViewById(R.id.tv_lefty)).setOnClickListener(this);
        findViewById(R.id.rl_kecu).setOnClickListener(this);
        imageView13.setOnClickListener(this);
        textView28.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.rl_kecu) {
            //表示该店铺 已经绑定企业微信客服
            if (wxServiceUrl != null) {
                // Passes the entry's own service URL when one was received, and otherwise calls
                // the overload without a URL.
                WxConfig.WxKeFu(this, wxServiceUrl);
            } else {
                WxConfig.WxKeFu(this);
            }
        } else if (id == R.id.imageView13 || id == R.id.textView28) {
            // Both the icon and the count text toggle the like.
            initZan();
        } else if (id == R.id.introduce_ll) {
            firstLevelChoice(0);
            // Posting the scroll to the view's message queue runs it after the pending layout
            // work, so positions are up to date.
            nsv_good.post(new Runnable() {
                @Override
                public void run() {
                    nsv_good.smoothScrollTo(0, 0);
                }
            });
        } else if (id == R.id.param_ll) {
            firstLevelChoice(1);
            nsv_good.post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls so that the top offset of the packages section within its parent
                    // reaches the top of the view.
                    nsv_good.smoothScrollTo(0, ll_kexuantaocan.getTop());
                }
            });
        } else if (id == R.id.pack_ll) {
            firstLevelChoice(2);
            nsv_good.post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls to the reviews section in the same way as the packages tab.
                    nsv_good.smoothScrollTo(0, ll_pinglun.getTop());
                }
            });
        }
    }

    /**
     * Index 0, 1 or 2 highlights that tab with color_6C0024 and a visible underline, and greys out
     * the other two with hidden underlines. Any other index changes nothing.
     */
    private void firstLevelChoice(int index) {
        if ((index == 0)) {
            introduce_tv.setTextColor(this.getResources().getColor(R.color.color_6C0024));
            introduce_line.setVisibility(View.VISIBLE);

            param_tv.setTextColor(this.getResources().getColor(R.color.color_666666));
            param_line.setVisibility(View.GONE);
            pack_tv.setTextColor(this.getResources().getColor(R.color.color_666666));
            pack_line.setVisibility(View.GONE);
        } else if (index == 1) {
            introduce_tv.setTextColor(this.getResources().getColor(R.color.color_666666));
            introduce_line.setVisibility(View.GONE);

            param_tv.setTextColor(this.getResources().getColor(R.color.color_6C0024));
            param_line.setVisibility(View.VISIBLE);
            pack_tv.setTextColor(this.getResources().getColor(R.color.color_666666));
            pack_line.setVisibility(View.GONE);
        } else if (index == 2) {
            introduce_tv.setTextColor(this.getResources().getColor(R.color.color_666666));
            introduce_line.setVisibility(View.GONE);

            param_tv.setTextColor(this.getResources().getColor(R.color.color_666666));
            param_line.setVisibility(View.GONE);
            pack_tv.setTextColor(this.getResources().getColor(R.color.color_6C0024));
            pack_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the opposite of the current state, so status 1 sends 0 and any other value sends 1.
     * Nothing happens before the entry response has arrived, because chenIntentionInfoBean is
     * still null then.
     */
    private void initZan() {
        if (chenIntentionInfoBean != null) {
            int i;
            if (thumbsUpStatus == 1){
                i = 0;
            }else {
                i = 1;
            }
            int type = 1;
            Logger.d("type = %s ,relationId = %s ,memberId = %s ,isThumbsUpStatus = %s",type,id1,
                    Preferences.getUserID(),i);
            // An effectively final copy is kept so the observer can apply the requested state once
            // the server answers.
            int newStatus = i;
            mViewModel.thumbsUp(new ThumbsUpJson(type,id1,Preferences.getUserID(),i)).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String aInteger) {
                    // Local state, icon and colour change only when the callback fires, not when
                    // the tap happens.
                    thumbsUpStatus = newStatus;
                    if (thumbsUpStatus == 1) {
                        imageView13.setBackground(getDrawable(R.mipmap.icon_zan_sichu));
                        textView28.setTextColor(Color.parseColor("#B1974A"));
                    } else {
                        imageView13.setBackground(getDrawable(R.mipmap.iv_weishoucang));
                        textView28.setTextColor(Color.parseColor("#ff999999"));
                    }
                    // The response string is used as the new count, parsed as a double and
                    // rounded, for example "12.0" shows 12.
                    textView28.setText("" + (int) Math.round(Double.valueOf(aInteger)));

                }
            });
        }
    }
    /**
     * Left empty, since all setup runs in initView.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
