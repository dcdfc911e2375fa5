/*
 * Issues the login-module network calls and hands each result back as LiveData. Each method builds
 * a new MutableLiveData and creates a LoginApi service from a network manager singleton. It
 * composes the call with RxSchedulers.io_main, subscribes, passes the subscription to
 * addDisposable from BaseModel, and returns the LiveData at once, before any reply. A later reply
 * sets the value, while a failure shows a toast (or, for stopApp, nothing) and leaves the value
 * unset, so observers see one value or none. Calls returning BaseResponse use a plain
 * DisposableObserver and get the whole response; the rest go through ApiObserver's onResult and
 * onFailed.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login.model;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.App;
import com.fenvitec.dwxc.commonlibrary.api.LoginApi;
import com.fenvitec.dwxc.commonlibrary.base.BaseModel;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.ThirdLoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.AuthCodeloginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.NewCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.RegisterBean;
import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.NewNetWorkManager;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.ApiObserver;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel {


    public MutableLiveData<NewCouponBean> getNewCoupon() {
        // Final so the anonymous observer can capture it; the request outlives this method, and
        // this captured reference is how the later reply reaches the LiveData the caller holds.
        final MutableLiveData<NewCouponBean> liveData = new MutableLiveData<>();
        addDisposable(NetWorkManager.getInstance().create(LoginApi.class)
                .getNewCooupon()

                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<NewCouponBean>() {
                    @Override
                    public void onResult(NewCouponBean newCouponBean) {
                        // setValue may only run on the main thread, so every observer in this
                        // class relies on the io_main transformer delivering its callbacks there.
                        liveData.setValue(newCouponBean);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                }));

        return liveData;
    }


    /**
     * 三方授权登录后，检查是否已经绑定系统用户
     */
    public MutableLiveData<Boolean> threeLoginCheck(ThirdLoginBean bean) {
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // The same ThirdLoginBean is also what threeLogin sends, so a caller can pass one bean to
        // the check and then to the login.
        addDisposable(NetWorkManager.getInstance().create(LoginApi.class)
                .loginCheck(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<Integer>() {
                    @Override
                    public void onResult(Integer integer) {
                        // Maps the server's answer onto the Boolean: 0 gives true, 1 gives false,
                        // and any other number sets nothing, so observers then receive no value at
                        // all.
                        if (integer == 0)
                            liveData.setValue(true);
                        else if (integer == 1)
                            liveData.setValue(false);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                }));

        return liveData;
    }


    /**
     * 三方授权登录
     */
    public MutableLiveData<LoginBean> threeLogin(ThirdLoginBean bean) {
        final MutableLiveData<LoginBean> liveData = new MutableLiveData<>();
        // Same shape as login below, but a failure is only toasted and not tracked.
        addDisposable(NetWorkManager.getInstance().create(LoginApi.class)
                .threeLogin(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<LoginBean>() {

                    @Override
                    public void onResult(LoginBean loginBean) {
                        liveData.setValue(loginBean);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                }));
        return liveData;
    }

    public MutableLiveData<LoginBean> login(LoginRequestBean bean) {
        final MutableLiveData<LoginBean> loginLiveData = new MutableLiveData<>();
        // The only login path that reports a failure to analytics as well as to the user.
        addDisposable(NetWorkManager
                .getInstance()
                .create(LoginApi.class)
                .login(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<LoginBean>() {
                    @Override
                    public void onResult(LoginBean loginBean) {
                        loginLiveData.setValue(loginBean);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // Before the toast, the failure message is put into a JSON object under a
                        // single key and sent to ZhugeSDK as a tracked event, with the App
                        // instance as context.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("返回值",errorMsg);
                            ZhugeSDK.getInstance().track(App.getInstance(),"登录失败",jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showToast(errorMsg);
                    }
                }));
        return loginLiveData;
    }

    /**
     * authCodelogin and registerOrLogin take the same AuthCodeloginRequestBean and both deliver a
     * LoginBean; they differ only in which LoginApi method is called.
     */
    public MutableLiveData<LoginBean> authCodelogin(AuthCodeloginRequestBean bean) {
        final MutableLiveData<LoginBean> loginLiveData = new MutableLiveData<>();
        addDisposable(NetWorkManager
                .getInstance()
                .create(LoginApi.class)
                .authCodelogin(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<LoginBean>() {
                    @Override
                    public void onResult(LoginBean loginBean) {
                        loginLiveData.setValue(loginBean);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                }));
        return loginLiveData;
    }

    public MutableLiveData<LoginBean> registerOrLogin(AuthCodeloginRequestBean bean) {
        final MutableLiveData<LoginBean> loginLiveData = new MutableLiveData<>();
        addDisposable(NetWorkManager
                .getInstance()
                .create(LoginApi.class)
                .registerOrLogin(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<LoginBean>() {
                    @Override
                    public void onResult(LoginBean loginBean) {
                        loginLiveData.setValue(loginBean);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                }));
        return loginLiveData;
    }


    /**
     * Registration takes a RegisterBean but delivers the same LoginBean type as the login calls.
     */
    public MutableLiveData<LoginBean> register(RegisterBean bean) {
        final MutableLiveData<LoginBean> registerLiveData = new MutableLiveData<>();
        addDisposable(NetWorkManager
                .getInstance()
                .create(LoginApi.class)
                .register(bean)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<LoginBean>() {

                    @Override
                    public void onResult(LoginBean loginBean) {
                        registerLiveData.setValue(loginBean);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                }));
        return registerLiveData;
    }


    /**
     * Sends null as the third sms argument; the three-argument overload below passes the caller's
     * value instead.
     */
    public MutableLiveData<BaseResponse> getSms(String phone, int smsType) {
        final MutableLiveData<BaseResponse> smsLiveData = new MutableLiveData<>();
        addDisposable(NetWorkManager.getInstance().create(LoginApi.class)
                .sms(phone, smsType, null)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        smsLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors arrive as a Throwable, and only its message is shown, through
                        // showToastOnline rather than showToast; the LiveData stays unset.
                        ToastUtils.showToastOnline(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return smsLiveData;
    }

    public MutableLiveData<BaseResponse> chefCheckPhone(String phone) {
        final MutableLiveData<BaseResponse> smsLiveData = new MutableLiveData<>();
        // This call alone goes through NewNetWorkManager rather than NetWorkManager, so it uses
        // whatever client that singleton configures.
        addDisposable(NewNetWorkManager.getInstance().create(LoginApi.class)
                .chefCheckPhone(phone)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                            smsLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showToastOnline(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return smsLiveData;
    }

    public MutableLiveData<BaseResponse> getSms(String phone, int smsType, Integer extra) {
        // extra may be null, which gives the same request as the two-argument overload.
        final MutableLiveData<BaseResponse> smsLiveData = new MutableLiveData<>();
        addDisposable(NetWorkManager.getInstance().create(LoginApi.class)
                .sms(phone, smsType, extra)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        smsLiveData.setValue(baseResponse);
                    }

                    // Errors only show their message, as in the two-argument overload, and
                    // the LiveData stays empty.
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showToastOnline(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return smsLiveData;
    }

    public MutableLiveData<MineInfo> getMineInfo() {
        final MutableLiveData<MineInfo> liveData = new MutableLiveData<>();
        // Takes no parameters, so nothing here selects which user's info is fetched.
        addDisposable(NetWorkManager.getInstance().create(LoginApi.class)
                .getUserInfo()
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ApiObserver<MineInfo>() {
                    @Override
                    public void onResult(MineInfo mineInfo) {
                        liveData.setValue(mineInfo);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                }));
        return liveData;
    }


    public MutableLiveData<BaseResponse> checkAuthCode(String phone, String authCode) {
        final MutableLiveData<BaseResponse> listMutableLiveData = new MutableLiveData<>();
        // Sends the phone and code pair to LoginApi.checkAuthCode; the raw BaseResponse comes back
        // with the same error handling as getSms.
        addDisposable(NetWorkManager.getInstance()
                .create(LoginApi.class)
                .checkAuthCode(phone, authCode)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        listMutableLiveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showToastOnline(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return listMutableLiveData;
    }


    public MutableLiveData<BaseResponse> stopApp(int type) {
        final MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        addDisposable(NetWorkManager.getInstance()
                .create(LoginApi.class)
                .stopApp(type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        liveData.setValue(baseResponse);
                    }

                    // Errors are dropped here: no toast is shown and the LiveData stays unset, so
                    // observers get no signal that the call failed.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        return liveData;
    }

}
