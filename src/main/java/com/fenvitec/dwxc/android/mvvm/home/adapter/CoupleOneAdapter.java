/*
 * Renders each coupon in the new-user activity, choosing the price text and the condition line
 * from the coupon type.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.bean.NewPeopleActivityBean;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CoupleOneAdapter extends BaseQuickAdapter<NewPeopleActivityBean.IndexCouponListDTO, BaseViewHolder> {

    public CoupleOneAdapter(int layoutResId, @Nullable List<NewPeopleActivityBean.IndexCouponListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewPeopleActivityBean.IndexCouponListDTO bean) {
        int couponType = bean.getCouponType();//满减券：0,折扣券：1,现金券：2,运费券：3

        // There is no default branch: a type other than 0 to 3 sets nothing, so a recycled row
        // keeps the texts of its previous coupon.
        switch (couponType) {
            case 0:
                holder.setText(R.id.tv_price, TextUtil.setText￥("¥" + bean.getAmount(), 17, 23));
                holder.setText(R.id.tv_desc, "满" + bean.getConditionTotal() + "元可用");
                break;
            case 1:
                // Discount coupons show the amount followed by 折, so an amount of 8.5 gives 8.5折;
                // 折 is also passed separately to TextUtil.setText.
                holder.setText(R.id.tv_price, TextUtil.setText(bean.getAmount() + "折", "折", 23, 12));
                // Unit 0 states the threshold in yuan. Any other unit states it as an item count
                // with every ".00" removed, so "3.00" becomes 3件可用 while "2.50" is left as it is.
                if (bean.getConditionUnit() == 0) {
                    holder.setText(R.id.tv_desc, "满" + bean.getConditionTotal().toString() + "元可用");
                } else {
                    holder.setText(R.id.tv_desc, "满" + bean.getConditionTotal().toString().replace(".00", "") + "件可用");
                }
                break;
            case 2:
                holder.setText(R.id.tv_price, TextUtil.setText￥("¥" + bean.getAmount(), 17, 23));
                holder.setText(R.id.tv_desc, "现金券");
                break;
            case 3:
                holder.setText(R.id.tv_price, TextUtil.setText￥("¥" + bean.getAmount(), 17, 23));
                holder.setText(R.id.tv_desc, "运费券");
                break;
        }
    }
}
