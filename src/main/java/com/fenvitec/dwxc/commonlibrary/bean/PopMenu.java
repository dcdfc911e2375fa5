/*
 * One selectable menu entry with a checked flag, a name, and optionally an id or an icon address,
 * depending on which constructor builds it.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

public class PopMenu implements Serializable {
    private boolean check;
    private String name;
    private int id;
    private String pic;

    public PopMenu() {
    }

    /**
     * Leaves id at 0 and pic null, so a menu built this way cannot be told apart from one whose id
     * was set to 0.
     */
    public PopMenu(boolean check, String name) {
        this.check = check;
        this.name = name;
    }

    /**
     * pic stays null here; only the three-argument String constructor fills it.
     */
    public PopMenu(boolean check, String name, int id) {
        this.check = check;
        this.name = name;
        this.id = id;
    }

    /**
     * 带图标的菜单项：pic 为图标地址
     */
    public PopMenu(boolean check, String name, String pic) {
        this.check = check;
        this.name = name;
        this.pic = pic;
    }

    /**
     * Returns the flag as stored; a menu from the no-argument constructor reads false.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
