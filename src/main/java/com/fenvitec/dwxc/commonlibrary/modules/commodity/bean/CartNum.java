/*
 * Exposes one int cartCount through a getter only; it reads 0 when never set.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;

public class CartNum implements Serializable {
    private int cartCount;

    public int getCartCount() {
        return cartCount;
    }

}
