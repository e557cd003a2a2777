/*
 * Static fields, not constants, read and changed directly by other classes; the gallery's share
 * text joins appName and developerUrl, and savedPaths is one list shared by every class that reads
 * it.
 */
package unnamed;

import java.util.ArrayList;

public class AppConfig {

    public static String shareText = "";
    public static String appPackage = "cartoon_photo_editor";
    public static ArrayList<String> savedPaths = new ArrayList<>();

    public static String developerUrl = "https://play.google.com/store/apps/developer?id\u003dExample+Developer";
    public static int pageSize = 275;
    public static String privacyPolicyUrl = "https://play.google.com/store/apps/developer?id\u003dExample+Developer";
    public static  String appName = "Pencil Sketch";
}
