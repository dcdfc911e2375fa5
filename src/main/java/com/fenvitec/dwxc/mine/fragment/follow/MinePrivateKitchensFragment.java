/*
 * Shows a vertical list of private-kitchen entries inside a collection screen. initView fills a
 * list with 50 blank beans and wraps it in a PrivateKitchensAdapter, which it stores in the
 * inherited mAdapter. Select-all and edit-mode calls from the parent are passed on to that
 * adapter.
 */
package com.fenvitec.dwxc.mine.fragment.follow;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.follow.PrivateKitchensAdapter;
import com.fenvitec.dwxc.mine.bean.PrivateKitchensBean;

import java.util.ArrayList;
import java.util.List;

public class MinePrivateKitchensFragment extends BaseCollectFragment {

    private RecyclerView mRv;
    private List<PrivateKitchensBean> mPrivateKitchensBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_private_kitchens;
    }

    @Override
    protected void initView(View v) {
        mRv = (RecyclerView) v.findViewById(R.id.rv);
        mPrivateKitchensBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        // The list is filled before it is given to the adapter, so the first layout already has
        // all 50 rows.
        testData();
        mAdapter = new PrivateKitchensAdapter(mPrivateKitchensBeans);
        mRv.setAdapter(mAdapter);

    }

    private void testData() {
        // Each bean is created with its default field values; nothing is set on it.
        for (int i = 0; i < 50; i++) {
            PrivateKitchensBean p = new PrivateKitchensBean();
            mPrivateKitchensBeans.add(p);
        }
    }

    /**
     * This and setEdit use mAdapter, so they rely on initView having already run.
     */
    @Override
    public void setSelectAll(int isSelectAll) {
        mAdapter.setSelect_all(isSelectAll);

    }

    @Override
    public void setEdit(boolean b) {
        mAdapter.setEdit(b);
    }

}
