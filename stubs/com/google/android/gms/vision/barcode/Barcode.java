// Stand-in for Mobile Vision's Barcode (device): one detected code with its format and text.
package com.google.android.gms.vision.barcode;

/**
 * Keeps no corner points or bounding box.
 */
public class Barcode {

    public static final int QR_CODE = 256;

    public int format;
    public String rawValue;
    public String displayValue;

    public Barcode(int format, String rawValue, String displayValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }
}
