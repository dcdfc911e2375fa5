/*
 * Carries a certification identity type, its display name and a nested detail record of a person's
 * real name, sex and identity-card data. All state is private and passes through plain getters and
 * setters with no checks or conversions, so values come back exactly as they were set.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

public class CertificationBean {
    /**
     * certificationIdentity : 1
     * certificationIdentityName : 普通身份证
     */

    private int certificationIdentity;
    private String certificationIdentityName;
    /**
     * Null until setReqMemberCertificationDetailDto runs, so callers reading the detail must check
     * for null first.
     */
    private ReqMemberCertificationDetailDtoBean reqMemberCertificationDetailDto;

    public int getCertificationIdentity() {
        return certificationIdentity;
    }

    public void setCertificationIdentity(int certificationIdentity) {
        this.certificationIdentity = certificationIdentity;
    }

    public String getCertificationIdentityName() {
        return certificationIdentityName;
    }

    public void setCertificationIdentityName(String certificationIdentityName) {
        this.certificationIdentityName = certificationIdentityName;
    }

    public ReqMemberCertificationDetailDtoBean getReqMemberCertificationDetailDto() {
        return reqMemberCertificationDetailDto;
    }

    public void setReqMemberCertificationDetailDto(ReqMemberCertificationDetailDtoBean reqMemberCertificationDetailDto) {
        this.reqMemberCertificationDetailDto = reqMemberCertificationDetailDto;
    }

    /**
     * Static nested, so it can be created without a CertificationBean; each of its fields starts
     * null.
     */
    public static class ReqMemberCertificationDetailDtoBean {
        private String idCarDate;
        private String idCarFront;
        /**
         * Kept as a String, so the number is stored without parsing and any leading zeros or
         * letters survive; none of the idCar fields is checked here.
         */
        private String idCarNo;
        private String idCarReverse;
        private String realName;
        /**
         * Sex is a free String rather than a code, and nothing here limits its values.
         */
        private String realSex;
        public String getRealSex() {
            return realSex;
        }

        public void setRealSex(String realSex) {
            this.realSex = realSex;
        }

        public String getIdCarDate() {
            return idCarDate;
        }

        public void setIdCarDate(String idCarDate) {
            this.idCarDate = idCarDate;
        }

        public String getIdCarFront() {
            return idCarFront;
        }

        public void setIdCarFront(String idCarFront) {
            this.idCarFront = idCarFront;
        }

        public String getIdCarNo() {
            return idCarNo;
        }

        public void setIdCarNo(String idCarNo) {
            this.idCarNo = idCarNo;
        }

        public String getIdCarReverse() {
            return idCarReverse;
        }

        public void setIdCarReverse(String idCarReverse) {
            this.idCarReverse = idCarReverse;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
