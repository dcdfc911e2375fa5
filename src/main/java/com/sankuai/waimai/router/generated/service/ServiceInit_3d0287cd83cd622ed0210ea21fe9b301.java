/*
 * Registers FakeAccountService with ServiceLoader as an implementation of IAccountService under
 * the key "/singleton".
 */
package com.sankuai.waimai.router.generated.service;

import com.fenvitec.dwxc.commonlibrary.router.services.FakeAccountService;
import com.fenvitec.dwxc.commonlibrary.router.services.IAccountService;
import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * Used for initialize {@link ServiceLoader}
 */
public class ServiceInit_3d0287cd83cd622ed0210ea21fe9b301 {
    public static void init() {
        // Unlike the IUriAnnotationInit registrations beside it, this call passes true as its
        // final argument.
        ServiceLoader.put(IAccountService.class, "/singleton", FakeAccountService.class, true);
    }
}
