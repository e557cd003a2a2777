// Stand-in for the GPU image library's sketch filter: dark Sobel edges on white.
package unnamed;

public class SketchFilter extends GPUFilter {

    @Override
    protected int filter(int x, int y, int color) {
        int paper = 255 - sobel(x, y, 1);
        return rgb(color, paper, paper, paper);
    }
}
