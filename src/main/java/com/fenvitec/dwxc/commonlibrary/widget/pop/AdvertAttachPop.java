/*
 * Shows a small card above a given view with one advertisement's product image, name, subtitle and
 * price. Tapping the card opens the commodity details route. showDialog sets how long the card
 * stays open from the advertisement's start and end times and then dismisses it automatically. The
 * views are filled once in onCreate from the bean passed to the constructor.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class AdvertAttachPop extends PartShadowPopupView {

    /**
     * Source of both the display duration and the card content, and the constructor requires it.
     */
    private MenuDetailBean.AdvertisementBean advertisementBean;
    private ImageView advert_iv;
    private TextView advert_name_tv, advert_detail_tv, advert_price_tv;
    private LinearLayout advert_ll;
    private String endTime, startTime;

    public AdvertAttachPop(Context context, MenuDetailBean.AdvertisementBean advertisementBean) {
        super(context);
        this.advertisementBean = advertisementBean;
    }


    /**
     * The times are treated as seconds and scaled to milliseconds, and the display time is end
     * minus start. For example, start "100" and end "105" give 105000 - 100000 = 5000 ms.
     */
    public void showDialog(View view) {
        startTime = advertisementBean.getStartTime();
        endTime = advertisementBean.getEndTime();
        // This default of 2000 ms applies when either time is empty. Text that is not numeric
        // makes Long.parseLong throw NumberFormatException.
        long millis2 = 2000;
        if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
            long millis = Long.parseLong(startTime) * 1000;
            millis2 = Long.parseLong(endTime) * 1000 - millis;
        }

        // The card has no dimmed background, is anchored to the view and opens above it.
        // delayDismiss closes it after the computed milliseconds.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(view)
                .popupPosition(PopupPosition.Top)
                .asCustom(this)
                .show().delayDismiss(millis2);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_advert_attach;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        advert_iv = findViewById(R.id.advert_iv);
        advert_name_tv = findViewById(R.id.advert_name_tv);
        advert_detail_tv = findViewById(R.id.advert_detail_tv);
        advert_price_tv = findViewById(R.id.advert_price_tv);
        advert_ll = findViewById(R.id.advert_ll);
        // Loads the product picture into the card's image view through GlideUtil.
        GlideUtil.setGrid(getContext(), advertisementBean.getProductPic(), advert_iv);
        advert_name_tv.setText(advertisementBean.getProductName());
        advert_detail_tv.setText(advertisementBean.getProductSubTitle());
        // Adds the yuan sign in front of the price value as returned by the bean.
        advert_price_tv.setText("¥" + advertisementBean.getProductPrice());
        // A tap on the card starts the "/commodity_details" route and passes the advertisement id
        // as an int extra named "commodity_id".
        advert_ll.setOnClickListener(view -> new DefaultUriRequest(getContext(),"/commodity_details")
                .putExtra("commodity_id", advertisementBean.getId().intValue())
                .start());

    }

    /**
     * Swaps the default popup background for a white drawable with rounded corners.
     */
    @Override
    protected Drawable getPopupBackground() {
        return getResources().getDrawable(R.drawable.bg_white_radius3);
    }
}
