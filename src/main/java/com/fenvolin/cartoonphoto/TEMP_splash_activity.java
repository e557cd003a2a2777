/*
 * Shows the splash layout, calls AdManager.loadInterstitialAd, and after 3000 ms opens
 * TEMP_start_activity through AdManager.launchWithAd. The no-argument Handler runs that delayed
 * call on the thread that created it.
 */
package com.fenvolin.cartoonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import unnamed.AdManager;
import unnamed.BaseActivity;

public class TEMP_splash_activity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activity);
        AdManager.loadInterstitialAd(this);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AdManager.launchWithAd(
                        new Intent(TEMP_splash_activity.this, TEMP_start_activity.class),
                        TEMP_splash_activity.this, true, true); // delay was elapsed, launch the intent
            }

        }, 3000);

    }
}
