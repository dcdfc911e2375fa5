/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.fenvitec.dwxc.mine.modules;

public class Seat {
}
