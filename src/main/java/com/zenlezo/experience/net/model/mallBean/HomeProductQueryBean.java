/*
 * Serializable type with no fields or methods, so its instances carry no state.
 */
package com.zenlezo.experience.net.model.mallBean;

import java.io.Serializable;

public class HomeProductQueryBean implements Serializable {
}
