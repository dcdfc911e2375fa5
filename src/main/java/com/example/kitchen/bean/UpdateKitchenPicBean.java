package com.example.kitchen.bean;

//修改厨房照片  bean
public class UpdateKitchenPicBean {
}
