/*
 * Binds each of the user's bookings: name, description, booking time and a rounded image, plus a
 * shop line whose visibility depends on the order type. A tap on the QR label opens a popup built
 * from that booking's pickup code. Both order-type branches set every visibility explicitly, so a
 * recycled row never shows a shop line left over from an earlier booking.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.ui.ShowQrCodePop;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.NewExperienceShopBean;

import java.util.List;

/**
 * 我的预约
 *
 */
public class MineBookingAdapter extends BaseQuickAdapter<NewExperienceShopBean.IndexOrderBookingList,
        BaseViewHolder> {
    public MineBookingAdapter(int layoutResId, @Nullable List<NewExperienceShopBean.IndexOrderBookingList> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, NewExperienceShopBean.IndexOrderBookingList mineBookingListBean) {
        TextView mTvTime;
        TextView mTvTitle;
        TextView mTvName;
        TextView mTvContent;
        TextView mTvBookingShop;
        TextView mTvBookingTime;
        TextView mTvShowQrCode;
        //控件赋值
        mTvTime = helper.findView(R.id.tv_time);
        mTvTitle = helper.findView(R.id.tv_title);
        mTvName = helper.findView(R.id.tv_name);
        mTvContent = helper.findView(R.id.tv_content);
        mTvBookingShop = helper.findView(R.id.tv_booking_shop);
        mTvBookingTime = helper.findView(R.id.tv_booking_time);
        mTvShowQrCode = helper.findView(R.id.tv_show_qrcode);

        // equals is called on the order type itself, so the bean must supply a non-null value. "1"
        // hides the shop line; any other value shows it.
        if (mineBookingListBean.getOrderType().equals("1")){//1为在线预约班次，2为线下门店
            mTvName.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvBookingShop.setVisibility(View.GONE);
            mTvName.setText(mineBookingListBean.getBookingName());
            mTvContent.setText(mineBookingListBean.getBookingDescription());
        }else {
            mTvName.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvBookingShop.setVisibility(View.VISIBLE);
            mTvName.setText(mineBookingListBean.getBookingName());
            mTvContent.setText(mineBookingListBean.getBookingDescription());
            // For example, shop name "A" and address "B" display as "预约门店：A(B)".
            mTvBookingShop.setText("预约门店："+mineBookingListBean.getShopName()+"("+mineBookingListBean.getShopAddress()+")");
        }


        // Only null gets the "暂无" placeholder. An empty string is appended as it is and shows
        // "预约时间：" with nothing after it.
        if (mineBookingListBean.getBookingTime() == null ){
            mTvBookingTime.setText("预约时间：暂无");
        }else {
            mTvBookingTime.setText("预约时间："+mineBookingListBean.getBookingTime());
        }

        Glide.with(getContext())
                .load(mineBookingListBean.getBookingPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(),3)))
                .into((ImageView) helper.getView(R.id.iv_img));

        //点击事件
        mTvShowQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every bind, so a tap always uses the pickup code of
                // the booking currently in this row. Each tap builds a new popup.
                ShowQrCodePop showQrCodePop = new ShowQrCodePop(getContext(),mineBookingListBean.getPickupCode());
                showQrCodePop.showDialog();
            }
        });
    }
}
