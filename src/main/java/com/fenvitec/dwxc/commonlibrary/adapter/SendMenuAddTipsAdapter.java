/*
 * Binds picked media as rows that show either a video player or an image, each above an editable
 * text field. Every edit is written back into the item's boomEt, so the list data holds the typed
 * text, and each bind restores it. Holders are not recycled, which keeps each row's player and
 * text watcher tied to one item.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.video.StepVideo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.LocalMedia;

import java.util.List;

public class SendMenuAddTipsAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public SendMenuAddTipsAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_send_meun_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // A watcher is added on every bind, so a recycled holder would still carry an earlier
        // item's watcher and write new text into that item.
        helper.setIsRecyclable(false);
        StepVideo jzVideoPlayerStandard = helper.getView(R.id.item_tips_jzvdStd);
        jzVideoPlayerStandard.hideClose();
        ImageView imageView = helper.getView(R.id.item_tips_image);
        EditText editText = helper.getView(R.id.item_tips_et);
        // A result of 2 takes the video branch and 1 the image branch; any other value leaves both
        // views as the layout sets them.
        int mimeType = PictureMimeType.getMimeType(item.getMimeType());
        if (mimeType == 2) {
            jzVideoPlayerStandard.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            jzVideoPlayerStandard.setUp(item.getPath(), "", 0);
            // Glide loads a frame from the same video path into the player's poster view.
            Glide.with(getContext()).load(item.getPath()).into(jzVideoPlayerStandard.posterImageView);
            jzVideoPlayerStandard.setListener(new StepVideo.Listener() {
                @Override
                public void closeListener() {
                    // releaseAllVideos stops every player, not just this one, before this row's
                    // player is hidden.
                    JzvdStd.releaseAllVideos();
                    jzVideoPlayerStandard.setVisibility(View.GONE);
                }
            });
        } else if (mimeType == 1) {
            jzVideoPlayerStandard.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), item.getPath(), imageView);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field stores an empty string, so the old text does not stay in the
                // item.
                if (TextUtils.isEmpty(editable)) {
                    item.setBoomEt("");
                } else {
                    item.setBoomEt(editable.toString());
                }
            }
        });
        // This runs after the watcher is added, so the watcher stores the restored text back; a
        // null boomEt ends up stored as an empty string.
        editText.setText(item.getBoomEt());
        editText.setCursorVisible(false);
    }
}
