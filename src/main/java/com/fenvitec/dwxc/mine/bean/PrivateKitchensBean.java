/*
 * Adds nothing to BaseCollectBean, giving collected items of this kind their own type.
 */
package com.fenvitec.dwxc.mine.bean;

import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectBean;

public class PrivateKitchensBean extends BaseCollectBean {
}
