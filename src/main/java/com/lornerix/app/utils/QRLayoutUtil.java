/*
 * Draws a view into a white-backed bitmap and writes it as a PNG under the app's external files
 * folder, or its cache folder as a fallback. Returns the file.
 */
package com.lornerix.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the share-QR layout as a PNG picture. A view not laid out yet (the dialog is not shown)
 * is measured at the screen width first.
 */
public class QRLayoutUtil {

    public static File saveQRLayoutFile(Activity activity, View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // Exact width with unspecified height lets the view take its full content height.
            // layout then gives it that size, so draw has bounds.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max keeps each side at least 1 px, since createBitmap rejects a zero size (a view
        // that measures 0 high).
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent parts of the layout come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        File dir = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // The millisecond time stamp gives each save its own file name.
        File file = new File(dir, "share_qrcode_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
