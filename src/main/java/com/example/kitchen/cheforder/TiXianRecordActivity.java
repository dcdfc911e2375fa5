/*
 * Shows a chef's withdrawal history as a paged list with a running total, loaded from the server
 * ten records per page. initView binds the views and hands the shared list to
 * WithdrawalRecordAdapter. initData fetches the first page, and the refresh layout's callbacks
 * either fetch the next page or restart from page one. Every request goes through
 * withdrawalsRecordQuery, which appends the returned records, updates the total and closes
 * whichever indicator started it.
 */
package com.example.kitchen.cheforder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.example.kitchen.R;
import com.example.kitchen.api.NetUtils;
import com.example.kitchen.bean.WithdrawalsRecordBean;
import com.example.kitchen.bean.WithdrawalsRecordQueryBean;
import com.example.kitchen.json.WithdrawalsRecordQueryJson;
import com.google.gson.Gson;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TiXianRecordActivity extends BaseActivity {

    private TextView tv_cumulative_withdrawal;
    private RecyclerView rvInfo;
    /**
     * The same list instance the adapter renders, so adding to or clearing it and then calling
     * notifyDataSetChanged is what updates the rows.
     */
    private List<WithdrawalsRecordQueryBean> list;
    private WithdrawalRecordAdapter adapter;
    private SmartRefreshLayout mSquareSrl;
    /**
     * Next page to request. It starts at 1, goes up by one only after a successful response, and
     * is reset to 1 by pull-to-refresh.
     */
    private int pageIndex=1;

    public static void start(Context context) {
        Intent intent = new Intent(context, TiXianRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBarUtil.BarForWhite(this);

        tv_cumulative_withdrawal = findViewById(R.id.tv_Cumulative_withdrawal);
        rvInfo = findViewById(R.id.rv_info);

        list = new ArrayList<>();

        adapter = new WithdrawalRecordAdapter(R.layout.item_withdrawal_record, list);

        rvInfo.setAdapter(adapter);

        mSquareSrl = findViewById(R.id.square_srl);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ti_xian_record;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The first page is sent as a load-more request, so its indicator is closed with
        // finishLoadMore rather than finishRefresh.
        withdrawalsRecordQuery(false);
    }

    @Override
    public void initListener() {

        findViewById(R.id.image_back).setOnClickListener(v -> finish());

        mSquareSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                withdrawalsRecordQuery(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears and redraws before the reset so the old rows vanish at once and the
                // reloaded first page is not appended after them.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                withdrawalsRecordQuery(true);
            }
        });
    }

    /**
     * isRefresh only picks which indicator to close when the call ends; the page sent is whatever
     * pageIndex holds at call time.
     */
    private void withdrawalsRecordQuery(Boolean isRefresh){
        // The JSON body holds the user id, page size 10 and the current page. A stored id equal to
        // a single space is sent as 0, and any other non-numeric id makes Integer.parseInt throw
        // before the request is made.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new WithdrawalsRecordQueryJson(Integer.parseInt(" ".equals(Preferences.getUserID()) ? "0" : Preferences.getUserID()),10,pageIndex)));
        NetUtils.getInstance()
                .withdrawalsRecordQuery(body)
                .subscribe(new Observer<BaseResponse<WithdrawalsRecordBean<WithdrawalsRecordQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<WithdrawalsRecordBean<WithdrawalsRecordQueryBean>> response) {
                        if(response.code==200){
                            // A null total is shown as 0.0, so the label always holds a number.
                            tv_cumulative_withdrawal.setText("累计提现："+(response.data.getTotalAmount()==null?0.0:response.data.getTotalAmount())+" 元");
                            list.addAll(response.data.getWithdrawals());
                            adapter.notifyDataSetChanged();
                            // Advanced only here, so a rejected or failed call leaves the same
                            // page to be requested again on the next load-more.
                            pageIndex++;
                        }else{
                            ToastUtils.showToastOnline(response.message);
                        }
                        // Runs for success and for server error codes alike, so the spinner stops
                        // either way, with true passed in both cases.
                        if(mSquareSrl!=null){
                            if(isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mSquareSrl!=null){
                            if(isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                        // pageIndex is left untouched, so the next load-more retries the same
                        // page.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
