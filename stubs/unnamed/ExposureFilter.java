// Stand-in for the GPU image library's exposure filter: multiplies each channel by 2 to the power of the exposure.
package unnamed;

public class ExposureFilter extends GPUFilter {

    private float factor;

    public ExposureFilter(float exposure) {
        this.factor = (float) Math.pow(2, exposure);
    }

    @Override
    protected int filter(int x, int y, int color) {
        return stretch(color, 0, factor);
    }
}
