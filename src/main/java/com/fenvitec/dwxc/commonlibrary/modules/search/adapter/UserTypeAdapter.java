/*
 * Binds user-type entries to rows that hold an icon and a name. The caller supplies the layout,
 * which must contain views with the ids iv and tv_name.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.UserTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class UserTypeAdapter extends BaseQuickAdapter<UserTypeBean, BaseViewHolder> {
    public UserTypeAdapter(int layoutResId, @Nullable List<UserTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserTypeBean item) {
        ImageView iv = helper.findView(R.id.iv);
        // The image value is treated as a drawable resource id and set as the view's background
        // rather than its image source, so it must be a valid resource id.
        iv.setBackgroundResource(item.getImg());
        TextView tv_name = helper.findView(R.id.tv_name);
        tv_name.setText(item.getName());
    }
}
