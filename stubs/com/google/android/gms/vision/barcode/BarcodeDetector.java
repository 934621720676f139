// Stand-in for Mobile Vision's BarcodeDetector (device): decodes the QR codes in a frame with zxing.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

public class BarcodeDetector extends Detector<Barcode> {

    private final int formats;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    @Override
    public SparseArray<Barcode> detect(Bitmap frame) {
        SparseArray<Barcode> items = new SparseArray<>();
        // 0 stands for all formats; QR codes are the only format decoded here.
        if (frame == null || (formats != 0 && (formats & Barcode.QR_CODE) == 0)) return items;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // Each result becomes a QR_CODE barcode whose raw and display values are both the
            // decoded text, while the library can give a display value that differs from the raw
            // one.
            Result[] results = new QRCodeMultiReader().decodeMultiple(image);
            for (int i = 0; i < results.length; i++) {
                String text = results[i].getText();
                items.append(i, new Barcode(Barcode.QR_CODE, text, text));
            }
        } catch (NotFoundException e) {
            // no QR code in this frame
        }
        return items;
    }

    public static class Builder {
        private final Context context;
        private int formats;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
