/*
 * Shows a bottom sheet listing TransactionBean rows through TransactionAdapter and returns the
 * chosen row's index. Callers chain setData and setDialogListener, then call showDialog. onCreate
 * builds the adapter from whatever list mList holds at that moment, so setData has to come first.
 * The adapter's choose callback updates mPosition, and the sure button hands that value to the
 * listener.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.TransactionAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.TransactionBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing TransactionBean rows. The sure button reports mPosition, the tapped row's
 * position (0 until a row is tapped), to the listener and then closes.
 */
public class TransactionBottomPop extends BottomPopupView {
    private ImageView iv_close;

    private RecyclerView type_rv;
    private TransactionAdapter mAdapter;
    private List<TransactionBean> mList = new ArrayList<>();

    private Button sure_btn;

    private int mPosition = 0;//默认选择第一个

    public interface DialogListener {
        void sure(int pos);
    }

    private DialogListener dialogListener;

    /**
     * Uses a shadowed background; asCustom attaches this view and show displays it, which is when
     * the library runs onCreate.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    public TransactionBottomPop setData(List<TransactionBean> list) {
        mList = list;
        return this;
    }

    public TransactionBottomPop setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    public TransactionBottomPop(Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_transaction_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        type_rv = findViewById(R.id.type_rv);
        sure_btn = findViewById(R.id.sure_btn);

        mAdapter = new TransactionAdapter(mList);
        type_rv.setAdapter(mAdapter);
        // A tapped row is the one left selected; its position is what sure reports.
        mAdapter.setChooseCard(code -> {
            // Scans the whole list on every tap: if several rows report isSelect the last one
            // wins, and if none does, mPosition keeps its previous value.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    mPosition = i;
                }
            }
        });

        sure_btn.setOnClickListener(v -> {
            if (null != dialogListener) {
                dialogListener.sure(mPosition);
            }
            // Closes whether or not a listener was set.
            dismiss();
        });

        iv_close.setOnClickListener(v -> dismiss());
    }
}
