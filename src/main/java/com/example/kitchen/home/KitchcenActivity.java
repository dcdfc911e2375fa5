/*
 * Runs a bottom-tab screen whose three radio buttons swap fragments inside the single container
 * R.id.fl, and at start resolves the device's city from a GPS fix. Each switch begins one
 * transaction that hides every fragment held so far, then shows the chosen one or creates and adds
 * it under a fixed tag, so each tab has at most one instance. A new intent whose type extra is
 * "order" drives the same switch to the order tab. Once fine location is granted and GPS is
 * enabled, one fix is reverse-geocoded to a city name, which is stored in Constants.city, shown on
 * the kitchen fragment and sent to the view model, whose answer sets Constants.code.
 */
package com.example.kitchen.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.example.kitchen.bean.SelectByCityBean;
import com.example.kitchen.order.KirchenOrderFragment;
import com.example.kitchen.vm.KitchenVm;
import com.zenlezo.experience.ui.fragment.experienceshop.NewExperienceShopFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 后厨主页面
 */
public class KitchcenActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    /**
     * Set in initBottom and reused by onClick and onNewIntent, so initBottom must run before
     * either of them can switch tabs.
     */
    private FragmentManager fragmentManager;
    /**
     * A new transaction is begun for every switch, because a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each tab fragment stays null until it is first added or found again by its tag, and each tag
     * matches its field name.
     */
    private KitchenFragment mKitchenFragment;
    private NewExperienceShopFragment experienceShopFragment;
    private KirchenOrderFragment kirchenOrderFragment;
    /**
     * rd_analysis selects the kitchen tab, rd_educationadmin the experience shop tab and
     * rd_finance the order tab.
     */
    private RadioButton mRdAnalysis;
    private RadioButton rd_educationadmin;
    private RadioButton rd_finance;


    /**
     * Holds the last "type" extra from onNewIntent; only the value "order" leads to any action.
     */
    private String type;


    /**
     * The intent carries no extras, so a launch from here always opens on the kitchen tab.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, KitchcenActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen;
    }

    @Override
    protected void initView() {
        // initBottom runs before locationMap, so mKitchenFragment is already assigned by the time
        // a location result can reach it.
        ImmersionBarUtil.BarForWhite(this);
        initBottom();
        locationMap();
    }

    private void initBottom() {
        mRdAnalysis = (RadioButton) findViewById(R.id.rd_analysis);
        rd_educationadmin = (RadioButton) findViewById(R.id.rd_educationadmin);
        rd_finance = (RadioButton) findViewById(R.id.rd_finance);

        mRdAnalysis.setOnClickListener(this);
        rd_educationadmin.setOnClickListener(this);
        rd_finance.setOnClickListener(this);

        // The kitchen tab is added at start as the default visible tab. Later tab switches rely on
        // this instance being non-null. After recreation the fragment manager restores the tabs;
        // they are read back by the tags they were added with, so no second copy is added.
        fragmentManager = getSupportFragmentManager();
        // On a first launch all three lookups return null; after recreation they return the
        // fragments the manager restored.
        mKitchenFragment = (KitchenFragment) fragmentManager.findFragmentByTag("mKitchenFragment");
        experienceShopFragment = (NewExperienceShopFragment) fragmentManager.findFragmentByTag("experienceShopFragment");
        kirchenOrderFragment = (KirchenOrderFragment) fragmentManager.findFragmentByTag("kirchenOrderFragment");
        if (mKitchenFragment == null) {
            mKitchenFragment = new KitchenFragment();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl, mKitchenFragment, "mKitchenFragment");
            fragmentTransaction.commit();
        }

    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("tape = %s", intent.getStringExtra("type"));
        type = intent.getStringExtra("type");
        // The literal is compared first, so a missing extra (null) simply skips the branch instead
        // of throwing.
        if ("order".equals(type)) {
            //默认跳转订单模块tab
            mRdAnalysis.setChecked(false);
            rd_finance.setChecked(true);
            // Follows the same hide-all-then-show pattern as onClick, so the order tab ends up as
            // the only visible fragment.
            fragmentTransaction = fragmentManager.beginTransaction();
            if (mKitchenFragment != null) {
                fragmentTransaction.hide(mKitchenFragment);
            }
            if (experienceShopFragment != null) {
                fragmentTransaction.hide(experienceShopFragment);
            }
            if (kirchenOrderFragment != null) {
                fragmentTransaction.hide(kirchenOrderFragment);
            }

            // A newly added fragment is already visible, so only an existing one needs show().
            if (kirchenOrderFragment == null) {
                kirchenOrderFragment = new KirchenOrderFragment();
                fragmentTransaction.add(R.id.fl, kirchenOrderFragment, "kirchenOrderFragment");
            } else {
                fragmentTransaction.show(kirchenOrderFragment);
            }
            fragmentTransaction.commit();

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hiding every non-null fragment first leaves exactly the chosen one visible after commit;
        // for example, going from the order tab to rd_analysis hides all three and then shows the
        // kitchen fragment.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (mKitchenFragment != null) {
            fragmentTransaction.hide(mKitchenFragment);
        }
        if (experienceShopFragment != null) {
            fragmentTransaction.hide(experienceShopFragment);
        }
        if (kirchenOrderFragment != null) {
            fragmentTransaction.hide(kirchenOrderFragment);
        }
        // A view id that matches none of the three buttons begins a transaction but never commits
        // it, so nothing changes.
        if (id == R.id.rd_analysis) {
            if (mKitchenFragment == null) {
                mKitchenFragment = new KitchenFragment();
                fragmentTransaction.add(R.id.fl, mKitchenFragment, "mKitchenFragment");
            } else {
                fragmentTransaction.show(mKitchenFragment);
            }
            fragmentTransaction.commit();

        } else if (id == R.id.rd_educationadmin) {
            if (experienceShopFragment == null) {
                experienceShopFragment = new NewExperienceShopFragment();
                fragmentTransaction.add(R.id.fl, experienceShopFragment, "experienceShopFragment");
            } else {
                fragmentTransaction.show(experienceShopFragment);
            }
            fragmentTransaction.commit();
        } else if (id == R.id.rd_finance) {
            if (kirchenOrderFragment == null) {
                kirchenOrderFragment = new KirchenOrderFragment();
                fragmentTransaction.add(R.id.fl, kirchenOrderFragment, "kirchenOrderFragment");
            } else {
                fragmentTransaction.show(kirchenOrderFragment);
            }
            fragmentTransaction.commit();
        }
    }

    @SuppressLint("CheckResult")
    private void locationMap() {
        // Both location permissions are requested together in a single prompt.
        String[] per = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
        };
        RxPermissions rxPermissions = new RxPermissions(this);
        // The emitted result is not read; the subscription is made without handlers, and errors
        // are not handled here.
        rxPermissions.request(per)
                .compose(RxSchedulers.io_main())
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        // Only the fine-location grant is checked, so a grant of coarse location
                        // alone never starts locating.
                        if (ActivityCompat.checkSelfPermission(KitchcenActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            startLocation();
                        }
                    }
                })
                .subscribe();
    }

    @SuppressLint("MissingPermission")
    private void startLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // When GPS is disabled no update is requested, and the city and code keep their previous
        // values.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Asks for one fix only; the listener is called on the looper of the thread that runs
            // this method.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Geocoder geoCoder = new Geocoder(KitchcenActivity.this, Locale.getDefault());
                    try {
                        Logger.d("latitude = %s , longitude = %s ", location.getLatitude(), location.getLongitude());
                        // With maxResults of 1 the list holds at most one address; an IOException,
                        // for example when there is no network, is caught below and only printed.
                        List<Address> fromLocation = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        for (int i = 0; fromLocation != null && i < fromLocation.size(); i++) {
                            Logger.d("fromLocation = %s ", fromLocation.get(i));
                        }
                        // A null or empty result leaves Constants.city, the kitchen label and
                        // Constants.code unchanged.
                        if (fromLocation != null && fromLocation.size() > 0) {
                            // getLocality can return null, and that null is then stored and passed
                            // on just like a name.
                            String city = fromLocation.get(0).getLocality();
                            // Static shared state that other screens can read after this point.
                            Constants.city = city;
                            if (mKitchenFragment != null) {
                                mKitchenFragment.setPlace_tv(city);
                            }
                            selectByCity(city);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            }, Looper.myLooper());
        }
    }

    /**
     * 根据城市获取城市code
     */
    private void selectByCity(String city) {
        // The observer is bound to this activity's lifecycle, so the code is stored only while the
        // activity is active.
        mViewModel.selectByCity(city).observe(this, (SelectByCityBean bean) -> {
            Constants.code = bean.getCode();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any result for request 1 that carries data updates
        // the kitchen label with its "city" extra.
        if (requestCode == 1 && data != null) {
            String city = data.getStringExtra("city");
            mKitchenFragment.setPlace_tv(city);
        }

    }

}
