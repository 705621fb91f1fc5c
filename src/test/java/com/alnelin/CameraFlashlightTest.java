/*
 * Checks CameraFlashlight against a Robolectric camera whose callbacks wait on the main looper.
 * turnOn has an effect only after the looper has run the opening and session setup, and release
 * drops the camera so the cycle starts again. A camera without flash never switches on.
 */
package com.alnelin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraFlashlightTest.MainLooperCameraDevice.class)
public class CameraFlashlightTest {

    /**
     * A device takes a null handler as the current thread's looper; Robolectric's shadow fails on
     * it, so this hands the main looper on instead.
     */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class MainLooperCameraDevice extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler) throws CameraAccessException {
            // Only a null handler is replaced; a handler that is passed in goes through unchanged.
            super.createCaptureSession(outputs, callback, handler == null ? new Handler(Looper.getMainLooper()) : handler);
        }
    }

    /**
     * Registers one camera, id "0", with the shadow CameraManager, then builds the flashlight; the
     * flag sets whether that camera reports a flash unit.
     */
    private CameraFlashlight flashlightWithCamera(boolean flash) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(1920, 1080)).addOutputSize(new Size(640, 480)).build());
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        return new CameraFlashlight(context);
    }

    @Test
    public void switchesOnlyOnceTheSessionIsConfigured() throws Exception {
        CameraFlashlight flashlight = flashlightWithCamera(true);
        // The first call can only start opening the camera; until the looper runs, the state stays
        // off.
        flashlight.turnOn();
        assertEquals(FlashState.SWITCHED_OFF, flashlight.getState());
        // Runs the camera and capture-session callbacks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        flashlight.turnOn();
        assertEquals(FlashState.SWITCHED_ON, flashlight.getState());
        flashlight.turnOff();
        assertEquals(FlashState.SWITCHED_OFF, flashlight.getState());

        // After release the same object must open the camera again: the first turnOn once more
        // leaves it off until the looper runs.
        flashlight.release();
        flashlight.turnOn();
        assertEquals(FlashState.SWITCHED_OFF, flashlight.getState());
        shadowOf(Looper.getMainLooper()).idle();
        flashlight.turnOn();
        assertEquals(FlashState.SWITCHED_ON, flashlight.getState());
    }

    @Test
    public void releaseWhileOpeningKeepsNoCamera() throws Exception {
        CameraFlashlight flashlight = flashlightWithCamera(true);
        flashlight.turnOn();
        // Release comes before the open callbacks run, so the camera opened afterwards must not be
        // kept, and later turnOn calls stay off.
        flashlight.release();
        shadowOf(Looper.getMainLooper()).idle();
        flashlight.turnOn();
        assertEquals(FlashState.SWITCHED_OFF, flashlight.getState());
    }

    @Test
    public void cameraWithoutFlashNeverSwitches() throws Exception {
        CameraFlashlight flashlight = flashlightWithCamera(false);
        // Even after the looper has run, a camera reporting no flash leaves the state off.
        flashlight.turnOn();
        shadowOf(Looper.getMainLooper()).idle();
        flashlight.turnOn();
        assertEquals(FlashState.SWITCHED_OFF, flashlight.getState());
    }
}
