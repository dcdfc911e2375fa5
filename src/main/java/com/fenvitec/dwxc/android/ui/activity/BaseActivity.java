package com.fenvitec.dwxc.android.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvitec.dwxc.android.mvp.presenter.basepresenter.IPresenter;
import com.fenvitec.dwxc.android.mvp.view.IView;

/**
 * Base for presenter-backed activities, the activity side of BaseFragment: sets the layout, binds
 * the ButterKnife fields, then hands over to initDataAndEvent.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The views are bound before the presenter and initDataAndEvent, so both can use them.
        unbinder = ButterKnife.bind(this);
        mPresenter = getPresenter();
        initDataAndEvent(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract P getPresenter();

    protected abstract void initDataAndEvent(Bundle savedInstanceState);

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void toastMessage(int msg) {
        // msg is a string resource id, not text.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before its reference is dropped.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
