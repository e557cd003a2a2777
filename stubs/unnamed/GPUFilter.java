// Stand-in for the GPU image library's filter type: here filters run on the CPU, each pixel through
// the one loop in apply.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public abstract class GPUFilter {
    protected int[] pixels;
    protected int width, height;

    /** Makes a new bitmap from input, each pixel from filter(x, y, colour). */
    public Bitmap apply(Bitmap input) {
        width = input.getWidth();
        height = input.getHeight();
        pixels = pixelsOf(input);
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = filter(x, y, pixels[y * width + x]);
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    protected int filter(int x, int y, int color) {
        return color;
    }

    /** The input pixel at x, y, kept inside the image. */
    protected int at(int x, int y) {
        return pixels[Math.min(height - 1, Math.max(0, y)) * width + Math.min(width - 1, Math.max(0, x))];
    }

    protected static int lum(int color) {
        return (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
    }

    protected static int rgb(int color, float red, float green, float blue) {
        return Color.argb(Color.alpha(color), clamp(red), clamp(green), clamp(blue));
    }

    /** Each channel moved away from centre by factor: (channel - centre) * factor + centre. */
    protected static int stretch(int color, float centre, float factor) {
        return rgb(color, (Color.red(color) - centre) * factor + centre, (Color.green(color) - centre) * factor + centre,
                (Color.blue(color) - centre) * factor + centre);
    }

    protected static int[] pixelsOf(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    protected static int clamp(float value) {
        return Math.min(255, Math.max(0, Math.round(value)));
    }

    /** A channel value rounded to the nearest of levels steps. */
    protected static float posterize(int value, float levels) {
        return Math.round(value * (levels - 1) / 255f) * 255f / (levels - 1);
    }

    /** Sobel gradient of the luminance at x, y over neighbours step pixels away, 0..255. */
    protected int sobel(int x, int y, int step) {
        int tl = lum(at(x - step, y - step)), t = lum(at(x, y - step)), tr = lum(at(x + step, y - step));
        int l = lum(at(x - step, y)), r = lum(at(x + step, y));
        int bl = lum(at(x - step, y + step)), b = lum(at(x, y + step)), br = lum(at(x + step, y + step));
        int gx = tr + 2 * r + br - tl - 2 * l - bl;
        int gy = bl + 2 * b + br - tl - 2 * t - tr;
        return clamp((float) Math.sqrt(gx * gx + gy * gy));
    }
}
