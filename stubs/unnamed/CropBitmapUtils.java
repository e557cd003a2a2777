// Stand-in for the image cropper library's bitmap helpers that CropTask calls. The crop is the
// bounding box of cropPoints; cropX, cropY, cropHeight, fixAspectRatio, sampleWidth and
// sampleHeight are not read, as CropTask's comments don't show what they change in that box.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView.RequestSizeOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropBitmapUtils {

    public static class SampledBitmap {
        public final Bitmap bitmap;
        public final int sampleSize;

        SampledBitmap(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    public static Bitmap cropFromBitmap(Bitmap bitmap, float[] cropPoints, int cropX, boolean fixAspectRatio,
                                        int sampleWidth, int sampleHeight) {
        Rect box = bounds(cropPoints, 1, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height());
    }

    /** Decodes with the largest power-of-two sample size that keeps the image at least outWidth x outHeight. */
    public static SampledBitmap cropFromUri(Context context, Uri uri, float[] cropPoints, int cropX, int cropY,
                                            int cropHeight, boolean fixAspectRatio, int sampleWidth,
                                            int sampleHeight, int outWidth, int outHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int sampleSize = 1;
        if (outWidth > 0 && outHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= outWidth && options.outHeight / (sampleSize * 2) >= outHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = decode(context, uri, options);
        Rect box = bounds(cropPoints, sampleSize, decoded.getWidth(), decoded.getHeight());
        return new SampledBitmap(Bitmap.createBitmap(decoded, box.left, box.top, box.width(), box.height()), sampleSize);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, RequestSizeOptions options) {
        if (options == RequestSizeOptions.NONE || width <= 0 || height <= 0) return bitmap;
        if (options == RequestSizeOptions.EXACT) return Bitmap.createScaledBitmap(bitmap, width, height, true);
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Any option other than NONE and EXACT gets this shrink-only fit here, while the image
        // cropper library's fit option also enlarges an image smaller than the requested size.
        if (scale >= 1) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format,
                                        int quality) throws IOException {
        OutputStream stream = context.getContentResolver().openOutputStream(uri);
        try {
            bitmap.compress(format, quality, stream);
        } finally {
            stream.close();
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }

    /** The bounding box of the x,y pairs, divided by sampleSize and kept inside the image. */
    private static Rect bounds(float[] points, int sampleSize, int width, int height) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        return new Rect(Math.max(0, Math.round(left / sampleSize)), Math.max(0, Math.round(top / sampleSize)),
                Math.min(width, Math.round(right / sampleSize)), Math.min(height, Math.round(bottom / sampleSize)));
    }
}
