/*
 * Registration body of four plain strings with accessors and no checks; unset fields stay null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login.bean;

import java.io.Serializable;

/**
 * Body of /sso/register.
 */
public class RegisterBean implements Serializable {
    private String telephone;
    private String authCode;
    /**
     * The one field AuthCodeloginRequestBean lacks; telephone, authCode and equipmentCode match it
     * by name and type.
     */
    private String invitationCode;
    private String equipmentCode;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }
}
