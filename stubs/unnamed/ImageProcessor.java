// Stand-in for the GPU image library's image processor: holds an image and a filter and filters
// on the CPU.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageProcessor {
    private Bitmap image;
    private GPUFilter filter;

    public ImageProcessor(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied() {
        // Throws before setFilter; the library starts with a pass-through filter.
        return filter.apply(image);
    }
}
