/*
 * Shows one user's recipe home page: a profile header with a follow button, plus three tabs that
 * list that user's published recipes, drafts and works in one RecyclerView. Profile, list and
 * follow actions each post a JSON body built with Gson through RequestClient and update views in
 * the observer's onNext. The published and draft tabs share one backing list and differ in the
 * type code sent, while the works tab has its own list and adapter. Lists page by offset, sending
 * the current list size with a page size of 10, so load-more appends and refresh or tab switch
 * clears first. The `type` field records the active tab and decides which request, adapter and
 * list each load, refresh and notify uses.
 */
package com.fenvitec.dwxc.newmenushare.menushare.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AttentionCenterPop;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.CaogaoAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.YifabuAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.ZuopinxiuAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.AddUserPersonalActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.AttentionActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.CollectActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.FansActivity;
import com.fenvitec.dwxc.menushare.ui.MenuClassifyActivity;
import com.fenvitec.dwxc.newmenushare.menushare.mine.ui.TrackActivity;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.QueryMyRecipesNameBean;
import com.zenlezo.experience.net.model.menubean.QueryStatusListBean;
import com.zenlezo.experience.net.model.menubean.RecipesUserWorksListBean;
import com.zenlezo.experience.net.model.menujson.DeleteRecipesAttentionOrFansJson;
import com.zenlezo.experience.net.model.menujson.QueryMyRecipesNameJson;
import com.zenlezo.experience.net.model.menujson.QueryStatusListJson;
import com.zenlezo.experience.net.model.menujson.RecipesUserWorksListJson;
import com.zenlezo.experience.net.model.menujson.SaveRecipesAttentionOrFansJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Activity behind the user home page; it handles clicks for the tab headers and shortcut rows
 * through onClick.
 */
public class MenuHomePageActivity extends BaseMVVMActivity implements View.OnClickListener {
    private RelativeLayout all_rl, commission_rl, sales_rl;
    private TextView tv_yet, tv_draft, tv_show;
    private View all_line, commission_line, sales_line;
    /**
     * Shared backing list of both yifabuAdapter and capgaoAdapter; its size is the paging offset
     * for the published and draft tabs.
     */
    private ArrayList<QueryStatusListBean> arrayList;
    /**
     * Backing list of zuopinxiuAdapter; its size is the paging offset for the works tab.
     */
    private ArrayList<RecipesUserWorksListBean> recipesUserWorksList;
    /**
     * Active tab code: "1" published, "2" drafts, "0" works; it is the type sent by initFaBuCaoGao
     * and it picks the adapter to notify.
     */
    private String type = "1";
    /**
     * Read once when the activity instance is created, so a later change of the stored user ID is
     * not seen by this page.
     */
    private String userId = Preferences.getUserID();

    private RelativeLayout rl_guanzhu, rl_fensi, rl_add_user, rl_shoucang;
    private SmartRefreshLayout square_srl1;
    private SmartRefreshLayout square_srl;
    private YifabuAdapter yifabuAdapter;
    private CaogaoAdapter capgaoAdapter;
    private ZuopinxiuAdapter zuopinxiuAdapter;
    private RecyclerView square_rv, square_rv1;
    private ImageView iv_header, iv_header1, iv_img;
    private TextView tv_user_name, tv_user_name1, tv_certified_chef, tv_jianli, tv_jianli1, tv_guanzhu, tv_guanzhu1, tv_fensi, tv_fensi1, tv_shoucang1, tv_shoucang, tv_title;
    /**
     * Fixed type value sent with every profile query.
     */
    private String QueryMyRecipesNameJson_type = "1";
    private LinearLayout ll_qingdan, ll_zuji;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * ID of the user whose page is shown, from the "bean" intent extra; it is 0 when the extra is
     * absent and is sent as a string, e.g. "0".
     */
    private int id_2;
    private CardView btn_add;  //关注按钮
    private TextView tv_add;   //是否关注状态
    /**
     * Mirrors the server's ifAttention value and is kept in step locally after follow or unfollow
     * succeeds, so the button knows which action to take next.
     */
    private int ifAttention; //之前是否关注，如果有关注则为1

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_homepage;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Must be read before any request below, since every request body includes this ID.
        id_2 = getIntent().getIntExtra("bean",0); //获得传递过来的值
        ImmersionBarUtil.BarForWhite(this);
        initadd_user();
        initGuanZhuFenSi();
        initQingDanShouCangZuJi();
        initTextTab();
        initRecyclerView();
        // Loads the first page of the default published tab (type "1") and also queries the
        // profile header.
        initDate(false);
        initListener();
    }

    /**
     * Binds the profile header views and the follow button; the click branches on ifAttention,
     * which stays 0 until the profile query returns.
     */
    private void initadd_user() {
        iv_header1 = rootView.findViewById(R.id.iv_header);
        tv_user_name1 = rootView.findViewById(R.id.tv_user_name);
        tv_certified_chef = rootView.findViewById(R.id.tv_Certified_chef);
        iv_img = rootView.findViewById(R.id.iv_img);
        tv_jianli1 = rootView.findViewById(R.id.tv_jianli);
        tv_guanzhu1 = rootView.findViewById(R.id.tv_guanzhu);
        tv_fensi1 = rootView.findViewById(R.id.tv_fensi);
        tv_shoucang1 = rootView.findViewById(R.id.tv_shoucang);
        btn_add = findViewById(R.id.btn_add);
        tv_add = findViewById(R.id.tv_add);

        // Already following (1) asks for confirmation before unfollowing; any other value follows
        // straight away.
        btn_add.setOnClickListener(v -> {
            if (ifAttention==1){
                initPop(id_2);
            }else {
                saveRecipesAttentionOrFans(id_2);
            }
        });
    }

    private void initGuanZhuFenSi() {
        rl_guanzhu = rootView.findViewById(R.id.rl_guanzhu);
        rl_fensi = rootView.findViewById(R.id.rl_fensi);
    }

    private void initQingDanShouCangZuJi() {
        ll_qingdan = rootView.findViewById(R.id.ll_qingdan);
        ll_qingdan.setOnClickListener(this);
        rl_shoucang = rootView.findViewById(R.id.rl_shoucang1);
        ll_zuji = rootView.findViewById(R.id.ll_zuji);
        ll_zuji.setOnClickListener(this);
    }

    private void initTextTab() {
        tv_yet = rootView.findViewById(R.id.tv_yet);
        all_line = rootView.findViewById(R.id.all_line);
        all_rl = rootView.findViewById(R.id.all_rl);
        all_rl.setOnClickListener(this);
        tv_yet.setOnClickListener(this);

        tv_draft = rootView.findViewById(R.id.tv_draft);
        commission_line = rootView.findViewById(R.id.commission_line);
        commission_rl = rootView.findViewById(R.id.commission_rl);
        commission_rl.setOnClickListener(this);
        tv_draft.setOnClickListener(this);

        tv_show = rootView.findViewById(R.id.tv_show);
        sales_line = rootView.findViewById(R.id.sales_line);
        sales_rl = rootView.findViewById(R.id.sales_rl);
        sales_rl.setOnClickListener(this);
        tv_show.setOnClickListener(this);
    }

    /**
     * Loads the next page for the active tab, picked by `type`, then always re-queries the profile
     * so counts refresh with each load-more or refresh.
     */
    private void initDate(Boolean isRefresh) {
        if ("1".equals(type) || "2".equals(type)) {
            initFaBuCaoGao(isRefresh);
        } else if ("0".equals(type)) {
            initZuoPinXiu(isRefresh);
        }
        // Runs for every type, including one not matched above.
        queryMyRecipesName();
    }

    @Override
    public void onResume() {
        super.onResume();
        queryMyRecipesName();
    }

    private void initListener() {
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        // Pull-to-load appends a page at offset = current list size; pull-to-refresh empties the
        // active list first so initDate(true) asks for offset 0.
        square_srl1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initDate(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both published and draft share arrayList, so both adapters are notified after
                // clearing it.
                if ("1".equals(type) || "2".equals(type)) {
                    arrayList.clear();
                    yifabuAdapter.notifyDataSetChanged();
                    capgaoAdapter.notifyDataSetChanged();
                } else if ("0".equals(type)) {
                    recipesUserWorksList.clear();
                    zuopinxiuAdapter.notifyDataSetChanged();
                }
                initDate(true);
            }
        });
    }

    /**
     * Sets up one RecyclerView whose layout manager and adapter are swapped per tab; all three
     * adapters are created once here and kept.
     */
    private void initRecyclerView() {
        square_srl1 = rootView.findViewById(R.id.square_srl);
        square_rv1 = rootView.findViewById(R.id.square_rv);
        // Nested scrolling is turned off and both managers refuse vertical scroll, so the list
        // does not scroll by itself and scrolling is left to the containing SmartRefreshLayout
        // layout.
        square_rv1.setNestedScrollingEnabled(false);
        // Linear list used by the published and works tabs.
        linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Two-column grid used only by the drafts tab.
        gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Starts on the published tab to match the initial type "1".
        square_rv1.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        recipesUserWorksList = new ArrayList<>();
        yifabuAdapter = new YifabuAdapter(R.layout.adapter_mine_yifabu, arrayList);
        // Same list object as yifabuAdapter, so clearing or filling arrayList affects whichever of
        // the two adapters is attached.
        capgaoAdapter = new CaogaoAdapter(R.layout.adapter_mine_caogao, arrayList);
        zuopinxiuAdapter = new ZuopinxiuAdapter(R.layout.adapter_mine_zuopinxiu, recipesUserWorksList);
        square_rv1.setAdapter(yifabuAdapter);

        // Each adapter shows its own empty layout when its list has no items, e.g. after a tab
        // switch before data arrives.
        yifabuAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_caipu, null));
        capgaoAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_caogao, null));
        zuopinxiuAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.search_zuopingxiu, null));

        //跳转详情页面
        yifabuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only published items open a detail page; the route gets the recipe ID of the tapped
            // row from arrayList.
            new DefaultUriRequest(view.getContext(),
                    "/menu_newdetail")
                    .putExtra("menu_id", arrayList.get(position).getId())
                    .start();
        });
    }

    @Override
    public void onClick(View v) {
        // Tab header row and its label both switch to the same tab; the remaining branches open
        // other screens.
        int id = v.getId();
        if (id ==R.id.all_rl || id == R.id.tv_yet) {
            yifabu();
        } else if (id == R.id.commission_rl || id == R.id.tv_draft) {
            caogao();
        } else if (id == R.id.sales_rl || id == R.id.tv_show) {
            zuopinxiu();
        } else if (id == R.id.rl_add_user) {
            startActivity(new Intent(this, AddUserPersonalActivity.class));
        } else if (id == R.id.rl_guanzhu) {
            startActivity(new Intent(this, AttentionActivity.class));
        } else if (id == R.id.rl_fensi) {
            startActivity(new Intent(this, FansActivity.class));
        } else if (id == R.id.ll_qingdan) {
            startActivity(new Intent(this, MenuClassifyActivity.class));
        } else if (id == R.id.rl_shoucang1) {
            startActivity(new Intent(this, CollectActivity.class));
        } else if (id == R.id.ll_zuji) {
            startActivity(new Intent(this, TrackActivity.class));
        }
    }

    /**
     * Selects the published tab: highlights its label (red, size 15) and underline, dims the other
     * two (gray, size 14), then reloads from offset 0.
     */
    private void yifabu() {
        int gray = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        int red = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.red5);
        tv_yet.setTextColor(red);
        tv_draft.setTextColor(gray);
        tv_show.setTextColor(gray);

        tv_yet.setTextSize(15);
        tv_draft.setTextSize(14);
        tv_show.setTextSize(14);

        all_line.setVisibility(View.VISIBLE);
        commission_line.setVisibility(View.GONE);
        sales_line.setVisibility(View.GONE);
        // type must be set before initFaBuCaoGao, which reads it for both the request and the
        // adapter to notify.
        type = "1";
        arrayList.clear();
        // Clearing the list before the request makes the offset 0, so the first page is fetched.
        square_rv1.setLayoutManager(linearLayoutManager);
        square_rv1.setAdapter(yifabuAdapter);
        initFaBuCaoGao(false);
    }

    /**
     * Selects the drafts tab with the same styling pattern, switching the list to the two-column
     * grid and the draft adapter.
     */
    private void caogao() {
        int gray = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        int red = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.red5);

        tv_yet.setTextColor(gray);
        tv_show.setTextColor(gray);
        tv_draft.setTextColor(red);

        tv_yet.setTextSize(14);
        tv_show.setTextSize(14);
        tv_draft.setTextSize(15);

        all_line.setVisibility(View.GONE);
        commission_line.setVisibility(View.VISIBLE);
        sales_line.setVisibility(View.GONE);
        type = "2";
        arrayList.clear();
        // Grid manager for drafts; the other tabs put the linear manager back.
        square_rv1.setLayoutManager(gridLayoutManager);
        square_rv1.setAdapter(capgaoAdapter);
        initFaBuCaoGao(false);
    }

    /**
     * Selects the works tab, which uses its own list and adapter instead of the shared arrayList.
     */
    private void zuopinxiu() {
        int gray = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        int red = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.red5);
        tv_draft.setTextColor(gray);
        tv_yet.setTextColor(gray);
        tv_show.setTextColor(red);

        tv_draft.setTextSize(14);
        tv_yet.setTextSize(14);
        tv_show.setTextSize(15);

        commission_line.setVisibility(View.GONE);
        all_line.setVisibility(View.GONE);
        sales_line.setVisibility(View.VISIBLE);

        // "0" routes initDate and the refresh handler to the works list.
        type = "0";
        recipesUserWorksList.clear();
        square_rv1.setLayoutManager(linearLayoutManager);
        square_rv1.setAdapter(zuopinxiuAdapter);
        initZuoPinXiu(false);
    }

    /**
     * Fetches a page of the viewed user's works and appends it to recipesUserWorksList, then
     * closes the refresh or load-more indicator.
     */
    private void initZuoPinXiu(Boolean isRefresh) {
        // Offset is the current list size and the page size is 10; e.g. with 20 items loaded the
        // request asks for 10 items starting at 20.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new RecipesUserWorksListJson(id_2 + "", recipesUserWorksList.size(), 10)));
        RequestClient.getInstance(this)
                .recipesUserWorksList(requestBody)
                .subscribe(new Observer<HttpResult<List<RecipesUserWorksListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<RecipesUserWorksListBean>> result) {
                        // Only code 200 counts as success; any other code shows the server message
                        // and ends the indicator with a failure flag.
                        if (result.getCode() == 200) {
                            int indexStart = recipesUserWorksList.size();
                            recipesUserWorksList.addAll(result.getData());
                            // A refresh or a first page redraws the whole list; otherwise only the
                            // new rows are inserted, e.g. 10 present and 7 returned gives insert
                            // at 10, count 7.
                            if (isRefresh || indexStart == 0) {
                                zuopinxiuAdapter.notifyDataSetChanged();
                            } else {
                                zuopinxiuAdapter.notifyItemRangeInserted(indexStart, recipesUserWorksList.size() - indexStart);
                            }
                            // A null check guards the indicator calls; the refresh flag chooses
                            // which indicator to close.
                            if (square_srl1 != null) {
                                if (isRefresh) {
                                    square_srl1.finishRefresh(true);
                                } else {
                                    square_srl1.finishLoadMore(true);
                                }
                            }
                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
                            if (square_srl1 != null) {
                                if (isRefresh) {
                                    square_srl1.finishRefresh(false);
                                } else {
                                    square_srl1.finishLoadMore(false);
                                }
                            }
                        }
                    }

                    // getClass() here is the anonymous observer's class, so the log names that
                    // class; the indicator is closed with a success flag, as on success.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        if (square_srl1 != null) {
                            if (isRefresh) {
                                square_srl1.finishRefresh(true);
                            } else {
                                square_srl1.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches a page of published (type "1") or draft (type "2") recipes into the shared
     * arrayList, notifying the adapter that matches the current tab.
     */
    public void initFaBuCaoGao(Boolean isRefresh) {
        // Captures the tab in effect when the request is sent, so a reply that arrives after a tab
        // switch is not added to the other tab's list.
        final String requestType = type;
        // Offset is arrayList.size(), which a tab switch or refresh has just reset to 0; page size
        // is 10.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new QueryStatusListJson(type, id_2 + "", arrayList.size(), 10)));
        RequestClient.getInstance(this)
                .queryStatusList(requestBody)
                .subscribe(new Observer<HttpResult<List<QueryStatusListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<QueryStatusListBean>> result) {
                        if (result.getCode() == 200) {
                            int indexStart = arrayList.size();
                            // If the tab changed meanwhile, the data is dropped, but the indicator
                            // is still closed below.
                            if (requestType.equals(type)) {
                                arrayList.addAll(result.getData());
                            }
                            // Full redraw on refresh or when the list was empty; with a dropped
                            // reply the inserted count works out to 0.
                            if (isRefresh || indexStart == 0) {
                                // Any type other than "1" notifies the draft adapter.
                                if ("1".equals(type)) {
                                    yifabuAdapter.notifyDataSetChanged();
                                } else {
                                    capgaoAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Range starts at the old size; e.g. 10 items plus 10 new gives
                                // insert at 10, count 10.
                                if ("1".equals(type)) {
                                    yifabuAdapter.notifyItemRangeInserted(indexStart, arrayList.size() - indexStart);
                                } else {
                                    capgaoAdapter.notifyItemRangeInserted(indexStart, arrayList.size() - indexStart);
                                }
                            }
                            if (square_srl1 != null) {
                                if (isRefresh) {
                                    square_srl1.finishRefresh(true);
                                } else {
                                    square_srl1.finishLoadMore(true);
                                }
                            }
                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
                            if (square_srl1 != null) {
                                if (isRefresh) {
                                    square_srl1.finishRefresh(false);
                                } else {
                                    square_srl1.finishLoadMore(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the failure and closes the indicator with a success flag, matching
                        // the works loader.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        if (square_srl1 != null) {
                            if (isRefresh) {
                                square_srl1.finishRefresh(true);
                            } else {
                                square_srl1.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询并显示用户主页信息
     */
    private void queryMyRecipesName() {
        // Sends the logged-in user ID, the viewed user ID and the fixed type; the reply fills the
        // avatar, name, signature, counts, certification and follow state.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), new Gson().toJson(
                        new QueryMyRecipesNameJson(userId, id_2 + "", QueryMyRecipesNameJson_type)));
        RequestClient.getInstance(this)
                .queryMyRecipesName(requestBody)
                .subscribe(new Observer<HttpResult<QueryMyRecipesNameBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<QueryMyRecipesNameBean> result) {
                        // On a non-200 code only the message is shown and the header keeps its
                        // previous values.
                        if (result.getCode() == 200) {
                            QueryMyRecipesNameBean bean = result.getData();
                            GlideUtil.setCircleGrid(MenuHomePageActivity.this, bean.getHeadImg(), iv_header1);
                            // The returned user name is shown; it is stored in Preferences as the
                            // user's own only when the page is the logged-in user's.
                            if ((id_2 + "").equals(userId)) {
                                Preferences.saveUserName(bean.getUserName());
                            }
                            tv_user_name1.setText(bean.getUserName());
                            tv_jianli1.setText(bean.getPersonalizedSignature());

                            //判断是否有资格认证项
                            if (bean.getCertification()==null || "".equals(bean.getCertification())){
                                iv_img.setVisibility(View.GONE);
                            }else {
                                tv_certified_chef.setText(""+bean.getCertification());
                                iv_img.setVisibility(View.VISIBLE);
                            }

                            tv_guanzhu1.setText("" + bean.getAttentionCount());

                            tv_fensi1.setText("" + bean.getFunsCount());
                            tv_shoucang1.setText("" + bean.getCollectCount());

                            // Stored so the follow button click, set up in initadd_user, knows
                            // whether to follow or unfollow.
                            ifAttention = result.getData().getIfAttention();

                            //判断关注状态
                            if (result.getData().getIfAttention()==1){
                                btn_add.setCardBackgroundColor(Color.parseColor("#F5F5F5"));
                                tv_add.setTextColor(Color.parseColor("#999999"));
                                tv_add.setText("已关注");
                            }else {
                                btn_add.setCardBackgroundColor(Color.parseColor("#9C1635"));
                                tv_add.setText("+ 关注");
                                tv_add.setTextColor(Color.parseColor("#ffffffff"));
                            }
                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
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
     * 新增作者关注粉丝关系
     */
    private void saveRecipesAttentionOrFans(int followFlagid) {
        // Builds the follow request with the logged-in user ID in four argument positions and the
        // viewed user ID as followFlagid.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new SaveRecipesAttentionOrFansJson(Preferences.getUserID(),  Preferences.getUserID(), followFlagid,  Preferences.getUserID(),  Preferences.getUserID())));
        RequestClient.getInstance(this)
                .saveRecipesAttentionOrFans(requestBody)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Only on success is ifAttention set to 1 and the button switched to the
                        // followed styling; counts are refreshed on the next profile query.
                        if (result.getCode() == 200) {
                            ifAttention=1;
                            btn_add.setCardBackgroundColor(Color.parseColor("#F5F5F5"));
                            tv_add.setText("已关注");
                            tv_add.setTextColor(Color.parseColor("#999999"));
                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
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
     * 删除作者关注粉丝关系弹出弹窗
     */
    private void initPop(int followFlagid) {
        // Asks for confirmation before unfollowing; confirm sends the delete and closes the
        // dialog, cancel only closes it.
        AttentionCenterPop agreementPop = new AttentionCenterPop(this);
        agreementPop.setIConfirmCancel(new AttentionCenterPop.ConfirmCancel() {
            @Override
            public void confirm() {
                // The delete runs asynchronously; the dialog is dismissed without waiting for its
                // result.
                deleteRecipesAttentionOrFans(followFlagid);
                agreementPop.dismiss();
            }

            @Override
            public void cancel() {
                agreementPop.dismiss();
            }
        });
        agreementPop.showDialog();
    }

    //删除关注关系
    private void deleteRecipesAttentionOrFans(int followFlagid) {
        // Unfollow request carries the logged-in user ID and the viewed user ID.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new DeleteRecipesAttentionOrFansJson(Preferences.getUserID(), followFlagid)));
        RequestClient.getInstance(this)
                .deleteRecipesAttentionOrFans(requestBody)
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // On success ifAttention goes back to 0 so the next click follows again,
                        // and the button returns to the follow prompt styling.
                        if (result.getCode() == 200) {
                            ifAttention=0;
                            btn_add.setCardBackgroundColor(Color.parseColor("#9C1635"));
                            tv_add.setTextColor(Color.parseColor("#ffffffff"));
                            tv_add.setText("+ 关注");
                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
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
}
