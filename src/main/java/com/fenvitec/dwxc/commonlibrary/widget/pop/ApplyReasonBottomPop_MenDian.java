/*
 * Shows a bottom sheet that lists reasons from a caller-supplied list under a heading set by
 * setName, and reports the index of the tapped row. Callers chain setData and setListener, set the
 * name, then call showDialog. onCreate reads reasonList and name only when the sheet is first
 * built, so values set after that are not shown. Tapping a row dismisses the sheet, marks only
 * that row selected in the shared list, and passes its index to the listener. The cancel button
 * and the close icon only dismiss.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ReasonAdapter_MenDian;
import com.fenvitec.dwxc.commonlibrary.bean.ApplyReasonBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ApplyReasonBottomPop_MenDian extends BottomPopupView {

    private Context context;
    private List<ApplyReasonBean> reasonList = new ArrayList<>();
    private ClickListener listener;
    private String name;
    private Button cancleBtn;
    private ReasonAdapter_MenDian adapter;
    private RecyclerView reasonRv;

    public ApplyReasonBottomPop_MenDian(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void showDialog() {
        new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(this).show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_reason_choose_mendian;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView name_tv = findViewById(R.id.tv_name);
        name_tv.setText(name);
        cancleBtn = findViewById(R.id.btn_cancle);
        reasonRv = findViewById(R.id.reason_rv);
        adapter = new ReasonAdapter_MenDian(reasonList);
        reasonRv.setAdapter(adapter);
        // With no listener set, a tap only dismisses the sheet and leaves every selection flag as
        // it was.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (listener != null) {
                // Clearing every flag before setting the tapped one leaves a single row selected;
                // for example, tapping row 2 after row 0 leaves only row 2 set.
                for (int i = 0; i < reasonList.size(); i++) {
                    reasonList.get(i).setSelect(false);
                }
                reasonList.get(position).setSelect(true);
                this.adapter.notifyDataSetChanged();
                listener.check(position);
            }
        });
        cancleBtn.setOnClickListener(view -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
    }

    public interface ClickListener {
        void check(int position);
    }

    /**
     * Stores the caller's list itself, so the selection flags written on a tap change the caller's
     * beans too; returns this for chaining.
     */
    public ApplyReasonBottomPop_MenDian setData(List<ApplyReasonBean> reasonBeans) {
        reasonList = reasonBeans;
        return this;
    }

    public ApplyReasonBottomPop_MenDian setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

}
