/*
 * Abstract base for MineVM-backed fragments that receive a string parameter through setParam; the
 * superclass stays MineVM whatever VM is given.
 */
package com.fenvitec.dwxc.mine.fragment;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.mine.vm.MineVM;

public abstract class BaseSearchFragment<VM extends BaseViewModel> extends BaseMVVMFragment<MineVM> {

    private static final String ARG_PARAM1 = "param";

    private String mParam;

    public abstract void setParam(String param);
}
