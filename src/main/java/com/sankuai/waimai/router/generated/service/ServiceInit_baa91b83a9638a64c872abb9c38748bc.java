/*
 * Puts the sixteen-route list into ServiceLoader under IUriAnnotationInit, keyed by that class's
 * full name; a rename must update the key string too, since only the class literal is
 * compile-checked.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_baa91b83a9638a64c872abb9c38748bc {
  public static void init() {
    ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_98e3a2a342ba7732a12aaeb1d7732ea8", com.sankuai.waimai.router.generated.UriAnnotationInit_98e3a2a342ba7732a12aaeb1d7732ea8.class, false);
  }
}
