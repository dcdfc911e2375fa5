package com.example.kitchen.bean;

//预定宴会厅
public class BanquetReservationBean {
}
