/*
 * Generic activity base that sets up the window, runs init, creates a presenter and binds this
 * activity to it as the view. It then sets the layout and calls initView, initData and
 * initListener in that order. Subclasses supply the layout id and the presenter, which may be
 * null.
 */
package com.zenlezo.experience.base;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity
{

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The window flag and title removal come before super.onCreate and setContentView, because
        // requestWindowFeature must be called before any content is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }


        super.onCreate(savedInstanceState);
        init();
        mPresenter = createPresenter();
        if (mPresenter != null)
        {
            mPresenter.attachView((V) this);
        }
        setContentView(provideContentViewId());
        initView();
        initData();
        initListener();
    }

    protected abstract int provideContentViewId();

    public void init()
    {
    }

    public void initView()
    {
    }

    public void initData()
    {
    }

    public void initListener()
    {
    }

    protected abstract T createPresenter();
}
