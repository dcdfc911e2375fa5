/*
 * Fetches a page of member messages and reports a message's read status to the server. Each call
 * returns a new MutableLiveData that is empty on return and is filled when the Rx request reaches
 * its observer. Both requests go through newwriteOrderApi, which is built from NewNetWorkManager,
 * and each subscription is handed to the inherited addDisposable. If the list request fails, a
 * toast shows the message and the LiveData stays unset. If the status request fails, nothing is
 * shown and its LiveData also stays unset.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.api.MsgApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.msg.MsgBean;
import com.fenvitec.dwxc.commonlibrary.network.DebugNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.Old8085NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class MsgModel extends BaseModel {
    MsgApi writeOrderApi = NetWorkManager.getInstance().create(MsgApi.class);
    MsgApi JingXuanWriteOrderApi;
    /**
     * Built once per MsgModel instance from NewNetWorkManager; both request methods in this class
     * send their calls through this proxy.
     */
    MsgApi newwriteOrderApi = NewNetWorkManager.getInstance().create(MsgApi.class);
    MsgApi old8085WriteOrderApi = Old8085NetWorkManager.getInstance().create(MsgApi.class);

    MsgApi DebugWriteOrderApi = DebugNetWorkManager.getInstance().create(MsgApi.class);

    public MutableLiveData<List<MsgBean>> allMemberMessage(Integer page, Integer size, String example) {
        final MutableLiveData<List<MsgBean>> loginLiveData = new MutableLiveData<>();
        // io_main is composed before subscribeWith, so the scheduling applies to the observer.
        // subscribeWith returns the observer itself, and that observer is the Disposable passed to
        // addDisposable.
        addDisposable(newwriteOrderApi.allMemberMessage(page, size, example).compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<List<MsgBean>>() {
                    @Override
                    public void onResult(List<MsgBean> bean) {
                        // LiveData.setValue must be called on the main thread, so this callback
                        // has to run there for the update to succeed.
                        loginLiveData.setValue(bean);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToastOnline(message);

                    }
                }));
        return loginLiveData;
    }
    /**
     * Sends the id and status pair. The raw BaseResponse is published without any check of its
     * code, so callers must inspect it themselves.
     */
    public MutableLiveData<BaseResponse> readMemberMessage(Integer id, Integer status) {
        final MutableLiveData<BaseResponse> addLiveData = new MutableLiveData<>();
        addDisposable(newwriteOrderApi.readMemberMessage(id, status).compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        addLiveData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return addLiveData;
    }
}
