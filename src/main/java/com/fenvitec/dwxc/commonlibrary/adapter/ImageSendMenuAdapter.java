/*
 * Binds picked media items in a grid, each with its image, an add button that reveals an
 * explanation field, and a delete button. Text typed into the field is written back into the
 * item's boomEt and restored on the next bind. The item's showBoom flag controls whether the field
 * is visible. An item with neither a path nor a cut path shows a hint instead of the image.
 * Deletion is handed to the imageDelectListener. stringFilter1 is a separate static text filter.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.NewSectionStepBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.LocalMedia;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ImageSendMenuAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private boolean isEdit = false;
    private imageDelectListener IimageDelectListener;

    public ImageSendMenuAdapter(List<LocalMedia> data, boolean isEdit, List<NewSectionStepBean> chooseStepUpLoadPic) {
        super(R.layout.item_image_send_meun, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imageSelect = (ImageView) helper.getView(R.id.image_select);
        ImageView imageAddTv = (ImageView) helper.getView(R.id.image_addTv);
        ImageView imageDelect = (ImageView) helper.getView(R.id.image_delect);
        EditText etExplain = (EditText) helper.getView(R.id.et_explain);
        TextView tvHint = (TextView) helper.getView(R.id.tv_hint_add_image);
        // Sets showBoom on the item at the holder's current layout position and rebinds that row,
        // so the visibility check at the end of convert reveals the field.
        imageAddTv.setOnClickListener((View v) -> {
            getData().get(helper.getLayoutPosition()).setShowBoom(true);
            notifyItemChanged(helper.getLayoutPosition());
        });

        // Recycled holders keep their EditText, so the last watcher is stored as a tag under
        // R.id.et_explain and removed first. Without this, old watchers would keep writing typed
        // text into items this view no longer shows.
        Object oldWatcher = etExplain.getTag(R.id.et_explain);
        if (oldWatcher instanceof TextWatcher) {
            etExplain.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The item is looked up by the holder's layout position at edit time, not by the
                // item captured at bind.
                if (TextUtils.isEmpty(s)) {
                    getData().get(helper.getLayoutPosition()).setBoomEt("");
                } else {
                    getData().get(helper.getLayoutPosition()).setBoomEt(s.toString());
                }
            }
        };
        // The watcher is attached before setText, so setText also triggers afterTextChanged and
        // writes the item's own text back. A null boomEt shows as empty and is stored back as "".
        etExplain.addTextChangedListener(watcher);
        etExplain.setTag(R.id.et_explain, watcher);
        etExplain.setText(item.getBoomEt());
        etExplain.setCursorVisible(false);
        // A slot with neither a cut path nor a path hides the image and the add button and shows
        // only the hint.
        if (item.getCutPath() == null && item.getPath() == null) {
            imageSelect.setVisibility(View.GONE);
            imageAddTv.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            imageSelect.setVisibility(View.VISIBLE);
            imageAddTv.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            // isCut chooses cutPath over path as the image source.
            if (item.isCut()) {
                GlideUtil.setGrid(getContext(), item.getCutPath(), (ImageView) helper.getView(R.id.image_select));
            } else {
                GlideUtil.setGrid(getContext(), item.getPath(), (ImageView) helper.getView(R.id.image_select));
            }
        }


        // The listener gets the holder and the whole data list; finding and removing the item is
        // up to it. It is read at click time, so it can be set after binding.
        imageDelect.setOnClickListener(v -> {
            if (IimageDelectListener != null) {
                IimageDelectListener.imageDelectonCLickListener(helper, getData());
            }
        });
        if (item.isShowBoom()) {
            etExplain.setVisibility(View.VISIBLE);
        } else {
            etExplain.setVisibility(View.GONE);
        }


    }

    public void setIimageDelectListener(imageDelectListener IimageDelectListener) {
        this.IimageDelectListener = IimageDelectListener;
    }

    public interface imageDelectListener {
        void imageDelectonCLickListener(BaseViewHolder helper, List<LocalMedia> list);

    }

    /**
     * Removes every character that is not an ASCII letter, an ASCII digit or in the CJK range
     * U+4E00 to U+9FA5, then trims. For example, "a b-1中!" becomes "ab1中". A null str makes
     * matcher throw a NullPointerException.
     */
    public static String stringFilter1(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
