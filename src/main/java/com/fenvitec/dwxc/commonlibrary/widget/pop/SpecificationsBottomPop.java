/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

public class SpecificationsBottomPop {
}
