package com.example.kitchen.bean;

//菜品厨房商家的 提交数据的列表
public class KitchenSubmitBean {
}
