/*
 * Empty class: it declares no fields, constructors or methods at all.
 */
package com.zenlezo.experience.bean;

public class UpdataCalendar {

}
