/*
 * Declares a class with no fields or methods, serving only as a type.
 */
package com.zenlezo.experience.net.model.bean;

public class OrderDeleteBean {
}
