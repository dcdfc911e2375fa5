/*
 * Binds first-level classify titles and shrinks a row to zero width and height when its counts
 * call for it, restoring it otherwise. It then styles the title as checked or unchecked. The row's
 * original layout size is kept in a view tag, so a recycled row that was collapsed can be
 * restored.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @Description: 分类父标题
 */
public class ClassifyTitleAdapter extends BaseQuickAdapter<ClassifyBean.TypeListBean, BaseViewHolder> {
    public ClassifyTitleAdapter(@Nullable List<ClassifyBean.TypeListBean> data) {
        super(R.layout.item_classify_title_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassifyBean.TypeListBean item) {
        TextView tv = (TextView) helper.findView(R.id.tv_title);

        // Counts the zero values in the list. An empty list gives zerCount 0, which equals its
        // size, so an empty list alone satisfies the second collapse condition.
        List<Integer> chilckChilckCount = item.getChilckChilckCount();
        int zerCount = 0;
        for (int i = 0; i < chilckChilckCount.size(); i++) {
            if (chilckChilckCount.get(i) == 0) {
                zerCount += 1;
            }
        }
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl);

        // The row collapses when getChilckCount() is 0, or when it is 1 and every listed value is
        // 0. For example, count 1 with [0, 0] collapses, but count 1 with [0, 3] stays visible.
        if (item.getChilckCount() == 0 ||
                (item.getChilckCount() == 1 && zerCount == chilckChilckCount.size())
        ) {
            ViewGroup.LayoutParams params = rl.getLayoutParams();
            // The size is saved only on the first collapse, before it is zeroed; a later collapse
            // would otherwise store 0 x 0 as the size to restore.
            if (rl.getTag(R.id.rl) == null) {
                rl.setTag(R.id.rl, new int[]{params.width, params.height});
            }
            params.height = 0;
            params.width = 0;
            rl.setLayoutParams(params);
        }else {
            // A missing tag means this view was never collapsed, so its layout params are still
            // the original ones and are left as they are.
            int[] size = (int[]) rl.getTag(R.id.rl);
            if (size != null) {
                ViewGroup.LayoutParams params = rl.getLayoutParams();
                params.width = size[0];
                params.height = size[1];
                rl.setLayoutParams(params);
            }
            // The title text is set only in the visible branch, so a collapsed row keeps whatever
            // text it showed before.
            tv.setText(item.getName());
        }

        // This styling runs for collapsed rows as well as visible ones.
        if (item.isChecked()) {
            tv.setTextSize(16);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_f333333));
            tv.setBackground(getContext().getResources().getDrawable(R.drawable.fenlei_bg));

        }else {
            tv.setTextSize(15);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_ff666666));
            tv.setBackground(null);
        }
    }
}
