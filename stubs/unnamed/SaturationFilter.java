// Stand-in for the GPU image library's saturation filter: moves each channel from the pixel's luminance by the factor.
package unnamed;

public class SaturationFilter extends GPUFilter {

    private float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected int filter(int x, int y, int color) {
        return stretch(color, lum(color), saturation);
    }
}
