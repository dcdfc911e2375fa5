/*
 * Retrofit declarations for home-screen data: adverts, home content, city lists, member level,
 * guide pages, a version check, a file download and an ID image upload. Every method except
 * downloadFile returns an Observable of BaseResponse; downloadFile returns a plain Call.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.bean.AdvertBean;
import com.fenvitec.dwxc.commonlibrary.bean.GuideBean;
import com.fenvitec.dwxc.commonlibrary.bean.GuideReqBean;
import com.fenvitec.dwxc.commonlibrary.bean.HotCityBean;
import com.fenvitec.dwxc.commonlibrary.bean.Product;
import com.fenvitec.dwxc.commonlibrary.modules.city.bean.CityBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.download.AppDataBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HomeApi {

    /**
     * 获取广告栏
     */
    @GET("/advertising/getAdvertising")
    Observable<BaseResponse<List<AdvertBean>>> getAdvert(@Query("plate") int plate, @Query("page") int page);

    @GET("/index/content")
    Observable<BaseResponse<Product>> getHomePage();

    @GET("/sysCity/hotCityList")
    Observable<BaseResponse<List<HotCityBean>>> getHotCitys();

    /**
     * Uses the same paths as CommodityApi.getNetList and getCity, but the elements are parsed as
     * CityBean.
     */
    @GET("/sysCity/listTree")
    Observable<BaseResponse<List<CityBean>>> getCitys();

    @GET("/v1/passport/home/getCity")
    Observable<BaseResponse<List<CityBean>>> getCity();

    @GET("/personal/getMemberLevel")
    Observable<BaseResponse>getMemberLevel();

    @POST("/startAndGuide/getStartAndGuide")
    Observable<BaseResponse<List<GuideBean>>> getGuide(@Body GuideReqBean guideReqBean);

    /**
     * 系统版本更新接口
     */
    @GET("/sysEdition/upEditation")
    Observable<BaseResponse<AppDataBean>> getVersion(@Query("plantform") int plantform);

    /**
     * An absolute fileUrl replaces the base URL entirely. Because the body is streamed rather than
     * buffered, the caller must read and close the ResponseBody, and must execute or enqueue the
     * Call itself.
     */
    @GET
    @Streaming //大文件时要加不然会OOM
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 上传身份证图片
     */
    @POST("/v1/passport/userAuth/idCardPictureAdd")
    Observable<BaseResponse<BaseResponse>> getIdentityUpload(@Body RequestBody body);

}
