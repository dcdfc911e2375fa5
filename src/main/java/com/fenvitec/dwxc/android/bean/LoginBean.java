package com.fenvitec.dwxc.android.bean;

import java.io.Serializable;

/**
 * Login answer of the old canteen API; only the user part is kept, serialised by DataCacheManager.
 */
public class LoginBean {

    public static class UserBean implements Serializable {
    }
}
