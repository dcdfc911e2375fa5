// Stand-in for WMRouter's UriCallback: an interceptor lets the request go on (next) or ends it.
package com.sankuai.waimai.router.core;

public interface UriCallback {

    void next();

    void onComplete(int resultCode);
}
