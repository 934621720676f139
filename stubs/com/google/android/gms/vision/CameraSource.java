// Stand-in for Mobile Vision's CameraSource (device): its camera is the image file named by the system property valvovel.camera.image, read as a frame about ten times a second and handed to the detector.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    // The system property naming the image file the camera sees
    private static final String IMAGE_PROPERTY = "valvovel.camera.image";

    private static final long FRAME_INTERVAL_MS = 100;

    private final Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    private boolean autoFocus;
    private Thread frames;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * The holder gets no preview, and the facing and autofocus settings are never read, unlike the
     * library, which opens the device camera and draws its preview on that surface.
     */
    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (frames != null) return this;
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            throw new IOException("No camera: set " + IMAGE_PROPERTY + " to an image file");
        }
        final File image = new File(path);
        frames = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    Bitmap frame = BitmapFactory.decodeFile(image.getPath());
                    if (frame != null) detector.receiveFrame(frame);
                    try {
                        Thread.sleep(FRAME_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "CameraSource frames");
        frames.setDaemon(true);
        frames.start();
        return this;
    }

    public synchronized void stop() {
        if (frames != null) {
            frames.interrupt();
            frames = null;
        }
    }

    public void release() {
        stop();
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocus) {
            source.autoFocus = autoFocus;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
