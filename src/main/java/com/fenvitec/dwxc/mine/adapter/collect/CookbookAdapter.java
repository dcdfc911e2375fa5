/*
 * Shows saved recipes as rows with a picture, name, collection and browse counts, and a play
 * marker for video entries, under the same edit and select-all flags from BaseCollectAdapter as
 * the other collection lists. Binding first applies any select-all request to the CookbookBean,
 * then installs a listener so that later taps write back to that bean, then syncs the check box
 * from the bean. The bean therefore carries selection across recycling, and a caller can read the
 * checked items from the list it passed in.
 */
package com.fenvitec.dwxc.mine.adapter.collect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.CookbookBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.HistoryAdapter;
import com.fenvitec.dwxc.mine.base.BaseCollectAdapter;

import java.util.List;

/**
 * 菜谱
 */
public class CookbookAdapter extends BaseCollectAdapter<CookbookBean, CookbookAdapter.CookbookViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public CookbookAdapter(List<CookbookBean> mList) {
        this.mList = mList;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected CookbookViewHolder getViewHolder(View view) {
        return new CookbookViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_collect_cookbook;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CookbookViewHolder viewHolder = (CookbookViewHolder) holder;
        final CookbookBean cookbookBean = mList.get(position);
        // A null entry is skipped, leaving the holder showing its previous item.
        if (cookbookBean == null) {//防止空指针
            return;
        }
        String des = cookbookBean.getRecipesName();
        // The counts become text by concatenation; for example, a collection count of 12 shows as
        // 12.
        String follow_count = "" + cookbookBean.getCollectionCount();
        String see_count = "" + cookbookBean.getBrowseCount();

        if (isEdit) {
            viewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCheckBox_item.setVisibility(View.GONE);
        }


        // 1 forces checked and 2 forces unchecked on both the bean and the box. 0 leaves the
        // bean's flag, which is copied to the box at the end of binding.
        if (isSelect_all == 1) {
            cookbookBean.setChecked(true);
            viewHolder.mCheckBox_item.setChecked(true);
        } else if (isSelect_all == 2) {
            cookbookBean.setChecked(false);
            viewHolder.mCheckBox_item.setChecked(false);
        }

        // Each bind replaces the holder's listener with one bound to this bean, so taps update the
        // item currently shown.
        viewHolder.mCheckBox_item.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cookbookBean.setChecked(true);
            } else {
                cookbookBean.setChecked(false);
            }
        });

        GlideUtil.setGrid(mContext, cookbookBean.getRecipesPic(), viewHolder.iv_item);

        viewHolder.mTextView_des.setText(des);
        viewHolder.mTextView_follow_count.setText(follow_count);
        viewHolder.mTextView_see_count.setText(see_count);
        // This runs with the new listener attached, so it writes the same value back into the bean
        // and leaves its state unchanged.
        viewHolder.mCheckBox_item.setChecked(cookbookBean.isChecked());

        // Any value other than 1 hides the play icon.
        if (cookbookBean.getReleaseContent() == 1) {//1:视频，0：图片
            viewHolder.iv_play.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_play.setVisibility(View.GONE);
        }
        // Both boxes are set checked on every bind, whatever the bean holds.
        viewHolder.mCheckBox_see.setChecked(true);
        viewHolder.mCheckBox_follow.setChecked(true);
    }


    public class CookbookViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView_des, mTextView_see_count, mTextView_follow_count;
        private CheckBox mCheckBox_see, mCheckBox_follow, mCheckBox_item;
        private ImageView iv_item;
        private ImageView iv_play;

        public CookbookViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
            mCheckBox_item = (CheckBox) itemView.findViewById(R.id.cb_item);
            mTextView_des = (TextView) itemView.findViewById(R.id.tv_content);
            mCheckBox_see = (CheckBox) itemView.findViewById(R.id.cb_see);
            mCheckBox_follow = (CheckBox) itemView.findViewById(R.id.cb_follow);
            mTextView_see_count = (TextView) itemView.findViewById(R.id.tv_see_count);
            mTextView_follow_count = (TextView) itemView.findViewById(R.id.tv_follow_count);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);

        }
    }

    /**
     * The callbacks are typed with HistoryAdapter; this class stores the listener but never calls
     * it.
     */
    public interface OnItemClickListener {
        void onItemClick(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);

        void onItemFollowChecked(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);

        void onItemSeeChecked(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);

        void onItemPlayClick(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);
    }
}
