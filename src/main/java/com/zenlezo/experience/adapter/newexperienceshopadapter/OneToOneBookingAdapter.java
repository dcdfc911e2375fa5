/*
 * Binds one IndexChefShopListBean to each row of a BaseQuickAdapter list. convert loads the
 * picture with Glide and fills in the name, introduction, price and unit. It shows or hides the
 * price pair according to the price status, styles the booking button from the booking status, and
 * turns the comma-separated activity tag into a horizontal PinkTagAdapter row that does not
 * scroll. Rows are recycled, so the button's text, background and enabled flag are cleared before
 * the status is checked. Price visibility is also written in both branches.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.util.Log;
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
import com.zenlezo.experience.bean.IndexChefShopListBean;

import java.util.ArrayList;
import java.util.List;

public class OneToOneBookingAdapter extends BaseQuickAdapter<IndexChefShopListBean, BaseViewHolder> {

    private static final String TAG = "OneToOneBookingAdapter";

    public OneToOneBookingAdapter(int layoutResId, @Nullable List<IndexChefShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IndexChefShopListBean item) {
        Log.d(TAG, "convert: " + item.toString());
        TextView tvName = helper.findView(R.id.tv_name);
        TextView tvContent = helper.findView(R.id.tv_content);
        TextView tvPrice = helper.findView(R.id.tv_price);
        TextView tvUnit = helper.findView(R.id.tv_unit);
        TextView tvBooking = helper.findView(R.id.tv_booking);
        RecyclerView rvView = helper.findView(R.id.rv_view);

        // A new layout manager is installed on every bind. Returning false from
        // canScrollHorizontally stops the tag row from scrolling sideways, so tags wider than the
        // row cannot be scrolled into view.
        rvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Glide shows default_square while loading and again if the load fails. A recycled row's
        // ImageView therefore gets a fresh request and does not simply keep the last item's
        // picture.
        RequestBuilder requestBuilder = Glide.with(getContext())
                .load(item.getPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new RoundTransform(getContext(), 3)));
        requestBuilder.into((ImageView) helper.getView(R.id.iv_img));

        tvName.setText(item.getName());
        tvContent.setText(item.getIntroduction());
        tvPrice.setText("¥" + item.getPrice());
        tvUnit.setText(item.getUnit());

        // A price status of 0 hides both price and unit with GONE, so they take no space. Any
        // other value shows them. Both branches are needed because a recycled row may arrive in
        // either state.
        if (item.getPriceStatus() == 0) {
            tvPrice.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
        }

        /**
         * 预约状态:"1立即预约;2排期已满;3排期中"
         */
        tvBooking.setText("");
        // The text was cleared just above. Clearing the background and enabled state here as well
        // undoes what the previous item bound to this view, because the switch below writes these
        // only for the statuses it matches.
        tvBooking.setBackgroundResource(0);
        tvBooking.setEnabled(false);
        switch (item.getBookingStatus()) {
            // The status must be non-null here, since switching on a null String throws
            // NullPointerException. Values outside 1 to 3 match no case and leave tvBooking empty
            // and disabled.
            case "1":
                // Status 1 is the only case that enables the button. Statuses 2 and 3 set it
                // disabled again, the same state the reset above already left.
                tvBooking.setText("立即预约");
                tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                tvBooking.setBackgroundResource(R.drawable.bg_small_red);
                tvBooking.setEnabled(true);
                break;
            case "2":
                tvBooking.setTextColor(Color.parseColor("#FFFFFF"));
                tvBooking.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                tvBooking.setText("排期已满");
                tvBooking.setEnabled(false);
                break;
            case "3":
                // Status 3 uses coloured text on a bordered background, unlike the white text on
                // grey used for status 2.
                tvBooking.setText("排期中");
                tvBooking.setTextColor(Color.parseColor("#A90032"));
                tvBooking.setBackgroundResource(R.drawable.bg_broder_9c1635);
                tvBooking.setEnabled(false);
                break;
        }

        // Tags arrive as one comma-separated string. For example, "A,B" gives two tags and "A"
        // gives one. String.split drops trailing empty pieces, so "A,B," also gives two, while
        // "A,,B" keeps an empty tag in the middle. A null string becomes one empty tag rather than
        // an empty list.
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
        // A new PinkTagAdapter is created on each bind and replaces the one left by the row's
        // previous item.
        rvView.setAdapter(new PinkTagAdapter(R.layout.item_pink_tag, list));
    }
}
