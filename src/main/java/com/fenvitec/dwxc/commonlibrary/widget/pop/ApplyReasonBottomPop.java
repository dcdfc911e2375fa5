/*
 * Bottom sheet that lists application reasons under a title and reports which one the user picks.
 * setName, setData and setListener must come before showDialog, because onCreate reads the name
 * and list only once, when it builds the views. Tapping a reason dismisses the sheet. When a
 * listener is set, it also marks only that reason as selected and passes its index to check. The
 * cancel button and close icon only dismiss.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ReasonAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.ApplyReasonBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请理由底部弹层
 */
public class ApplyReasonBottomPop extends BottomPopupView {

    private Context context;
    private ReasonAdapter adapter;
    private Button cancleBtn;
    private RecyclerView reasonRv;

    /**
     * Starts as an empty list so onCreate still works when setData is never called.
     */
    private List<ApplyReasonBean> reasonList = new ArrayList<>();
    private ClickListener listener;
    /**
     * Title text, read once in onCreate.
     */
    private String name;

    public ApplyReasonBottomPop(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Calling this after onCreate has no visible effect, because the title is set only there.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_reason_choose;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the title from the name field at creation time.
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(name);
        cancleBtn = findViewById(R.id.btn_cancle);
        reasonRv = findViewById(R.id.reason_rv);
        adapter = new ReasonAdapter(reasonList);
        reasonRv.setAdapter(adapter);
        // The sheet is dismissed first. Selection flags change only when a listener is set, so
        // without one the tap records nothing. The lambda's adapter parameter is the adapter that
        // was clicked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (listener != null) {
                // Clears every flag and then sets the tapped one, so exactly one reason is
                // selected. For example, tapping position 1 of 3 leaves only index 1 true.
                for (int i = 0; i < reasonList.size(); i++) {
                    reasonList.get(i).setSelect(false);
                }
                reasonList.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                listener.check(position);
            }
        });
        cancleBtn.setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Keeps the caller's list, so selection flags written on tap are visible to the caller. It
     * returns this for chaining.
     */
    public ApplyReasonBottomPop setData(List<ApplyReasonBean> data) {
        reasonList = data;
        return this;
    }

    public ApplyReasonBottomPop setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the index of the reason the user tapped.
     */
    public interface ClickListener {
        void check(int pos);
    }
}
