// Stand-in for the GPU image library's off-screen engine: filters a bitmap on the CPU.
package unnamed;

import android.graphics.Bitmap;

public class GPUImageEngine {
    private GPUFilter filter;

    public void setFilter(GPUFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Without setFilter, filter is null here, unlike GPUImage, which starts with a
        // pass-through filter.
        return filter.apply(bitmap);
    }
}
