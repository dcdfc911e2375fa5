/*
 * Holds two string constants, an app ID and an app secret for WeChat registration.
 */
package com.fenvitec.dwxc.android.constants;

public class RegisterId {

    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_SECRET = "YOUR_WEIXIN_APP_SECRET";

}
