/*
 * Screen shown after a rating is submitted: it shows the text passed as "jifen", lists the current
 * user's unrated orders and offers two ways on. Tapping a row fetches that order's details and
 * opens PingJiaOrderActivity with them so it can be rated; the tv_go_buy button fetches the order
 * passed as "id" and opens PingjiaDescilsActivity. The list is created empty in initRvPingJia and
 * filled when initData's request delivers.
 */
package com.example.kitchen.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.NotRatedOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.kitchen.R;
import com.example.kitchen.adapter.PingJiaAdapter;
import com.example.kitchen.vm.KitchenVm;

import java.util.ArrayList;

/**
 * 评价成功
 */
public class PingJiaSubmitActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener{

    private String jifen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_pingjia;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // Defaults to 0 when no "id" extra is present. The button fetches order info with this id;
        // a list click fetches the order of the row tapped.
        id_2 = getIntent().getIntExtra("id",0);
        jifen = getIntent().getStringExtra("jifen");

        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(jifen);

        findViewById(R.id.tv_go_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.orderComboInfo(id_2).observe(PingJiaSubmitActivity.this,bean->{
                    Intent intent = new Intent(PingJiaSubmitActivity.this,PingjiaDescilsActivity.class);
                    intent.putExtra("id",id_2);
                    intent.putExtra("orderComboInfoBean",bean);
                    startActivity(intent);
                });
            }
        });

        // initRvPingJia must run before initData, which appends to the list and notifies the
        // adapter created there.
        initRvPingJia();
        initData();
        initOnCLick();
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    private ArrayList<NotRatedOrderBean> notRatedOrderBeansList;
    private PingJiaAdapter pingJiaAdapter;
    private void initData() {
        // Appends the unrated orders returned for the current user and redraws; each delivery adds
        // to whatever the list already holds.
        mViewModel.notRatedOrder(Preferences.getUserID()).observe(this,list->{
            notRatedOrderBeansList.addAll(list);
            pingJiaAdapter.notifyDataSetChanged();
        });
    }

    private void initRvPingJia() {
        RecyclerView rv_pingjia = findViewById(R.id.rv_pingjia);
        notRatedOrderBeansList = new ArrayList<>();
        pingJiaAdapter = new PingJiaAdapter(R.layout.adapter_pingjia,notRatedOrderBeansList);
        pingJiaAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Uses the tapped row's order id to fetch the full order info, then opens the rating
            // form with it under the extra key that form reads.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //请求订单详情
                mViewModel.orderComboInfo(notRatedOrderBeansList.get(position).getId()).observe(PingJiaSubmitActivity.this,bean->{
                    Intent intent = new Intent(PingJiaSubmitActivity.this,PingJiaOrderActivity.class);
                    intent.putExtra("orderComboInfoBean",bean);
                    startActivity(intent);
                });

            }
        });
        rv_pingjia.setAdapter(pingJiaAdapter);
    }

    /**
     * Order id from the intent, set in initView and used by the tv_go_buy button.
     */
    private int id_2;
    private void initOnCLick() {
        TextView tv = findViewById(R.id.tv_lefty);
        tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_lefty){
            finish();
        }
    }
}
