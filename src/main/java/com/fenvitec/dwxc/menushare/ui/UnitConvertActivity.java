/*
 * Lists the unit-conversion values configured for one recipe: start passes a recipe id and type,
 * onBindView reads them, and loadData asks MenuVM.configMenu for the config and shows its
 * confValues in a RecyclerView.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.UnitAdapter;
import com.fenvitec.dwxc.menushare.bean.ConfigMenuBean;
import com.fenvitec.dwxc.menushare.vm.MenuVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位转换Activity
 */
public class UnitConvertActivity extends BaseMVVMActivity<MenuVM> {
    private static String RECIPES_ID = "recipes_id";
    private static String RECIPES_TYPE = "recipes_type";

    private RecyclerView unit_rv;
    private UnitAdapter mAdapter;
    private List<ConfigMenuBean.ConfValuesBean> mList=new ArrayList<>();
    private long recipesId;
    private String type;

    /**
     * The id is put as a long and read back with getLongExtra, so the extra types must stay
     * matched.
     */
    public static void start(Context context, long recipesId, String recipesType){
        Intent intent=new Intent(context,UnitConvertActivity.class);
        intent.putExtra(RECIPES_ID,recipesId);
        intent.putExtra(RECIPES_TYPE,recipesType);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_convert;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        unit_rv=findViewById(R.id.unit_rv);

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // A missing id gives 0 and a missing type gives null; both are passed to configMenu
        // unchanged.
        recipesId=getIntent().getLongExtra(RECIPES_ID,0);
        type=getIntent().getStringExtra(RECIPES_TYPE);
        mAdapter=new UnitAdapter(mList);
        unit_rv.setAdapter(mAdapter);
        loadData();
    }

    private void loadData(){
        // A null result is ignored; otherwise the values are appended to mList, the same list the
        // adapter displays.
        mViewModel.configMenu(type,recipesId).observe(this, configMenuBean->{
            if (configMenuBean != null){
                mList.addAll(configMenuBean.getConfValues());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

}
