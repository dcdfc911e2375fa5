/*
 * Shows a banner of media URLs that plays video rows inline and shows other rows as pictures. A
 * row counts as video when its URL contains mp4 anywhere. Every video row uses the one cover URL
 * given to the constructor as its poster. Video rows get a Jzvd player, a play card that starts
 * it, and a duration label that getPlayTime fills in from a background thread using getTime's
 * format. Image rows load through Glide with a default square for loading and errors, and each row
 * shows its one-based index over the list size.
 */
package com.zenlezo.experience.adapter;

import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.view.MyJzvdStd;

import java.util.HashMap;
import java.util.List;

public class XianxiaBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * One cover for all video rows, because the constructor takes a single cover rather than one
     * per item.
     */
    private String mobileVideoCover;

    public XianxiaBannerAdapter(int layoutResId, List<String> data,String mobileVideoCover) {
        super(layoutResId, data);
        this.mobileVideoCover = mobileVideoCover;
        // Called on the Jzvd class rather than on one player, and repeated each time a banner
        // adapter is built.
        Jzvd.setVideoImageDisplayType(2);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        CardView mCardView = helper.getView(R.id.mCardView);
        TextView tv_time = helper.getView(R.id.tv_time);
        CardView layoutIndex = helper.getView(R.id.layoutIndex);
        MyJzvdStd jzVideo = helper.getView(R.id.jz_video);
        ImageView image = helper.getView(R.id.image);
        // Position + 1 is added as a number before the text joins, so position 2 of 4 shows 3/4.
        helper.setText(R.id.tv_index, helper.getLayoutPosition()+1+"/"+getData().size());
        // A substring test, so mp4 anywhere in the URL, even in a folder name or query string,
        // selects the video branch; other video formats take the image branch.
        if (item.contains("mp4")) {
            layoutIndex.setVisibility(View.VISIBLE);
            getPlayTime(item, tv_time);
            jzVideo.setVisibility( View.VISIBLE);
            mCardView.setVisibility( View.VISIBLE);
            image.setVisibility(View.GONE);
            jzVideo.setUp(item,"");
            // Unlike the item URL, the poster always comes from the shared cover, so every video
            // row shows the same picture.
            Glide.with(getContext()).load(mobileVideoCover).into(jzVideo.posterImageView);
            // Reset on every bind because a reused holder may now sit at another position.
            jzVideo.positionInList = helper.getLayoutPosition();
            mCardView.setOnClickListener(view -> jzVideo.startVideo());
            // Hides the play card and index badge while playing and brings them back only when the
            // video completes by itself.
            jzVideo.setOnJzVideoProgress(new MyJzvdStd.onJzVideoProgress() {
                @Override
                public void onStateAutoComplete() {
                    mCardView.setVisibility( View.VISIBLE);
                    layoutIndex.setVisibility( View.VISIBLE);
                }

                @Override
                public void startVideo() {
                    mCardView.setVisibility( View.GONE);
                    layoutIndex.setVisibility( View.GONE);
                }
            });
        } else {
            // Hiding the player and play card here keeps a holder reused from a video row from
            // showing a leftover player.
            layoutIndex.setVisibility(View.VISIBLE);
            mCardView.setVisibility(View.GONE);
            jzVideo.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item).placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square).error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square).into(image);
        }
    }

    private void getPlayTime(String path, TextView tvTime) {
        // The tag lets the posted update check that the label still belongs to this path after the
        // holder has possibly been reused.
        tvTime.setTag(path);
        // One thread per video bind keeps the metadata read off the UI thread.
        new Thread(() -> {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (path != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(path, headers);
            }
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 宽
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 高
            // A null duration makes Long.parseLong throw; the catch logs it and the label is left
            // unchanged.
            String text = getTime(Long.parseLong(duration))+"''";
            // The text is posted because only the UI thread may change the view.
            tvTime.post(() -> {
                if (tvTime.getTag() == path) {
                    tvTime.setText(text);
                }
            });

        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            // Runs in finally so the retriever is freed on both success and failure.
            try { mmr.release(); } catch (java.io.IOException ignored) { } // release() declares IOException on this SDK
        }
        }).start();
    }


    /**
     * 毫秒转换为分秒（不含小时部分）
     */
    public String getTime(long time) {
        // Example: 130000 ms gives hour 0, minute 2, second 10 and returns 2'10; for 3725000 ms
        // the hour is removed first, giving 2'05.
        long hour = (time) / (1000 * 60 * 60);
        long minute = (time - hour * (1000 * 60 * 60)) / (1000 * 60);
        long second =( (time % (60 * 1000)) / 1000);
        // A seconds value below 10 is zero-padded, so 62000 ms returns 1'02.
        if (second < 10) {
            return minute + "'0" + second;
        } else {
            return minute + "'" + second;
        }

    }
}
