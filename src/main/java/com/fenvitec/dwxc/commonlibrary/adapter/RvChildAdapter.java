/*
 * Binds one cart product row: a divider hidden on the last row, a flash-sale or promotion banner
 * with a live countdown, spec text parsed from a JSON attribute list, delivery icon, photo, name,
 * price, quantity, selection mark, and one of three looks chosen by stock and publish status.
 * convert resets most views it touches on each bind so a recycled holder does not keep an earlier
 * row's state. activityState keeps the running CountDownTimer as a tag on the row view, so the
 * next bind of that holder can cancel it before starting another. setTimeShow formats a count of
 * seconds into the same four countdown fields.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
import com.fenvitec.dwxc.commonlibrary.bean.SpStringBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.DateUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.List;

/**
 * 子列表的适配器
 *
 */

public class RvChildAdapter extends BaseQuickAdapter<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean, BaseViewHolder> {

    /**
     * Every row inflates item_shopping_car_child; the given list becomes the adapter's data, read
     * back through getData() in convert.
     */
    public RvChildAdapter(List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> data) {
        super(R.layout.item_shopping_car_child, data);
    }

    /**
     * Runs for each row as it is bound. Several views get a value first and are then overridden by
     * later steps, so the order of blocks matters: the price text and the subtract icon set early
     * are replaced in the sold-out and delisted branches below.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean goodsBean) {
        Logger.d("getItemPosition(goodsBean)() = %s ,  getData().size()-1 = %s", getItemPosition(goodsBean),getData().size()-1);

        // getItemPosition finds the bean in getData(); only the row at size()-1 hides its divider,
        // e.g. in a 3-item list the row at index 2.
        if (getItemPosition(goodsBean)== getData().size()-1){
            helper.setGone(R.id.view_1,true);
        } else {
            helper.setVisible(R.id.view_1, true);
        }

        Logger.d("name = %s , activityType = %s",goodsBean.getProductName(),goodsBean.getActivityType());
        // Type 1 shows the banner as 秒杀 and 9 as 促销, and both then go on to start a countdown; any
        // other type hides the banner and starts no timer.
        switch (goodsBean.getActivityType()) {
            case 1:
                //秒杀活动 活动类型(1:秒杀活动,9:促销活动)
                helper.setVisible(R.id.ll_miaoSha, true);
                helper.setText(R.id.tv_ms_text,"秒杀");
                activityState(goodsBean, helper);
                break;
            case 9:
                helper.setVisible(R.id.ll_miaoSha, true);
                helper.setText(R.id.tv_ms_text,"促销");
                activityState(goodsBean, helper);
                break;
            default:
                helper.setGone(R.id.ll_miaoSha, true);
                break;
        }
        String productPic = goodsBean.getProductPic();
        String name = goodsBean.getProductName();
        BigDecimal price = goodsBean.getPrice();
        int quantity = goodsBean.getQuantity();
        int selectStatus = goodsBean.getSelectStatus();

        String spData = goodsBean.getProductAttr();
        StringBuffer sb = new StringBuffer();
        // productAttr holds a JSON array read as SpStringBean entries, each appended as key:value
        // plus a space, so two entries 颜色/红 and 尺码/L give "颜色:红 尺码:L " with a trailing space. A
        // null or empty string leaves sb empty.
        if (!TextUtils.isEmpty(spData)) {
            List<SpStringBean> bstBannerList = new Gson().fromJson(spData, new TypeToken<List<SpStringBean>>() {
            }.getType());
            for (int i = 0; i < bstBannerList.size(); i++) {
                sb.append(bstBannerList.get(i).getKey() + ":" + bstBannerList.get(i).getValue() + " ");
            }

        }
        int attrType = goodsBean.getAttrType();


        // "0" shows the express icon, "1" the pickup icon, and any other string hides the view;
        // when the mode is null this block sets nothing on the view.
        if (goodsBean.getDeliveryMode()!=null){
            if (goodsBean.getDeliveryMode().equals("0")){
                helper.setVisible(R.id.view, true);
                helper.setBackgroundResource(R.id.view, R.mipmap.icon_kuaidi_shop);
            }else if (goodsBean.getDeliveryMode().equals("1")){
                helper.setVisible(R.id.view, true);
                helper.setBackgroundResource(R.id.view, R.mipmap.icon_ziti_shop);
            }else {
                helper.setGone(R.id.view,true);
            }
        }


        // Hidden first so only attrType 1 shows the arrow; 0 and any other value leave it hidden.
        helper.setGone(R.id.iv_down, true);
        if (attrType == 0) {
            helper.setGone(R.id.iv_down, true);
        } else if (attrType == 1) {
            helper.setVisible(R.id.iv_down, true);
        }

        // The spec line is shown only when at least one pair was appended, and is hidden otherwise
        // so it takes no space.
        if (!TextUtils.isEmpty(sb)) {
            helper.setText(R.id.tv_goodsweight_item, sb);
            helper.setVisible(R.id.tv_goodsweight_item, true);
        } else {
            helper.setGone(R.id.tv_goodsweight_item, true);
        }

        Glide.with(getContext()).load(productPic).into((ImageView) helper.getView(R.id.iv_photo));
        // A null name gets placeholder text instead.
        if (name != null) {
            helper.setText(R.id.tv_name, name);
        } else {
            helper.setText(R.id.tv_name, "为空(测试测试)");
        }
        //商品售价
        helper.setText(R.id.tv_price_value, price + "");
        //购买数量
        if (String.valueOf(quantity) != null) {
            helper.setText(R.id.tv_edit_buy_number, quantity + "");
        } else {
            helper.setText(R.id.tv_edit_buy_number, "为空(测试测试)");
        }


        // The active minus icon is used only when quantity is above the minimum and not 1:
        // quantity 3 with minimum 1 is active, while quantity 2 with minimum 2, or quantity 1, is
        // not. The stock and delisted branches below replace it with the inactive icon.
        if (quantity > goodsBean.getMinOrderNum() && quantity != 1) {
            helper.setBackgroundResource(R.id.iv_edit_subtract, R.mipmap.after_jian_huo);
        } else {
            helper.setBackgroundResource(R.id.iv_edit_subtract, R.mipmap.after_jian);
        }


        // selectStatus 1 shows the checked mark; every other value shows the unchecked one.
        ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);
        if (selectStatus == 1) {
            iv_select.setImageResource(R.drawable.shop_sel_y_r);
        } else {
            iv_select.setImageResource(R.drawable.shop_sel_n);
        }



        int stock = goodsBean.getStock();
        int publicStatus = goodsBean.getPublishStatus();

        Logger.d("stock = %s , publicStatus = %s",stock,publicStatus);
        // Stock is checked before publish status, so an item with no stock gets the sold-out look
        // even if it is also delisted. Each branch sets alpha, colors and button icons so a
        // recycled row drops the previous item's look.
        if (stock <= 0) {
            //如果库存小于等于0
            helper.setGone(R.id.sold_out_xj, true);
            helper.setVisible(R.id.sold_out_wh, true);
            helper.setVisible(R.id.tv_price_key, true);
            //商品图片改为透明
            helper.getView(R.id.iv_photo).setAlpha(0.5f);
            //商品名称修改颜色
            helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_CDCDCD));
            //商品规格修改颜色
            helper.setTextColor(R.id.tv_goodsweight_item, getContext().getResources().getColor(R.color.color_CDCDCD));
            //商品价格修改颜色
            helper.setTextColor(R.id.tv_price_value, getContext().getResources().getColor(R.color.color_DD8DA0));
            //人民币符号颜色
            helper.setTextColor(R.id.tv_price_key, getContext().getResources().getColor(R.color.color_DD8DA0));
            //商品数量颜色
            helper.setTextColor(R.id.tv_edit_buy_number, getContext().getResources().getColor(R.color.color_CDCDCD));

            helper.setTextColor(R.id.tv_goodsdesc_item, getContext().getResources().getColor(R.color.color_F2AA90));

            // Both quantity buttons get their inactive icons, overriding the choice made from
            // quantity above.
            helper.setBackgroundResource(R.id.iv_edit_add, R.mipmap.after_jia_no);

            helper.setBackgroundResource(R.id.iv_edit_subtract, R.mipmap.after_jian);

        } else {
            // With stock left, publish status 1 selects the delisted look; every other value gets
            // the normal look.
            if (publicStatus == 1) {
                //如果发布状态为1 下架
                helper.setGone(R.id.sold_out_wh, true);

                helper.setGone(R.id.tv_price_key, true);

                helper.setGone(R.id.tv_goodsdesc_item, true);

                helper.setVisible(R.id.sold_out_xj, true);
                //商品图片改为透明
                helper.getView(R.id.iv_photo).setAlpha(0.5f);
                //商品名称修改颜色
                helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_CDCDCD));
                //商品规格修改颜色
                helper.setTextColor(R.id.tv_goodsweight_item, getContext().getResources().getColor(R.color.color_CDCDCD));
                //商品数量颜色
                helper.setTextColor(R.id.tv_edit_buy_number, getContext().getResources().getColor(R.color.color_CDCDCD));
                //商品价格修改颜色
                helper.setTextColor(R.id.tv_price_value, getContext().getResources().getColor(R.color.color_CDCDCD));

                // Replaces the price text set earlier in this bind; the next bind sets the price
                // again before reaching here.
                helper.setText(R.id.tv_price_value,"暂无报价");

                helper.setBackgroundResource(R.id.iv_edit_add, R.mipmap.after_jia_no);

                helper.setBackgroundResource(R.id.iv_edit_subtract, R.mipmap.after_jian);
            } else {

                // Normal look: markers hidden, full opacity and regular colors, while the minus
                // icon keeps the choice made from quantity and minimum above.
                helper.setGone(R.id.sold_out_xj, true);
                helper.setGone(R.id.sold_out_wh, true);

                helper.setGone(R.id.tv_goodsdesc_item, true);

                helper.setVisible(R.id.tv_price_key, true);
                //商品图片改为不透明
                helper.getView(R.id.iv_photo).setAlpha(1.0f);
                //商品名称修改颜色
                helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.black));
                //商品规格修改颜色
                helper.setTextColor(R.id.tv_goodsweight_item, getContext().getResources().getColor(R.color.color_666666));
                //商品价格修改颜色
                helper.setTextColor(R.id.tv_price_value, getContext().getResources().getColor(R.color.color_9C1635));
                //商品数量颜色
                helper.setTextColor(R.id.tv_edit_buy_number, getContext().getResources().getColor(R.color.color_666666));

                helper.setBackgroundResource(R.id.iv_edit_add, R.mipmap.after_jia);

            }
        }


    }


    //活动状态
    private void activityState(ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean item, BaseViewHolder baseViewHolder) {
        // The tag under key tv_time_day holds the timer from this holder's previous bind;
        // cancelling it first stops an old countdown from writing into the views that now show a
        // different item.
        Object oldTimer = baseViewHolder.itemView.getTag(R.id.tv_time_day);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        // A null flag, or a value other than 1 or 2, starts no new timer after the old one is
        // cancelled, leaving the time fields as they were.
        if (item.getTimeLimitFlag() != null) {
            switch (item.getTimeLimitFlag()) {
                case 1:
                    //倒计时开始
                    baseViewHolder.setText(R.id.tv_ms_title, "距离开始还剩：");

                    // The start time string is parsed with the pattern yyyy-MM-dd HH:mm:ss before
                    // the distance from the current clock time is taken.
                    long startTimeDistance = CountTimeUtil.getDistanceTime(System.currentTimeMillis(), DateUtil.getStringToDate(item.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    // The duration is the distance from now to the start time, ticking every 1000
                    // ms. A new timer is started on every bind of this row, replacing the one kept
                    // on the holder, and each tick writes into this holder.
                    CountDownTimer timer = new CountDownTimer(startTimeDistance, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick splits the remaining milliseconds through CountTimeUtil
                            // into the day, hour, minute and second fields.
                            baseViewHolder.setText(R.id.tv_time_day, CountTimeUtil.formatDay(millisUntilFinished) + "天");
                            baseViewHolder.setText(R.id.tv_time_hour, CountTimeUtil.formatHour(millisUntilFinished) + "");
                            baseViewHolder.setText(R.id.tv_time_minute, CountTimeUtil.formatMinute(millisUntilFinished) + "");
                            baseViewHolder.setText(R.id.tv_time_second, CountTimeUtil.formatSecond(millisUntilFinished) + "");
                        }

                        // Nothing happens at the end, so the fields keep the last tick's values.
                        @Override
                        public void onFinish() {
                        }

                    };
                    timer.start();
                    // Kept on the row view so the next bind of this holder finds and cancels it.
                    baseViewHolder.itemView.setTag(R.id.tv_time_day, timer);
                    break;
                // Same steps as the start case, but counting down to the end time.
                case 2:
                    //倒计时结束
                    baseViewHolder.setText(R.id.tv_ms_title, "距离结束还剩：");
                    long endTimeDistance = CountTimeUtil.getDistanceTime(System.currentTimeMillis(), DateUtil.getStringToDate(item.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                    CountDownTimer timer2 = new CountDownTimer(endTimeDistance, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            baseViewHolder.setText(R.id.tv_time_day, CountTimeUtil.formatDay(millisUntilFinished) + "天");
                            baseViewHolder.setText(R.id.tv_time_hour, CountTimeUtil.formatHour(millisUntilFinished) + "");
                            baseViewHolder.setText(R.id.tv_time_minute, CountTimeUtil.formatMinute(millisUntilFinished) + "");
                            baseViewHolder.setText(R.id.tv_time_second, CountTimeUtil.formatSecond(millisUntilFinished) + "");
                        }

                        @Override
                        public void onFinish() {
                        }

                    };
                    timer2.start();
                    baseViewHolder.itemView.setTag(R.id.tv_time_day, timer2);
                    break;
            }


        }
    }


    /**
     * Splits a count of seconds into days, hours within the day, minutes and seconds, shows one
     * second less, and writes them into the countdown fields. For 3600: hours 1, minute 0, second
     * -1, so the borrow below gives 0天 00:59:59; for 90 the result is 0天 00:01:29.
     */
    private void setTimeShow(long seconds, BaseViewHolder baseViewHolder) {
        long hours = seconds / 3600;
        int day = (int) (hours / 24);
        int hour1 = (int) (hours % 24);
        int minute = (int) (seconds / 60 % 60);
        int second = (int) (seconds % 60) - 1;

        // Borrows when the reduced second drops below zero: from the minute, and if that also goes
        // negative, from the hour, and from the day when the hour was already 0.
        if (second < 0) {
            //如果秒钟小于1 分钟延时
            minute -= 1;
            if (minute < 0) {
                //如果分钟小于1 小时延时
                hour1 -= 1;
                if (hour1 < 0) {
                    hour1 = 23;
                    day -= 1;
                }
                minute = 59;
                second = 59;
            } else {
                second = 59;
            }
        }
        String day1 = day + "";
        // Hours, minutes and seconds under 10 get a leading zero, so 5 becomes 05; the day count
        // is not padded.
        String hour2 = hour1 < 10 ? "0" + hour1 : hour1 + "";
        String min = minute < 10 ? "0" + minute : minute + "";
        String secon = second < 10 ? "0" + second : second + "";
        baseViewHolder.setText(R.id.tv_time_day, day1 + "天");
        baseViewHolder.setText(R.id.tv_time_hour, hour2 + "");
        baseViewHolder.setText(R.id.tv_time_minute, min + "");
        baseViewHolder.setText(R.id.tv_time_second, secon + "");
    }


}
