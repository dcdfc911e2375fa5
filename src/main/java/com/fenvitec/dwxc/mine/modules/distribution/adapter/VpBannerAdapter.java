/*
 * Shows a swipeable banner of URLs, playing each entry whose URL contains "mp4" in a Jzvd-based
 * player and loading every other entry as an image with Glide. Each bind writes a "position/total"
 * label, and for video items starts a background thread that reads the clip duration and posts it
 * back to the bound row's time label. A view tag on that label ties each thread's result to the
 * bind that started it, so a recycled row shows only its own duration. All video items share the
 * single cover image passed to the constructor as their poster.
 */
package com.fenvitec.dwxc.mine.modules.distribution.adapter;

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

import lombok.SneakyThrows;

public class VpBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Poster image URL used for every video item in the list, not just one.
     */
    private String mobileVideoCover;

    public VpBannerAdapter(int layoutResId, List<String> data, String mobileVideoCover) {
        super(layoutResId, data);
        this.mobileVideoCover = mobileVideoCover;
        // Called on the Jzvd class itself, so this display type is a static, process-wide setting
        // that also reaches players outside this adapter.
        Jzvd.setVideoImageDisplayType(2);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CardView mCardView = helper.getView(R.id.mCardView);
        TextView tv_time = helper.getView(R.id.tv_time);

        CardView layoutIndex = helper.getView(R.id.layoutIndex);
        MyJzvdStd myJzvdStd = helper.getView(R.id.jz_video);
        ImageView image = helper.getView(R.id.image);
        // Layout position is zero-based, so the third of five items reads "3/5".
        helper.setText(R.id.tv_index,helper.getLayoutPosition()+1+"/"+getData().size());
        // Any URL holding "mp4" anywhere, not only as its extension, takes the video branch.
        if (item.contains("mp4")) {
            layoutIndex.setVisibility(View.VISIBLE);

            // Starts a thread and returns at once; the time label fills in later.
            getPlayTime(item, tv_time);
            myJzvdStd.setVisibility(View.VISIBLE);
            mCardView.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            myJzvdStd.setUp(item, "");

            Glide.with(getContext()).load(mobileVideoCover).into(myJzvdStd.posterImageView);

            myJzvdStd.positionInList=helper.getLayoutPosition();
            // Clicking the cover card starts playback, and the startVideo callback below then
            // hides the card and the index label.
            mCardView.setOnClickListener(v -> myJzvdStd.startVideo());
            // Set again on every bind, replacing the earlier listener, so the callbacks always act
            // on this bind's card and index views.
            myJzvdStd.setOnJzVideoProgress(new MyJzvdStd.onJzVideoProgress() {
                @Override
                public void onStateAutoComplete() {
                    mCardView.setVisibility(View.VISIBLE);
                    layoutIndex.setVisibility(View.VISIBLE);
                }

                @Override
                public void startVideo() {
                    mCardView.setVisibility(View.GONE);
                    layoutIndex.setVisibility(View.GONE);
                }
            });
        } else {
            // Image items hide both the player and the cover card but keep the index label
            // visible.
            layoutIndex.setVisibility(View.VISIBLE);
            mCardView.setVisibility(View.GONE);
            myJzvdStd.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item)
                    .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                    .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                    .into(image);
        }
    }

    @SneakyThrows
    private void getPlayTime(String playUrl, TextView tv_time) {
        /**获取视频时长并显示*/
        tv_time.setTag(playUrl);
        // A remote setDataSource blocks on the network, so the read runs off the main thread, with
        // one new thread per bound video item.
        new Thread(() -> {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (playUrl != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent",
                    "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(playUrl, headers);
            }
            // If no duration can be read, Long.parseLong(null) throws NumberFormatException, which
            // the catch logs, and the label keeps its old text.
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 时长(毫秒)
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 宽
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 高
            String text = getTime(Long.parseLong(duration))+ "\'\'";
            // View changes must run on the main thread, so the text is posted to the label.
            tv_time.post(() -> {
                // The tag was set to this same URL object before the thread began, and a later
                // bind of another item replaces it, so a stale result is dropped.
                if (tv_time.getTag() == playUrl) {
                    tv_time.setText(text);
                }
            });
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            // release runs in its own try so that a failure while releasing is only logged and
            // does not escape the thread.
            try {
                mmr.release();
            } catch (Exception ex) {
                Log.e("TAG", "MediaMetadataRetriever exception " + ex);
            }
        }
        }).start();
    }

    public String getTime(long timeInMillis) {

        // Subtracting the whole hours keeps minute between 0 and 59. For 125000 ms, hour is 0,
        // minute is 2, and second is 5, which is padded to give "2'05".
        long hour = timeInMillis / (60 * 60 * 1000);
        long minute = (timeInMillis - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (timeInMillis % (60 * 1000)) / 1000;

        if(second < 10){
            return  minute + "'" + "0" + second;
        }else{
            return  minute + "'" + second;
        }

    }

}
