package com.zenlezo.experience.net.model.afterbean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProductCanToAfterSaleBean implements Serializable {
    @SerializedName("1") private boolean _$1;
    @SerializedName("2") private boolean _$2;
    @SerializedName("3") private boolean _$3;
    @SerializedName("4") private boolean _$4;

    public boolean is_$1() {
        return _$1;
    }

    public void set_$1(boolean _$1) {
        this._$1 = _$1;
    }

    public boolean is_$2() {
        return _$2;
    }

    public void set_$2(boolean _$2) {
        this._$2 = _$2;
    }

    public boolean is_$3() {
        return _$3;
    }

    public void set_$3(boolean _$3) {
        this._$3 = _$3;
    }

    public boolean is_$4() {
        return _$4;
    }

    public void set_$4(boolean _$4) {
        this._$4 = _$4;
    }
}
