// Stand-in for the GPU image library's posterize filter: rounds each channel to 4 levels.
package unnamed;

import android.graphics.Color;

public class PosterizeFilter extends GPUFilter {

    @Override
    protected int filter(int x, int y, int color) {
        return rgb(color, posterize(Color.red(color), 4), posterize(Color.green(color), 4),
                posterize(Color.blue(color), 4));
    }
}
