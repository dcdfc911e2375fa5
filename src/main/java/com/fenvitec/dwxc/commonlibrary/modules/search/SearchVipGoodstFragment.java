/*
 * Shows a paged, sortable product search list inside a fragment. initView binds the tab bar, the
 * refresh layout and the product RecyclerView, then loadData and search request pages from
 * SearchVM and either replace or append them in a list shared with the adapter. Tab clicks in
 * onClick reset paging and tab styling through defaultBool, pick a sort code and reload from page
 * 1. Pull-to-refresh resets pageNum to 1, load-more advances it, and a failed load-more steps it
 * back. A RelateSelectBean confirmed in the filter pop then overrides the price range and attrs on
 * every later search.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PopMenuAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.SearchVipGoodsAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.ClassificationBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MemberProductBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MemberReqBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateSelectBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.vm.SearchVM;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ScreenRightGoodsPop;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.lxj.xpopup.util.XPopupUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchVipGoodstFragment extends BaseMVVMFragment<SearchVM> implements View.OnClickListener {
    private RelativeLayout all_rl,new_rl,sales_rl,price_rl,activity_rl,select_rl;
    private TextView all_tv,new_tv,sales_tv,price_tv,activity_tv,select_tv;
    private View all_line,new_line,sales_line,price_line,activity_line,select_line;
    private boolean isAll = true;
    private boolean isNew;
    private boolean isSales;
    private boolean isPrice;
    private boolean isActivity;
    private boolean isSelect;
    private ImageView price_top_iv,price_down_iv;
    /**
     * Alternates between 0 and 1 on each price tab click and is not reset by defaultBool, so
     * leaving the price tab and coming back continues the alternation rather than starting over.
     */
    private int priceClick;
    private RecyclerView productRv;
    /**
     * The same list instance is handed to SearchVipGoodsAdapter, so search mutates it in place and
     * then calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<MemberProductBean> list = new ArrayList<>();
    private ArrayList<PopMenu> activityList = new ArrayList<>();
    /**
     * One-based page index sent with each request; onRefresh and defaultBool set it back to 1, and
     * onLoadMore increments it before searching.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private SearchVipGoodsAdapter adapter;
    private String attrs;    //搜索条件
    private String keyword;
    /**
     * Null until a filter is confirmed; from then on search copies both bounds from
     * relateSelectBean before every request.
     */
    private Integer minPrice;
    private Integer maxPrice;
    private RelateSelectBean relateSelectBean;
    private String sort = "1";   //1-默认
    private SmartRefreshLayout refreshLayout;
    private ClassificationBean classificationBean;
    private static final String SEARCH_INPUT = "search_input";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Stores the search input under SEARCH_INPUT in the arguments bundle, and initView reads it
     * back into keyword.
     */
    public static SearchVipGoodstFragment newInstance(String searchInput) {
        SearchVipGoodstFragment fragment = new SearchVipGoodstFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_INPUT,searchInput);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // The holder is created only once and wraps refreshLayout, so the loading, empty and
        // failed states cover the list area; retry goes to onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(refreshLayout).withRetry(() -> {
                onLoadRetry();
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            keyword = getArguments().getString(SEARCH_INPUT);
        }
        all_rl = findView(R.id.all_rl);
        all_tv = findView(R.id.all_tv);
        all_line = findView(R.id.all_line);
        new_rl = findView(R.id.new_rl);
        new_tv = findView(R.id.new_tv);
        new_line = findView(R.id.new_line);
        sales_rl = findView(R.id.sales_rl);
        sales_tv = findView(R.id.sales_tv);
        sales_line = findView(R.id.sales_line);
        price_rl = findView(R.id.price_rl);
        price_tv = findView(R.id.price_tv);
        price_top_iv = findView(R.id.price_top_iv);
        price_down_iv = findView(R.id.price_down_iv);
        price_line = findView(R.id.price_line);
        activity_rl = findView(R.id.activity_rl);
        activity_tv = findView(R.id.activity_tv);
        activity_line = findView(R.id.activity_line);
        select_rl = findView(R.id.select_rl);
        select_tv = findView(R.id.select_tv);
        select_line = findView(R.id.select_line);
        refreshLayout = findView(R.id.refreshLayout);
        productRv = findView(R.id.product_rv);

        adapter = new SearchVipGoodsAdapter(list);
        productRv.addItemDecoration(new SpaceItemCentreDecoration(15,2));
        productRv.setAdapter(adapter);

        // loadData runs the first search from page 1 before listener attaches the click and
        // refresh handlers.
        loadData();
        listener();
    }

    /**
     * Runs from initView; the two activity menu entries are added only on the first call.
     */
    private void loadData(){
        if (activityList.isEmpty()) {
            activityList.add(new PopMenu(true,"满赠活动"));
            activityList.add(new PopMenu(false,"满减活动"));
        }

        // Only non-null emissions replace the stored ClassificationBean, so a later null keeps the
        // previous value; until one arrives, the filter pop receives null.
        mViewModel.getClassification().observe(this, classificationBean -> {
            if (classificationBean != null){
                SearchVipGoodstFragment.this.classificationBean = classificationBean;
            }
        });
        search(true);
    }

    private void search(boolean isPullRefresh){
        // Once a filter has been confirmed, the bean is never cleared, so its price range and
        // attrs override these fields on every later search, including tab changes and load-more.
        if (relateSelectBean != null){
            minPrice = relateSelectBean.getMinPrice();
            maxPrice = relateSelectBean.getMaxPrice();
            attrs = relateSelectBean.getAttrs();
        }
        MemberReqBean reqBean  = new MemberReqBean();
        reqBean.setCategoryId(attrs);
        reqBean.setMaxPrice(maxPrice);
        reqBean.setMinPrice(minPrice);
        // The keyword from the fragment arguments is sent as the member level code, alongside the
        // current page, page size and sort code.
        reqBean.setMemberLevelCode(keyword);
        reqBean.setPageNum(pageNum);
        reqBean.setPageSize(pageSize);
        reqBean.setScreenCode(sort);
        reqBean.setMainCategory(1);//1-会员

        // The observer is registered with this fragment as lifecycle owner; a non-null result
        // counts as success, even when it is empty.
        mViewModel.getProductList(reqBean).observe(this, memberProductBeans -> {
            if (memberProductBeans != null) {
                // A refresh replaces the list and a load-more appends to it. For example, page 1
                // gives 10 items, and a following load-more of page 2 adds 10 more, giving 20.
                if (isPullRefresh) {
                    list.clear();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                list.addAll(memberProductBeans);
                adapter.notifyDataSetChanged();
                // The check runs on the combined list, so an empty page after earlier pages still
                // shows the loaded items instead of the empty state.
                if (ListUtils.isEmpty(list)){
                    showEmpty();
                } else {
                    showLoadSuccess();
                }
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more rolls the page back, so the next load-more asks for the same
                // page again. For example, if page 3 fails, pageNum returns to 2 and the next
                // onLoadMore requests 3 again.
                if (!isPullRefresh) {
                    pageNum--;
                }
                // The failed state is shown only when nothing is loaded; otherwise the existing
                // items stay on screen.
                if (ListUtils.isEmpty(list)) {
                    showLoadFailed();
                }
            }
        });
    }

    private void listener(){
        // All six tab containers share the single onClick, which dispatches on the view id.
        all_rl.setOnClickListener(this::onClick);
        new_rl.setOnClickListener(this::onClick);
        sales_rl.setOnClickListener(this::onClick);
        price_rl.setOnClickListener(this::onClick);
        activity_rl.setOnClickListener(this::onClick);
        select_rl.setOnClickListener(this::onClick);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                search(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                search(true);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the details route for the tapped row, passing its id and store id converted
            // with Integer.valueOf and read from the shared list at the same position.
            new DefaultUriRequest(getActivity(), "/commodity_details").putExtra("commodity_id",Integer.valueOf(list.get(position).getId())).putExtra("newStoreId",Integer.valueOf(list.get(position).getStoreId())).start();
        });
    }

    @Override
    public void onClick(View v) {
        int checkColor = getResources().getColor(R.color.color_6C0024);

        // Each tab first calls defaultBool to clear all tab styling and reset pageNum to 1, then
        // highlights itself before reloading.
        if (v.getId() == R.id.all_rl){
            defaultBool();
            all_tv.setTextColor(checkColor);
            all_line.setVisibility(View.VISIBLE);
            sort = "1";
            search(true);
        } else if (v.getId() == R.id.new_rl){
            defaultBool();
            new_tv.setTextColor(checkColor);
            new_line.setVisibility(View.VISIBLE);
            sort = "2";
            search(true);
        } else if (v.getId() == R.id.sales_rl){
            defaultBool();
            sales_tv.setTextColor(checkColor);
            sales_line.setVisibility(View.VISIBLE);
            sort = "3";
            search(true);
        } else if (v.getId() == R.id.price_rl){
            defaultBool();
            price_tv.setTextColor(checkColor);
            price_line.setVisibility(View.VISIBLE);
            // Alternates between two sort codes, with one arrow icon visible for each: the first
            // click sends "4" with the top icon shown, and the next sends "5" with the down icon
            // shown.
            if (priceClick == 0){
                price_top_iv.setVisibility(View.VISIBLE);
                price_down_iv.setVisibility(View.INVISIBLE);
                priceClick = 1;
                sort = "4";
            } else if (priceClick == 1){
                price_top_iv.setVisibility(View.INVISIBLE);
                price_down_iv.setVisibility(View.VISIBLE);
                priceClick = 0;
                sort = "5";
            }
            search(true);
        } else if (v.getId() == R.id.activity_rl){
            defaultBool();
            activity_tv.setTextColor(checkColor);
            activity_line.setVisibility(View.VISIBLE);
            search(true);

            showPopupWindow(activity_rl);
        } else if (v.getId() == R.id.select_rl){
            defaultBool();
            select_tv.setTextColor(checkColor);
            select_line.setVisibility(View.VISIBLE);
            // Sets the default sort; the list reloads once the pop closes, with the filter if it
            // was confirmed through sure().
            sort = "1";

            // onDismiss triggers the reload when the pop closes, whether or not sure was called,
            // so a dismissed pop still reloads with the default sort.
            ScreenRightGoodsPop pop = new ScreenRightGoodsPop(getActivity()) {
                @Override
                protected void onDismiss() {
                    super.onDismiss();
                    search(true);
                }
            };
            pop.setData(classificationBean).setClicklistener(new ScreenRightGoodsPop.ClickListener() {
                @Override
                public void sure(RelateSelectBean bean) {
                    relateSelectBean = bean;
                }
            }).showDialog();
        }
    }

    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_menu_attach, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        PopupWindow popupWindow = new PopupWindow(contentView);
        RecyclerView rv = contentView.findViewById(R.id.menu_rv);
        PopMenuAdapter adapter = new PopMenuAdapter(activityList);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ToastUtils.showToast(activityList.get(position).getName());

            // Unchecks every entry before checking the tapped one, so only one activity stays
            // checked; the shared activityList keeps this choice for the next time the popup
            // opens.
            for (int i = 0; i < activityList.size(); i++) {
                activityList.get(i).setCheck(false);
            }
            activityList.get(position).setCheck(true);
            popupWindow.dismiss();
        });
        // Spans the full window width at a fixed height of 300 pixels; focusable lets taps outside
        // the popup dismiss it.
        popupWindow.setWidth(XPopupUtils.getWindowWidth(getActivity()));
        popupWindow.setHeight(300);
        popupWindow.setFocusable(true);
        // The four-argument showAsDropDown with a gravity argument exists only from API 19, so on
        // older devices the popup is built but not shown.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
        popupWindow.update();
    }

    private void defaultBool(){
        pageNum = 1;
        isAll = false;isNew = false;isSales = false;isPrice = false;isActivity = false;isSelect = false;
        int default_color = getResources().getColor(R.color.color_666666);
        all_tv.setTextColor(default_color);
        new_tv.setTextColor(default_color);
        sales_tv.setTextColor(default_color);
        price_tv.setTextColor(default_color);
        activity_tv.setTextColor(default_color);
        select_tv.setTextColor(default_color);
        all_line.setVisibility(View.GONE);
        new_line.setVisibility(View.GONE);
        sales_line.setVisibility(View.GONE);
        price_line.setVisibility(View.GONE);
        activity_line.setVisibility(View.GONE);
        select_line.setVisibility(View.GONE);

        // Restores both price arrows, so the neutral price state shows both icons until a price
        // click hides one.
        price_top_iv.setVisibility(View.VISIBLE);
        price_down_iv.setVisibility(View.VISIBLE);
    }
}
