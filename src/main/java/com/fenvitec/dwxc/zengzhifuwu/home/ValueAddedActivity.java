/*
 * Runs a mall screen whose bottom RadioGroup swaps fragments inside the FrameLayout fl, keeping
 * each fragment added once and switching between them by hiding all and showing one per
 * transaction. After recreation, initView finds the fragments again by their tags, and the home
 * fragment is created in onCreate only on a fresh start. An RxBus subscription for
 * RxProductMallBean events brings back the home tab until onDestroy disposes it. The cart tab
 * needs a cached token, or else the login screen opens. Activity results are passed on to every
 * fragment in the manager.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RxProductMallBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.classify.HomeClassificationFragment;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopsCarFragmet;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ActivityUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.fragment.CenterFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优品商城
 */
public class ValueAddedActivity extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener {

    private FrameLayout mFl;
    private View mNihao;
    private RadioButton mRdAnalysis;
    private RadioButton mRdEducationadmin;
    private RadioButton mRdDaily;
    private RadioButton mRdFinance;
    private RadioGroup mRgOper;
    private ImageView mImgProtruding;//凸起图像

    private FragmentManager fm;

    private ValueAddedHomeFragment homeFragment;//主页
    private HomeClassificationFragment classificationFragment;//分类
    private CenterFragment centerFragment;//个人中心
    private Disposable disposable;
    private ShopsCarFragmet shoppingFragment;//购物车
    /**
     * Tag for the home fragment, used when adding or replacing it and when looking it up in
     * initView, so all these places must use the same value.
     */
    private static String homepage = "mHomeFragment";//主页fragment的tag
    /**
     * Rebuilt on each tab change; a nested call to onCheckedChanged overwrites it with a new
     * transaction.
     */
    private FragmentTransaction transaction1;
    FragmentTransaction transaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_valueadded_mall;
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, ValueAddedActivity.class);
        context.startActivity(starter);
    }


    /**
     * showTypeId is read back with a default of 0 and passed to the home fragment's constructor,
     * both on first creation and when the home tab recreates it.
     */
    public static void start(Context context, int showTypeId) {
        Intent intent = new Intent(context, ValueAddedActivity.class);
        intent.putExtra("showTypeId", showTypeId);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZhugeSDK.getInstance().track(this, "进入优品商城首页");
        // initView must run first because it sets fm and mRdAnalysis, which the subscriber below
        // uses, and it rebinds fragments restored by tag.
        initView();
        // On recreation the fragment manager restores the fragments itself, and initView has
        // already found the home one by tag, so a new one is made only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fragmentmanager = getSupportFragmentManager();
            homeFragment = new ValueAddedHomeFragment(getIntent().getIntExtra("showTypeId", 0));
            fragmentmanager.beginTransaction().replace(R.id.fl, homeFragment, homepage).commit();
        }
        // Each event makes sure the home fragment exists or is visible, then checks the home
        // button. If that button was not already checked, the RadioGroup listener runs and hides
        // the other tabs.
        disposable = RxBus.get().toObservable(RxProductMallBean.class).subscribe(new Consumer<RxProductMallBean>() {
            @Override
            public void accept(RxProductMallBean rxProductMallBean) throws Exception {
                transaction = fm.beginTransaction();
                if (homeFragment == null) {
                    homeFragment = new ValueAddedHomeFragment(getIntent().getIntExtra("showTypeId", 0));
                    transaction.add(R.id.fl, homeFragment, homepage);
                } else {
                    transaction.show(homeFragment);
                }
                // Allows the commit even after state was saved, at the cost that the change may be
                // missing after a restore.
                transaction.commitAllowingStateLoss();
                mRdAnalysis.setChecked(true);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the RxBus subscription so events stop arriving at this closed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        mFl = (FrameLayout) findViewById(R.id.fl);
        mNihao = findViewById(R.id.nihao);
        mRdAnalysis = (RadioButton) findViewById(R.id.rd_analysis);
        mRdEducationadmin = (RadioButton) findViewById(R.id.rd_educationadmin);
        mRdDaily = (RadioButton) findViewById(R.id.rd_daily);
        mRdFinance = (RadioButton) findViewById(R.id.rd_finance);
        mRgOper = (RadioGroup) findViewById(R.id.rg_oper);
        mRgOper.setOnCheckedChangeListener(this);
        fm = getSupportFragmentManager();
        // Each lookup returns null on a fresh start, so every tab fragment is created lazily when
        // its tab is first chosen.
        homeFragment = (ValueAddedHomeFragment) fm.findFragmentByTag(homepage);
        classificationFragment = (HomeClassificationFragment) fm.findFragmentByTag("mClassificationFragment");
        centerFragment = (CenterFragment) fm.findFragmentByTag("mCenterFragment");
        shoppingFragment = (ShopsCarFragmet) fm.findFragmentByTag("mShoppingFragment");
        mImgProtruding = (ImageView) findViewById(R.id.img_protruding);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // All known fragments are hidden first and only the chosen one is shown, so one tab is
        // visible at a time. Fragments are never removed, so each one keeps its state between
        // switches.
        transaction1 = fm.beginTransaction();
        if (homeFragment != null) {
            transaction1.hide(homeFragment);
        }
        if (classificationFragment != null) {
            transaction1.hide(classificationFragment);
        }
        if (centerFragment != null) {
            transaction1.hide(centerFragment);
        }
        if (shoppingFragment != null) {
            transaction1.hide(shoppingFragment);
        }
        if (i == R.id.rd_analysis) {
            //优品首页
            try {
                JSONObject eventAttrs = new JSONObject();
                eventAttrs.put("导航按钮名称", "优品首页");
                ZhugeSDK.getInstance().track(this, "优品商城-点击优品商城导航栏", eventAttrs);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

            // Same lazy pattern for every tab: add with its tag the first time, then only show it
            // again.
            if (homeFragment == null) {
                homeFragment = new ValueAddedHomeFragment(getIntent().getIntExtra("showTypeId", 0));
                transaction1.add(R.id.fl, homeFragment, homepage);
            } else {
                transaction1.show(homeFragment);
            }
        } else if (i == R.id.rd_educationadmin) {
            //分类
            try {
                JSONObject eventAttrs = new JSONObject();
                eventAttrs.put("导航按钮名称", "分类");
                ZhugeSDK.getInstance().track(this, "优品商城-点击优品商城导航栏", eventAttrs);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

            if (classificationFragment == null) {
                classificationFragment = new HomeClassificationFragment();
                transaction1.add(R.id.fl, classificationFragment, "mClassificationFragment");
            } else {
                transaction1.show(classificationFragment);
            }
        } else if (i == R.id.rd_daily) {
            // This tab adds and shows nothing; it only shows a toast.
            ToastUtils.showToast("暂不开放");
        } else if (i == R.id.rd_finance) {
            //购物车
            try {
                JSONObject eventAttrs = new JSONObject();
                eventAttrs.put("导航按钮名称", "购物车");
                ZhugeSDK.getInstance().track(this, "优品商城-点击优品商城导航栏", eventAttrs);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

            // With no token, checking the category button calls this listener again, which commits
            // its own transaction for that tab. The return then skips the commit, so the hides
            // queued here are dropped before the login screen opens.
            if (CacheManager.getToken() == null) {
                //优品商城-购物车判断是否登录，如果未登录，则跳转到登录页面
                mRdFinance.setChecked(false);
                mRdEducationadmin.setChecked(true);
                LoginNewActivity.start(this);
                return;
            } else {
                if (shoppingFragment == null) {
                    shoppingFragment = ShopsCarFragmet.newInstance(false, 1);
                    transaction1.add(R.id.fl, shoppingFragment, "mShoppingFragment");
                } else {
                    transaction1.show(shoppingFragment);
                }
            }
        }
        // Single commit for the hides and the add or show, so the container changes in one step.
        transaction1.commitAllowingStateLoss();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().getFragments();
        // Every fragment the manager holds, hidden ones included, receives each result and must
        // check requestCode itself.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }

    }




    @Override
    protected void onRestart() {
        super.onRestart();
        // Writes one debug line on restart for each activity that the app-level list returns, with
        // its index and class name, for example "activitiesByApplication 0 = <class name>".
        List<Activity> activities = ActivityUtil.getActivitiesByApplication(getApplication());
        for (int i = 0; i < activities.size(); i++) {
            Logger.d("activitiesByApplication %s = %s", i, activities.get(i).getClass().getName());
        }

    }


}
