/*
 * Reads an int argument in onCreate, then in initView binds its RecyclerView and adds a
 * SpaceItemDecoration for item spacing.
 */
package com.fenvitec.dwxc.productmall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.GoodThingBean;

import java.util.ArrayList;
import java.util.List;

public class FactoryGiveSubFragment extends BaseMVVMFragment {

    private int type;
    private RecyclerView mRv;
    private List<GoodThingBean> mList = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";

    /**
     * The value is stored under ARG_PARAM1 so that onCreate can read it back after recreation.
     */
    public static FactoryGiveSubFragment newInstance(int  param1) {
        FactoryGiveSubFragment fragment = new FactoryGiveSubFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_factory_give_sub;
    }

    @Override
    protected void initView(View view) {
        mRv = (RecyclerView) findView(R.id.sub_rv);
        // Called from initView, so each new view gets its own decoration.
        mRv.addItemDecoration(new SpaceItemDecoration(7, 10));
    }
}
