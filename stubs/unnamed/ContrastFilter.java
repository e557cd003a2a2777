// Stand-in for the GPU image library's contrast filter: stretches each channel away from mid grey by the factor.
package unnamed;

public class ContrastFilter extends GPUFilter {

    private float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int filter(int x, int y, int color) {
        return stretch(color, 128, contrast);
    }
}
