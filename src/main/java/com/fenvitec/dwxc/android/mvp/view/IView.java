/*
 * View contract for showing and hiding loading, and toasting an int message.
 */
package com.fenvitec.dwxc.android.mvp.view;

public interface IView {
  void hideLoading();

  void showLoading();

   void toastMessage(int message);
}
