// Stand-in for the GPU image library's toon blend filter: darken, the lower of the image and the second image.
package unnamed;

public class ToonFilter extends BaseFilter {

    @Override
    protected float blend(int base, int other) {
        return Math.min(base, other);
    }
}
