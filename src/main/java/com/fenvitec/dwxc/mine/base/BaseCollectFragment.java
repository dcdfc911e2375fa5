/*
 * Keeps select-all and edit-mode state for a collect list fragment and forwards each change to
 * mAdapter. The VM type parameter is not passed on, so the view model type is always MineVM.
 */
package com.fenvitec.dwxc.mine.base;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.mine.vm.MineVM;

public abstract class BaseCollectFragment<VM extends BaseViewModel> extends BaseMVVMFragment<MineVM> {
    protected int isSelectAll = 0;//0是全部不选中，1是全部选中
    protected BaseCollectAdapter mAdapter;
    protected boolean isEdit = false;

    //全选
    public void setSelectAll(int isSelectAll) {
        this.isSelectAll = isSelectAll;
        // With no adapter yet, only the field changes.
        if (mAdapter!=null){
            mAdapter.setSelect_all(isSelectAll);
        }

    }

    //编辑
    public void setEdit(boolean state) {
        this.isEdit = state;
        if (mAdapter!=null){
            mAdapter.setEdit(state);
        }
    }
}
