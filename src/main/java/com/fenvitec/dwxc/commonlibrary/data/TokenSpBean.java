/*
 * Class with one private string field initialised to "token" and no methods.
 */
package com.fenvitec.dwxc.commonlibrary.data;

public class TokenSpBean {
    private String Token = "token";
}
