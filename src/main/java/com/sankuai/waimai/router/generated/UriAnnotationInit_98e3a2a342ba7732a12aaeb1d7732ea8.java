/*
 * Registers sixteen URI paths with the handler given to init, each tied to an activity by its full
 * class name. Four routes (/my_wollet, /msg, /menu_send and /test) also pass a LoginInterceptor as
 * an extra argument, so those are registered with an interceptor and the rest without.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriAnnotationInit_98e3a2a342ba7732a12aaeb1d7732ea8 implements IUriAnnotationInit {
  public void init(UriAnnotationHandler handler) {
    handler.register("", "", "/city_select", "com.fenvitec.dwxc.commonlibrary.modules.city.CitySelectActivity", false);
    handler.register("", "", "/commodity_details", "com.fenvitec.dwxc.commonlibrary.modules.commodity.CommodityDetailsActivity", false);
    handler.register("", "", "/login", "com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity", false);
    // Path and class names differ here, as with /my_ticket_center below, so find a screen's route
    // by its class string rather than guessing from the path.
    handler.register("", "", "/my_ticket", "com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyCouponActivity", false);
    handler.register("", "", "/my_like", "com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyLikeActivity", false);
    handler.register("", "", "/my_point", "com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyPointActivity", false);
    // Each guarded call builds its own new LoginInterceptor, so the four guarded routes share no
    // instance; the path is spelled "/my_wollet" and callers must match it exactly.
    handler.register("", "", "/my_wollet", "com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyWalletActivity", false, new com.fenvitec.dwxc.commonlibrary.router.LoginInterceptor());
    handler.register("", "", "/my_ticket_center", "com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity", false);
    handler.register("", "", "/scan_result", "com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ScanResultActivity", false);
    handler.register("", "", "/msg", "com.fenvitec.dwxc.commonlibrary.modules.nim.MsgListActivity", false, new com.fenvitec.dwxc.commonlibrary.router.LoginInterceptor());
    handler.register("", "", "/search", "com.fenvitec.dwxc.commonlibrary.modules.search.SearchActivity", false);
    handler.register("", "", "/menu_send", "com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity", false, new com.fenvitec.dwxc.commonlibrary.router.LoginInterceptor());
    handler.register("", "", "/test", "com.fenvitec.dwxc.commonlibrary.modules.testActivity", false, new com.fenvitec.dwxc.commonlibrary.router.LoginInterceptor());
    handler.register("", "", "/storedvaluecard", "com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity", false);
    handler.register("", "", "/fullminus", "com.fenvitec.dwxc.commonlibrary.fullminus.FullMinusActivity", false);
    handler.register("", "", "/huangou", "com.fenvitec.dwxc.commonlibrary.huangou.HuanGouActivity", false);
  }
}
