/*
 * Results page for a keyword search inside one offline shop. start() puts the keyword and the shop
 * id into the intent; onBindView reads them back, fills the search box and loads the first page.
 * Results from ProductMallVM.appIndexShopSearch come in pages of 10 and are appended to one list
 * that the adapter shares, with pageNum counting from 1. Pull-to-refresh and a new keyboard search
 * clear that list and restart at page 1, while load-more raises pageNum and appends. Tapping a
 * result opens the detail route with the product id, SKU code and shop id.
 */
package com.fenvitec.dwxc.xianxiadian.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.XianXiaSearchBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class XianXiaSearchMoreActivity extends BaseMVVMActivity<ProductMallVM> {

    /**
     * The extra keys content and offlineShopId must match the keys onBindView reads.
     */
    public static void start(Context context, String content, String offlineShopId) {
        Intent starter = new Intent(context, XianXiaSearchMoreActivity.class);
        starter.putExtra("content", content);
        starter.putExtra("offlineShopId", offlineShopId);
        context.startActivity(starter);
    }

    private EditText search_et;
    /**
     * Page number for the next request, starting at 1 and reset to 1 whenever the list is cleared.
     */
    private int pageNum = 1;
    /**
     * Keyword sent with every page request. Only a new keyboard search changes it, so refresh and
     * load-more repeat the last search.
     */
    private String content;
    private String offlineShopId;

    private SmartRefreshLayout srl;
    private XianXiaSearchAdapter xianXiaSearchAdapter;
    private ArrayList<XianXiaSearchBean> xianXiaSearchBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianxia_search_more;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        findViewById(R.id.back_search_iv).setOnClickListener((view) -> finish());
        initSearch();
        initSrl();
        initRv();
    }

    @Override
    protected void onBindView(Bundle bundle) {
        content = getIntent().getStringExtra("content");
        offlineShopId = getIntent().getStringExtra("offlineShopId");
        // Setting the text starts no search by itself; the first page is loaded explicitly with
        // refresh type 0, which stops no indicator.
        search_et.setText(content);
        loadData(0);
    }

    private void initSearch() {
        search_et = findViewById(R.id.search_et);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    if (search_et.getText().toString().trim().equals("")){
                        ToastUtils.showToast("请输入搜索内容");
                    }else {
                        // The list is cleared before the request so the new keyword's first page
                        // is not appended to old results; the adapter is notified when the
                        // response arrives.
                        content = search_et.getText().toString().trim();
                        pageNum = 1;
                        xianXiaSearchBeans.clear();
                        loadData(0);
                    }
                }
                return false;
            }
        });
    }

    private void initSrl() {
        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request, so after page 1 the first load-more asks
                // for page 2.
                pageNum++;
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clearing and notifying before the request empties the screen at once; the
                // response then refills it from page 1.
                xianXiaSearchBeans.clear();
                xianXiaSearchAdapter.notifyDataSetChanged();
                loadData(1);
            }
        });
    }

    private void initRv() {
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        this.xianXiaSearchBeans = new ArrayList<>();
        xianXiaSearchAdapter = new XianXiaSearchAdapter(this.xianXiaSearchBeans);
        xianXiaSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id and SKU code from the same list the adapter shows, so the clicked
                // position refers to the right bean.
                new DefaultUriRequest(view.getContext(),"/xianxiadiandetails")
                        .putExtra("productId", XianXiaSearchMoreActivity.this.xianXiaSearchBeans.get(position).getId())
                        .putExtra("productSkuCode", XianXiaSearchMoreActivity.this.xianXiaSearchBeans.get(position).getSkuCode())
                        .putExtra("offlineShopId", offlineShopId)
                        .start();
            }
        });
        recyclerView.setAdapter(xianXiaSearchAdapter);
    }

    /**
     * refreshType picks which indicator to stop: 0 stops none (first load or keyboard search), 1
     * ends the refresh and 2 ends the load-more.
     */
    private void loadData(int refreshType) {
        Logger.d("pageNum = %s , offlineShopId = %s , content = %s",pageNum,offlineShopId,content);
        mViewModel.appIndexShopSearch(10, pageNum, offlineShopId,  content).observe(this,datas -> {
            // An empty or null page adds nothing, but the adapter is still notified and the
            // indicator still finished, so the spinner stops.
            if (!ListUtils.isEmpty(datas)) {
                xianXiaSearchBeans.addAll(datas);
            }
            xianXiaSearchAdapter.notifyDataSetChanged();
            switch (refreshType){
                case 1:
                    srl.finishRefresh(true);
                    break;
                case 2:
                    srl.finishLoadMore(true);
                    break;
            }
        });
    }

}
