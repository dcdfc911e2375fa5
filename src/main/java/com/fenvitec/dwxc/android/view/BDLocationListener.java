/*
 * Empty class with no fields or methods; it declares only a type name.
 */
package com.fenvitec.dwxc.android.view;

public class BDLocationListener {
}
