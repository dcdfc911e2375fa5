/*
 * Binds IndexBookingBean items as theme-activity cards. convert fills in the title, price,
 * combined store label and sign-up time, and builds a pink tag row that does not scroll. It also
 * shows the booked count against the sign-up count and loads the rectangular picture with Glide.
 * Last, it styles the booking button from the booking status and colours the booked count to
 * match. The button is cleared before the status check, but the count's colour is written only
 * inside the matched status cases.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.PinkTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.IndexBookingBean;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivityAdapter extends BaseQuickAdapter<IndexBookingBean, BaseViewHolder> {

    public ThemeActivityAdapter(int layoutResId, @Nullable List<IndexBookingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IndexBookingBean item) {
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvPrice = helper.findView(R.id.tv_price);
        RecyclerView rvView = helper.findView(R.id.rv_tag_view);
        TextView tvShop = helper.findView(R.id.tv_shop);
        TextView tvTime = helper.findView(R.id.tv_time);
        TextView tvBooking = helper.findView(R.id.tv_booking);
        TextView tvNumber = helper.findView(R.id.tv_number);
        TextView tvNumberOne = helper.findView(R.id.tv_text_number_one);
        TextView tvNumberTwo = helper.findView(R.id.tv_text_number_two);

        // Returning false from canScrollHorizontally keeps the tag row fixed, and every bind
        // installs a new manager.
        rvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        tvTitle.setText(item.getName());
        tvPrice.setText("¥" + item.getPrice());
        // The store label joins the field name and the store name with one space.
        tvShop.setText(item.getStoreFiledName() + " " + item.getStoreName());
        tvTime.setText(item.getSignUpTime());
        // INVISIBLE rather than GONE, so tv_text_number_two keeps its space in the layout while
        // hidden.
        tvNumberTwo.setVisibility(View.INVISIBLE);

        // Comma-separated tags: "A,B" gives two entries, while "A" or a null value gives one, with
        // null becoming an empty string.
        String activityTag = item.getActivityTag();

        ArrayList<String> list = new ArrayList<>();

        if (activityTag != null) {
            if (activityTag.contains(",")) {
                String[] split = activityTag.split(",");
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    list.add(s);
                }
            } else {
                list.add(activityTag);
            }
        }
        if (activityTag == null) {
            list.add("");
        }
        rvView.setAdapter(new PinkTagAdapter(R.layout.item_pink_tag, list));


        // Missing counts fall back to 0. For example, bookingNum "3" with signUpNum "10" shows "3"
        // and "/10人". If both are null, the row shows "0" and "/0人".
        if (item.getBookingNum() != null) {
            tvNumber.setText(item.getBookingNum());
        } else {
            tvNumber.setText("0");
        }

        if (item.getSignUpNum() != null) {
            tvNumberOne.setText("/" + item.getSignUpNum() + "人");
        } else {
            tvNumberOne.setText("/" + 0 + "人");
        }

        // Loads getPicRectangle, while SkillStudyAdapter loads getPicSquare from the same bean
        // type.
        RequestBuilder requestBuilder = Glide.with(getContext())
                .load(item.getPicRectangle())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new RoundTransform(getContext(), 3)));
        requestBuilder.into((ImageView) helper.getView(R.id.iv_img));


        // A null status skips styling and leaves the button empty and disabled. Otherwise the
        // count colour follows the status: accent colour when open, grey when full or ended.
        tvBooking.setText("");
        tvBooking.setBackgroundResource(0);
        tvBooking.setEnabled(false);
        if (item.getBookingStatus() != null) {
            /***
             * 1可报名，2报名已满，3已结束
             */
            switch (item.getBookingStatus()) {
                // Status 1 is the only case that enables the button and uses the red rounded
                // background. Statuses 2 and 3 share the grey background and differ only in their
                // label.
                case "1":
                    tvNumber.setTextColor(Color.parseColor("#9C1635"));
                    tvBooking.setText("立即预约");
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundResource(R.drawable.bg_ff9c1635_radius5);
                    tvBooking.setEnabled(true);
                    break;
                case "2":
                    tvBooking.setText("预约已满");
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                    tvBooking.setEnabled(false);
                    tvNumber.setTextColor(Color.parseColor("#999999"));
                    break;
                case "3":
                    tvNumber.setTextColor(Color.parseColor("#999999"));
                    tvBooking.setText("已截止");
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                    tvBooking.setEnabled(false);
                    break;
            }
        }
    }
}
