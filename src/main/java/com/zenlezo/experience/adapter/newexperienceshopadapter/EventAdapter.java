/*
 * Binds each booking activity card from its bean: a rounded cover image loaded with Glide, title,
 * price, store, a non-scrolling horizontal row of pink tags, optional deadline, address and
 * sign-up fields, and a status label at the bottom. Each optional field becomes INVISIBLE when its
 * value is null or empty, so the card keeps the same spacing whatever data is missing. The bottom
 * label is cleared before the status switch, and only a recognised status restyles it.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
 * 店铺情况
 * */
public class EventAdapter extends BaseQuickAdapter<IndexBookingBean, BaseViewHolder> {
    private static final String TAG = "EventAdapter";
    public EventAdapter(int layoutResId, @Nullable List<IndexBookingBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, IndexBookingBean data) {
        TextView mTvTitle;
        TextView mTvPrice;
        RecyclerView mRvTagView;
        TextView mTvShop;
        TextView mTvLocation;
        TextView mTvNumber;
        TextView mTvTextNumber;
        TextView mTime;
        TextView mTvBottom;
        // Glide shows the shared default square while loading and again if the load fails. The
        // result is cropped to fill and then passed through RoundTransform with the argument 3
        // before it goes into the image view.
        Glide.with(getContext())
                .load(data.getPicRectangle())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(),3)))
                .into((ImageView) helper.getView(R.id.iv_img));
        mTvTitle = helper.findView(R.id.tv_title);
        mTvPrice = helper.findView(R.id.tv_price);
        mRvTagView = helper.findView(R.id.rv_tag_view);
        mTvShop = helper.findView(R.id.tv_shop);
        mTvLocation = helper.findView(R.id.tv_location);
        mTvNumber = helper.findView(R.id.tv_number);
        mTvTextNumber = helper.findView(R.id.tv_text_number);
        mTime = helper.findView(R.id.tv_time);
        mTvBottom = helper.findView(R.id.tv_bottom);
        mTvTitle.setText(data.getName());
        // The price is concatenated after the yuan sign exactly as the bean returns it, with no
        // number formatting.
        mTvPrice.setText("¥"+data.getPrice());

        mTvShop.setText(data.getStoreFiledName()+" "+data.getStoreName());
        // The anonymous layout manager returns false from canScrollHorizontally, so the tag strip
        // never scrolls sideways. A new manager and tag adapter are created on every bind.
        mRvTagView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // The activity tag string becomes the tag list. For example, "a,b,c" gives three tags. A
        // string with no comma, including the empty string, gives one tag. Null gives a single
        // empty-string tag. split drops trailing empty pieces, so "a,b," gives two tags and ","
        // alone gives none.
        List<String> tagString = new ArrayList<>();
        String string = data.getActivityTag();
        if (string !=null){
            if (string.contains(",")){
                String[] tags = string.split(",");
                for (int i = 0; i < tags.length; i++) {
                    tagString.add(tags[i]);
                }
            }else {
                tagString.add(string);

            }
        }
        if (string==null){
            tagString.add("");

        }

        mRvTagView.setAdapter(new PinkTagAdapter(R.layout.item_pink_tag, tagString));
        //设置截止时间
        if (data.getDeadlineTime()==null||data.getDeadlineTime().isEmpty()){
            // INVISIBLE rather than GONE keeps the row's space, so cards without a deadline or
            // address line up with cards that have one.
            mTime.setVisibility(View.INVISIBLE);
        }else {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(data.getDeadlineTime());
        }
        //设置活动地址
        if (data.getAddress()==null||data.getAddress().isEmpty()){
            mTvLocation.setVisibility(View.INVISIBLE);
        }else {
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(data.getAddress());
        }
        //设置活动报名人数
        if (data.getSignUpNum()==null||data.getSignUpNum().isEmpty()){
            mTvNumber.setVisibility(View.INVISIBLE);
            mTvTextNumber.setVisibility(View.INVISIBLE);
        }else {
            mTvNumber.setVisibility(View.VISIBLE);
            // Visibility of both count views depends only on the sign-up number, while the first
            // view shows the booking number. For example, bookingNum "3" and signUpNum "10"
            // display "3" followed by "/10人".
            mTvNumber.setText(data.getBookingNum());
            mTvTextNumber.setVisibility(View.VISIBLE);
            mTvTextNumber.setText("/"+data.getSignUpNum()+"人");
        }
        //不同状态
        mTvBottom.setText("");
        // Resource id 0 removes the background. Together with the empty text and the disabled
        // state, this undoes the status styling from whichever item the recycled view showed
        // before.
        mTvBottom.setBackgroundResource(0);
        mTvBottom.setEnabled(false);
        if (data.getBookingStatus()!=null){
            // Status is compared as a string. "2" and "3" grey out and disable the label; null or
            // any other value leaves it empty and disabled.
            switch (data.getBookingStatus()){//预约状态：1立即预约，2预约已满，3已截止
                // Only status "1" enables the label. It gets white text on the red rounded
                // background.
                case "1":
                    mTvBottom.setText("立即预约");
                    mTvBottom.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvBottom.setBackgroundResource(R.drawable.bg_ff9c1635_radius5);
                    mTvBottom.setEnabled(true);
                    break;
                case "2":
                    mTvBottom.setText("预约已满");
                    mTvBottom.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvBottom.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                    mTvBottom.setEnabled(false);
                    break;
                case "3":
                    mTvBottom.setText("已截止");
                    mTvBottom.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvBottom.setBackgroundResource(R.drawable.bg_corner_d9d9d9_5);
                    mTvBottom.setEnabled(false);
                    break;
                default:
                    break;
            }

        }
    }
}
