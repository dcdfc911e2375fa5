/*
 * Hosts several discount-activity fragments in the R.id.fl container and switches between them
 * with a radio group. On a fresh start only, onBindView picks the first fragment from the "type"
 * string extra and checks the matching button. onCreate can then add or show a fragment chosen by
 * the integer extra "over_discount_str". Every later switch goes through onCheckedChanged, which
 * hides every fragment the fields hold and then shows or adds the one for the checked button.
 * initView re-reads the fragment fields by the tags they were added under, so a recreated activity
 * reuses attached fragments instead of stacking duplicates.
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
import com.fenvitec.dwxc.unionmembers.ui.VipOnlyEnjoyFragment;
import com.calravia.overdiscount.R;

/**
 * desc 五折活动(上下显示），分为秒杀、预售、团购、众筹、试用。
 */
public class EventsActivity extends BaseMVVMActivity implements RadioGroup.OnCheckedChangeListener {
    private FrameLayout mFl;
    private View mNihao;
    private RadioButton mRdSeckilling;
    private RadioButton mRdPresell;
    private RadioButton mRdGroup;
    private RadioButton mRdCrowdl;
    private RadioButton mRdTry;
    private RadioGroup mRgOper;
    /**
     * Used only by onCreate's extras handling; onCheckedChanged keeps its own transaction in
     * transaction1.
     */
    private FragmentTransaction transaction;//Fragment 的事务
    private FragmentTransaction transaction1;//Fragment 的事务
    /**
     * Set in initView; onCreate and onCheckedChanged both begin transactions on it, so both need
     * initView to have set it.
     */
    private FragmentManager fm;
    private CrowdFragment crowdFragment;
    private GroupFragment groupFragment;
    private PresellFragment presellFragment;
    private SeckillingFragment seckillingFragment;
    /**
     * Field with the same name as its type; the rd_presell button shows it, and it is tagged
     * "mShiCaiSeckillingFragment".
     */
    private ShiCaiSeckillingFragment ShiCaiSeckillingFragment;
    /**
     * Created only by onCreate's case 5, under the tag "mTryFragment"; onCheckedChanged hides it
     * on every button change.
     */
    private TryFragment tryFragment;
    private VipOnlyEnjoyFragment vipOnlyEnjoyFragment;

    /**
     * 启动器
     *
     * @param mContext
     */
    public static void start(Context mContext) {
        // No extras are attached, so onCreate's switch is skipped and onBindView sees a null
        // "type", which falls through to SeckillingFragment.
        Intent intent = new Intent(mContext, EventsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_events;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BuriedPoint().initBBuriedPoint(3, 2, "进入秒杀活动");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, and 0 matches no case, so the transaction
            // begun below is never committed and nothing changes.
            int position = extras.getInt("over_discount_str");
            // Relies on fm being set by initView; each case commits its own transaction.
            transaction = fm.beginTransaction();
            switch (position) {
                case 1:
                    // The null check chooses between adding a new instance under its tag and
                    // showing the one already held, which may be the instance onBindView created.
                    if (seckillingFragment == null) {
                        seckillingFragment = new SeckillingFragment();
                        transaction.add(R.id.fl, seckillingFragment, "mSeckillingFragment");
                    } else {
                        transaction.show(seckillingFragment);
                    }
                    transaction.commit();
                    // Checking the button also fires onCheckedChanged, which hides the others and
                    // shows seckillingFragment again in a separate transaction.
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
                    // rd_crowdl (预售) is the button that shows presellFragment.
                    mRdCrowdl.setChecked(true);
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
                    // No button shows crowdFragment, so none is checked; the fragment onBindView
                    // showed is hidden instead.
                    if (seckillingFragment != null) {
                        transaction.hide(seckillingFragment);
                    }
                    transaction.commit();
                    break;
                case 5:
                    if (tryFragment == null) {
                        tryFragment = new TryFragment();
                        transaction.add(R.id.fl, tryFragment, "mTryFragment");
                    } else {
                        transaction.show(tryFragment);
                    }
                    // As with crowdFragment: no button shows tryFragment.
                    if (seckillingFragment != null) {
                        transaction.hide(seckillingFragment);
                    }
                    transaction.commit();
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
        mRgOper.setOnCheckedChangeListener(this);

        fm = getSupportFragmentManager();
        // 恢复已存在的 Fragment，防止重叠
        crowdFragment = (CrowdFragment) fm.findFragmentByTag("mCrowdFragment");
        groupFragment = (GroupFragment) fm.findFragmentByTag("mGroupFragment");
        presellFragment = (PresellFragment) fm.findFragmentByTag("mPresellFragment");
        seckillingFragment = (SeckillingFragment) fm.findFragmentByTag("mSeckillingFragment");
        ShiCaiSeckillingFragment = (ShiCaiSeckillingFragment) fm.findFragmentByTag("mShiCaiSeckillingFragment");
        tryFragment = (TryFragment) fm.findFragmentByTag("mTryFragment");
        vipOnlyEnjoyFragment = (VipOnlyEnjoyFragment) fm.findFragmentByTag("vipOnlyEnjoyFragment");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Skipped when restoring saved state, because the fragment manager brings attached
        // fragments back and initView recovers them by tag.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            String type = getIntent().getStringExtra("type");
            Logger.d("type = %s", type);
            // Sentinel that no case assigns; it stays when type is null or unmatched. E.g. type
            // "GroupFragment" sets c = 2, replaces fl with a GroupFragment and checks rd_group.
            char c = 65535;
            if (type != null) {
                switch (type) {
                    case "ShiCaiSeckillingFragment":
                        c = 1;
                        break;
                    case "SeckillingFragment":
                        c = 0;
                        break;
                    // Unlike the other keys, this one carries the "m" prefix, so the extra must be
                    // exactly "mPresellFragment".
                    case "mPresellFragment":
                        c = 3;
                        break;
                    case "GroupFragment":
                        c = 2;
                        break;
                    case "vipOnlyEnjoyFragment":
                        c = 4;
                        break;
                }
            }
            if (c == 0) {
                seckillingFragment = new SeckillingFragment();
                // replace clears whatever sits in fl first. Each branch assigns its field before
                // any setChecked, so onCheckedChanged shows that instance instead of adding a
                // second one.
                supportFragmentManager.beginTransaction().replace(R.id.fl, seckillingFragment, "mSeckillingFragment").commit();
            } else if (c == 1) {
                ShiCaiSeckillingFragment = new ShiCaiSeckillingFragment();
                supportFragmentManager.beginTransaction().replace(R.id.fl, ShiCaiSeckillingFragment, "mShiCaiSeckillingFragment").commit();
                // rd_presell is the button that shows ShiCaiSeckillingFragment.
                mRdPresell.setChecked(true);
            } else if (c == 2) {
                groupFragment = new GroupFragment();
                supportFragmentManager.beginTransaction().replace(R.id.fl, groupFragment, "mGroupFragment").commit();
                mRdGroup.setChecked(true);
            } else if (c != 3) {
                // Only the sentinel reaches here, since 0 to 3 are handled above. A missing or
                // unknown type therefore shows SeckillingFragment without checking a button.
                if (c != 4) {
                    seckillingFragment = new SeckillingFragment();
                    supportFragmentManager.beginTransaction().replace(R.id.fl, seckillingFragment, "mSeckillingFragment").commit();
                } else {
                    vipOnlyEnjoyFragment = new VipOnlyEnjoyFragment();
                    supportFragmentManager.beginTransaction().replace(R.id.fl, vipOnlyEnjoyFragment, "vipOnlyEnjoyFragment").commit();
                    mRdTry.setChecked(true);
                }
            } else {
                presellFragment = new PresellFragment();
                supportFragmentManager.beginTransaction().replace(R.id.fl, presellFragment, "mPresellFragment").commit();
                mRdCrowdl.setChecked(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change uses a new transaction. Hiding every held fragment first leaves at most one
        // of them visible after commit, including crowdFragment and tryFragment, which no button
        // shows.
        transaction1 = fm.beginTransaction();
        if (crowdFragment != null) {
            transaction1.hide(crowdFragment);
        }
        if (ShiCaiSeckillingFragment != null) {
            transaction1.hide(ShiCaiSeckillingFragment);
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
        if (vipOnlyEnjoyFragment != null) {
            transaction1.hide(vipOnlyEnjoyFragment);
        }
        // Button to fragment: rd_seckilling shows SeckillingFragment, rd_presell
        // ShiCaiSeckillingFragment, rd_group GroupFragment, rd_crowdl PresellFragment and rd_try
        // VipOnlyEnjoyFragment. An unmatched id leaves everything hidden. A missing fragment is
        // added under the tag initView looks up, so it can be found again after recreation.
        if (checkedId == R.id.rd_seckilling) {
            if (seckillingFragment == null) {
                seckillingFragment = new SeckillingFragment();
                transaction1.add(R.id.fl, seckillingFragment, "mSeckillingFragment");
            } else {
                transaction1.show(seckillingFragment);
            }
        } else if (checkedId == R.id.rd_presell) {
            if (ShiCaiSeckillingFragment == null) {
                ShiCaiSeckillingFragment = new ShiCaiSeckillingFragment();
                transaction1.add(R.id.fl, ShiCaiSeckillingFragment, "mShiCaiSeckillingFragment");
            } else {
                transaction1.show(ShiCaiSeckillingFragment);
            }
        } else if (checkedId == R.id.rd_group) {
            if (groupFragment == null) {
                groupFragment = new GroupFragment();
                transaction1.add(R.id.fl, groupFragment, "mGroupFragment");
            } else {
                transaction1.show(groupFragment);
            }
        } else if (checkedId == R.id.rd_crowdl) {
            if (presellFragment == null) {
                presellFragment = new PresellFragment();
                transaction1.add(R.id.fl, presellFragment, "mPresellFragment");
            } else {
                transaction1.show(presellFragment);
            }
        } else if (checkedId == R.id.rd_try) {
            if (vipOnlyEnjoyFragment == null) {
                vipOnlyEnjoyFragment = new VipOnlyEnjoyFragment();
                transaction1.add(R.id.fl, vipOnlyEnjoyFragment, "vipOnlyEnjoyFragment");
            } else {
                transaction1.show(vipOnlyEnjoyFragment);
            }
        }
        // Commits on every change, even when only hides were queued.
        transaction1.commit();
    }

    @Override
    public void onLeftViewClick(TextView v) {
        // Closes the activity after the base class has handled the click.
        super.onLeftViewClick(v);
        finish();
    }
}
