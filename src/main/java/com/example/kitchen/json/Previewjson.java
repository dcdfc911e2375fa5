/*
 * Holds one combo grade id with a getter and setter; it is 0 until set, and toString prints it.
 */
package com.example.kitchen.json;

public class Previewjson {

    /**
     * comboGradeId : 0
     */

    private int comboGradeId;

    public int getComboGradeId() {
        return comboGradeId;
    }

    public void setComboGradeId(int comboGradeId) {
        this.comboGradeId = comboGradeId;
    }

    @Override
    public String toString() {
        return "Previewjson{" +
                "comboGradeId=" + comboGradeId +
                '}';
    }
}
