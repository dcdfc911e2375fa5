/*
 * Searches across four result kinds, chosen by tab, with one keyword field and one pull-to-refresh
 * list. A single list, protalSearchList, backs all four adapters. The type field (1 to 4) says
 * which adapter is on the RecyclerView and which kind the view model request asks for. Tab clicks,
 * the keyboard search action and refresh all clear the list before calling initData, while
 * load-more keeps it so new results are appended. Each request also carries Constants.code, the
 * region code that the region selection screen stores, and tapping a row opens the detail screen
 * for the current kind with the row's id.
 */
package com.example.kitchen.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.example.kitchen.R;
import com.example.kitchen.adapter.CookAdapter2;
import com.example.kitchen.adapter.DineShop2Adaper2;
import com.example.kitchen.adapter.DinningRoomAdapter2;
import com.example.kitchen.adapter.PrivateFeastAdapter2;
import com.example.kitchen.bean.ProtalSearchBean;
import com.example.kitchen.json.ProtalSearchJson;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.example.kitchen.vm.KitchenVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class KitchenSearchActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {
    /**
     * Selected tab kind, 1 to 4; starts at 1 to match the cook adapter attached in initView.
     */
    private int type = 1;
    private EditText searchEt;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView rv;
    private ArrayList<ProtalSearchBean> protalSearchList;
    private CookAdapter2 cookAdapter;
    private DinningRoomAdapter2 dinningRoomAdapter;
    private PrivateFeastAdapter2 privateFeastAdapter;
    private DineShop2Adaper2 dineShop2Adaper;
    private SmartRefreshLayout srl;
    /**
     * Incremented on load-more and reset on refresh; the request offset itself comes from the list
     * size.
     */
    private int page = 1;
    private TextView tv_one, tv_two, tv_there, tv_four;
    private ImageView iv_one, iv_two, iv_there, iv_four;


    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_search;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        searchEt = (EditText) findViewById(com.zenlezo.experience.R.id.search_et);
        mSmartRefreshLayout = rootView.findViewById(R.id.mSmartRefreshLayout);
        rv = rootView.findViewById(R.id.rv);
        // Shared by all four adapters, so clearing or filling it changes whatever adapter is
        // attached.
        protalSearchList = new ArrayList<>();
        cookAdapter = new CookAdapter2(R.layout.adapter_cook, protalSearchList);
        dinningRoomAdapter = new DinningRoomAdapter2(R.layout.adapter_dinging_room, protalSearchList);
        privateFeastAdapter = new PrivateFeastAdapter2(R.layout.adapter_private_feast, protalSearchList);
        dineShop2Adaper = new DineShop2Adaper2(R.layout.adapter_dine_shop2, protalSearchList);
        // Type 1 is the default, so its adapter is attached first; no layout manager is set in
        // code until a tab is clicked.
        rv.setAdapter(cookAdapter);
        cookAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenSearchActivity.this, KitchenAppointmentDescActivity.class);
            intent.putExtra("id", protalSearchList.get(position).getId());
            startActivity(intent);
        });
        dinningRoomAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenSearchActivity.this, DinningRoomDescActivity.class);
            intent.putExtra("id", protalSearchList.get(position).getId());
            startActivity(intent);
        });
        dineShop2Adaper.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenSearchActivity.this, DineShopDescActivity.class);
            intent.putExtra("id", protalSearchList.get(position).getId());
            startActivity(intent);
        });
        // Only the private feast screen also gets a "type" extra, fixed at 3.
        privateFeastAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenSearchActivity.this, PrivateFeastDescActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("id", protalSearchList.get(position).getId());
            startActivity(intent);
        });
        initSrl();
        initOnCLick();
        initListener();
    }

    private void initSrl() {
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more: with 10 items loaded, the next request asks from offset 10 for 10
                // more and appends them.
                page += 1;
                initData(type, searchEt.getText().toString(), page, 10);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over: the list is cleared and the adapter notified before the
                // request, so the next offset is 0.
                page = 1;
                protalSearchList.clear();
                rv.getAdapter().notifyDataSetChanged();
                initData(type, searchEt.getText().toString(), page, 10);

            }
        });
    }

    /**
     * The type argument is fixed when the request is made and captured by the observer, so a
     * response can be checked against the tab that is current when it arrives.
     */
    private void initData(int type, String keyword, int page, int number) {
        // With no keyword no request goes out, but both refresh and load-more are still finished
        // so the refresh layout stops its indicator.
        if (keyword == null || "".equals(keyword)) {
            srl.finishRefresh();
            srl.finishLoadMore();
            return;
        }
        // The request offset is the number of items already loaded
        Logger.d("type = %s ,keyword = %s ,page = %s ,number = %s", type, keyword, protalSearchList.size(), 10);
        mViewModel.protalSearch(new ProtalSearchJson(type, keyword, protalSearchList.size(), 10, Constants.code)).observe(KitchenSearchActivity.this, protalSearchBean -> {
            // Results for a tab that is no longer selected are dropped.
            if (type != KitchenSearchActivity.this.type) {
                return;
            }
            // Results are appended, so a load-more adds to the rows already shown; the callers
            // that start over clear the list first.
            protalSearchList.addAll(protalSearchBean);
            // Only the adapter for this type is notified; the early return above ensures it is the
            // one attached.
            switch (type) {
                case 1:
                    cookAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    dinningRoomAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    privateFeastAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    dineShop2Adaper.notifyDataSetChanged();
                    break;

            }
            // Both are ended because the same path serves refresh, load-more and plain searches.
            srl.finishRefresh(true);
            srl.finishLoadMore(true);

        });
    }


    /**
     * Registers the four tab containers as click targets and caches the tab labels and indicator
     * images that onClick and initTab restyle.
     */
    private void initOnCLick() {
        findViewById(R.id.rl_one).setOnClickListener(this);
        findViewById(R.id.rv_two).setOnClickListener(this);
        findViewById(R.id.rl_there).setOnClickListener(this);
        findViewById(R.id.rl_four).setOnClickListener(this);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_there = findViewById(R.id.tv_there);
        tv_four = findViewById(R.id.tv_four);
        iv_one = findViewById(R.id.iv_one);
        iv_two = findViewById(R.id.iv_two);
        iv_there = findViewById(R.id.iv_there);
        iv_four = findViewById(R.id.iv_four);

    }


    /**
     * Each tab branch does the same steps: reset all tabs, highlight its own label and indicator,
     * clear the shared list, set type, install its layout manager and adapter, then search again
     * with the current keyword.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_one) {
            initTab();
            tv_one.setTextColor(Color.parseColor("#ff9c1635"));
            iv_one.setVisibility(View.VISIBLE);
            protalSearchList.clear();
            type = 1;
            // Kinds 1 and 2 show as a vertical list, while 3 and 4 use a two-column grid.
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(cookAdapter);
            initData(type, searchEt.getText().toString(), page, 10);
        } else if (id == R.id.rv_two) {
            initTab();
            tv_two.setTextColor(Color.parseColor("#ff9c1635"));
            iv_two.setVisibility(View.VISIBLE);
            protalSearchList.clear();
            type = 2;
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(dinningRoomAdapter);
            initData(type, searchEt.getText().toString(), page, 10);
        } else if (id == R.id.rl_there) {
            initTab();
            tv_there.setTextColor(Color.parseColor("#ff9c1635"));
            iv_there.setVisibility(View.VISIBLE);
            protalSearchList.clear();
            type = 3;
            rv.setLayoutManager(new GridLayoutManager(this, 2));
            rv.setAdapter(privateFeastAdapter);
            initData(type, searchEt.getText().toString(), page, 10);
        } else if (id == R.id.rl_four) {
            initTab();
            tv_four.setTextColor(Color.parseColor("#ff9c1635"));
            iv_four.setVisibility(View.VISIBLE);
            protalSearchList.clear();
            type = 4;
            rv.setLayoutManager(new GridLayoutManager(this, 2));
            rv.setAdapter(dineShop2Adaper);
            initData(type, searchEt.getText().toString(), page, 10);
        }
    }

    /**
     * Resets all four labels to the default color and hides all indicators; it must run before the
     * clicked tab is highlighted, or that highlight would be overwritten.
     */
    private void initTab() {
        tv_one.setTextColor(Color.parseColor("#ff333333"));
        tv_two.setTextColor(Color.parseColor("#ff333333"));
        tv_there.setTextColor(Color.parseColor("#ff333333"));
        tv_four.setTextColor(Color.parseColor("#ff333333"));
        iv_one.setVisibility(View.GONE);
        iv_two.setVisibility(View.GONE);
        iv_there.setVisibility(View.GONE);
        iv_four.setVisibility(View.GONE);
    }

    /**
     * 初始化监听
     */
    public void initListener() {
        findViewById(com.zenlezo.experience.R.id.back_iv).setOnClickListener(view -> {
            finish();
        });

        //搜索
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An editor action delivered with a null event, or a key event on key-down only,
                // goes on to a search, so a key-up does not search again.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // A keyword of only spaces is rejected here, but a keyword that passes is
                        // sent untrimmed, as typed.
                        if (searchEt.getText().toString().trim().equals("")) {
                            ToastUtils.showToast("请输入搜索内容");
                        } else {
                            if (searchEt.getText().toString().isEmpty()) {
                                ToastUtils.showToast("请先输入搜索内容");
                            } else {
                                // Clearing first makes the request offset 0, so a new search
                                // starts from the first result of the current tab.
                                protalSearchList.clear();
                                initData(type, searchEt.getText().toString(), page, 10);
                            }
                        }

                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });
    }
}
