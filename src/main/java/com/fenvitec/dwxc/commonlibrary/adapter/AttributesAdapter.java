/*
 * Renders one row per product attribute, each with its own nested ShuaiXuanAdapter2 grid of
 * values. The grid starts collapsed to the first four values and an arrow icon toggles it to the
 * full list and back. Picking a value marks it as the one chosen value for that row and records it
 * in existingMap, keyed by the row's layout position. Callers read the collected choices through
 * getExistingMap or replace the map through setExistingMap.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.HomeProductQueryConditionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributesAdapter extends BaseQuickAdapter<HomeProductQueryConditionBean.PmsProductAttributeValueDtoListBean, BaseViewHolder> {

    /**
     * Maps a row's layout position to its chosen value; put replaces an earlier pick, so each row
     * holds at most one entry.
     */
    private Map<Integer, String> existingMap = new HashMap<>();

    public AttributesAdapter(int layoutResId, List<HomeProductQueryConditionBean.PmsProductAttributeValueDtoListBean> data) {
        super(layoutResId, data);
    }

    public Map<Integer, String> getExistingMap() {
        return existingMap;
    }

    public void setExistingMap(Map<Integer, String> existingMap) {
        this.existingMap = existingMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductQueryConditionBean.PmsProductAttributeValueDtoListBean item) {


        helper.setText(R.id.tv, item.getProductAttributeName());

        RecyclerView rv_brand = helper.getView(R.id.rv_brand);
        List<String> strings = new ArrayList<>();
        // Collapsed view: at most four values, and a list with fewer is shown in full.
        if (item.getSubList().size() >= 4) {
            for (int i = 0; i < 4; i++) {
                strings.add(item.getSubList().get(i));
            }
        } else {
            strings.addAll(item.getSubList());
        }

        // Starts empty on each bind and is handed to the nested adapter; each pick refills it.
        List<String> existingList = new ArrayList<>();

        ShuaiXuanAdapter2 shuaiXuanAdapter = new ShuaiXuanAdapter2(R.layout.adapter_shuaixuan,strings,existingList);
        rv_brand.setAdapter(shuaiXuanAdapter);

        shuaiXuanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clearing before adding keeps exactly one chosen value per row.
            existingList.clear();
            existingList.add(item.getSubList().get(position));
            shuaiXuanAdapter.setExistingList(existingList);
            // Indexing the full sub list is correct here because the shown strings are always a
            // prefix of it, so position n is the same value in both.
            existingMap.put(helper.getLayoutPosition(),item.getSubList().get(position));
            shuaiXuanAdapter.notifyDataSetChanged();

        });

        ImageView iv_brand = helper.getView(R.id.iv_brand);
        // Each bind resets the row to collapsed, whatever state it was in before.
        item.setIfBrand(true);
        iv_brand.setImageDrawable(getContext().getDrawable(R.drawable.unfold));
        // The toggle refills strings in place rather than replacing the list, then notifies the
        // nested adapter, which was built with that same list.
        iv_brand.setOnClickListener(v -> {
            if(item.getIfBrand()){
                strings.clear();
                item.setIfBrand(false);
                iv_brand.setImageDrawable(getContext().getDrawable(R.drawable.put));
                for (int i = 0; i < item.getSubList().size(); i++) {
                    strings.add(item.getSubList().get(i));
                }
            }else {
                strings.clear();
                item.setIfBrand(true);
                iv_brand.setImageDrawable(getContext().getDrawable(R.drawable.unfold));
                if (item.getSubList().size() >= 4) {
                    for (int i = 0; i < 4; i++) {
                        strings.add(item.getSubList().get(i));
                    }
                } else {
                    strings.addAll(item.getSubList());
                }
            }
            shuaiXuanAdapter.notifyDataSetChanged();
        });
    }
}
