/*
 * Binds card offers to rows that show a background image, name, store, validity text, amounts and
 * a buy control. The card type then picks the text colours, the buy button style and how the
 * amount is written. Each row sets visibility, colours and amount text in every branch, so a
 * recycled row never keeps the previous card's look.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.StirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StirdValueCasrAdapter extends BaseQuickAdapter<StirdValueCasrBean, BaseViewHolder> {
    public StirdValueCasrAdapter(int layoutResId, @Nullable List<StirdValueCasrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StirdValueCasrBean item) {
        ConstraintLayout cl = helper.findView(R.id.cl);
        ImageView iv_bg = helper.findView(R.id.iv_bg);
        String picBright = item.getPicBright();
        // Glide fetches the image from the picture URL asynchronously and puts it into the row's
        // background view.
        Glide.with(getContext()).load(picBright).into(iv_bg);

        TextView tv_name = helper.findView(R.id.tv_name);
        tv_name.setText(item.getCardName());

        TextView tv_address = helper.findView(R.id.tv_address);
        tv_address.setText(item.getStoreName());

        TextView tv_valid_period = helper.findView(R.id.tv_valid_period);
        // Type 6 is always shown as long-term valid. Other types show a date range when the day
        // count is null or empty, and otherwise show validity counted from purchase.
        if (item.getCardType() != 6) {
            if (item.getGetInvalidDays() == null || "".equals(item.getGetInvalidDays())) {
                // Only the first 11 characters of each time are kept, so any non-null time must be
                // at least that long. A null start or end leaves that side of the range blank.
                String effectiveStartTime = item.getEffectiveStartTime() != null ? item.getEffectiveStartTime().substring(0, 11) : "";
                String effectiveEndTime = item.getEffectiveEndTime() != null ? item.getEffectiveEndTime().substring(0, 11) : "";
                tv_valid_period.setText("有效期：" + effectiveStartTime + "至 " + effectiveEndTime);
            } else {
                // A day count of 30, for example, is shown as valid for 30 days after purchase.
                tv_valid_period.setText("有效期：购买后" + item.getGetInvalidDays() + "天有效");
            }
        } else {
            tv_valid_period.setText("有效期：长期有效");
        }
        TextView tv_amount = helper.findView(R.id.tv_amount);

        TextView tv_selling_price = helper.findView(R.id.tv_selling_price);
        // The label and pay amount become one string; the currency sign and two size values are
        // passed along to TextUtil.
        tv_selling_price.setText(TextUtil.setText("售价：¥" + item.getPayAmount(), "¥", 12, 17));

        TextView tv_buy = helper.findView(R.id.tv_buy);
        LinearLayout tv_buy_supplementary = helper.findView(R.id.tv_buy_supplementary);
        // An attach status of 1 shows the supplementary buy block in place of the plain buy view,
        // and any other value does the reverse. Both views are set every time because rows are
        // recycled.
        if (item.getAttachStaus() == 1) {
            tv_buy_supplementary.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.GONE);
        } else {
            tv_buy_supplementary.setVisibility(View.GONE);
            tv_buy.setVisibility(View.VISIBLE);
        }
        // Types 6 and 7 use the brown text scheme with white buy text on the darker button. Type 5
        // and every other type use white text with dark buy text on the white button. Only the
        // amount text differs between those groups.
        switch (item.getCardType()) {
            case 5:
                tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_address.setTextColor(Color.parseColor("#FFFFFF"));
                tv_valid_period.setTextColor(Color.parseColor("#FFFFFF"));
                tv_amount.setTextColor(Color.parseColor("#FFFFFF"));
                tv_selling_price.setTextColor(Color.parseColor("#FFFFFF"));
                tv_buy.setTextColor(Color.parseColor("#333333"));
                tv_buy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_white_radius15));
                tv_amount.setText(TextUtil.setText￥("¥" + item.getCardMoney(), 15, 25));
                // Card use type 1 shows the card money. Any other use type shows the use count
                // with the 次 suffix, so a count of 3 becomes 3次.
                if (item.getCardUseType() == 1) {
                    tv_amount.setText(TextUtil.setText￥("¥" + item.getCardMoney(), 15, 25));
                } else {
                    tv_amount.setText(TextUtil.setText("" + item.getCardUseNum() + "次", "次", 15, 25));
                }

                break;
            case 6:
                tv_name.setTextColor(Color.parseColor("#AE9A80"));
                tv_address.setTextColor(Color.parseColor("#AE9A80"));
                tv_valid_period.setTextColor(Color.parseColor("#AE9A80"));
                tv_amount.setTextColor(Color.parseColor("#AE9A80"));
                tv_selling_price.setTextColor(Color.parseColor("#AE9A80"));
                tv_buy.setTextColor(Color.parseColor("#FFFFFF"));
                tv_buy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_a79379_radiu15));
                tv_amount.setText(TextUtil.setText￥("¥" + item.getCardMoney(), 15, 25));
                break;
            case 7:
                tv_name.setTextColor(Color.parseColor("#AE9A80"));
                tv_address.setTextColor(Color.parseColor("#AE9A80"));
                tv_valid_period.setTextColor(Color.parseColor("#AE9A80"));
                tv_amount.setTextColor(Color.parseColor("#AE9A80"));
                tv_selling_price.setTextColor(Color.parseColor("#AE9A80"));
                tv_buy.setTextColor(Color.parseColor("#FFFFFF"));
                tv_buy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_a79379_radiu15));
                // Type 7 shows a fixed unlimited label instead of a money value.
                tv_amount.setText(TextUtil.setText￥("无限次", 15, 25));
                break;
            default:
                tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                tv_address.setTextColor(Color.parseColor("#FFFFFF"));
                tv_valid_period.setTextColor(Color.parseColor("#FFFFFF"));
                tv_amount.setTextColor(Color.parseColor("#FFFFFF"));
                tv_selling_price.setTextColor(Color.parseColor("#FFFFFF"));
                tv_buy.setTextColor(Color.parseColor("#333333"));
                tv_buy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_white_radius15));
                tv_amount.setText(TextUtil.setText￥("¥" + item.getCardMoney(), 15, 25));
                break;
        }

    }
}
