/*
 * Hosts three tabs in the container fl (experience shop, my bookings and course cards), chosen
 * with three radio buttons. onCreate puts the shop fragment in with the tag homepage and
 * subscribes to RxBus RxProductMallBean events, each of which switches back to the shop tab.
 * initView looks up any fragments the manager already holds under the three tags, so switches
 * reuse them. Every switch builds one transaction that hides each existing fragment and then adds
 * the target (on first use) or shows it. The bus handler and onNewIntent use fm, which initView
 * assigns, and the subscription is disposed in onDestroy.
 */
package com.zenlezo.experience.ui.activity;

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
import com.fenvitec.dwxc.commonlibrary.bean.RxProductMallBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.fragment.experienceshop.CourseCardFragment;
import com.zenlezo.experience.ui.fragment.experienceshop.MineBookingFragment;
import com.zenlezo.experience.ui.fragment.experienceshop.NewExperienceShopFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NewExperienceShopActivity extends BaseMVVMActivity implements View.OnClickListener {

    private FrameLayout mFl;
    private RadioButton rb_experience_shop, rb_mine_booking, rb_course_card;
    private FragmentManager fm;
    /**
     * Used only by the RxBus handler. Clicks and new intents use transaction1.
     */
    FragmentTransaction transaction;
    private FragmentTransaction transaction1;
    private NewExperienceShopFragment newExperienceShopFragment;
    private MineBookingFragment mineBookingFragment;
    /**
     * Tag used for every add or replace of the shop fragment, so findFragmentByTag(homepage) in
     * initView can recover it.
     */
    private static String homepage = "mNewExperienceShopFragment";
    /**
     * Holds the RxBus subscription so onDestroy can end it.
     */
    private Disposable disposable;
    //课程卡
    private CourseCardFragment courseCardFragment;

    /**
     * Opens the screen with no extras, so the shop fragment gets showTypeId 0.
     */
    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, NewExperienceShopActivity.class);
        mContext.startActivity(mIntent);
    }

    /**
     * Only onNewIntent reads type: a non-null value switches to the bookings tab when the intent
     * reaches an existing instance.
     */
    public static void start(Context mContext,String type) {
        Intent mIntent = new Intent(mContext, NewExperienceShopActivity.class);
        mIntent.putExtra("type",type);
        mContext.startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // showTypeId defaults to 0, and neither start helper puts it.
        newExperienceShopFragment = new NewExperienceShopFragment(getIntent().getIntExtra("showTypeId",0));
        // replace clears anything already in fl before adding the shop fragment under the homepage
        // tag.
        supportFragmentManager.beginTransaction().replace(R.id.fl, newExperienceShopFragment, homepage).commit();

        // Each RxProductMallBean posted on the bus brings the shop tab to the front.
        disposable = RxBus.get().toObservable(RxProductMallBean.class).subscribe(new Consumer<RxProductMallBean>() {
            @Override
            public void accept(RxProductMallBean rxProductMallBean) throws Exception {
                // Needs fm from initView. The shop fragment is created here only if the field is
                // null.
                transaction = fm.beginTransaction();
                if (mineBookingFragment != null) {
                    transaction.hide(mineBookingFragment);
                }
                if (courseCardFragment != null) {
                    transaction.hide(courseCardFragment);
                }
                if (newExperienceShopFragment == null) {
                    newExperienceShopFragment = new NewExperienceShopFragment(getIntent().getIntExtra("showTypeId",0));
                    transaction.add(R.id.fl, newExperienceShopFragment, homepage);
                } else {
                    transaction.show(newExperienceShopFragment);
                }
                // commitAllowingStateLoss lets an event that arrives after the state has been
                // saved commit without the IllegalStateException that commit throws in that case.
                transaction.commitAllowingStateLoss();
                // The switch did not come from a click, so the radio button is checked here to
                // match the visible tab.
                rb_experience_shop.setChecked(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_experience_shop;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true).statusBarDarkFont(true).init();
        mFl = findViewById(R.id.fl);
        rb_experience_shop = findViewById(R.id.rb_experience_shop);
        rb_mine_booking = findViewById(R.id.rb_mine_booking);
        rb_course_card = findViewById(R.id.rb_course_card);
        RadioGroup rg = findViewById(R.id.rg);
        rb_experience_shop.setOnClickListener(this);
        rb_mine_booking.setOnClickListener(this);
        rb_course_card.setOnClickListener(this);
        fm = getSupportFragmentManager();
        // These lookups return fragments the manager already holds under the three tags, so later
        // switches show them instead of adding duplicates.
        newExperienceShopFragment = (NewExperienceShopFragment) fm.findFragmentByTag(homepage);
        mineBookingFragment = (MineBookingFragment) fm.findFragmentByTag("mMineBookingFragment");
        courseCardFragment = (CourseCardFragment) fm.findFragmentByTag("mCourseCardFragment");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only whether type is present matters. Its value is not read.
        if (intent.getStringExtra("type")!=null){
            // Radio states are set by hand because this switch does not come from a click.
            rb_mine_booking.setChecked(true);
            rb_experience_shop.setChecked(false);
            rb_course_card.setChecked(false);
            transaction1 = fm.beginTransaction();
            if (newExperienceShopFragment != null) {
                transaction1.hide(newExperienceShopFragment);
            }
            if (mineBookingFragment != null) {
                // Hiding the bookings fragment and then showing it in the same transaction leaves
                // it visible.
                transaction1.hide(mineBookingFragment);
            }
            if (courseCardFragment != null) {
                transaction1.hide(courseCardFragment);
            }
            if (mineBookingFragment == null) {
                mineBookingFragment = new MineBookingFragment();
                transaction1.add(R.id.fl, mineBookingFragment, "mMineBookingFragment");
            } else {
                transaction1.show(mineBookingFragment);
            }
            // Plain commit, unlike the bus handler.
            transaction1.commit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each click hides all existing fragments first, so only the target ends up visible.
        transaction1 = fm.beginTransaction();
        if (newExperienceShopFragment != null) {
            transaction1.hide(newExperienceShopFragment);
        }
        if (mineBookingFragment != null) {
            transaction1.hide(mineBookingFragment);
        }
        if (courseCardFragment != null) {
            transaction1.hide(courseCardFragment);
        }
        if (id == R.id.rb_experience_shop) {
            if (newExperienceShopFragment == null) {
                newExperienceShopFragment = new NewExperienceShopFragment(getIntent().getIntExtra("showTypeId",0));
                transaction1.add(R.id.fl, newExperienceShopFragment, homepage);
            } else {
                transaction1.show(newExperienceShopFragment);
            }
        } else if (id == R.id.rb_mine_booking) {
            if (mineBookingFragment == null) {
                mineBookingFragment = new MineBookingFragment();
                transaction1.add(R.id.fl, mineBookingFragment, "mMineBookingFragment");
            } else {
                transaction1.show(mineBookingFragment);
            }
        } else if (id == R.id.rb_course_card) {
            // The first tap on the course card tab creates the fragment and adds it under
            // mCourseCardFragment. Later taps only show it.
            if (courseCardFragment == null) {
                courseCardFragment = new CourseCardFragment();
                transaction1.add(R.id.fl, courseCardFragment, "mCourseCardFragment");
            } else {
                transaction1.show(courseCardFragment);
            }
        }
        // Only the three radio buttons have this listener, so one branch always adds or shows a
        // fragment before the commit.
        transaction1.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching this activity after it is destroyed.
        if (disposable!=null){
            disposable.dispose();
        }
    }
}
