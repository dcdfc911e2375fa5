/*
 * Holds the fields of a request that adds a rebate authentication for a store and user, with the
 * uploaded image URLs and a verification code. Every field is private and set only by the
 * constructor, and the class declares no accessors.
 */
package com.zenlezo.experience.net.model.minejosn;

import java.util.List;

public class RebateAuthAddJson {
    private int storeId;           //-门店id
    private String authName;       //-主体全称
    private int userId;            //-用户id
    private int authIdentityType;  //-主体身份id
    private String authIdentityName; //-主体身份
    private String phone;          //-企业电话
    private List<String> urls;            //-上传返利认证图片
    private String code;           //-验证码


    public RebateAuthAddJson(int storeId, String authName, int userId,
                             int authIdentityType, String authIdentityName, String phone,
                             List<String> urls, String code) {
        this.storeId = storeId;
        this.authName = authName;
        this.userId = userId;
        this.authIdentityType = authIdentityType;
        this.authIdentityName = authIdentityName;
        this.phone = phone;
        // The caller's list is stored by reference, not copied.
        this.urls = urls;
        this.code = code;
    }
}
