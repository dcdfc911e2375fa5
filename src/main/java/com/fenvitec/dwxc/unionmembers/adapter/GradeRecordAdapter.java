/*
 * Lists a member's level-change records. Each row shows the record's time, the new level's picture
 * loaded in circle form through GlideUtil, and a sentence describing the change from the previous
 * level to the current one.
 */
package com.fenvitec.dwxc.unionmembers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.bean.GradeRecordBean;

import java.util.List;

public class GradeRecordAdapter extends RecyclerView.Adapter<GradeRecordAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference, and the adapter only reads it.
     */
    private List<GradeRecordBean> list;
    private Context context;

    public GradeRecordAdapter(Context context, List<GradeRecordBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_record, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GradeRecordBean gradeRecordBean = list.get(position);
        holder.mTvTime.setText(gradeRecordBean.getCtime());
        // The picture is loaded with the context passed to the constructor, not with the parent
        // view's context.
        GlideUtil.setCircleGrid(context, gradeRecordBean.getNowLevelPic(), holder.mIv);
        // A higher current level number counts as an upgrade, and anything else, including an
        // equal level, uses the downgrade wording. For example, last level 2 and now level 3 give
        // the last level's name, the upgrade word, the new level's name and then VIP3.
        if (gradeRecordBean.getNowLevel() > gradeRecordBean.getLastLevel()) {
            holder.mTvTitle.setText(gradeRecordBean.getLastLevelName() + "升级为"
                    + gradeRecordBean.getNowLevelName()+ "VIP" + gradeRecordBean.getNowLevel());
        } else {
            holder.mTvTitle.setText(gradeRecordBean.getLastLevelName() + "降级为"
                    + gradeRecordBean.getNowLevelName() + "VIP" + gradeRecordBean.getNowLevel());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIv;
        TextView mTvTitle;
        TextView mTvTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
