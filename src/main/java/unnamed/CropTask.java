package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

/** An AsyncTask to crop a bitmap off the UI thread. */
public final class CropTask extends AsyncTask<Void, Void, CropTask.CropResult> {

    // region: Fields

    /** Use a WeakReference to ensure the ImageView can be garbage collected */
    private final WeakReference<CropImageView> viewRef;

    /** the bitmap to crop */
    private final Bitmap bitmap;

    /** the source uri to decode and crop */
    private final Uri sourceUri;

    /** the context of the view */
    private final Context context;

    /** the points to crop by */
    private final float[] cropPoints;

    /**
     * cropY and cropHeight are only passed on for a uri source.
     */
    private final int cropX, cropY, cropHeight;

    /** whether crop ratio should be fixed */
    private final boolean fixAspectRatio;

    /**
     * Passed to both crop helpers as the sampling size.
     */
    private final int sampleWidth, sampleHeight;

    /** requested size of the output image */
    private final int outWidth, outHeight;

    /** Options to resize with */
    private final CropImageView.RequestSizeOptions options;

    /** Output file uri */
    private final Uri saveUri;

    /** Compression format to save image as */
    private final Bitmap.CompressFormat saveFormat;

    /** quality to save the image with */
    private final int saveQuality;

    // endregion

    public CropTask(
            CropImageView view,
            Bitmap bitmap,
            float[] cropPoints,
            int cropX,
            boolean fixAspectRatio,
            int sampleWidth,
            int sampleHeight,
            int outWidth,
            int outHeight,
            CropImageView.RequestSizeOptions options,
            Uri saveUri,
            Bitmap.CompressFormat saveFormat,
            int saveQuality) {
        // This constructor is for a bitmap source; sourceUri stays null, so doInBackground takes
        // the bitmap branch.
        this.viewRef = new WeakReference<>(view);
        this.context = view.getContext();
        this.bitmap = bitmap;
        this.cropPoints = cropPoints;
        this.sourceUri = null;
        this.cropX = cropX;
        this.fixAspectRatio = fixAspectRatio;
        this.sampleWidth = sampleWidth;
        this.sampleHeight = sampleHeight;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.options = options;
        this.saveUri = saveUri;
        this.saveFormat = saveFormat;
        this.saveQuality = saveQuality;

        // not used for a bitmap source, but final fields must be set
        this.cropY = 0;
        this.cropHeight = 0;
    }

    public CropTask(
            CropImageView view,
            Uri sourceUri,
            float[] cropPoints,
            int cropX,
            int cropY,
            int cropHeight,
            boolean fixAspectRatio,
            int sampleWidth,
            int sampleHeight,
            int outWidth,
            int outHeight,
            CropImageView.RequestSizeOptions options,
            Uri saveUri,
            Bitmap.CompressFormat saveFormat,
            int saveQuality) {
        // This constructor is for a uri source; bitmap stays null, and sourceUri is checked first
        // in doInBackground.
        this.viewRef = new WeakReference<>(view);
        this.context = view.getContext();
        this.sourceUri = sourceUri;
        this.cropPoints = cropPoints;
        this.cropX = cropX;
        this.fixAspectRatio = fixAspectRatio;
        this.sampleWidth = sampleWidth;
        this.sampleHeight = sampleHeight;
        this.cropY = cropY;
        this.cropHeight = cropHeight;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.options = options;
        this.saveUri = saveUri;
        this.saveFormat = saveFormat;
        this.saveQuality = saveQuality;

        // not used for a uri source, but final fields must be set
        this.bitmap = null;
    }

    /** Crops the image in background, resizes it and saves it when a save uri is given. */
    @Override
    protected CropResult doInBackground(Void... params) {
        try {
            // A task cancelled before it starts returns null, which onPostExecute ignores.
            if (!isCancelled()) {

                int sampleSize;
                Bitmap bitmapSampled = null;
                if (sourceUri != null) {
                    CropBitmapUtils.SampledBitmap sampleResult =
                            CropBitmapUtils.cropFromUri(
                                    context,
                                    sourceUri,
                                    cropPoints,
                                    cropX,
                                    cropY,
                                    cropHeight,
                                    fixAspectRatio,
                                    sampleWidth,
                                    sampleHeight,
                                    outWidth,
                                    outHeight);
                    bitmapSampled = sampleResult.bitmap;
                    // The sample size reported by the uri decode; for a bitmap source it is
                    // always 1. It ends up as CropResult.sampleSize.
                    sampleSize = sampleResult.sampleSize;
                } else {
                    if (bitmap != null) {
                        bitmapSampled =
                                CropBitmapUtils.cropFromBitmap(
                                        bitmap,
                                        cropPoints,
                                        cropX,
                                        fixAspectRatio,
                                        sampleWidth,
                                        sampleHeight);
                    }
                    sampleSize = 1;
                }

                // Both sources pass through the same resize to outWidth by outHeight with the
                // given options.
                Bitmap bitmapCropped =
                        CropBitmapUtils.resizeBitmap(bitmapSampled, outWidth, outHeight, options);

                if (saveUri == null) {
                    return new CropResult(bitmapCropped, sampleSize);

                } else {
                    CropBitmapUtils.writeBitmapToUri(
                            context,
                            bitmapCropped,
                            saveUri,
                            saveFormat,
                            saveQuality);
                    // After saving, only the uri is returned, so the cropped bitmap is released
                    // here.
                    if (bitmapCropped != null) {
                        bitmapCropped.recycle();
                    }
                    return new CropResult(saveUri, sampleSize);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any exception becomes a result, and isSaved records whether a save was requested, so
            // the view can tell which kind of request failed.
            return new CropResult(e, saveUri != null);
        }
    }

    /**
     * Once complete, see if ImageView is still around and set bitmap.
     *
     * @param result the result of bitmap cropping
     */
    @Override
    protected void onPostExecute(CropResult result) {
        if (result != null) {
            boolean completeCalled = false;
            if (!isCancelled()) {
                // The view is held weakly, so it may already be gone by the time the crop
                // finishes.
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    cropImageView.onImageCroppingAsyncComplete(result);
                }
            }
            // bitmap is null for saved and error results, so only unused in-memory crops are
            // recycled.
            if (!completeCalled && result.bitmap != null) {
                // fast release of unused bitmap
                result.bitmap.recycle();
            }
        }
    }

    /** Result of Crop Image task */
    public static final class CropResult {

        /** The cropped bitmap */
        public final Bitmap bitmap;

        /** The saved cropped bitmap uri */
        public final Uri uri;

        /** The error that happened during image cropping */
        public final Exception error;

        /** Whether the result was to be saved to a uri */
        public final boolean isSaved;

        /** sample size used creating the cropped bitmap */
        public final int sampleSize;

        /**
         * Exactly one of bitmap, uri or error is set, depending on which constructor is used.
         */
        CropResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.isSaved = false;
            this.sampleSize = sampleSize;
        }

        CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.isSaved = true;
            this.sampleSize = sampleSize;
        }

        CropResult(Exception error, boolean isSave) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.isSaved = isSave;
            // Error results always report a sample size of 1.
            this.sampleSize = 1;
        }
    }
}
