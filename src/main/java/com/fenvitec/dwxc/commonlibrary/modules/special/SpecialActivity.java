/*
 * Shows a topic page. It fetches a subject by id through CommodityVM.getSubject, sets the title
 * from its front name, and refills the module list that SpecialAdapter renders. initView loads
 * once with the intent's id. Later it reloads with the id carried by each RxBusRefreshSpecial
 * event on RxBus, until onDestroy disposes that subscription.
 */
package com.fenvitec.dwxc.commonlibrary.modules.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.RxBusRefreshSpecial;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.special.adapter.SpecialAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *专题活动界面
 */
public class SpecialActivity extends BaseMVVMActivity<CommodityVM> {

    private TitleBar2View mTb;
    private RecyclerView mRvSpecial;
    private int id_2;
    private Disposable refreshDisposable;
    /**
     * The same list instance is handed to SpecialAdapter, so updates must clear and refill it in
     * place rather than assign a new list.
     */
    List<SpeciaTypelBean.ModuleListBean> list = new ArrayList<>();
    private SpecialAdapter specialAdapter;

    public static void start(Context ctx,int id){
        Intent intent = new Intent(ctx,SpecialActivity.class);
        intent.putExtra("id",id);
        ctx.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb_special);
        mRvSpecial = findViewById(R.id.rv_special);
        specialAdapter = new SpecialAdapter(this,list);
        mRvSpecial.setAdapter(specialAdapter);

        if (getIntent() != null){
            // Defaults to 999 when the intent carries no id.
            id_2  = getIntent().getIntExtra("id",999);
        }
        initData(id_2);
        // The anonymous consumer holds this activity, which is why the subscription is kept and
        // disposed in onDestroy.
        refreshDisposable = RxBus.get().toObservable(RxBusRefreshSpecial.class).subscribe(new Consumer<RxBusRefreshSpecial>() {
            @Override
            public void accept(RxBusRefreshSpecial o) throws Exception {
                if (o != null){
                    int id1 = o.getId();
                    initData(id1);
                }
            }
        });
    }

    private void initData(int id) {
        mViewModel.getSubject(id).observe(this,l -> {
            // A null result changes nothing, so the previous title and modules stay on screen.
            if (l != null){
                mTitleView2.getmCenterTV().setText(""+l.getFrontName());
                list.clear();
                list.addAll(l.getModuleList());
                specialAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Skips disposing when the subscription was never made or is already disposed.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }


}
