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
public class ServiceInit_6c51babeb749bb91b7d7af60b2e6aa84 {
    public static void init() {
        // The key string and the class literal name the same class, so a rename must change both;
        // the final flag is false.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_6bb8386e38bccd2614ce5615b77e5ec0", com.sankuai.waimai.router.generated.UriAnnotationInit_6bb8386e38bccd2614ce5615b77e5ec0.class, false);
    }
}
