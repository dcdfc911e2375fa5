package com.zenlezo.experience.utils;

import com.fenvitec.dwxc.commonlibrary.util.MyNavigationUtils;

/**
 * The experience screens' name for the map-app navigation helpers (Gaode, Baidu, Tencent); the
 * work is done by MyNavigationUtils.
 */
public class NavigationUtils extends MyNavigationUtils {
}
