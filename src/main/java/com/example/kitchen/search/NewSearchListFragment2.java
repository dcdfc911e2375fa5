/*
 * A page fragment for a tabbed search that holds its page position, keyword and region values and
 * sets up a vertical list. It subscribes to EventBus in initView and unsubscribes in onDestroy,
 * and search events delivered on the main thread replace its keyword.
 */
package com.example.kitchen.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusSearchBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.example.kitchen.R;
import com.example.kitchen.vm.KitchenVm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSearchListFragment2 extends BaseMVVMFragment<KitchenVm> {
    private int mPosition;
    private String mSearch;
    private String province;
    private String city;
    private String county;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView rv_info;

    /**
     * Used by the framework when it restores a page: position, keyword and region are not kept then,
     * and the next search event sets the keyword again.
     */
    public NewSearchListFragment2() {
    }

    /**
     * Used by the pager adapter, which passes the page index and the keyword and region shared by
     * every page.
     */
    public NewSearchListFragment2(int position, String search, String province, String city, String county) {
        mPosition = position;
        mSearch = search;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_list2;
    }

    @Override
    protected void initView(View view) {
        // The check keeps a second initView, for example after the view is recreated, from
        // registering twice, which EventBus would reject with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSmartRefreshLayout=(SmartRefreshLayout)view.findViewById(R.id.mSmartRefreshLayout);
        rv_info=(RecyclerView)view.findViewById(R.id.rv_info);
        rv_info.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Only the keyword changes here; position and region stay as the constructor set them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloorBack(RxBusSearchBean bus) {
        mSearch = bus.getKeyword();
        Logger.d("mSearch = %s , mPosition = %s", mSearch, mPosition);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so a fragment whose initView never ran, and so never registered, is not
        // unregistered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
