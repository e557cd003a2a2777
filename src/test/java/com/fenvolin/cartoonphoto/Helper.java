/*
 * Builds test inputs, a synthetic colour bitmap and JPEG files of it, and wraps the Robolectric
 * steps the screen tests repeat: granting permissions, starting an activity through its lifecycle,
 * running the main looper, taking the next started intent and reading pixels back. The methods
 * keep no state; what they change lives in Robolectric's shadows of the application, package
 * manager and looper.
 */
package com.fenvolin.cartoonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Inputs and host steps the screen tests share. */
final class Helper {

    static Bitmap pattern(int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width, y = i / width;
            // Red rises across and green down, while blue mixes both so that neighbours differ.
            // With width 40, x = 20 gives red 20 * 255 / 40 = 127. Since x never reaches width, no
            // channel passes 255.
            pixels[i] = Color.rgb(x * 255 / width, y * 255 / height, (x * 37 + y * 91) % 256);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    static File jpeg(File file, int width, int height) throws IOException {
        // Creates missing folders such as DCIM so that the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            pattern(width, height).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper, frames and layout included, for a moment. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Intent started(Activity activity) {
        // Takes the intent off the queue, so a second call gives the next one, or null when none
        // is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
