/*
 * Presenter contract tied to one view type, with a single detach call.
 */
package com.fenvitec.dwxc.android.mvp.presenter.basepresenter;

import com.fenvitec.dwxc.android.mvp.view.IView;

public interface IPresenter<V extends IView> {
  void detachView();
}
