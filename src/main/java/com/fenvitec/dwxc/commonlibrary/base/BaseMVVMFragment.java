/*
 * Fragment counterpart of the MVVM base activity. onCreateView resolves the optional ViewModel
 * first, then inflates the subclass layout, registers this fragment on any title bars found and
 * calls initView. The show methods share one Gloading holder made on first use, with retries sent
 * to onLoadRetry. The title bar callbacks are empty here, and each resume refreshes the common
 * bar.
 */
package com.fenvitec.dwxc.commonlibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.ClassUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarBlack;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarCommon;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;

public abstract class BaseMVVMFragment<VM extends BaseViewModel> extends Fragment implements TitleBarView.OnTitleBarListener, TitleBar2View.OnTitleBar2Listener, TitleBarCommon.OnTitleBar2Listener, TitleBarBlack.OnTitleBar2Listener {

    /**
     * Null until onCreateView, and findView depends on it.
     */
    protected View rootView;

    //绑定ViewModel
    public VM mViewModel;

    protected TitleBarView mTitleView;
    protected TitleBar2View mTitleView2;
    protected TitleBarCommon mCommonBar;
    protected TitleBarBlack mBlackBar;

    protected Gloading.Holder mHolder;

    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            // Passed the host activity rather than this fragment's rootView.
            mHolder = Gloading.getDefault().wrap(getActivity()).withRetry(() -> BaseMVVMFragment.this.onLoadRetry());
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, unlike the activity, so the ViewModel already exists when
        // initView runs.
        initViewModel();
        // attachToRoot is false: the root's layout params are resolved against container, and the
        // fragment manager adds the view.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initTitleBar();
        initView(rootView);
        return rootView;
    }

    private void initViewModel() {
        Class clazz = ClassUtil.getViewModel(this);
        if (clazz != null) {
            // Scoped to this fragment, not to its activity, so it is not shared with the host or
            // sibling fragments.
            mViewModel = (VM) ViewModelProviders.of(this).get(clazz);
        }
    }

    /**
     * Each lookup may return null when the layout lacks that id, and only the bars that are found
     * get a listener.
     */
    private void initTitleBar() {
        mTitleView = rootView.findViewById(R.id.title_bar_view_id);
        mTitleView2 = rootView.findViewById(R.id.title2_bar_view_id);
        mCommonBar = rootView.findViewById(R.id.title_common_bar_view_id);
        mBlackBar = rootView.findViewById(R.id.title_bar_black_view_id);

        if (mTitleView != null) {
            mTitleView.setOnTitleBarListener(this);
        }
        if (mTitleView2 != null) {
            mTitleView2.setOnTitleBarListener(this);
        }
        if (mCommonBar != null) {
            mCommonBar.setOnTitleBarListener(this);
        }
        if (mBlackBar != null) {
            mBlackBar.setOnTitleBarListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getLayoutId();


    protected abstract void initView(View rootView);

    /**
     * The return type is inferred at the call site without a check, and the result is null when
     * the id is absent; use it only after onCreateView.
     */
    protected final <T extends View> T findView(int viewId) {
        return rootView.findViewById(viewId);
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

    /**
     * Empty by default, unlike the activity, whose left button finishes it.
     */
    @Override
    public void onLeftViewClick(TextView titleBar) {

    }

    @Override
    public void onRightViewClick(TextView titleBar) {

    }

    @Override
    public void onRightView2Click(TextView titleBar) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, but only when the layout contains a common title bar.
        if (mCommonBar != null) {
            mCommonBar.updateMsg();
        }

    }
}
