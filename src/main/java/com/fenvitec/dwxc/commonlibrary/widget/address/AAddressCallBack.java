/*
 * Declares the four callbacks the address picker lists fire when a row is tapped, one per level,
 * each passing the tapped item and its row index.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;

public interface AAddressCallBack {
    void selectProvince(NetAddressBean bean, int position);

    void selectCity(NetAddressBean.ChildrenBeanXX bean, int position);

    void selectDistrict(NetAddressBean.ChildrenBeanXX.ChildrenBeanX bean, int position);

    void selectTown(NetAddressBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean bean, int position);
}
