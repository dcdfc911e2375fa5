/*
 * Holds point-related state as plain data: a boolean for today's sign-in, an integer point count,
 * and an int startDaliyTask whose values nothing here interprets; all default to false or 0.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

public class IntegrationInfo {
    private boolean signToday;
    private int integration;
    private int startDaliyTask;

    public int getStartDaliyTask() {
        return startDaliyTask;
    }

    public void setStartDaliyTask(int startDaliyTask) {
        this.startDaliyTask = startDaliyTask;
    }

    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public boolean isSignToday() {
        return signToday;
    }

    public void setSignToday(boolean signToday) {
        this.signToday = signToday;
    }
}
