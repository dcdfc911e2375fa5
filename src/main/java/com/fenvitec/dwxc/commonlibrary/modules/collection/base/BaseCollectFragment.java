/*
 * Base fragment for collection lists that keeps its own edit and select-all state and pushes each
 * change into mAdapter. Values set while mAdapter is null are stored only on the fragment, and
 * these setters do not replay them later.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.base;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.modules.collection.vm.MineVM;

public abstract class BaseCollectFragment<VM extends BaseViewModel> extends BaseMVVMFragment<MineVM> {
    protected BaseCollectAdapter mAdapter;
    protected int isSelectAll = 0; // 0 全不选中  1 选中全部
    protected boolean isEdit = false;

    public void setSelectAll(int isSelectAll) {
        this.isSelectAll = isSelectAll;
        if (mAdapter != null) {
            mAdapter.setSelect_all(isSelectAll);
        }
    }

    /**
     * Passes the single-selection flag along, whereas setSelectAll makes the adapter clear it.
     */
    public void setSelectSingle(int isSelectAll,boolean isSingle) {
        this.isSelectAll = isSelectAll;
        if (mAdapter != null) {
            mAdapter.setSelect_all(isSelectAll,isSingle);
        }
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (mAdapter != null) {
            mAdapter.setEdit(isEdit);
        }
    }
}
