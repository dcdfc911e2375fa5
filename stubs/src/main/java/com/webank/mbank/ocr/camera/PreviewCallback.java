// Stand-in for the WeBank cloud OCR SDK (a vendor AAR, not served; it needs a camera and the OCR service):
// hands each preview frame to the scan screen's handler (there is no recogniser here).
package com.webank.mbank.ocr.camera;

import android.hardware.Camera;
import android.os.Handler;

import com.webank.mbank.ocr.ui.CaptureActivity;

import java.lang.ref.WeakReference;

@SuppressWarnings("deprecation")
public class PreviewCallback implements Camera.PreviewCallback {

    /** The what of the message that carries a frame (obj: the NV21 bytes). */
    public static final int MSG_PREVIEW_FRAME = 1;

    private final WeakReference<CaptureActivity> activity;
    private final boolean isFront;
    private Handler handler;

    public PreviewCallback(WeakReference<CaptureActivity> activity, boolean isFront) {
        this.activity = activity;
        this.isFront = isFront;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(MSG_PREVIEW_FRAME, data).sendToTarget();
        }
    }
}
