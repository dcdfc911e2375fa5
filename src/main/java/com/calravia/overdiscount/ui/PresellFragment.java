/*
 * Shows a paged presale list in two tabs, one for items already on sale and one for items coming
 * next, with a participant count and up to three member avatars above the list on the first tab.
 * isNext records the active tab, and loadData turns it into the request type. loadData fetches a
 * page through the view model and either replaces or extends reserveBeans, the list the adapter
 * was built on. Tab clicks in onClick restyle the header and reload from page one, and the refresh
 * layout drives refresh and load-more through the same loadData.
 */
package com.calravia.overdiscount.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.ReserveAdapter;
import com.calravia.overdiscount.bean.PreSaleBean;
import com.calravia.overdiscount.vm.OverVm;

import java.util.ArrayList;
import java.util.List;

public class PresellFragment extends BaseMVVMFragment<OverVm> implements View.OnClickListener {
    /**
     * Request type set from isNext at the start of each loadData call: 0 for the on-sale tab, 1
     * for the upcoming tab. Both the item click handler and the response callback read this field.
     */
    private int type;
    private boolean isNext;
    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll and then
     * notifyDataSetChanged, never replaced.
     */
    private List<PreSaleBean.VmsPreSaleDtoListBean> reserveBeans = new ArrayList<>();
    /**
     * Last response received, or null if that request returned nothing.
     */
    private PreSaleBean beans;
    private ReserveAdapter reserveAdapter;
    private RecyclerView appoint_rv;
    private TextView now_appoint_tv, next_appoint_tv, join_num_tv, hope_tv, state_tv, tv_open_vip;
    private RelativeLayout num_rl;
    private ImageView icon_iv1, icon_iv2, icon_iv3;
    private SmartRefreshLayout refreshLayout;
    /**
     * pageNum is the page last requested and starts at 1; pageSize asks for ten items per page.
     */
    private int pageNum = 1, pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_presell;
    }

    @Override
    protected void initView(View view) {
        ImmersionBarUtil.BarForWhite(getActivity());
        now_appoint_tv = findView(R.id.now_appoint_tv);
        next_appoint_tv = findView(R.id.next_appoint_tv);
        tv_open_vip = findView(R.id.tv_open_vip);
        num_rl = findView(R.id.num_rl);
        join_num_tv = findView(R.id.join_num_tv);
        icon_iv1 = findView(R.id.icon_iv1);
        icon_iv2 = findView(R.id.icon_iv2);
        icon_iv3 = findView(R.id.icon_iv3);
        hope_tv = findView(R.id.hope_tv);
        state_tv = findView(R.id.state_tv);
        refreshLayout = findView(R.id.refreshLayout);
        appoint_rv = findView(R.id.appoint_rv);
        reserveAdapter = new ReserveAdapter(reserveBeans);
        appoint_rv.setAdapter(reserveAdapter);

        // The first load is a refresh of page one on the on-sale tab, since isNext starts false.
        loadData(true);
        listener();
    }

    private void loadData(boolean isRefresh) {
        type = isNext ? 1 : 0;
        // A refresh restarts at page one, and a load-more asks for the next page, e.g. pageNum 3
        // becomes 4 before the request.
        pageNum = isRefresh? 1 : (pageNum + 1);
        // Each call registers a new observer. The lambda reads the type field when the response
        // arrives, while isRefresh is fixed for that call.
        mViewModel.getReserveList(type, pageNum, pageSize).observe(this, bean -> {
            beans = bean;
            if (type == 0){
                if (bean != null){
                    num_rl.setVisibility(View.VISIBLE);
                    join_num_tv.setText(String.format("%d人正在参与", bean.getPreSaleCount()));
                    // All three avatars are hidden first, so a shorter icon list never leaves an
                    // image from the previous response on screen.
                    icon_iv1.setVisibility(View.GONE);
                    icon_iv2.setVisibility(View.GONE);
                    icon_iv3.setVisibility(View.GONE);
                    if (beans.getRelateMemberIcons().size() == 1){
                        icon_iv1.setVisibility(View.VISIBLE);
                        GlideUtil.setCircleGrid(getActivity(), beans.getRelateMemberIcons().get(0), icon_iv1);
                    } else if (beans.getRelateMemberIcons().size() == 2){
                        icon_iv1.setVisibility(View.VISIBLE);
                        icon_iv2.setVisibility(View.VISIBLE);
                        GlideUtil.setCircleGrid(getActivity(), beans.getRelateMemberIcons().get(0), icon_iv1);
                        GlideUtil.setCircleGrid(getActivity(), beans.getRelateMemberIcons().get(1), icon_iv2);
                    } else if (beans.getRelateMemberIcons().size() > 2){
                        icon_iv1.setVisibility(View.VISIBLE);
                        icon_iv2.setVisibility(View.VISIBLE);
                        icon_iv3.setVisibility(View.VISIBLE);
                        GlideUtil.setCircleGrid(getActivity(), beans.getRelateMemberIcons().get(0), icon_iv1);
                        GlideUtil.setCircleGrid(getActivity(), beans.getRelateMemberIcons().get(1), icon_iv2);
                        GlideUtil.setCircleGrid(getActivity(), beans.getRelateMemberIcons().get(2), icon_iv3);
                    }
                } else {
                    // A null response on the on-sale tab hides the participant row.
                    num_rl.setVisibility(View.GONE);
                }
            }
            // Both indicators are finished on any response, because either a refresh or a
            // load-more may be running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (beans != null){
                // A refresh replaces the list, leaving it empty if the response carries no items.
                if (isRefresh){
                    reserveBeans.clear();
                    if (beans.getVmsPreSaleDtoList() != null) {
                        reserveBeans.addAll(beans.getVmsPreSaleDtoList());
                    }
                    reserveAdapter.notifyDataSetChanged();
                } else {
                    // An empty page on load-more leaves the list and pageNum unchanged, so the
                    // next load-more asks for the following page.
                    if (beans.getVmsPreSaleDtoList() == null || beans.getVmsPreSaleDtoList().size() == 0){
                        //没有数据了
                    } else {
                        reserveBeans.addAll(beans.getVmsPreSaleDtoList());
                        reserveAdapter.notifyDataSetChanged();
                    }
                }
            } else if (!isRefresh){
                // A null load-more steps pageNum back so the next attempt asks for the same page
                // again, e.g. 4 fails and returns to 3, then load-more asks for 4.
                pageNum--;
            }
        });
    }

    private void listener() {
        now_appoint_tv.setOnClickListener(this :: onClick);
        next_appoint_tv.setOnClickListener(this :: onClick);
        reserveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items on the on-sale tab open product details, passing the product and
                // store ids of the tapped row.
                if (type == 0) {
                    new DefaultUriRequest(PresellFragment.this.getContext(), "/commodity_details")
                            .putExtra("commodity_id", reserveBeans.get(position).getProductId())
                            .putExtra("newStoreId", reserveBeans.get(position).getStoreId())
                            .start();
                }
            }
        });
        new ReserveAdapter.Remind() {
            @Override
            public void remind(Number id, Number index) {

            }
        };
        // Pull-down reloads page one, and pull-up appends the next page through the same loadData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.now_appoint_tv) {//已经开始
            // The isNext check means a tap on the tab that is already active does nothing.
            // Otherwise the header switches to the on-sale state, the adapter type follows, and
            // the list reloads from page one with type 0.
            if (isNext) {
                now_appoint_tv.setTextColor(getResources().getColor(R.color.color_9C1635));
                next_appoint_tv.setTextColor(getResources().getColor(R.color.color_666666));
                num_rl.setVisibility(View.VISIBLE);
                hope_tv.setVisibility(View.GONE);
                state_tv.setText("预售中");
                isNext = false;
                reserveAdapter.setType(0);
                loadData(true);
            }
        } else if (id == R.id.next_appoint_tv) {//即将开始
            // Mirrors the branch above for the upcoming tab: the participant row is hidden and
            // hope_tv is shown before page one reloads with type 1.
            if (!isNext) {
                next_appoint_tv.setTextColor(getResources().getColor(R.color.color_9C1635));
                now_appoint_tv.setTextColor(getResources().getColor(R.color.color_666666));
                num_rl.setVisibility(View.GONE);
                hope_tv.setVisibility(View.VISIBLE);
                state_tv.setText("未开始");
                isNext = true;
                reserveAdapter.setType(1);
                loadData(true);
            }
        }
    }

    @Override
    public void onLeftViewClick(TextView titleView) {
        super.onLeftViewClick(titleView);
        // Back in the title bar closes the host activity, not just this fragment.
        getActivity().finish();
    }
}
