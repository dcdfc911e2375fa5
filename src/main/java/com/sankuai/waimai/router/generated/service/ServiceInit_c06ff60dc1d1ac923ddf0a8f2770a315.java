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
public class ServiceInit_c06ff60dc1d1ac923ddf0a8f2770a315 {
    public static void init() {
        // The key string and the class literal name the same class, so a rename must change both;
        // the final flag is false.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_1b9bba95d71e736ab52b27eda5c0ed49", com.sankuai.waimai.router.generated.UriAnnotationInit_1b9bba95d71e736ab52b27eda5c0ed49.class, false);
    }
}
