/*
 * Registers one generated IUriAnnotationInit implementation with ServiceLoader, keyed by that
 * implementation's own fully qualified class name.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * Used for initialize {@link ServiceLoader}
 */
public class ServiceInit_54ba0fe1ffacc6da67f1c5192d099974 {
    public static void init() {
        // The key string and the class literal name the same class, so a rename must change both;
        // the final flag is false.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_5686ad8d9673aea2872752b8130ae1d5", com.sankuai.waimai.router.generated.UriAnnotationInit_5686ad8d9673aea2872752b8130ae1d5.class, false);
    }
}
