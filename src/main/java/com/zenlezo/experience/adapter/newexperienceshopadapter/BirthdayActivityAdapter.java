/*
 * Fills each recycled row of a list with one IndexBookingBean: title, ¥ price, a fixed row of pink
 * tags, store label and address, a rounded cover picture and a booking button. BaseQuickAdapter
 * calls convert for each position it binds. Every call looks the views up again and rewrites them,
 * so a value that is not rewritten keeps what the previous item put there. Tags come from
 * splitting the activity tag string and get a fresh PinkTagAdapter on every bind. The booking
 * button is cleared and disabled first, then styled from the booking status.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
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

/**
 * @Describe 生日活动
 */
public class BirthdayActivityAdapter extends BaseQuickAdapter<IndexBookingBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout and must hold every id that convert looks up, because the
     * views are used without null checks; data becomes the adapter's list.
     */
    public BirthdayActivityAdapter(int layoutResId, List<IndexBookingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBookingBean item) {
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvPrice = helper.findView(R.id.tv_price);
        RecyclerView rv_tag_view = helper.findView(R.id.rv_tag_view);
        TextView tvShop = helper.findView(R.id.tv_shop);
        TextView tvLocation = helper.findView(R.id.tv_location);
        TextView tvBooking = helper.findView(R.id.tv_booking);

        //标题
        tvTitle.setText(item.getName());
        //价格
        tvPrice.setText("¥" + item.getPrice());

        //标签
        rv_tag_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            // Returning false turns off horizontal scrolling, so the tag row stays fixed inside
            // the list row. A new manager is set on every bind, replacing the one from the item
            // shown before.
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Tags are split on commas: "a,b" gives two tags and "a" gives one. String.split drops
        // trailing empty strings, so "a,b," gives two tags, while "a,,b" keeps an empty tag in the
        // middle and "" gives one empty tag.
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
        // A null tag string becomes one empty entry rather than an empty list.
        if (null == activityTag) {
            mList.add("");
        }
        PinkTagAdapter pinkTagAdapter = new PinkTagAdapter(R.layout.item_pink_tag, mList);
        rv_tag_view.setAdapter(pinkTagAdapter);

        //来源 + 门店名称
        tvShop.setText(item.getStoreFiledName() + " " + item.getStoreName());
        //门店地址
        tvLocation.setText(item.getAddress());
        //图片
        Glide.with(getContext())
                .load(item.getPicRectangle())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(), 3)))
                .into((ImageView) helper.getView(R.id.iv_img));


        // 预约状态
        tvBooking.setText("");
        // The button is blanked before the status is read, and setBackgroundResource(0) removes
        // the drawable a previous bind left. The text colour is not reset here and keeps its last
        // value.
        tvBooking.setBackgroundResource(0);
        tvBooking.setEnabled(false);
        if (item.getBookingStatus() != null) {
            // Each case sets text, colour, background and enabled state together because the
            // holder is reused. A null status or a value other than 1 to 3 leaves the button
            // empty and disabled.
            switch (item.getBookingStatus()) {
                // The status is matched as a string, and "1" is the only case that enables the
                // button, using the bg_ff9c1635_radius5 drawable.
                case "1":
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
                    break;
                case "3":
                    tvBooking.setText("已截止");
                    tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                    tvBooking.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                    tvBooking.setEnabled(false);

                    break;
            }
        }

    }
}
