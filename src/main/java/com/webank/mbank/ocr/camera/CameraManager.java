/*
 * Opens and drives a legacy android.hardware.Camera for a capture activity. The constructor
 * gathers the app context, the screen size, a CameraConfig and a PreviewCallback. initCamera then
 * opens a camera, sets the display rotation, attaches the SurfaceHolder, applies parameters
 * through CameraConfig and installs the preview callback. startPreview then begins the frames.
 * Failures are sent to the ResultListener as code -11 with a message.
 */
package com.webank.mbank.ocr.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.webank.mbank.ocr.tools.DisplayUtil;
import com.webank.mbank.ocr.ui.CaptureActivity;
import com.webank.normal.tools.WLogger;

import java.lang.ref.WeakReference;

/**
 * 功能：与Camera相关的一系列操作
 *
 */
public class CameraManager {
    private static final String TAG = CameraManager.class.getSimpleName();
    private CameraConfig cameraConfig;
    private PreviewCallback previewCallback;
    private Camera camera;
    private boolean previewing = false;
    private Point screenResolution;
    private Context context;
    private Camera.CameraInfo cameraInfo;
    private ResultListener listener;
    /**
     * This single instance is reused for every report, so a listener that keeps it sees later
     * codes and messages overwrite earlier ones.
     */
    private CameraResult result;

    public class CameraResult {
        private int code = 0;
        private String message = null;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ResultListener {

        void onResult(CameraResult cameraResult);
    }

    /**
     * 功能：初始化
     */
    public CameraManager(WeakReference<CaptureActivity> activity, ResultListener listener, boolean isFront) {
        WLogger.d(TAG, "CameraManager: ");
        context = activity.get().getApplicationContext();
        screenResolution = DisplayUtil.getInstance(context).getScreenResolution();
        cameraConfig = new CameraConfig(context, screenResolution, isFront);
        previewCallback = new PreviewCallback(activity, isFront);
        result = new CameraResult();
        this.listener = listener;
    }

    /**
     * An unknown rotation value falls back to 0 degrees.
     */
    private static int toDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Overwrites the shared result and notifies the listener if one was given. Without a listener
     * the report is only stored.
     */
    private void reportResult(int resultCode, String result) {
        this.result.setCode(resultCode);
        this.result.setMessage(result);
        if (listener != null){
            listener.onResult(this.result);
        }
    }

    /**
     * With one camera it opens index 0 whatever index is asked for. With several it opens the
     * given index if it is in range, and otherwise the first back-facing camera. It returns null
     * when there is no camera or no back-facing one is found. On success, cameraInfo describes the
     * opened camera, which setCameraDisplayOrientation relies on.
     */
    private Camera openCamera(int index) {
        cameraInfo = new Camera.CameraInfo();
        Camera camera = null;

        int numCameras = Camera.getNumberOfCameras();
        if (numCameras <= 0) {
            return null;
        }

        if (1 == numCameras) {
            camera = Camera.open(0);
            Camera.getCameraInfo(0, cameraInfo);
        } else {
            if (index >= 0 && index < numCameras) {
                camera = Camera.open(index);
                Camera.getCameraInfo(index, cameraInfo);
            } else {
                for (int i = 0; i < numCameras; ++i) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        camera = Camera.open(i);
                        WLogger.i(TAG, "打开相机成功");
                        break;
                    }
                }
            }
        }

        return camera;
    }

    /**
     * Front sensor 270 with display 0 gives (270+0)%360 = 270, then (360-270)%360 = 90, which is
     * negated because the front preview is mirrored. Back sensor 90 with display 270 gives
     * (90-270+360)%360 = 180.
     */
    private void setCameraDisplayOrientation() {

        int degreesFromNatural = cameraInfo.orientation;

        Display display = getDisplay(context);
        int degreesFromDisplay = toDegrees(display.getOrientation());


        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (degreesFromNatural + degreesFromDisplay) % 360;
            result = (360 - result) % 360;
        } else {
            result = (degreesFromNatural - degreesFromDisplay + 360) % 360;
        }

        WLogger.d(TAG, "camera.setDisplayOrientation(result) " + result);

        camera.setDisplayOrientation(result);
    }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * The handler reaches the preview callback only while a camera is set, so this call must come
     * after initCamera or setCamera.
     */
    public void setPreviewHandler(Handler handler) {
        if (camera != null) {
            previewCallback.setHandler(handler);
        }
    }

    /**
     * 功能：打开摄像头
     */
    @SuppressWarnings("deprecation")
    public void initCamera(SurfaceHolder surfaceHolder) {
        // Does nothing if a camera is already set. Rotation needs the cameraInfo filled by
        // openCamera, and the preview callback is installed after the parameters. Exceptions
        // reaching the outer catch release the camera and null the field, so a later call can open
        // it again.
        if (camera == null) {
            try {
                camera = openCamera(-1);
                if (camera == null) {
                    reportResult(-11, "Open Camera error:camera is null ");
                    return;
                }

                setCameraDisplayOrientation();

                camera.setPreviewDisplay(surfaceHolder);

                Camera.Parameters parameters;
                try {
                    parameters = camera.getParameters();
                } catch (Exception e) {
                    e.printStackTrace();
                    reportResult(-11, "get Camera.Parameters error:parameters is null ");
                    return;
                }

                cameraConfig.setDesiredCameraParameters(parameters, camera);

                camera.setPreviewCallback(previewCallback);
                WLogger.d(TAG, "setDesiredCameraParameters");
            } catch (Exception e) {
                if (camera != null) {
                    try {
                        camera.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        camera = null;
                    }
                }
                reportResult(-11, "Open Camera error: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    @SuppressWarnings("deprecation")
    public void startPreview() {
        WLogger.d(TAG, "startPreview ---------");
        Camera theCamera = camera;
        // previewing becomes true only after startPreview returns without throwing. Nothing here
        // resets it, so clearing it goes through setPreviewing.
        if (theCamera != null && !previewing) {
            try {
                theCamera.startPreview();
                previewing = true;
            } catch (Exception e) {
                e.printStackTrace();
                reportResult(-11, "Start Preview error: " + e.toString());
            }
        }
    }

    /**
     * 打开手电筒
     */
    public void enableTorch() {
        // Does nothing when no camera is open. A RuntimeException from getting or setting the
        // parameters is only logged and is not reported to the listener.
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            } catch (RuntimeException re) {
                WLogger.w(TAG, "Could not set flash mode: " + re);
            }
        }
    }

    /**
     * 关闭手电筒
     */
    public void disableTorch() {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            } catch (RuntimeException re) {
                WLogger.w(TAG, "Could not set flash mode: " + re);
            }
        }
    }

    public Camera getCamera() {
        return camera;
    }
}
