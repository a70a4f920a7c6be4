package com.lib.Tool.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePalApplication;

public class BitmapUtil {

    /**
     * Decodes the file at no less than minLength pixels on the side given (width, or the longer
     * side), halving the resolution while that still holds. Null if the file is not an image.
     */
    private static Bitmap decodeSampled(String path, int minLength, boolean longSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int length = longSide ? Math.max(options.outWidth, options.outHeight) : options.outWidth;
        int sample = 1;
        while (minLength > 0 && length / (sample * 2) >= minLength) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The image at about 1/part of the screen width (ScreenInfo), e.g. part 5 for a thumbnail.
     */
    public static Bitmap getBitmapWithScaleToScreen(String path, int part) {
        return decodeSampled(path, ScreenInfo.widthPixels / part, false);
    }

    /**
     * JPEG bytes of the image with its longer side cut down to longSize pixels (smaller images
     * keep their size); null if the file is not an image.
     */
    public static byte[] getBitmapBytesWithCompressLongsize(String path, int longSize) {
        Bitmap bitmap = decodeSampled(path, longSize, true);
        if (bitmap == null) {
            return null;
        }
        int length = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (length > longSize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * longSize / length),
                    Math.max(1, bitmap.getHeight() * longSize / length), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Downloads an http(s) image; any other text is read as a local file path. Null if the data is
     * not an image.
     */
    public static Bitmap fetchBitmap(String url) throws Exception {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * JPEG bytes at quality 100.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Re-encodes as JPEG, lowering the quality in steps of 10 (down to 10) until the data fits
     * maxBytes, and returns the decoded result.
     */
    public static Bitmap compressBitmapQuality(Bitmap bitmap, long maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Halves width and height until bitmapToByteArray fits maxBytes.
     */
    public static Bitmap compressBitmapSamplingRate(Bitmap bitmap, long maxBytes) {
        Bitmap result = bitmap;
        while (bitmapToByteArray(result).length > maxBytes && result.getWidth() > 1 && result.getHeight() > 1) {
            result = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
        }
        return result;
    }

    /**
     * Saves each bitmap as a PNG in the app's external Pictures folder and returns the paths of
     * those saved.
     */
    public static List<String> saveImgToSDCard(List<Bitmap> bitmaps) {
        List<String> paths = new ArrayList<String>();
        Context context = LitePalApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return paths;
        }
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        for (int i = 0; i < bitmaps.size(); i++) {
            File file = new File(dir, "IMG_" + time + "_" + i + ".png");
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                paths.add(file.getAbsolutePath());
            } catch (Exception e) {
                file.delete();
            }
        }
        return paths;
    }

    /**
     * A new bitmap of the view as it is drawn now; the view must have been laid out.
     */
    public static Bitmap captureFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A new bitmap with the parts stacked top to bottom, each centred, on white.
     */
    public static Bitmap stitchBitmap(Bitmap... parts) {
        int width = 0;
        int height = 0;
        for (Bitmap part : parts) {
            width = Math.max(width, part.getWidth());
            height += part.getHeight();
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap part : parts) {
            canvas.drawBitmap(part, (width - part.getWidth()) / 2f, top, null);
            top += part.getHeight();
        }
        return result;
    }
}
