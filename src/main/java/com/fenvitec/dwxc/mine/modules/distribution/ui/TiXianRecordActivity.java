/*
 * Shows the signed-in user's withdrawal records with a cumulative total, loading pages of 10 by
 * page number. initView binds the views and the adapter, initData requests page 1, and
 * initListener wires the back button and the refresh/load-more handlers. withdrawalsRecordQuery
 * sends the user id, page size and pageIndex. On success it updates the total, appends the records
 * and advances pageIndex, then finishes the indicator that matches isRefresh.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.WithdrawalRecordAdapter;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.WithdrawalsRecordBean;
import com.fenvitec.dwxc.mine.bean.WithdrawalsRecordQueryBean;
import com.fenvitec.dwxc.mine.json.WithdrawalsRecordQueryJson;
import com.google.gson.Gson;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提现记录
 */
public class TiXianRecordActivity extends BaseActivity {

    private SmartRefreshLayout mSquareSrl;
    private RecyclerView rvInfo;
    private WithdrawalRecordAdapter adapter;
    private List<WithdrawalsRecordQueryBean> list;
    private TextView tv_cumulative_withdrawal;

    /**
     * The next page to request. It starts at 1, advances only after a successful response, and
     * goes back to 1 on refresh.
     */
    private int pageIndex = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, TiXianRecordActivity.class);
        context.startActivity(starter);
    }

    /**
     * Creates list and adapter before any query can append to them, and looks up square_srl, which
     * initListener and the query callbacks use.
     */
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

    /**
     * No presenter is used; all loading happens directly in withdrawalsRecordQuery.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ti_xian_record;
    }

    @Override
    public void initData() {
        // The first load passes false, so when it ends it calls finishLoadMore rather than
        // finishRefresh.
        withdrawalsRecordQuery(false);
    }

    /**
     * Uses mSquareSrl, so it relies on initView having already assigned it.
     */
    @Override
    public void initListener() {
        findViewById(R.id.image_back).setOnClickListener(view -> finish());

        mSquareSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                withdrawalsRecordQuery(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the rows and resetting pageIndex before the request makes the refresh
                // reload from page 1 into an empty list.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                withdrawalsRecordQuery(true);
            }
        });
    }

    /**
     * 提现记录查询
     */
    private void withdrawalsRecordQuery(Boolean isRefresh) {
        // A stored user id of a single space becomes 0, and any other value goes to
        // Integer.parseInt. For example, "42" gives 42, while a non-numeric id throws
        // NumberFormatException before any request is sent.
        String listInfo = new Gson().toJson(new WithdrawalsRecordQueryJson(Integer.parseInt(" ".equals(Preferences.getUserID()) ? "0" : Preferences.getUserID()), 10, pageIndex));
        RequestBody createInviteBody = RequestBody.create(MediaType.parse("application/json"), listInfo);
        NetUtils.getInstance().withdrawalsRecordQuery(createInviteBody)
                .subscribe(new io.reactivex.Observer<BaseResponse<WithdrawalsRecordBean<WithdrawalsRecordQueryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<WithdrawalsRecordBean<WithdrawalsRecordQueryBean>> baseResponse) {
                        if (baseResponse.code == 200) {
                            // A null total shows as 0.0, giving "累计提现：0.0 元". The total is
                            // rewritten on every successful page, not summed.
                            tv_cumulative_withdrawal.setText("累计提现：" + (baseResponse.data.getTotalAmount() == null ? 0.0 : baseResponse.data.getTotalAmount()) + " 元");
                            list.addAll(baseResponse.data.getWithdrawals());
                            adapter.notifyDataSetChanged();
                            // Advancing only here means a failed or non-200 response leaves
                            // pageIndex alone, so the next load-more asks for the same page again.
                            pageIndex++;
                        } else {
                            ToastUtils.showToastOnline(baseResponse.message);
                        }
                        if (mSquareSrl != null) {
                            if (isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whether the request failed or not, the indicator that started it is
                        // finished with true so the gesture can be used again.
                        if (mSquareSrl != null) {
                            if (isRefresh) {
                                mSquareSrl.finishRefresh(true);
                            } else {
                                mSquareSrl.finishLoadMore(true);
                            }
                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
