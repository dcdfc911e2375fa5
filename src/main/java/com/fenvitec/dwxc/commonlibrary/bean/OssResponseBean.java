/*
 * Carries a bucket name, an endpoint, an access key id and secret, and a security token, all as
 * plain strings. They are filled through setters and read back through getters with no checks, and
 * each field stays null until it is set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class OssResponseBean implements Serializable {
    private String bucketName;
    private String accessKeyId;
    /**
     * The secret and the token sit in ordinary String fields, so serializing an instance writes
     * them out along with everything else.
     */
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
