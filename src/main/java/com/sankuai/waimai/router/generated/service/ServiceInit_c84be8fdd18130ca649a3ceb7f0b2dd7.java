/*
 * Registers UriAnnotationInit_f7eaa18d3fb1b70ac13146791325893c with ServiceLoader as an
 * IUriAnnotationInit, using its qualified name as the key and a class literal that the compiler
 * checks.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * Used for initialize {@link ServiceLoader}
 */
public class ServiceInit_c84be8fdd18130ca649a3ceb7f0b2dd7 {
    public static void init() {
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_f7eaa18d3fb1b70ac13146791325893c", com.sankuai.waimai.router.generated.UriAnnotationInit_f7eaa18d3fb1b70ac13146791325893c.class, false);
    }
}
