/*
 * Carries one configured task as plain data: an integer id, text fields for type, module, title,
 * code and content, a picture string, a double named taskIntegration and a boolean taskStatus.
 * There is no logic, and each value is whatever its setter last stored, so the strings stay null
 * and the number and flag stay 0 or false until filled.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

public class DailyTaskBean {
    private int id;
    private String confType;
    private String confModule;
    private String confTitle;
    private String confCode;
    /**
     * Held as a double, unlike the int point fields in the sibling beans, so a fractional value
     * such as 2.5 is kept as sent.
     */
    private double taskIntegration;
    private boolean taskStatus;
    private String confContent;
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConfType() {
        return confType;
    }

    public void setConfType(String confType) {
        this.confType = confType;
    }

    public String getConfModule() {
        return confModule;
    }

    public void setConfModule(String confModule) {
        this.confModule = confModule;
    }

    public String getConfTitle() {
        return confTitle;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public String getConfCode() {
        return confCode;
    }

    public void setConfCode(String confCode) {
        this.confCode = confCode;
    }

    public double getTaskIntegration() {
        return taskIntegration;
    }

    public void setTaskIntegration(double taskIntegration) {
        this.taskIntegration = taskIntegration;
    }

    /**
     * The boolean getter uses the is prefix, so JavaBean-style tools see the property as
     * taskStatus.
     */
    public boolean isTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(boolean taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getConfContent() {
        return confContent;
    }

    public void setConfContent(String confContent) {
        this.confContent = confContent;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
