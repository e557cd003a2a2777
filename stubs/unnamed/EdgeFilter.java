// Stand-in for the GPU image library's Sobel edge filter: light edges on dark, over neighbours lineSize pixels away.
package unnamed;

public class EdgeFilter extends GPUFilter {

    private int lineSize;

    public EdgeFilter() {
        this(1);
    }

    public EdgeFilter(float lineSize) {
        this.lineSize = Math.max(1, Math.round(lineSize));
    }

    @Override
    protected int filter(int x, int y, int color) {
        int edge = sobel(x, y, lineSize);
        return rgb(color, edge, edge, edge);
    }
}
