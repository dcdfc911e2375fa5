/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvitec.dwxc.unionmembers.bean;

public class CheapGoodsBean {
}
