package com.example.kitchen.bean;

/**
 * 匠心 list item; its row binds nothing yet
 */
public class LngenuityBean {

}
