/*
 * Hosts the recipe-sharing home, a bottom RadioGroup that switches among four fragments kept in
 * the R.id.fl container. Each fragment is added once under a fixed tag and is afterwards only
 * hidden or shown. In initView, existing fragments are looked up by tag so that instances restored
 * after recreation are reused, and onBindView creates the home fragment only on a fresh start. An
 * RxBus RxMenuShareBean event and a "minemenu" extra of 4 in onResume switch the selection from
 * outside. A deep link with an id opens the detail route, the "me" tab sends users without a token
 * to login, and Back also routes to /create_main.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RxMenuShareBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.util.SharedPreUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.fragment.MenuClassifyFragment2;
import com.fenvitec.dwxc.newmenushare.menushare.home.ui.NewMenuHomeFragment;
import com.fenvitec.dwxc.newmenushare.menushare.mine.MenuMineFragment;
import com.fenvitec.dwxc.newmenushare.menushare.tool.MenuToolFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 菜单首页
 */
public class MenuShareActivity extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup mRgOper;
    private FragmentManager fm;
    /**
     * Shared by initView and the RxBus consumer; each of them starts a new transaction on it
     * before use.
     */
    FragmentTransaction transaction;
    private NewMenuHomeFragment homeFragment;
    private MenuClassifyFragment2 classifyFragment;
    private MenuToolFragment detailFragment;
    private MenuMineFragment collectionFragment;
    /**
     * These tag strings must stay identical between add and findFragmentByTag. If they differ,
     * restored fragments are not found and a second copy gets added on top.
     */
    private String homepage = "mHomeFragment";//首页
    private String classify = "mClassifyFragment";
    private ImageView img_protruding;
    private String detail = " mDetailFragment";
    private String mine = "mMyFragment";
    private Disposable disposable;
    private RadioButton menu_rb;


    public static void start(Context con) {
        Intent intent = new Intent(con, MenuShareActivity.class);
        con.startActivity(intent);
    }
    /**
     * showTypeId is handed to the NewMenuHomeFragment constructor; the plain start leaves it
     * absent, so it reads as 0.
     */
    public static void start(Context con,int type) {
        Intent intent = new Intent(con, MenuShareActivity.class);
        intent.putExtra("showTypeId",type);
        con.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lives until onDestroy disposes it. Each event adds or re-shows the home fragment, using
        // commitAllowingStateLoss so an event arriving after state is saved does not throw, then
        // checks menu_rb.
        disposable = RxBus.get().toObservable(RxMenuShareBean.class).subscribe(new Consumer<RxMenuShareBean>() {
            @Override
            public void accept(RxMenuShareBean rxMenuShareBean) throws Exception {
                transaction = fm.beginTransaction();
                if (homeFragment == null) {
                    homeFragment = new NewMenuHomeFragment(getIntent().getIntExtra("showTypeId",0));
                    transaction.add(R.id.fl, homeFragment, homepage);
                } else {
                    transaction.show(homeFragment);
                }
                transaction.commitAllowingStateLoss();
                menu_rb.setChecked(true);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_share;
    }

    @Override
    protected void initView() {
        ZhugeSDK.getInstance().track(MenuShareActivity.this,"进入菜谱分享首页");
        ImmersionBar.with(this).init();
        img_protruding = findViewById(R.id.img_protruding);
        menu_rb = findViewById(R.id.menu_rb);
        mRgOper = findViewById(R.id.rg_oper);
        mRgOper.setOnCheckedChangeListener(this);
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        homeFragment = (NewMenuHomeFragment) fm.findFragmentByTag(homepage);
        classifyFragment = (MenuClassifyFragment2) fm.findFragmentByTag(classify);
        detailFragment = (MenuToolFragment) fm.findFragmentByTag(detail);
        collectionFragment = (MenuMineFragment) fm.findFragmentByTag(mine);

         RadioButton me_rb = findViewById(R.id.me_rb);
        // Returning true consumes the touch, so a missing token stops me_rb from being checked and
        // opens login instead. Only a null token is blocked.
        me_rb.setOnTouchListener((view, motionEvent) -> {
                    if (CacheManager.getToken() == null) {
                        LoginNewActivity.start(MenuShareActivity.this);
                        return true;
                    }
            return false;
        });

        //        跳转详情页
        Uri data = getIntent().getData();
        // Deep link: an id query parameter opens the detail page. A non-numeric id opens
        // nothing.
        if (data != null) {
            // For example, ?id=42 starts /menu_newdetail with menu_id 42. A value like "abc"
            // throws NumberFormatException in Integer.valueOf, which is caught, so nothing opens
            // and the home screen stays.
            String id = data.getQueryParameter("id");
            if (id != null) {
                try {
                    new DefaultUriRequest(this, "/menu_newdetail")
                            .putExtra("menu_id", Integer.valueOf(id))
                            .start();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }


        }
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // On recreation the saved fragments are already back in the manager and were found by tag
        // in initView. replace clears whatever else is in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            homeFragment = new NewMenuHomeFragment(getIntent().getIntExtra("showTypeId",0));
            fragmentManager.beginTransaction().replace(R.id.fl, homeFragment, homepage).commit();
        }
        img_protruding.setOnClickListener(view -> {
            ZhugeSDK.getInstance().track(MenuShareActivity.this,"点击发布菜谱按钮");
            new DefaultUriRequest(this,"/menu_send").start();
        });
    }

    private FragmentTransaction transaction1;

    /**
     * Hides every fragment that exists, then adds or shows only the one for the checked button.
     * The home branch uses the no-argument constructor, so showTypeId is not applied there. The
     * collection_rb branch starts /menu_send without committing transaction1, so the queued hides
     * never take effect. The branches other than home use commit, which throws
     * IllegalStateException if the activity's state has already been saved.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        transaction1 = fm.beginTransaction();
        if (homeFragment != null) {
            transaction1.hide(homeFragment);
        }
        if (classifyFragment != null) {
            transaction1.hide(classifyFragment);
        }
        if (detailFragment != null) {
            transaction1.hide(detailFragment);
        }
        if (collectionFragment != null) {
            transaction1.hide(collectionFragment);
        }
        if (checkedId == R.id.menu_rb) {
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("导航选项名称","菜谱首页");
                ZhugeSDK.getInstance().track(MenuShareActivity.this,"菜谱首页-点击菜谱导航栏",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (homeFragment == null) {
                homeFragment = new NewMenuHomeFragment();
                transaction1.add(R.id.fl, homeFragment, homepage);
            } else {
                transaction1.show(homeFragment);
            }
            transaction1.commitAllowingStateLoss();
        } else if (checkedId == R.id.classification_rb) {
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("导航选项名称","分类");
                ZhugeSDK.getInstance().track(MenuShareActivity.this,"菜谱首页-点击菜谱导航栏",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (classifyFragment == null) {
                classifyFragment = new MenuClassifyFragment2();
                transaction1.add(R.id.fl, classifyFragment, classify);
            } else {
                transaction1.show(classifyFragment);
            }
            transaction1.commit();
        } else if (checkedId == R.id.collection_rb) {
            new DefaultUriRequest(this,"/menu_send").start();
        } else if (checkedId == R.id.detail_rb) {
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("导航选项名称","工具");
                ZhugeSDK.getInstance().track(MenuShareActivity.this,"菜谱首页-点击菜谱导航栏",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (detailFragment == null) {
                detailFragment = new MenuToolFragment();
                transaction1.add(R.id.fl, detailFragment, detail);
            } else {
                transaction1.show(detailFragment);
            }
            transaction1.commit();
        } else if (checkedId == R.id.me_rb) {
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("导航选项名称","我的菜谱");
                ZhugeSDK.getInstance().track(MenuShareActivity.this,"菜谱首页-点击菜谱导航栏",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (collectionFragment == null) {
                collectionFragment = new MenuMineFragment();
                transaction1.add(R.id.fl, collectionFragment, mine);
            } else {
                transaction1.show(collectionFragment);
            }
            transaction1.commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The extra is removed after use, so the switch happens once per intent, and the stored
        // "minemenu" preference is reset to 0.
        int intExtra = getIntent().getIntExtra("minemenu", 0);
        if (intExtra == 4){
            // A programmatic check skips the me_rb touch gate. If the button was not already
            // checked, this fires onCheckedChanged, which adds the mine fragment, and the
            // transaction below then finds it and only shows it.
            mRgOper.check(R.id.me_rb);
            getIntent().removeExtra("minemenu");
            SharedPreUtils.getInstance().putInt( "minemenu",0);
            transaction1 = fm.beginTransaction();
            if (homeFragment != null) {
                transaction1.hide(homeFragment);
            }
            if (classifyFragment != null) {
                transaction1.hide(classifyFragment);
            }
            if (detailFragment != null) {
                transaction1.hide(detailFragment);
            }
            if (collectionFragment != null) {
                transaction1.hide(collectionFragment);
            }
            if (collectionFragment == null) {
                collectionFragment = new MenuMineFragment();
                transaction1.add(R.id.fl, collectionFragment, mine);
            } else {
                transaction1.show(collectionFragment);
            }
            transaction1.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so events no longer reach this finished activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has handled Back. SINGLE_TOP with CLEAR_TOP brings an
        // existing /create_main activity forward and closes the activities above it instead of
        // stacking a new one.
        new DefaultUriRequest(this, "/create_main")
                .setIntentFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

}
