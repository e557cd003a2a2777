// Stand-in for the GPU image library's colour invert filter: each channel becomes 255 less itself.
package unnamed;

import android.graphics.Color;

public class InvertFilter extends GPUFilter {

    @Override
    protected int filter(int x, int y, int color) {
        return rgb(color, 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }
}
