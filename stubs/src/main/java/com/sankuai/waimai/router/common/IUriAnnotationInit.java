// Stand-in for WMRouter's IUriAnnotationInit: a route table that registers its paths.
package com.sankuai.waimai.router.common;

public interface IUriAnnotationInit {

    void init(UriAnnotationHandler handler);
}
