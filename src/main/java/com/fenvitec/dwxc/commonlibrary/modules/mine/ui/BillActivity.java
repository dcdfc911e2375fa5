/*
 * Shows a member's bills month by month with paging, plus a filtered view by transaction type and
 * month. By default the recycler view shows billMonthAdapter2, fed by newLoadData, which pages
 * through all billings for the stored user ID. Confirming a filter in the bottom popup or picking
 * a month calls loadData, which fetches a filtered list and swaps the recycler view to
 * billAdapter. Pull-to-refresh restores the monthly adapter and resets paging, while load-more
 * only advances the monthly paging. screenCode and screenDate are shared by the popup, the month
 * picker and loadData, so each query sends whatever those last set.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.BillAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.BillMonthAdapter2;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.TransactionAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.AllBillingBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.BillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.RequestAllBillingBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.RequestBillListBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.TransactionBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PickerViewHelper;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月账单activity
 */
public class BillActivity extends BaseMVVMActivity<MineVM> implements BillAdapter.MonthChoose, TransactionAdapter.ChooseCard {
    private TitleBar2View mTb;
    private RecyclerView mRv;
    private BottomPopupView bottomPopupView;
    /**
     * Transaction type sent as the filter; it is set from the first screen entry when the popup
     * opens, then overwritten by chooseCard.
     */
    private String screenCode = "";
    private SmartRefreshLayout refreshLayout;
    private String searchAllCode = "";  //全部的code

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, BillActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    private BillAdapter billAdapter;

    private BillMonthAdapter2 billMonthAdapter2;
    private List<AllBillingBean> allBillingBeanList;
    /**
     * Month filter in yyyyMM form, set by the month picker; it stays empty until a month is picked
     * and persists across later type filters.
     */
    private String screenDate = "";
    private int page = 1;

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
    /**
     * Holds the current filtered result; it is cleared at the start of each loadData call.
     */
    private List<BillListBean> billList = new ArrayList<>();
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // rootView is inherited from the base activity, and the refresh layout is looked up
        // through it rather than through the activity.
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mTb = findViewById(R.id.tb);
        mRv = findViewById(R.id.rv);
        billAdapter = new BillAdapter(this);
        allBillingBeanList = new ArrayList<>();
        billMonthAdapter2 = new BillMonthAdapter2(this,allBillingBeanList);
        mRv.setAdapter(billMonthAdapter2);
        // monthChoose is reached from billAdapter's items.
        billAdapter.setMonthChoose(this);
        newLoadData();
        listener();
    }

    /**
     * Page sent by newLoadData; load-more raises it and refresh resets it to 1.
     */
    private int pageIndex = 1;
    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                newLoadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // The monthly adapter is put back here, since a filtered loadData may have swapped
                // in billAdapter.
                mRv.setAdapter(billMonthAdapter2);
                // newLoadData only appends to allBillingBeanList, so the list is emptied before
                // page 1 is reloaded.
                allBillingBeanList.clear();
                billMonthAdapter2.notifyDataSetChanged();
                newLoadData();
            }
        });
    }

    private void loadData() {
        // Each filtered query starts from an empty list, so results replace rather than accumulate
        // across filters.
        billList.clear();
        RequestBillListBean bean = new RequestBillListBean();
        bean.setScreenCode(screenCode);
        bean.setScreenDate(screenDate);
        mViewModel.getBillList(bean).observe(this, list -> {
            if (list != null && list.size() > 0) {
                billList.addAll(list);
                // The recycler view switches to the filtered adapter only when results come back;
                // an empty or null result leaves the current view and shows the no-more-content
                // toast.
                mRv.setAdapter(billAdapter);
                billAdapter.add(billList);
            }else {
                ToastUtils.showToast("没有更多内容");
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }

    private void newLoadData(){
        RequestAllBillingBean bean = new RequestAllBillingBean();
        bean.setPageIndex(pageIndex);
        bean.setPageSize(10);
        // Requests 10 items per page for the member ID kept in Preferences.
        bean.setMemberId(Preferences.getUserID());
        mViewModel.getAllBilling(bean).observe(this, list -> {
            if (list != null && list.size() > 0) {
               // Appends into allBillingBeanList, the list passed to billMonthAdapter2, then
               // notifies it; e.g. after two load-mores, pages 1 to 3 have been appended, up to 30
               // items.
               allBillingBeanList.addAll(list);
               billMonthAdapter2.notifyDataSetChanged();
            }else {
                ToastUtils.showToast("没有更多内容");
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public void onRightView2Click(TextView tv) {
        super.onRightView2Click(tv);
        List<TransactionBean> list = new ArrayList<>();
        // Same flow as onRightViewClick: fetch the screen types, default the selection to the
        // first one and open the filter popup.
        mViewModel.getScreenList().observe(this, screenBeans -> {
            if (screenBeans != null && screenBeans.size() > 0) {
                // The first entry is the default: its code becomes both the active filter and the
                // value monthChoose falls back to.
                screenCode = screenBeans.get(0).getCode() + "";
                searchAllCode = screenBeans.get(0).getCode() + "";
                // Marks index 0 selected and every other entry unselected on the returned beans
                // themselves, before handing them to the popup.
                for (int i = 0; i < screenBeans.size(); i++) {
                    if (i == 0) {
                        TransactionBean bean = screenBeans.get(0);
                        bean.setSelect(true);
                        list.add(bean);
                    } else {
                        TransactionBean bean = screenBeans.get(i);
                        bean.setSelect(false);
                        list.add(bean);
                    }
                }
                popuK(list);

            }
        });
    }

    /**
     * 点击筛选
     */
    @Override
    public void onRightViewClick(TextView tv) {
        super.onRightViewClick(tv);
        List<TransactionBean> list = new ArrayList<>();
        // Nothing opens when the screen list is null or empty.
        mViewModel.getScreenList().observe(this, screenBeans -> {
            if (screenBeans != null && screenBeans.size() > 0) {
                screenCode = screenBeans.get(0).getCode() + "";
                searchAllCode = screenBeans.get(0).getCode() + "";
                for (int i = 0; i < screenBeans.size(); i++) {
                    if (i == 0) {
                        TransactionBean bean = screenBeans.get(0);
                        bean.setSelect(true);
                        list.add(bean);
                    } else {
                        TransactionBean bean = screenBeans.get(i);
                        bean.setSelect(false);
                        list.add(bean);
                    }
                }
                popuK(list);

            }
        });
    }

    /**
     * 选择月份
     */
    @Override
    public void monthChoose(int memberId) {
        new PickerViewHelper().showCustomTime(this, null, Calendar.getInstance(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked month is formatted as yyyyMM, a four-digit year followed by a
                // two-digit month.
                String dateyear = DateUtils.dateToString(date, "yyyyMM");

                screenDate = dateyear;
                // Picking a month resets the type filter to the first screen entry's code, which
                // is empty until a filter popup has been opened.
                screenCode = searchAllCode;
                loadData();
            }
        });
    }

    /**
     * 筛选弹出框
     */
    private void popuK(List<TransactionBean> transactionBeans) {
        // A new popup is built on each call from the given list.
        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(BillActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.item_pop_transaction_layout;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        ImageView dismiss = findViewById(R.id.iv_close);
                        RecyclerView mTypeRv = findViewById(R.id.type_rv);
                        Button btn = findViewById(R.id.sure_btn);

                        // Tapping an item reports its code through chooseCard, which only updates
                        // screenCode; nothing is fetched until the confirm button is pressed.
                        TransactionAdapter transactionAdapter = new TransactionAdapter(transactionBeans);
                        mTypeRv.setAdapter(transactionAdapter);
                        transactionAdapter.setChooseCard(BillActivity.this);
                        btn.setOnClickListener(v -> {
                            // Confirm runs the filtered query with the current screenCode and
                            // screenDate, then closes the popup. Closing through the icon keeps
                            // any chosen code in screenCode but fetches nothing.
                            BillActivity.this.loadData();
                            dismiss();
                        });
                        dismiss.setOnClickListener(v -> dismiss());
                    }
                });
        bottomPopupView.show();
    }


    /**
     * 选择某个筛选
     */
    @Override
    public void chooseCard(String code) {
        // The code is only stored and takes effect when the popup's confirm button runs loadData;
        // a later month pick replaces it with searchAllCode.
        screenCode = code;
    }
}
