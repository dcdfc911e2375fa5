/*
 * Binds collected recipe rows (picture, name, collection and browse counts, play icon) and tracks
 * which rows are chosen for batch deletion. The choice lives in mCheckStates, keyed by adapter
 * position, and is the source of the checkbox state on each bind. A user toggle writes both that
 * map and the bean's checked flag, and setSelect overwrites all positions at once. Each change of
 * choice is posted on RxBus as RxBusDeleteChooseBean, while a tap that leaves a box unchecked
 * posts RxBusCheckBean. The selection checkbox is visible only while the base class's isEdit is
 * set.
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
import com.fenvitec.dwxc.commonlibrary.bean.CookbookBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCheckBean;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusDeleteChooseBean;
import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;

import java.util.List;

/**
 * 收藏页面的菜谱适配器
 *
 */
public class CookbookAdapter extends BaseCollectAdapter<CookbookBean, CookbookAdapter.CookbookViewHolder> {

    /**
     * Unwritten positions read as false, so rows start unselected until setSelect or a tap writes
     * them.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public interface OnItemClickListener {
        void onItemClick(HistoryAdapter adapter, View view, int position);//item单击

        void onItemFollowChecked(HistoryAdapter adapter, View view, int position);//item关注

        void onItemPlayClick(HistoryAdapter adapter, View view, int position);//item播放

        void onItemSeeChecked(HistoryAdapter adapter, View view, int position);//item查看

    }

    /**
     * Keeps a reference to the caller's list as the base mList; binding and setSelect read it by
     * position.
     */
    public CookbookAdapter(List<CookbookBean> cookbookBeans) {
        mList = cookbookBeans;
    }


    @Override
    public void setSelect(boolean flag) {
        // With flag true and 5 recipes, keys 0 to 4 become true; the beans' checked flags stay
        // unchanged until a tap on a box sets them.
        for (int i = 0; i < mList.size(); i++) {
            mCheckStates.put(i, flag);
        }
        // The rebind sets the boxes without their listeners, so the choice is announced here.
        RxBus.get().post(new RxBusDeleteChooseBean());
    }

    @Override
    protected CookbookViewHolder getViewHolder(View v) {
        return new CookbookViewHolder(v);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_collect_cookbook;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CookbookViewHolder cookbookViewHolder = (CookbookViewHolder) holder;
        CookbookBean cookbookBean = mList.get(position);
        // A null entry returns before any view is touched, leaving the recycled holder's previous
        // content in place.
        if (cookbookBean == null) {
            return;
        }
        String recipesName = cookbookBean.getRecipesName();//属性
        // Counts are turned into text by concatenation, e.g. 7 becomes "7".
        String follow_count = cookbookBean.getCollectionCount() + "";//属性
        String see_count = cookbookBean.getBrowseCount() + "";//属性


        //菜谱信息
        if (isEdit) {
            cookbookViewHolder.mCheckBox_item.setVisibility(View.VISIBLE);
        } else {
            cookbookViewHolder.mCheckBox_item.setVisibility(View.GONE);
        }


        // The bound position rides on the box so the change listener takes its map key from the
        // view that fired.
        cookbookViewHolder.mCheckBox_item.setTag(position);
        // Without clearing first, setChecked below would run the listener from an earlier bind of
        // this recycled holder and write another recipe's bean and post an extra
        // RxBusDeleteChooseBean.
        cookbookViewHolder.mCheckBox_item.setOnCheckedChangeListener(null);
        cookbookViewHolder.mCheckBox_item.setChecked(mCheckStates.get((Integer) cookbookViewHolder.mCheckBox_item.getTag()));
        // Keeps the bean flag and mCheckStates in step for this row, then announces the new
        // choice.
        cookbookViewHolder.mCheckBox_item.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cookbookBean.setChecked(true);
            } else {
                cookbookBean.setChecked(false);
            }
            mCheckStates.put((Integer) buttonView.getTag(), isChecked);
            RxBus.get().post(new RxBusDeleteChooseBean());
        });
        // The box has already toggled when this runs, so an unchecked box posts RxBusCheckBean and
        // a checked one is reported with its position to the item listener if one is set.
        cookbookViewHolder.mCheckBox_item.setOnClickListener(v -> {
            if (!cookbookViewHolder.mCheckBox_item.isChecked()) {
                RxBus.get().post(new RxBusCheckBean());
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChildChecked(this, cookbookViewHolder.mCheckBox_item, position);
                }
            }
        });

        GlideUtil.setGrid2(mContext, cookbookBean.getRecipesPic(), cookbookViewHolder.iv_item);
        // The recipe name goes into the tv_content view.
        cookbookViewHolder.mTextView_des.setText(recipesName);
        cookbookViewHolder.mTextView_follow_count.setText(follow_count);
        cookbookViewHolder.mTextView_see_count.setText(see_count);

        // Only a release-content value of exactly 1 shows the play icon; any other value hides it.
        // Both branches set visibility because the holder may come from a row that showed it.
        int content = cookbookBean.getReleaseContent();
        if (content == 1) {
            cookbookViewHolder.iv_play.setVisibility(View.VISIBLE);
        } else {
            cookbookViewHolder.iv_play.setVisibility(View.GONE);
        }


        // The view and follow boxes are set checked on every bind whatever the bean holds.
        cookbookViewHolder.mCheckBox_see.setChecked(true);
        cookbookViewHolder.mCheckBox_follow.setChecked(true);

    }




    /**
     * Looks up the row's views once when the holder is created so each bind reuses the references.
     */
    public class CookbookViewHolder extends RecyclerView.ViewHolder  {
        private CheckBox mCheckBox_item;//是否选中
        private CheckBox mCheckBox_see;//查看
        private CheckBox mCheckBox_follow;//关注
        private ImageView iv_play;//播放
        private TextView mTextView_des;//菜谱描述
        private TextView mTextView_follow_count;//菜谱关注数量
        private TextView mTextView_see_count;//菜谱查看数量
        private ImageView iv_item;//图片

        public CookbookViewHolder(View v) {
            super(v);

            iv_item = (ImageView) v.findViewById(R.id.iv_item);
            mCheckBox_item = (CheckBox) v.findViewById(R.id.cb_item);
            mTextView_des = (TextView) v.findViewById(R.id.tv_content);
            mCheckBox_see = (CheckBox) v.findViewById(R.id.cb_see);
            mCheckBox_follow = (CheckBox) v.findViewById(R.id.cb_follow);
            mTextView_see_count = (TextView) v.findViewById(R.id.tv_see_count);
            mTextView_follow_count = (TextView) v.findViewById(R.id.tv_follow_count);
            iv_play = (ImageView) v.findViewById(R.id.iv_play);

        }
    }
}
