/*
 * Shows at most six recommended products. initView requests page 1 of ten products sorted by
 * "exchangeNum" with an empty keyword. Each non-null result rebuilds recommendList from the first
 * entries and sets a new MoreGoodsAdapter on the RecyclerView.
 */
package com.fenvitec.dwxc.unionmembers.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.MoreGoodsAdapter;
import com.fenvitec.dwxc.unionmembers.bean.PointProductBean;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;

import java.util.ArrayList;
import java.util.List;

public class RelevantFragment extends BaseMVVMFragment<UnionVM> {
    private RecyclerView rv_pay_after_recommend;
    private MoreGoodsAdapter moreGoodsAdapter;
    private List<PointProductBean.ListBean> recommendList = new ArrayList<>();

    /**
     * Takes no arguments and sets no fragment arguments.
     */
    public static RelevantFragment newInstance() {
        return new RelevantFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relevant;
    }

    @Override
    protected void initView(View view) {
        rv_pay_after_recommend = view.findViewById(R.id.rv_pay_after_recommend);
        mViewModel.getProducts("exchangeNum", "", 10, 1,1)
                .observe(this, observer -> {
                    if (observer != null) {
                        List<PointProductBean.ListBean> list = observer.getList();
                        // Clearing first keeps repeated results from piling up. The loop keeps
                        // indices 0 to 5, so 10 results give 6 rows, 4 results give all 4, and an
                        // empty list gives none.
                        recommendList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (i < 6) {
                                recommendList.add(list.get(i));
                            }
                        }
                        // Each result gets a new adapter over the refilled list.
                        moreGoodsAdapter = new MoreGoodsAdapter(getActivity(), recommendList);
                        rv_pay_after_recommend.setAdapter(moreGoodsAdapter);
                    }
                });
    }
}
