/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.zenlezo.experience.bean;

public class ExperienceShopSearchBean {
}
