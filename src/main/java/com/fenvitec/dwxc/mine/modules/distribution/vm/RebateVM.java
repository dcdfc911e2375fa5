/*
 * Binds BaseViewModel to RebateModel and adds no behaviour of its own.
 */
package com.fenvitec.dwxc.mine.modules.distribution.vm;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.mine.modules.distribution.model.RebateModel;

public class RebateVM extends BaseViewModel<RebateModel> {
}
