/*
 * Static helpers that fill a product's price views according to the user's membership level,
 * numbered 0 to 4 as listed in the comment above the last method's switch. Each method first
 * checks a guard value: a retail or member price, a freight flag or a buy type. When the guard
 * fails, the method falls back to a simple price layout. Otherwise a switch on the level decides
 * which price goes into which view, which view gets a strike-through and which drawable the badge
 * shows. Some texts go through TextUtil helpers together with index arguments. The class keeps no
 * state, so everything a method changes lives in the passed views, and any view property a branch
 * leaves untouched keeps the value from the layout or an earlier call.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.TextUtil;

import java.math.BigDecimal;

/**
 * Has no fields and only static methods; because they set properties on the passed views directly,
 * they must be called on the thread that owns those views, as Android requires.
 */
public class CommonMallPrice {
    //普通商品价格
    public static void mallPrice(Context context, int currentLevel, TextView newPrice, TextView salePrice, TextView memberPrice, ImageView vipImage,
                                 String price, String retailPrice, String memberPrices) {
        // The guard rejects only null, "0" and "null"; any other string, for example "0.00",
        // enters the level switch, and a failed guard goes to the else branch.
        if (retailPrice != null && !"0".equals(retailPrice) && !"null".equals(retailPrice)) {
            // A level outside 0 to 4 hits the empty default, so no view is changed at all and each
            // keeps its earlier text, visibility and drawable.
            switch (currentLevel) {
                case 0:  //新人
                    // Level 0 shows price as the main figure with retailPrice beside it and never
                    // shows memberPrice.
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + price);
                    // The outer guard has already excluded null and "null", so within this branch
                    // only an empty retailPrice makes this test true, which blanks salePrice.
                    if (retailPrice == null || "null".equals(retailPrice) || "".equals(retailPrice)) {
                        salePrice.setText("");
                    } else {
                        salePrice.setText("¥" + retailPrice);
                    }
                    //根据retailPrice判断用户是否享受会员价 如果享受显示会员折扣图片
                    if (retailPrice == null || "null".equals(retailPrice) || "".equals(retailPrice)) {
                        vipImage.setVisibility(View.GONE);
                    } else {
                        vipImage.setVisibility(View.VISIBLE);
                        vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                    }
                    memberPrice.setVisibility(View.GONE);
                    break;
                // Levels 1 to 3 share one layout: retailPrice leads, memberPrices follows, and
                // price is shown struck through in memberPrice. Only the badge differs: vip2, vip3
                // and vip4.
                case 1: //白银
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + retailPrice);
                    salePrice.setText("¥" + memberPrices);
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip2));
                    // The strike-through flag is only ever OR-ed in and is cleared nowhere in this
                    // class. Once set on a view, it stays on that view in later calls, including
                    // calls that take the fallback.
                    memberPrice.setVisibility(View.VISIBLE);
                    memberPrice.setText("¥" + price);
                    // setFlags adds strike-through to the paint's existing flag set.
                    memberPrice.getPaint().setFlags(memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    break;
                case 2://黄金
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + retailPrice);
                    salePrice.setText("¥" + memberPrices);
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip3));
                    memberPrice.setVisibility(View.VISIBLE);
                    memberPrice.setText("¥" + price);
                    memberPrice.getPaint().setFlags(memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    break;
                case 3: //铂金
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vipImage.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + retailPrice);
                    salePrice.setText("¥" + memberPrices);
                    vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                    memberPrice.setVisibility(View.VISIBLE);
                    memberPrice.setText("¥" + price);
                    memberPrice.getPaint().setFlags(memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    break;
                // Level 4 hides salePrice and never sets newPrice's visibility, so newPrice keeps
                // whatever visibility it already had. It shows retailPrice, with price struck
                // through in memberPrice.
                case 4: //钻石
                    salePrice.setVisibility(View.GONE);
                    memberPrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + retailPrice);
                    memberPrice.setText("¥" + price);
                    memberPrice.getPaint().setFlags(memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                    break;
                default:
                    break;

            }
        } else {
            // Fallback for a null, "0" or "null" retailPrice: only price is shown, and newPrice's
            // visibility is left as it was.
            newPrice.setText("¥" + price);
            salePrice.setVisibility(View.GONE);
            memberPrice.setVisibility(View.GONE);
            vipImage.setVisibility(View.GONE);
        }
    }

    //拼团商品价格
    public static void mallpinPrice(Context context, int currentLevel, TextView newPrice, TextView salePrice, TextView memberPrice, ImageView vip, BigDecimal memberPricebig, BigDecimal retailPricebig, BigDecimal pricebig) {
        // The guard compares BigDecimal.toString output, so only a zero with scale 0 counts as
        // zero; new BigDecimal("0.00") prints "0.00" and enters the switch. The "null" test cannot
        // match, because a null reference was rejected first.
        if (retailPricebig != null && !"0".equals(retailPricebig + "") && !"null".equals(retailPricebig + "")) {
            switch (currentLevel) {
                // Level 0 drops the badge and memberPrice and shows memberPricebig as the main
                // figure with pricebig beside it, the same layout as the fallback below.
                case 0://新人
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.GONE);
                    memberPrice.setVisibility(View.GONE);
                    // The "¥"-prefixed string and the indexes 13 and 17 go to TextUtil.setText￥,
                    // whose result becomes newPrice's text. A null memberPricebig is concatenated
                    // as "¥null".
                    newPrice.setText(TextUtil.setText￥("¥" + memberPricebig, 13, 17));
                    salePrice.setText("¥" + pricebig);
                    break;
                // Levels 1 to 4 differ only in the badge (vip_1, vip2, vip3, vip4): memberPricebig
                // leads, retailPricebig follows, and pricebig is struck through.
                case 1: // 白银
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.VISIBLE);
                    memberPrice.setVisibility(View.VISIBLE);
                    vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_1));
                    newPrice.setText(TextUtil.setText￥("¥" + memberPricebig, 13, 17));
                    salePrice.setText("¥" + retailPricebig);
                    memberPrice.setText("¥" + pricebig);
                    // setPaintFlags adds strike-through to the existing flags.
                    memberPrice.setPaintFlags(memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 2://黄金
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.VISIBLE);
                    memberPrice.setVisibility(View.VISIBLE);
                    vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip2));
                    newPrice.setText(TextUtil.setText￥("¥" + memberPricebig, 13, 17));
                    salePrice.setText("¥" + retailPricebig);
                    memberPrice.setText("¥" + pricebig);
                    memberPrice.setPaintFlags(memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 3: //铂金
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.VISIBLE);
                    memberPrice.setVisibility(View.VISIBLE);
                    vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip3));
                    newPrice.setText(TextUtil.setText￥("¥" + memberPricebig, 13, 17));
                    salePrice.setText("¥" + retailPricebig);
                    memberPrice.setText("¥" + pricebig);
                    memberPrice.setPaintFlags(memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 4://钻石
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.VISIBLE);
                    memberPrice.setVisibility(View.VISIBLE);
                    vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                    newPrice.setText(TextUtil.setText￥("¥" + memberPricebig, 13, 17));
                    salePrice.setText("¥" + retailPricebig);
                    memberPrice.setText("¥" + pricebig);
                    memberPrice.setPaintFlags(memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                // An unknown level changes no view.
                default:
                    break;
            }
        } else {
            // Without a usable retailPricebig, every level gets the level-0 layout.
            newPrice.setVisibility(View.VISIBLE);
            salePrice.setVisibility(View.VISIBLE);
            memberPrice.setVisibility(View.GONE);
            vip.setVisibility(View.GONE);
            newPrice.setText(TextUtil.setText￥("¥" + memberPricebig, 13, 17));
            salePrice.setText("¥" + pricebig);
        }
    }

    //普通商品价格 2
    public static void mallPrice2(Context context, int currentLevel, TextView newPrice, TextView salePrice, TextView memberPrice, ImageView vipImage, String price, String retailPrice, String memberPrices) {
        // Same guard and branch structure as mallPrice, but the strings are placed differently: in
        // every branch that writes newPrice, price leads, retailPrice follows and memberPrices is
        // the struck-through figure.
        if (retailPrice != null && !"0".equals(retailPrice) && !"null".equals(retailPrice)) {
            switch (currentLevel) {
                case 0:  //新人
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + price);
                    // As in mallPrice, only an empty retailPrice can reach this blanking branch.
                    if (retailPrice == null || "null".equals(retailPrice) || "".equals(retailPrice)) {
                        salePrice.setText("");
                    } else {
                        salePrice.setText("¥" + retailPrice);
                    }
                    //根据retailPrice判断用户是否享受会员价 如果享受显示会员折扣图片
                    if (retailPrice == null || "null".equals(retailPrice) || "".equals(retailPrice)) {
                        vipImage.setVisibility(View.GONE);
                    } else {
                        vipImage.setVisibility(View.VISIBLE);
                        vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                    }
                    // memberPrice is hidden, but a strike-through set by an earlier call stays on
                    // its paint.
                    memberPrice.setVisibility(View.GONE);
                    break;
                case 1: //白银
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + price);
                    salePrice.setText("¥" + retailPrice);
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip2));
                    memberPrice.setVisibility(View.VISIBLE);
                    memberPrice.setText("¥" + memberPrices);
                    // setFlags keeps any other paint flags the view had.
                    memberPrice.getPaint().setFlags(memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    break;
                case 2://黄金
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + price);
                    salePrice.setText("¥" + retailPrice);
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip3));
                    memberPrice.setVisibility(View.VISIBLE);
                    memberPrice.setText("¥" + memberPrices);
                    memberPrice.getPaint().setFlags(memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    break;
                case 3: //铂金
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + price);
                    salePrice.setText("¥" + retailPrice);
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                    memberPrice.setVisibility(View.VISIBLE);
                    memberPrice.setText("¥" + memberPrices);
                    memberPrice.getPaint().setFlags(memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    break;
                case 4: //钻石
                    // Level 4 again leaves newPrice's visibility untouched and hides salePrice, so
                    // only newPrice and the struck-through memberPrices remain as text.
                    salePrice.setVisibility(View.GONE);
                    memberPrice.setVisibility(View.VISIBLE);
                    newPrice.setText("¥" + price);
                    memberPrice.setText("¥" + memberPrices);
                    memberPrice.getPaint().setFlags(memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                    break;
                default:
                    break;
            }
        } else {
            // Fallback shows price alone and, as in mallPrice, does not set newPrice's visibility.
            newPrice.setText("¥" + price);
            salePrice.setVisibility(View.GONE);
            memberPrice.setVisibility(View.GONE);
            vipImage.setVisibility(View.GONE);
        }
    }

    //拼团商品价格
    public static void mallpinPrice2(Context context, int currentLevel, TextView newPrice, TextView salePrice, TextView memberPrice, ImageView vip, BigDecimal price, BigDecimal memberPricessbig, BigDecimal pricebig) {
        // Mirrors mallpinPrice with the guard moved to memberPricessbig. The first BigDecimal,
        // price, leads in every branch that writes text. For levels 1 to 4, memberPricessbig
        // follows and pricebig is struck through. For level 0 and the fallback, pricebig is the
        // unstruck secondary figure. As before, "0.00" passes the guard while "0" does not.
        if (memberPricessbig != null && !"0".equals(memberPricessbig + "") && !"null".equals(memberPricessbig + "")) {
            switch (currentLevel) {
                case 0://新人
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.GONE);
                    memberPrice.setVisibility(View.GONE);
                    newPrice.setText(TextUtil.setText￥("¥" + price, 13, 17));
                    salePrice.setText("¥" + pricebig);
                    break;
                case 1: // 白银
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.VISIBLE);
                    memberPrice.setVisibility(View.VISIBLE);
                    vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_1));
                    newPrice.setText(TextUtil.setText￥("¥" + price, 13, 17));
                    salePrice.setText("¥" + memberPricessbig);
                    memberPrice.setText("¥" + pricebig);
                    memberPrice.setPaintFlags(memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 2://黄金
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.VISIBLE);
                    memberPrice.setVisibility(View.VISIBLE);
                    vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip2));
                    newPrice.setText(TextUtil.setText￥("¥" + price, 13, 17));
                    salePrice.setText("¥" + memberPricessbig);
                    memberPrice.setText("¥" + pricebig);
                    memberPrice.setPaintFlags(memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 3: //铂金
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.VISIBLE);
                    memberPrice.setVisibility(View.VISIBLE);
                    vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip3));
                    newPrice.setText(TextUtil.setText￥("¥" + price, 13, 17));
                    salePrice.setText("¥" + memberPricessbig);
                    memberPrice.setText("¥" + pricebig);
                    memberPrice.setPaintFlags(memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 4://钻石
                    newPrice.setVisibility(View.VISIBLE);
                    salePrice.setVisibility(View.VISIBLE);
                    vip.setVisibility(View.VISIBLE);
                    memberPrice.setVisibility(View.VISIBLE);
                    vip.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                    newPrice.setText(TextUtil.setText￥("¥" + price, 13, 17));
                    salePrice.setText("¥" + memberPricessbig);
                    memberPrice.setText("¥" + pricebig);
                    memberPrice.setPaintFlags(memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                default:
                    break;
            }
        } else {
            // A null memberPricessbig, or one that prints exactly "0", gives the level-0 layout
            // for every level.
            newPrice.setVisibility(View.VISIBLE);
            salePrice.setVisibility(View.VISIBLE);
            memberPrice.setVisibility(View.GONE);
            vip.setVisibility(View.GONE);
            newPrice.setText(TextUtil.setText￥("¥" + price, 13, 17));
            salePrice.setText("¥" + pricebig);
        }
    }

    //普通商品价格 3
    public static void mallPrice3(Context context, TextView newPrice, TextView salePrice, ImageView vipImage, int buyType, int currentLevel, boolean isFreight, BigDecimal price, BigDecimal retailPrice, BigDecimal memberPrices) {
        // Checks run in a fixed order: isFreight overrides buyType, and buyType 0 overrides the
        // level. Either case gives the plain price layout with salePrice and the badge hidden.
        if (isFreight) {
            newPrice.setVisibility(View.VISIBLE);
            salePrice.setVisibility(View.GONE);
            vipImage.setVisibility(View.GONE);
            newPrice.setText("¥" + price);
        } else {
            if (buyType == 0) {
                newPrice.setVisibility(View.VISIBLE);
                salePrice.setVisibility(View.GONE);
                vipImage.setVisibility(View.GONE);
                newPrice.setText("¥" + price);
            } else {
                // Only a nonzero buyType reaches the level switch. There is no memberPrice view
                // here, so salePrice carries the struck-through memberPrices. For example,
                // isFreight false, buyType 1 and level 2 give retailPrice in newPrice,
                // memberPrices struck through in salePrice, and the vip2 badge.
                switch (currentLevel) {
                    case 1: //白银
                        newPrice.setVisibility(View.VISIBLE);
                        salePrice.setVisibility(View.VISIBLE);
                        newPrice.setText("¥" + retailPrice);
                        salePrice.setText("¥" + memberPrices);
                        vipImage.setVisibility(View.VISIBLE);
                        vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_1));
                        // setPaintFlags adds strike-through to the existing paint flags.
                        salePrice.setPaintFlags(salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                        break;
                    case 2://黄金
                        newPrice.setVisibility(View.VISIBLE);
                        salePrice.setVisibility(View.VISIBLE);
                        newPrice.setText("¥" + retailPrice);
                        salePrice.setText("¥" + memberPrices);
                        vipImage.setVisibility(View.VISIBLE);
                        vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip2));
                        salePrice.setPaintFlags(salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                        break;
                    case 3: //铂金
                        newPrice.setVisibility(View.VISIBLE);
                        salePrice.setVisibility(View.VISIBLE);
                        newPrice.setText("¥" + retailPrice);
                        salePrice.setText("¥" + memberPrices);
                        vipImage.setVisibility(View.VISIBLE);
                        vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip3));
                        salePrice.setPaintFlags(salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                        break;
                    case 4: //钻石
                        newPrice.setVisibility(View.VISIBLE);
                        salePrice.setVisibility(View.VISIBLE);
                        newPrice.setText("¥" + retailPrice);
                        salePrice.setText("¥" + memberPrices);
                        vipImage.setVisibility(View.VISIBLE);
                        vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                        salePrice.setPaintFlags(salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                        break;
                    // Level 0 and any unknown level fall back to the plain price layout, unlike
                    // the earlier methods, whose default leaves the views alone.
                    default:
                        newPrice.setVisibility(View.VISIBLE);
                        salePrice.setVisibility(View.GONE);
                        vipImage.setVisibility(View.GONE);
                        newPrice.setText("¥" + price);
                        break;
                }
            }
        }
    }

    /**
     * Shows retailPrice as the main figure through TextUtil.setText￥, using the caller's start and
     * end indexes. memberPrices is shown struck through via TextUtil.setTextPoint with startpoint
     * and endpoint. The badge is chosen from currentLevel alone, independent of the prices.
     */
    public static void malllistPrice3(Context context, TextView newPrice, TextView salePrice, ImageView vipImage, String retailPrice, String memberPrices, int start, int end, int startpoint, int endpoint, int currentLevel) {

        // A null retailPrice is concatenated as "¥null" before formatting.
        newPrice.setText(TextUtil.setText￥("¥" + retailPrice, start, end));

        // Only null, "0" and "0.00" hide salePrice; other zero spellings such as "0.0" are still
        // shown, struck through.
        if (memberPrices == null || "0".equals(memberPrices) || "0.00".equals(memberPrices)) {
            salePrice.setVisibility(View.GONE);
        } else {
            salePrice.setVisibility(View.VISIBLE);
            salePrice.setText(TextUtil.setTextPoint("¥" + memberPrices, startpoint, endpoint));
            salePrice.setPaintFlags(salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        }
        /**
         * 0：新人，1:白银，2，黄金，3铂金，4钻石
         */
        switch (currentLevel) {
            // Levels 1 to 4 each get their own drawable (vip_1, vip2, vip3, vip4), the same
            // mapping used by the group-buy methods and mallPrice3.
            case 1: //白银
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_1));
                break;
            case 2://黄金
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip2));
                break;
            case 3: //铂金
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip3));
                break;
            case 4: //钻石
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip4));
                break;
            // Level 0 and unknown levels hide the badge.
            default:
                vipImage.setVisibility(View.GONE);
                break;
        }
    }
}
