// Stand-in for the GPU image library's smoothing filter: each channel is the mean of the 3 x 3 neighbourhood.
package unnamed;

import android.graphics.Color;

public class SmoothFilter extends GPUFilter {

    @Override
    protected int filter(int x, int y, int color) {
        float r = 0, g = 0, b = 0;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int near = at(x + dx, y + dy);
                r += Color.red(near);
                g += Color.green(near);
                b += Color.blue(near);
            }
        }
        return rgb(color, r / 9, g / 9, b / 9);
    }
}
