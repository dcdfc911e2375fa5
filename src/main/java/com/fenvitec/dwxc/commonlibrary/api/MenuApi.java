/*
 * Declares no endpoints, so a Retrofit proxy of it offers no requests.
 */
package com.fenvitec.dwxc.commonlibrary.api;

public interface MenuApi {
}
