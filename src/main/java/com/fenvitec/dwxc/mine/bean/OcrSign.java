package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

/**
 * 实名认证签名的应答；现在还没有页面读它的字段。
 */
public class OcrSign implements Serializable {

}
