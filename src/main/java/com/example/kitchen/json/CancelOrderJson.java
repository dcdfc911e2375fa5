package com.example.kitchen.json;

public class CancelOrderJson {

}
