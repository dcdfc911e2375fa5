/*
 * Holds a name and reply content as two strings, filled either by the two-argument constructor or
 * by the setters after the no-argument one.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class ReplyBean implements Serializable {
    private String name;
    private String content;

    /**
     * Leaves both fields null until the setters run.
     */
    public ReplyBean() {
    }

    public ReplyBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
