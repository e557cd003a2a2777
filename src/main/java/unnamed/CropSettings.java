/*
 * Plain static fields: any code can read or overwrite them, and each write replaces the last.
 */
package unnamed;

/**
 * The crop size and country last chosen, shared by the crop screen for the process.
 */
public class CropSettings {
    public static int height;
    public static int width;
    public static String countryName;
}
