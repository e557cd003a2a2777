// Stand-in for the GPU image library's emboss blend filter: overlay of the image on the second image.
package unnamed;

public class EmbossFilter extends BaseFilter {

    @Override
    protected float blend(int base, int other) {
        return base < 128 ? 2f * base * other / 255 : 255 - 2f * (255 - base) * (255 - other) / 255;
    }
}
