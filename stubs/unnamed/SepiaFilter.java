// Stand-in for the GPU image library's sepia filter: the sepia tone of the image multiplied by the second image.
package unnamed;

import android.graphics.Color;

public class SepiaFilter extends BaseFilter {

    @Override
    protected int filter(int x, int y, int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return super.filter(x, y, rgb(color, 0.393f * r + 0.769f * g + 0.189f * b,
                0.349f * r + 0.686f * g + 0.168f * b, 0.272f * r + 0.534f * g + 0.131f * b));
    }

    @Override
    protected float blend(int base, int other) {
        return base * other / 255f;
    }
}
