/*
 * Renders one row per product attribute, and each row holds a nested list of that attribute's
 * values drawn by RelateAttrSubAdapter. Tapping a value makes it the only checked one in its row.
 * The choice is then recorded in the public attrBeans list, keyed by attribute id, and the
 * attribute id and value name are posted on RxBus. attrBeans is shared by all rows and survives
 * rebinding, so it keeps every selection made so far.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusAttrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateAttrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RelateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RelateAttrAdapter extends BaseQuickAdapter<RelateBean.ProductAttrsBean,BaseViewHolder> {

    /**
     * Holds one entry per attribute id as long as only the click handler below adds to it, because
     * the handler updates a matching entry before it would append one.
     */
    public List<RelateAttrBean> attrBeans = new ArrayList<>();

    public RelateAttrAdapter(List<RelateBean.ProductAttrsBean> list) {
        super(R.layout.item_pop_menu_attach_attr_adapter_layout,list);

    }

    @Override
    protected void convert(BaseViewHolder helper, RelateBean.ProductAttrsBean productAttrsBean) {
        ImageView upIv = (ImageView) helper.findView(R.id.up_iv);
        TextView nameTv = (TextView) helper.findView(R.id.attr_name_tv);
        RecyclerView rv = (RecyclerView) helper.findView(R.id.attr_rv);
        upIv.setVisibility(View.GONE);
        nameTv.setText(productAttrsBean.getAttrName());

        // Check state is rebuilt as all unchecked on every bind. A rebind therefore clears the
        // highlighted value even though attrBeans still holds it.
        List<PopMenu> list = new ArrayList<>();
        for(int index = 0;index < productAttrsBean.getAttrValues().size();index++){
            list.add(new PopMenu(false, productAttrsBean.getAttrValues().get(index)));
        }
        RelateAttrSubAdapter adapter = new RelateAttrSubAdapter(list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) -> {
            // Clearing every flag first leaves exactly one value checked in the row after the tap.
            for(int index = 0;index < list.size();index++){
                list.get(index).setCheck(false);
            }
            list.get(position).setCheck(true);

            adapter.notifyDataSetChanged();

            boolean isAdd = false;

            // An entry matches only when its stored attribute id equals this row's. If nothing
            // matches, a new entry with the attribute id and name is appended.
            for(int index = 0;index < attrBeans.size();index++){
                if ((productAttrsBean.getAttrId()+"").equals(attrBeans.get(index).getAttrId())) {
                    attrBeans.get(index).setValue(list.get(position).getName());
                    isAdd = true;
                }
            }

            if(!isAdd){
                attrBeans.add(new RelateAttrBean(productAttrsBean.getAttrId()+"",list.get(position).getName()));
            }

            // The event is posted on every tap, including a repeat tap on the value that is
            // already checked.
            RxBus.get().post(new RxBusAttrBean(productAttrsBean.getAttrId(),list.get(position).getName()));
        });
    }
}
