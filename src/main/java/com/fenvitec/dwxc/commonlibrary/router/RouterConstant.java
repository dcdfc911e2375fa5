/*
 * Holds the path strings that the app's router uses as lookup keys. Most of them name screens and
 * are grouped under the Chinese section comments. SINGLETON is different: ServiceManager passes it
 * to Router.getService to fetch the IAccountService implementation. Every field is a public static
 * final String set from a literal, so Java inlines each value into the classes that read it. If a
 * value changes, those classes keep the old string until they are recompiled. The value, not the
 * field name, is the key, so a target registered under one string is reached only through a field
 * holding that same string.
 */
package com.fenvitec.dwxc.commonlibrary.router;

public class RouterConstant {
    /**
     * MSG and OLD_MSG hold different values, so they are two separate routes, and a target
     * registered under one is not found through the other.
     */
    public static final String MSG = "/msg";
    //APP 功能
    public final static String LOGIN = "/login";
    public static final String TEST = "/test";
    //我的
    public final static String PERSON_INFO = "/person_info";//个人信息
    public final static String MINE_ORDER_DETAIL = "/mine_order_detail";//订单详情
    public final static String MINE_TRY_ORDER_LITS = "/mine_try_order_list";//试吃券
    public final static String MINE_CHANGE = "/mine_change";//兑换列表
    public final static String MINE_DOOR_SHOP = "/mine_door_shop";//到店券
    public final static String MINE_PREVIEW_ORDER_LITS = "/mine_preview_order_list";//预售券
    public final static String MINE_CROWD_ORDER_LITS = "/mine_crowd_order_list";//众筹券
    public final static String MINE_GROUP_ORDER_LITS = "/mine_group_order_list";//拼团券
    public final static String MINE_CHANGE_DETAIL = "/mine_change_detail";//兑换详情
    public final static String MINE_CHEF_AUTHENTICATION = "/mine_chef_authentication";//厨师认证
    public final static String MINE_CHEF_SUCCESS_AUTHENTICATION = "/mine_chef_success_authentication";//厨师认证，提交成功
    public final static String VIPONLYENJOY = "/over_viponlyenjoy";//会员专享
    public final static String REGIONSELECTION = "/regionselection";//省市选择
    public final static String PAYSETT = "/paysett";//支付密码
    public static final String MINE_COLLECTION = "/mine_collection";//收藏
    public static final String MINE_ERWEIMA = "/mine_erweima";//二维码
    public final static String MINE_SHOP_STORE = "/mine_shop_store";
    public final static String MINE_PRODUCT = "/mine_product";
    public final static String MINE_SET = "/mine_set";
    public final static String MINE_FOLLOW = "/mine_follow";
    public final static String MINE_DISTRIBUTION_REBATE = "/mine_distribution_rebate";
    public final static String MINE_BROWSINGHISTORY = "/mine_browsinghistory";
    public final static String COMMODITY_DETAILS = "/commodity_details";
    //首页
    public final static String SEARCH = "/search";
    public final static String HOME_PAGE = "/home_page";
    public final static String XIANXIADIAN = "/xianxiadian";
    public final static String XIANXIASEARCH = "/xianxiasearch";
    public final static String MOREARTICLE = "/morearticle";
    public final static String MOREMENU = "/moremenu";
    public final static String HUANGOU = "/huangou";
    public final static String SHENGXIANSUSHI = "/shengxiansushi";
    public final static String MORESHOP = "/moreshop";
    public final static String RIQI = "/riqi";
    public final  static String XIANXIASHOPLIST = "/xianxiashoplist";
    public final static String NEW_PEOPLE = "/new_people";
    public final static String PEISONG = "/peisong";
    public final static String XIANXIADIANDETAILS = "/xianxiadiandetails";
    public final static String COUPLEGET = "/coupleget";
    public final static String FULLMINUS = "/fullminus";
    public final static String PICTWO = "/pictwo";
    public static final String CANUSE = "/canuse";
    public final static String CITY_SELECT = "/city_select";
    //购物车
    public final static String SHOP_CAR = "/shop_car";
    //消息
    public final static String OLD_MSG = "/old_msg";
    public final static String OTHER_TAB = "/other_tab";

    /**
     * VALUEADDED and VALUEADDEDSHOP share the same trailing comment but hold different strings, so
     * each one needs its own registration.
     */
    public final static String VALUEADDED = "/valueadded";//增值支付
    public final static String VALUEADDEDSHOP = "/valueaddedshop";//增值支付
    public final static String VALUEADDEDDESCSHOP = "/valueaddeddescshop";//增值支付商铺详情
    public final static String VALUEADDEDNEXTSHOP = "/valueaddednextshop";//增值支付下一步
    public final static String STIRDVALUECASRDETAILS = "/stirdvaluecasrdetails";//储值卡详情
    /**
     * This value keeps its upper-case letter, so any literal used elsewhere must match the case
     * exactly for the key to match.
     */
    public final static String QiSet = "/QiSet";//我的钱包
    /**
     * This is not a screen path. ServiceManager uses this value as the service key, so the
     * IAccountService implementation must be registered under this exact string.
     */
    public final static String SINGLETON = "/singleton";
    public final static String SCAN_RESULT = "/scan_result";
    public final static String SERVICEHELP = "/servicehelp";
    public final static String HELPSEARCH = "/helpsearch";
    public final static String HELPDESC = "/helpdesc";
    public final static String EXPERIENCE_STORE = "/experience_store";
    public final static String OVER_DISCOUNT = "/over_discount";
    public final static String VARIOUSL_DISCOUNT = "/variousl_discount";
    public final static String PRODUCT_MALL = "/product_mall";
    public final static String CREATE_MAIN = "/create_main";
    /**
     * The stored string is "/bug_vip", which is not spelled from the field name, so callers should
     * use this field rather than a literal built from the name.
     */
    public final static String BUY_VIP = "/bug_vip";
    /**
     * The old and current wallet entries share the stored spelling "wollet" and differ only by the
     * "old_" prefix. The field names spell "wallet", so only the values can be used as keys.
     */
    public final static String OLD_MY_WALLET = "/old_my_wollet";
    public final static String MY_WALLET = "/my_wollet";
    public final static String MY_ORDER_LIST = "/my_order_list";
    /**
     * Several values from here on keep mixed upper-case spellings, unlike the lower_snake paths
     * above, so a literal copy has to reproduce the case character for character.
     */
    public final static String DINE_SHOP_DESC = "/DineShopDesc";
    public final static String PRIVATE_FEAST_DESC = "/PrivateFeastDesc";
    public final static String KITCHCEN = "/kitchcen";
    public final static String MY_POINT = "/my_point";
    public final static String KITCHENAPPOINTMENTDESCACTIVITY = "/KitchenAppointmentDescActivity";
    public final static String Experience_Shop ="/experience_shop";
    public final static String DINNING_ROOM_DESC = "/DinningRoomDesc";
    public final static String MENU_LIKE = "/menu_Like";
    public final static String MENU_LIST = "/menu_list";
    public final static String MENU_HOMEPAGE = "/menu_homepage";
    /**
     * The stored value has a space after the underscore, so a key typed as "/menu_categorie"
     * without the space is a different string and does not match this entry.
     */
    public final static String MENU_CATEGORIE = "/menu_ categorie";
    public final static String MENU_DETAIL = "/menu_detail";
    public final static String MENU_SHARE = "/menu_share";
    public final static String MENU_SEND = "/menu_send";
    public final static String MENU_DRYINGJOB = "/menu_dryingjob";
    public final static String MENU_JOBDETAILS = "/menu_jobdetails";
    public final static String MENU_SINGLE_STEP = "/menu_single_step";
    public final static String MENU_NEWDETAIL = "/menu_newdetail";
    public final static String MENU_TOPRANKING = "/menu_topranking";
    public final static String MENU_YULANNEWDETAIL = "/menu_yulannewdetail";
    public final static String COURSEINFOACTIVITY = "/CourseInfoActivity";
    public final static String MY_LIKE = "/my_like";
    public final static String MENU_MENUMINEFRAGMENT = "/menu_menuminefragment";
    /**
     * MY_TICKET_CENTER and MY_TICKET are distinct strings, even though only MY_TICKET carries the
     * ticket-centre comment, so each one resolves on its own.
     */
    public final static String MY_TICKET_CENTER = "/my_ticket_center";
    public final static String MY_TICKET = "/my_ticket";//卡券中心
    public final static String NEWHOME_PAGE = "/newhome_page";
    public final static String SHICAI_OVER_DISCOUNT = "/shicai_over_discount";
    public final static String SHICAI_PRODUCT_MALL = "/shicai_product_mall";//食材商城
    public final static String PRE_DETAILS_DETAILS = "/pre_details";
    public final static String ALREADY_COMMENT = "/already_comment";
    public final static String DISTRIBUTIONDETAILS = "/distributiondetails";//分销
    public final static String LookOrder = "/LookOrder";
    public final static String UNION_MEMBERS = "/union_members";
    public final static String MYSTOREDVALUECARD = "/mystoredvaluecard";//会员支付
    public final static String STOREDVALUECARD = "/storedvaluecard";//储值支付获取储值卡
    /**
     * PickupCode, LookOrder and MOVE_ABOUT_DETAILS also keep mixed-case values, so their keys must
     * be written exactly as stored here.
     */
    public static final String PickupCode = "/PickupCode";
    public static final String AUTHENTICATION_MANAGEMENT = "/authentication_management";
    public static final String MOVE_ABOUT_DETAILS = "/MoveAboutDetails";
}
