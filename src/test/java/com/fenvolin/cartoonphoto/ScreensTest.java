/*
 * Drives the app's screens under Robolectric, one flow per test: splash timing, start to home, the
 * permission-request loop, camera and gallery hand-off to the crop screen, and the saved-image
 * list with share and delete. Each test starts activities through Helper, clicks views or feeds
 * activity results straight in, then checks the intents the screens queue. MediaProvider answers
 * media-store queries so that a gallery pick resolves to a file the test wrote. Its static path is
 * shared state, which the test must set before the query runs.
 */
package com.fenvolin.cartoonphoto;

import static com.fenvolin.cartoonphoto.Helper.grantPermissions;
import static com.fenvolin.cartoonphoto.Helper.jpeg;
import static com.fenvolin.cartoonphoto.Helper.settle;
import static com.fenvolin.cartoonphoto.Helper.start;
import static com.fenvolin.cartoonphoto.Helper.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.cartoonphoto.TEMP_model.TEMP_CreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import unnamed.AppConfig;
import unnamed.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashOpensStartScreenAfterThreeSeconds() {
        Activity splash = start(TEMP_splash_activity.class, null);
        // Moves the looper clock to 2900 ms, just short of three seconds, so the launch must still
        // be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(started(splash));
        // Another 100 ms reaches exactly 3000 ms. The earlier read returned null and consumed
        // nothing, so this read sees the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(TEMP_start_activity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startButtonOpensHome() {
        Activity startScreen = start(TEMP_start_activity.class, null);
        ((ViewGroup) startScreen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The click above lands on the first child of the content frame, which is the layout's
        // root view, so the start action must be attached to that root.
        Intent home = started(startScreen);
        assertEquals(TEMP_mainActivity.class.getName(), home.getComponent().getClassName());
        // Only the extra's presence is checked, not its value.
        assertTrue(home.hasExtra("isaddshow"));
    }

    @Test
    public void homeAsksForPermissionsUntilAllAreGranted() {
        Activity home = start(TEMP_mainActivity.class, new Intent().putExtra("countryName", "Peru"));
        // Nothing has been granted, so home forwards at once to the permission screen and
        // finishes. Its own intent rides along as previous_intent, which keeps extras such as
        // countryName.
        Intent ask = started(home);
        assertEquals(TEMP_requestPermissionsActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue(home.isFinishing());
        Intent previous = ask.getParcelableExtra("previous_intent");
        assertEquals("Peru", previous.getStringExtra("countryName"));

        TEMP_requestPermissionsActivity asking = start(TEMP_requestPermissionsActivity.class, ask);
        // The first round below denies one permission while a repeated request is still allowed.
        // That is the case where the screen must ask again.
        rationale(true);
        assertEquals(3, shadowOf(asking).getLastRequestedPermission().requestedPermissions.length);
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Results follow the order of the requested names, so the second permission is the one
        // denied.
        answer(asking, granted, denied, granted);
        // peek leaves the new request in the queue, because the next answer call takes it from
        // there.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(asking).peekNextStartedActivity().getAction());
        assertFalse(asking.isFinishing());

        answer(asking, granted, granted, granted);
        Intent back = started(asking);
        assertEquals("Peru", back.getStringExtra("countryName"));
        // The mask ignores any other flags on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, back.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
        assertTrue(asking.isFinishing());

        rationale(false);
        // Empties the started-intent queue before the new screen starts, so the final null check
        // sees only what refused does.
        shadowOf(asking).clearNextStartedActivities();
        TEMP_requestPermissionsActivity refused = start(TEMP_requestPermissionsActivity.class, ask);
        answer(refused, granted, denied, granted);
        // answer took the first request off the queue, so an empty queue here means no new request
        // follows a final denial.
        assertNull(shadowOf(refused).peekNextStartedActivityForResult());
        assertTrue(refused.isFinishing());
    }

    /** Whether the host, after a denial, would still show the request again (false: denied for good). */
    private static void rationale(boolean askable) {
        // Only WRITE_EXTERNAL_STORAGE is set; the other permissions are left as they are.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, askable);
    }

    /** Delivers the permission screen's answer as the host does, through the activity result. */
    private static void answer(Activity asking, int... results) {
        // Takes the pending request off the queue, so each answer pairs with exactly one request.
        // The names come from the last request, and results must give one value per name in the
        // same order.
        Intent request = shadowOf(asking).getNextStartedActivityForResult().intent;
        // The framework unpacks these two extras from a permission result and hands them to
        // onRequestPermissionsResult.
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                        shadowOf(asking).getLastRequestedPermission().requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void cameraPhotoGoesToCropScreenWithCountry() {
        grantPermissions();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Without this entry, no activity would resolve ACTION_IMAGE_CAPTURE in the shadow package
        // manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<TEMP_mainActivity> controller = Robolectric.buildActivity(TEMP_mainActivity.class).setup();
        TEMP_mainActivity home = controller.get();
        // Feeds a country back under request code 5. Chile must then reach every later crop
        // intent, even across recreate.
        home.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("countryName", "Chile"));

        home.findViewById(R.id.main_cam).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.fenvolin.cartoonphoto.provider", output.getAuthority());

        // The result data is null and no camera writes the file. The later exists check therefore
        // holds only if home created the file at the output uri before launching the capture.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent crop = started(home);
        assertEquals(TEMP_activty_result.class.getName(), crop.getComponent().getClassName());
        File photo = new File(crop.getStringExtra("picture"));
        assertTrue(photo.exists());
        assertEquals(output.getLastPathSegment(), photo.getName());
        assertEquals("Chile", crop.getStringExtra("countryName"));

        home.findViewById(R.id.main_cam).performClick();
        Uri second = shadowOf(home).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // recreate destroys and rebuilds the activity with saved instance state. The pending
        // second file and the country must both survive it.
        TEMP_mainActivity recreated = controller.recreate().get();
        // Request code 0 stands for the capture result here. It is called directly because the
        // rebuilt activity has no queued capture to answer.
        recreated.onActivityResult(0, Activity.RESULT_OK, null);
        crop = started(recreated);
        assertEquals(second.getLastPathSegment(), new File(crop.getStringExtra("picture")).getName());
        assertEquals("Chile", crop.getStringExtra("countryName"));
    }

    /** Stands for the media store: answers the DATA column with the path a test sets. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Written by the test and read by query. When it is null, the cursor comes back empty.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs exactly one value per column, so this serves only callers that project
            // a single column.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (path != null) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing: insert gives no uri, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void galleryPickGoesToCropScreenWithItsPath() throws Exception {
        grantPermissions();
        MediaProvider.path = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg"), 40, 30).getPath();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        TEMP_mainActivity home = start(TEMP_mainActivity.class, null);

        home.findViewById(R.id.main_gal).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = started(home);
        assertEquals(TEMP_activty_result.class.getName(), crop.getComponent().getClassName());
        assertEquals(MediaProvider.path, crop.getStringExtra("picture"));

        // With no path the cursor has no row, and home must start nothing for that pick.
        MediaProvider.path = null;
        shadowOf(home).clearNextStartedActivities();
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertNull(started(home));
    }

    @Test
    public void myCreationListsSharesAndDeletesSavedImages() throws Exception {
        grantPermissions();
        // The saved images are read from a folder named AppConfig.appPackage on external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.appPackage);
        jpeg(new File(folder, "Image-1.jpg"), 40, 30);
        jpeg(new File(folder, "Image-2.jpg"), 40, 30);
        TEMP_mainActivity home = start(TEMP_mainActivity.class, null);
        home.findViewById(R.id.mycreation).performClick();
        Intent open = started(home);
        assertEquals(TEMP_CreationActivity.class.getName(), open.getComponent().getClassName());

        TEMP_CreationActivity creations = start(TEMP_CreationActivity.class, open);
        // Lets layout run, so the RecyclerView has child views to click.
        settle();
        // Relies on the layout nesting: the content frame holds the pager, and the pager's first
        // child is the grid.
        ViewGroup pager = (ViewGroup) ((ViewGroup) creations.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) pager.getChildAt(0);
        assertEquals(2, grid.getAdapter().getItemCount());
        String first = AppConfig.savedPaths.get(0);

        // Row 0 is taken to show savedPaths.get(0), so the shared uri must be that file.
        grid.getChildAt(0).findViewById(R.id.share).performClick();
        Intent share = started(creations);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file://" + first), share.getParcelableExtra(Intent.EXTRA_STREAM));

        grid.getChildAt(0).findViewById(R.id.recyler_img_item).performClick();
        // The image click opens a dialog, and its delete button must remove the file, drop the row
        // and close the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDelete).performClick();
        assertFalse(new File(first).exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only checks that the second tab of a two-tab adapter yields a fragment.
        assertNotNull(new TabPagerAdapter(creations.getSupportFragmentManager(), 2).getItem(1));
    }
}
