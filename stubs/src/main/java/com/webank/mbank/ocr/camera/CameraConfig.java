// Stand-in for the WeBank cloud OCR SDK (a vendor AAR, not served; it needs a camera and the OCR service):
// the camera settings of the scan screen: the preview size nearest the screen's shape and
// continuous focus where the camera offers it.
package com.webank.mbank.ocr.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraConfig {

    private final Point screenResolution;
    private final boolean isFront;
    private Point previewResolution;

    public CameraConfig(Context context, Point screenResolution, boolean isFront) {
        this.screenResolution = screenResolution;
        this.isFront = isFront;
    }

    public Point getPreviewResolution() {
        return previewResolution;
    }

    public void setDesiredCameraParameters(Camera.Parameters parameters, Camera camera) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty() && screenResolution != null) {
            // The camera's sizes are landscape; compare with the screen's longer side first.
            float screenRatio = (float) Math.max(screenResolution.x, screenResolution.y)
                    / Math.max(1, Math.min(screenResolution.x, screenResolution.y));
            Camera.Size best = sizes.get(0);
            float bestDiff = Float.MAX_VALUE;
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - screenRatio);
                if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                    best = size;
                    bestDiff = diff;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            previewResolution = new Point(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
    }
}
