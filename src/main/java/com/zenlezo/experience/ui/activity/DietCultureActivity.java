/*
 * Hosts three pages (story home, contributions and collections) in one FrameLayout. It switches
 * between them with hide and show fragment transactions, so each fragment is created once and then
 * reused. onCreate places the story page under the homepage tag and subscribes to
 * RxProductMallBean events on RxBus. Each event brings the story page back to the front and checks
 * its radio button. initView looks up existing fragments by tag so pages that already exist are
 * reused rather than added again. onDestroy disposes the bus subscription.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RxProductMallBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.ui.fragment.CollectFragment;
import com.zenlezo.experience.ui.fragment.ContributeFragment;
import com.zenlezo.experience.ui.fragment.StoryHomeFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 美食文化主页
 */
public class DietCultureActivity extends BaseMVVMActivity implements View.OnClickListener {

    /**
     * This tag is shared by every add of the story page and by the lookup in initView, so
     * findFragmentByTag can find that fragment.
     */
    private  static String homepage="mDietCultureActivity";

    private FrameLayout mFl;
    private RadioButton rb_story, rb_contribute, rb_collect;
    private StoryHomeFragment storyHomeFragment;
    private ContributeFragment contributeFragment;
    private CollectFragment collectFragment;
    private Disposable disposable;
    private FragmentTransaction transaction1;
    private FragmentManager fm;
    /**
     * This transaction field is used only by the bus consumer, and a new transaction is started
     * for each event.
     */
    FragmentTransaction transaction;


    public static void start(Context context) {
        Intent starter = new Intent(context, DietCultureActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_culture;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        storyHomeFragment = new StoryHomeFragment();
        // replace clears whatever is already in R.id.fl before the story page is added under its
        // tag.
        fm.beginTransaction().replace(R.id.fl, storyHomeFragment,homepage).commit();
        // The event's contents are not read. Any RxProductMallBean posted on the bus switches the
        // screen back to the story page.
        disposable = RxBus.get().toObservable(RxProductMallBean.class).subscribe(new Consumer<RxProductMallBean>() {
            @Override
            public void accept(RxProductMallBean rxProductMallBean) throws Exception {
                // This uses the fm field, which is assigned in initView, not the local fm above.
                // The event therefore depends on initView having run first.
                transaction = DietCultureActivity.this.fm.beginTransaction();
                if (contributeFragment != null)
                    transaction.hide(contributeFragment);
                if (collectFragment != null)
                    transaction.hide(collectFragment);
                if (storyHomeFragment==null) {
                    storyHomeFragment = new StoryHomeFragment();
                    transaction.add(R.id.fl, storyHomeFragment,homepage);
                } else {
                    transaction.show(storyHomeFragment);
                }
                transaction.commit();
                // Checking rb_story keeps the radio buttons in step with the visible page, since
                // this switch did not come from a click.
                rb_story.setChecked(true);
            }
        });
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        mFl = findViewById(R.id.fl);
        rb_story = findViewById(R.id.rb_story);
        rb_contribute = findViewById(R.id.rb_contribute);
        rb_collect = findViewById(R.id.rb_collect);
        RadioGroup rg = findViewById(R.id.rg);


        rb_story.setOnClickListener(this);
        rb_contribute.setOnClickListener(this);
        rb_collect.setOnClickListener(this);
        fm = getSupportFragmentManager();
        storyHomeFragment = (StoryHomeFragment) fm.findFragmentByTag( homepage);
        contributeFragment = (ContributeFragment) fm.findFragmentByTag( "mContributeFragment");
        collectFragment = (CollectFragment) fm.findFragmentByTag( "mCollectFragment");

    }

    @Override
    public void onClick(View view) {
        int checkedId = view.getId();
        // Each click builds one transaction: it hides every existing page, then shows or creates
        // the chosen one. Tapping the page already on screen hides and re-shows it in the same
        // commit, so nothing visibly changes.
        transaction1 = fm.beginTransaction();
        if(storyHomeFragment != null){
            transaction1.hide(storyHomeFragment);
        }
        if(contributeFragment != null){
            transaction1.hide(contributeFragment);
        }
        if(collectFragment != null){
            transaction1.hide(collectFragment);
        }

        if(checkedId == R.id.rb_story){
            // A page is created on its first selection and added with its tag, so the tag lookups
            // in initView can find it again.
            if(storyHomeFragment ==null){
                storyHomeFragment = new StoryHomeFragment();
                transaction1.add(R.id.fl,storyHomeFragment,homepage);
            }else {
                transaction1.show( storyHomeFragment);
            }
        }else if(checkedId == R.id.rb_contribute){
            if(contributeFragment == null){
                contributeFragment = new ContributeFragment();
                transaction1.add(R.id.fl,contributeFragment,"mContributeFragment");
            }else {
                transaction1.show( contributeFragment);
            }
        }else if(checkedId == R.id.rb_collect){
            if(collectFragment == null){
                collectFragment = new CollectFragment();
                transaction1.add(R.id.fl,collectFragment,"mCollectFragment");
            }else {
                transaction1.show( collectFragment);
            }
        }

        transaction1.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops later bus events from running fragment transactions and radio updates on
        // a destroyed activity.
        if (disposable != null)
            disposable.dispose();
    }
}
