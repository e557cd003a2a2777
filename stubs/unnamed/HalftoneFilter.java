// Stand-in for the GPU image library's halftone filter: black dots on white in 6 pixel cells, larger where the cell's centre is darker.
package unnamed;

public class HalftoneFilter extends GPUFilter {

    private static final int CELL = 6;

    @Override
    protected int filter(int x, int y, int color) {
        int centreX = x - x % CELL + CELL / 2, centreY = y - y % CELL + CELL / 2;
        float radius = (1 - lum(at(centreX, centreY)) / 255f) * CELL * 0.7f;
        float dx = x - centreX, dy = y - centreY;
        int ink = dx * dx + dy * dy <= radius * radius ? 0 : 255;
        return rgb(color, ink, ink, ink);
    }
}
