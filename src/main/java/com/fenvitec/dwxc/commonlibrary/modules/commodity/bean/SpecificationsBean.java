/*
 * Declares no fields or methods; only marks instances as Java-serializable.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;

public class SpecificationsBean implements Serializable {
}
