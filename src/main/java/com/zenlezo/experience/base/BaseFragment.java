/*
 * Generic fragment base that inflates its view once, in onCreate rather than onCreateView, so
 * initView, initData and initListener run before any container exists. onCreateView then hands
 * back that same view each time.
 */
package com.zenlezo.experience.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment
{


    protected T mPresenter;
    public LayoutInflater inflater;
    public ViewGroup container;
    protected View view_Parent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        mPresenter = createPresenter();
        if (mPresenter != null)
        {
            mPresenter.attachView((V) this);
        }
        // A null parent is passed, so the container's layout params are not applied to the root
        // view.
        view_Parent = LayoutInflater.from(getActivity()).inflate(getViews(), null);
        initView();
        initData();
        initListener();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // A reused view still attached to an earlier container has to be removed first, or adding
        // it again throws.
        if (((ViewGroup) view_Parent.getParent()) != null)
        {
            ((ViewGroup) view_Parent.getParent()).removeView(view_Parent);
        }
        this.inflater = inflater;
        this.container = container;
        return view_Parent;
    }

    protected abstract int getViews();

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
