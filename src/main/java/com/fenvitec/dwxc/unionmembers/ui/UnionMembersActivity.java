/*
 * Hosts five tab pages in one container and switches between them from a radio group, creating
 * each page on first selection and afterwards only hiding and showing it. Each page has a fixed
 * tag, and initView looks the pages up by these tags so that instances the fragment manager
 * restores after recreation are reused. onBindView puts the first page in on a fresh start,
 * onCreate can preselect page 1 or 2 from an intent extra, and skipToBFragment lets the first page
 * jump to the goods page. A checked change in the radio group goes through onCheckedChanged, which
 * hides every created page and shows the chosen one.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.fragment.HomeVipFragment;
import com.fenvitec.dwxc.unionmembers.fragment.MyVipFragment;
import com.fenvitec.dwxc.unionmembers.fragment.PartnerFragment;
import com.fenvitec.dwxc.unionmembers.fragment.PointsMallFragment;
import com.fenvitec.dwxc.unionmembers.fragment.VipGoodsFragment;

/**
 * 联盟会员页
 */
public class UnionMembersActivity extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener, HomeVipFragment.CallbackAFragment {

    private PointsMallFragment pointsMallFragment;
    private VipGoodsFragment vipGoodsFragment;
    private HomeVipFragment homeVipFragment;
    private PartnerFragment partnerFragment;
    private MyVipFragment myVipFragment;
    /**
     * Tag of the first page, used both when adding it and when finding it again in initView, so
     * the two must match; the other pages use string literals that must likewise match in each
     * place.
     */
    private static String homepage = "mHomeFragment";
    private FragmentManager fm;
    private FrameLayout mFl;
    private View mNihao;
    private RadioButton mRdUnion;
    private RadioButton mRdPoints;
    private RadioButton mRdPartner;
    private RadioButton mRdVipGoods;
    private RadioButton mRdMeVip;
    private RadioGroup mRgOper;
    /**
     * A fragment transaction can be committed only once, so each method begins a new one: this
     * field is used by onCreate and transaction1 by onCheckedChanged.
     */
    private FragmentTransaction transaction;
    private FragmentTransaction transaction1;

    /**
     * Opens this screen with no extras, so onCreate preselects nothing.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, UnionMembersActivity.class);
        activity.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_members;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//接收跳转类型视图位置数据
        Bundle bundle = getIntent().getExtras();
        // getExtras is null when the intent carries no extras; getInt returns 0 for a missing key,
        // which matches no case, so the switch then does nothing.
        if (null != bundle) {
            int str = bundle.getInt("union_members_str");
            // Needs fm and the radio buttons to be set by initView before this point, since they
            // are read right after super.onCreate.
            transaction = fm.beginTransaction();
            switch (str) {
                case 1:
                    if (pointsMallFragment == null) {
                        pointsMallFragment = new PointsMallFragment();
                        transaction.add(R.id.fl, pointsMallFragment, "mClassificationFragment");
                    } else {
                        transaction.show(pointsMallFragment);
                    }
                    transaction.commit();
                    // When this changes the checked button, onCheckedChanged runs and, in a second
                    // transaction, hides every created page (the home page too if it exists) and
                    // then shows pointsMallFragment again because it is now non-null. Example:
                    // extra 1 adds the points page here, then the listener hides the home page and
                    // leaves only points visible.
                    mRdPoints.setChecked(true);
                    break;
                case 2:
                    if (vipGoodsFragment == null) {
                        vipGoodsFragment = new VipGoodsFragment();
                        transaction.add(R.id.fl, vipGoodsFragment, "mShoppingFragment");
                    } else {
                        transaction.show(vipGoodsFragment);
                    }
                    transaction.commit();
                    // Same path as case 1 for the goods page.
                    mRdVipGoods.setChecked(true);
                    break;
            }


        }

    }


    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);//沉浸式状态栏图标转黑
        mFl = (FrameLayout) findViewById(R.id.fl);
        mNihao = findViewById(R.id.nihao);
        mRdUnion = (RadioButton) findViewById(R.id.rd_union);
        mRdPoints = (RadioButton) findViewById(R.id.rd_points);
        mRdPartner = (RadioButton) findViewById(R.id.rd_partner);
        mRdVipGoods = (RadioButton) findViewById(R.id.rd_vip_goods);
        mRdMeVip = (RadioButton) findViewById(R.id.rd_me_vip);
        mRgOper = (RadioGroup) findViewById(R.id.rg_oper);
        mRgOper.setOnCheckedChangeListener(this);
        fm = getSupportFragmentManager();
        // Each lookup returns null on a fresh start and the restored instance after recreation; a
        // null field means the page is added on its first selection.
        homeVipFragment = (HomeVipFragment) fm.findFragmentByTag(homepage);
        pointsMallFragment = (PointsMallFragment) fm.findFragmentByTag("mClassificationFragment");
        partnerFragment = (PartnerFragment) fm.findFragmentByTag("mCenterFragment");
        vipGoodsFragment = (VipGoodsFragment) fm.findFragmentByTag("mShoppingFragment");
        myVipFragment = (MyVipFragment) fm.findFragmentByTag("mMyFragment");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // Only on a fresh start: after recreation the fragment manager restores the pages itself
        // and initView has already picked them up by tag.
        if (savedInstanceState == null) {
            // This local shadows the field fm; both come from getSupportFragmentManager.
            FragmentManager fm = getSupportFragmentManager();
            homeVipFragment = new HomeVipFragment();
            fm.beginTransaction().replace(R.id.fl, homeVipFragment, homepage).commit();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Hides every page created so far, then shows or adds the chosen one in the same
        // transaction, so the swap is applied in one commit.
        transaction1 = fm.beginTransaction();
        if (homeVipFragment != null) {
            transaction1.hide(homeVipFragment);
        }
        if (pointsMallFragment != null) {
            transaction1.hide(pointsMallFragment);
        }
        if (partnerFragment != null) {
            transaction1.hide(partnerFragment);
        }
        if (vipGoodsFragment != null) {
            transaction1.hide(vipGoodsFragment);
        }
        if (myVipFragment != null) {
            transaction1.hide(myVipFragment);
        }
        // i is the id of the newly checked button. Example: the first tap on rd_partner finds
        // partnerFragment null, creates it and adds it with tag "mCenterFragment"; later taps only
        // show it.
        if (i == R.id.rd_union) {
            if (homeVipFragment == null) {
                homeVipFragment = new HomeVipFragment();
                transaction1.add(R.id.fl, homeVipFragment, homepage);
            } else {
                transaction1.show(homeVipFragment);
            }
        } else if (i == R.id.rd_points) {
            if (pointsMallFragment == null) {
                pointsMallFragment = new PointsMallFragment();
                transaction1.add(R.id.fl, pointsMallFragment, "mClassificationFragment");
            } else {
                transaction1.show(pointsMallFragment);
            }
        } else if (i == R.id.rd_partner) {
            if (partnerFragment == null) {
                partnerFragment = new PartnerFragment();
                transaction1.add(R.id.fl, partnerFragment, "mCenterFragment");
            } else {
                transaction1.show(partnerFragment);
            }
        } else if (i == R.id.rd_vip_goods) {
            if (vipGoodsFragment == null) {
                vipGoodsFragment = new VipGoodsFragment();
                transaction1.add(R.id.fl, vipGoodsFragment, "mShoppingFragment");
            } else {
                transaction1.show(vipGoodsFragment);
            }
        } else if (i == R.id.rd_me_vip) {
            if (myVipFragment == null) {
                myVipFragment = new MyVipFragment();
                transaction1.add(R.id.fl, myVipFragment, "mMyFragment");

            } else {
                transaction1.show(myVipFragment);
            }
        }
        transaction1.commit();//提交
    }

    @Override
    public void skipToBFragment() {
        // Adds or shows the goods page, then checks its button. If that button was not checked
        // yet, onCheckedChanged runs and hides the other pages; if it already was, no change event
        // fires and only this show applies.
        FragmentTransaction transaction = fm.beginTransaction();
        if (vipGoodsFragment == null) {
            vipGoodsFragment = new VipGoodsFragment();
            transaction.add(R.id.fl, vipGoodsFragment, "mShoppingFragment");
        } else {
            transaction.show(vipGoodsFragment);
        }
        transaction.commit();
        mRdVipGoods.setChecked(true);
    }
}
