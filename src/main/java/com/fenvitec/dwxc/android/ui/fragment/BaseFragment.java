/*
 * Base fragment that creates its presenter once, inflates and binds its layout once, and reuses
 * that root view when the view is recreated. Data loading is deferred. tryLoadData is called from
 * onResume and setUserVisibleHint, and it calls lazyLoadData only after onViewCreated has run and
 * the fragment has been marked visible. It passes true on the first load since the view was last
 * created. Subclasses supply the presenter, the layout id and initEventAndData, and onDestroy
 * detaches the presenter.
 */
package com.fenvitec.dwxc.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.fenvitec.dwxc.android.mvp.presenter.basepresenter.IPresenter;
import com.fenvitec.dwxc.android.mvp.view.IView;

import java.lang.reflect.Field;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {
    protected boolean isPrepared = false;
    protected P mPresenter;
    private View mRootView;
    /**
     * Starts false, so loading waits for a setUserVisibleHint(true) call.
     */
    private boolean isFragmentVisible = false;
    private boolean mIsInitiated = false;
    // 防止多次点击默认时间为：500
    protected static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so the click interval is shared by every fragment of this type.
     */
    protected static long lastClickTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mPresenter == null)
            mPresenter = getPresenter();

        if (mRootView == null) {
            // Inflated without a parent because the fragment manager attaches it, so the layout
            // params of the layout's root are not applied.
            mRootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, mRootView);
        } else {
            // A reused root may still be attached to its previous container, and a view can have
            // only one parent.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        initEventAndData();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoadData();
    }

    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    public void showLoadFragment() {

    }

    public void hideLoadFragment() {

    }

    public void showEmpty(int emtype, int emimage) {

    }

    public void hideEmpty() {

    }

    protected abstract void initEventAndData();

    public boolean isDoubleClick() {
        // 两次点击按钮之间的点击间隔不能少于500毫秒
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // For example, with the last click at 1000 ms and now at 1300, the gap is 300 < 500, so it
        // returns true without moving lastClickTime. At 1600 the gap is 600, so it returns false
        // and records 1600.
        if ((currentClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            lastClickTime = currentClickTime;
            flag = false;
        }
        return flag;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        tryLoadData();
    }

    protected void tryLoadData() {
        if (isPrepared && isFragmentVisible) {
            lazyLoadData(!mIsInitiated);
            mIsInitiated = true;
        }
    }

    protected void lazyLoadData(boolean isFirst) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next view gets isFirst true and loading waits for onViewCreated again.
        mIsInitiated = false;
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // 反射
            Field field_child_mgr = Fragment.class.getDeclaredField("mChildFragmentManager");
            // 设置标志可以访问
            field_child_mgr.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void showLoading() {
        showLoadFragment();
    }

    @Override
    public void hideLoading() {
        hideLoadFragment();
    }

    @Override
    public void toastMessage(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


}
