/*
 * Retrofit interface for the withdrawal and income endpoints; each call returns an Observable that
 * sends the request only when subscribed.
 */
package com.example.kitchen.api;

import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.example.kitchen.bean.IncomeDateBean;
import com.example.kitchen.bean.WithdrawalsRecordBean;
import com.example.kitchen.bean.WithdrawalsRecordQueryBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths starting with a slash resolve from the host root in Retrofit; the record query path,
 * without one, is appended to the base URL's own path.
 */
public interface MineApi {

    /*提交提现申请*/
    @POST("/v1/passport/withdrawal/userWithdrawal")
    Observable<BaseResponse> userWithdrawal(@Body RequestBody option);

    /*查询账单*/
    @GET("/v1/passport/income/incomeDate/{userId}/{channel}")
    Observable<BaseResponse<IncomeDateBean>> incomeDate(@Path("userId") String userId, @Path("channel") String channel);

    /*提现记录*/
    @POST("v1/passport/withdrawal/withdrawalsRecordQuery")
    Observable<BaseResponse<WithdrawalsRecordBean<WithdrawalsRecordQueryBean>>> withdrawalsRecordQuery(@Body RequestBody option);


}
