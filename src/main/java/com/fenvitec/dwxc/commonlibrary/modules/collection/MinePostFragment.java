/*
 * Shows a list of posts in a RecyclerView backed by mPostBeans, which testData fills with 50
 * default PostBean objects before the PostAdapter is built around it. Select-all and edit requests
 * from the base fragment are passed straight to the adapter.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.collection.adapter.PostAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.modules.collection.bean.PostBean;

import java.util.ArrayList;
import java.util.List;

public class MinePostFragment extends BaseCollectFragment {
    private RecyclerView mRv;
    private List<PostBean> mPostBeans;

    @Override
    public void setSelectAll(int select_type) {
        // Passes select_type unchanged, so the adapter alone decides which posts become checked.
        mAdapter.setSelect_all(select_type);
    }

    @Override
    public void setEdit(boolean isEdit) {
        mAdapter.setEdit(isEdit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_post;
    }

    @Override
    protected void initView(View view) {
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        mPostBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        // The list is filled before the adapter is created, so the adapter starts with all 50
        // items.
        testData();
        mAdapter = new PostAdapter(mPostBeans);
        mRv.setAdapter(mAdapter);
    }

    private void testData() {
        for (int i = 0; i < 50; i++) {
            PostBean bean = new PostBean();
            mPostBeans.add(bean);
        }
    }
}
