package com.fenvitec.dwxc.mine.bean;

import java.io.Serializable;

/**
 * OCR 签名应答：sign 交给 WeBank OCR 使用。
 */
public class OcrSign implements Serializable {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
