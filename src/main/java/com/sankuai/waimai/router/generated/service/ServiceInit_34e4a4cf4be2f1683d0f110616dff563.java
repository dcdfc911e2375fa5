/*
 * Puts the three-route product mall list into ServiceLoader under IUriAnnotationInit, keyed by
 * that class's full name; a rename must update the key string too, since only the class literal is
 * compile-checked.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_34e4a4cf4be2f1683d0f110616dff563 {
  public static void init() {
    ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_b54a855b345e7430aa7628616dfcdf60", com.sankuai.waimai.router.generated.UriAnnotationInit_b54a855b345e7430aa7628616dfcdf60.class, false);
  }
}
