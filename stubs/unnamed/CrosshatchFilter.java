// Stand-in for the GPU image library's crosshatch filter: black hatch lines 6 pixels apart on white, more of them the darker the pixel.
package unnamed;

public class CrosshatchFilter extends GPUFilter {

    /**
     * Fixed in pixels here, while the library's spacing is a fraction of the image.
     */
    private static final int SPACING = 6;

    @Override
    protected int filter(int x, int y, int color) {
        int l = lum(color);
        boolean line = (l < 230 && (x + y) % SPACING == 0)
                || (l < 180 && Math.floorMod(x - y, SPACING) == 0)
                || (l < 120 && (x + y + SPACING / 2) % SPACING == 0)
                || (l < 70 && Math.floorMod(x - y - SPACING / 2, SPACING) == 0);
        int ink = line ? 0 : 255;
        return rgb(color, ink, ink, ink);
    }
}
