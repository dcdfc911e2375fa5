/*
 * Binds collected post rows, their selection checkbox and each row's nested picture grid.
 * Selection is held only in each PostBean's checked flag, and this adapter posts no RxBus events.
 * While binding, the base class's isSelect_all value can override the flag and force each bound
 * row on or off. Each bind also builds a fresh PictureAdapter and a three-column GridLayoutManager
 * for the row's inner RecyclerView.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.mine.bean.PictuerBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.bean.PostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏-贴子的适配器
 *
 */
public class PostAdapter extends BaseCollectAdapter<PostBean, PostAdapter.PostViewHolder> {

    /**
     * Keeps the caller's list as the base mList by reference.
     */
    public PostAdapter(List<PostBean> postBeanList) {
        mList = postBeanList;
    }


    @Override
    protected PostViewHolder getViewHolder(View v) {
        return new PostViewHolder(v);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_collect_post;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        PostBean postBean = mList.get(position);
        //贴子信息
        if (isEdit) {
            postViewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            postViewHolder.mCheckBox_item.setVisibility(View.GONE);
        }
        // 1 = 全选，2 = 全不选
        postViewHolder.mCheckBox_item.setOnCheckedChangeListener(null);
        // The listener was cleared just above, so these setChecked calls cannot run a listener
        // left from an earlier bind, which would write another post's bean. Values 1 and 2 also
        // rewrite the bean, so the forced state is what later binds show once isSelect_all is back
        // to 0.
        if (isSelect_all == 1) {
            postBean.setChecked(true);
            postViewHolder.mCheckBox_item.setChecked(true);
        } else if (isSelect_all == 2) {
            postBean.setChecked(false);
            postViewHolder.mCheckBox_item.setChecked(false);
        } else {
            postViewHolder.mCheckBox_item.setChecked(postBean.isChecked());
        }
        // Only mirrors the box into the bean, with no bus event and no item listener call.
        postViewHolder.mCheckBox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                postBean.setChecked(isChecked);
            }
        });

        //图片列表
        List<PictuerBean> pictuerBeanList = new ArrayList<>();
        // The grid gets four beans, of which only the third carries the overflow label.
        testData(pictuerBeanList);
        PictureAdapter pictureAdapter = new PictureAdapter(pictuerBeanList);
        // With three columns, four cells lay out as one full row of three and a second row of one.
        GridLayoutManager gridLayout = new GridLayoutManager(mContext, 3);
        postViewHolder.mRv_pic.setLayoutManager(gridLayout);
        postViewHolder.mRv_pic.setAdapter(pictureAdapter);

    }

    /**
     * Adds four beans; only index 2 gets hasMore true with a count of 1, and the rest have hasMore
     * false.
     */
    private void testData(List<PictuerBean> pictuerBeanList) {
        for (int i = 0; i < 4; i++) {
            PictuerBean pictuerBean = new PictuerBean();
            if (i == 2) {
                pictuerBean.setHasMore(true);
                pictuerBean.setBeyound_count(1);
            } else {
                pictuerBean.setHasMore(false);
            }
            pictuerBeanList.add(pictuerBean);
        }
    }

    /**
     * Looks up the post row's views once at creation for reuse on every bind.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_content;//内容
        private final RecyclerView mRv_pic;//图片内容
        private final ImageView mIv_head;//用户头像
        private final TextView mTv_nickName;//昵称
        private final TextView mTv_level;//阶层
        private final LinearLayout mLL_degree;//温度
        private CheckBox mCheckBox_item;//是否选中
        private CheckBox mCheckBox_see;//查看
        private CheckBox mCheckBox_comment;//评论
        private CheckBox mCheckBox_fabulous;//赞

        public PostViewHolder(View v) {
            super(v);

            mCheckBox_item = (CheckBox) v.findViewById(R.id.cb_item);
            mCheckBox_see = (CheckBox) v.findViewById(R.id.cb_see);
            mCheckBox_comment = (CheckBox) v.findViewById(R.id.cb_comment);
            mCheckBox_fabulous = (CheckBox) v.findViewById(R.id.cb_fabulous);
            mRv_pic = (RecyclerView) v.findViewById(R.id.rv_item);
            mTv_content = (TextView) v.findViewById(R.id.tv_content);
            mIv_head = (ImageView) v.findViewById(R.id.iv_head);
            mTv_nickName = (TextView) v.findViewById(R.id.tv_nickName);
            mTv_level = (TextView) v.findViewById(R.id.tv_level);
            mLL_degree = (LinearLayout) v.findViewById(R.id.ll_degree);

        }
    }
}
