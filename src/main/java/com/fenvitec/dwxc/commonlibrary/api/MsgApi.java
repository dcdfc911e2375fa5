/*
 * Declares two Retrofit calls for member messages: a paged message list and a call that marks
 * messages as read. Neither keeps any state.
 */
package com.fenvitec.dwxc.commonlibrary.api;

import com.fenvitec.dwxc.commonlibrary.msg.MsgBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MsgApi{

    /**
     * Page, page size and member id are all path segments, so none of them may be null. Retrofit
     * throws IllegalArgumentException for a null path value before sending.
     */
    @GET("/v1/passport/userbehavior/allMemberMessage/{page}/{number}/{memberId}")
    Observable<BaseResponse<List<MsgBean>>> allMemberMessage(@Path("page") Integer page,
                                                             @Path("number") Integer number,
                                                             @Path("memberId") String memberId);

    /**
     * 处理设置消息是否已读
     */
    @GET("/v1/passport/userbehavior/readMemberMessage/{type}/{memberIdOrMessageId}")
        Observable<BaseResponse> readMemberMessage(@Path("type") Integer type,
                                                   @Path("memberIdOrMessageId") Integer memberIdOrMessageId);

}
