/*
 * Groups the app's numeric and string codes into nested interfaces, one per concept, such as sort
 * order, search tab, coupon kind or order state. Interface fields are implicitly public static
 * final, and these are compile-time constants. Java therefore copies their values into callers, so
 * after a value changes, every module that uses it must be recompiled.
 */
package com.fenvitec.dwxc.commonlibrary;

/**
 * @Description 状态判断常量类
 */
public interface Status {


    /**
     * @Description 排序类型
     */
    interface sortType {
        /**
         * Sort codes run from 0 to 7 as ints. goodsSortType below uses strings starting at "1", so
         * the two sets cannot be mixed or compared directly.
         */
        int ABOUT = 0;
        int NEW = 1;
        int SALES = 2;
        int PRICE_LOW = 3;
        int PRICE_HIGH = 4;
        int MIND = 5;
        int SHARE = 6;
        int COLLECTION = 7;
    }

    interface goodsSortType {
        /**
         * These are strings, so compare them with equals rather than ==.
         */
        String NORMAL = "1";
        String NEW = "2";
        String SALES = "3";
        String PRICE_LOW = "4";
        String PRICE_HIGH = "5";
    }

    interface searchType{
        int COMMODITY = 0;
        int MENU = 1;
        int STORY = 2;
        int COOK = 3;
        int POST = 4;
        int VIDEO = 5;
        int SHOP = 6;
        int ACTIVITY = 7;
    }

    //积分点击获取次数
    interface pointPass {
        /**
         * Each value is a distinct camelCase string key, compared by content rather than by
         * number.
         */
        String MEAU_SHARE = "recipesShare";
        String ARTICLE_MEAU_SHARE = "recipesArticleShare";
        String PORDUCT_SHARE = "productShare";
        String ARTICLE_PORDUCT_SHARE = "productArticleShare";
        String PRODUCTEEVALUATE = "productEvaluate";
        String RECIPEEVALUATE = "recipeEvaluate";
        String WALLETRECHARGE = "walletRecharge";
        String REALNAMEAUTHENTICATION = "realNameAuthentication";
        String IMPROVEINFORMATION = "improveInformation";
        String RECIPEPUSH = "recipePush";
        String UPLOADICON = "uploadIcon";
        String SHARELINK = "shareLink";
        String SUCCESS_WORKS = "recipesWorksRelease";
        String App_Stop = "appStay";

    }

    interface gender {
        int UNKNOWN = 0;
        int MEN = 1;
        int WOMEN = 2;
    }

    interface collectionType {
        int COLLECTION_COMMODITY = 0;
        int COLLECTION_MENU = 1;
        int COLLECTION_POST = 2;
        int COLLECTION_ARTICLE = 3;
    }

    interface isReceived {
        int NO_RECEIVE = 0;
        int RECEIVED = 1;
    }

    interface useStatus {
        int NO_USE = 0;
        int HAS_USED = 1;
        int BE_OVERDUE = 2;
    }

    interface couponType {
        int FULLDEC = 0;
        int DISCOUNT = 1;
        int CASH = 2;
        int FREIGHT = 3;
        int SERVICE = 4;
    }

    interface getStatus {
        int rightNow = 1;
        int continueToReceive = 2;
        int toUse = 3;
    }

    interface advertMenu {
        int HOME = 0;
        int DETAIL = 1;
    }

    interface productState {
        int ALL = 0;
        int DOIING = 1;
        int COMPLETE = 2;
        int CANCLE = 3;
    }

    interface transactionType {
        int WX = 0;
        int ZFB = 1;
        int CZK = 2;
        int CD = 3;
    }

    interface thirdType {
        /**
         * Starts at 1, not 0, unlike most groups here.
         */
        int QQ = 1;
        /**
         * 微信
         */
        int WX = 2;
        /**
         * 微博
         */
        int SINA = 3;
        /**
         * 阿里
         */
        int ALI = 4;
    }

    interface unionType {
        int POINT_MALL = 1;
        int VIP_GOODS = 2;
    }

    interface overType {
        int SECKILL = 1;
        int PREVIEW = 2;
        int GROUP = 3;
        int CROWD = 4;
        int TRY = 5;
    }

    interface orderState {
        /**
         * ALL_ORDER 100 and PAY_DEPOSIT 999 sit outside the 0 to 10 range of the other codes.
         */
        int ALL_ORDER = 100;
        int PAY_DEPOSIT = 999;

        /**
         * Several names share a number: 1 is both WAIT_PAY and WAIT_RECEIVE1, 2 is both
         * ALREADY_PAY and WAIT_RECEIVE, and 5 is both ALREADY_CANCEL1 and ALREADY_REFUND. A value
         * alone therefore does not tell which name applies, and one switch cannot list two names
         * with the same value.
         */
        int WAIT_PAY = 1;
        int WAIT_PAY1 = 0;

        int ALREADY_PAY = 2;

        int WAIT_RECEIVE = 2;
        int WAIT_RECEIVE1 = 1;

        int ALREADY_COMPLETE = 3;

        int ALREADY_CANCEL = 4;

        int ALREADY_CANCEL1 = 5;

        int ALREADY_REFUND = 5;
        int ALREADY_FAIL = 7;

        int TUIKUANZHONG = 8;
        int TUIKUANCHENGGONG = 9;
        int YIBOHUI = 10;
    }

    interface tryOrderState {
        /**
         * Values are listed out of numeric order; together they are distinct and cover 0 to 10
         * except 6.
         */
        int ALL_ORDER = 100;
        int PAYMENT = 0; //待支付

        int BALANCE = 7; //待支付尾款

        int GOODS = 2;  // 待收货

        int COMPLETE = 3; // 已完成

        int CANCEL = 5; // 已取消

        int REPORT = 4; // 评测中

        int DEPOSIT = 8; // 已支付定金

        int EXAMINE = 9; // 审核中

        int FAILED = 10; // 已失败

        int DELIVERED = 1; // 待使用
    }

    /**
     * 拼团订单状态
     */
    interface groupOrderState {
        /**
         * Codes 0 to 6 follow the listed order, with 100 meaning all orders.
         */
        int ALL_ORDER = 100;
        int WAIT_PAY = 0; //待支付

        int GROUP_ING = 1; //拼团中

        int ALREADY_PAY = 2; // 已支付

        int WAIT_RECEIVE = 3; // 待收货

        int ALREADY_COMPLETE = 4;

        int ALREADY_CANCEL = 5; // 已终止

        int ALREADY_FAIL = 6; // 拼团失败
    }


    interface firstType {
        /**
         * Five entries, numbered 0 to 4.
         */
        int FIRST_HOME = 0;
        int FIRST_VIDEO = 1;
        int FIRST_STORE = 2;
        int FIRST_SHOPCAR = 3;
        int FIRST_MINE = 4;
    }

    interface afterType {
        int STATUS0 = 0;
        int STATUS1 = 1;
        int STATUS2 = 2;
        int STATUS3 = 3;
        int STATUS4 = 4;
    }

    interface specialType {
        /**
         * Numbering starts at 1 and runs to 7.
         */
        int T = 1;
        int BANNER = 2;
        int ONE_LINE_ONE_VERTIAL = 3;
        int ONE_LINE_TWO_VERTIAL = 4;
        int ONE_LINE_THREE_VERTIAL = 5;
        int ONE_LINE_MORE_VERTIAL = 6;
        int CIRCLE_NAVIGATION = 7;
    }

    interface homeType {
        int HOME_MODULE_GOOD_SHOP = 0;
        int HOME_MODULE_FOOD_GOOD_CHOOSE = 1;
        int MENU_SHRE = 2;
    }

    /**
     * SharedPreferences标识
     **/
    String UNION_MEMBERS_STR = "union_members_str";
    /**
     * These strings are preference keys, so changing one leaves values stored under the old key
     * unreachable.
     */
    String HOME_PAGER_STR = "home_pager_str";
    String OVER_DISCOUNT_STR = "over_discount_str";

    /**
     * 消息标识
     **/
    String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";

}
