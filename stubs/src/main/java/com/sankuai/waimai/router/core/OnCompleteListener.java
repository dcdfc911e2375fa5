// Stand-in for WMRouter's OnCompleteListener: told once whether a request started its page.
package com.sankuai.waimai.router.core;

public interface OnCompleteListener {

    void onSuccess(UriRequest request);

    void onError(UriRequest request, int resultCode);
}
