/*
 * Declares rendering a template code into a barcode Bitmap.
 */
package com.ixdaren.android.utility;

import android.graphics.Bitmap;

public interface BarCodeGenerator {
    Bitmap createBarCode(String templateCode, int scaleWidth, int height);
}
