// Stand-in for the GPU image library's grayscale filter: each pixel becomes its luminance.
package unnamed;

public class GrayscaleFilter extends GPUFilter {

    @Override
    protected int filter(int x, int y, int color) {
        int l = lum(color);
        return rgb(color, l, l, l);
    }
}
