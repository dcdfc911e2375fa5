/*
 * Styles string rows by a type fixed at construction; the item string itself is not bound to any
 * view here.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendedTodayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int mType = 0;
    public RecommendedTodayAdapter(int layoutResId, List<String> data,int type) {
        super(layoutResId, data);
        mType = type;


    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView6 = helper.getView(R.id.textView6);
        // With type 1, odd positions allow two lines and even positions one. Every other type uses
        // one line.
        if (mType != 1 || helper.getLayoutPosition()%2==0) {
            textView6.setMaxLines(1);
        } else{
            textView6.setMaxLines(2);
        }

        ConstraintLayout cl_commended = helper.getView(R.id.cl_commended);
        // With type 3, cl_commended is shown on every ninth row, at positions 8, 17, 26 and so on,
        // since (8 + 1) % 9 is 0. It is hidden on all other rows, which also resets recycled
        // views.
        if(mType == 3 && (helper.getLayoutPosition()+1)%9 ==0 && helper.getLayoutPosition() !=0){
            cl_commended.setVisibility(View.VISIBLE);
        }else{
            cl_commended.setVisibility(View.GONE);
        }

    }
}
