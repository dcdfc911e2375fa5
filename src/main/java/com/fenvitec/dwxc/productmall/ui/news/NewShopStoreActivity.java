/*
 * Hosts a store page with a bottom bar. The first tab shows the store's home fragment and the
 * second its category fragment; the third opens a call-the-store dialog instead of switching tabs.
 * initView sets the status bar, builds the bar and first fragment in initBottom, then starts
 * loadData, which fills phone from the store-info request. Tab switches go through onClick, which
 * uses a new transaction to hide every held fragment and then add or show the chosen one. Each
 * fragment constructor reads the storeId extra, and the home fragment also reads pic and name.
 */
package com.fenvitec.dwxc.productmall.ui.news;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.classify.ShopStoreClassificationFragment;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.fragment.news.StoreAssoreFragment;
import com.fenvitec.dwxc.productmall.fragment.news.StoreHomeFragment;
import com.fenvitec.dwxc.productmall.fragment.news.StoreServiceFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.mallBean.StoreInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewShopStoreActivity extends BaseMVVMActivity implements View.OnClickListener {

    /**
     * Holds only the latest transaction. A committed transaction cannot be committed again, so
     * initBottom and onClick each begin a new one.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Fragments are created on first selection and then kept for reuse. A null field means that
     * fragment has not been added, and hide skips it.
     */
    private StoreHomeFragment storeHomeFragment;
    private StoreAssoreFragment storeAssoreFragment;
    private ShopStoreClassificationFragment classificationFragment;
    private StoreServiceFragment storeServiceFragment;
    private RelativeLayout rl_home;
    private RelativeLayout rl_shopcar;
    private RelativeLayout rl_mine;

    private ImageView img_home;
    private ImageView img_shopcar;
    private ImageView img_mine;

    private TextView tv_home;
    private TextView tv_shopcar;
    private TextView tv_mine;

    /**
     * Set asynchronously by loadData. It is null until a 200 response with data arrives, and the
     * dialog opens only once it is set.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shop_store;
    }

    @Override
    protected void initView() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).init();
        initBottom();
        loadData();
    }

    /**
     * Finds the three tabs inside ll_mall, assigns their listeners and shows the home tab. Before
     * creating anything, it scans the fragment manager for existing instances. When the activity
     * is recreated with saved fragments, the restored ones are reused instead of a second copy
     * being added to frame_layout.
     */
    private void initBottom() {
        LinearLayout ll_mall = findViewById(R.id.ll_mall);
        this.rl_home = (RelativeLayout) ll_mall.findViewById(R.id.rl_home);
        this.img_home = ll_mall.findViewById(R.id.img_home);
        this.tv_home = (TextView) ll_mall.findViewById(R.id.tv_home);
        this.rl_shopcar = (RelativeLayout) ll_mall.findViewById(R.id.rl_shopcar);
        this.img_shopcar = ll_mall.findViewById(R.id.img_shopcar);
        this.tv_shopcar = (TextView) ll_mall.findViewById(R.id.tv_shopcar);
        this.rl_mine = (RelativeLayout) ll_mall.findViewById(R.id.rl_mine);
        this.img_mine = ll_mall.findViewById(R.id.img_mine);
        this.tv_mine = (TextView) ll_mall.findViewById(R.id.tv_mine);
        this.rl_home.setOnClickListener(this);
        this.rl_shopcar.setOnClickListener(this);
        // This tab never changes the shown fragment. It opens the phone dialog, which returns at
        // once until loadData has set phone.
        this.rl_mine.setOnClickListener(v -> showDialog(this));
        // Only the home and category fragments are looked up here, matched by type.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoreHomeFragment) {
                this.storeHomeFragment = (StoreHomeFragment) fragment;
            } else if (fragment instanceof ShopStoreClassificationFragment) {
                this.classificationFragment = (ShopStoreClassificationFragment) fragment;
            }
        }
        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding first keeps restored fragments from showing on top of each other.
        hide(this.fragmentTransaction);
        if (this.storeHomeFragment == null) {
            this.storeHomeFragment = new StoreHomeFragment(getIntent().getStringExtra("storeId"), getIntent().getStringExtra("pic"), getIntent().getStringExtra("name"));
            this.fragmentTransaction.add(R.id.frame_layout, this.storeHomeFragment);
        } else {
            this.fragmentTransaction.show(this.storeHomeFragment);
        }
        this.fragmentTransaction.commit();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {


    }

    /**
     * rl_home and rl_shopcar are the listeners wired to this method. Each tap hides all held
     * fragments and recolours the tabs to mark the selected one. It then adds the target fragment
     * the first time, or shows the stored instance, and commits the transaction once at the end.
     */
    @Override
    public void onClick(View v) {
        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hide(this.fragmentTransaction);
        if (v.getId() == R.id.rl_home) {
            // The selected tab gets bottom_select and its filled icon; the other two get
            // bottom_unselect and their un-prefixed icons.
            this.tv_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_select));
            this.tv_shopcar.setTextColor(ContextCompat.getColor(this, R.color.bottom_unselect));
            this.tv_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_unselect));
            this.img_home.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shouye));
            this.img_shopcar.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unfenlei));
            this.img_mine.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unkefuicon));
            if (this.storeHomeFragment == null) {
                this.storeHomeFragment = new StoreHomeFragment(getIntent().getStringExtra("storeId"), getIntent().getStringExtra("pic"), getIntent().getStringExtra("name"));
                this.fragmentTransaction.add(R.id.frame_layout, this.storeHomeFragment);
            } else {
                this.fragmentTransaction.show(this.storeHomeFragment);
            }
        } else if (v.getId() == R.id.rl_shopcar) {
            this.tv_home.setTextColor(ContextCompat.getColor(this, R.color.bottom_unselect));
            this.tv_shopcar.setTextColor(ContextCompat.getColor(this, R.color.bottom_select));
            this.tv_mine.setTextColor(ContextCompat.getColor(this, R.color.bottom_unselect));
            this.img_home.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unshouye));
            this.img_shopcar.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fenlei));
            this.img_mine.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unkefuicon));
            // Example: the first tap on this tab creates the category fragment for storeId and
            // adds it; later taps only show it, so its state is kept.
            if (this.classificationFragment == null) {
                this.classificationFragment = new ShopStoreClassificationFragment(getIntent().getStringExtra("storeId"));
                this.fragmentTransaction.add(R.id.frame_layout, this.classificationFragment);
            } else {
                this.fragmentTransaction.show(this.classificationFragment);
            }
        }
        this.fragmentTransaction.commit();
    }

    /**
     * Hides each non-null fragment field in the given transaction without committing; the caller
     * commits after adding or showing the selected fragment.
     */
    private void hide(FragmentTransaction transaction) {
        StoreHomeFragment storeHomeFragment = this.storeHomeFragment;
        if (storeHomeFragment != null) {
            transaction.hide(storeHomeFragment);
        }
        StoreAssoreFragment storeAssoreFragment = this.storeAssoreFragment;
        if (storeAssoreFragment != null) {
            transaction.hide(storeAssoreFragment);
        }
        ShopStoreClassificationFragment classificationFragment = this.classificationFragment;
        if (classificationFragment != null) {
            transaction.hide(classificationFragment);
        }
        StoreServiceFragment storeServiceFragment = this.storeServiceFragment;
        if (storeServiceFragment != null) {
            transaction.hide(storeServiceFragment);
        }
    }


    /**
     * 获取店铺信息
     */
    public void loadData() {
        // Fetches store info for the storeId extra and keeps only the phone number; on a transport
        // error the failure is just logged.
        RequestClient.getInstance(this).getStoreInfo(getIntent().getStringExtra("storeId")).subscribe(new Observer<HttpResult<StoreInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<StoreInfoBean> httpResult) {
                if (httpResult.getCode() == 200 && httpResult.getData() != null) {
                    phone = httpResult.getData().getPhone();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Builds a dialog from the dialog_customer layout with the number in its message. Only its two
     * buttons can close it.
     */
    private void showDialog(Context context) {
        if (phone == null) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(com.zenlezo.experience.R.layout.dialog_customer,null);
        Button cancle_btn  = inflate.findViewById(com.zenlezo.experience.R.id.cancle_btn);
        Button sure_btn = inflate.findViewById(com.zenlezo.experience.R.id.sure_btn);
        TextView tv_tip = inflate.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.msg_tv);
        tv_tip.setText("拨打电话："+phone);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(inflate).create();
        // Back presses and taps outside are both blocked.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        cancle_btn.setOnClickListener(v -> dialog.dismiss());
        sure_btn.setOnClickListener(v -> {
            // CALL_PHONE is requested, but the emitted boolean is not used: the dialer opens
            // either way, as dialing needs no permission.
            new RxPermissions(this)
                    .request(Manifest.permission.CALL_PHONE)
                    .compose(RxSchedulers.io_main())
                    .doOnNext(aBoolean -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // A tel: URI with ACTION_DIAL pre-fills the dialer without placing the
                        // call.
                        Uri data = Uri.parse("tel:" + phone); //电话号码
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .subscribe();
            // The dialog closes right after subscribing, possibly before the permission result
            // arrives; the dialer is started later from the doOnNext callback.
            dialog.dismiss();
        });
    }
}
