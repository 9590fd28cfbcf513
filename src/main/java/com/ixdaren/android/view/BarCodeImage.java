/*
 * ImageView that draws a barcode for a given number, sized to its own laid-out width and height.
 * Generation waits for the next global layout so the dimensions are known. It then runs on a
 * BackgroundService task, and the resulting bitmap is set when the task completes.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixdaren.android.services.BackgroundService;
import com.ixdaren.android.utility.ZxingBarCodeGenerator;

public class BarCodeImage extends androidx.appcompat.widget.AppCompatImageView {


    public BarCodeImage(Context context) {
        super(context);
    }

    public BarCodeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarCodeImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageFromBarCode(final String barCodeNumber) {
        // Deferring to the layout callback makes getWidth and getHeight non-zero before the
        // generator uses them. Each call adds a new one-shot listener.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the barcode is generated
                // once per setImageFromBarCode call. Older API levels only offer the deprecated
                // removal method.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                new BackgroundService<>("", new BackgroundService.BackgroundTask<Bitmap>() {
                    @Override
                    public Bitmap run() {
                        // Runs inside the background task, so the ZXing-based generator does not
                        // block the main thread.
                        return (new ZxingBarCodeGenerator().createBarCode(barCodeNumber, getWidth(), getHeight()));
                    }

                    @Override
                    public void onTaskComplete(Bitmap result) {
                        // The bitmap is applied in onTaskComplete, the step that receives the
                        // result of run.
                        setImageBitmap(result);
                    }
                }).execute();
            }
        });
    }
}
