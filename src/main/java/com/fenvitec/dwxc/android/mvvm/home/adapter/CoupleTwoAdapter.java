/*
 * Binds coupon entries to BaseQuickAdapter rows. The coupon type chosen in convert decides how the
 * price in tv_price and the condition text in tv_desc are built.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.bean.NewPeopleActivityBean;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CoupleTwoAdapter extends BaseQuickAdapter<NewPeopleActivityBean.IndexCouponListDTO, BaseViewHolder> {
	public CoupleTwoAdapter(int layoutResId, List<NewPeopleActivityBean.IndexCouponListDTO> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, NewPeopleActivityBean.IndexCouponListDTO item) {

		// Types 0, 2 and 3 show a ¥-prefixed amount through setText￥ with 17 and 23. Type 1 shows
		// the amount followed by 折. Any other type leaves both views as they were.
		switch (item.getCouponType()) {
			case 0:
				// Type 0 builds its condition from getConditionTotal unchanged, so a total of 99
				// shows as 满99元可用.
				helper.setText(R.id.tv_price, TextUtil.setText￥("¥" + item.getAmount(), 17, 23));
				helper.setText(R.id.tv_desc, "满" + item.getConditionTotal() + "元可用");
				break;
			case 1:
				helper.setText(R.id.tv_price, TextUtil.setText(item.getAmount() + "折", "折", 23, 12));
				// A conditionUnit of 0 keeps the total as text in 元. Any other unit counts pieces
				// in 件 and drops a ".00" suffix, so 3.00 becomes 满3件可用.
				if (item.getConditionUnit() == 0) {
					helper.setText(R.id.tv_desc, "满" + item.getConditionTotal().toString() + "元可用");
				} else {
					helper.setText(R.id.tv_desc, "满" + item.getConditionTotal().toString().replace(".00", "") + "件可用");
				}
				break;
			case 2:
				helper.setText(R.id.tv_price, TextUtil.setText￥("¥" + item.getAmount(), 17, 23));
				helper.setText(R.id.tv_desc, "现金券");
				break;
			case 3:
				helper.setText(R.id.tv_price, TextUtil.setText￥("¥" + item.getAmount(), 17, 23));
				helper.setText(R.id.tv_desc, "运费券");
				break;
		}

	}
}
