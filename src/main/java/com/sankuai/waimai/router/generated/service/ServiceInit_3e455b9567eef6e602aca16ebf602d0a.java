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
public class ServiceInit_3e455b9567eef6e602aca16ebf602d0a {
    public static void init() {
        // The key string and the class literal name the same class, so a rename must change both;
        // the final flag is false.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_d5d08f439b08c94f234b6ad3401b3fea", com.sankuai.waimai.router.generated.UriAnnotationInit_d5d08f439b08c94f234b6ad3401b3fea.class, false);
    }
}
