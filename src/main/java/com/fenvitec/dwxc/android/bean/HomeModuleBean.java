/*
 * Holds a module's name and two int resource values; the shorter constructor leaves one of those
 * values unset.
 */
package com.fenvitec.dwxc.android.bean;

public class HomeModuleBean {
    /**
     * Sets all three fields, including moduleBgRes.
     */
    public HomeModuleBean(int moduleBgRes, int moduleInRes, String moduleName) {
        this.moduleBgRes = moduleBgRes;
        this.moduleInRes = moduleInRes;
        this.moduleName = moduleName;
    }

    /**
     * moduleBgRes is not assigned here and keeps its default 0; on Android 0 is never a valid
     * resource id, so a 0 here shows that this form was used.
     */
    public HomeModuleBean( int moduleInRes, String moduleName) {
        this.moduleInRes = moduleInRes;
        this.moduleName = moduleName;
    }

    private int moduleBgRes;
    private int moduleInRes;
    private String moduleName;

    public int getModuleBgRes() {
        return moduleBgRes;
    }

    public void setModuleBgRes(int moduleBgRes) {
        this.moduleBgRes = moduleBgRes;
    }

    public int getModuleInRes() {
        return moduleInRes;
    }

    public void setModuleInRes(int moduleInRes) {
        this.moduleInRes = moduleInRes;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
