/*
 * Shows product categories as collapsible groups, each with a nested list of its children turned
 * into unchecked PopMenu entries for RelateAttrSubAdapter. An arrow click flips the item's close
 * flag and shows or hides the nested list. A child click marks only that child as checked within
 * its group and records its id in the shared ids list, which collects picks from all groups.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.ClassificationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryAdapter extends BaseQuickAdapter<ClassificationBean.DetailListBean, BaseViewHolder> {

    /**
     * Ids of chosen children across every group. The list only grows here: choosing another child
     * in the same group adds its id without removing the earlier one.
     */
    public List<Integer> ids=new ArrayList<>();
    public GoodsCategoryAdapter(List<ClassificationBean.DetailListBean> data) {
        super(R.layout.item_pop_menu_attach_attr_adapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationBean.DetailListBean item) {
        ImageView iv = (ImageView) helper.findView(R.id.up_iv);
        TextView tv = (TextView) helper.findView(R.id.attr_name_tv);
        RecyclerView rv = (RecyclerView) helper.findView(R.id.attr_rv);
        if (item.isClose()) {
            iv.setImageResource(R.drawable.down2);
            rv.setVisibility(View.GONE);
        } else {
            iv.setImageResource(R.drawable.up2);
            rv.setVisibility(View.VISIBLE);
        }
        // The flag is written back to the item so the open or closed state survives rebinding,
        // which rereads isClose above.
        iv.setOnClickListener(v -> {
            if (item.isClose()) {
                iv.setImageResource(R.drawable.up2);
                item.setClose(false);
                rv.setVisibility(View.VISIBLE);
            } else {
                iv.setImageResource(R.drawable.down2);
                item.setClose(true);
                rv.setVisibility(View.GONE);
            }
        });
        tv.setText(item.getName());
        // The child list is rebuilt unchecked on each bind, so check marks shown after a click are
        // lost when the row is bound again, while ids keeps the picks.
        List<PopMenu> list = new ArrayList<>();
        for (int i = 0; i < item.getChildrens().size(); i++) {
            list.add(new PopMenu(false, item.getChildrens().get(i).getName(), item.getChildrens().get(i).getId()));
        }
        RelateAttrSubAdapter attrSubAdapter = new RelateAttrSubAdapter(list);
        rv.setAdapter(attrSubAdapter);
        attrSubAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean issame=false;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            list.get(position).setCheck(true);
            attrSubAdapter.notifyDataSetChanged();
            // Scans for an equal id. A match sets issame, so the id is not appended a second time.
            for (int i = 0; i < ids.size(); i++) {
                if (list.get(position).getId()==ids.get(i)){
                    ids.set(i,list.get(position).getId());
                    issame=true;
                }
            }
            if (!issame){
                ids.add(list.get(position).getId());
            }

        });

    }
}
