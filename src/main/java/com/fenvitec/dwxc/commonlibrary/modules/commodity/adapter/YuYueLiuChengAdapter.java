/*
 * Renders the steps of a reservation process, each with a name and a date. A step image is chosen
 * from the item's price type and the row's adapter position.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ActivityRuleStrBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YuYueLiuChengAdapter extends BaseQuickAdapter<ActivityRuleStrBean, BaseViewHolder> {
    public YuYueLiuChengAdapter(int live_yuyue_layout, List<ActivityRuleStrBean> ruleList) {
        super(live_yuyue_layout,ruleList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityRuleStrBean item) {
        ImageView ivView= helper.getView(R.id.iv);
        // The background is cleared first because rows are recycled. Without this, a type or
        // position that matches no case would keep the image from the row's previous binding.
        ivView.setBackgroundResource(0);
        // For price type 0, positions 0, 1 and 2 get the one, two and three images and later
        // positions get none. For price type 1, only position 0 gets the presale image. Any other
        // type leaves the image cleared.
        switch (item.getPriceType()){
            case 0:
                switch (helper.getAdapterPosition()){
                    case 0:
                        ivView.setBackgroundResource(R.mipmap.yuyueliucheng_one);
                        break;
                    case 1:
                        ivView.setBackgroundResource(R.mipmap.yuyueliucheng_two);

                        break;
                    case 2:
                        ivView.setBackgroundResource(R.mipmap.yuyueliucheng_three);

                        break;
                }
                break;
            case 1:
                //预售中
                if (helper.getAdapterPosition()==0){
                    ivView.setBackgroundResource(R.mipmap.yuyueliucheng_yushouzhong);
                }
                break;
        }


        // The name and date are set whatever the price type, so every row shows text even when it
        // has no image.
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_data,item.getDate());
    }
}
