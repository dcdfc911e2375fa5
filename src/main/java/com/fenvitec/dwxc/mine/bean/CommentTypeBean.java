/*
 * Declares a type with no fields or methods of its own.
 */
package com.fenvitec.dwxc.mine.bean;

public class CommentTypeBean {
}
