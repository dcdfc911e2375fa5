/*
 * Holds two custom permission name strings as constants, so code can refer to them without
 * retyping the literals.
 */
package com.fenvitec.dwxc.android;

public final class Manifest {
    public static final class permission {
        public static final String bridge = "com.fenvitec.dwxc.android.andpermission.bridge";
        public static final String RECEIVE_MSG = "com.fenvitec.dwxc.android.permission.RECEIVE_MSG";
    }
}
