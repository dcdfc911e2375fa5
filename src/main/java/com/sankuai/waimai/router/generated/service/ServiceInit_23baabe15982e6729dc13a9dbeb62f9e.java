/*
 * Puts one IUriAnnotationInit implementation into ServiceLoader, keyed by its fully qualified
 * name. The class literal beside it turns a missing class into a compile error.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * Used for initialize {@link ServiceLoader}
 */
public class ServiceInit_23baabe15982e6729dc13a9dbeb62f9e {
    public static void init() {
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_72dbe2c3af675db7493cff1ca68d10d9", com.sankuai.waimai.router.generated.UriAnnotationInit_72dbe2c3af675db7493cff1ca68d10d9.class, false);
    }
}
