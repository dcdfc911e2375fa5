/*
 * Binds works entries: the description, author avatar and name, browse count, a follow button
 * styled by isFollowWorker, and a nested grid of the entry's pictures and videos. Each pic entry
 * becomes a LocalMedia whose path and MIME type depend on its type, 1 for an image and 2 for a
 * video. At most three media go to a WorksAdapter along with a count of the rest. A tap either
 * plays the video externally or opens a PictureSelector preview at the tapped position.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.bean.WorkListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class WorkMethodAdapter extends BaseQuickAdapter<WorkListBean, BaseViewHolder> {
    /**
     * Only the layout is given, so the adapter starts with no items until data is supplied through
     * BaseQuickAdapter.
     */
    public WorkMethodAdapter() {
        super(R.layout.item_works_methods_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkListBean item) {
        TextView contentTv = helper.findView(R.id.content_tv);
        RecyclerView photoRv = helper.findView(R.id.photo_rv);
        ImageView authorIv = helper.findView(R.id.author_iv);
        TextView authorNameTv = helper.findView(R.id.author_name_tv);
        TextView lookCountTv = helper.findView(R.id.look_count_tv);
        TextView followTv = helper.findView(R.id.follow_tv);

        contentTv.setText(item.getContentDes());
        GlideUtil.setCircleGrid(getContext(),item.getMemberIcon(),authorIv);
        authorNameTv.setText(item.getMemberName());
        lookCountTv.setText(""+item.getBrowseCount());

        // A value of 0 gives the light background with grey text, and 1 gives the accent
        // background with white text. Any other value leaves the button styled as the recycled
        // view last had it.
        if (item.getIsFollowWorker()==0){

            followTv.setBackgroundResource(R.color.color_F5F5F5);
            followTv.setText("不再关注");
            followTv.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }else if (item.getIsFollowWorker()==1){

            followTv.setBackgroundResource(R.color.color_FF5E23);
            followTv.setText("关注");
            followTv.setTextColor(getContext().getResources().getColor(R.color.white));
        }

        // When getPic is null, photoRv's adapter is cleared.
        if (item.getPic()!=null){
            List<LocalMedia> selectList = new ArrayList<>();
            List<LocalMedia> picList = new ArrayList<>();
            for (int i = 0;i < item.getPic().size();i++){
                LocalMedia media = new LocalMedia();
                // The numeric type is copied into the media's choose model and also picks the path
                // source: getPic for type 1, getUrl for type 2.
                media.setChooseModel(item.getPic().get(i).getType());
                if (item.getPic().get(i).getType()==1){
                    media.setPath(item.getPic().get(i).getPic());
                    media.setMimeType("image/jpeg");
                    picList.add(media);
                }else if (item.getPic().get(i).getType()==2){
                    media.setPath(item.getPic().get(i).getUrl());
                    media.setMimeType("video/mp4");
                }
                // Every entry is added whatever its type, so the indices in selectList match
                // item.getPic() one for one; the click handler below relies on that match.
                selectList.add(media);
            }
            WorksAdapter worksAdapter;
            // With 5 media, the first three go to WorksAdapter with an extra count of 5 - 3 = 2.
            // With 3 media, all three go in with a count of 0.
            if (selectList.size()<4){
                 worksAdapter = new WorksAdapter(selectList, 0);
            }else {
                // only the first three are shown, the rest is given as a count
                List<LocalMedia> photoList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    photoList.add(selectList.get(i));
                }
                worksAdapter = new WorksAdapter(photoList, selectList.size() - 3);
            }
            // Added only once, because the same RecyclerView is reused across binds and each new
            // decoration would add spacing again.
            if (photoRv.getItemDecorationCount() == 0) {
                photoRv.addItemDecoration(new SpaceItemCentreDecoration(10, 3));
            }
            photoRv.setAdapter(worksAdapter);
            worksAdapter.setOnItemClickListener((adapter, view, position) -> {
                // position is an index into the WorksAdapter, at most 2 after trimming. Since the
                // first three media are taken in order, it is also the index into item.getPic()
                // and selectList.
                if (item.getPic().get(position).getType()==2){
                    // The cast requires the adapter's context to be an Activity.
                    PictureSelector.create((Activity) getContext()).externalPictureVideo(item.getPic().get(position).getUrl());
                }else {
                    // The preview gets the full selectList, not only the thumbnails shown, and
                    // opens at the tapped index.
                    PictureSelector.create((Activity) getContext())
                            .themeStyle(com.fenvitec.dwxc.commonlibrary.R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                }
            });
        } else {
            photoRv.setAdapter(null);
        }

    }
}
