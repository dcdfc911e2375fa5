/*
 * Empty serializable class with no fields or methods.
 */
package com.fenvitec.dwxc.commonlibrary.oss;

import java.io.Serializable;

public class OssConfigBean implements Serializable {
}
