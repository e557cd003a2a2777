// Stand-in for the GPU image library's exposure filter: multiplies each channel by 2 to the power of the exposure.
package unnamed;

import android.graphics.Color;

public class ExposureFilter extends GPUFilter {

    private float factor;

    public ExposureFilter(float exposure) {
        this.factor = (float) Math.pow(2, exposure);
    }

    @Override
    protected int filter(int x, int y, int color) {
        return rgb(color, Color.red(color) * factor, Color.green(color) * factor, Color.blue(color) * factor);
    }
}
