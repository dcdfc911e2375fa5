/*
 * Retrofit declarations for sign-in and registration: password, SMS-code and third-party login,
 * code checks, the new-member coupon, personal info and the appStay call. Several login-style
 * calls return a BaseResponse of LoginBean, so callers read the same result type whichever way the
 * user signs in.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.ThirdLoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.AuthCodeloginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.NewCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.RegisterBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginApi {

    @POST("/sso/login")
    Observable<BaseResponse<LoginBean>> login(@Body LoginRequestBean loginBean);

    @POST("/sso/register")
    Observable<BaseResponse<LoginBean>> register(@Body RegisterBean registerBean);

    /**
     * threeLoginType is a nullable Integer; when it is null, Retrofit leaves it out, so only
     * telephone and type are sent.
     */
    @GET("/sso/getAuthCode")
    Observable<BaseResponse> sms(@Query("telephone") String telephone,
                                 @Query("type") int type,
                                 @Query("threeLoginType") Integer threeLoginType);

    @GET("/personal/checkAuthCode")
    Observable<BaseResponse> checkAuthCode(@Query("phoneNumber") String phoneNumber,
                                           @Query("authCode") String authCode);


    /**
     * The phone is placed in the path rather than in a query, unlike the phoneNumber of
     * checkAuthCode.
     */
    @GET("/v1/passport/userAuth/chefCheckPhone/{phone}")
    Observable<BaseResponse> chefCheckPhone(@Path("phone") String phone);
    @POST("/sso/threeLogin")
    Observable<BaseResponse<LoginBean>> threeLogin(@Body ThirdLoginBean loginBean);

    @POST("/sso/loginByPhoneAndAuthCode")
    Observable<BaseResponse<LoginBean>> authCodelogin(@Body AuthCodeloginRequestBean loginBean);

    /**
     * Takes the same AuthCodeloginRequestBean as authCodelogin and returns the same LoginBean
     * payload; only the path differs.
     */
    @POST("/sso/registerOrLogin")
    Observable<BaseResponse<LoginBean>> registerOrLogin(@Body AuthCodeloginRequestBean loginBean);

    /**
     * Posts the same ThirdLoginBean as threeLogin but returns only an Integer payload instead of a
     * LoginBean.
     */
    @POST("/sso/threeLoginCheck")
    Observable<BaseResponse<Integer>> loginCheck(@Body ThirdLoginBean loginBean);

    /**
     * 新人礼券
     */
    @GET("/portalCouponBuryingPoint/newPeopleCoupons")
    Observable<BaseResponse<NewCouponBean>> getNewCooupon();

    @GET("/personal/getPersonalInfo")
    Observable<BaseResponse<MineInfo>> getUserInfo();

    @GET("/personal/appStay")
    Observable<BaseResponse> stopApp(@Query("type") int type);


}
