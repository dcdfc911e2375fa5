/*
 * Holds app-wide mutable static state: activity and timer lists, flags, location, region and
 * membership values. It also holds page addresses built from ApiConfig.BASE_URL. The URL fields
 * are concatenated once, when the class is initialised, so assigning BaseU later does not change
 * them.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.app.Activity;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * These are plain, unsynchronised ArrayLists, and every caller shares the same instance.
     */
    public static List<Activity> pwdList = new ArrayList<>();
    public static boolean isStart;
    public static boolean isBackground;
    public static List<CountDownTimer> timers = new ArrayList<>();


    public static String code = "110100";  //region
    public static String city = "北京市";  //region

    public static String type = "all";
    public static String Customer_Service = "service_01";

    public static long timeDistance;
    public static int memberLevel = 0;

    public static String isPayPassword;
    public static double longitude;  //经度
    public static double latitude;   //维度
    public static String address;
    public static String address_first;

    public static boolean is401 = false;
    public static boolean ignoreTokenPoint = false;
    public static boolean wxEntry = false;


    public static String BaseU = ApiConfig.BASE_URL;
    public static String Register_Url = BaseU + "H5/registerAgreement.html";
    public static String Privacy_Url = BaseU + "H5/privacyPolicy.html";

    public static String VIP_RULE_URL = BaseU + "H5/member.html";
    public static String POINT_RULE_URL = BaseU + "H5/integralRule.html";
    public static String COUPON_RULE_URL = BaseU + "H5/couponAgreement.html";
    public static String MONEY_RULE_URL = BaseU + "H5/rechargeRules.html";
    /**
     * This is a format template for String.format: pass a String token for %s and an integer
     * article id for %d. A non-integer argument for %d throws IllegalFormatConversionException.
     */
    public static String PRODUCT_ARTICLE_URL = BaseU + "H5/articleInfo.html?token=%s&articleId=%d&isApp=true";
    public static String PRODUCT_ARTICLE_URL_SHARE = BaseU + "H5/articleInfo.html?articleId=%d";

    public static String MENU_ARTICLE_URL = BaseU + "H5/menuArticle.html?token=%s&articleId=%d&isApp=true";
    public static String MENU_ARTICLE_URL_SHARE = BaseU + "H5/menuArticle.html?articleId=%d";

    public static int Pop_ups = 0;
    public static int H5_uri = 0;




}
