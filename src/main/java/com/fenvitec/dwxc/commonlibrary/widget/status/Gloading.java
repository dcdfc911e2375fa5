/*
 * Manages overlay views for loading, failed and empty states. A Gloading instance holds one
 * Adapter. wrap(Activity) uses the activity's content frame as the container, and wrap(View) puts
 * a FrameLayout in the view's place and moves the view into it. Each Holder asks the adapter for a
 * view on every status change and passes back its previous view for reuse. It then adds that view
 * over the content and hides it on success. The retry task and data set on a Holder reach the
 * adapter through its getters. getDefault lazily builds an instance backed by GlobalAdapter when
 * initDefault was never called.
 */
package com.fenvitec.dwxc.commonlibrary.widget.status;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 加载状态（加载中 / 加载失败 / 空数据）视图的管理：wrap 一个页面或一个 View 得到 Holder，
 * Holder 按状态向 Adapter 取状态视图盖在内容之上，加载成功时移开。
 * App 启动时 initDefault(new GlobalAdapter())
 */
public class Gloading {

    /**
     * These codes go to Adapter.getView. curState starts at 0, which matches none of them, so the
     * first show call on a Holder always goes through.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    /**
     * volatile, so the double-checked lock in getDefault never hands another thread a partly built
     * instance.
     */
    private static volatile Gloading mDefault;
    private final Adapter mAdapter;

    public interface Adapter {
        /**
         * @param convertView 上一次为该 Holder 返回的视图，可复用
         */
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Returns a separate instance that leaves the default untouched.
     */
    public static Gloading from(Adapter adapter) {
        return new Gloading(adapter);
    }

    /**
     * Replaces the default unconditionally. Holders already created keep the adapter they were
     * built with.
     */
    public static void initDefault(Adapter adapter) {
        mDefault = new Gloading(adapter);
    }

    public static Gloading getDefault() {
        if (mDefault == null) {
            synchronized (Gloading.class) {
                if (mDefault == null) {
                    mDefault = new Gloading(new GlobalAdapter());
                }
            }
        }
        return mDefault;
    }

    /**
     * 状态视图盖在页面内容（android.R.id.content）之上
     */
    public Holder wrap(Activity activity) {
        // android.R.id.content is the frame that holds the activity's layout; a status view added
        // to it as the last child covers the page.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return new Holder(mAdapter, activity, content);
    }

    /**
     * 用一个 FrameLayout 替换 view 在父布局中的位置，view 放进其中，状态视图盖在 view 之上
     */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // Reusing the old index and layout params puts the wrapper in exactly the slot the
            // view had, so the parent's layout is unchanged.
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            if (lp != null) {
                parent.addView(wrapper, index, lp);
            } else {
                parent.addView(wrapper, index);
            }
        }
        // If the view had no parent, the wrapper is left detached, and the caller has to place it,
        // for example through getWrapper.
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        /**
         * mRetryTask and mData are not used by the Holder itself; the adapter reads them through
         * getRetryTask and getData.
         */
        private Runnable mRetryTask;
        private Object mData;
        /**
         * The status view currently inside mWrapper. It is passed back to the adapter as
         * convertView.
         */
        private View mCurStatusView;
        private int curState;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.mAdapter = adapter;
            this.mContext = context;
            this.mWrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public Holder withData(Object data) {
            mData = data;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        public void showLoadingStatus(int status) {
            // A repeated status is ignored, so calling showLoading twice does not ask the adapter
            // for a second view.
            if (curState == status || mWrapper == null || mAdapter == null) {
                return;
            }
            curState = status;
            View view = mAdapter.getView(this, mCurStatusView, status);
            // curState is already updated, so a null view still counts as the current status, and
            // the same status will not be asked for again.
            if (view == null) {
                return;
            }
            // The views are swapped only when the adapter returned a different view, or the same
            // view has been detached from the wrapper.
            if (view != mCurStatusView || view.getParent() != mWrapper) {
                if (mCurStatusView != null) {
                    mWrapper.removeView(mCurStatusView);
                }
                // A view can have only one parent, so it is taken out of any other ViewGroup
                // before addView, which would otherwise throw.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mWrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCurStatusView = view;
            }
            // On success the view is hidden rather than removed, so the next status can reuse it
            // through convertView.
            view.setVisibility(status == STATUS_LOAD_SUCCESS ? View.GONE : View.VISIBLE);
            if (status != STATUS_LOAD_SUCCESS) {
                // Brings the view above any content added to the wrapper after it, so the status
                // view stays on top.
                view.bringToFront();
            }
        }

        public Context getContext() {
            return mContext;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        public Object getData() {
            return mData;
        }

        public ViewGroup getWrapper() {
            return mWrapper;
        }
    }
}
