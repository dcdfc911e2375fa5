package com.fenvitec.dwxc.android.mvp.presenter.basepresenter;

import com.fenvitec.dwxc.android.mvp.view.IView;

/**
 * Presenter that holds its view until detachView, which BaseActivity and BaseFragment call when
 * their screen is destroyed.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {
    protected V mView;

    @Override
    public void detachView() {
        mView = null;
    }
}
