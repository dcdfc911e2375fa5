/*
 * Binds IndexBookingBean items as skill-study rows. convert first builds a horizontal tag row that
 * does not scroll, taking the tags from the comma-separated activity tag. It then fills in the
 * title, sign-up time and price, loads the square picture with Glide, and finally styles the apply
 * button from the booking status. Recycled rows reuse the same views, so the button is cleared on
 * every bind before its state is chosen.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.util.Log;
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

public class SkillStudyAdapter extends BaseQuickAdapter<IndexBookingBean, BaseViewHolder> {
    private static final String TAG = "SkillStudyAdapter";

    public SkillStudyAdapter(int layoutResId, @Nullable List<IndexBookingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IndexBookingBean item) {
        Log.d(TAG, "convert: " + item.toString());
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvTime = helper.findView(R.id.tv_time);
        TextView tvPrice = helper.findView(R.id.tv_price);
        TextView tvApply = helper.findView(R.id.tv_apply);
        RecyclerView rvView = helper.findView(R.id.rv_tag_view);

        // Returning false from canScrollHorizontally keeps the tag row from scrolling sideways.
        // Each bind swaps in a new manager.
        rvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Splitting example: "A,B" gives two tags and "A" gives one. A null string gives a single
        // empty tag, so PinkTagAdapter is handed one entry instead of an empty list.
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

        tvTitle.setText(item.getName());
        // The sign-up time follows a fixed label, and the price follows a yen sign. Both are plain
        // string concatenation of the bean's values.
        tvTime.setText("活动时间：" + item.getSignUpTime());
        tvPrice.setText("¥" + item.getPrice());

        // Loads getPicSquare, while ThemeActivityAdapter loads getPicRectangle for the same bean
        // type. The placeholder, error image and options are otherwise identical.
        RequestBuilder requestBuilder = Glide.with(getContext())
                .load(item.getPicSquare())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new RoundTransform(getContext(), 3)));
        requestBuilder.into((ImageView) helper.getView(R.id.iv_img));

        // A null status skips all button styling, and so does any value other than 1 to 3. In both
        // cases tvApply is left empty and disabled.
        tvApply.setText("");
        tvApply.setBackgroundResource(0);
        tvApply.setEnabled(false);
        if (item.getBookingStatus() != null) {
            /***
             * 1可报名，2报名已满，3已结束
             */
            switch (item.getBookingStatus()) {
                // Status 1 is the only case that enables the button and uses the red rounded
                // background. Statuses 2 and 3 share white text on the grey background and differ
                // only in their label.
                case "1":
                    tvApply.setText("立即预约");
                    tvApply.setTextColor(Color.parseColor("#FFFFFF"));
                    tvApply.setBackgroundResource(R.drawable.bg_ff9c1635_radius5);
                    tvApply.setEnabled(true);
                    break;
                case "2":
                    tvApply.setText("预约已满");
                    tvApply.setTextColor(Color.parseColor("#FFFFFF"));
                    tvApply.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                    tvApply.setEnabled(false);
                    break;
                case "3":
                    tvApply.setText("已截止");
                    tvApply.setTextColor(Color.parseColor("#FFFFFF"));
                    tvApply.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                    tvApply.setEnabled(false);
                    break;
            }
        }
    }
}
