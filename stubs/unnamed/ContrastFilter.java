// Stand-in for the GPU image library's contrast filter: stretches each channel away from mid grey by the factor.
package unnamed;

import android.graphics.Color;

public class ContrastFilter extends GPUFilter {

    private float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int filter(int x, int y, int color) {
        return rgb(color, (Color.red(color) - 128) * contrast + 128, (Color.green(color) - 128) * contrast + 128,
                (Color.blue(color) - 128) * contrast + 128);
    }
}
