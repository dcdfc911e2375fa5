/*
 * Shows one week of sign-in days, each with its points and title, and styles each day by its
 * status. Status 0 gets white text on a yellow circle with the sign-in icon shown; any other
 * status gets grey text on a grey circle with the icon hidden. The SignBean list is the caller's
 * own, held by reference, and the adapter has no setter.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.SignBean;

import java.util.List;

public class WeekSignAdapter extends RecyclerView.Adapter<WeekSignAdapter.MyViewHolder> {

    private Context context;
    private List<SignBean> list;

    public WeekSignAdapter(Context context, List<SignBean> data) {
        this.context = context;
        this.list = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_status, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        SignBean signBean = list.get(i);
        int status = signBean.getStatus();
        // Points are shown with a leading plus sign, so an integration of 10 reads "+10"; the
        // title goes into the time view.
        myViewHolder.mTvPointCount.setText("+" + signBean.getIntegration());
        myViewHolder.mTvTime.setText(signBean.getTitle());
        // Each branch sets the text colour, icon visibility and background together, so a recycled
        // holder carries nothing over from its previous day.
        if (status == 0) {
            myViewHolder.mTvPointCount.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.mIvSignIn.setVisibility(View.VISIBLE);
            myViewHolder.mTvPointCount.setBackground(context.getResources().getDrawable(R.drawable.circle_yellow));
        } else {
            myViewHolder.mTvPointCount.setTextColor(context.getResources().getColor(R.color.color_666666));
            myViewHolder.mIvSignIn.setVisibility(View.GONE);
            myViewHolder.mTvPointCount.setBackground(context.getResources().getDrawable(R.drawable.circle_gray));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPointCount, mTvTime;

        ImageView mIvSignIn;

        public MyViewHolder(View inflate) {
            super(inflate);
            mTvPointCount = inflate.findViewById(R.id.tv_point_count);
            mIvSignIn = inflate.findViewById(R.id.iv_sign_in);
            mTvTime = inflate.findViewById(R.id.tv_time);
        }
    }
}
