/*
 * Defers a subclass's data loading until the fragment is both shown and has its view. onCreateView
 * inflates the subclass layout and hands the root to initView. Every trigger (view creation, a
 * visibility hint change, resume) goes through one gate that runs initData once all conditions
 * hold.
 */
package com.fenvitec.dwxc.commonlibrary.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {

    private static final String TAG = "BaseLazyFragment";
    /**
     * Starts true, so a fragment whose hint is never set passes this check.
     */
    private boolean isVisibleToUser = true;
    private boolean isViewCreated;
    /**
     * Never reset, not even in onDestroyView, so a recreated view does not run initData again.
     */
    private boolean lazyLoaded;
    private View view;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the XML root are not resolved
        // against container.
        view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        Log.d(TAG, "onCreateView: ");
        isViewCreated = true;
        initView(view);
        // Checked again in onResume and when the hint changes. initData runs at most once per instance,
        // once the hint, view-created flag and isVisible() all hold.
        onLazyLoad();
        return view;
    }


    /**
     * 返回Fragment的View是否可见
     *
     * @return true可见，false不可见
     */
    public boolean isFragmentVisible() {
        return isVisibleToUser;
    }

    /**
     * 返回Fragment的View是否被创建
     *
     * @return true被创建，false未被创建
     */
    public boolean isFragmentViewCreated() {
        return isViewCreated;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded here. Changing the hint later also triggers onLazyLoad.
        this.isVisibleToUser = isVisibleToUser;
        onLazyLoad();
    }

    private void onLazyLoad() {
        // Fragment.isVisible() also needs the fragment's view attached to a window. That is not
        // yet true while onCreateView is still running, so the first load normally comes from
        // onResume or a later hint.
        if (isFragmentVisible() && isFragmentViewCreated() && isVisible() && !lazyLoaded) {
            initData();
            // Set only after initData returns, so if initData throws, the next trigger tries
            // again.
            lazyLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
    }
}
