/*
 * Shows week entries in a popup attached below a given view, with no shadow and no default
 * background drawable, and hands the tapped entry to a ClickListener. The constructor copies the
 * entries into the popup's own list, and both the adapter and the click handler read that list.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ChefWeekAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.WeekListBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

public class ChefSchedulePop extends AttachPopupView {
    private Context context;
    private ClickListener IClickListener;
    private ArrayList<WeekListBean> weekListBeans = new ArrayList<>();

    /**
     * The list must not be null, or addAll throws. Later adds and removes on the caller's list do
     * not reach the popup, but the entry objects themselves are shared.
     */
    public ChefSchedulePop(@NonNull Context context, List<WeekListBean> list) {
        super(context);
        this.context = context;
        weekListBeans.addAll(list);
    }


    public void showDialog(View atview) {
        new XPopup.Builder(getContext()).popupPosition(PopupPosition.Bottom)
                .hasShadowBg(false)
                .atView(atview)
                .asCustom(this)
                .show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_chef_schedule;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rv_week);
        ChefWeekAdapter chefWeekAdapter = new ChefWeekAdapter(weekListBeans);
        recyclerView.setAdapter(chefWeekAdapter);
        // With no listener set, taps do nothing and the popup stays open; otherwise the entry is
        // delivered first and then the popup is dismissed.
        chefWeekAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (IClickListener != null) {
                IClickListener.onClickListener(weekListBeans.get(position));
                dismiss();
            }
        });
    }

    public void setIClickListener(ClickListener IClickListener) {
        this.IClickListener = IClickListener;
    }

    /**
     * Returns no background drawable in place of the default one.
     */
    @Nullable
    @Override
    protected Drawable getPopupBackground() {
        return null;
    }

    public interface ClickListener {
        void onClickListener(WeekListBean data);
    }
}
