// Stand-in for the GPU image library's two-input filter: each channel of the image is blended
// with the same channel of the second image, setBitmap(Bitmap), scaled to the image's size.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public abstract class BaseFilter extends GPUFilter {
    private Bitmap second;
    private int[] secondPixels;

    public void setBitmap(Bitmap bitmap) {
        second = bitmap;
    }

    @Override
    public Bitmap apply(Bitmap input) {
        secondPixels = pixelsOf(second);
        return super.apply(input);
    }

    @Override
    protected int filter(int x, int y, int color) {
        int other = secondPixels[y * second.getHeight() / height * second.getWidth() + x * second.getWidth() / width];
        return rgb(color, blend(Color.red(color), Color.red(other)), blend(Color.green(color), Color.green(other)),
                blend(Color.blue(color), Color.blue(other)));
    }

    /** One channel of the image blended with that of the second image, 0..255 each. */
    protected abstract float blend(int base, int other);
}
