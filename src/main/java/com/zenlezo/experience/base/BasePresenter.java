/*
 * Presenter base that holds its view through a weak reference, so getView returns null once the
 * view is detached or collected, and callers should check isViewAttached first. Each constructor
 * records either the owning activity or the fragment, leaving the other null.
 */
package com.zenlezo.experience.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V>
{

    protected Reference<V> mViewRef;

    public BaseActivity mContext;

    public BaseFragment baseFragment;

    public BasePresenter(BaseFragment baseFragment)
    {
        this.baseFragment = baseFragment;
    }

    public BasePresenter(BaseActivity mContext)
    {
        this.mContext = mContext;
    }

    public void attachView(V view)
    {
        mViewRef = new WeakReference<V>(view);
    }

    public boolean isViewAttached()
    {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView()
    {
        if (mViewRef != null)
        {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView()
    {
        return mViewRef == null ? null : mViewRef.get();
    }
}
