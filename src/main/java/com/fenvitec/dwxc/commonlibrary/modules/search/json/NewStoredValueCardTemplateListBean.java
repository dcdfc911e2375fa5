/*
 * Holds only a page number and page size for a paged list request, both set once by the
 * constructor.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.json;

public class NewStoredValueCardTemplateListBean {
    private int pageNum;
    private int pageSize;

    public NewStoredValueCardTemplateListBean(int num,int size){
        this.pageNum =num;
        this.pageSize = size;
    }
}
