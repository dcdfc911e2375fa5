/*
 * Shows PostBean items in a RecyclerView through a PostAdapter and forwards select-all and edit
 * requests to that adapter.
 */
package com.fenvitec.dwxc.mine.fragment.collect;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.collect.PostAdapter;
import com.fenvitec.dwxc.mine.base.BaseCollectFragment;
import com.fenvitec.dwxc.mine.bean.PostBean;

import java.util.ArrayList;
import java.util.List;

public class MinePostFragment extends BaseCollectFragment {

    private RecyclerView mRv;
    private List<PostBean> mPostBeans;

    /**
     * Forwards to mAdapter, which initView assigns, so this expects initView to have run.
     */
    @Override
    public void setSelectAll(int select_all) {
        mAdapter.setSelect_all(select_all);
    }

    @Override
    public void setEdit(boolean edit) {
        mAdapter.setEdit(edit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_post;
    }

    @Override
    protected void initView(View view) {
        mRv = view.findViewById(R.id.rv);
        mPostBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        // 设置布局管理器
        mRv.setLayoutManager(manager);
        // testData runs before the adapter is created and fills the list with 50 default PostBean
        // objects.
        testData();
        mAdapter = new PostAdapter(mPostBeans);
        // 设置adapter
        mRv.setAdapter(mAdapter);
    }

    private void testData() {
        for (int i = 0; i < 50; i++) {
            PostBean postBeans = new PostBean();
            mPostBeans.add(postBeans);
        }
    }
}
