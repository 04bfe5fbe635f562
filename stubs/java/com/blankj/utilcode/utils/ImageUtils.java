// Stand-in for the utilcode library's ImageUtils: decode, rotate, clip and save bitmaps.
package com.blankj.utilcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap rotate(Bitmap src, int degrees, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static Bitmap clip(Bitmap src, int x, int y, int width, int height, boolean recycle) {
        Bitmap ret = Bitmap.createBitmap(src, x, y, width, height);
        if (recycle && ret != src) src.recycle();
        return ret;
    }

    /** Writes src to filePath (parent folders made), quality 100. */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        // A null src throws a NullPointerException at the compress call. The utilcode save returns
        // false for an empty bitmap instead.
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            try {
                return src.compress(format, 100, os);
            } finally {
                os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
