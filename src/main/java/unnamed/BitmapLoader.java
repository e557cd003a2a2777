/*
 * Loads an image file scaled down to fit within 1080 by 1920 and turned upright from its EXIF
 * orientation. It returns a new bitmap decoded from an 85-quality JPEG re-encoding. A bounds-only
 * decode sizes the target, and calculateInSampleSize picks an integer sample factor so the real
 * decode lands near that size. A Canvas with a scale matrix then stretches the sampled image onto
 * an RGB_565 bitmap of exactly the target size. Callers reach it through one lazily created
 * instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapLoader {
    private static BitmapLoader instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BitmapLoader getInstance() {
        if (instance == null) instance=new BitmapLoader();
        return instance;
    }

    public Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options options=new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels, so src stays
        // null here.
        options.inJustDecodeBounds=true;
        Bitmap src=BitmapFactory.decodeFile(path,options);
        int height=options.outHeight;
        int width=options.outWidth;
        float aspectRatio= (float)width/(float)height;
        int scaleWidth=width;
        int scaleHeight=height;
        // 0.5625 is 1080/1920; the side that overshoots most is pinned. Example: 3000x4000 has
        // ratio 0.75, so width becomes 1080 and height 1080/3000*4000 = 1440. Images inside both
        // limits keep their own size.
        if (height>1920||width>1080) {
            if (aspectRatio<0.5625f) {
                scaleHeight=1920;
                scaleWidth=(int)(((float)scaleHeight/height)*width);
            } else if (aspectRatio>0.5625f) {
                scaleWidth=1080;
                scaleHeight=(int)(((float)scaleWidth/width)*height);
            } else {
                scaleHeight=1920;
                scaleWidth=1080;
            }
        }

        // For 3000x4000 to 1080x1440 both rounded ratios are 3; 12,000,000/9 is under the
        // 3,110,400 cap, so the factor stays 3 and the decode gives 1000x1333.
        options.inSampleSize=calculateInSampleSize(options,scaleWidth,scaleHeight);
        options.inJustDecodeBounds=false;
        options.inDither=false;
        options.inPurgeable=true;
        options.inInputShareable=true;
        options.inTempStorage=new byte[16 * 1024];

        try {
            src=BitmapFactory.decodeFile(path,options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Out of memory, or no image in the file: there is nothing to scale.
        if (src==null) return null;

        Bitmap bmp=null;
        try {
            bmp=Bitmap.createBitmap(scaleWidth,scaleHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // After the real decode outWidth and outHeight hold the sampled size, so with a
        // 1000-pixel-wide decode and a 1080 target, scaleX is 1.08.
        float scaleX=(float)scaleWidth/options.outWidth;
        float scaleY=(float)scaleHeight/options.outHeight;
        float pivotX=(float)scaleWidth/2;
        float pivotY=(float)scaleHeight/2;

        Matrix scaleMatrix=new Matrix();
        scaleMatrix.setScale(scaleX,scaleY,pivotX,pivotY);

        assert bmp != null;
        Canvas canvas=new Canvas(bmp);
        canvas.setMatrix(scaleMatrix);
        // The source is drawn centred on the pivot, and the matrix scales it about that pivot, so
        // it fills the target bitmap exactly.
        canvas.drawBitmap(src,pivotX-src.getWidth()/2,pivotY-src.getHeight()/2,new Paint(Paint.FILTER_BITMAP_FLAG));

        if (src!=null) src.recycle();

        try {
            // If the EXIF data can't be read, the IOException is logged and the bitmap goes on
            // unrotated.
            ExifInterface exifInterface=new ExifInterface(path);
            int orientation=exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
            Matrix m=new Matrix();
            // 6, 3 and 8 are the EXIF orientation codes the code maps to 90, 180 and 270 degree
            // turns; any other code leaves the identity matrix.
            if (orientation==6) m.postRotate(90);
            else if (orientation==3) m.postRotate(180);
            else if (orientation==8) m.postRotate(270);
            bmp=Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),m,true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream stream=new ByteArrayOutputStream();
        // The JPEG round trip means the returned bitmap is a fresh decode carrying quality-85
        // compression, not the drawn bitmap itself.
        bmp.compress(Bitmap.CompressFormat.JPEG,85,stream);
        byte[] bytes=stream.toByteArray();
        return BitmapFactory.decodeByteArray(bytes,0,bytes.length);
    }

    /**
     * Takes the smaller of the rounded height and width ratios, or 1 when the image already fits.
     * It then raises the factor until the sampled pixel count is no more than twice the requested
     * area.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight) {
        final int height=options.outHeight;
        final int width=options.outWidth;
        int inSampleSize;
        if (height>reqHeight||width>reqWidth) {
            final int heightRatio=Math.round((float)height/(float)reqHeight);
            final int widthRatio=Math.round((float)width/(float)reqWidth);
            inSampleSize=heightRatio<widthRatio?heightRatio:widthRatio;
        } else inSampleSize=1;
        float totalPixels=width*height;
        for (float totalReqPixelsCap=reqWidth*reqHeight*2;totalPixels/(inSampleSize*inSampleSize)>totalReqPixelsCap;inSampleSize++);
        return inSampleSize;
    }
}
