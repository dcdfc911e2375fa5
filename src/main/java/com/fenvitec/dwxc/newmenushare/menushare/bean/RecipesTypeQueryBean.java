/*
 * Holds a recipe type's id, name and pic strings. The only constructor sets id and name, so pic
 * stays null until setPic; with no no-argument constructor declared, every instance starts with
 * these two values.
 */
package com.fenvitec.dwxc.newmenushare.menushare.bean;

import java.io.Serializable;
import java.util.List;

public class RecipesTypeQueryBean implements Serializable {
    public RecipesTypeQueryBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private String id;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
