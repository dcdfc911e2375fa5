/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvitec.dwxc.android.mvvm.home.bean;

public class Recommend {}
