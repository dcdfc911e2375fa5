/*
 * Binds one product review per row: avatar, name, time, text, member badge, like count, star
 * rating and a nested grid of photo and video attachments. convert is called for every bind of a
 * recycled row, so it sets each of these views again each time. Attachments become LocalMedia
 * entries in two lists, all of them in order for the grid and images only for the preview. A tap
 * in the grid plays a video or opens the image preview at the image's place in the images-only
 * list.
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
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ProductComment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentAdapter extends BaseQuickAdapter<ProductComment.CommentListBean, BaseViewHolder> {


    private List<ProductComment.CommentListBean> data;

    public ProductCommentAdapter(List<ProductComment.CommentListBean> data) {
        super(R.layout.item_commodity_evaluate_layout, data);
        this.data = data;
    }

    /**
     * Rows are recycled, so every view state shown here is written again on each call. That stops
     * values from a previous review from staying on screen.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProductComment.CommentListBean item) {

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
        // The level arrives as a string and is trimmed before parsing. Text that is not a number
        // makes parseInt throw NumberFormatException. Level 0 hides the badge, and 1 to 4 show the
        // matching badge. Any other value leaves the badge exactly as the recycled row had it.
        switch (Integer.parseInt(item.getMemberLevel().trim())) {
            case 0:
                vip_tv.setVisibility(View.GONE);
                break;
            case 1:
                vip_tv.setImageResource(R.drawable.vip_1);
                vip_tv.setVisibility(View.VISIBLE);
                break;
            case 2:
                vip_tv.setImageResource(R.drawable.vip_2);
                vip_tv.setVisibility(View.VISIBLE);
                break;
            case 3:
                vip_tv.setImageResource(R.drawable.vip_3);
                vip_tv.setVisibility(View.VISIBLE);
                break;
            case 4:
                vip_tv.setImageResource(R.drawable.vip_4);
                vip_tv.setVisibility(View.VISIBLE);
                break;
        }

        // The like count appears only when it is above zero. Otherwise the label is hidden, so a
        // reused row does not show an older count.
        if (item.getCollectCouont()>0){
            give_tv.setText(item.getCollectCouont()+"");
            give_tv.setVisibility(View.VISIBLE);
        }else {
            give_tv.setVisibility(View.GONE);
        }


        // A one-element array lets the anonymous listener change the flag. The flag belongs to
        // this bind only, so a rebind starts as not liked, and the toggle is never written to the
        // review.
        final boolean[] checked = {false};
        // The icon is reset to the not-liked image because a recycled view can still show the
        // liked one.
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

        // localMediaList keeps every attachment in server order for the grid. localMediaList1
        // keeps only the type 1 entries, the images, which are what the preview pages through.
        List<LocalMedia> localMediaList = new ArrayList<>();
        List<LocalMedia> localMediaList1 = new ArrayList<>();
        // A null attachment list hides the grid. An empty list still shows the grid, with no
        // cells.
        if (item.getPic()!=null){
            pic_rv.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.getPic().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(item.getPic().get(i).getPic());
                // The attachment type is stored as the choose model. The click handler below
                // treats type 2 as a video.
                localMedia.setChooseModel(item.getPic().get(i).getType());
                localMediaList.add(localMedia);

                // The same LocalMedia object goes into both lists. That lets indexOf find an
                // image's place in the preview list by comparing references.
                if (item.getPic().get(i).getType()==1){
                    localMediaList1.add(localMedia);
                }
            }
            // A fresh grid adapter is built on every bind, so the nested grid always shows the
            // current review's attachments.
            CommentPicAdapter picAdapter = new CommentPicAdapter(localMediaList);
            pic_rv.setAdapter(picAdapter);
            picAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The tapped attachment is looked up in the image-only list to find its
                // preview index. Example: for [video, image, image], tapping
                // position 2 opens index 1 of localMediaList1.
                // A video is played from getUrl, while its thumbnail path came from getPic.
                if (item.getPic().get(position).getType()==2){
                    // The adapter's context is cast to Activity, so the list must be hosted in an
                    // Activity or the cast throws.
                    PictureSelector.create((Activity) getContext())
                            .externalPictureVideo(item.getPic().get(position).getUrl());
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

        // The avatar is loaded as a circle through the shared Glide helper.
        GlideUtil.setCircleGrid(this.getContext(), item.getMemberIcon(), icon_iv);
        name_tv.setText(item.getMemberNickName());
        time_tv.setText(item.getCreateTime());
        content_tv.setText(item.getContent());

        // A rating of 1 to 5 turns that many stars red from the left and leaves the rest grey. For
        // example, 3 gives red stars 1 to 3 and grey stars 4 and 5. Any other value greys all
        // five. Every star is set in every branch, so stars from a recycled row never remain.
        switch (item.getProductStar()) {
            case 1:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.greystar);
                star3_iv.setBackgroundResource(R.drawable.greystar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 2:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.greystar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 3:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.redstar);
                star4_iv.setBackgroundResource(R.drawable.greystar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 4:
                star1_iv.setBackgroundResource(R.drawable.redstar);
                star2_iv.setBackgroundResource(R.drawable.redstar);
                star3_iv.setBackgroundResource(R.drawable.redstar);
                star4_iv.setBackgroundResource(R.drawable.redstar);
                star5_iv.setBackgroundResource(R.drawable.greystar);
                break;
            case 5:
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
