// Stand-in for the GPU image library's glow blend filter: linear dodge, the sum of the image and the second image.
package unnamed;

public class GlowFilter extends BaseFilter {

    @Override
    protected float blend(int base, int other) {
        return base + other;
    }
}
