// Stand-in for the GPU image library's hue filter: turns each colour by 90 degrees around the grey axis.
package unnamed;

import android.graphics.Color;

public class HueFilter extends GPUFilter {

    /**
     * Fixed at 90 degrees here; the library's hue filter takes 90 by default but lets it be set.
     */
    private static final double ANGLE = Math.toRadians(90);
    private static final float SAME = (float) (Math.cos(ANGLE) + (1 - Math.cos(ANGLE)) / 3);
    private static final float BEFORE = (float) ((1 - Math.cos(ANGLE)) / 3 - Math.sqrt(1 / 3.0) * Math.sin(ANGLE));
    private static final float AFTER = (float) ((1 - Math.cos(ANGLE)) / 3 + Math.sqrt(1 / 3.0) * Math.sin(ANGLE));

    @Override
    protected int filter(int x, int y, int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return rgb(color, r * SAME + g * BEFORE + b * AFTER, r * AFTER + g * SAME + b * BEFORE,
                r * BEFORE + g * AFTER + b * SAME);
    }
}
