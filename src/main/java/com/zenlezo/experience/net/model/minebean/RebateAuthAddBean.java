/*
 * Declares an empty model class with no fields, constructors or methods of its own.
 */
package com.zenlezo.experience.net.model.minebean;

public class RebateAuthAddBean {

}
