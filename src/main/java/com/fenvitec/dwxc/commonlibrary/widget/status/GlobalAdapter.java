/*
 * Supplies the view for a loading-status holder, reusing the old view when it has the right type
 * and otherwise creating one tied to the holder's retry task.
 */
package com.fenvitec.dwxc.commonlibrary.widget.status;

import android.view.View;

public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView statusView = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            statusView = (GlobalLoadingStatusView) convertView;
        }

        // Create a new status view when 'convertView' can't be reused.
        if (statusView == null) {
            statusView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        statusView.setStatus(status);
        // Only that exact data string hides the message; null or any other data shows it.
        statusView.setMsgViewVisibility(!"hide_loading_status_msg".equals(holder.getData()));
        return statusView;
    }

}
