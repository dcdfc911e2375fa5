/*
 * Shows a bottom sheet listing address entries from a PopMenu list and reports the user's choice
 * through DialogListener. Callers chain setData and setDialogListener, then call showDialog.
 * onCreate binds the views and builds the adapter from whatever list the menus field holds at that
 * moment. Tapping a row marks only that row as checked, calls sure with its index and closes the
 * sheet. The button closes the sheet and calls addAddress, and the close icon only closes it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.PopAddressAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址底部弹层
 */
public class AddressBottomPop extends BottomPopupView {

    private PopAddressAdapter addressAdapter;
    private Button address_sure_btn;
    private ImageView iv_close;
    private RecyclerView address_rv;

    /**
     * Starts as an empty list so onCreate can build the adapter even when setData was never
     * called.
     */
    private List<PopMenu> menus = new ArrayList<>();
    private DialogListener dialogListener;

    public AddressBottomPop(Context context) {
        super(context);
    }

    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    /**
     * Supplies the layout that BottomPopupView inflates as the sheet's content.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_address_botttom;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        address_rv = findViewById(R.id.address_rv);
        address_sure_btn = findViewById(R.id.address_sure_btn);
        addressAdapter = new PopAddressAdapter(menus);
        address_rv.setAdapter(addressAdapter);
        // Every flag is cleared before the tapped row is set, so exactly one entry is checked. For
        // example, tapping position 2 of 4 leaves only index 2 true. The refresh and the callback
        // both run before dismiss.
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < menus.size(); i++) {
                menus.get(i).setCheck(false);
            }
            menus.get(position).setCheck(true);
            addressAdapter.notifyDataSetChanged();
            if (dialogListener != null) {
                dialogListener.sure(position);
            }
            dismiss();
        });
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        // Here the sheet is dismissed before addAddress is called, which is the reverse of the
        // row-click order above.
        address_sure_btn.setOnClickListener(view -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.addAddress();
            }
        });
    }


    /**
     * Stores the caller's list itself, so check flags written on a row click show up in the
     * caller's objects. It returns this for chaining.
     */
    public AddressBottomPop setData(List<PopMenu> menus) {
        this.menus = menus;
        return this;
    }


    public AddressBottomPop setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
        return this;
    }


    /**
     * Callback for the two outcomes: addAddress for the bottom button, and sure with the tapped
     * row's index.
     */
    public interface DialogListener {
        void addAddress();

        void sure(int position);

    }


}
