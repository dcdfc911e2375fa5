/*
 * Hosts the mall's tabbed home: a RadioGroup of four buttons switches which fragment is visible in
 * the fl container, and each fragment is created on first use and later shown or hidden. onCreate
 * adds the HomeFragment on first creation, and initView recovers all four fragments by tag after
 * recreation so the tab handler does not add duplicates. An RxProductMallBean event on RxBus
 * brings the home fragment back and checks the first tab; the subscription is disposed in
 * onDestroy. Tab clicks also send analytics events, and the cart tab needs a cached token,
 * otherwise the user is sent to login.
 */
package com.fenvitec.dwxc.productmall.ui;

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
import com.fenvitec.dwxc.productmall.fragment.HomeFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductMallActivity extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener {

    private FrameLayout mFl;
    private View mNihao;
    private RadioButton mRdAnalysis;
    private RadioButton mRdEducationadmin;
    private RadioButton mRdDaily;
    private RadioButton mRdFinance;
    private RadioGroup mRgOper;
    private FragmentManager fm;
    private ImageView mImgProtruding;
    private HomeFragment homeFragment;
    private HomeClassificationFragment classificationFragment;
    private CenterFragment centerFragment;
    private ShopsCarFragmet shoppingFragment;
    /**
     * Tag of the home fragment; onCreate, initView, the bus handler and the tab handler must all
     * use it so the lookup by tag finds the fragment added earlier.
     */
    private static String homepage="mHomeFragment";
    /**
     * Bus subscription made in onCreate and disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_mall;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProductMallActivity.class));
    }
    /**
     * 逻辑: 传值显示哪一个Tab
     *
     * @param showTypeId
     */
    public static void start(Context context, int showTypeId) {
        // showTypeId is read by the HomeFragment constructor each time one is created; it is 0
        // when the activity is started through the other start.
        Intent intent = new Intent(context, ProductMallActivity.class);
        intent.putExtra("showTypeId", showTypeId);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZhugeSDK.getInstance().track(this, "进入优品商城首页");
        // initView runs here so the views, fm and the tagged fragments are in place before the
        // first transaction and the bus handler use them.
        initView();
        // A null state means first creation; after recreation the restored fragments are kept and
        // found by tag in initView instead of being replaced here.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            homeFragment=new HomeFragment(getIntent().getIntExtra("showTypeId", 0));

            fragmentManager.beginTransaction()
                    .replace(R.id.fl, homeFragment,homepage)
                    .commit();

        }
        // Each event shows or adds the home fragment and checks the first tab; when that changes
        // the selection, onCheckedChanged also hides the other fragments.
        disposable = RxBus.get().toObservable(RxProductMallBean.class)
                .subscribe(new Consumer<RxProductMallBean>() {
                    @Override
                    public void accept(RxProductMallBean rxBean) throws Exception {
                        transaction = fm.beginTransaction();
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment(getIntent().getIntExtra("showTypeId", 0));
                            transaction.add(R.id.fl, homeFragment,homepage);
                        } else {
                            transaction.show(homeFragment);
                        }
                        // commitAllowingStateLoss lets the commit go through even if the event
                        // arrives after the state has been saved, though that change may then not
                        // be kept in the saved state.
                        transaction.commitAllowingStateLoss();
                        mRdAnalysis.setChecked(true);

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        //取回重建后已存在的fragment
        homeFragment=(HomeFragment)fm.findFragmentByTag(homepage);
        classificationFragment=(HomeClassificationFragment)fm.findFragmentByTag("mClassificationFragment");
        centerFragment=(CenterFragment)fm.findFragmentByTag("mCenterFragment");
        shoppingFragment=(ShopsCarFragmet)fm.findFragmentByTag("mShoppingFragment");
        mImgProtruding=(ImageView)findViewById(R.id.img_protruding);

    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every known fragment is hidden first so only the one shown below stays visible; for
        // rd_daily nothing is shown, so the container is left empty apart from the toast.
        transaction1 = fm.beginTransaction();
        if (homeFragment != null) {
            transaction1.hide(homeFragment); //隐藏第一个fragment
        }
        if (classificationFragment != null) {
            transaction1.hide(classificationFragment); //隐藏第2个fragment
        }
        if (centerFragment != null) {
            transaction1.hide(centerFragment);
        }
        if (shoppingFragment != null) {
            transaction1.hide(shoppingFragment);
        }
        if (checkedId == R.id.rd_analysis) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("导航按钮名称", "优品首页");
                ZhugeSDK.getInstance().track(this, "优品商城-点击优品商城导航栏",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The fragment is created and tagged once; later selections just show the same
            // instance.
            if (homeFragment == null) {
                homeFragment=new HomeFragment(getIntent().getIntExtra("showTypeId", 0));
                transaction1.add(R.id.fl, homeFragment,homepage);
            } else {
                transaction1.show(homeFragment);
            }
        } else if (checkedId == R.id.rd_educationadmin) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("导航按钮名称", "分类");
                ZhugeSDK.getInstance().track(this, "优品商城-点击优品商城导航栏",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (classificationFragment == null) {
                classificationFragment = new HomeClassificationFragment();
                transaction1.add(R.id.fl, classificationFragment,"mClassificationFragment");
            } else {
                transaction1.show(classificationFragment);
            }

        } else if (checkedId == R.id.rd_daily) {
            ToastUtils.showToast("暂不开放");
        } else if (checkedId == R.id.rd_finance) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("导航按钮名称", "购物车");
                ZhugeSDK.getInstance().track(this, "优品商城-点击优品商城导航栏",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Without a cached token the cart is not opened: the selection moves to the
            // classification tab, whose change this same listener handles, and login is started;
            // the return skips committing the hides made above.
            if(CacheManager.getToken()==null){
                mRdFinance.setChecked(false);
                mRdEducationadmin.setChecked(true);
                LoginNewActivity.start(this);
                return;
            }else {
            if (shoppingFragment == null) {
                shoppingFragment = ShopsCarFragmet.newInstance(false, 1);
                transaction1.add(R.id.fl, shoppingFragment,"mShoppingFragment");
            } else {
                transaction1.show(shoppingFragment);
            }}
        }
        // commitAllowingStateLoss avoids an exception when a tab changes after the state has been
        // saved.
        transaction1.commitAllowingStateLoss(); //提交对fragment的设置

    }



    /**
     * Transaction used by the bus handler, kept apart from the tab handler's transaction1.
     */
    FragmentTransaction transaction;

    private FragmentTransaction transaction1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to every fragment the support manager currently holds, hidden ones
        // included, so each can react to it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Logs the index and class name of each activity in the list from ActivityUtil.
        List<Activity> list= ActivityUtil.getActivitiesByApplication(getApplication());
        for (int i = 0; i < list.size(); i++) {
            Logger.d("activitiesByApplication %s = %s",i, list.get(i).getClass().getName());
        }
    }

}
