/*
 * Reads the two entries of an Alipay payV2 result map into fields; a missing key or a null map
 * leaves that field null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.util.Map;

/**
 * 支付宝支付的结果：payV2 返回的 resultStatus（"9000" 为支付成功）和 result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
