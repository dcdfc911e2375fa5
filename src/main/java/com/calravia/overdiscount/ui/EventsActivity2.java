/*
 * Hosts five activity-list fragments (seckilling, presell, group, crowd, try) in one FrameLayout
 * and switches between them with a RadioGroup. initView binds the views and registers the group
 * listener. It also fetches any fragments the FragmentManager already holds by tag, so later code
 * reuses them instead of adding them again. On a first launch, onBindView puts a starting fragment
 * into the container based on a "type" string extra. onCreate can also pick one from an integer
 * "over_discount_str" extra and check the matching radio button. onCheckedChanged then hides every
 * known fragment and shows or adds the chosen one in a single transaction.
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

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.calravia.overdiscount.R;

/**
 * 限时活动
 */
public class EventsActivity2 extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener {
    private FrameLayout mFl;
    private View mNihao;
    private RadioButton mRdSeckilling;
    private RadioButton mRdPresell;
    private RadioButton mRdGroup;
    private RadioButton mRdCrowdl;
    private RadioButton mRdTry;
    private RadioGroup mRgOper;
    /**
     * Assigned in initView. onCreate and onCheckedChanged both begin transactions on it, so it
     * must be set before either of them runs.
     */
    private FragmentManager fm;
    /**
     * Each fragment field stays null until its fragment is found by tag in initView or created
     * here. A null field means the fragment is added, not shown, on the next switch.
     */
    private SeckillingFragment seckillingFragment;
    private PresellFragment presellFragment;
    private GroupFragment groupFragment;
    private CrowdFragment crowdFragment;
    private TryFragment tryFragment;
    private FragmentTransaction transaction1;
    private FragmentTransaction transaction;

    /**
     * Starts the screen with no extras. onCreate then skips its switch, and on a fresh start
     * onBindView falls to its default branch, which shows the seckilling fragment.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, EventsActivity2.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_events;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuriedPoint buriedPoint = new BuriedPoint();
        buriedPoint.initBBuriedPoint(3, 2, "进入秒杀活动");

        // The integer extra maps 1 to seckilling, 2 to presell, 3 to group, 4 to crowd and 5 to
        // try. Any other value matches no case and changes nothing, including 0 when the key is
        // absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int over_discount_str = extras.getInt("over_discount_str");
            // fm comes from initView, and this line needs it to be non-null.
            transaction = fm.beginTransaction();
            switch (over_discount_str) {
                case 1:
                    if (seckillingFragment == null) {
                        seckillingFragment = new SeckillingFragment();
                        // This tag is the same one initView looks up, so after recreation this
                        // instance is found again instead of being added a second time.
                        transaction.add(R.id.fl, seckillingFragment, "mSeckillingFragment");
                    } else {
                        transaction.show(seckillingFragment);
                    }
                    transaction.commit();
                    // If the button was not already checked, checking it after the commit also
                    // fires onCheckedChanged. That hides the other fragments and shows this one.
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
        mFl = (FrameLayout) findViewById(R.id.fl);
        mNihao = findViewById(R.id.nihao);
        mRdSeckilling = (RadioButton) findViewById(R.id.rd_seckilling);
        mRdPresell = (RadioButton) findViewById(R.id.rd_presell);
        mRdGroup = (RadioButton) findViewById(R.id.rd_group);
        mRdCrowdl = (RadioButton) findViewById(R.id.rd_crowdl);
        mRdTry = (RadioButton) findViewById(R.id.rd_try);
        mRgOper = (RadioGroup) findViewById(R.id.rg_oper);
        // With this registration, every radio change, including the setChecked calls in onCreate,
        // goes through onCheckedChanged.
        mRgOper.setOnCheckedChangeListener(this);

        // 恢复已存在的Fragment
        fm = getSupportFragmentManager();
        // findFragmentByTag returns null for a tag that was never added, so on a fresh start all
        // five fields stay null. After recreation they point at the restored instances.
        crowdFragment = (CrowdFragment) fm.findFragmentByTag("mCrowdFragment");
        groupFragment = (GroupFragment) fm.findFragmentByTag("mGroupFragment");
        presellFragment = (PresellFragment) fm.findFragmentByTag("mPresellFragment");
        seckillingFragment = (SeckillingFragment) fm.findFragmentByTag("mSeckillingFragment");
        tryFragment = (TryFragment) fm.findFragmentByTag("mTryFragment");

    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // This runs only on a fresh start. On recreation the FragmentManager restores the
        // fragments itself, and initView has already picked them up by tag.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String type = getIntent().getStringExtra("type");
            Logger.d("type = %s", type);
            // A missing extra becomes "", so the switch never sees null and falls to default. The
            // strings are matched exactly: presell needs "mPresellFragment" with the leading m,
            // while the other two cases have none.
            switch (type != null ? type : "") {
                case "SeckillingFragment":
                    seckillingFragment = new SeckillingFragment();
                    // replace removes whatever is already in R.id.fl before adding, unlike the
                    // add/show path used by onCreate and onCheckedChanged.
                    fragmentManager.beginTransaction().replace(R.id.fl, seckillingFragment, "mSeckillingFragment").commit();
                    break;
                case "mPresellFragment":
                    presellFragment = new PresellFragment();
                    fragmentManager.beginTransaction().replace(R.id.fl, presellFragment, "mPresellFragment").commit();
                    break;
                case "GroupFragment":
                    groupFragment = new GroupFragment();
                    fragmentManager.beginTransaction().replace(R.id.fl, groupFragment, "mGroupFragment").commit();
                    break;
                default:
                    seckillingFragment = new SeckillingFragment();
                    fragmentManager.beginTransaction().replace(R.id.fl, seckillingFragment, "mSeckillingFragment").commit();
                    break;
            }
        }
    }



    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each change gets a new transaction. All the hides and the single show or add below are
        // committed together, so the switch happens as one step.
        transaction1 = fm.beginTransaction();

        // Every non-null fragment is hidden first, including the one about to be shown; the later
        // show in the same transaction leaves that one visible. Example: switching from group to
        // try hides group, hides try, then shows try.
        if (crowdFragment != null) {
            transaction1.hide(crowdFragment);
        }
        if (groupFragment != null) {
            transaction1.hide(groupFragment);
        }
        if (presellFragment != null) {
            transaction1.hide(presellFragment);
        }
        if (seckillingFragment != null) {
            transaction1.hide(seckillingFragment);
        }
        if (tryFragment != null) {
            transaction1.hide(tryFragment);
        }
        // An id that matches no button, such as -1 after clearCheck, only hides everything.
        if (checkedId == R.id.rd_seckilling) {
            if (seckillingFragment == null) {
                seckillingFragment = new SeckillingFragment();
                transaction1.add(R.id.fl, seckillingFragment, "mSeckillingFragment");
            } else {
                transaction1.show(seckillingFragment);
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
        transaction1.commit();
    }
    @Override
    public void onLeftViewClick(TextView leftView) {
        super.onLeftViewClick(leftView);
        // Closes the whole screen together with all of its fragments.
        finish();
    }
}
