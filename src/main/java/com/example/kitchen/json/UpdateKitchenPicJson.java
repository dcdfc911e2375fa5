/*
 * Holds an id and a picture string, each with a getter and a setter.
 */
package com.example.kitchen.json;

public class UpdateKitchenPicJson {


    /**
     * id : 0
     * kitchenPic :
     */



    private int id;
    private String kitchenPic;

    /**
     * Returns the int field widened to long, so the value always stays within int range.
     */
    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKitchenPic() {
        return kitchenPic;
    }

    public void setKitchenPic(String kitchenPic) {
        this.kitchenPic = kitchenPic;
    }
}
