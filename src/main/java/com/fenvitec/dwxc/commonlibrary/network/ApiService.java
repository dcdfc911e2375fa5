/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.fenvitec.dwxc.commonlibrary.network;

public interface ApiService {


}
