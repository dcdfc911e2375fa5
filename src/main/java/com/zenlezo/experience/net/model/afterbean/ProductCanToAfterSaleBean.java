/*
 * Maps a JSON object keyed by the digits "1" to "4" onto four boolean flags, each read and written
 * through a named accessor pair.
 */
package com.zenlezo.experience.net.model.afterbean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProductCanToAfterSaleBean implements Serializable {
    /**
     * Absent keys leave a flag false; for example, {"1":true,"3":false} makes isExchangeAllowed
     * true and the other three false.
     */
    @SerializedName("1") private boolean _$1;
    @SerializedName("2") private boolean _$2;
    @SerializedName("3") private boolean _$3;
    @SerializedName("4") private boolean _$4;

    public boolean isExchangeAllowed() {
        return _$1;
    }

    public void setExchangeAllowed(boolean exchangeAllowed) {
        this._$1 = exchangeAllowed;
    }

    public boolean isReturnAllowed() {
        return _$2;
    }

    public void setReturnAllowed(boolean returnAllowed) {
        this._$2 = returnAllowed;
    }

    public boolean isRepairAllowed() {
        return _$3;
    }

    public void setRepairAllowed(boolean repairAllowed) {
        this._$3 = repairAllowed;
    }

    public boolean isOutOfWarrantyRepairAllowed() {
        return _$4;
    }

    public void setOutOfWarrantyRepairAllowed(boolean outOfWarrantyRepairAllowed) {
        this._$4 = outOfWarrantyRepairAllowed;
    }
}
