/*
 * Requests location permission for a host activity, then runs a continuous AMap location client
 * and publishes each successful fix. The constructor casts the context to FragmentActivity,
 * registers a lifecycle observer that releases the client on ON_DESTROY, and asks for fine and
 * coarse location. Once fine location is granted it calls startLocation. Each fix with error code
 * 0 reaches onLocationChanged, which hands longitude and latitude to the optional Local callback
 * and writes the coordinates and address text into static Constants fields that other code reads.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 定位
 */
public class LocalUtil implements AMapLocationListener {

    private Context mContext;
    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    private boolean isRefreshAnim = false;

    /**
     * The context must be a FragmentActivity, otherwise the casts in initView throw
     * ClassCastException.
     */
    public LocalUtil(Context context){
        this.mContext = context;
        initView();
    }

    private void initView(){

        ((FragmentActivity) mContext).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                releaseClient();
            }
        });
        String[] rxPermissions2 = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        new RxPermissions((FragmentActivity) mContext)
                .request(rxPermissions2)

                .compose(RxSchedulers.io_main())
                .doOnNext(aBoolean -> {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                        startLocation();
                    }
                })
                .subscribe();
    }

    /**
     * Stops and destroys the client, then drops it; a second call finds null and does nothing.
     */
    private void releaseClient(){
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Each call releases the previous client, creates a new one and registers this object as its listener.
     */
    public void startLocation(){
        // Releasing first keeps two clients from delivering fixes to this listener at the same
        // time.
        releaseClient();
        //初始化client
        locationClient = new AMapLocationClient(mContext);
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("amapLocation", aMapLocation+"");
        AMapLocation amapLocation =  aMapLocation;
        if (amapLocation != null) {
            // Error code 0 means a usable fix; any other code is only logged with its code and
            // error info.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // Arguments go longitude first, matching the Local parameter order; nothing is
                // sent when setIlatitude was never called.
                if (Ilatitude!=null)
                    Ilatitude.getlatitude(amapLocation.getLongitude(),amapLocation.getLatitude());
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                String city = amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                String street = amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                Constants.latitude = amapLocation.getLatitude();
                Constants.longitude = amapLocation.getLongitude();
                // String concatenation turns any null part into the text "null"; for example,
                // province "P" and city "C" give address_first "PC".
                Constants.address = amapLocation.getCountry()+ amapLocation.getProvince()+ amapLocation.getCity()+ amapLocation.getDistrict()+ amapLocation.getStreet()+ amapLocation.getStreetNum();
                Constants.address_first = amapLocation.getProvince()+ amapLocation.getCity();
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation .getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Receives every successful fix; with a 2000 ms interval and continuous mode it can fire every
     * two seconds until the client is released.
     */
    public interface Local{
        void getlatitude(double longitude,double latitude);
    }

    public Local Ilatitude;
    public void setIlatitude(Local l){
        this.Ilatitude = l;
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // With setOnceLocation(false) and a 2000 ms interval, fixes keep coming until
        // releaseClient runs; 30000 ms is the network request timeout.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This is a static call, so HTTPS applies to every AMap client in the process, not only to
        // this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//设置网络请求的协议
        mOption.setSensorEnable(true);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }
}
