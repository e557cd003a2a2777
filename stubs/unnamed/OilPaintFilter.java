// Stand-in for the GPU image library's oil paint blend filter: screen of the image and the second image.
package unnamed;

public class OilPaintFilter extends BaseFilter {

    @Override
    protected float blend(int base, int other) {
        return 255 - (255 - base) * (255 - other) / 255f;
    }
}
