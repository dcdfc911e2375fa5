package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.util.Log;
import android.view.View;

import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;

import java.util.List;

public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    private List<ShoppingCarDataBean> carList;
    private String note;

    @Override
    public void remark(int position, String msg) {
        if (carList != null) {
            // The position must be a valid index into carList, or get throws
            // IndexOutOfBoundsException.
            carList.get(position).setRemark(msg);
            for (int i = 0; i < carList.size(); i++) {
                Log.d("TAG", "remark: " + carList.get(i).getRemark());
            }
        }

        // This runs even when carList is null, and note keeps only the latest message from any
        // item.
        note = msg;
        Logger.d("note = %s", note);
    }

}
