package com.example.kitchen.bean;

//宴会商家页面
public class DineShopBean {
}
