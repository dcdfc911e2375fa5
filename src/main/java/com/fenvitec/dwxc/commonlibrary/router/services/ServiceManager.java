/*
 * Fetches the IAccountService implementation from the router, using RouterConstant.SINGLETON as
 * the lookup key.
 */
package com.fenvitec.dwxc.commonlibrary.router.services;

import com.fenvitec.dwxc.commonlibrary.router.RouterConstant;
import com.sankuai.waimai.router.Router;

public class ServiceManager {
    public static IAccountService getAccountService() {
        return Router.getService(IAccountService.class, RouterConstant.SINGLETON);
    }
}
