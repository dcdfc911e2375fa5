/*
 * Joins the names along one path of a nested address tree (province, then city, then district,
 * then street unless the street index is the sentinel) into one string with no separators.
 */
package com.fenvitec.dwxc.commonlibrary.widget.address;

import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;

import java.util.List;

public class AddressDao {
    public  static String  findAddress(List<NetAddressBean> lists,int ppos ,int cpos,int xpos,int streePos){
        StringBuffer addressString=new StringBuffer();
        // Each index must be in range for the children list it indexes, and each level is read
        // from the previous one's children.
        addressString.append(lists.get(ppos).getName());
        addressString.append(lists.get(ppos).getChildren().get(cpos).getName());
        addressString.append(lists.get(ppos).getChildren().get(cpos).getChildren().get(xpos).getName());
        // 66666 marks "no street selected"
        if (streePos==66666){
            addressString.append("");
        }else {
            addressString.append(lists.get(ppos).getChildren().get(cpos).getChildren().get(xpos).getChildren().get(streePos).getName());
        }
        return addressString.toString();
    }
}
