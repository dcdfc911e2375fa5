/*
 * Empty class that declares no fields, constructors or methods of its own.
 */
package com.fenvitec.dwxc.menushare.bean;

public class RecommendKitchenBean {
}
