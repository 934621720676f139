// Stand-in for Mobile Vision's Detector (device): detects items in a camera frame and hands them to the processor.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }

    public abstract SparseArray<T> detect(Bitmap frame);

    public void setProcessor(Processor<T> processor) {
        synchronized (this) {
            if (this.processor != null) this.processor.release();
            this.processor = processor;
        }
    }

    /** Runs detection on one frame and hands the result to the processor. */
    public void receiveFrame(Bitmap frame) {
        // Frames arrive here as Bitmaps, where the library passes its own Frame type.
        SparseArray<T> items = detect(frame);
        Processor<T> p;
        synchronized (this) {
            p = processor;
        }
        if (p != null) p.receiveDetections(new Detections<>(items));
    }

    public void release() {
        synchronized (this) {
            if (processor != null) processor.release();
            processor = null;
        }
    }
}
