/*
 * A Serializable type with no fields, so instances hold no state at all.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class SpikeBean implements Serializable {
}
