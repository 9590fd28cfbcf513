/*
 * Renders text as a CODE_128 barcode: the ZXing writer produces a bit matrix, which is then copied
 * pixel by pixel into an ARGB_8888 Bitmap. Returns null when the text fails the JavaUtil check or
 * the encoder throws, so callers must handle null.
 */
package com.ixdaren.android.utility;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class ZxingBarCodeGenerator implements BarCodeGenerator {
    @Override
    public Bitmap createBarCode(String barcode, int width, int height) {
        Bitmap barcodeBitmap = null;
        try {

            if (JavaUtil.isValidStr(barcode)) {
                barcodeBitmap = createBitmap(new MultiFormatWriter().encode(barcode, BarcodeFormat.CODE_128, width, height));
            }
        } catch (WriterException e) {
            LogUtil.logHandledException(e);
        }

        return barcodeBitmap;
    }

    private Bitmap createBitmap(BitMatrix matrix) {    // converts the bit matrix to a black and white Bitmap
        // Sizes come from the matrix rather than the requested width and height, because the pixel
        // array and Bitmap must match what the encoder returned.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are laid out row by row, so in a 200-wide matrix the cell (5, 2) lands at
            // index 2 * 200 + 5 = 405.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
