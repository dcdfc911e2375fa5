/*
 * Fills each recycled row with one IndexBookingBean: rounded cover, title, store label, booking
 * count, ¥ price, a fixed row of pink tags, sign-up time and a booking button. convert runs for
 * every bound position and looks the views up again. The tag list gets a new layout manager and
 * PinkTagAdapter each time. The booking button is blanked before the booking status restyles it,
 * together with the colour of the booking count.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.adapter.PinkTagAdapter;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.IndexBookingBean;

import java.util.ArrayList;
import java.util.List;

public class CookingCultureAdapter extends BaseQuickAdapter<IndexBookingBean, BaseViewHolder> {


    /**
     * layoutResId must name a row layout holding every id convert looks up; data becomes the list
     * BaseQuickAdapter binds.
     */
    public CookingCultureAdapter(int layoutResId, List<IndexBookingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBookingBean item) {
        TextView tvTitle = helper.findView(R.id.tv_title);
        RecyclerView rvTagView = helper.findView(R.id.rv_tag_view);
        TextView tvShop = helper.findView(R.id.tv_shop);
        TextView tvTime = helper.findView(R.id.tv_time);
        TextView tvNumber = helper.findView(R.id.tv_number);
        TextView tvPrice = helper.findView(R.id.tv_price);
        TextView tvBooking = helper.findView(R.id.tv_booking);
        TextView tv_text_number_one = helper.findView(R.id.tv_text_number_one);
        TextView tv_text_number_two = helper.findView(R.id.tv_text_number_two);
        //图片
        Glide.with(getContext())
                .load(item.getPicRectangle())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(), 3)))
                .into((ImageView) helper.getView(R.id.iv_img));
        //标题
        tvTitle.setText(item.getName());
        //门店名称
        tvShop.setText(item.getStoreFiledName() + " " + item.getStoreName());
        //预约人数
        tvNumber.setText(item.getBookingNum());
        //价格
        tvPrice.setText("¥" + item.getPrice());
        // With horizontal scrolling off, the tags form a fixed row, and a fresh manager replaces
        // the one from the previous bind.
        rvTagView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Comma split: "a,b" gives two tags and "a" gives one. String.split drops trailing
        // empties, so "a,b," gives two tags, and a string of only commas gives an empty list.
        String activityTag = item.getActivityTag();
        List<String> mList = new ArrayList<>();
        if (null != activityTag) {
            if (activityTag.contains(",")) {
                String[] strings = activityTag.split(",");
                for (int i = 0; i < strings.length; i++) {
                    mList.add(strings[i]);
                }
            } else {
                mList.add(activityTag);
            }
        }
        // A null tag string gives one empty tag instead of none.
        if (null == activityTag) {
            mList.add("");
        }
        rvTagView.setAdapter(new PinkTagAdapter(R.layout.item_pink_tag, mList));
        // Visibility is set on every bind, so the tag row shows whatever the layout or an earlier
        // change left.
        rvTagView.setVisibility(View.VISIBLE);

        tvTime.setText( item.getSignUpTime());
        // 预约状态
        tvBooking.setText("");
        // Blanking the button before the status is read keeps a reused row from showing the
        // previous item's button, and setBackgroundResource(0) drops the old drawable.
        tvBooking.setBackgroundResource(0);
        tvBooking.setEnabled(false);
        if (item.getBookingStatus() != null) {
            // The count is shown in #9C1635 only while booking is open (1), and in grey when full
            // (2) or closed (3). Each case also sets the button's enabled state. A null or other
            // status leaves the count colour as last bound and the button empty and disabled.
            switch (item.getBookingStatus()) {
                case "1":
                    tvNumber.setTextColor(Color.parseColor("#9C1635"));
                    tvBooking.setText("立即预约");
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundResource(R.drawable.bg_ff9c1635_radius5);
                    tvBooking.setEnabled(true);

                    break;
                case "2":
                    tvNumber.setTextColor(Color.parseColor("#999999"));
                    tvBooking.setText("预约已满");
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                    tvBooking.setEnabled(false);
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
