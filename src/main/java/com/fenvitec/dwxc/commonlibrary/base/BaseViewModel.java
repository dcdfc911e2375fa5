/*
 * A ViewModel that builds its model through ClassUtil when constructed and calls the model's
 * unDisposable when the ViewModel is cleared.
 */
package com.fenvitec.dwxc.commonlibrary.base;

import androidx.lifecycle.ViewModel;

import com.fenvitec.dwxc.commonlibrary.util.ClassUtil;

public class BaseViewModel<Model extends BaseModel> extends ViewModel {

    protected Model mModel;

    public BaseViewModel() {
        mModel = (Model) ClassUtil.getNewInstance(this, 0);
    }

    /**
     * activity或者viewmodel销毁之前调用 可以做关闭rxjava订阅等操作
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        // Skipped when ClassUtil produced no model.
        if (mModel != null) {
            mModel.unDisposable();
        }
    }
}
