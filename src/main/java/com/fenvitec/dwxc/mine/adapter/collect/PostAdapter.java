/*
 * Lists saved posts using the BaseCollectAdapter edit flags and nests a three-column picture grid
 * in each row. Every bind builds a fresh list of four PictuerBean entries, wraps it in a new
 * PictureAdapter and sets a new GridLayoutManager on the row's RecyclerView, so the nested grid is
 * rebuilt each time a row is shown. The PostBean itself supplies only the checked flag.
 */
package com.fenvitec.dwxc.mine.adapter.collect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.base.BaseCollectAdapter;
import com.fenvitec.dwxc.mine.bean.PictuerBean;
import com.fenvitec.dwxc.mine.bean.PostBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  帖子
 */
public class PostAdapter extends BaseCollectAdapter<PostBean, PostAdapter.PostViewHolder> {

    public PostAdapter(List<PostBean> mList) {
        this.mList = mList;
    }

    @Override
    protected PostViewHolder getViewHolder(View view) {
        return new PostViewHolder(view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_collect_post;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostViewHolder viewHolder = (PostViewHolder) holder;
        final PostBean postBean = mList.get(position);

        if (isEdit) {
            viewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCheckBox_item.setVisibility(View.GONE);
        }


        // 1 checks and 2 unchecks both the bean and the box. No listener is set in this adapter,
        // so taps on the box do not reach the bean.
        if (isSelect_all == 1) {
            postBean.setChecked(true);
            viewHolder.mCheckBox_item.setChecked(true);
        } else if (isSelect_all == 2) {
            postBean.setChecked(false);
            viewHolder.mCheckBox_item.setChecked(false);
        }

        //test
        List<PictuerBean> pictures = new ArrayList<>();
        testData(pictures);
        PictureAdapter pictureAdapter = new PictureAdapter(pictures);
        // A span count of 3 lays the four entries out as one full row and one single cell.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        viewHolder.mRv_pic.setLayoutManager(layoutManager);
        viewHolder.mRv_pic.setAdapter(pictureAdapter);
    }

    /**
     * Appends four entries to the given list; only index 2, the third entry, has hasMore true with
     * a count of 1, so the grid shows one overflow label on its third cell. The parameter shadows
     * the inherited mList, so the adapter's own data is left alone.
     */
    private void testData(List<PictuerBean> mList) {
        for (int i = 0; i < 4; i++) {
            PictuerBean postBean = new PictuerBean();
            if (i == 2) {
                postBean.setHasMore(true);
                postBean.setBeyound_count(1);
            } else {
                postBean.setHasMore(false);
            }
            mList.add(postBean);
        }
    }


    /**
     * Views of item_collect_post. The count check boxes and the avatar, name, level and degree
     * views are found but not filled during binding.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox_fabulous, mCheckBox_comment, mCheckBox_see,mCheckBox_item;
        private final ImageView mIv_head;
        private final TextView mTv_nickName;
        private final TextView mTv_content;
        private final TextView mTv_level;
        private final LinearLayout mLL_degree;
        private final RecyclerView mRv_pic;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox_item = itemView.findViewById(R.id.cb_item);
            mCheckBox_see = itemView.findViewById(R.id.cb_see);
            mCheckBox_comment = (CheckBox) itemView.findViewById(R.id.cb_comment);
            mCheckBox_fabulous = (CheckBox) itemView.findViewById(R.id.cb_fabulous);

            mRv_pic = (RecyclerView) itemView.findViewById(R.id.rv_item);

            mTv_content = (TextView) itemView.findViewById(R.id.tv_content);
            mIv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            mTv_nickName = (TextView) itemView.findViewById(R.id.tv_nickName);//昵称
            mTv_level = (TextView) itemView.findViewById(R.id.tv_level);//等级
            mLL_degree = (LinearLayout) itemView.findViewById(R.id.ll_degree);



        }
    }


}
