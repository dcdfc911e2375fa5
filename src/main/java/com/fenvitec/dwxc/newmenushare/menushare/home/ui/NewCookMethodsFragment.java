/*
 * Shows one cooking category's recipes in a two-column grid, pulling pages from
 * RequestClient.productFlow and letting the user like a recipe. newInstance stores the category
 * code and name as arguments, and initView reads them and logs an analytics point. It then builds
 * the grid, loads page one and wires the listeners, in that order, because the loader's callback
 * and the listeners use the adapter and refresh layout built first. recommendedTodayList backs the
 * adapter and is shared by the loader, the refresh handler and the click handlers, which index it
 * by adapter position.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.NewCookMethodsAdapter;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.InsertRecipesWorkBean;
import com.zenlezo.experience.net.model.menubean.ProductFlowBeanPBL;
import com.zenlezo.experience.net.model.menujson.SaveRecipesWorksThumbsUpJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//烹饪方式
public class NewCookMethodsFragment extends BaseMVVMFragment<MenuVM> {

    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String FRAGMENT_NAME = "fragment_name";
    private SmartRefreshLayout smlCookMothods;
    private RecyclerView rvCookMothods;

    /**
     * Period of full-width rows in the grid; with 9, every ninth item spans both columns.
     */
    private int number = 9;
    /**
     * One-based page last requested: load-more raises it before asking, refresh resets it to 1,
     * and a failed load-more lowers it again.
     */
    private int pageNum = 1;

    private NewCookMethodsAdapter recommendedTodayAdapter;
    private ArrayList<ProductFlowBeanPBL.RecipesFlowListBean> recommendedTodayList;
    /**
     * Category id kept as a string; initDate parses it with Integer.parseInt for each request.
     */
    private String titleCode;
    /**
     * Category name, read in the shown code only for the analytics label and the click event
     * properties.
     */
    private String titleName;


    /**
     * Putting the code and name in the arguments Bundle lets the system restore them when it
     * recreates the fragment; initView reads them back.
     */
    public static NewCookMethodsFragment newInstance(String titleCode,String titleName) {
        NewCookMethodsFragment fragment = new NewCookMethodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE, titleCode);
        bundle.putString(FRAGMENT_NAME, titleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newcook_methods;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null){
            titleCode = getArguments().getString(FRAGMENT_TYPE);
            titleName = getArguments().getString(FRAGMENT_NAME);
        }

        //添加埋点统计
        BuriedPoint buriedPoint = new BuriedPoint();
        //进菜谱列表 2 2
        buriedPoint.initBBuriedPoint(2, 2, "进入菜谱列表："+titleName);
        // The views and adapter must exist before the first load and the listeners, since both use
        // them.
        initRvCookMothods();
        initDate(false);
        initListener();
    }

    private void initRvCookMothods() {
        smlCookMothods = rootView.findViewById(R.id.smartRefresh);
        rvCookMothods = rootView.findViewById(R.id.rv_cook_mothods);
        // The cast relies on the RecyclerView's default animator. Turning off change animations
        // stops rows cross-fading each time a change notification redraws them.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rvCookMothods.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Two columns; the lookup below lets some items take both.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // 每第 number 个条目占满整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With number 9, positions 8, 17, 26 and so on give (position+1)%9 == 0 and span
                // 2, all others span 1; position 0 gives 1%9 = 1, so the position != 0 test only
                // matters when number is 1.
                if ((position+1) % number == 0 && position != 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rvCookMothods.setLayoutManager(layoutManager);
        // The adapter is handed this same list, so the clear in onRefresh and the lookups by
        // position in the click handlers act on the adapter's own rows.
        recommendedTodayList = new ArrayList<>();
        recommendedTodayAdapter = new NewCookMethodsAdapter(R.layout.adapter_commendedtoday, recommendedTodayList);
        rvCookMothods.setAdapter(recommendedTodayAdapter);
        // Shown while the list has no rows, such as just after a refresh clears it or when a
        // category returns nothing.
        recommendedTodayAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(com.zenlezo.experience.R.layout.search_empty, null));
    }

    /**
     * Requests page pageNum, ten per page, for the titleCode category; isRefresh only picks which
     * indicator to stop and whether a failure rolls pageNum back.
     */
    private void initDate(Boolean isRefresh) {
        RequestClient.getInstance(getContext()).productFlow(pageNum,10, Integer.parseInt(titleCode)).subscribe(new Observer<HttpResult<ProductFlowBeanPBL>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<ProductFlowBeanPBL> productFlowBeanPBLHttpResult) {

                // Only code 200 adds rows; any other code shows the server message and leaves the
                // list as it was.
                if (productFlowBeanPBLHttpResult.getCode() == 200) {

                   // addData appends to recommendedTodayList and reports the rows as inserted after
                   // the old ones; into an empty list (the empty view shown) it redraws the whole list.
                    recommendedTodayAdapter.addData(productFlowBeanPBLHttpResult.getData().getRecipesFlowList());
                }
                else {
                    ToastUtils.showToastOnline(productFlowBeanPBLHttpResult.getMessage());
                }

                // The matching indicator is stopped whatever the code was, so the spinner ends
                // after every reply.
                if (smlCookMothods != null){
                    if (isRefresh) {
                        smlCookMothods.finishRefresh(true);
                    }else{
                        smlCookMothods.finishLoadMore(true);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(e.getMessage());
                // A failed load-more steps pageNum back, so the next one asks for the same page.
                if (!isRefresh) {
                    pageNum--;
                }
                // Same stop as in onNext, so a network error also ends the spinner.
                if (smlCookMothods != null){
                    if (isRefresh) {
                        smlCookMothods.finishRefresh(true);
                    }else{
                        smlCookMothods.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void initListener() {
        smlCookMothods.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so initDate asks for the next page; onError steps it
                // back if that request fails.
                pageNum++;
                initDate(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;

                // Clearing and notifying before the request makes page 1 land in an empty list
                // rather than after the old rows; the empty view shows until it arrives.
                recommendedTodayList.clear();
                recommendedTodayAdapter.notifyDataSetChanged();
                initDate(true);
            }


        });

        // 列表点击
        recommendedTodayAdapter.setOnItemClickListener((adapter, view, position) -> {
            //添加埋点
            try {
                // The recipe name, id and category name go with the event; a JSONException only
                // drops this event, and the detail page below still opens.
                JSONObject properties = new JSONObject();
                properties.put("菜谱名称", recommendedTodayList.get(position).getRecipesName());
                properties.put("菜谱id", recommendedTodayList.get(position).getId());
                properties.put("所属烹饪分类", titleName);
                ZhugeSDK.getInstance().track(getContext(), "菜谱首页-点击查看菜谱", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Opens the detail route with the recipe id passed as menu_id.
            new DefaultUriRequest(view.getContext(), "/menu_newdetail")
                    .putExtra("menu_id", recommendedTodayList.get(position).getId())
                    .start();
        });
        // Only ids registered here reach the child click listener, so both the like icon and the
        // count text trigger the like request.
        recommendedTodayAdapter.addChildClickViewIds(R.id.iv_weishoucang);
        recommendedTodayAdapter.addChildClickViewIds(R.id.textView11);
        recommendedTodayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_weishoucang||view.getId() == R.id.textView11){
                // The position goes along so the reply can update that row's views without
                // rebinding it.
                saveRecipesWorksThumbsUp(position, recommendedTodayList.get(position).getId());
            }
        });
    }

    //---------------保存收藏------------
    private void saveRecipesWorksThumbsUp(int adapterPosition, int recipesWorksId) {
        // No token means no signed-in user: open login and send nothing.
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(getContext());
            return;
        }
        // The JSON body carries the user id, the recipe id as a string and a fixed "1".
        RequestBody body = RequestBody.create(MediaType.parse("application/json")
                , new Gson().toJson(new SaveRecipesWorksThumbsUpJson(
                        Preferences.getUserID(), recipesWorksId + "", "1")));
        //添加埋点统计
        BuriedPoint buriedPoint = new BuriedPoint();
        //点赞菜谱 2 2
        buriedPoint.initBBuriedPoint(2, 2, "点赞菜谱："+recommendedTodayList.get(adapterPosition).getRecipesName());
        // Held here, as a refresh may empty the list before the reply arrives.
        ProductFlowBeanPBL.RecipesFlowListBean item = recommendedTodayList.get(adapterPosition);
        RequestClient.getInstance(getContext()).saveRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> insertRecipesWorkBeanHttpResult) {
                // On success the item model takes the returned status and the count, parsed from a
                // string, before any view is touched.
                if (insertRecipesWorkBeanHttpResult.getCode() == 200) {
                    item.setGiveTheThumbsupStatus(insertRecipesWorkBeanHttpResult.getData().getStatus());
                    item.setGiveTheThumbsup(Integer.parseInt(insertRecipesWorkBeanHttpResult.getData().getCount()));
                    // If either view can't be found for that position, the method returns after
                    // updating only the model.
                    ImageView viewByPosition = (ImageView) recommendedTodayAdapter.getViewByPosition(adapterPosition, R.id.iv_weishoucang);
                    TextView textView = (TextView) recommendedTodayAdapter.getViewByPosition(adapterPosition, R.id.textView11);
                    if (viewByPosition == null || textView == null) {
                        return;
                    }

                    // Status 0 shows the iv_weishoucang icon and any other status shows
                    // iv_shoucang; both branches set the count text from the reply.
                    if (insertRecipesWorkBeanHttpResult.getData().getStatus() == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_weishoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewByPosition.setImageDrawable(drawable);
                        textView.setText("" + insertRecipesWorkBeanHttpResult.getData().getCount());
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewByPosition.setImageDrawable(drawable);
                        textView.setText("" + insertRecipesWorkBeanHttpResult.getData().getCount());
                    }
                } else {
                    // A non-200 reply shows the server message and leaves the item unchanged.
                    ToastUtils.showToastOnline(insertRecipesWorkBeanHttpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastOnline(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
