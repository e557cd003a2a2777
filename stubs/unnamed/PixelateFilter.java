// Stand-in for the GPU image library's pixelate filter: each block of size x size pixels takes its top-left pixel.
package unnamed;

public class PixelateFilter extends GPUFilter {

    private int size;

    public PixelateFilter(float size) {
        this.size = Math.max(1, Math.round(size));
    }

    @Override
    protected int filter(int x, int y, int color) {
        return at(x - x % size, y - y % size);
    }
}
