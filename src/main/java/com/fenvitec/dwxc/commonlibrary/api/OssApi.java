/*
 * Declares the calls that fetch storage configuration and the upload endpoint. getOssConfig
 * decodes the body directly as OssConfigBean, without a BaseResponse wrapper.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.OssResponseBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.oss.OssConfigBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * OSS配置获取接口
 **/

public interface OssApi {

    /**
     * 获取oss配置文件
     */
    @GET("/unauth/oss/get")
    Observable<OssConfigBean> getOssConfig(@Query("type") String type);

    /**
     * 获取oss配置文件
     */
    @POST("/unauth/oss/app/get")
    Observable<BaseResponse<OssResponseBean>> getNewOssConfig();

    /**
     * A POST with no body parameter, so an empty body is sent. The response decodes as
     * OssResponseBean, like getNewOssConfig.
     */
    @POST("/v1/passport/tool/fileAdd")
    Observable<BaseResponse<OssResponseBean>> uploadFile();


}
