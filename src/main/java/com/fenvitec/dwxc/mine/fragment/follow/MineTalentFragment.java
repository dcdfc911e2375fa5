/*
 * Shows a vertical list of talent entries inside a collection screen, with a divider drawn between
 * rows. initView fills a list with 50 blank beans and wraps it in a TalentAdapter, which it stores
 * in the inherited mAdapter. Select-all and edit-mode calls from the parent are passed on to that
 * adapter.
 */
package com.fenvitec.dwxc.mine.fragment.follow;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectFragment;
import com.fenvitec.dwxc.commonlibrary.widget.DividerItemDecoration;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.follow.TalentAdapter;
import com.fenvitec.dwxc.mine.bean.TalentBean;

import java.util.ArrayList;
import java.util.List;

public class MineTalentFragment extends BaseCollectFragment {

    private RecyclerView mRv;
    private List<TalentBean> mTalentBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_talent;
    }

    @Override
    protected void initView(View v) {
        mRv = (RecyclerView) v.findViewById(R.id.rv);
        mTalentBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The divider is drawn with the shape_divider_0_5 drawable, loaded through the fragment's
        // context.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1,
                getContext().getResources().getDrawable(R.drawable.shape_divider_0_5));
        mRv.addItemDecoration(divider);

        mRv.setLayoutManager(manager);
        // The list is filled before it is given to the adapter, so the adapter starts with all 50
        // rows.
        testData();
        mAdapter = new TalentAdapter(mTalentBeans);
        mRv.setAdapter(mAdapter);

    }

    private void testData() {
        for (int i = 0; i < 50; i++) {
            TalentBean t = new TalentBean();
            mTalentBeans.add(t);
        }
    }

    /**
     * This and setEdit use mAdapter, so they must not be called before initView has set it.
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
