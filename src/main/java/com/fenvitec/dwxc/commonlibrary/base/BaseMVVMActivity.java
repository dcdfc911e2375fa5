/*
 * Base activity that wires up a subclass layout, an optional ViewModel, whichever title bars the
 * layout contains, an immersive status bar and a loading-status holder that is made on first use.
 * onCreate runs a fixed order: the inits hook, inflate and set the content view, resolve the
 * ViewModel, register this activity on the found title bars, then initView, initIntent,
 * ImmersionBar, the optional tap-to-hide keyboard, and finally onBindView. Loading states share
 * one Gloading holder whose retry goes to onLoadRetry.
 */
package com.fenvitec.dwxc.commonlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.ClassUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarBlack;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarCommon;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseMVVMActivity<VM extends BaseViewModel> extends AppCompatActivity implements TitleBarView.OnTitleBarListener, TitleBar2View.OnTitleBar2Listener,TitleBarCommon.OnTitleBar2Listener {
    /**
     * Stays null when ClassUtil yields no class, so subclasses must check it before use.
     */
    public VM mViewModel;

    public View rootView;

    protected TitleBarView mTitleView;
    protected TitleBar2View mTitleView2;
    protected TitleBarCommon mTitleBarCommon;
    protected TitleBarBlack mTitleBarBlack;
    protected Gloading.Holder mHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and before mViewModel is set, so it must not touch views or
        // the ViewModel.
        inits();
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);
        //initViewModel
        initViewModel();
        // initTitleBar
        initTitleBar();
        // By this point the ViewModel and title bar fields are set, so initView may use them.
        initView();
        initIntent(getIntent());
        ImmersionBar.with(this).init();
        // Only subclasses that return true from hasWindowSoft get the tap-on-root listener.
        if (hasWindowSoft()) {
            rootView.setOnClickListener(view -> hideWindowSoft());
        }
        // Runs last, after the views, intent and status bar are set up, and receives the saved
        // state.
        onBindView(savedInstanceState);
    }

    /**
     * Any of the four lookups returns null when the layout lacks that id, and only the bars that
     * are found get this activity as their listener.
     */
    private void initTitleBar() {
        mTitleView = rootView.findViewById(R.id.title_bar_view_id);
        mTitleView2 = rootView.findViewById(R.id.title2_bar_view_id);
        mTitleBarCommon = rootView.findViewById(R.id.title_common_bar_view_id);
        mTitleBarBlack = rootView.findViewById(R.id.title_bar_black_view_id);
        if (mTitleView != null) {
            mTitleView.setOnTitleBarListener(this);
        }
        if (mTitleView2 != null) {
            mTitleView2.setOnTitleBarListener(this);
        }
        if (mTitleBarCommon !=null){
            mTitleBarCommon.setOnTitleBarListener(this);
        }
        if (mTitleBarBlack !=null){
            mTitleBarBlack.setOnTitleBarListener(this);
        }

    }

    private void initViewModel() {
        Class clazz = ClassUtil.getViewModel(this);
        if (clazz != null) {
            // ViewModelProviders scopes the instance to this activity, so the same ViewModel comes
            // back after a configuration change; the raw class makes this an unchecked cast.
            mViewModel = (VM) ViewModelProviders.of(this).get(clazz);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this, null);
    }

    /**
     * Created once and reused by all four show methods, so they can be called in any order.
     */
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(() -> BaseMVVMActivity.this.onLoadRetry());
        }
    }



    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }


    protected void onLoadRetry() {

    }

    public void inits() {

    }

    /**
     * Default false. Returning true enables tap-to-hide on the root and hides the keyboard before
     * the back action finishes the activity.
     */
    protected boolean hasWindowSoft() {
        return false;
    }

    @Override
    public void onLeftViewClick(TextView titleBar) {
        // The left title button finishes the activity through back.
        back();
    }

    @Override
    public void onRightViewClick(TextView titleBar) {

    }

    @Override
    public void onRightView2Click(TextView titleBar) {

    }

    private void back() {
        if (hasWindowSoft()) {
            hideWindowSoft();
        }
        finish();
    }

    protected void hideWindowSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // rootView is null before onCreate inflates it, and the isActive check skips the call when
        // no input method is in use.
        if (rootView != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void onBindView(Bundle savedInstanceState);

    protected abstract void initView();

    protected void initIntent(Intent intent) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard on every pause, whatever hasWindowSoft returns.
        hideWindowSoft();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


}
