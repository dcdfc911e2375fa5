/*
 * Hosts the product mall's four-tab screen: a radio group picks which fragment is visible in the
 * frame container, and each fragment is added the first time its tab is chosen and after that only
 * hidden or shown, so it keeps its state. Fragments are tagged so that initView can pick up the
 * instances the fragment manager restored after recreation, and onCreate adds the home fragment
 * only on a fresh start. A bus subscription lets other screens post a product-mall event that
 * switches back to the home tab, and onDestroy disposes that subscription. The shopping-cart tab
 * needs a login token and otherwise opens the login screen.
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
import com.fenvitec.dwxc.commonlibrary.modules.classify.ShiCaiHomeClassificationFragment;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopsCarFragmet;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ActivityUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.fragment.CenterFragment;
import com.fenvitec.dwxc.productmall.fragment.ShiCaiHomeFragment;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ShiCaiProductMallActivity extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener{
    private FrameLayout mFl;
    private View mNihao;
    private RadioButton mRdAnalysis;
    private RadioButton mRdEducationadmin;
    private RadioButton mRdDaily;
    private RadioGroup mRgOper;
    private RadioButton mRdFinance;
    private ImageView mImgProtruding;
    private ShiCaiHomeFragment ShiCaiHomeFragment;
    private ShiCaiHomeClassificationFragment classificationFragment;
    private CenterFragment centerFragment;
    private ShopsCarFragmet shoppingFragment;
    /**
     * Tag of the home fragment; the other three tags are literals in initView and onCheckedChanged
     * and must match on both sides, or restored fragments are not found.
     */
    private static String homepage = "mHomeFragment";
    FragmentTransaction transaction;
    /**
     * Set in initView; both the bus consumer and onCheckedChanged use it, so initView must run
     * before either can fire.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction1;
    private Disposable disposable;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_mall_shicai;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShiCaiProductMallActivity.class));
    }
    /**
     * showTypeId is read each time a home fragment is built; the one-argument start leaves it out,
     * so getIntExtra falls back to 0.
     */
    public static void start(Context context,int showTypeId) {
        Intent intent = new Intent(context, ShiCaiProductMallActivity.class);
        intent.putExtra("showTypeId",showTypeId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so fm and the fragment fields are set before the transaction below
        // and before any bus event arrives.
        initView();
        // On recreation the manager restores the tagged fragments itself and initView has already
        // found them by tag, so only a fresh start creates a home fragment here.
        if(savedInstanceState == null){
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            ShiCaiHomeFragment = new ShiCaiHomeFragment(getIntent().getIntExtra("showTypeId",0));
            // Adding under the home tag lets initView find this instance again after a later
            // recreation.
            transaction.replace(R.id.fl, ShiCaiHomeFragment ,homepage).commit();
        }
        // Each posted RxProductMallBean returns the screen to the home tab: the home fragment is
        // added if missing or else shown, and checking the home radio button, if it was not
        // already checked, runs onCheckedChanged, which hides the other fragments.
        disposable = RxBus.get().toObservable(RxProductMallBean.class).subscribe(new Consumer<RxProductMallBean>() {
            @Override
            public void accept(RxProductMallBean rxProductMallBean) throws Exception {

                transaction = fm.beginTransaction();
                if (ShiCaiHomeFragment == null) {
                    ShiCaiHomeFragment = new ShiCaiHomeFragment(getIntent().getIntExtra("showTypeId",0));
                    transaction.add(R.id.fl,ShiCaiHomeFragment,homepage);
                } else {
                    transaction.show(ShiCaiHomeFragment);
                }
                // commitAllowingStateLoss lets the commit go through even after the activity's
                // state was saved, for example when the event arrives while the screen is in the
                // background, at the cost of this change possibly not being restored.
                transaction.commitAllowingStateLoss();
                mRdAnalysis.setChecked(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps bus events from reaching the views and fragment manager of a destroyed
        // activity.
        if (disposable!=null)
            disposable.dispose();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .init();
        mFl = (FrameLayout) findViewById(R.id.fl);
        mNihao = findViewById(R.id.nihao);
        mRdAnalysis = (RadioButton) findViewById(R.id.rd_analysis);
        mRdEducationadmin = (RadioButton) findViewById(R.id.rd_educationadmin);
        mRdDaily = (RadioButton) findViewById(R.id.rd_daily);
        mRdFinance = (RadioButton) findViewById(R.id.rd_finance);
        mRgOper = (RadioGroup) findViewById(R.id.rg_oper);
        mRgOper.setOnCheckedChangeListener(this);

        fm = getSupportFragmentManager();
        // These lookups return null on a fresh start and the restored instances after recreation;
        // a null field makes onCheckedChanged create and add that fragment the first time its tab
        // is chosen.
        ShiCaiHomeFragment = (ShiCaiHomeFragment) fm.findFragmentByTag(homepage);
        classificationFragment = (ShiCaiHomeClassificationFragment) fm.findFragmentByTag("mClassificationFragment");
        centerFragment = (CenterFragment) fm.findFragmentByTag("mCenterFragment");
        shoppingFragment = (ShopsCarFragmet) fm.findFragmentByTag("mShoppingFragment");
        mImgProtruding = findViewById(R.id.img_protruding);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each check change starts a new transaction that first hides every fragment created so
        // far and then shows or adds only the selected one.
        transaction1 = fm.beginTransaction();

        if (ShiCaiHomeFragment != null) {
            transaction1.hide(ShiCaiHomeFragment);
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

        if (checkedId == R.id.rd_analysis){
            if (ShiCaiHomeFragment == null) {
                // Same showTypeId fallback of 0 as in onCreate.
                ShiCaiHomeFragment = new ShiCaiHomeFragment(getIntent().getIntExtra("showTypeId",0));
                transaction1.add(R.id.fl,ShiCaiHomeFragment,homepage);
            } else {
                transaction1.show(ShiCaiHomeFragment);
            }

        }else if (checkedId == R.id.rd_educationadmin){
            if (classificationFragment == null) {
                classificationFragment = new ShiCaiHomeClassificationFragment();
                transaction1.add(R.id.fl,classificationFragment,"mClassificationFragment");
            } else {
                transaction1.show(classificationFragment);
            }
        }else if (checkedId == R.id.rd_daily){
            // This tab has no fragment; it only shows a toast, and the hides queued above are
            // still committed at the end.
            ToastUtils.showToast("暂不开放");
        }else if (checkedId == R.id.rd_finance){
            // Without a token the cart is not shown: the selection moves to the classification tab
            // and the login screen opens. Checking that button fires this listener again, which
            // begins, fills and commits its own transaction in transaction1, so returning here
            // keeps that already committed transaction from being committed a second time.
            if (CacheManager.getToken() == null){
                mRdFinance.setChecked(false);
                mRdEducationadmin.setChecked(true);
                LoginNewActivity.start(this);
                return;
            }else {
                if (shoppingFragment == null) {
                    shoppingFragment = ShopsCarFragmet.newInstance(false,1);
                    transaction1.add(R.id.fl, shoppingFragment,"mShoppingFragment");
                } else {
                    transaction1.show(shoppingFragment);
                }

            }
        }
        transaction1.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().getFragments();
        //如果Activity上面有Fragment，则优先由Fragment响应
        if(getSupportFragmentManager().getFragments().size()>0){
            for(Fragment fragment:getSupportFragmentManager().getFragments()){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Has no effect beyond debug logging of the activities ActivityUtil reports for this
        // application.
        List<Activity> activitiesByApplication = ActivityUtil.getActivitiesByApplication(getApplication());
        for (int i = 0; i < activitiesByApplication.size(); i++) {
            Logger.d("activitiesByApplication %s = %s", i, activitiesByApplication.get(i).getClass().getName());
        }
    }
}
