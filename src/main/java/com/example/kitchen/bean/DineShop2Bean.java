package com.example.kitchen.bean;

public class DineShop2Bean {

}
