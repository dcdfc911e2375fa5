/*
 * Routes a banner click to a screen. setData reads the context stored by the latest constructor
 * call and sends the user to login when CacheManager holds no token. Otherwise it picks a
 * destination from the type string and, for some types, the numeric id. Most branches start
 * navigation themselves, while two only build an Intent that is started at the end. The search
 * branches also write the shared static Constants.type before opening results.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * Holds the context weakly in a static field, so the most recent constructor call decides which context
 * every later setData call uses; setData needs at least one construction first and opens nothing
 * once that context has been collected.
 */
public class BannerClick {
    /**
     * Weak so that this static field does not by itself keep a destroyed screen's context in
     * memory; null until the first construction.
     */
    private static WeakReference<Context> sContextRef;

    /**
     * The instance keeps no state of its own; constructing one only replaces the shared reference
     * that setData reads.
     */
    public BannerClick(Context mContext) {
        sContextRef = new WeakReference<>(mContext);
    }

    /**
     * Opens the page for a banner click, chosen by the banner type.
     * Type "6" further dispatches on the id.
     */
    public static void setData(String typeId, String data, String title, Integer id, String price, int newStoreId) {
        // Null once the context has been garbage collected, in which case the click is ignored.
        Context mContext = sContextRef.get();
        if (mContext == null) {
            return;
        }
        // Stays null for every branch that starts its own navigation; only ids 1 and 6 under type
        // "6" fill it.
        Intent intent = null;

        // Checked before the type is examined, so without a token even types that open nothing
        // send the user to login.
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(mContext);
            return;
        }
        // Switching on a String throws NullPointerException when typeId is null.
        switch (typeId) {
            // These types open nothing: they break with intent still null.
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "10":
                break;
            case "6":
                // id is unboxed here, so a null id throws NullPointerException for type "6".
                switch (id) {
                    case 1:
                        intent = new Intent(mContext, NewSendMenuActivity.class);
                        break;
                    case 2:
                        Router.startUri(mContext, "/union_members");
                        break;
                    case 3:
                        // Same route as id 2, with union_members_str set to 2 here and to 1 for id
                        // 4.
                        new DefaultUriRequest(mContext, "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case 4:
                        new DefaultUriRequest(mContext, "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case 5:
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(mContext);
                            return;
                        }
                        new DefaultUriRequest(mContext, "/my_point").start();

                        break;
                    case 6:
                        intent = new Intent(mContext, ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case 7:
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(mContext);
                            return;
                        }
                        new DefaultUriRequest(mContext, "/my_ticket").start();

                        break;
                    case 8:
                        Router.startUri(mContext, "/menu_Like");
                        break;
                    case 9:
                        // Ids 9 to 12 share the /over_discount route and differ only in the
                        // fragment name passed as "type".
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case 10:
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case 11:
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case 12:
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case 13:
                        new DefaultUriRequest(mContext, "/storedvaluecard").start();
                        break;
                    default:
                        return;
                }
                break;
            case "7":
                // Types "7" and "11" send the same request, passing the id as commodity_id
                // together with the store id.
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id", id).putExtra("newStoreId", newStoreId).start();
                break;
            case "8":
                new DefaultUriRequest(mContext, "/menu_newdetail").putExtra("menu_id", id).start();
                break;
            case "9":
                String token = "";
                // Joins head, a space and the token, e.g. head "H" and token "abc" give "H abc";
                // the string stays empty only without a cached token.
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }

                // The token is the first format argument and the id the second; the share link
                // gets only the id, so it carries no token.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, id);
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, id);
                H5Activity.startActivity(mContext, url, "产品文章", id, shareUrl);
                break;
            case "11":
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id", id).putExtra("newStoreId", newStoreId).start();
                break;
            case "12":
                new DefaultUriRequest(mContext, "/KitchenAppointmentDescActivity").putExtra("id", id).start();
                break;
            case "13":

                new DefaultUriRequest(mContext, "/DinningRoomDesc").putExtra("id", id).start();

                break;
            case "14":
                new DefaultUriRequest(mContext, "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", id).start();
                break;
            case "15":
                new DefaultUriRequest(mContext, "/DineShopDesc").putExtra("id", id).start();
                break;
            case "16":
                // Constants.type is static state set before opening results; "" + id turns a null
                // id into "null" rather than failing.
                Constants.type = "product";
                SearchResultActivity.start(mContext, price, "" + id, 0, false, null, 1);
                break;
            case "17":
                Constants.type = "shicai";
                SearchResultActivity.start(mContext, price, "" + id, 0, false, "", 1);

                break;
            case "18":
                Constants.type = "menu";
                SearchResultActivity.start(mContext, price, "" + id, 1, false, "", 1);

                break;
            case "19":
                // Types 19 and 20 match 16 and 17 except for the last argument, 2 instead of 1.
                Constants.type = "product";
                SearchResultActivity.start(mContext, price, "" + id, 0, false, null, 2);

                break;
            case "20":
                Constants.type = "shicai";
                SearchResultActivity.start(mContext, price, "" + id, 0, false, "", 2);

                break;
            case "21":
                Constants.type = "menu";
                // Constants.type is set even when id is null, in which case nothing opens.
                if (id != null) {
                    new DefaultUriRequest(mContext, "/menu_share").putExtra("showTypeId", id).start();
                }
                break;
            case "22":
                // id.toString() throws NullPointerException when id is null.
                RankingActivity.start(mContext, id.toString());
                break;
            default:
                return;
        }
        // Reached only through break; every return above skips starting an Intent.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

}
