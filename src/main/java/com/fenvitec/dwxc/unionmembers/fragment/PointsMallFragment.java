/*
 * Shows a paged, sortable and searchable list of point-exchange products that it gets from
 * UnionVM.getProducts. initView finds the views, builds the adapter over mList, loads the first
 * page and then installs the listeners. Every load goes through loadData. It reads the search box
 * and asks for the page described by sort, keyword, pageSize and pageNum, then on a non-null
 * result replaces or extends mList. Pull-to-refresh, search and sort-tab taps reset pageNum to 1
 * and replace the rows, while load-more raises pageNum and appends. The sort state is the sort
 * string plus one 0/1 toggle per tab (hot, count, num).
 */
package com.fenvitec.dwxc.unionmembers.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.SoftManager;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.PointMallAdapter;
import com.fenvitec.dwxc.unionmembers.bean.PointProductBean;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城 && 兑换商品
 */
public class PointsMallFragment extends BaseMVVMFragment<UnionVM> implements View.OnClickListener {
    private EditText search_et;
    private TextView tv_change_hot;
    private ImageView iv_change_hot;
    private TextView tv_code_num;
    private ImageView iv_code_num;
    private TextView tv_amount_count;
    private ImageView iv_amount_count;
    private RecyclerView rv_code_goods;
    private SmartRefreshLayout refresh_layout;
    private PointMallAdapter pointMallAdapter;
    /**
     * loadData only changes this list in place (clear and addAll) and then notifies the adapter
     * that was built over it.
     */
    private List<PointProductBean.ListBean> mList = new ArrayList<>();

    /**
     * With pageSize 10, two load-more calls move pageNum from 1 to 3, so the third block of ten
     * rows is requested.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    /**
     * Each tab switches between a plain key and its minus-prefixed twin. The minus form goes with
     * the choose_code_down icon. This default matches hot == 0, so the first tap on the hot tab
     * changes it to "exchangeNum".
     */
    private String sort = "-exchangeNum";
    private String keyword;
    /**
     * hot, count and num are per-tab toggles; 0 means the next tap picks the plain key.
     * defaultBool does not reset them. For example, tap hot (hot 0→1), tap amount, then tap hot
     * again: hot is still 1, so it gives "-exchangeNum".
     */
    private int hot = 0;
    private int count;
    private int num;
    private int savePreviousId = R.id.tv_change_hot;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the white status-bar style again each time the fragment is shown after being
        // hidden.
        if (!hidden) {
            ImmersionBarUtil.BarForWhite(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_points_mall;
    }

    @Override
    protected void initView(View view) {
        /**诸葛打点 -- 进入积分商城页面**/
        ZhugeSDK.getInstance().track(getContext(), "进入积分商城页面");

        ImmersionBarUtil.BarForWhite(getActivity());
        search_et = view.findViewById(R.id.search_et);
        tv_change_hot = view.findViewById(R.id.tv_change_hot);
        iv_change_hot = (ImageView) findView(R.id.iv_change_hot);
        tv_code_num = view.findViewById(R.id.tv_code_num);
        iv_code_num = (ImageView) findView(R.id.iv_code_num);
        tv_amount_count = (TextView) findView(R.id.tv_amount_count);
        iv_amount_count = (ImageView) findView(R.id.iv_amount_count);
        rv_code_goods = view.findViewById(R.id.rv_code_goods);
        refresh_layout = (SmartRefreshLayout) findView(R.id.refresh_layout);

        // The adapter is built before the first loadData so that the observer always has an
        // adapter to notify.
        pointMallAdapter = new PointMallAdapter(getActivity(), mList);
        rv_code_goods.addItemDecoration(new SpaceItemCentreDecoration(15, 2));
        rv_code_goods.setAdapter(pointMallAdapter);
        loadData(true);

        listener();
    }

    private void loadData(boolean isRefresh) {
        String s = search_et.getText().toString().trim();
       // Blank or whitespace-only text is sent as a null keyword, not an empty string.
       keyword = s.equals("") ? null : s;
        Logger.d("sort = %s  , keyword = %s ，pageSize = %s ， pageNum = %s", sort, keyword, pageSize, pageNum);
        mViewModel.getProducts(sort, keyword, pageSize, pageNum,1)
                .observe(this, observer -> {
                    // A null result leaves the list and the loading indicators as they were.
                    if (observer != null) {
                        // Refresh mode clears first, so page 1 replaces the old rows; load-more
                        // appends. Both finish calls run in either mode, so neither indicator
                        // stays spinning.
                        if (isRefresh) mList.clear();
                        mList.addAll(observer.getList());
                        pointMallAdapter.notifyDataSetChanged();
                        refresh_layout.finishLoadMore();
                        refresh_layout.finishRefresh();
                    }
                });
    }

    private void listener() {
        /**监听刷新**/
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before loading so that the request asks for the next page.
                pageNum += 1;
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and replaces the whole list.
                pageNum = 1;
                loadData(true);
            }
        });

        /**搜索**/
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            // Actions with a null event (soft keyboard) and key-down events run the search from
            // page 1.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    pageNum = 1;
                    loadData(true);
                    // Hides the keyboard and records a search event that carries the raw,
                    // untrimmed box text.
                    SoftManager.hideSoft(getActivity(), search_et);
                    BuriedPoint bp = new BuriedPoint();
                    bp.initBBuriedPoint(7, 2, "搜索积分商品：" + String.valueOf(search_et.getText()));
                }
            }
            // Returning false leaves the action unconsumed, so the EditText's default
            // editor-action handling still runs.
            return false;
        });

        /**● 点击 排序 每次再次点击都是相反排序**/
        tv_change_hot.setOnClickListener(this::onClick);
        // A tab's label and its icon share onClick, so tapping either one runs the same branch.
        iv_change_hot.setOnClickListener(this::onClick);
        tv_code_num.setOnClickListener(this::onClick);
        iv_code_num.setOnClickListener(this::onClick);
        tv_amount_count.setOnClickListener(this::onClick);
        iv_amount_count.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        // Each branch logs an analytics event and resets every tab through defaultBool, which also
        // sets pageNum to 1. It then highlights its own label, flips its toggle to choose the sort
        // key and reloads with replacement.
        int id = view.getId();
        if (id == R.id.tv_change_hot || id == R.id.iv_change_hot) {
                // A JSONException is only printed, so the restyle, sort change and reload below
                // still happen.
                try {
                    /**诸葛打点 --  点击排序标签--兑换热度**/
                    JSONObject properties = new JSONObject();
                    properties.put("标签名称","兑换热度");
                    ZhugeSDK.getInstance().track(getContext(), "积分商城-点击排序标签", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                defaultBool();
                tv_change_hot.setTextColor(getResources().getColor(R.color.color_6C0024));
                // First tap with hot 0: top icon, "exchangeNum", hot becomes 1. The next tap gives
                // the down icon, "-exchangeNum" and hot 0.
                if (hot == 0) {
                    iv_change_hot.setImageResource(R.drawable.choose_code_top);
                    sort = "exchangeNum";
                    hot = 1;
                } else {
                    iv_change_hot.setImageResource(R.drawable.choose_code_down);
                    sort = "-exchangeNum";
                    hot = 0;
                }
                loadData(true);
        } else if (id == R.id.tv_amount_count || id == R.id.iv_amount_count) {
                try {
                    /**诸葛打点 --  点击排序标签--金额数量**/
                    JSONObject properties = new JSONObject();
                    properties.put("标签名称","金额数量");
                    ZhugeSDK.getInstance().track(getContext(), "积分商城-点击排序标签", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                defaultBool();
                tv_amount_count.setTextColor(getResources().getColor(R.color.color_6C0024));
                // Same toggle pattern, keyed on "exchangePoint" and driven by count.
                if (count == 0) {
                    iv_amount_count.setImageResource(R.drawable.choose_code_top);
                    sort = "exchangePoint";
                    count = 1;
                } else {
                    iv_amount_count.setImageResource(R.drawable.choose_code_down);
                    sort = "-exchangePoint";
                    count = 0;
                }
                loadData(true);
        } else if (id == R.id.tv_code_num || id == R.id.iv_code_num) {
                try {
                    /**诸葛打点 --  点击排序标签--积分数量**/
                    JSONObject properties = new JSONObject();
                    properties.put("标签名称","积分数量");
                    ZhugeSDK.getInstance().track(getContext(), "积分商城-点击排序标签", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                defaultBool();
                tv_code_num.setTextColor(getResources().getColor(R.color.color_6C0024));
                // Same toggle pattern, keyed on "exchangePrice" and driven by num.
                if (num == 0) {
                    iv_code_num.setImageResource(R.drawable.choose_code_top);
                    sort = "exchangePrice";
                    num = 1;
                } else {
                    iv_code_num.setImageResource(R.drawable.choose_code_down);
                    sort = "-exchangePrice";
                    num = 0;
                }
                loadData(true);
        }
    }

    /**
     * Sets all three labels to the grey commonlibrary colour and all icons to default_code, so
     * each onClick branch only restyles its own tab. It leaves sort and the toggles unchanged.
     */
    private void defaultBool() {
        /**恢复默认**/
        pageNum = 1;
        tv_change_hot.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666));
        tv_code_num.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666));
        tv_amount_count.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_666666));
        iv_change_hot.setImageResource(R.drawable.default_code);
        iv_code_num.setImageResource(R.drawable.default_code);
        iv_amount_count.setImageResource(R.drawable.default_code);
    }
}
