/*
 * Shows the trial home page: a vertical list of ongoing trials and a three-column grid of trials
 * ending soon. initView creates both lists empty with their adapters, then loadData fills them
 * from the view model's getTryBean LiveData. listener wires the item clicks, which look up ids in
 * the stored TryBean by position, and the "all" text, which opens SelectTryActivity. initTopBanner
 * sets up the banner with a looping two-drawable page indicator for a given list of BannerBean.
 */
package com.calravia.overdiscount.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.BaseAdapter;
import com.calravia.overdiscount.adapter.GridSpaceItemDecoration;
import com.calravia.overdiscount.adapter.TryEndAdapter;
import com.calravia.overdiscount.adapter.TryTriAdapter;
import com.calravia.overdiscount.bean.TryBean;
import com.calravia.overdiscount.vm.OverVm;

import java.util.ArrayList;
import java.util.List;

public class TryFragment extends BaseMVVMFragment<OverVm> implements View.OnClickListener {

    private ConvenientBanner banner_try;

    private TextView try_notify_tv, try_all_tv, try_store_tv;
    /**
     * The start list shows OnTrialList through startRV, which is a TryEndAdapter. The end grid
     * shows ComingEndList through endRV, which is a TryTriAdapter.
     */
    private RecyclerView start, end;
    private TryEndAdapter startRV;
    private List<TryBean.OnTrialListBean> startList;

    private TryTriAdapter endRV;
    private List<TryBean.ComingEndListBean> endList;

    /**
     * Holds the last TryBean received and stays null until the first emission. The click handlers
     * index into its lists.
     */
    private TryBean tryBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_try;
    }

    @Override
    protected void initView(View view) {
        ImmersionBarUtil.BarForWhite(getActivity());

        banner_try = (ConvenientBanner) findView(R.id.banner_try);
        try_notify_tv = (TextView) findView(R.id.try_notify_tv);
        try_all_tv = (TextView) findView(R.id.try_all_tv);
        start = (RecyclerView) findView(R.id.start);
        start.setLayoutManager(new LinearLayoutManager(getContext()));
        end = (RecyclerView) findView(R.id.end);
        end.addItemDecoration(new GridSpaceItemDecoration(3,0,1));
        end.setLayoutManager(new GridLayoutManager(getContext(),3));

        startList = new ArrayList<>();
        startRV = new TryEndAdapter(getContext(), startList);
        start.setAdapter(startRV);

        endList = new ArrayList<>();
        endRV = new TryTriAdapter(getContext(), endList);
        end.setAdapter(endRV);

        loadData();

        listener();

    }

    private void loadData() {

        // The observer is bound to the view lifecycle. Each emission appends with addAll instead
        // of replacing, so a later emission adds its items after those already shown.
        mViewModel.getTryBean().observe(getViewLifecycleOwner(), tryBean -> {
            if (tryBean != null) {
                this.tryBean = tryBean;
                // An empty list is skipped, so its adapter is not notified.
                if (tryBean.getComingEndList().size()>0) {
                    endList.addAll(tryBean.getComingEndList());
                    endRV.notifyDataSetChanged();
                }

                if (tryBean.getOnTrialList().size()>0) {
                    startList.addAll(tryBean.getOnTrialList());
                    startRV.notifyDataSetChanged();
                }
            }
        });

    }

    private void listener() {
        // The click is routed to this fragment's onClick, which checks the view id.
        try_all_tv.setOnClickListener(this::onClick);
        endRV.setClick(new BaseAdapter.IClick() {
            @Override
            public void click(int pos) {
                Intent intent = new Intent(getContext(), TryDetailActivity.class);
                // The adapter position indexes tryBean's own list, which lines up with endList
                // while that list holds one emission's items.
                intent.putExtra("id", tryBean.getComingEndList().get(pos).getOnTrialRelateId());
                intent.putExtra("proId", tryBean.getComingEndList().get(pos).getProductId());
                startActivity(intent);
            }
        });

        startRV.setClick(new BaseAdapter.IClick() {
            @Override
            public void click(int pos) {
                Intent intent = new Intent(getContext(), TryDetailActivity.class);
                intent.putExtra("id", tryBean.getOnTrialList().get(pos).getOnTrialRelateId());
                intent.putExtra("proId", tryBean.getOnTrialList().get(pos).getProductId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.try_all_tv) {
            // SelectTryActivity is started from the host activity, not from the fragment.
            SelectTryActivity.start(getActivity());
        }
    }

    /**
     * The creator builds a LocalImageHolderView from item_localimage for each entry in data. The
     * item click listener does nothing.
     */
    private void initTopBanner(List<BannerBean> data) {
        banner_try.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, data)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                })
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_banner_selector_blue})
                //设置指示器的方向，左中右
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true);
    }

    @Override
    public void onLeftViewClick(TextView tvClick) {
        super.onLeftViewClick(tvClick);
        // The left header button closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
