// Stand-in for WMRouter's UriInterceptor: runs before a route's page is started.
package com.sankuai.waimai.router.core;

public interface UriInterceptor {

    void intercept(UriRequest request, UriCallback callback);
}
