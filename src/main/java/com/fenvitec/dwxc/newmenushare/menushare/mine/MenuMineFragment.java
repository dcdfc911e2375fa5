/*
 * Drives a user's own recipe page: a profile header filled from one request, and one RecyclerView
 * that shows one of three tab lists chosen by the type field ("1" yifabu, "2" caogao, "0"
 * zuopinxiu). Switching tabs restyles the tab labels, clears that tab's backing list, swaps the
 * layout manager and adapter, and fetches the first batch. Pull-to-refresh clears the list and
 * fetches again, while load-more fetches again with the list kept. YifabuAdapter and CaogaoAdapter
 * share arrayList, so any change to it affects both, while ZuopinxiuAdapter has its own
 * recipesUserWorksList. Deletes go through a confirmation window and, on success, reload the
 * current tab from an empty list; each network reply is handled in an RxJava Observer that updates
 * the lists, notifies adapters and closes the refresh indicator.
 */
package com.fenvitec.dwxc.newmenushare.menushare.mine;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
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
import com.zenlezo.experience.net.model.menujson.QueryMyRecipesNameJson;
import com.zenlezo.experience.net.model.menujson.QueryStatusListJson;
import com.zenlezo.experience.net.model.menujson.RecipesUserWorksListJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuMineFragment extends BaseMVVMFragment implements View.OnClickListener {
    private ImageView iv_header, iv_img, iv_header1;
    private TextView tv_user_name, tv_certified_chef, tv_jianli, tv_guanzhu, tv_fensi, tv_user_name1, tv_jianli1, tv_guanzhu1, tv_fensi1;
    private RelativeLayout rl_guanzhu, rl_fensi, rl_add_user;
    private LinearLayout ll_qingdan,ll_zuji;
    private LinearLayout rl_shoucang;
    private TextView tv_yet, tv_draft, tv_show;
    private RecyclerView square_rv1;
    private SmartRefreshLayout square_srl1;
    private RelativeLayout all_rl, commission_rl, sales_rl;
    private View all_line, commission_line, sales_line;



    /**
     * Selects the active tab and so which list, adapter and request are used: "1" for yifabu, "2"
     * for caogao, "0" for zuopinxiu. It starts at "1", matching yifabuAdapter, which
     * initRecyclerView attaches first.
     */
    private String type = "1";
    /**
     * Backing list shared by yifabuAdapter and capgaoAdapter. Its current size is part of every
     * list request, so it must be cleared before a tab is fetched from the start.
     */
    private ArrayList<QueryStatusListBean> arrayList;

    private ZuopinxiuAdapter zuopinxiuAdapter;
    /**
     * Backing list for zuopinxiuAdapter, used the same way as arrayList but only for the type "0"
     * tab.
     */
    private ArrayList<RecipesUserWorksListBean> recipesUserWorksList;
    /**
     * Both layout managers are built once and swapped on the RecyclerView when the tab changes:
     * the linear one for yifabu and zuopinxiu, the two-column grid for caogao.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private CaogaoAdapter capgaoAdapter;
    private YifabuAdapter yifabuAdapter;
    /**
     * Read once when the fragment object is created, so every request from this instance uses the
     * same user id even if the stored id changes later.
     */
    private String userId = Preferences.getUserID();
    /**
     * Always "0" here; sent as the third argument of the profile query.
     */
    private String QueryMyRecipesNameJson_type = "0";
    private TextView tv_center;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_mine;
    }

    /**
     * Order matters: initRecyclerView must run before initDate, which reads arrayList and the
     * adapters, and before initListener, which attaches to square_srl1 found there. The first load
     * passes isRefresh false, so its reply ends the indicator with finishLoadMore rather than
     * finishRefresh.
     */
    @Override
    protected void initView(View view) {
        // Sends an analytics event each time the view is set up.
        ZhugeSDK.getInstance().track(getContext(),"进入我的菜谱页面");
        initadd_user();
        initGuanZhuFenSi();
        initQingDanShouCangZuJi();
        initTextTab();
        initRecyclerView();
        initDate(false);
        initListener();


        tv_center= view.findViewById(R.id.tv_center);
        // Adds 25 dp of extra top padding, converted to pixels and rounded up: at density 2.75
        // that is ceil(68.75) = 69 px on top of the padding already there. Running this again on
        // the same view would add it a second time.
        double ceil = Math.ceil(25 * getResources().getDisplayMetrics().density);
        tv_center.setPadding(tv_center.getPaddingLeft(), (int) (tv_center.getPaddingTop() + ceil), tv_center.getPaddingRight(), tv_center.getPaddingBottom());
    }


    /**
     * Binds the profile header views that queryMyRecipesName later fills, and routes taps on the
     * header row to onClick, which opens AddUserPersonalActivity.
     */
    private void initadd_user() {
        iv_header1 = rootView.findViewById(R.id.iv_header);
        tv_user_name1 = rootView.findViewById(R.id.tv_user_name);
        tv_certified_chef = rootView.findViewById(R.id.tv_Certified_chef);
        iv_img = rootView.findViewById(R.id.iv_img);
        tv_jianli1 = rootView.findViewById(R.id.tv_jianli);
        tv_guanzhu1 = rootView.findViewById(R.id.tv_guanzhu);
        tv_fensi1 = rootView.findViewById(R.id.tv_fensi);
        rl_add_user = rootView.findViewById(R.id.rl_add_user);
        rl_add_user.setOnClickListener(this);
    }

    private void initGuanZhuFenSi() {
        rl_guanzhu = rootView.findViewById(R.id.rl_guanzhu);
        rl_guanzhu.setOnClickListener(this);
        rl_fensi = rootView.findViewById(R.id.rl_fensi);
        rl_fensi.setOnClickListener(this);
    }

    private void initQingDanShouCangZuJi() {
        ll_qingdan = rootView.findViewById(R.id.ll_qingdan);
        ll_qingdan.setOnClickListener(this);
        rl_shoucang =rootView.findViewById(R.id.rl_shoucang);
        rl_shoucang.setOnClickListener(this);
        ll_zuji = rootView.findViewById(R.id.ll_zuji);
        ll_zuji.setOnClickListener(this);
    }

    /**
     * Each tab has both a container and a label, and both get this fragment as listener, so a tap
     * on either reaches the same branch in onClick.
     */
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
     * Fetches the next batch for the active tab, then always refetches the profile header, so
     * every pull-to-refresh and load-more also repeats the profile request. A type other than "0",
     * "1" or "2" fetches no list.
     */
    private void initDate(Boolean isRefresh) {
        if ("1".equals(type) || "2".equals(type)) {
            initFaBuCaoGao(isRefresh);
        } else if ("0".equals(type)) {
            initZuoPinXiu(isRefresh);
        }

        queryMyRecipesName();
    }
    @Override
    public void onResume() {
        super.onResume();
        queryMyRecipesName();
    }
    private void initListener() {
        square_srl1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current list, so the request carries its full size.
                initDate(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // arrayList backs both yifabuAdapter and capgaoAdapter, so both are told it is now
                // empty; clearing before the refetch makes the request go out with a size of zero.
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

    private void initRecyclerView() {
        square_srl1 = rootView.findViewById(R.id.square_srl);
        square_rv1 = rootView.findViewById(R.id.square_rv);
        // Nested scrolling is off and both layout managers refuse vertical scrolling, so the list
        // never scrolls by itself and vertical drags are left to the views around it.
        square_rv1.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Two columns, used only for the caogao tab.
        gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        square_rv1.setLayoutManager(linearLayoutManager);

        arrayList = new ArrayList<>();
        recipesUserWorksList = new ArrayList<>();

        // Both adapters wrap the same arrayList instance; which one is visible is decided by
        // setAdapter in yifabu() and caogao().
        yifabuAdapter = new YifabuAdapter(R.layout.adapter_mine_yifabu, arrayList);
        capgaoAdapter = new CaogaoAdapter(R.layout.adapter_mine_caogao, arrayList);
        zuopinxiuAdapter = new ZuopinxiuAdapter(R.layout.adapter_mine_zuopinxiu, recipesUserWorksList);
        square_rv1.setAdapter(yifabuAdapter);
        // Each adapter gets its own empty-state layout, shown while its list has no items.
        yifabuAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_yifabu, null));
        capgaoAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_caogao, null));
        zuopinxiuAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.search_my_zuoping, null));
        // Opens the /menu_newdetail route with the id of the tapped item, read from arrayList at
        // the adapter position.
        yifabuAdapter.setOnItemClickListener((adapter, view, position) -> new DefaultUriRequest(view.getContext(),"/menu_newdetail")
                .putExtra("menu_id", arrayList.get(position).getId()).start());
        // Only views registered here trigger the child-click listener below.
        yifabuAdapter.addChildClickViewIds(R.id.tv_delete);
        yifabuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                new CommonSimpleWindow.Builder(getActivity())
                        .setMessage("确认删除该菜谱?")
                        .negativeContent("取消")
                        .positiveContent("确定")
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.4f)
                        .setFocusable(true)
                        .cancelOutside(false)
                        .setListener(new IPupClickListener() {
                            @Override
                            public boolean onConfirm() {
                                // The id is read from the adapter data at the tapped position when
                                // confirm is pressed; yifabu items are removed with the same
                                // DeleteCaoGao request as caogao items.
                                List data = adapter.getData();
                                DeleteCaoGao(((QueryStatusListBean) data.get(position)).getId());
                                return false;
                            }

                            @Override
                            public boolean onCancel() {
                                return false;
                            }
                        }).build();

            }
        });

        // Tapping a caogao item opens the /menu_send route with its id instead of the detail
        // route.
        capgaoAdapter.setOnItemClickListener((adapter, view, position) -> new DefaultUriRequest(view.getContext(),
                "/menu_send").putExtra("menu_id", arrayList.get(position).getId()).start());

        // A long press puts the item into delete mode by setting its delete flag and rebinding
        // only that row; returning true consumes the press.
        capgaoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ((QueryStatusListBean) adapter.getData().get(position)).setDelete(true);
            capgaoAdapter.notifyItemChanged(position);
            return true;
        });
        capgaoAdapter.addChildClickViewIds(R.id.imageView13);
        capgaoAdapter.addChildClickViewIds(R.id.delete_caogao);
        capgaoAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // imageView13 clears the delete flag again, taking that row out of delete mode.
            if (view.getId() == R.id.imageView13) {
                ((QueryStatusListBean) adapter.getData().get(position)).setDelete(false);
                capgaoAdapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.delete_caogao) {
                new CommonSimpleWindow.Builder(getActivity())
                        .setMessage("确认删除该草稿?")
                        .negativeContent("取消")
                        .positiveContent("确定")
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.4f)
                        .setFocusable(true)
                        .cancelOutside(false)
                        .setListener(new IPupClickListener() {
                            @Override
                            public boolean onConfirm() {
                                List data = adapter.getData();
                                DeleteCaoGao(((QueryStatusListBean) data.get(position)).getId());
                                return false;
                            }

                            @Override
                            public boolean onCancel() {
                                return false;
                            }
                        }).build();
            }
        });

        zuopinxiuAdapter.addChildClickViewIds(R.id.tv_delete);
        zuopinxiuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {

                new CommonSimpleWindow.Builder(getActivity())
                        .setMessage("确认删除该作品秀?")
                        .negativeContent("取消")
                        .positiveContent("确定")
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.4f)
                        .setFocusable(true)
                        .cancelOutside(false)
                        .setListener(new IPupClickListener() {
                            @Override
                            public boolean onConfirm() {
                                List data = adapter.getData();
                                // zuopinxiu items are removed through their own request,
                                // DeleteZuoPinXiu.
                                DeleteZuoPinXiu(((RecipesUserWorksListBean) data.get(position)).getId());
                                return false;
                            }

                            @Override
                            public boolean onCancel() {
                                return false;
                            }
                        }).build();

            }
        });
    }

    private String personalizedSignature;


    @Override
    public void onClick(View v) {
        // Container and label of each tab share a branch, so either one starts the same tab
        // switch.
        if (v.getId() == R.id.all_rl || v.getId() == R.id.tv_yet) {
            yifabu();
        } else if (v.getId() == R.id.commission_rl || v.getId() == R.id.tv_draft) {
            caogao();
        } else if (v.getId() == R.id.sales_rl || v.getId() == R.id.tv_show) {
            zuopinxiu();
        } else if (v.getId() == R.id.rl_add_user) {
            Intent intent = new Intent(getContext(), AddUserPersonalActivity.class);
            // Passes the signature from the last successful profile reply; it is still null if no
            // reply has arrived yet.
            intent.putExtra("personalizedSignature", personalizedSignature);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_guanzhu) {
            startActivity(new Intent(getContext(), AttentionActivity.class));
        } else if (v.getId() == R.id.rl_fensi) {
            startActivity(new Intent(getContext(), FansActivity.class));

        } else if (v.getId() == R.id.ll_qingdan) {
            startActivity(new Intent(getContext(), MenuClassifyActivity.class));
        } else if (v.getId() == R.id.rl_shoucang) {
            startActivity(new Intent(getContext(), CollectActivity.class));
        } else if (v.getId() == R.id.ll_zuji) {
            startActivity(new Intent(getContext(), TrackActivity.class));
        }
    }

    /**
     * Switches to the yifabu tab. type must be set before initFaBuCaoGao because both the request
     * and its reply check read it; clearing arrayList makes the request go out with size zero and
     * makes the reply take the full notifyDataSetChanged path.
     */
    private void yifabu() {

        try {
            JSONObject jsonObject = new JSONObject();
            // put with a literal key and String value is not expected to throw here, but
            // JSONObject declares the checked exception.
            jsonObject.put("标签名称", "已发布");
            ZhugeSDK.getInstance().track(getContext(),"我的菜谱-点击作品标签",jsonObject);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        // The selected tab label gets red5 and the other two get color_666666; caogao() and
        // zuopinxiu() repeat this with their own label selected.
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        int red5 = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.red5);
        tv_yet.setTextColor(red5);
        tv_draft.setTextColor(color);
        tv_show.setTextColor(color);
        // setTextSize(float) is in sp, so the selected label is one sp larger than the other two.
        tv_yet.setTextSize(15);
        tv_draft.setTextSize(14);
        tv_show.setTextSize(14);
        // Only the selected tab's underline is visible.
        all_line.setVisibility(View.VISIBLE);
        commission_line.setVisibility(View.GONE);
        sales_line.setVisibility(View.GONE);
        type = "1";
        // The list is cleared without notifying the adapters; setAdapter just below binds the
        // adapter to the now empty list.
        arrayList.clear();
        square_rv1.setLayoutManager(linearLayoutManager);
        square_rv1.setAdapter(yifabuAdapter);
        initFaBuCaoGao(false);
    }

    private void caogao() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("标签名称", "草稿");
            ZhugeSDK.getInstance().track(getContext(),"我的菜谱-点击作品标签",jsonObject);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        int red5 = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.red5);
        tv_yet.setTextColor(color);
        tv_show.setTextColor(color);

        tv_draft.setTextColor(red5);
        tv_yet.setTextSize(14);
        tv_show.setTextSize(14);
        tv_draft.setTextSize(15);
        all_line.setVisibility(View.GONE);
        commission_line.setVisibility(View.VISIBLE);
        sales_line.setVisibility(View.GONE);
        // caogao items come from the same request as yifabu, told apart only by this type value,
        // and are shown in the two-column grid.
        type = "2";
        arrayList.clear();
        square_rv1.setLayoutManager(gridLayoutManager);
        square_rv1.setAdapter(capgaoAdapter);
        initFaBuCaoGao(false);
    }

    private void zuopinxiu() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("标签名称", "作品秀");
            ZhugeSDK.getInstance().track(getContext(),"我的菜谱-点击作品标签",jsonObject);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        int color = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666);
        int red5 = getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.red5);
        tv_draft.setTextColor(color);
        tv_yet.setTextColor(color);
        tv_show.setTextColor(red5);
        tv_draft.setTextSize(14);
        tv_yet.setTextSize(14);
        tv_show.setTextSize(15);
        commission_line.setVisibility(View.GONE);
        all_line.setVisibility(View.GONE);
        sales_line.setVisibility(View.VISIBLE);
        // zuopinxiu has its own list, so arrayList is left as it was; it is cleared on the next
        // switch back to yifabu or caogao.
        type = "0";
        recipesUserWorksList.clear();
        square_rv1.setLayoutManager(linearLayoutManager);
        square_rv1.setAdapter(zuopinxiuAdapter);
        initZuoPinXiu(false);

    }

    private void initZuoPinXiu(Boolean isRefresh) {
        // The request carries the user id, the number of works already held and 10; after two
        // batches of 10 the count sent is 20.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new RecipesUserWorksListJson(userId, recipesUserWorksList.size(), 10)));
        RequestClient.getInstance(getContext()).recipesUserWorksList(requestBody).subscribe(new Observer<HttpResult<List<RecipesUserWorksListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<RecipesUserWorksListBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    int positionStart = recipesUserWorksList.size();
                    recipesUserWorksList.addAll(listHttpResult.getData());
                    // A refresh or a first batch redraws everything; otherwise only the appended
                    // range is announced, so 10 items held and 10 received gives
                    // notifyItemRangeInserted(10, 10).
                    if (isRefresh || positionStart == 0) {
                        zuopinxiuAdapter.notifyDataSetChanged();
                    } else {
                        zuopinxiuAdapter.notifyItemRangeInserted(positionStart, recipesUserWorksList.size() - positionStart);
                    }
                    // Checked for null before ending the refresh or load-more indicator.
                    if (square_srl1 != null) {
                        if (isRefresh) {
                            square_srl1.finishRefresh(true);
                        } else {
                            square_srl1.finishLoadMore(true);
                        }
                    }
                } else {
                    // A reply code other than 200 shows the server message, leaves the list
                    // unchanged and ends the indicator with the failure flag.
                    ToastUtils.showToastOnline(listHttpResult.getMessage());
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
                Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                // Network errors only log and end the indicator, passing true, so the list keeps
                // whatever it had.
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
     * 获取菜谱以及草稿信息
     */
    public void initFaBuCaoGao(Boolean isRefresh) {
        // Snapshots the tab at request time; if the user switches tabs before the reply arrives,
        // the reply's items are dropped instead of being appended to a list that now belongs to
        // another tab.
        final String requestType = type;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new QueryStatusListJson(type, userId, arrayList.size(), 10)));
        RequestClient.getInstance(getContext()).queryStatusList(requestBody).subscribe(new io.reactivex.Observer<HttpResult<List<QueryStatusListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<QueryStatusListBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    // Taken before appending so it marks where the new items begin.
                    int positionStart = arrayList.size();
                    if (requestType.equals(type)) {
                        arrayList.addAll(listHttpResult.getData());
                    }
                    if (isRefresh || positionStart == 0) {
                        // Type "1" notifies yifabuAdapter and any other value notifies
                        // capgaoAdapter; both wrap arrayList, so either sees the appended items.
                        if ("1".equals(type)) {
                            yifabuAdapter.notifyDataSetChanged();
                        } else {
                            capgaoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if ("1".equals(type)) {
                            yifabuAdapter.notifyItemRangeInserted(positionStart, arrayList.size() - positionStart);
                        } else {
                            capgaoAdapter.notifyItemRangeInserted(positionStart, arrayList.size() - positionStart);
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
                    ToastUtils.showToastOnline(listHttpResult.getMessage());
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
                Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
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
     * Deletes by id through recipesInfoDeleteById. On a 200 reply it empties the active tab's list
     * and reloads it with isRefresh true, which also refetches the profile and ends with
     * finishRefresh; any other reply shows its message and errors are only logged.
     */
    public void DeleteCaoGao(int id) {
        RequestClient.getInstance(getContext()).recipesInfoDeleteById(id).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 200) {
                    // The list cleared follows type at reply time, not the tab where the delete
                    // was started.
                    if ("1".equals(type) || "2".equals(type)) {
                        arrayList.clear();
                    } else if ("0".equals(type)) {
                        recipesUserWorksList.clear();
                    }
                    initDate(true);
                } else {
                    ToastUtils.showToastOnline(httpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as DeleteCaoGao but through recipesUserWorksDeleteById, used for zuopinxiu items.
     */
    public void DeleteZuoPinXiu(int id) {
        RequestClient.getInstance(getContext()).recipesUserWorksDeleteById(id).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 200) {
                    if ("1".equals(type) || "2".equals(type)) {
                        arrayList.clear();
                    } else if ("0".equals(type)) {
                        recipesUserWorksList.clear();
                    }
                    initDate(true);
                } else {
                    ToastUtils.showToastOnline(httpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Fetches the profile for userId and fills the header; it runs from initDate on view setup, on
     * every refresh and load-more, and on each resume.
     */
    private void queryMyRecipesName() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new QueryMyRecipesNameJson(userId, null, QueryMyRecipesNameJson_type)));
        RequestClient.getInstance(getContext()).queryMyRecipesName(requestBody).subscribe(new io.reactivex.Observer<HttpResult<QueryMyRecipesNameBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<QueryMyRecipesNameBean> queryMyRecipesNameBeanHttpResult) {
                if (queryMyRecipesNameBeanHttpResult.getCode() == 200) {
                    QueryMyRecipesNameBean queryMyRecipesNameBean = queryMyRecipesNameBeanHttpResult.getData();
                    GlideUtil.setCircleGrid(getContext(), queryMyRecipesNameBean.getHeadImg(), iv_header1);
                    // Besides filling the views, the reply stores the user name in Preferences and
                    // the signature both in the personalizedSignature field read by onClick and in
                    // SharedPreUtils under "personalizedSignature".
                    Preferences.saveUserName(queryMyRecipesNameBean.getUserName());
                    tv_user_name1.setText(queryMyRecipesNameBean.getUserName());
                    personalizedSignature = queryMyRecipesNameBean.getPersonalizedSignature();
                    tv_jianli1.setText(personalizedSignature);
                    SharedPreUtils.getInstance().putString("personalizedSignature", personalizedSignature);
                    // Null or empty certification hides iv_img and leaves tv_certified_chef's text
                    // as it was; otherwise the text is set and the image shown.
                    if (queryMyRecipesNameBean.getCertification() == null || "".equals(queryMyRecipesNameBean.getCertification())) {
                        iv_img.setVisibility(View.GONE);
                    } else {
                        tv_certified_chef.setText(queryMyRecipesNameBean.getCertification() + "");
                        iv_img.setVisibility(View.VISIBLE);
                    }
                    // The counts are joined with an empty string so setText receives text.
                    tv_guanzhu1.setText(queryMyRecipesNameBean.getAttentionCount() + "");
                    tv_fensi1.setText(queryMyRecipesNameBean.getFunsCount() + "");
                } else {
                    // A reply code other than 200 only shows the server message; the header keeps
                    // its previous values.
                    ToastUtils.showToastOnline(queryMyRecipesNameBeanHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
