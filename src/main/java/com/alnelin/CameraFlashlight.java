/*
 * Drives the camera flash as a torch through the camera2 API, opening the camera lazily. The first
 * turnOn or turnOff finds no manager, so openCamera starts an asynchronous open of the camera
 * whose id is the string form of LENS_FACING_FRONT. DeviceCallback then builds an offscreen
 * SurfaceTexture and a capture session on it, and SessionCallback submits a repeating preview
 * request with the flash off. Only once that builder and session exist do turnOn and turnOff
 * change FLASH_MODE, resubmit the request and update the inherited state. release closes and
 * clears every camera object.
 */
package com.alnelin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.support.annotation.NonNull;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * camera2 classes exist from API level 21, which this annotation declares for lint.
 */
@TargetApi(21)
public class CameraFlashlight extends FlashlightBase {
    public CameraFlashlight(Context context) throws Exception {
        super(context);
    }

    /**
     * These fields are filled in by the open callbacks and cleared by release. A non-null
     * cameraManager stops getCameraManager from opening again.
     */
    private CameraManager cameraManager;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private CaptureRequest.Builder requestBuilder;
    private CameraCaptureSession captureSession;
    private CameraDevice cameraDevice;

    @SuppressLint("MissingPermission")
    private void openCamera(Context context) throws Exception {
        if (cameraManager == null) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        // Without a flash unit nothing is opened, so requestBuilder stays null and turnOn and
        // turnOff do nothing. The manager stays set, so later calls do not retry.
        if (hasFlash()) {
            // A null handler makes the callbacks run on the calling thread's Looper.
            cameraManager.openCamera(CameraCharacteristics.LENS_FACING_FRONT + "", new DeviceCallback(), null);
        }
    }

    private boolean hasFlash() throws Exception {
        return cameraManager.getCameraCharacteristics(CameraCharacteristics.LENS_FACING_FRONT + "").get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    }

    @Override
    public void turnOn() {
        // On a fresh instance this only starts opening the camera; the torch switches on at a
        // later call, once the session is configured.
        getCameraManager();
        try {
            if (requestBuilder != null && captureSession != null) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                // The state changes only after the request was submitted without an exception.
                setState(FlashState.SWITCHED_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOff() {
        getCameraManager();
        try {
            if (requestBuilder != null && captureSession != null) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                setState(FlashState.SWITCHED_OFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Size chooseSize(String cameraId) throws Exception {
        Size defaultSize;

        CameraCharacteristics characteristics = getCameraManager().getCameraCharacteristics(cameraId);
        StreamConfigurationMap configMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // These are the sizes usable with a SurfaceTexture output, which matches the target that
        // onOpened builds.
        Size[] sizes = configMap.getOutputSizes(SurfaceTexture.class);

        if (sizes == null || sizes.length == 0) {
            throw new IllegalStateException("Camera " + cameraId + "doesn't support any outputSize.");
        }

        // Starting from the first size, a size replaces the pick only if it is no wider and no
        // taller. For example, 1920x1080, 640x480, 800x400 gives 640x480, because 800x400 is
        // wider. The result is small, but it is not always the one with the smallest area.
        defaultSize = sizes[0];
        for (Size size : sizes) {
            if (defaultSize.getWidth() >= size.getWidth() && defaultSize.getHeight() >= size.getHeight()) {
                defaultSize = size;
            }
        }

        return defaultSize;
    }

    @Override
    public void release() {
        if (cameraManager != null) {
            // Clearing the manager makes the next turnOn or turnOff reopen the camera, and makes a
            // callback that arrives late close what it brings.
            cameraManager = null;
        }
        // The session is closed before its device, and the Surface is released before the
        // SurfaceTexture it was built from.
        if (captureSession != null) {
            try {
                captureSession.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            captureSession = null;
        }
        if (cameraDevice != null) {
            try {
                cameraDevice.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cameraDevice = null;
        }
        if (requestBuilder != null) {
            requestBuilder = null;
        }
        if (surface != null) {
            try {
                surface.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            surface = null;
        }
        if (surfaceTexture != null) {
            try {
                surfaceTexture.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            surfaceTexture = null;
        }
    }

    private CameraManager getCameraManager() {
        // An exception from openCamera is printed and dropped; the manager may already be set, and
        // in that case later calls do not retry.
        if (cameraManager == null) {
            try {
                openCamera(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraManager;
    }

    class DeviceCallback extends CameraDevice.StateCallback {
        private DeviceCallback() {
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            if (cameraManager == null) {
                // release() ran while the camera was opening, so this late device is not kept.
                camera.close();
                return;
            }
            cameraDevice = camera;
            try {
                List<Surface> surfaces = new ArrayList<>();
                // The texture serves only as an output target, and nothing here displays its
                // frames; the session needs one surface to carry the flash request.
                surfaceTexture = new SurfaceTexture(0, false);
                Size size = chooseSize(cameraDevice.getId());
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                surface = new Surface(surfaceTexture);
                surfaces.add(surface);
                camera.createCaptureSession(surfaces, new SessionCallback(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {

        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {

        }
    }

    class SessionCallback extends CameraCaptureSession.StateCallback {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // This is the same late-arrival check as in onOpened: after release, the new session
            // is closed and not kept.
            if (cameraManager == null) {
                session.close();
                return;
            }
            captureSession = session;
            try {
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                // FLASH_MODE takes effect only while auto-exposure is ON or OFF, so AE is set to
                // ON. The request starts with the flash off, and turnOn and turnOff later edit
                // this same builder.
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                // A request with no target is rejected, so the session's single surface is added.
                requestBuilder.addTarget(surface);
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            // requestBuilder stays null here, so turnOn and turnOff keep skipping, and keeping the
            // session lets release close it.
            captureSession = session;
        }
    }
}
