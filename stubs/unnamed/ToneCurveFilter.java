// Stand-in for the GPU image library's toon tone filter (the Cartoon tile): colours posterised to levels, black where the
// Sobel edge passes the threshold (0..1).
package unnamed;

import android.graphics.Color;

public class ToneCurveFilter extends GPUFilter {

    private float threshold, levels;

    public ToneCurveFilter() {
        this(0.2F, 10.0F);
    }

    public ToneCurveFilter(float threshold, float levels) {
        this.threshold = threshold;
        this.levels = levels;
    }

    @Override
    protected int filter(int x, int y, int color) {
        if (sobel(x, y, 1) / 255f > threshold) return rgb(color, 0, 0, 0);
        return rgb(color, posterize(Color.red(color), levels), posterize(Color.green(color), levels),
                posterize(Color.blue(color), levels));
    }
}
