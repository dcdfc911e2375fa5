/*
 * Registers three product mall URI paths with the handler given to init, each tied to an activity
 * class by full name, with no interceptor and the same empty leading strings and false flag as the
 * other route lists.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriAnnotationInit_b54a855b345e7430aa7628616dfcdf60 implements IUriAnnotationInit {
  public void init(UriAnnotationHandler handler) {
    // Activities are named by string, so a rename escapes compile checks.
    handler.register("", "", "/product_mall", "com.fenvitec.dwxc.productmall.ui.ProductMallActivity", false);
    handler.register("", "", "/shicai_product_mall", "com.fenvitec.dwxc.productmall.ui.ShiCaiProductMallActivity", false);
    handler.register("", "", "/mine_shop_store", "com.fenvitec.dwxc.productmall.ui.news.NewShopStoreActivity", false);
  }
}
