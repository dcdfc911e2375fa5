/*
 * Dropdown attached below an anchor view and stretched to the full display width, listing
 * UseNumListBean options. The caller fills the list with setUseNumListBeans and then calls
 * showDialog. onCreate binds the list to ShuaiXuanAdapter3 once the views exist. Tapping an option
 * makes it the only selected entry, reports its id through UseNumOnClick when a listener is set,
 * and closes the dropdown.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ShuaiXuanAdapter3;
import com.fenvitec.dwxc.commonlibrary.bean.UseNumListBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivateFragstRenShuShaiXuanPop extends AttachPopupView {
    private UseNumOnClick IUseNumOnClick;

    public PrivateFragstRenShuShaiXuanPop(@NonNull Context context) {
        super(context);
    }

    /**
     * Owned by the popup and shared with the adapter created in initRv, so the selection changes
     * made there are what the adapter draws.
     */
    private ArrayList<UseNumListBean> useNumListBeans = new ArrayList<>();

    /**
     * Appends to the existing list, so repeated calls add duplicates rather than replacing
     * entries. Every entry is reset to unselected. The list is bound to the popup's RecyclerView
     * in onCreate, once the popup's views exist.
     */
    public void setUseNumListBeans(List<UseNumListBean> useNumListBeans) {
        this.useNumListBeans.addAll(useNumListBeans);
        for (int i = 0; i < this.useNumListBeans.size(); i++) {
            this.useNumListBeans.get(i).setSelect(false);
        }
    }


    /**
     * Opens below the given view (PopupPosition.Bottom) without a shadow.
     * isCenterHorizontal(false) keeps it from being centred horizontally on the anchor.
     */
    public void showDialog(View view) {
        new XPopup.Builder(getContext()).isCenterHorizontal(false).popupPosition(PopupPosition.Bottom).hasShadowBg(false).atView(view).asCustom(this).show();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_privatefragst_shaixuan_renshu;

    }


    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout popLl = findViewById(R.id.pop_ll);

        ViewGroup.LayoutParams layoutParams = popLl.getLayoutParams();
        // Overrides the layout's width with the display width, so the list spans the whole screen
        // rather than only the anchor's width.
        layoutParams.width = ScreenUtil.getDisplayWidth();
        popLl.setLayoutParams(layoutParams);
        initRv();
    }

    private void initRv() {
        RecyclerView rv = findViewById(R.id.rv);
        ShuaiXuanAdapter3 adapter3 = new ShuaiXuanAdapter3(R.layout.adapter_shuaixuan, useNumListBeans);
        rv.setAdapter(adapter3);

        // Selection is exclusive: every flag is cleared first and then only the tapped entry is
        // set. The adapter is refreshed before dismiss, which matters because the same list and
        // selection persist if this popup instance is shown again.
        adapter3.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < useNumListBeans.size(); i++) {
                useNumListBeans.get(i).setSelect(false);
            }
            useNumListBeans.get(position).setSelect(true);

            adapter3.notifyDataSetChanged();

            // The listener is optional. Without it, a tap still updates the selection and closes
            // the popup.
            if (IUseNumOnClick != null) {
                IUseNumOnClick.useUnmOnClick(useNumListBeans.get(position).getId());
            }

            dismiss();
        });


    }

    public void setIUseNumOnClick(UseNumOnClick IUseNumOnClick) {
        this.IUseNumOnClick = IUseNumOnClick;
    }

    public interface UseNumOnClick {
        /**
         * Receives getId() of the tapped entry, not its position in the list.
         */
        void useUnmOnClick(int userNum);
    }
}
