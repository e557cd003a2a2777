// Stand-in for the ad service: no ad network is reachable here, so no ad ever loads.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class AdManager {
    /** The interstitial that the last loadInterstitialAd asked for. */
    public static Interstitial interstitial;
    static boolean adEnabled;

    public static void loadInterstitialAd(Activity activity) {
        interstitial = new Interstitial();
    }

    /** Starts the intent; with no ad loaded, showAd changes nothing. */
    public static void launchWithAd(Intent intent, Activity activity, boolean showAd, boolean finish) {
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public static void loadNativeAd(int containerId, Activity activity) {
    }

    public static void loadBannerAd(int containerId, Activity activity) {
    }

    public static class Interstitial {
        public boolean isAdLoaded() {
            return false;
        }

        public void show() {
        }
    }
}
