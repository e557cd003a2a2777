/*
 * Starts the app the way a launcher would: it asks the package manager for the launch intent, then
 * builds and sets up that activity. Next it advances the main looper three seconds so that a
 * delayed start can fire, and sets up whatever activity the splash started. It prints each class
 * name instead of asserting.
 */
package com.fenvolin.cartoonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The README's start: runs the app in its host, Robolectric, from the launcher to the screen the splash opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(splash.getClass().getSimpleName());
        // idleFor moves the paused looper's clock ahead and runs posts due within 3000 ms; a
        // splash that waits longer would leave next null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity started = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println(started.getClass().getSimpleName());
    }
}
