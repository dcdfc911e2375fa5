/*
 * Fragment for one tab of the recommend section. newInstance stores the recommend type in the
 * arguments, and initView reads it, builds a RecyclerView with RecommendToolAdapter over mList,
 * and adds spacing between the items. testData then adds four default RecommendTool items and
 * refreshes the adapter, so each tab shows four placeholder rows whatever type it was given.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.RecommendToolAdapter;
import com.fenvitec.dwxc.android.mvvm.home.bean.RecommendTool;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;

import java.util.LinkedList;
import java.util.List;

public class RecommendFragment extends BaseMVVMFragment {

    /**
     * Bundle key written by newInstance and read back in initView.
     */
    private static final String RECOMMEND_TYPE = "recommend_type";
    /**
     * The adapter displays this list directly, so changes become visible only after
     * notifyDataSetChanged.
     */
    private List<RecommendTool> mList = new LinkedList<>();

    // TODO: Rename and change types of parameters
    private String mParam1;

    private RecyclerView recommend_type_rv;
    private RecommendToolAdapter toolAdapter;


    /**
     * The type string goes into the arguments so it is still available when the system recreates
     * the fragment.
     */
    public static RecommendFragment newInstance(String param1) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString(RECOMMEND_TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, for example when built with the no-argument constructor, mParam1
        // stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(RECOMMEND_TYPE);
        }
        recommend_type_rv = (RecyclerView) view.findViewById(R.id.recommend_type_rv);
        toolAdapter = new RecommendToolAdapter(getActivity(), mList);
        recommend_type_rv.addItemDecoration(new SpaceItemDecoration(0, 10));
        recommend_type_rv.setAdapter(toolAdapter);

        testData();
    }

    /**
     * Adds four default items. A second initView on the same instance would append four more,
     * giving eight.
     */
    private void testData() {
        mList.add(new RecommendTool());
        mList.add(new RecommendTool());
        mList.add(new RecommendTool());
        mList.add(new RecommendTool());
        toolAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_fragment;
    }





}
