/*
 * Binds collected article rows (title, introduction, collection and browse counts, cover image)
 * from the base class's mList and tracks which rows are chosen for batch deletion. The choice
 * lives in mCheckStates, keyed by adapter position. onBindViewHolder reads it back into each row's
 * checkbox, a user toggle writes it, and setSelect overwrites every position at once. Each change
 * of choice is posted on RxBus as an RxBusDeleteChooseBean. A tap that leaves a box unchecked
 * posts an RxBusCheckBean instead of calling the item listener. The checkbox is shown only while
 * the base class's isEdit flag is set.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ArticleBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteChooseBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

/**
 * 收藏-养生关爱的适配器
 *
 */
public class ArticleAdapter extends BaseCollectAdapter<ArticleBean, ArticleAdapter.ArticleViewHolder> {
    /**
     * Checked state per adapter position; SparseBooleanArray.get returns false for a key never
     * written, so such rows bind unchecked.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public interface OnItemClickListener {
        void onItemClick(HistoryAdapter adapter, View view, int position);//item单击

        void onItemFollowChecked(HistoryAdapter adapter, View view, int position);//item关注

        void onItemPlayClick(HistoryAdapter adapter, View view, int position);//item播放

        void onItemSeeChecked(HistoryAdapter adapter, View view, int position);//item查看

    }

    /**
     * Keeps the caller's list itself as mList, so later changes to that list are what binding
     * reads by position.
     */
    public ArticleAdapter(List<ArticleBean> articleBeans) {
        mList = articleBeans;
    }


    @Override
    public void setSelect(boolean flag) {
        // With flag true and 3 articles, keys 0, 1 and 2 become true; the beans' own checked flags
        // are left as they were until a tap changes them.
        for (int i = 0; i < mList.size(); i++) {
            mCheckStates.put(i, flag);
        }
        // The rebind sets the boxes without their listeners, so the choice is announced here.
        RxBus.get().post(new RxBusDeleteChooseBean());
    }

    @Override
    protected ArticleViewHolder getViewHolder(View v) {
        return new ArticleViewHolder(v);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_collect_article;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        // A null entry returns early, so the recycled holder keeps whatever it showed for its
        // previous row.
        ArticleBean articleBean = mList.get(position);
        if (articleBean == null) {
            return;
        }
        String recipesName = articleBean.getName();//属性
        String recipesProfile = articleBean.getIntroduction();//属性
        // The counts become text by string concatenation, e.g. a count of 12 becomes "12".
        String follow_count = articleBean.getCollectionCount() + "";//属性
        String see_count = articleBean.getBrowseCount() + "";//属性


        //文章信息
        articleViewHolder.mTextView_title.setText(recipesName);
        articleViewHolder.mTextView_des.setText(recipesProfile);
        articleViewHolder.mTv_follow.setText(follow_count);
        articleViewHolder.mTv_see.setText(see_count);
        GlideUtil.setGrid(mContext, articleBean.getCover(), articleViewHolder.iv_pic);
        if (isEdit) {
            articleViewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            articleViewHolder.mCheckBox_item.setVisibility(View.GONE);
        }


        // The tag carries the bound position so the change listener reads its map key from the
        // view that fired.
        articleViewHolder.mCheckBox_item.setTag(position);
        // Clearing the listener first stops setChecked below from running the listener left by an
        // earlier bind of this recycled holder, which would update another row's bean and post an
        // extra bus event.
        articleViewHolder.mCheckBox_item.setOnCheckedChangeListener(null);
        articleViewHolder.mCheckBox_item.setChecked(mCheckStates.get((Integer) articleViewHolder.mCheckBox_item.getTag()));
        // A user toggle sets both the bean's flag and mCheckStates, so the two agree for this row,
        // then announces the new choice.
        articleViewHolder.mCheckBox_item.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                articleBean.setChecked(true);
            } else {
                articleBean.setChecked(false);
            }
            mCheckStates.put((Integer) buttonView.getTag(), isChecked);
            RxBus.get().post(new RxBusDeleteChooseBean());
        });
        // CompoundButton toggles its state before the click listener runs, so isChecked here is
        // the state after the tap: unchecking posts RxBusCheckBean, checking reports the box and
        // position to the item listener if one is set.
        articleViewHolder.mCheckBox_item.setOnClickListener(v -> {
            if (!articleViewHolder.mCheckBox_item.isChecked()) {
                RxBus.get().post(new RxBusCheckBean());
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChildChecked(this, articleViewHolder.mCheckBox_item, position);
                }
            }
        });

    }


    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox_item;//选中效果
        private ImageView iv_pic;//图片
        private TextView mTextView_title;//标题
        private TextView mTextView_des;//内容
        private TextView mTv_follow;//关注
        private TextView mTv_see;//查看

        public ArticleViewHolder(View v) {
            super(v);

            mCheckBox_item = (CheckBox) v.findViewById(R.id.cb_item);
            mTextView_des = (TextView) v.findViewById(R.id.tv_content);
            mTv_see = (TextView) v.findViewById(R.id.tv_see);
            mTv_follow = (TextView) v.findViewById(R.id.tv_follow);
            mTextView_title = (TextView) v.findViewById(R.id.tv_title);

            iv_pic = (ImageView) v.findViewById(R.id.iv_pic);

        }
    }
}
