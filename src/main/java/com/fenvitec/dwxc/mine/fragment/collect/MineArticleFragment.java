/*
 * Shows the article collect list in a vertical list filled by testData with fifty default
 * ArticleBean items, and passes select-all and edit-mode changes to its adapter.
 */
package com.fenvitec.dwxc.mine.fragment.collect;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.collect.ArticleAdapter;
import com.fenvitec.dwxc.mine.base.BaseCollectFragment;
import com.fenvitec.dwxc.mine.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

public class MineArticleFragment extends BaseCollectFragment {
    private RecyclerView mRv;
    private List<ArticleBean> mArticleBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_article;
    }

    @Override
    protected void initView(View view) {
        mRv = view.findViewById(R.id.rv);
        mArticleBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        //测试数据
        testData();
        mAdapter = new ArticleAdapter(mArticleBeans);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void setSelectAll(int isSelectAll) {
        // Goes straight to the adapter without updating the inherited isSelectAll field, and needs
        // initView to have set mAdapter first.
        mAdapter.setSelect_all(isSelectAll);
    }

    @Override
    public void setEdit(boolean isEdit) {
        mAdapter.setEdit(isEdit);
    }

    private void testData() {
        for (int i = 0; i < 50; i++) {
            ArticleBean articleBean = new ArticleBean();
            mArticleBeans.add(articleBean);
        }
    }



}
