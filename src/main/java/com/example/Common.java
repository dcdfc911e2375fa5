/*
 * Holds one static int that any code can read or change directly.
 */
package com.example;

public class Common {

    //预约时间
    public static int bookingDay;


}
