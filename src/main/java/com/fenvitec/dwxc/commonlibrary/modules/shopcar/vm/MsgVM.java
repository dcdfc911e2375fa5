/*
 * Passes message loading and read marking straight to the inherited model and hands back the
 * model's LiveData unchanged, so callers observe results there and this class keeps no state of
 * its own.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.model.MsgModel;
import com.fenvitec.dwxc.commonlibrary.msg.MsgBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import java.util.List;

public class MsgVM extends BaseViewModel<MsgModel> {
    /**
     * 获取消息
     */
    public MutableLiveData<List<MsgBean>> allMemberMessage(Integer pageNo, Integer pageSize, String type) {
        return mModel.allMemberMessage(pageNo, pageSize, type);
    }

    /**
     * 阅读消息
     */
    public MutableLiveData<BaseResponse> readMemberMessage(Integer read, Integer messageId) {
        // Both arguments are boxed Integers forwarded as is, so a null read flag or id is not
        // caught here and reaches the model.
        return mModel.readMemberMessage(read, messageId);
    }
}
