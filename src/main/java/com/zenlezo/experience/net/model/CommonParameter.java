/*
 * Holds one shared constant; interface fields are implicitly public, static and final.
 */
package com.zenlezo.experience.net.model;

public interface CommonParameter {

    int number = 10;
}
