/*
 * Empty Serializable class with no fields, so it carries only its type.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class CommitReportBean implements Serializable {
}
