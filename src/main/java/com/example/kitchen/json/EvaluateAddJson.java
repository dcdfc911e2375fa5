package com.example.kitchen.json;

public class EvaluateAddJson {

}
