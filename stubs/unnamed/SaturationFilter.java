// Stand-in for the GPU image library's saturation filter: moves each channel from the pixel's luminance by the factor.
package unnamed;

import android.graphics.Color;

public class SaturationFilter extends GPUFilter {

    private float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected int filter(int x, int y, int color) {
        int l = lum(color);
        return rgb(color, l + (Color.red(color) - l) * saturation, l + (Color.green(color) - l) * saturation,
                l + (Color.blue(color) - l) * saturation);
    }
}
