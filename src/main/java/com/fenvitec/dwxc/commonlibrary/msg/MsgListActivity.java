/*
 * Shows a paged list of member messages with pull-to-refresh and load-more, and marks messages
 * read. initView sets up the status bar, click handlers, list and refresh layout, then loads the
 * first page. Each load asks for 10 items, passing the current list size as the first argument,
 * and appends the results to myRecentContacts, the list the adapter also holds. A refresh empties
 * that list first. Tapping a row or the read-all button calls readMemberMessage and, on code 200,
 * updates that row or reloads.
 */
package com.fenvitec.dwxc.commonlibrary.msg;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.MsgVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MsgListActivity extends BaseMVVMActivity<MsgVM> {
    /**
     * Backing list shared with newMsgAdapter; it is only ever changed in place, so the adapter's
     * notify calls see the current contents.
     */
    private ArrayList<MsgBean> myRecentContacts;
    private Gson gson;
    private SmartRefreshLayout refreshLayout;
    private NewMsgAdapter newMsgAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list_new;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        gson=new Gson();
        onClick();
        // Must run before initData, which uses the list, adapter and refresh layout created here.
        findViews();
        initData(true);

    }

    private void findViews() {
        RecyclerView recyclerView=findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myRecentContacts=new ArrayList<>();
        newMsgAdapter=new NewMsgAdapter(R.layout.adapter_msg,myRecentContacts);
        newMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            MsgBean bean= (MsgBean) adapter.getData().get(position);
            // The type string is parsed as an integer here, so a non-numeric type throws
            // NumberFormatException.
            mViewModel.readMemberMessage(Integer.valueOf(bean.getType()),bean.getId()).observe(MsgListActivity.this,(baseResponse)->{
                if (baseResponse.code==200){
                    // Only the local bean is changed, so the red dot hides without reloading the
                    // page.
                    bean.setReadStatus(1);
                    newMsgAdapter.notifyItemChanged(position);
                }
            });
        });
        recyclerView.setAdapter(newMsgAdapter);
        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(true);
            }
        });
    }

    private void initData(boolean isRefresh) {
        if (isRefresh){
            // Clearing first makes the size passed below 0, so a refresh always starts from the
            // beginning.
            myRecentContacts.clear();
            newMsgAdapter.notifyDataSetChanged();
        }
        Logger.d("page = %s", myRecentContacts.size());

        // The first argument is the number of items already loaded: 0 on refresh, 20 after two
        // full pages of 10.
        mViewModel.allMemberMessage(myRecentContacts.size(),10, Preferences.getUserID()).observe(this, msgBeans -> {
            myRecentContacts.addAll(msgBeans);
            newMsgAdapter.notifyDataSetChanged();
            // Both finish calls run whichever gesture started the load, so either spinner stops.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
    }
    private void onClick() {
        findViewById(R.id.back_iv).setOnClickListener((click)-> finish());
        findViewById(R.id.msg_tv).setOnClickListener((click)-> {
            // Read-all sends type 0 with the user ID parsed as an integer, then reloads from the
            // start so every row shows as read.
            mViewModel.readMemberMessage(0, Integer.valueOf(Preferences.getUserID())).observe(MsgListActivity.this, (baseResponse) -> {
                if (baseResponse.code==200){
                    initData(true);
                }
            });
        });
    }

}
