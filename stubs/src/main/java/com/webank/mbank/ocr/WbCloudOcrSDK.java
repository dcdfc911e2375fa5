// Stand-in for the WeBank cloud OCR SDK (a vendor AAR, not served; it needs a camera and the OCR service):
// a plain stand-in that logs in locally when given its input data and then reports no recognition.
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;

import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {

    /** The result code of a scan that recognised nothing (the SDK's success code is "0"). */
    public static final String NO_RECOGNITION = "-1";

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal,
        WBOCRSDKTypeFrontSide,
        WBOCRSDKTypeBackSide,
        WBOCRSDKTypeVehicleLicenseNormal
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    /** The order and signature data the app gets from its back end. */
    public static class InputData implements Serializable {
        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final String ip;
        public final String gps;

        public InputData(String orderNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, String ip, String gps) {
            this.orderNo = orderNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.ip = ip;
            this.gps = gps;
        }
    }

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private WBOCRTYPEMODE modeType = WBOCRTYPEMODE.WBOCRSDKTypeNormal;
    private EXIDCardResult resultReturn = new EXIDCardResult();

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle data, OcrLoginListener listener) {
        if (data == null || !(data.getSerializable("inputData") instanceof InputData)) {
            listener.onLoginFailed("-20000", "inputData is missing");
            return;
        }
        listener.onLoginSuccess();
    }

    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        modeType = mode;
        resultReturn = new EXIDCardResult();
        listener.onFinish(NO_RECOGNITION, "no OCR service on this device");
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }
}
