package com.brivatia.byod;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.Arrays;

/** Camera preview frames as the device hands them: a luminance plane first (NV21), here without the colour planes. */
final class Frames {

    private Frames() {
    }

    static byte[] blank(int width, int height) {
        byte[] frame = new byte[width * height];
        Arrays.fill(frame, (byte) 0xFF);
        return frame;
    }

    /** A frame showing the barcode of the given EAN-13 number across its middle. */
    static byte[] ean13(String number, int width, int height) {
        byte[] frame = blank(width, height);
        BitMatrix code = new EAN13Writer().encode(number, BarcodeFormat.EAN_13, width / 2, height / 3);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
