/*
 * An immutable pair of a display name and a drawable resource id, which EffectAdapter reads when
 * binding a tile.
 */
package unnamed;

/**
 * One effect tile: its name and the drawable it shows.
 */
public class EffectItem {
    private String name;
    private int imageRes;

    public EffectItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return imageRes;
    }
}
