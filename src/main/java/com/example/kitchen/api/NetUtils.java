/*
 * Wraps the three MineApi calls behind one lazily created shared instance, so callers get
 * Observables already set to run the request on a new thread and deliver results on the Android
 * main thread. Each method asks NewNetWorkManager for a MineApi implementation on every call and
 * forwards its arguments unchanged.
 */
package com.example.kitchen.api;

import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.example.kitchen.bean.IncomeDateBean;
import com.example.kitchen.bean.WithdrawalsRecordBean;
import com.example.kitchen.bean.WithdrawalsRecordQueryBean;
import com.zenlezo.experience.net.RequestClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class NetUtils {


    /**
     * Public and not final, so any code can read or overwrite it without going through
     * getInstance.
     */
    public static NetUtils mInstance;

    public static NetUtils getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating separate instances.
            synchronized (RequestClient.class) {
                if (mInstance == null) {
                    mInstance = new NetUtils();
                }
            }
        }
        return mInstance;
    }

    /*提交提现申请*/
    public Observable<BaseResponse> userWithdrawal(RequestBody option) {
        return NewNetWorkManager.getInstance().create(MineApi.class).userWithdrawal(option).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    }

    /*查询账单*/
    public Observable<BaseResponse<IncomeDateBean>> incomeDate(String userId, String channel) {
        return NewNetWorkManager.getInstance().create(MineApi.class).incomeDate(userId, channel).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    }

    /*提现记录*/
    public Observable<BaseResponse<WithdrawalsRecordBean<WithdrawalsRecordQueryBean>>> withdrawalsRecordQuery(RequestBody option) {
        return NewNetWorkManager.getInstance().create(MineApi.class).withdrawalsRecordQuery(option).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    }
}
