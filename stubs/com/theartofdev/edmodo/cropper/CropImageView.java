// Stand-in for the image cropper library's CropImageView: shows a bitmap and crops the largest
// centred rectangle of the fixed ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.CropTask;

public class CropImageView extends ImageView {
    /** How CropBitmapUtils.resizeBitmap treats the requested size. */
    public enum RequestSizeOptions { NONE, FIT, EXACT }

    private Bitmap bitmap;
    private int aspectRatioX, aspectRatioY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * No user crop window exists here, so the result is always the largest centred rectangle of
     * the ratio. In the library, the user's crop window decides the result.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || aspectRatioX <= 0 || aspectRatioY <= 0) return bitmap;
        int width = bitmap.getWidth();
        int height = width * aspectRatioY / aspectRatioX;
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * aspectRatioX / aspectRatioY;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    /** Takes a finished CropTask's result and shows its bitmap, when it carries one. */
    public void onImageCroppingAsyncComplete(CropTask.CropResult result) {
        if (result.bitmap != null) setImageBitmap(result.bitmap);
    }
}
