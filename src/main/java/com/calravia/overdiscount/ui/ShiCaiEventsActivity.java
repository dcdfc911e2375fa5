/*
 * Hosts five fragments (seckilling, presell, group, crowd, try) in the R.id.fl container and
 * switches between them with the rd_* radio buttons. initView binds the views, gets the
 * FragmentManager and re-reads any fragments already registered under their string tags. On a
 * fresh start onBindView places the fragment named by the "type" extra, and onCreate may pick one
 * by the integer extra "over_discount_str" and check its radio button. onCheckedChanged hides
 * every known fragment and then adds or shows the chosen one, so an existing fragment is shown
 * again instead of being recreated and keeps its state while hidden.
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

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.calravia.overdiscount.R;

/**
 * 更多活动
 */
public class ShiCaiEventsActivity extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Support FragmentManager assigned in initView; onCreate and onCheckedChanged both need it to
     * be set before they run.
     */
    private FragmentManager fm;
    /**
     * A committed FragmentTransaction cannot be reused, so onCheckedChanged opens a fresh one in
     * transaction1 on every switch instead of reusing this one.
     */
    private FragmentTransaction transaction;
    private FragmentTransaction transaction1;
    private View mNihao;
    private FrameLayout mFl;
    private RadioButton mRdSeckilling, mRdPresell, mRdGroup, mRdCrowdl, mRdTry;
    private RadioGroup mRgOper;
    /**
     * A null reference means that fragment has not been added, or was not found by tag after a
     * restore; the add-or-show branches test exactly this.
     */
    private CrowdFragment crowdFragment;

    private GroupFragment groupFragment;
    private PresellFragment presellFragment;
    private ShiCaiSeckillingFragment ShiCaiSeckillingFragment;
    private TryFragment tryFragment;
    /**
     * Starts the screen with no extras, so getExtras returns null and onCreate's switch is
     * skipped, while onBindView falls back to the seckilling fragment.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShiCaiEventsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_events;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records the event through BuriedPoint on every creation, including recreation after a
        // configuration change.
        new BuriedPoint().initBBuriedPoint(3,2,"进入秒杀活动");


        //  接收传过来的数据，监听帮助判断是哪个fragment传过来的
        Bundle bundle = getIntent().getExtras();
        // The integer under "over_discount_str" picks the start tab: 1 seckilling, 2 presell, 3
        // group, 4 crowd, 5 try. A missing key reads as 0, matches no case, and no fragment is
        // added here.
        if (bundle != null) {
            int totalPrice = bundle.getInt("over_discount_str");
            // Relies on fm already having been assigned by initView.
            transaction = fm.beginTransaction();
            switch (totalPrice){
                case 1:
                    if (ShiCaiSeckillingFragment == null) {
                        ShiCaiSeckillingFragment = new ShiCaiSeckillingFragment();
                        transaction.add(R.id.fl, ShiCaiSeckillingFragment, "mShiCaiSeckillingFragment");
                    } else {
                        transaction.show(ShiCaiSeckillingFragment);
                    }
                    transaction.commit();
                    // When its checked state changes, checking the button also makes the
                    // RadioGroup call onCheckedChanged, which hides the other fragments and shows
                    // this one in a second transaction.
                    mRdSeckilling.setChecked(true);
                    break;
                case 2:
                    if (presellFragment == null) {
                        presellFragment = new PresellFragment();
                        transaction.add(R.id.fl, presellFragment, "mPresellFragment");
                    } else {
                        transaction.show(presellFragment);
                    }
                    transaction.commit();
                    mRdPresell.setChecked(true);
                    break;
                case 3:
                    if (groupFragment == null) {
                        groupFragment = new GroupFragment();
                        transaction.add(R.id.fl, groupFragment, "mGroupFragment");
                    } else {
                        transaction.show(groupFragment);
                    }
                    transaction.commit();
                    mRdGroup.setChecked(true);
                    break;
                case 4:
                    if (crowdFragment == null) {
                        crowdFragment = new CrowdFragment();
                        transaction.add(R.id.fl, crowdFragment, "mCrowdFragment");
                    } else {
                        transaction.show(crowdFragment);
                    }
                    transaction.commit();
                    mRdCrowdl.setChecked(true);
                    break;
                case 5:
                    if (tryFragment == null) {
                        tryFragment = new TryFragment();
                        transaction.add(R.id.fl, tryFragment, "mTryFragment");
                    } else {
                        transaction.show(tryFragment);
                    }
                    transaction.commit();
                    mRdTry.setChecked(true);
                    break;
            }

        }
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        mFl = findViewById(R.id.fl);
        mNihao = findViewById(R.id.nihao);
        mRdSeckilling = findViewById(R.id.rd_seckilling);
        mRdPresell = findViewById(R.id.rd_presell);
        mRdGroup = findViewById(R.id.rd_group);
        mRdCrowdl = findViewById(R.id.rd_crowdl);
        mRdTry = findViewById(R.id.rd_try);
        mRgOper = findViewById(R.id.rg_oper);
        mRgOper.setOnCheckedChangeListener(this);

        fm = getSupportFragmentManager();

        // 查找帮助判断，哪个fragment没有被替换
        crowdFragment = (CrowdFragment) fm.findFragmentByTag("mCrowdFragment");
        // After a recreation the FragmentManager restores fragments under the tags used in add and
        // replace; rebinding the fields here lets onCheckedChanged hide and show those instances
        // instead of adding duplicates.
        groupFragment = (GroupFragment) fm. findFragmentByTag("mGroupFragment");
        presellFragment = (PresellFragment) fm.findFragmentByTag("mPresellFragment");
        ShiCaiSeckillingFragment = (ShiCaiSeckillingFragment) fm.findFragmentByTag("mShiCaiSeckillingFragment");
        tryFragment = (TryFragment) fm.findFragmentByTag("mTryFragment");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Runs only on a fresh start, because after a recreation the restored fragments are
        // already in R.id.fl and replacing them would discard their state.
        if (savedInstanceState == null) {
            // This local fm shadows the field; both hold the same support FragmentManager.
            FragmentManager fm = getSupportFragmentManager();// 获取fragment 管理器
            // 获取传递过来的type参数，值为fragment的类名
            String type = getIntent().getStringExtra("type");
            Logger.d("type = %s", type);

            // A null extra is mapped to "" because switching on a null String throws
            // NullPointerException; it and any unknown name fall to the default seckilling
            // fragment. replace removes whatever R.id.fl already holds.
            switch (type == null ? "" : type){
                case "ShiCaiSeckillingFragment" :
                    ShiCaiSeckillingFragment = new ShiCaiSeckillingFragment();
                    fm.beginTransaction().replace(R.id.fl,ShiCaiSeckillingFragment,"mShiCaiSeckillingFragment").commit();
                    break;
                case "GroupFragment" :
                    groupFragment = new GroupFragment();
                    fm.beginTransaction().replace(R.id.fl,groupFragment,"mGroupFragment").commit();
                    break;
                default:
                    ShiCaiSeckillingFragment = new ShiCaiSeckillingFragment();
                    fm.beginTransaction().replace(R.id.fl,ShiCaiSeckillingFragment,"mShiCaiSeckillingFragment").commit();
                    break;
            }



        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction is needed for each switch, since every switch commits one.
        transaction1 = fm.beginTransaction();//使用fm开启事物
        // 先隐藏所有已有的
        if (crowdFragment != null){
            transaction1.hide(crowdFragment);
        }
        if (groupFragment != null){
            transaction1.hide(groupFragment);
        }
        if (presellFragment != null){
            transaction1.hide(presellFragment);
        }
        if (ShiCaiSeckillingFragment != null){
            transaction1.hide(ShiCaiSeckillingFragment);
        }
        if (tryFragment != null){
            transaction1.hide(tryFragment);
        }

        // 根据选中的，显示需要选中的
        if (checkedId == R.id.rd_seckilling) {
            // A fragment not yet created is added under the same tag that initView looks up; an
            // existing one is only shown, keeping its loaded data.
            if (ShiCaiSeckillingFragment == null) {
                ShiCaiSeckillingFragment = new ShiCaiSeckillingFragment();
                transaction1.add(R.id.fl, ShiCaiSeckillingFragment, "mShiCaiSeckillingFragment");
            } else {
                transaction1.show(ShiCaiSeckillingFragment);
            }

        } else if (checkedId == R.id.rd_presell) {
            if (presellFragment == null) {
                presellFragment = new PresellFragment();
                transaction1.add(R.id.fl, presellFragment, "mPresellFragment");
            } else {
                transaction1.show(presellFragment);
            }

        } else if (checkedId == R.id.rd_group) {
            if (groupFragment == null) {
                groupFragment = new GroupFragment();
                transaction1.add(R.id.fl, groupFragment, "mGroupFragment");
            } else {
                transaction1.show(groupFragment);
            }

        } else if (checkedId == R.id.rd_crowdl) {
            if (crowdFragment == null) {
                crowdFragment = new CrowdFragment();
                transaction1.add(R.id.fl, crowdFragment, "mCrowdFragment");
            } else {
                transaction1.show(crowdFragment);
            }

        } else if (checkedId == R.id.rd_try) {
            if (tryFragment == null) {
                tryFragment = new TryFragment();
                transaction1.add(R.id.fl, tryFragment, "mTryFragment");
            } else {
                transaction1.show(tryFragment);
            }

        }
        // The hides and the add or show are committed together, so only the chosen fragment is
        // visible afterwards; an id matching no rd_* button leaves all of them hidden.
        transaction1.commit();

    }

    @Override
    public void onLeftViewClick(TextView leftView) {
        super.onLeftViewClick(leftView);

        // Closes the screen after the base class has handled the title bar's left view.
        finish();
    }

}
