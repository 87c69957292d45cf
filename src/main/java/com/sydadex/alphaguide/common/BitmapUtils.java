package com.sydadex.alphaguide.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utilities for creating appropriate Bitmaps from various image srouces.
 */
public class BitmapUtils {
    public static final String TAG = "BitmapUtils";

    public static final int IMAGE_MAX_DOCUMENT_SIDE = 3200;

    /**
     * Given a URI, returns the image Bitmap at that URI, or null.
     */
    @Nullable
    public static Bitmap getImage(Uri imgUri, Context context, int rotateInDegree) {
        try {
            //Load the bitmap from the given URI
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each side is halved on decode, so 4000x3000 becomes 2000x1500 at a quarter of the
            // memory.
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;
            InputStream inputStream = context.getContentResolver().openInputStream(imgUri);
            // BitmapFactory returns null when the stream holds no decodable image.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            if (bitmap == null) {
                return null;
            }
            //Rotate the bitmap by the requested angle
            return rotateBitmap(bitmap, rotateInDegree);
        } catch (IOException e) {
            //If bitmap can't be loaded, return null
            Log.e(TAG, "Failed to load image", e);
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bm) {
        // Limits the longest side to 1024 pixels.
        return scaleBitmap(bm, 1024);
    }

    public static Bitmap rotateBitmap(Bitmap bm, int rotateDegree) {
        Matrix m = new Matrix();
        m.postRotate(rotateDegree);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                m, false);
    }

    public static Bitmap scaleBitmap(Bitmap bm, int maxSide) {
        Matrix m = new Matrix();

        //Check for required scaling, and "apply" it (not matter if 1.0 is applied
        float scale = maxSide / (float) Math.max(bm.getWidth(), bm.getHeight());
        // Scales down only. Smaller images keep their size and are still copied.
        if (scale < 1.0) {
            m.postScale(scale, scale);
        }

        //Return the scaled bitmap
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                m, false);
    }

    @Nullable
    public static Bitmap decodeBase64Image(String b64Image) {
        if (TextUtils.isEmpty(b64Image)) {
            return null;
        }
        // A string that starts with optional whitespace and then "data:" is cut to the text after its last
        // comma. Other strings pass through unchanged.
        b64Image = b64Image.replaceFirst("^\\s*data:.*,(.*)$","$1");
        byte[] byteArray = null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input. That case ends in
            // the null return below.
            byteArray = Base64.decode(b64Image, Base64.DEFAULT);
        } catch(IllegalArgumentException e) {
            Log.e("BITRMAP", "Error b64decoding", e);
        }
        if (byteArray == null) {
            return null;
        }
        return BitmapUtils.createBitmapFromByteArray(byteArray);
    }

    public static ByteArrayOutputStream createByteStreamFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 50 on the 0 to 100 scale, written to a new in-memory stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        return stream;
    }

    public static Bitmap createBitmapFromByteArray(byte[] byteArray) {
        // BitmapFactory returns null if the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }
}
