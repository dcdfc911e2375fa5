/*
 * Shows a paged list of group-buying items and switches between an ongoing list and an upcoming
 * list with two tab labels. loadData drives both lists: it derives type and pageNum, asks OverVm
 * for a page, and either replaces or appends the adapter's data. For the ongoing tab it also fills
 * a participant banner with up to three avatars. The tab clicks in onClick flip isNext, swap
 * colors and labels, pass the type to the adapter and reload from page 1. Pull-to-refresh calls
 * loadData with true and load-more calls it with false.
 */
package com.calravia.overdiscount.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.GroupAdapter;
import com.calravia.overdiscount.bean.GroupsBean;
import com.calravia.overdiscount.vm.OverVm;

/**
 * 拼团
 */
public class GroupFragment extends BaseMVVMFragment<OverVm> implements View.OnClickListener {

    private TextView now_group_tv;
    private TextView next_group_tv;
    private TextView tv_open_vip;
    private RelativeLayout num_rl;
    private TextView join_num_tv;
    private ImageView icon_iv1;
    private ImageView icon_iv2;
    private ImageView icon_iv3;
    private TextView hope_tv;
    private TextView state_tv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView group_rv;

    //0  正在拼团   1 即将拼团
    private int type;
    /**
     * false selects the ongoing list (type 0) and true the upcoming one (type 1). It starts false,
     * so the first load shows the ongoing list.
     */
    private boolean isNext;
    /**
     * Page number of the latest request. loadData resets or advances it, and rolls it back when a
     * load-more returns no data.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private GroupAdapter groupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initView(View v) {
        ImmersionBarUtil.BarForWhite(getActivity());
        now_group_tv = findView(R.id.now_group_tv);
        next_group_tv = findView(R.id.next_group_tv);
        tv_open_vip = findView(R.id.tv_open_vip);
        num_rl = findView(R.id.num_rl);
        join_num_tv = findView(R.id.join_num_tv);
        icon_iv1 = findView(R.id.icon_iv1);
        icon_iv2 = findView(R.id.icon_iv2);
        icon_iv3 = findView(R.id.icon_iv3);
        hope_tv = findView(R.id.hope_tv);
        state_tv = findView(R.id.state_tv);
        refreshLayout = findView(R.id.refreshLayout);
        group_rv = findView(R.id.group_rv);

        groupAdapter = new GroupAdapter();
        group_rv.setAdapter(groupAdapter);

        // This first load runs before listener() with isNext false, so it fetches page 1 of the
        // ongoing list.
        loadData(true);
        listener();
    }

    private void loadData(boolean isRefresh) {
        type = isNext ? 1 : 0;
        // Example: a refresh sets 1, and two load-mores after it ask for pages 2 and 3, each with
        // pageSize 10.
        pageNum = isRefresh ? 1 : pageNum + 1;

        mViewModel.getGroupList(type, pageNum, pageSize).observe(this, bean -> {
            // Both finish calls run on every result, so the refresh or load-more spinner stops
            // whether or not data arrived.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (bean != null) {
                // Every incoming item gets flag 0, which the item click listener requires before
                // it opens the detail page, so every listed item can be tapped.
                for (int i = 0; i < bean.getList().size(); i++) {
                    bean.getList().get(i).setMakeUpGroupFlag(0);
                }
                if (isRefresh) {
                    groupAdapter.setNewData(bean.getList());
                } else {
                    groupAdapter.addData(bean.getList());
                }
            } else if (!isRefresh) {
                // A failed load-more undoes the increment. Example: page 3 returns null, pageNum
                // goes back to 2, and the next pull asks for page 3 again.
                pageNum--;
            }
        });

        // The participant banner applies only to the ongoing list. For the upcoming tab, onClick
        // hides num_rl instead.
        if (type == 0) {
            mViewModel.getGroupIng().observe(this, bean -> {
                if (bean != null) {
                    num_rl.setVisibility(View.VISIBLE);
                    join_num_tv.setText(String.format("%d人正在参与", bean.getGroupCount()));
                    // All three avatars are hidden first, so a shorter member list cannot leave
                    // older avatars showing. With a null or empty list, the banner shows only the
                    // count.
                    icon_iv1.setVisibility(View.GONE);
                    icon_iv2.setVisibility(View.GONE);
                    icon_iv3.setVisibility(View.GONE);
                    if (bean.getRelateMemberDtos() != null) {
                        if (bean.getRelateMemberDtos().size() == 1) {
                            icon_iv1.setVisibility(View.VISIBLE);
                            GlideUtil.setCircleGrid(getActivity(), bean.getRelateMemberDtos().get(0).getMemberHead(), icon_iv1);
                        } else if (bean.getRelateMemberDtos().size() == 2) {
                            icon_iv1.setVisibility(View.VISIBLE);
                            icon_iv2.setVisibility(View.VISIBLE);
                            GlideUtil.setCircleGrid(getActivity(), bean.getRelateMemberDtos().get(0).getMemberHead(), icon_iv1);
                            GlideUtil.setCircleGrid(getActivity(), bean.getRelateMemberDtos().get(1).getMemberHead(), icon_iv2);
                        } else if (bean.getRelateMemberDtos().size() > 2) {
                            icon_iv1.setVisibility(View.VISIBLE);
                            icon_iv2.setVisibility(View.VISIBLE);
                            icon_iv3.setVisibility(View.VISIBLE);
                            GlideUtil.setCircleGrid(getActivity(), bean.getRelateMemberDtos().get(0).getMemberHead(), icon_iv1);
                            GlideUtil.setCircleGrid(getActivity(), bean.getRelateMemberDtos().get(1).getMemberHead(), icon_iv2);
                            GlideUtil.setCircleGrid(getActivity(), bean.getRelateMemberDtos().get(2).getMemberHead(), icon_iv3);
                        }
                    }
                } else {
                    num_rl.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Only a true result shows the toast and reloads page 1 of the current tab; false does
     * nothing.
     */
    private void setGroupReminder(long memberId, long spuId, String skuCode) {
        mViewModel.setGroupReminder(memberId, spuId, skuCode).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToast("设置成功");
                loadData(true);
            }
        });
    }

    private void listener() {
        now_group_tv.setOnClickListener(this::onClick);
        next_group_tv.setOnClickListener(this::onClick);
        tv_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DefaultUriRequest(getContext(), "/bug_vip").start();
            }
        });

        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupsBean.ListBean item = groupAdapter.getData().get(position);
            if (item.getMakeUpGroupFlag() == 0) {
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", item.getProductId())
                        .putExtra("sku_code", item.getSkuCode())
                        .putExtra("newStoreId", item.getStoreId())
                        .start();
            }

        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch acts only when the tab actually changes, so tapping the tab that is already
        // active does not reload.
        if (id == R.id.now_group_tv) {
            if (isNext) {
                now_group_tv.setTextColor(getResources().getColor(R.color.color_9C1635));
                next_group_tv.setTextColor(getResources().getColor(R.color.color_666666));

                num_rl.setVisibility(View.VISIBLE);
                hope_tv.setVisibility(View.GONE);
                state_tv.setText("拼团中");

                // isNext is changed before loadData runs, because loadData reads it to pick the
                // type.
                isNext = false;
                groupAdapter.setType(0);
                loadData(true);
            }
        } else if (id == R.id.next_group_tv) {
            if (!isNext) {
                next_group_tv.setTextColor(getResources().getColor(R.color.color_9C1635));
                now_group_tv.setTextColor(getResources().getColor(R.color.color_666666));

                num_rl.setVisibility(View.GONE);
                hope_tv.setVisibility(View.VISIBLE);
                state_tv.setText("未开始");

                isNext = true;
                groupAdapter.setType(1);
                loadData(true);
            }
        }
    }

    @Override
    public void onLeftViewClick(TextView leftView) {
        super.onLeftViewClick(leftView);
        getActivity().finish();
    }
}
