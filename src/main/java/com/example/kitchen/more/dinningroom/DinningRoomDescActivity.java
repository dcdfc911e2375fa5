/*
 * Shows one dining room's detail: image, name, like count, cuisine tags, an HTML description in a
 * WebView, selectable packages and a comment preview. initView binds views and creates the three
 * lists with their adapters before initData requests the store by the id passed in the intent. The
 * response fills the screen, stores wxServiceUrl, id1, storeName and thumbsUpStatus for later
 * clicks, and starts a second request for packages keyed by id1. The like button toggles
 * thumbsUpStatus through the view model and redraws from the count the server returns, and three
 * tab headers scroll the page to the top, the package section or the comment section.
 */
package com.example.kitchen.more.dinningroom;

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
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.example.kitchen.R;
import com.example.kitchen.adapter.BanquetReservationAdapter2;
import com.example.kitchen.adapter.CommentPinglunAdapter2;
import com.example.kitchen.adapter.Tagadapter2;
import com.example.kitchen.bean.ChenIntentionInfoBean;
import com.example.kitchen.bean.DinningRoomDescBean;
import com.example.kitchen.bean.PrivateFeastBean;
import com.example.kitchen.json.ThumbsUpJson;
import com.example.kitchen.kitchenjson.ComboListJson;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenCommodityEvaluateActivity;
import com.example.kitchen.vm.KitchenVm;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DinningRoomDescActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private ImageView iv;
    private TextView tv_name;
    private TextView textView29;
    private TextView tv_jianjie;
    private TextView textView28;
    private TextView tv_pingfen;
    private WebView web;
    private Tagadapter2 tagadapter;
    private ArrayList<String> strings;
    /**
     * Store id received from the launching screen, 0 if the extra is absent; used only for the
     * detail request.
     */
    private int id_2;
    private BanquetReservationAdapter2 banquetReservationAdapter;
    private ArrayList<PrivateFeastBean> restaurantOnsiteBeans;
    private CommentPinglunAdapter2 commentPinglunAdapter;
    private ArrayList<ChenIntentionInfoBean.KmsEvaluateListBean> commentListBeans;
    private String wxServiceUrl;
    /**
     * Store id as returned in the detail response; 0 until it arrives, and used for packages,
     * likes and the comment screen.
     */
    private int id1;
    /**
     * 1 means liked, anything else not liked; it stays null until the detail response, which keeps
     * initZan from sending a request early.
     */
    private Integer thumbsUpStatus;
    private String storeName;
    /**
     * Whole-number satisfaction percentage passed to the comment screen; 0 until comments load.
     */
    private int evaluateScoreRatio;
    private ImageView imageView13;
    private ImageView imageView12;
    private TextView evaluate_num_tv;
    private TextView evaluate_percent_tv;
    private RelativeLayout introduce_ll;
    private RelativeLayout param_ll;
    private RelativeLayout pack_ll;
    private TextView introduce_tv;
    private View introduce_line;
    private TextView param_tv;
    private View param_line;
    private TextView pack_tv;
    private View pack_line;
    private NestedScrollView nsv_good;
    private LinearLayout ll_kexuantaocan;
    private LinearLayout ll_pinglun;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_desc_dinningroom_desc;
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        id_2 = getIntent().getIntExtra("id", 0);
        iv = findViewById(R.id.iv);
        tv_name = findViewById(R.id.tv_name);
        textView29 = findViewById(R.id.textView29);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        textView28 = findViewById(R.id.textView28);
        tv_pingfen = findViewById(R.id.tv_pingfen);
        web =  findViewById(R.id.web);
        imageView13 = findViewById(R.id.imageView13);
        imageView12 = findViewById(R.id.imageView12);
        // These must run before initData, since its observer writes into strings, commentListBeans
        // and the evaluate text views created here.
        initRv();
        initRv2();
        initRv3();
        // Runs after imageView13 and textView28 are bound above, because it sets listeners on
        // those fields.
        initOnClick();
        initTab();
        initData();
    }


    private void initData() {
        mViewModel.storeInfo(id_2).observe(this, new Observer<BaseResponse<DinningRoomDescBean>>() {
            @Override
            public void onChanged(BaseResponse<DinningRoomDescBean> baseResponse) {
                DinningRoomDescBean data = baseResponse.data;

                wxServiceUrl = data.getWxServiceUrl();
                id1 = data.getId();
                storeName = data.getStoreName();
                // The package request needs the id from this response, so it can only start here
                // and not in initView.
                initTaoCanData(id1);

                GlideUtil.setGrid(DinningRoomDescActivity.this,
                        data.getPic(), iv);
                tv_name.setText(data.getStoreName());
                textView29.setText(data.getSubTitle());
                tv_jianjie.setText(data.getContent());
                textView28.setText(""+data.getThumbsUpCount());
                thumbsUpStatus = data.getThumbsUpStatus();
                // Liked state uses the highlighted icon and gold text; any other value uses the
                // grey pair, the same mapping initZan applies after a toggle.
                if (data.getThumbsUpStatus()==1) {
                    imageView13.setBackground(getDrawable(R.mipmap.icon_zan_sichu));
                    textView28.setTextColor(Color.parseColor("#B1974A"));
                }else {
                    imageView13.setBackground(getDrawable(R.mipmap.iv_weishoucang));
                    textView28.setTextColor(Color.parseColor("#ff999999"));
                }
                tv_pingfen.setText(""+data.getScore());
                // A score of 0 hides both the score text and its icon rather than showing 0.
                if (data.getScore() == 0) {
                    tv_pingfen.setVisibility(View.GONE);
                    imageView12.setVisibility(View.GONE);
                }

                String cuisineName = data.getCuisineName();
                // Each comma-separated cuisine becomes one tag: "a,b" gives two tags. A string of
                // only commas such as ",," splits to an empty array, because String.split drops
                // trailing empty strings, so no tag is added then.
                if (cuisineName!=null&&!"".equals(cuisineName)){
                    String[] split = cuisineName.split(",");
                    if (split.length!=0) {
                        for (int i = 0; i < split.length; i++) {
                            strings.add(split[i]);
                        }
                    }
                    tagadapter.notifyDataSetChanged();
                }

                if (!TextUtils.isEmpty(data.getDesc())) {
                    // Every opening img tag gains width="100%" so images fit the WebView's width.
                    String s = data.getDesc().replace("<img", "<img  width=\"100%\"");
                    // strip height attributes so images scale with the page width
                    int from = 0;
                    // Trace: in <img  width="100%" height="300" src="a.png"> the match is followed
                    // by =" so everything through the quote after 300 is cut, and the search
                    // resumes at the same from, which lies before the removed text. In
                    // style="line-height:2" the word is followed by a colon, so from moves past it
                    // and the loop cannot match it again. A height=" with no closing quote also
                    // moves from forward, which keeps the loop finite.
                    while(s.indexOf("height", from) != -1){
                        int start = s.indexOf("height", from);
                        // Only height="..." is removed, up to the quote that closes its value.
                        // Any other occurrence of the word is skipped and the search moves on.
                        int open = start + "height".length();
                        int end = s.startsWith("=\"", open) ? s.indexOf("\"", open + 2) : -1;
                        if (end != - 1){
                            s = s.substring(0, start) + s.substring(end + 1);
                        } else {
                            from = open;
                        }
                    }
                    // Loads the rewritten markup as UTF-8 HTML; when the description is empty the
                    // WebView is left untouched.
                    web.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                }

                //评论
                if (!ListUtils.isEmpty(data.getKmsEvaluateList())) {
                    evaluate_num_tv.setText("评论（"+data.getKmsEvaluateCount()+"）");
                    // The ratio is floored, not rounded: 87.9 becomes 87, both in the stored value
                    // and in the label on the next line.
                    evaluateScoreRatio = (int) Math.floor(data.getEvaluateScoreRatio());
                    evaluate_percent_tv.setText("满意度 " +(int) Math.floor(data.getEvaluateScoreRatio())+"%");
                    // Only comments sent with the detail response are shown here; rl_pingjia opens
                    // the separate evaluation screen.
                    commentListBeans.addAll(data.getKmsEvaluateList());
                    commentPinglunAdapter.notifyDataSetChanged();
                }else {
                    // With no comments the whole comment section is hidden, and the stored ratio
                    // stays 0.
                    findViewById(R.id.ll_pinglun).setVisibility(View.GONE);
                }

            }
        });
    }

    private void initRv() {
        strings = new ArrayList<>();
        RecyclerView rv = findViewById(R.id.rv);
        tagadapter = new Tagadapter2(R.layout.adapter_tag2, strings);
        rv.setAdapter(tagadapter);
    }

    private void initRv2() {
        RecyclerView rv2 = findViewById(R.id.rv2);
        restaurantOnsiteBeans = new ArrayList<>();
        banquetReservationAdapter = new BanquetReservationAdapter2(R.layout.adapter_banquet_reservation2, restaurantOnsiteBeans);
        rv2.setAdapter(banquetReservationAdapter);

        banquetReservationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PrivateFeastDescActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("id",restaurantOnsiteBeans.get(position).getId());
            // relationId is sent as a string built from the store's id1, while id is the package's
            // own id.
            intent.putExtra("relationId",""+id1);
            intent.putExtra("name",storeName);
            startActivity(intent);
        });
    }

    private void initTaoCanData(int i) {
        Integer type = 2;
        Logger.d("type = %s , typeId = %s", type, i);
        ComboListJson json = new ComboListJson();
        json.setType(type);
        json.setTypeId(i);

        // 将请求体实体类转化成字符串
        String jsonstr = new Gson().toJson(json);
        // 创建请求体
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonstr);

        mViewModel.comboList(requestBody).observe(this, new Observer<List<PrivateFeastBean>>() {
            @Override
            public void onChanged(List<PrivateFeastBean> privateFeastBeans) {
                // Results are appended, so the list is judged after addAll: an empty response
                // leaves it empty and hides the whole package section instead of showing a blank
                // list.
                restaurantOnsiteBeans.addAll(privateFeastBeans);
                if (!ListUtils.isEmpty(restaurantOnsiteBeans))  banquetReservationAdapter.notifyDataSetChanged();
                else findViewById(R.id.ll_kexuantaocan).setVisibility(View.GONE);
            }
        });
    }


    private void initRv3() {
        evaluate_num_tv = findViewById(R.id.evaluate_num_tv);
        evaluate_percent_tv = findViewById(R.id.evaluate_percent_tv);
        // The click reads id1 and evaluateScoreRatio when tapped, so before the detail response it
        // passes 0 for both.
        findViewById(R.id.rl_pingjia).setOnClickListener(v -> {
            KitchenCommodityEvaluateActivity.start(this,2,id1,evaluateScoreRatio);
        });

        RecyclerView evaluate_rv = findViewById(R.id.evaluate_rv);
        commentListBeans = new ArrayList<>();
        commentPinglunAdapter = new CommentPinglunAdapter2(commentListBeans, this);
        evaluate_rv.setAdapter(commentPinglunAdapter);
    }

    private void initTab() {
        nsv_good = findViewById(R.id.nsv_good);
        LinearLayout commodity_tab = findViewById(R.id.commodity_tab);
        // Kept as fields because their top offsets are the scroll targets for the second and third
        // tab.
        ll_kexuantaocan = findViewById(R.id.ll_kexuantaocan);
        ll_pinglun = findViewById(R.id.ll_pinglun);

        introduce_ll = findViewById(R.id.introduce_ll);
        param_ll = findViewById(R.id.param_ll);
        pack_ll = findViewById(R.id.pack_ll);
        introduce_ll.setOnClickListener(this);
        param_ll.setOnClickListener(this);
        pack_ll.setOnClickListener(this);
        introduce_tv = findViewById(R.id.introduce_tv);
        introduce_line = findViewById(R.id.introduce_line);
        param_tv = findViewById(R.id.param_tv);
        param_line = findViewById(R.id.param_line);
        pack_tv = findViewById(R.id.pack_tv);
        pack_line = findViewById(R.id.pack_line);
    }

    private void initOnClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(this);
        findViewById(R.id.rl_kecu).setOnClickListener(this);
        imageView13.setOnClickListener(this);
        textView28.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.rl_kecu) {
            WxConfig.WxKeFu(this, wxServiceUrl);
        } else if (id == R.id.imageView13 || id == R.id.textView28) {
            initZan();
        } else if (id == R.id.introduce_ll) {
            firstLevelChoice(0);
            // Posting defers the scroll to the UI thread's queue so it runs after the current
            // click handling, reading the target's position at that moment.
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
                    // Scrolls so the package section's top edge reaches the top of the scroll
                    // view.
                    nsv_good.smoothScrollTo(0, ll_kexuantaocan.getTop());
                }
            });
        } else if (id == R.id.pack_ll) {
            firstLevelChoice(2);
            nsv_good.post(new Runnable() {
                @Override
                public void run() {
                    nsv_good.smoothScrollTo(0, ll_pinglun.getTop());
                }
            });
        }
    }

    /**
     * Highlights one of three tabs: the chosen label gets color_6C0024 and its underline shows,
     * the other two get color_666666 with their underlines gone. Any other position changes
     * nothing.
     */
    private void firstLevelChoice(int position) {
        if (position == 0) {
            introduce_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            introduce_line.setVisibility(View.VISIBLE);
            param_tv.setTextColor(getResources().getColor(R.color.color_666666));
            param_line.setVisibility(View.GONE);
            pack_tv.setTextColor(getResources().getColor(R.color.color_666666));
            pack_line.setVisibility(View.GONE);
        } else if (position == 1) {
            introduce_tv.setTextColor(getResources().getColor(R.color.color_666666));
            introduce_line.setVisibility(View.GONE);
            param_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            param_line.setVisibility(View.VISIBLE);
            pack_tv.setTextColor(getResources().getColor(R.color.color_666666));
            pack_line.setVisibility(View.GONE);
        } else if (position == 2) {
            introduce_tv.setTextColor(getResources().getColor(R.color.color_666666));
            introduce_line.setVisibility(View.GONE);
            param_tv.setTextColor(getResources().getColor(R.color.color_666666));
            param_line.setVisibility(View.GONE);
            pack_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            pack_line.setVisibility(View.VISIBLE);
        }
    }

    private void initZan() {
        int i2;
        // Null means the detail has not loaded yet, so a tap does nothing.
        if (thumbsUpStatus == null) return;
        // The request asks for the opposite of the current state: liked (1) sends 0, anything else
        // sends 1.
        if (thumbsUpStatus == 1) i2 = 0;
        else                     i2 = 1;
        Logger.d("type = %s ,relationId = %s ,memberId = %s ,isThumbsUpStatus = %s",
                2, id1, Preferences.getUserID(), i2);
        // A final copy lets the observer apply the requested state once the server answers.
        final int i = i2;
        mViewModel.thumbsUp(new ThumbsUpJson(2, id1, Preferences.getUserID(),
                i2)).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Local state and icon change only when a response arrives, so a request that
                // never emits leaves the screen as it was.
                thumbsUpStatus = i;
                if (thumbsUpStatus==1) {
                    imageView13.setBackground(getDrawable(R.mipmap.icon_zan_sichu));
                    textView28.setTextColor(Color.parseColor("#B1974A"));
                }else {
                    imageView13.setBackground(getDrawable(R.mipmap.iv_weishoucang));
                    textView28.setTextColor(Color.parseColor("#ff999999"));
                }
                // The response text is taken as the new like count and rounded, so "12.0" shows as
                // 12; text that is not a number makes Double.valueOf throw.
                textView28.setText(""+(int) Math.round(Double.valueOf(s)));
            }
        });
    }
}
