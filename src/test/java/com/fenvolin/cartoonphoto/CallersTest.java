/*
 * Robolectric tests that call helpers directly instead of going through app screens. They cover
 * GalleryAdapter's per-image dialog for share, delete and wallpaper, and CropTask cropping a
 * bitmap or a URI with optional resizing and saving. They also cover the zze map and set builders.
 * Each test makes its own images under external storage or the cache directory.
 */
package com.fenvolin.cartoonphoto;

import static com.fenvolin.cartoonphoto.Helper.jpeg;
import static com.fenvolin.cartoonphoto.Helper.pattern;
import static com.fenvolin.cartoonphoto.Helper.pixels;
import static com.fenvolin.cartoonphoto.Helper.settle;
import static com.fenvolin.cartoonphoto.Helper.shown;
import static com.fenvolin.cartoonphoto.Helper.start;
import static com.fenvolin.cartoonphoto.Helper.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.gms.common.util.zze;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImageView.RequestSizeOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CropTask;
import unnamed.GalleryAdapter;

@RunWith(RobolectricTestRunner.class)
public class CallersTest {

    @Test
    public void galleryAdapterSharesDeletesAndSetsWallpaper() throws Exception {
        File folder = Environment.getExternalStorageDirectory();
        // Two 40x30 JPEGs in the external storage root. The list is a mutable ArrayList because
        // delete is expected to remove entries from this very list.
        List<String> paths = new ArrayList<>(Arrays.asList(jpeg(new File(folder, "a.jpg"), 40, 30).getPath(),
                jpeg(new File(folder, "b.jpg"), 40, 30).getPath()));
        Activity activity = start(Activity.class, null);
        ListView list = new ListView(activity);
        GalleryAdapter adapter = new GalleryAdapter(paths, activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Rows must be laid out before getChildAt can return them.
        settle();

        list.getChildAt(1).performClick();
        // Row 1 is b.jpg; its dialog's share button starts a chooser that wraps the send intent in
        // EXTRA_INTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgShare).performClick();
        Intent chooser = started(activity);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(folder, "b.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(0).performClick();
        ImageView preview = ShadowDialog.getLatestDialog().findViewById(R.id.imgDisplay);
        // Finds the model in the Glide request's toString, so this check depends on that text
        // format.
        assertTrue(new DrawableImageViewTarget(preview).getRequest().toString().contains("[model=" + paths.get(0) + ","));
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDelete).performClick();
        // Delete must remove the file from disk and from the caller's list, and the adapter count
        // drops from 2 to 1.
        assertFalse(new File(folder, "a.jpg").exists());
        assertEquals(Arrays.asList(new File(folder, "b.jpg").getPath()), paths);
        assertEquals(1, adapter.getCount());

        // After the delete, the list rebinds so that row 0 is now b.jpg.
        settle();
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgSetAs).performClick();
        // The wallpaper shadow keeps the set bitmap per flag, so a non-null system bitmap shows
        // the set happened.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropTaskHandsCropToViewOrSavesIt() throws Exception {
        Activity activity = start(Activity.class, null);
        CropImageView view = new CropImageView(activity, null);
        Bitmap source = pattern(100, 80);
        // Four x,y corner pairs of an axis-aligned rectangle from (10, 20) to (70, 60), so the
        // expected crop is the 60 by 40 block at (10, 20).
        float[] corners = {10, 20, 70, 20, 70, 60, 10, 60};
        // No save URI and RequestSizeOptions.NONE, so the crop goes back to the view at its
        // natural size.
        CropTask task = new CropTask(view, source, corners, 0, false, 0, 0, 0, 0, RequestSizeOptions.NONE, null, null, 0);
        task.execute();
        // get waits for the background work, and settle runs the result delivery posted to the
        // main looper, which puts the bitmap into the view.
        task.get();
        settle();
        assertArrayEquals(pixels(Bitmap.createBitmap(source, 10, 20, 60, 40)), pixels(shown(view)));

        File out = new File(activity.getCacheDir(), "crop.png");
        Uri saveUri = Uri.fromFile(out);
        // With a save URI, PNG at quality 100 and EXACT sizing to 30 by 30, the 60x40 crop must be
        // written as exactly 30x30.
        CropTask saving = new CropTask(view, source, corners, 0, false, 0, 0, 30, 30, RequestSizeOptions.EXACT, saveUri,
                Bitmap.CompressFormat.PNG, 100);
        CropTask.CropResult result = saving.execute().get();
        assertEquals(saveUri, result.uri);
        assertNull(result.error);
        Bitmap written = BitmapFactory.decodeFile(out.getPath());
        assertEquals(30, written.getWidth());
        assertEquals(30, written.getHeight());
    }

    @Test
    public void cropTaskDecodesUriSampledAndReportsErrors() throws Exception {
        Activity activity = start(Activity.class, null);
        CropImageView view = new CropImageView(activity, null);
        Uri photo = Uri.fromFile(jpeg(new File(activity.getCacheDir(), "big.jpg"), 400, 300));
        float[] corners = {0, 0, 200, 0, 200, 100, 0, 100};
        // A 400x300 JPEG read from a URI with a 200x100 crop and a 100x75 request. The test
        // expects sample size 4, so the crop arrives as 200/4 by 100/4, which is 50 by 25.
        CropTask.CropResult sampled = new CropTask(view, photo, corners, 0, 0, 0, false, 0, 0, 100, 75,
                RequestSizeOptions.NONE, null, null, 0).execute().get();
        assertEquals(4, sampled.sampleSize);
        assertEquals(50, sampled.bitmap.getWidth());
        assertEquals(25, sampled.bitmap.getHeight());

        // Decoding a missing file must fail. Because a save URI is given, the result still has
        // isSaved set, with the error attached.
        CropTask.CropResult failed = new CropTask(view, Uri.fromFile(new File(activity.getCacheDir(), "none.jpg")),
                corners, 0, 0, 0, false, 0, 0, 0, 0, RequestSizeOptions.NONE, photo, Bitmap.CompressFormat.JPEG, 90)
                .execute().get();
        assertNotNull(failed.error);
        assertTrue(failed.isSaved);
    }

    @Test
    public void zzeBuildersHoldEntriesCollapseRepeatsAndRefuseChanges() {
        // The map builder takes key and value pairs; with a repeated key the later value wins, so
        // 35 then 40 leaves h at 40.
        Map<String, Integer> two = zze.zza("h", 35, "w", 25);
        assertEquals(2, two.size());
        assertEquals(Integer.valueOf(25), two.get("w"));
        Map<String, Integer> repeated = zze.zza("h", 35, "h", 40);
        assertEquals(1, repeated.size());
        assertEquals(Integer.valueOf(40), repeated.get("h"));
        assertEquals(6, zze.zza("a", 1, "b", 2, "c", 3, "d", 4, "e", 5, "f", 6).size());

        // The set builders must drop duplicates at every arity, from none up to six arguments.
        assertEquals(Set.of("a", "b"), zze.zza("a", "b", "a"));
        assertEquals(0, zze.zzb().size());
        assertEquals(Set.of("a"), zze.zzb("a"));
        assertEquals(Set.of("a"), zze.zzb("a", "a"));
        assertEquals(Set.of("a", "b", "c"), zze.zzb("a", "b", "c", "a"));
        assertEquals(Set.of("a", "b", "c", "d"), zze.zzb("a", "b", "c", "d", "d", "a"));
        // Both built collections must refuse changes.
        assertThrows(UnsupportedOperationException.class, () -> two.put("x", 1));
        assertThrows(UnsupportedOperationException.class, () -> zze.zzb("a", "b").add("c"));
    }
}
