/*
 * Exposes LoginModel's network calls to the UI as a ViewModel. Each method forwards its arguments
 * unchanged to mModel, which BaseViewModel supplies, and returns that model's new LiveData. Every
 * call therefore starts a new request, and the caller must observe the instance it gets back.
 * Nothing is cached here, so observing an earlier call's LiveData never shows a later call's
 * result.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.ThirdLoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.AuthCodeloginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.NewCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.RegisterBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.model.LoginModel;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

public class LoginVM extends BaseViewModel<LoginModel>{

    public MutableLiveData<NewCouponBean>getNewCoupon(){
        return mModel.getNewCoupon();
    }


    /**
     * The Boolean is true only when the server answers 0 and false when it answers 1; for any
     * other answer the LiveData never gets a value.
     */
    public MutableLiveData<Boolean> threeLoginCheck(ThirdLoginBean bean){
        return mModel.threeLoginCheck(bean);
    }

    public MutableLiveData<LoginBean> threeLogin(ThirdLoginBean bean){
        return mModel.threeLogin(bean);
    }


    public MutableLiveData<LoginBean> login(LoginRequestBean loginRequestBean) {
        return mModel.login(loginRequestBean);
    }

    public MutableLiveData<LoginBean> authCodelogin(AuthCodeloginRequestBean loginRequestBean) {
        return mModel.authCodelogin(loginRequestBean);
    }

    public MutableLiveData<LoginBean> registerOrLogin(AuthCodeloginRequestBean loginRequestBean) {
        return mModel.registerOrLogin(loginRequestBean);
    }

    public MutableLiveData<LoginBean> register(RegisterBean registerBean){
        return mModel.register(registerBean);
    }




    public MutableLiveData<BaseResponse>getSms(String phone,int smsType){
        return mModel.getSms(phone,smsType);
    }
    public MutableLiveData<BaseResponse>chefCheckPhone(String phone){
        return mModel.chefCheckPhone(phone);
    }

    /**
     * integer is passed straight through as the sms extra; null here gives the same request as the
     * two-argument getSms.
     */
    public MutableLiveData<BaseResponse>getSms(String phone,int smsType,Integer integer){
        return mModel.getSms(phone,smsType,integer);
    }

    public MutableLiveData<MineInfo> getMineInfo(){
        return mModel.getMineInfo();
    }

    public MutableLiveData<BaseResponse> checkAuthCode(String phone, String authCode){
        return mModel.checkAuthCode(phone,authCode);
    }

    public MutableLiveData<BaseResponse> stopApp(int type) {
        return mModel.stopApp(type);
    }

}
