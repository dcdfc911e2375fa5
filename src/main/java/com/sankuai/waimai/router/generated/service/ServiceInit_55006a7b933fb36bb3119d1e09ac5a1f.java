/*
 * Puts the nine-route list into ServiceLoader under IUriAnnotationInit, keyed by that class's full
 * name; a rename must update the key string too, since only the class literal is compile-checked.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_55006a7b933fb36bb3119d1e09ac5a1f {
  public static void init() {
    ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_8273f03f99d04257c0f9599449dfa0e7", com.sankuai.waimai.router.generated.UriAnnotationInit_8273f03f99d04257c0f9599449dfa0e7.class, false);
  }
}
