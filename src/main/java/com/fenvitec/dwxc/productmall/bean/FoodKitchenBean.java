/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvitec.dwxc.productmall.bean;

public class FoodKitchenBean {

}
