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
public class ServiceInit_cbec0dd6c32523d671545c7822ec4100 {
    public static void init() {
        // The key string and the class literal name the same class, so a rename must change both;
        // the final flag is false.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_601472dce1ade836a7934af324d7637c", com.sankuai.waimai.router.generated.UriAnnotationInit_601472dce1ade836a7934af324d7637c.class, false);
    }
}
