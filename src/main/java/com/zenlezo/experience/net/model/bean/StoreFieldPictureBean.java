/*
 * Serializable bean type with no fields or methods; instances carry no data.
 */
package com.zenlezo.experience.net.model.bean;

import java.io.Serializable;

public class StoreFieldPictureBean implements Serializable {
}
