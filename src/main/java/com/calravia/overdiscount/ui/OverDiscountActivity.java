/*
 * Hosts two tabs in the single container R.id.fl, a HomeOverDiscountFragment and a
 * ShopsCarFragmet, and switches between them by hiding and showing through the rg_oper radio
 * group. initView looks both fragments up by tag, so after recreation the existing instances are
 * reused, and onBindView adds the home fragment on a fresh start. Picking the shop car tab with no
 * cached token reverts the selection and opens login instead. The tv_kf view opens a chat session
 * with the customer service account.
 */
package com.calravia.overdiscount.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopsCarFragmet;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.calravia.overdiscount.R;

public class OverDiscountActivity extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    public static void start(Context context) {
        Intent intent = new Intent(context, OverDiscountActivity.class);
        context.startActivity(intent);
    }


    private FrameLayout mFl;
    private View mNihao;
    private RadioButton mRdUnion;
    private RadioButton rd_shop_car;
    private RadioGroup mRgOper;
    /**
     * Remembers the last tab actually shown, 1 for home and 3 for shop car, so a refused shop car
     * selection can decide whether to re-check the home button.
     */
    private int passIcon = 1;
    private TextView tv_kf;
    private FragmentManager fm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_over_discount;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mFl = findViewById(R.id.fl);
        mNihao = findViewById(R.id.nihao);
        mRdUnion = findViewById(R.id.rd_union);
        rd_shop_car = findViewById(R.id.rd_shop_car);
        mRgOper = findViewById(R.id.rg_oper);
        mRgOper.setOnCheckedChangeListener(this);
        tv_kf = findViewById(R.id.tv_kf);
        tv_kf.setOnClickListener(this);
        fm = getSupportFragmentManager();
        // These tags match the ones used in replace and add below; on a fresh start both lookups
        // give null, and onCheckedChanged then creates the fragments lazily.
        homeOverDiscountFragment = (HomeOverDiscountFragment) fm.findFragmentByTag("mHomeOverDiscountFragment");
        shoppingFragment = (ShopsCarFragmet) fm.findFragmentByTag("mShoppingFragment");

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {


        // Only add the initial fragment on a fresh start; after recreation it is restored by tag
        if (savedInstanceState == null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction overViewFragmentTransaction = fragmentManager.beginTransaction();
            homeOverDiscountFragment = new HomeOverDiscountFragment();
            overViewFragmentTransaction.replace(R.id.fl, homeOverDiscountFragment, "mHomeOverDiscountFragment").commit();


        }
    }


    private HomeOverDiscountFragment homeOverDiscountFragment;

    private ShopsCarFragmet shoppingFragment;
    FragmentTransaction transaction1;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Every selection starts a new transaction that first hides both fragments, so after
        // commit at most the chosen one is visible.
        transaction1 = fm.beginTransaction();


        if (homeOverDiscountFragment != null)
            transaction1.hide(homeOverDiscountFragment);

        if (shoppingFragment != null)
            transaction1.hide(shoppingFragment);

        if (checkedId == R.id.rd_union) {

            passIcon = 1;
            if (homeOverDiscountFragment == null) {
                homeOverDiscountFragment = new HomeOverDiscountFragment();
                transaction1.add(R.id.fl, homeOverDiscountFragment, "mHomeOverDiscountFragment");
            } else {
                transaction1.show(homeOverDiscountFragment);
            }
        } else if (checkedId == R.id.rd_shop_car) {
            // A null token means no login. Re-checking mRdUnion fires this listener again, which
            // builds and commits its own transaction showing home. This call then returns before
            // commit, so the hides queued above are dropped.
            if (CacheManager.getToken() == null) {
                rd_shop_car.setChecked(false);

                if (passIcon == 1)
                    mRdUnion.setChecked(true);
                LoginNewActivity.start(this);
                return;
            }

            passIcon = 3;
            if (shoppingFragment == null) {
                // The shop car fragment is created on its first authorised selection only; later
                // selections just show the same instance.
                shoppingFragment = ShopsCarFragmet.newInstance(false,1);
                transaction1.add(R.id.fl, shoppingFragment, "mShoppingFragment");
            } else {
                transaction1.show(shoppingFragment);
            }

        }

        // Committed only on paths that reach here; the login branch above never commits.
        transaction1.commit();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_kf) {
            // Opens a peer-to-peer chat with Constants.Customer_Service, passing null for the last
            // argument.
            SessionHelper.startP2PSession(this, Constants.Customer_Service, null);

        }
    }
}
