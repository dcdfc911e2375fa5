/*
 * Binds one review row from the evaluation list. The attachments arrive as a JSON array string of
 * paths rather than as typed objects. convert runs on every bind of a recycled row and sets the
 * avatar, name, time, text, member badge, like count, stars and attachment grid each time. Each
 * path is classified as a video or an image by its text. All entries go to the grid list, and only
 * images go to the preview list. A tap plays the video or opens the preview at the image's place
 * among the images.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.CommentPicAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.EvaluateListBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductCommentAdapter2 extends BaseQuickAdapter<EvaluateListBean.ListBean, BaseViewHolder> {


    private List<EvaluateListBean.ListBean> data;

    public ProductCommentAdapter2(List<EvaluateListBean.ListBean> data) {
        super(R.layout.item_commodity_evaluate_layout, data);
        this.data = data;
    }

    /**
     * Rows are recycled, so each visible state is written again here. That keeps a previous
     * review's values from showing through.
     */
    @Override
    protected void convert(BaseViewHolder helper, EvaluateListBean.ListBean item) {

        ImageView icon_iv = helper.findView(R.id.icon_iv);
        TextView name_tv = helper.findView(R.id.name_tv);
        ImageView vip_tv = helper.findView(R.id.vip_tv);
        TextView time_tv = helper.findView(R.id.time_tv);
        TextView content_tv = helper.findView(R.id.content_tv);
        ImageView star1_iv = helper.findView(R.id.star1_iv);
        ImageView star2_iv = helper.findView(R.id.star2_iv);
        ImageView star3_iv = helper.findView(R.id.star3_iv);
        ImageView star4_iv = helper.findView(R.id.star4_iv);
        ImageView star5_iv = helper.findView(R.id.star5_iv);
        RecyclerView pic_rv = helper.findView(R.id.pic_rv);
        LinearLayout repay_ll = helper.findView(R.id.repay_ll);
        TextView repay_tv = helper.findView(R.id.repay_tv);
        TextView give_tv = helper.findView(R.id.give_tv);
        ImageView img_give = helper.findView(R.id.img_give);
        // Levels 1 to 4 are made visible here, so the switch below only picks the badge image.
        // Level 0 hides the badge. Any other value leaves the recycled row's badge untouched.
        if (item.getMemberLevel() >= 1 && item.getMemberLevel() <= 4) vip_tv.setVisibility(View.VISIBLE);
        switch (item.getMemberLevel()) {
            case 0:
                vip_tv.setVisibility(View.GONE);
                break;
            case 1:
                vip_tv.setImageResource(R.drawable.vip_1);
                break;
            case 2:
                vip_tv.setImageResource(R.drawable.vip_2);
                break;
            case 3:
                vip_tv.setImageResource(R.drawable.vip_3);
                break;
            case 4:
                vip_tv.setImageResource(R.drawable.vip_4);
                break;
        }

        // The like count is shown only when it is positive, and hidden otherwise so an older count
        // cannot remain.
        if (item.getCollectCouont()>0){
            give_tv.setText(item.getCollectCouont()+"");
            give_tv.setVisibility(View.VISIBLE);
        }else {
            give_tv.setVisibility(View.GONE);
        }


        // The single-element array lets the listener flip the flag. The state lives only for this
        // bind and resets to not liked whenever the row is rebound.
        final boolean[] checked = {false};
        img_give.setImageResource(R.drawable.give_no);
        img_give.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                checked[0] = !checked[0];
                if (checked[0]){
                    img_give.setImageResource(R.drawable.give_yes);

                }else {
                    img_give.setImageResource(R.drawable.give_no);


                }
            }
        });

        // localMediaList holds all attachments in order for the grid. localMediaList1 holds only
        // images, for the preview.
        List<LocalMedia> localMediaList = new ArrayList<>();
        List<LocalMedia> localMediaList1 = new ArrayList<>();
        if (item.getPic()!=null){
            pic_rv.setVisibility(View.VISIBLE);
            // The field is a JSON array string. The string form of each element is used as the
            // media path.
            String picsJsonString = item.getPic();
            try {
                JSONArray arr = new JSONArray(picsJsonString);
                for (int i = 0; i < arr.length(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(String.valueOf(arr.get(i)));
                    // Any path containing ".mp4" anywhere counts as a video (model 2), and the
                    // rest count as images (model 1). Example: ["a.jpg","b.mp4"] gives a grid list
                    // of [a, b] and a preview list of [a].
                    if (String.valueOf(arr.get(i)).contains(".mp4")) {
                        localMedia.setChooseModel(2);
                    }else {
                        localMedia.setChooseModel(1);
                        // The same object is added to both lists. That way indexOf in the click
                        // handler finds the image by reference.
                        localMediaList1.add(localMedia);
                    }
                    localMediaList.add(localMedia);
                }
            } catch (JSONException e) {
                // A JSON failure is only logged. The grid still shows whatever entries were added
                // before it, and that is none when the whole string fails to parse.
                Logger.d("e = %s",e.getMessage());
            }

            // A new grid adapter is built on each bind, so the nested grid matches the current
            // review.
            CommentPicAdapter picAdapter = new CommentPicAdapter(localMediaList);
            pic_rv.setAdapter(picAdapter);
            picAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The tapped entry is looked up in the image-only list to find its preview index.
                // Example: for [video, image, image], tapping position 2 opens index 1 of
                // localMediaList1.
                if (localMediaList.get(position).getChooseModel()==2){
                    // Videos play straight from the stored path. The cast requires the hosting
                    // context to be an Activity.
                    PictureSelector.create((Activity) getContext())
                            .externalPictureVideo(localMediaList.get(position).getPath());
                }else {

                    PictureSelector.create((Activity) getContext())
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(localMediaList1.indexOf(localMediaList.get(position)), localMediaList1);
                }

            });
        }else {
            pic_rv.setVisibility(View.GONE);
        }

        // The avatar is drawn as a circle through the shared Glide helper.
        GlideUtil.setCircleGrid(this.getContext(), item.getMemberPic(), icon_iv);
        name_tv.setText(item.getMemberName());
        // Only the first ten characters of the creation time are shown. A shorter or null string
        // makes substring or the call on it throw.
        time_tv.setText(item.getCreateTime().substring(0,10));
        content_tv.setText(item.getContent());

        // The score goes up in steps of 20, and score / 20 stars turn red. For example, 60 gives
        // three red stars and two grey ones. A value that is not one of the five listed cases,
        // such as 70 or 0, greys all five stars.
        switch (item.getScore()) {
            case 20:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.greystar);
                star3_iv.setBackgroundResource(R.drawable.greystar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 40:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.greystar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 60:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.redstar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 80:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.redstar);
                star4_iv.setBackgroundResource(R.drawable.redstar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 100:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.redstar);
                star4_iv.setBackgroundResource(R.drawable.redstar);
                star5_iv.setBackgroundResource(R.drawable.redstar);
                break;
            default:
                star1_iv.setBackgroundResource(R.drawable.greystar);
                star2_iv.setBackgroundResource(R.drawable.greystar);
                star3_iv.setBackgroundResource(R.drawable.greystar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
        }



    }
}
