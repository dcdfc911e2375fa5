/*
 * Declares an empty class with no fields or methods beyond Object's.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.bean;

public class ResultVipGoodsBean {
}
