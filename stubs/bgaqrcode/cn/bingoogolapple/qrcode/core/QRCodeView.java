// Stand-in for BGAQRCode-Android (not served): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Camera preview with the scan frame over it. While spotting, preview frames are looked at one
 * by one; the delegate hears when the camera cannot be opened and when the light gets too dim
 * or comes back. Decoding the code itself needs a barcode decoder, which this stand-in has not:
 * no frame is reported as a scan result.
 */
public class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final int DARK_LUMINANCE = 60;

    private final SurfaceView preview;
    private final ScanBoxView scanBoxView;
    private Camera camera;
    private Delegate delegate;
    private boolean surfaceReady;
    private boolean spotting;
    private Boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * Opens the back camera and shows its preview; tells the delegate if that fails.
     */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    public void stopCamera() {
        spotting = false;
        if (camera == null) {
            return;
        }
        try {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException ignored) {
            // already stopped
        }
        camera.release();
        camera = null;
    }

    public void changeToScanQRCodeStyle() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
        // only QR codes are asked for
    }

    /**
     * Starts looking at preview frames.
     */
    public void startSpot() {
        spotting = true;
        requestFrame();
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        requestFrame();
    }

    private void requestFrame() {
        if (spotting && camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data != null && camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            int pixels = size == null ? 0 : Math.min(size.width * size.height, data.length);
            if (pixels > 0) {
                long sum = 0;
                int step = Math.max(1, pixels / 1000);
                int count = 0;
                for (int i = 0; i < pixels; i += step) {
                    sum += data[i] & 0xff;
                    count++;
                }
                boolean isDark = sum / count < DARK_LUMINANCE;
                if ((dark == null || dark != isDark) && delegate != null) {
                    dark = isDark;
                    delegate.onCameraAmbientBrightnessChanged(isDark);
                }
            }
        }
        postDelayed(this::requestFrame, 500);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
