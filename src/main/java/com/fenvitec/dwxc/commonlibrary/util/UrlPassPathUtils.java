/*
 * Turns a link string into navigation. Web URLs open in the in-app web screen. Other links are
 * matched by keyword to a topic, product, article, recipe or brand screen, with a numeric id taken
 * from the link. Both passtype overloads test the keywords in the same order, so the first keyword
 * found decides the screen. The three-argument overload also passes brandName to the web and brand
 * screens, and reads every id with getQueryParameter. An empty link, a link with no known keyword
 * or a link missing its required id opens nothing.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.special.BrandActivity;
import com.fenvitec.dwxc.commonlibrary.modules.special.SpecialActivity;
import com.sankuai.waimai.router.common.DefaultUriRequest;

public class UrlPassPathUtils {

    public static void passtype(Context mContext, String link_url) {
        if (!TextUtils.isEmpty(link_url)) {
            if (link_url.contains("http://") || link_url.contains("https://")) {
                H5Activity.startActivity(mContext, link_url);
            } else {
                Uri uri = Uri.parse(link_url);
                // Keywords are plain substring matches against the whole link, so this order
                // settles overlaps: a link holding both "topic" and "brand" opens the topic
                // screen.
                if (link_url.contains("topic")) {
                    String id = uri.getQueryParameter("id");
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    // The id must be a decimal integer, because Integer.valueOf throws
                    // NumberFormatException otherwise and this method does not catch it.
                    SpecialActivity.start(mContext, Integer.valueOf(id));
                } else if (link_url.contains("spu")) {
                    String s = String.valueOf(uri);
                    String[] parts = s.split("id=");
                    String commodity_id = parts.length > 1 ? parts[1].split("&")[0] : null;
                    if (TextUtils.isEmpty(commodity_id)) {
                        return;
                    }
                    new DefaultUriRequest(mContext, "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(commodity_id))
                            .start();
                } else if (link_url.contains("essay")) {
                    String id = uri.getQueryParameter("id");
                    String type = uri.getQueryParameter("type");
                    Integer index = null;
                    Integer article_id = null;
                    // Both id and type are required; type selects the article kind, and only 0 and
                    // 1 open a screen below.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                        article_id = Integer.valueOf(id);
                        index = Integer.valueOf(type);
                    } else {
                        return;
                    }
                    String token = "";
                    // With a cached token the value becomes the token head, a space and the token.
                    // With no cached token, the empty string is formatted into the URL.
                    if (CacheManager.getToken() != null) {
                        token = CacheManager.getToken().getToken();
                        token = CacheManager.getToken().getTokenHead() + " " + token;
                    }
                    if (index == 0) {
                        //产品文章
                        String requestUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, article_id);
                        String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, article_id);
                        H5Activity.startActivity(mContext, requestUrl, "产品文章", article_id, shareUrl);
                    } else if (index == 1) {
                        //菜谱文章
                        String requestUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, article_id);
                        String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, article_id);
                        H5Activity.startActivity(mContext, requestUrl, "菜谱文章", article_id, shareUrl);
                    } else if (index == 2) {
                    }
                } else if (link_url.contains("recipe")) {
                    String recipe_id = null;
                    try {
                        String s = String.valueOf(uri);
                        //点击菜谱
                        String[] split = s.split("id=");
                        for (String string : split) {
                            System.out.println(string);
                        }
                        recipe_id = split[1].split("&")[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    if (TextUtils.isEmpty(recipe_id)) {
                        return;
                    }
                    Integer id = Integer.valueOf(recipe_id);
                    new DefaultUriRequest(mContext, "/menu_detail")
                            .putExtra("menu_id", id)
                            .start();
                } else if (link_url.contains("brand")) {
                    String id = uri.getQueryParameter("id");
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    // This overload has no brand name, so it passes null; the three-argument
                    // overload passes its brandName here instead.
                    BrandActivity.start(mContext, Integer.valueOf(id), null);//品牌活动
                }
            }
        }
    }

    public static void passtype(Context mContext, String link_url, String brandName) {
        if (!TextUtils.isEmpty(link_url)) {
            if (link_url.contains("http://") || link_url.contains("https://")) {
                // Same dispatch as the two-argument passtype, except that brandName also goes to
                // the web screen and to the brand screen.
                H5Activity.startActivity(mContext, link_url, brandName);
            } else {
                Uri uri = Uri.parse(link_url);
                if (link_url.contains("topic")) {
                    String id = uri.getQueryParameter("id");
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    SpecialActivity.start(mContext, Integer.valueOf(id));
                } else if (link_url.contains("spu")) {
                    // Unlike the two-argument overload, the id is read from the parsed query, so
                    // only a parameter named exactly "id" counts.
                    String commodity_id = uri.getQueryParameter("id");
                    if (TextUtils.isEmpty(commodity_id)) {
                        return;
                    }
                    new DefaultUriRequest(mContext, "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(commodity_id))
                            .start();
                } else if (link_url.contains("essay")) {
                    String id = uri.getQueryParameter("id");
                    String type = uri.getQueryParameter("type");
                    Integer index = null;
                    Integer article_id = null;
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                        article_id = Integer.valueOf(id);
                        index = Integer.valueOf(type);
                    } else {
                        return;
                    }
                    String token = "";
                    if (CacheManager.getToken() != null) {
                        token = CacheManager.getToken().getToken();
                        token = CacheManager.getToken().getTokenHead() + " " + token;
                    }
                    if (index == 0) {
                        //产品文章
                        String requestUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, article_id);
                        String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, article_id);
                        H5Activity.startActivity(mContext, requestUrl, "产品文章", article_id, shareUrl);
                    } else if (index == 1) {
                        //菜谱文章
                        String requestUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, article_id);
                        String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, article_id);
                        H5Activity.startActivity(mContext, requestUrl, "菜谱文章", article_id, shareUrl);
                    } else if (index == 2) {
                    }
                } else if (link_url.contains("recipe")) {
                    String recipe_id = uri.getQueryParameter("id");
                    if (TextUtils.isEmpty(recipe_id)) {
                        return;
                    }
                    new DefaultUriRequest(mContext, "/menu_detail")
                            .putExtra("menu_id", Integer.valueOf(recipe_id))
                            .start();
                } else if (link_url.contains("brand")) {
                    String id = uri.getQueryParameter("id");
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    BrandActivity.start(mContext, Integer.valueOf(id), brandName);//品牌活动
                }
            }
        }
    }
}
