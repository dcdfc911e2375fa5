/*
 * Lists saved articles for a collection screen using the BaseCollectAdapter edit state: isEdit
 * shows or hides each row's check box, and isSelect_all 1 or 2 forces all rows checked or
 * unchecked. Beans come from the inherited mList set in the constructor. The check box listener
 * writes each change back into its ArticleBean, so selection is read from the caller's list.
 */
package com.fenvitec.dwxc.mine.adapter.collect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.HistoryAdapter;
import com.fenvitec.dwxc.mine.base.BaseCollectAdapter;
import com.fenvitec.dwxc.mine.bean.ArticleBean;

import java.util.List;

/**
 * 文章
 */
public class ArticleAdapter extends BaseCollectAdapter<ArticleBean, ArticleAdapter.ArticleViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public ArticleAdapter(List<ArticleBean> mList) {
        this.mList = mList;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected ArticleViewHolder getViewHolder(View view) {
        return new ArticleViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_collect_article;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        // A null entry returns early, leaving the recycled row's previous state in place.
        final ArticleBean articleBean = mList.get(position);
        if (articleBean == null) {//防止空指针
            return;
        }
        articleBean.getDes();
        articleBean.getFollow_count();
        articleBean.getSee_count();
        articleBean.isFollow();
        articleBean.isSee();


        if (isEdit) {
            viewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCheckBox_item.setVisibility(View.GONE);
        }


        // The listener is set before the select-all branch, so the setChecked calls below also
        // fire it. Each bind replaces the recycled holder's old listener before any change made in
        // code, and the bean has already been given the same value by then.
        viewHolder.mCheckBox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                articleBean.setChecked(isChecked);
            }
        });

        // 1 selects and 2 deselects every bound row, updating the bean and the box together.
        if (isSelect_all == 1) {
            articleBean.setChecked(true);
            viewHolder.mCheckBox_item.setChecked(true);
        } else if (isSelect_all == 2) {
            articleBean.setChecked(false);
            viewHolder.mCheckBox_item.setChecked(false);
        }

    }


    /**
     * Holds the check boxes, text views and image view found in item_collect_article; of these,
     * binding uses only mCheckBox_item.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox_see, mCheckBox_follow, mCheckBox_item;
        private TextView mTextView_des, mTextView_title;
        private ImageView iv_pic;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox_item = (CheckBox) itemView.findViewById(R.id.cb_item);
            mTextView_des = (TextView) itemView.findViewById(R.id.tv_content);
            mCheckBox_see = (CheckBox) itemView.findViewById(R.id.cb_see);
            mCheckBox_follow = (CheckBox) itemView.findViewById(R.id.cb_follow);
            mTextView_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);

        }
    }

    /**
     * These callbacks take a HistoryAdapter, not this adapter. This class only stores the listener
     * and never calls it.
     */
    public interface OnItemClickListener {
        void onItemClick(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);

        void onItemFollowChecked(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);

        void onItemSeeChecked(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);

        void onItemPlayClick(HistoryAdapter adapter, View currentClickView, int currentClickItemPosition);
    }
}
