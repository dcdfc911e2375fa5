/*
 * Shows each ZengZhiFuWuBean as a heading with a nested ZengZhiFuWuTwoAdapter of its options. A
 * tap on an option is passed outward through onClick, together with the group's optionType, the
 * group's row position and the option's position. The caller then updates selection and refreshes.
 */
package com.example.kitchen.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.ZengZhiFuWuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

public class ZengZhiFuWuAdapter extends BaseQuickAdapter<ZengZhiFuWuBean, BaseViewHolder> {

    public ZengZhiFuWuAdapter(int layoutResId, @Nullable List<ZengZhiFuWuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZengZhiFuWuBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rl_zengzhifuwu_two = helper.findView(R.id.rl_zengzhifuwu_two);
        List<ZengZhiFuWuBean.ZengZhiFuTwoWuBean> zengZhiFuTwoWuBeans = item.getZengZhiFuTwoWuBeans();
        // A new child adapter is created per bind. It shares the bean's option list, so changes
        // the caller makes there appear after a refresh.
        ZengZhiFuWuTwoAdapter zengZhiFuWuTwoAdapter = new ZengZhiFuWuTwoAdapter(R.layout.adapter_zengzhifuwu_two, zengZhiFuTwoWuBeans);
        rl_zengzhifuwu_two.setAdapter(zengZhiFuWuTwoAdapter);


        zengZhiFuWuTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (IonClick != null) {
                // The outer position is read at click time through helper.getLayoutPosition, so it
                // stays correct after rows move.
                IonClick.onCLickListener(item.getOptionType(),helper.getLayoutPosition(),position);
            }
        });

    }


    /**
     * Can be set after binding, because the click lambda reads IonClick only when a tap occurs.
     */
    public void setIonClick(onClick onClick) {
        IonClick = onClick;
    }

    private onClick IonClick;
    public interface onClick{

        /**
         * The argument type is the group's option type, layoutPosition is the group's row and
         * childPositon is the option's index within the group.
         */
        void onCLickListener(int type,int layoutPosition,int childPositon);
    }
}
