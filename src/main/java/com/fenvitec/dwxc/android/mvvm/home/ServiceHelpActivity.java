/*
 * Builds the service-help screen with a back button, a dial action, a customer-service entry, a
 * search field and tap targets that route to "/helpsearch" or "/helpdesc". initView wires the
 * header clicks and then calls initRv and initRvBottom, which create the adapters over two empty
 * lists. Only after that does it call initData, which asks the view model for page 1 of 10 items.
 * Its observer appends the server's categories and common entries into those same lists and
 * notifies the adapters, so both setup calls must come before initData. The customer-service URL
 * also comes from that response.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.HelpBottomAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.SerivceHelpTopAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GetSinglePageBean;
import com.fenvitec.dwxc.android.utils.myapplication.PageIndicatorView;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class ServiceHelpActivity extends BaseMVVMActivity<MineVM>{
    private RecyclerView rv_helpe_top;
    private RecyclerView rv_helpe_top2;
    private HelpBottomAdapter helpBottomAdapter;
    private SerivceHelpTopAdapter serivceHelpTopAdapter;
    private PageIndicatorView indicator;
    /**
     * Set from the page response in initData and null before the first result arrives; it is
     * handed to WxConfig.WxKeFu.
     */
    private String serviceURl;
    /**
     * Backing list of the category adapter that both category grids share; click handlers index
     * into it by adapter position, so it must stay in step with the adapter's data.
     */
    private ArrayList<GetSinglePageBean.CmsSingleCategoryListBean> listBeans;
    /**
     * Holds the common-page entries shown in the bottom list; their ids are sent to "/helpdesc".
     */
    private ArrayList<GetSinglePageBean.CommonPageBean.ListBean> cmsSingleCategoryListBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_help;
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(ServiceHelpActivity.this);
        findViewById(R.id.tv_lefty).setOnClickListener(v -> finish());
        ((LinearLayout)findViewById(R.id.tv_dianhua)).setOnClickListener(v -> {
            RxPermissions rxPermission = new RxPermissions(ServiceHelpActivity.this);
            // The dial starts once the request emits, granted or not, as dialing needs no
            // permission.
            rxPermission.request(Manifest.permission.CALL_PHONE).compose(RxSchedulers.io_main()).doOnNext(aBoolean -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "000-00000000");
                intent.setData(data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }).subscribe();

        });
        ((LinearLayout)findViewById(R.id.tv_kefu)).setOnClickListener(v -> {
            // Uses whatever serviceURl holds at tap time, which is null until initData's observer
            // has stored the response.
            WxConfig.WxKeFu(this,serviceURl);
        });
        ((EditText)findViewById(R.id.search_et)).setOnClickListener(v -> {
            // The search field only opens the "/helpsearch" route when tapped; unlike a category
            // tap, it sends no id extra.
            new DefaultUriRequest(ServiceHelpActivity.this,"/helpsearch")
                    .start();
        });
        initRv();
        initRvBottom();
        initData();
    }

    private void  initRv(){
        rv_helpe_top = findViewById(R.id.rv_helpe_top);
        rv_helpe_top2 = findViewById(R.id.rv_helpe_top2);
        indicator = findViewById(R.id.indicator);
        // Two rows by four columns gives eight cells per page. initData uses the same eight to
        // choose between the paged grid and the plain one, and to count indicator pages.
        PagerGridLayoutManager layoutManager =
                new PagerGridLayoutManager(
                        2,
                        4,
                        PagerGridLayoutManager.HORIZONTAL);

        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.e("TAG", "总页数 = " + pageSize);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                Log.e("TAG", "选中页码 = " + (pageIndex+1));
                // pageIndex is zero-based and goes to the indicator unchanged; only the log adds
                // one.
                indicator.setSelectedPage(pageIndex);
            }
        });
        rv_helpe_top.setLayoutManager(layoutManager);

        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // RecyclerView's SnapHelper refuses to attach when a fling listener is already set, so any
        // existing one is cleared first.
        rv_helpe_top.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(rv_helpe_top);

        listBeans = new ArrayList<>();
        serivceHelpTopAdapter = new SerivceHelpTopAdapter(R.layout.adapter_serivce_top, listBeans);
        rv_helpe_top.setAdapter(serivceHelpTopAdapter);
        // One adapter instance serves both grids; initData makes only one of them visible,
        // depending on the category count.
        rv_helpe_top2.setAdapter(serivceHelpTopAdapter);
        serivceHelpTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the search route for the tapped category's id, read from listBeans at the
            // clicked position.
            new DefaultUriRequest(ServiceHelpActivity.this,"/helpsearch")
                    .putExtra("id",listBeans.get(position).getId())
                    .start();
        });
    }

    private void initRvBottom(){
        RecyclerView rv_bottom = findViewById(R.id.rv_bottom);
        cmsSingleCategoryListBeans = new ArrayList<>();
        helpBottomAdapter = new HelpBottomAdapter(cmsSingleCategoryListBeans);
        rv_bottom.setAdapter(helpBottomAdapter);
        helpBottomAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Starts the detail route from the tapped view's context, passing the id of the
                // entry at that position.
                new DefaultUriRequest(view.getContext(),"/helpdesc")
                .putExtra("id",cmsSingleCategoryListBeans.get(position).getId())
                .start();
        });
    }

    private void initData(){
        // Requests page 1 with size 10 and no further filters; each emitted bean appends to the
        // lists without clearing them first.
        mViewModel.getSinglePage(1,10,null,null).observe(this,bean -> {
            if(bean != null){
                serviceURl = bean.getServiceURl();
                List<GetSinglePageBean.CmsSingleCategoryListBean> cmsSingleCategoryList = bean.getCmsSingleCategoryList();
                List<GetSinglePageBean.CommonPageBean.ListBean> list = bean.getCommonPage().getList();
                if(!ListUtils.isEmpty(cmsSingleCategoryList)){
                    // More than eight categories need the paged grid. Exactly eight or fewer fit
                    // on one page and go to the second grid instead.
                    if(cmsSingleCategoryList.size() > 8) {
                        rv_helpe_top.setVisibility(View.VISIBLE);
                        int size = 0;
                        // Ceiling division gives the indicator's page count: 16 categories give 2
                        // pages, 13 give 13/8 + 1 = 2, and 17 give 3.
                        if(cmsSingleCategoryList.size()%8 == 0){
                            size = cmsSingleCategoryList.size()/8;
                        }else {
                            size = cmsSingleCategoryList.size()/8 + 1;
                        }
                        indicator.initIndicator(size);
                        listBeans.addAll(cmsSingleCategoryList);
                        serivceHelpTopAdapter.notifyDataSetChanged();
                    }else{
                        rv_helpe_top2.setVisibility(View.VISIBLE);
                        listBeans.addAll(cmsSingleCategoryList);
                        serivceHelpTopAdapter.notifyDataSetChanged();
                    }
                }
                // The bottom list is filled whether or not any categories came back.
                if(!ListUtils.isEmpty(list)) {
                    cmsSingleCategoryListBeans.addAll(list);
                    helpBottomAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
