/*
 * Builds an entry page that lists special-topic modules in a RecyclerView and sends taps on its
 * shortcut views to other screens. initView binds the views, registers this fragment as their
 * click listener, gives the shared list to SpecialAdapter and calls initData. initData loads
 * subject 75 from CommodityVM and refills the list. onClick maps each view id to a router path
 * along with its extras.
 */
package com.calravia.overdiscount.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.special.adapter.SpecialAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.special.bean.SpeciaTypelBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarCommon;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值优惠
 */
public class HomeOverDiscountFragment extends BaseMVVMFragment<CommodityVM> implements View.OnClickListener {
    private TitleBarCommon mTb;
    private TextView mTvPass;
    private TextView mGroupOrder;
    private TextView mGroupTry;
    private RecyclerView mRvHome;
    private LinearLayout mLlList;
    private TextView tv_crowd;
    private TextView tv_preview;
    private View mNihao;
    private EditText et_search;
    private SpecialAdapter specialAdapter;
    /**
     * This list is passed to SpecialAdapter's constructor, and initData refills this same object
     * instead of assigning a new list.
     */
    List<SpeciaTypelBean.ModuleListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_over_discount;
    }


    @Override
    protected void initView(View view) {
        ImmersionBarUtil.BarForWhite(getActivity());

        mTb = (TitleBarCommon) view.findViewById(R.id.tb);
        mTvPass = (TextView) view.findViewById(R.id.tv_pass);
        mTvPass.setOnClickListener(this);
        mGroupOrder = (TextView) view.findViewById(R.id.group_order);
        mGroupTry = (TextView) view.findViewById(R.id.group_try);
        mGroupOrder.setOnClickListener(this);
        mGroupTry.setOnClickListener(this);
        mRvHome = (RecyclerView) view.findViewById(R.id.rv_home);
        mLlList = (LinearLayout) view.findViewById(R.id.ll_list);
        mNihao = view.findViewById(R.id.nihao);

        tv_crowd = (TextView) view.findViewById(R.id.tv_crowd);
        tv_crowd.setOnClickListener(this);

        tv_preview = (TextView) view.findViewById(R.id.tv_preview);
        tv_preview.setOnClickListener(this);

        // The search field takes clicks, and onClick turns a click into opening the search screen.
        et_search = (EditText) view.findViewById(R.id.et_searchn);
        et_search.setOnClickListener(this);
        specialAdapter = new SpecialAdapter(getActivity(), list);
        mRvHome.setAdapter(specialAdapter);

        initData();

    }

    private void initData() {
        // The observer is tied to the host activity's lifecycle, not to this fragment's view. A
        // null result keeps the rows that are already shown.
        mViewModel.getSubject(75).observe(getActivity(), typelBean -> {
            if (typelBean != null) {
                // Clearing before addAll replaces the rows instead of appending to them, so a
                // repeated result does not duplicate modules.
                list.clear();
                list.addAll(typelBean.getModuleList());
                specialAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each id maps to one router path. The four order-list routes all pass pass_type 0, and
        // tv_pass also passes intent_type 2 and the activity id 7 as a long (7L), not an int.
        if (id == R.id.tv_pass) {
            new DefaultUriRequest(getContext(), "/variousl_discount")
                    .putExtra("intent_type", 2)
                    .putExtra("activity_id", 7L)//通行证的活动id
                    .start();
        } else if (id == R.id.group_order) {
            //订单
            new DefaultUriRequest(getActivity(), "/mine_group_order_list")
                    .putExtra("pass_type", 0)
                    .start();
        } else if (id == R.id.group_try) {
            //试用
            new DefaultUriRequest(getActivity(), "/mine_preview_order_list")
                    .putExtra("pass_type", 0)
                    .start();
        } else if (id == R.id.tv_crowd) {
            //众筹
            new DefaultUriRequest(getActivity(), "/mine_crowd_order_list")
                    .putExtra("pass_type", 0)
                    .start();
        } else if (id == R.id.tv_preview) {
            //预售
            new DefaultUriRequest(getActivity(), "/mine_try_order_list")
                    .putExtra("pass_type", 0)
                    .start();
        } else if (id == R.id.et_searchn) {
            // Opens the search screen with no extras.
            new DefaultUriRequest(getActivity(), "/search").start();
        }
    }
}
