/*
 * Binds one recipe card per row: the cover, the title, a circular author avatar, the author name,
 * an optional belt image, and the item's activity tags shown by GoldTagAdapter in a non-scrolling
 * horizontal list.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.adapter.GoldTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;

import java.util.ArrayList;
import java.util.List;

public class ThreeMenuAdapter extends BaseQuickAdapter<IndexAppContentListBean, BaseViewHolder> {


    /**
     * Log tag for the debug line written on every bind.
     */
    private static final String TAG = "ThreeMenuAdapter";

    public ThreeMenuAdapter(int layoutResId, @Nullable List<IndexAppContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexAppContentListBean item) {

        // Writes the raw activity tag to the debug log each time a row is bound, printing "null"
        // when the tag is absent.
        Log.d(TAG, "convert: "+item.getActivityTag());
        RecyclerView rvTag =(RecyclerView) helper.findView(R.id.rv_tag);

        //封面
        ImageView imageView = helper.findView(R.id.ll_image);
        GlideUtil.setGrid(getContext(),item.getPic(),imageView);

        //名字
        helper.setText(R.id.textView6,item.getName());

        //头像
        ImageView imageView8 = helper.findView(R.id.imageView8);
        GlideUtil.setCircleGrid(getContext(),item.getUserPic(),imageView8);

        //作者
        helper.setText(R.id.textView7,item.getUserName());



        // Gives a single horizontal line with horizontal scrolling turned off, and the layout
        // manager is replaced on each bind.
        rvTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });


        ImageView ivBeltGif = helper.findView(R.id.iv_belt_pic);
        // Only a non-null, non-empty URL shows the belt image. The GONE branch resets a view that
        // a recycled row left visible.
        if (item.getBeltPic() != null && !item.getBeltPic().equals("")) {
            ivBeltGif.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), item.getBeltPic(), ivBeltGif);
        }else{
            ivBeltGif.setVisibility(View.GONE);
        }

        String activityTag = item.getActivityTag();
        List<String> strings = new ArrayList<>();
        // "a,b" gives two tags, "a," gives one because String.split drops trailing empty strings,
        // and a lone "," gives none.
        if (activityTag != null){
            if (activityTag.contains(",")){
                String[] split = activityTag.split(",");
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
            }else {
                strings.add(activityTag);
            }
        }
        // A null tag still gives GoldTagAdapter one empty-string entry.
        if (activityTag == null){
            strings.add("");
        }



        // A new GoldTagAdapter per bind keeps a recycled row from showing the previous item's
        // tags.
        GoldTagAdapter goldViewAdapter = new GoldTagAdapter(R.layout.item_gold_tag,strings);
        rvTag.setAdapter(goldViewAdapter);

    }
}
