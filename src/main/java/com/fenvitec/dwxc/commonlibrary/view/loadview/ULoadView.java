/*
 * Wraps a view with Gloading so it can switch between a loading cover, an empty-data cover and the
 * original content. The adapter lambda reuses the GlobalLoadingStatusView it is handed, or creates
 * one with the holder's retry task, and sets its status each time. showEmpty stores its text
 * first, and the adapter reads it from emptyText.
 */
package com.fenvitec.dwxc.commonlibrary.view.loadview;

import android.view.View;

import com.fenvitec.dwxc.commonlibrary.widget.status.GlobalLoadingStatusView;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;

/**
 * 盖在一个 View 上的加载中 / 空数据提示（showEmpty 的文字由调用方给出），hide 后显示原内容
 */
public class ULoadView {

    private final Gloading.Holder holder;
    /**
     * Kept after showEmpty, so later empty states reuse the last text given; a null value skips
     * setMessage.
     */
    private String emptyText;

    public ULoadView(View view) {
        holder = Gloading.from((h, convertView, status) -> {
            GlobalLoadingStatusView statusView = convertView instanceof GlobalLoadingStatusView
                    ? (GlobalLoadingStatusView) convertView
                    : new GlobalLoadingStatusView(h.getContext(), h.getRetryTask());
            statusView.setStatus(status);
            // Only the empty-data state takes the custom text; every other status shows what
            // setStatus sets.
            if (status == Gloading.STATUS_EMPTY_DATA && emptyText != null) {
                statusView.setMessage(emptyText);
            }
            return statusView;
        }).wrap(view);
    }

    public void showLoading() {
        holder.showLoading();
    }

    public void showEmpty(String text) {
        // Stored before showEmpty, so the field already holds the text whenever the adapter reads
        // it.
        emptyText = text;
        holder.showEmpty();
    }

    public void hide() {
        // Reporting load success is what removes the cover and shows the wrapped view again.
        holder.showLoadSuccess();
    }
}
