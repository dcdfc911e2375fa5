/*
 * Shows the user's liked items in four tabs over one RecyclerView, fetched page by page through
 * the view model's myLikeKitchen. All four adapters share one list, so a tab switch clears that
 * list, sets the tab type, swaps the layout manager and adapter, and reloads. Pull-to-refresh
 * empties the list, and load-more appends to it. Each request's offset is the current list size. A
 * response is appended only if its type still matches the selected tab.
 */
package com.example.kitchen.love;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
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

public class KitchenLoveActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {
    private SmartRefreshLayout srl;
    /**
     * Selected tab, 1 to 4, matching the switch cases in initData. Response callbacks compare
     * against it to drop results for a tab that is no longer shown.
     */
    private int type = 1;
    /**
     * Incremented on load-more and reset to 1 on refresh. The request offset comes from the list
     * size, not from this value, and a tab switch leaves it unchanged.
     */
    private int page = 1;
    private RecyclerView rv;
    /**
     * One list instance backs all four adapters, so clearing or appending here changes whichever
     * adapter is attached to rv.
     */
    private ArrayList<ProtalSearchBean> protalSearchList;
    private CookAdapter2 cookAdapter;
    private DinningRoomAdapter2 dinningRoomAdapter;
    private PrivateFeastAdapter2 privateFeastAdapter;
    private DineShop2Adaper2 dineShop2Adaper;
    private EditText searchEt;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_love;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        rv = rootView.findViewById(R.id.rv);
        protalSearchList = new ArrayList<>();

        // Every adapter receives the same list, so position indexes in the click handlers below
        // resolve against the currently loaded tab's items.
        cookAdapter = new CookAdapter2(R.layout.adapter_cook, protalSearchList);
        dinningRoomAdapter = new DinningRoomAdapter2(R.layout.adapter_dinging_room, protalSearchList);
        privateFeastAdapter = new PrivateFeastAdapter2(R.layout.adapter_private_feast, protalSearchList);
        dineShop2Adaper = new DineShop2Adaper2(R.layout.adapter_dine_shop2, protalSearchList);

        rv.setAdapter(cookAdapter);

        cookAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenLoveActivity.this, KitchenAppointmentDescActivity.class);
            intent.putExtra("id",protalSearchList.get(position).getId());
            startActivity(intent);
        });

        dinningRoomAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenLoveActivity.this, DinningRoomDescActivity.class);
            intent.putExtra("id", protalSearchList.get(position).getId());
            startActivity(intent);
        });

        dineShop2Adaper.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenLoveActivity.this, DineShopDescActivity.class);
            intent.putExtra("id", protalSearchList.get(position).getId());
            startActivity(intent);
        });

        privateFeastAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(KitchenLoveActivity.this, PrivateFeastDescActivity.class);
            // Only the private-feast detail screen receives a type extra, fixed at 3, along with
            // the id.
            intent.putExtra("type",3);
            intent.putExtra("id", protalSearchList.get(position).getId());
            startActivity(intent);
        });

        // First load uses tab 1 with the cook adapter attached above.
        initData(type, page, 10);

        initSrl();
        initOnCLick();

        initListener();
    }

    private void initSrl() {
        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more needs no reset, because the next offset is simply the number of items
                // already in the list.
                page++;
                initData(type, page, 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The list is emptied and the attached adapter is notified before the request, so
                // old rows vanish while the reload is in flight and the new request starts at
                // offset 0.
                protalSearchList.clear();
                rv.getAdapter().notifyDataSetChanged();
                initData(type, page, 10);
            }
        });
    }

    /**
     * Sends the current list size as offset with number as count. For example, after 20 items are
     * loaded, the next call asks for items 20 onward, 10 at a time. The page argument is logged
     * but not sent.
     */
    private void initData(int type, int page, int number) {
        // The value printed in the page slot is the list size, the same offset the request uses.
        Logger.d("type = %s  ,page = %s ,number = %s , userId = %s", type, protalSearchList.size(), number, Preferences.getUserID());
        // The request offset is the number of items already loaded
        mViewModel.myLikeKitchen(new ProtalSearchJson(type, protalSearchList.size(), number, Preferences.getUserID())).observe(this, list -> {
            // The lambda's captured parameter is the tab the request was made for. For example, a
            // tab 1 request whose reply arrives after the user picked tab 3 compares 1 with 3 and
            // is discarded instead of being mixed into tab 3's list.
            if (type != KitchenLoveActivity.this.type) {
                return;
            }
            protalSearchList.addAll(list);
            // Notifies the adapter belonging to the response's type, which the guard above ensures
            // is the one attached. Unknown types notify nothing.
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
                default:
                    break;
            }
            // Both are finished on every response, whichever gesture started it, so the refresh
            // and load-more indicators both stop.
            srl.finishRefresh(true);
            srl.finishLoadMore(true);
        });
    }


    /**
     * Tab labels and indicator images, assigned in initOnCLick. initTab and onClick dereference
     * them, so initOnCLick must have run before any tab click.
     */
    private TextView tv_one;
    private ImageView iv_one;
    private TextView tv_two;
    private ImageView iv_two;
    private TextView tv_there;
    private ImageView iv_there;
    private TextView tv_four;
    private ImageView iv_four;

    private void initOnCLick() {
        findViewById(R.id.rl_one).setOnClickListener(this);
        // The second tab's container uses the id rv_two, unlike the rl_ ids of the other three.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch resets all tabs, highlights one, and clears the shared list before calling
        // initData, so the request offset is 0. Tabs 1 and 2 use a linear list, and tabs 3 and 4
        // use a two-column grid.
        if (id == R.id.rl_one) {
            //开伙
            initTab();
            tv_one.setTextColor(Color.parseColor("#ff9c1635"));
            iv_one.setVisibility(View.VISIBLE);
            protalSearchList.clear();
            type = 1;
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(cookAdapter);
            initData(type, page, 10);
        } else if (id == R.id.rv_two) {
            //旺居
            initTab();
            tv_two.setTextColor(Color.parseColor("#ff9c1635"));
            iv_two.setVisibility(View.VISIBLE);
            protalSearchList.clear();
            type = 2;
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(dinningRoomAdapter);
            initData(type, page, 10);
        } else if (id == R.id.rl_there) {
            //私宴
            initTab();
            tv_there.setTextColor(Color.parseColor("#ff9c1635"));
            iv_there.setVisibility(View.VISIBLE);
            protalSearchList.clear();
            type = 3;
            rv.setLayoutManager(new GridLayoutManager(this, 2));
            rv.setAdapter(privateFeastAdapter);
            initData(type, page, 10);
        } else if (id == R.id.rl_four) {
            //饭店
            initTab();
            tv_four.setTextColor(Color.parseColor("#ff9c1635"));
            iv_four.setVisibility(View.VISIBLE);
            protalSearchList.clear();
            type = 4;
            rv.setLayoutManager(new GridLayoutManager(this, 2));
            rv.setAdapter(dineShop2Adaper);
            initData(type, page, 10);
        }
    }

    /**
     * Returns all four tabs to the unselected grey text with hidden indicators. onClick then
     * highlights exactly one.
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

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
    public void initListener() {

        // The back control closes the screen.
        findViewById(R.id.tv_lefty).setOnClickListener(view -> finish());
    }
}
