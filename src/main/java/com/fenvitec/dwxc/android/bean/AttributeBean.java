/*
 * Serializable holder for an attribute name and two lists, one of SpecificationBean and one of
 * FlavorBean, each reached through a plain getter and setter.
 */
package com.fenvitec.dwxc.android.bean;

import java.io.Serializable;
import java.util.List;

public class AttributeBean  implements Serializable {
    /**
     * Getters return the stored list itself, not a copy, so edits through it change this bean;
     * serializing the bean also needs both element types to be serializable.
     */
    private List<SpecificationBean> specificationsList;
    private List<FlavorBean> attributeList;
    private String attributeName;

    public List<SpecificationBean> getSpecificationsList() {
        return specificationsList;
    }

    public void setSpecificationsList(List<SpecificationBean> specificationsList) {
        this.specificationsList = specificationsList;
    }

    public List<FlavorBean> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<FlavorBean> attributeList) {
        this.attributeList = attributeList;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }
}
