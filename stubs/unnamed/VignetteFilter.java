// Stand-in for the GPU image library's vignette filter: the image multiplied by the second image, darkened toward the
// corners.
package unnamed;

import android.graphics.Color;

public class VignetteFilter extends BaseFilter {

    @Override
    protected int filter(int x, int y, int color) {
        int blended = super.filter(x, y, color);
        float dx = x / (float) width - 0.5f, dy = y / (float) height - 0.5f;
        float light = 1 - (dx * dx + dy * dy) * 1.2f;
        return rgb(blended, Color.red(blended) * light, Color.green(blended) * light, Color.blue(blended) * light);
    }

    @Override
    protected float blend(int base, int other) {
        return base * other / 255f;
    }
}
