/*
 * Serializable type with no fields or methods, so its instances carry no state.
 */
package com.zenlezo.experience.net.model.menubean;

import java.io.Serializable;

public class DayModuleBean implements Serializable {
}
