// Stand-in for the WeBank cloud OCR SDK (a vendor AAR, not served; it needs a camera and the OCR service):
// the scan screen the camera manager belongs to. There is no camera here, so it reports no
// recognition by closing at once.
package com.webank.mbank.ocr.ui;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
