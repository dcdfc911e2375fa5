/*
 * Fragment for one tab of the "like" section. newInstance puts the menu type string into the
 * arguments bundle, and initView reads it back before building the list. The RecyclerView's
 * NewLikeAdapter wraps mList itself. testData then adds three default MenuLike items to that list
 * and refreshes the adapter, so the tab always shows three placeholder rows whatever type it was
 * given.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.NewLikeAdapter;
import com.fenvitec.dwxc.android.mvvm.home.bean.MenuLike;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;

import java.util.LinkedList;
import java.util.List;

public class MenuLikeFragment extends BaseMVVMFragment {

    /**
     * Bundle key shared by newInstance, which writes it, and initView, which reads it.
     */
    private static final String MENU_TYPE = "menu_type";

    // TODO: Rename and change types of parameters
    private String mParam1;

    //测试数据
    private List<MenuLike> mList = new LinkedList<>();

    private RecyclerView recommend_menu_rv;
    private NewLikeAdapter likeAdapter;

    /**
     * Storing the value in arguments rather than in a field lets it survive the fragment being
     * recreated by the system.
     */
    public static MenuLikeFragment newInstance(String param1) {
        MenuLikeFragment fragment = new MenuLikeFragment();
        Bundle args = new Bundle();
        args.putString(MENU_TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(MENU_TYPE);
        }
        recommend_menu_rv = (RecyclerView) view.findViewById(R.id.recommend_menu_rv);
        // The adapter receives mList itself, so adding to the list followed by
        // notifyDataSetChanged is enough to update what is shown.
        likeAdapter = new NewLikeAdapter(getActivity(), mList);
        recommend_menu_rv.setAdapter(likeAdapter);

        testData();
    }

    /**
     * Adds three default-constructed items. If initView runs again on the same instance, the list
     * keeps its earlier items and grows by three more.
     */
    private void testData() {
        mList.add(new MenuLike());
        mList.add(new MenuLike());
        mList.add(new MenuLike());

        likeAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_like;
    }




}
