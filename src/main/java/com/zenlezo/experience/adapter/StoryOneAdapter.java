/*
 * Renders a story page as a multi-type list in which each module type has its own layout and its
 * own module class for binding. The constructor registers layouts for the module types found in
 * the starting data. convert then hands each item to a freshly built module object that fills the
 * row. Types 2, 611, 631 and 641 are drawn, while any other type gets an empty layout and is left
 * unbound.
 */
package com.zenlezo.experience.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.StoryOneBean;
import com.zenlezo.experience.storymodule.StoryAdvertisingModule;
import com.zenlezo.experience.storymodule.StoryFourModule;
import com.zenlezo.experience.storymodule.StoryOneModule;
import com.zenlezo.experience.storymodule.StoryThreeModule;

import java.util.List;

public class StoryOneAdapter extends BaseMultiItemQuickAdapter<StoryOneBean, BaseViewHolder> {

    private static final String TAG = "StoryOneAdapter";

    public StoryOneAdapter(List<StoryOneBean> data) {
        super(data);

        // Layouts are registered only for module types present in this starting list. A repeated
        // type simply registers the same type-to-layout pair again.
        for (int i = 0; i < data.size(); i++) {
            Log.d(TAG, "StoryOneAdapter1: " + data.get(i).getModuleType());
            if (data.get(i).getModuleType() == 2) {
                addItemType(2, R.layout.adapter_module_zero);
            } else if (data.get(i).getModuleType() == 611) {
                addItemType(611, R.layout.adapter_module_story_one);
            } else if (data.get(i).getModuleType() == 631) {
                addItemType(631, R.layout.adapter_module_story_three);
            } else if (data.get(i).getModuleType() == 641) {
                addItemType(641, R.layout.adapter_module_fourteen);
            } else {
                // Unknown types still get a layout registered so their rows can be created, but
                // they map to the empty layout.
                addItemType(data.get(i).getModuleType(), R.layout.adapter_emtpy);
            }
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, StoryOneBean item) {

        Log.d(TAG, "StoryOneAdapter2: " + item.getItemType());

        // Dispatch uses getItemType, while registration used getModuleType. The two must agree for
        // each bean for a row to get both the right layout and the matching binding.
        switch (item.getItemType()) {
            case 2:
                twoModuleStyle(helper, item);
                break;
            case 611:
                sixOneOneModuleStyle(helper, item);
                break;
            case 631:
                sixThreeOneModuleStyle(helper, item);
                break;
            case 641:
                sixFourOneModuleStyle(helper, item);
                break;
        }
    }


    private void twoModuleStyle(BaseViewHolder helper, StoryOneBean item) {
        // A new module object is built on every bind, so the adapter keeps no module instance
        // between rows.
        new StoryAdvertisingModule(getContext()).initView(helper, item);
    }


    private void sixOneOneModuleStyle(BaseViewHolder helper, StoryOneBean item) {

new StoryOneModule(getContext()).initView(helper,item);


    }

    private void sixThreeOneModuleStyle(BaseViewHolder helper, StoryOneBean homeOneBean) {

        new StoryThreeModule(getContext()).initView(helper,homeOneBean);

    }


    private void sixFourOneModuleStyle(BaseViewHolder helper, StoryOneBean item) {

       new StoryFourModule(getContext()).initView(helper,item);
        }


}
