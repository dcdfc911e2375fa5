/*
 * Renders a list of strings as bordered labels and highlights at most one of them: the row whose
 * layout position equals the stored selected position. Callers move the highlight by passing a new
 * position to poisionCLick, which redraws every row.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.graphics.Color;

import com.fenvitec.dwxc.commonlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class QuHuoRvTwoAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    public QuHuoRvTwoAdapter(List<String> list) {
        super(R.layout.item_quhuo_two, list);
    }
   /**
    * The selected row index starts at 0, so the first label is highlighted until a caller changes
    * it.
    */
   private int cliskPosison=0;
   public void poisionCLick(int poision){
       this.cliskPosison =poision;
       notifyDataSetChanged();
   }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
        // A stored position outside the list matches no row, so no label is highlighted.
        if (helper.getLayoutPosition()==cliskPosison){
            helper.setTextColor(R.id.tv_name, Color.parseColor("#9C1635"));
            helper.setBackgroundResource(R.id.tv_name,R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius5);
        }else {
            helper.setTextColor(R.id.tv_name,Color.parseColor("#ff333333"));
            helper.setBackgroundResource(R.id.tv_name,R.drawable.frame_ffbdbdbd_w1_radius5);
        }

    }
}
