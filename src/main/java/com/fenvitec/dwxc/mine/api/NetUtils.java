/*
 * Wraps each MineApi call in an Observable that runs the request off the main thread and delivers
 * the result on the Android main thread. Callers get the shared instance from getInstance, pass a
 * prepared RequestBody or plain parameters, and subscribe to the returned Observable. Every method
 * asks NewNetWorkManager to create a MineApi on each call, except newPeopleActivity, which uses
 * NetWorkManager. No state is kept between calls apart from the singleton itself.
 */
package com.fenvitec.dwxc.mine.api;

import com.fenvitec.dwxc.commonlibrary.bean.NewPeopleActivityBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GoodsInfoQueryBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.mine.bean.OrderInfoQueryBean;
import com.fenvitec.dwxc.mine.bean.PullNewGoodsRequestBean;
import com.fenvitec.dwxc.mine.bean.StudyStrategyBean;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean2;
import com.fenvitec.dwxc.mine.bean.WithdrawalsRecordBean;
import com.fenvitec.dwxc.mine.bean.WithdrawalsRecordQueryBean;
import com.fenvitec.dwxc.mine.modules.distribution.bean.ConsumeRankBean;
import com.fenvitec.dwxc.mine.modules.distribution.bean.IncomeDateBean;
import com.fenvitec.dwxc.mine.modules.distribution.bean.UserIncomeQueryBean;
import com.zenlezo.experience.net.RequestClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NetUtils {
    /**
     * Set lazily by getInstance. Because the field is public, it can also be read or replaced
     * directly, and getInstance then returns whatever it holds.
     */
    public static NetUtils mInstance;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the lock stops two threads that both saw null from each making an instance.
     * The lock is the RequestClient class object, so it is shared with any other code that
     * synchronizes on that class.
     */
    public static NetUtils getInstance() {
        if (mInstance == null) {
            synchronized (RequestClient.class) {
                if (mInstance == null) {
                    mInstance = new NetUtils();
                }
            }
        }
        return mInstance;
    }

    public Observable<BaseResponse<List<StudyStrategyBean>>> learningStrategyQuery(RequestBody requestBody) {
        // The caller builds the RequestBody and it is passed through unchanged.
        // subscribeOn(Schedulers.newThread()) starts a new thread for each subscription, and
        // observeOn(mainThread) makes onNext and onError run on the main thread, so subscribers
        // may touch views there; every method below repeats this same chain.
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .learningStrategyQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<List<PullNewGoodsRequestBean>>> pullNewGoodsQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .pullNewGoodsQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the only method built from NetWorkManager rather than NewNetWorkManager, and it
     * sends no request data.
     */
    public Observable<BaseResponse<NewPeopleActivityBean>> newPeopleActivity() {
        return NetWorkManager.getInstance().create(MineApi.class)
                .newPeopleActivity()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The uuid is handed straight to MineApi.unbind. The raw BaseResponse carries no typed
     * payload, so callers can only look at its common fields.
     */
    public Observable<BaseResponse> unbind(String uuid) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .unbind(uuid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the same list type as pullNewGoodsQuery, rebateGoodsQuery and homeGoodsQuery, so one
     * adapter can show any of these results.
     */
    public Observable<BaseResponse<List<PullNewGoodsRequestBean>>> hotGoodsQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .hotGoodsQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<List<PullNewGoodsRequestBean>>> rebateGoodsQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .rebateGoodsQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int type is forwarded as is, with no range check here.
     */
    public Observable<BaseResponse<UserIncomeQueryBean>> userIncomeQuery(int type) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .userIncomeQuery(type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like unbind, this returns a raw BaseResponse with no typed payload.
     */
    public Observable<BaseResponse> userWithdrawal(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .userWithdrawal(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Year and month are passed as strings with no formatting or validation, so callers must
     * supply the form the service expects.
     */
    public Observable<BaseResponse<IncomeDateBean>> incomeDate(String year, String month) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .incomeDate(year, month)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result nests WithdrawalsRecordQueryBean inside WithdrawalsRecordBean, which is in turn
     * inside BaseResponse.
     */
    public Observable<BaseResponse<WithdrawalsRecordBean<WithdrawalsRecordQueryBean>>> withdrawalsRecordQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .withdrawalsRecordQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a uuid instead of a RequestBody but yields the same goods list type as the other goods
     * queries.
     */
    public Observable<BaseResponse<List<PullNewGoodsRequestBean>>> homeGoodsQuery(String uuid) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .homeGoodsQuery(uuid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<GoodsInfoQueryBean>> goodsInfoQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .goodsInfoQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has the same result type as goodsInfoQuery but calls a separate MineApi method.
     */
    public Observable<BaseResponse<GoodsInfoQueryBean>> newGoodsInfoQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .newGoodsInfoQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<UserOrderQueryBean2>> userOrderQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .userOrderQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw ResponseBody rather than a BaseResponse, so the subscriber must read the
     * bytes itself. An OkHttp ResponseBody can be read only once.
     */
    public Observable<ResponseBody> shareGoodsQrCode(RequestBody requestBody){
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .shareGoodsQrCode(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result type is ConsumeRankBean, not a list of users.
     */
    public Observable<BaseResponse<ConsumeRankBean>> subUserQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .subUserQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<OrderInfoQueryBean>> orderInfoQuery(RequestBody requestBody) {
        return NewNetWorkManager.getInstance().create(MineApi.class)
                .orderInfoQuery(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
