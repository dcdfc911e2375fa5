/*
 * Holds the fields of a request that updates an existing rebate authentication, picked by id
 * instead of by store id, with the uploaded image URLs and a verification code. Every field is
 * private and set only by the constructor, with no accessors declared.
 */
package com.zenlezo.experience.net.model.minejosn;

import java.util.List;

public class UpdateAuthRebateAuthJson {
    private String authName;       //-主体全称
    private int id;
    private int userId;            //-用户id
    private int authIdentityType;  //-主体身份id
    private String authIdentityName; //-主体身份
    private String phone;          //-企业电话
    private List<String> urls;            //-上传返利认证图片
    private String code;           //-验证码


    public UpdateAuthRebateAuthJson(String authName, int id, int userId,
                                    int authIdentityType, String authIdentityName, String phone,
                                    List<String> urls, String code) {
        this.authName = authName;
        this.id = id;
        this.userId = userId;
        this.authIdentityType = authIdentityType;
        this.authIdentityName = authIdentityName;
        this.phone = phone;
        // The caller's list is kept by reference, not copied.
        this.urls = urls;
        this.code = code;
    }
}
