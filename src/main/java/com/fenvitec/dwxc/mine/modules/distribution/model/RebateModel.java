/*
 * Subclasses BaseModel and adds no members of its own.
 */
package com.fenvitec.dwxc.mine.modules.distribution.model;

import com.fenvitec.dwxc.commonlibrary.base.BaseModel;

public class RebateModel extends BaseModel {
}
