/*
 * Single-method callback whose implementers supply inputFinish, a no-argument notification with no
 * result.
 */
package com.fenvitec.dwxc.mine.password;

public interface OnPasswordInputFinish {

    void inputFinish();
}
