/*
 * Tests the scanned string for marker substrings in a fixed order, and the first hit wins. Product
 * markers are checked before recipe markers, so a string with both opens commodity details.
 * Targets are opened through the router's DefaultUriRequest with an integer or string extra.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 扫一扫结果跳转：商品码/商品链接打开商品详情，菜谱码/菜谱链接打开菜谱详情，
 * 会员等级码提示其内容，邀请码打开扫码结果页，其余本公司的码原样提示
 */
public class RichScanPassUtil {

    public static void passtype(Activity activity, String qrResult) {
        if (qrResult == null) {
            return;
        }
        if (qrResult.contains("productQRCode")) {
            // Colon form: the id is the second field. It must be all digits so that
            // Integer.valueOf does not throw.
            String[] split = qrResult.split(":");
            if (split.length < 2 || TextUtils.isEmpty(split[1]) || !TextUtils.isDigitsOnly(split[1])) {
                return;
            }
            new DefaultUriRequest(activity, "/commodity_details").putExtra("commodity_id", Integer.valueOf(split[1])).start();
        } else if (qrResult.contains("spu")) {
            Uri uri = Uri.parse(qrResult);
            // Link form: the id comes from the id query parameter. An opaque Uri has no query, so
            // the id counts as missing.
            String spuId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
            if (TextUtils.isEmpty(spuId) || !TextUtils.isDigitsOnly(spuId)) {
                return;
            }
            Integer id = Integer.valueOf(spuId);
            new DefaultUriRequest(activity, "/commodity_details").putExtra("commodity_id", id).start();
        } else if (qrResult.contains("recipe")) {
            // recipesQRCode also contains recipe, so the colon form is told apart inside this
            // branch.
            if (qrResult.contains("recipesQRCode")) {
                String[] split = qrResult.split(":");
                new DefaultUriRequest(activity, "/menu_detail").putExtra("menu_id", Integer.valueOf(split[1])).start();
            } else {
                Uri uri = Uri.parse(qrResult);
                String recipeId = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
                if (TextUtils.isEmpty(recipeId) || !TextUtils.isDigitsOnly(recipeId)) {
                    return;
                }
                Integer id = Integer.valueOf(recipeId);
                new DefaultUriRequest(activity, "/menu_detail").putExtra("menu_id", id).start();
            }
        } else if (qrResult.contains("userLevelQRCode")) {
            String[] split = qrResult.split(":");
            ToastUtils.showToast(split[1]);
        } else if (qrResult.contains("InviteQRCode")) {
            String[] split = qrResult.split(":");
            if (split.length < 3) {
                return;
            }
            // Fields 1 and 2 are joined back with a colon. Example: InviteQRCode:a:b passes a:b.
            new DefaultUriRequest(activity, "/scan_result").putExtra("string", split[1] + ":" + split[2]).start();
        } else if (qrResult.contains("dwxc")) {
            ToastUtils.showToast(qrResult);
        }
    }
}
