package com.example.kitchen.bean;

public class ChefSchedulingExplBean {

}
