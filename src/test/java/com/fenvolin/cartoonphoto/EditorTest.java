/*
 * Robolectric tests for the editor screen TEMP_activityEditing, started on a 48x64 JPEG as
 * croppedImage. They tap effect tiles and slide seek bars with real touch events, so the
 * RecyclerView touch listener and SeekBar tracking run as they would for a finger. Then they read
 * the bitmap or colour filter on the gpuimage view. Other tests cover the save, share, gallery and
 * back buttons, save failures, the brightness filter's numbers and the background textures.
 */
package com.fenvolin.cartoonphoto;

import static com.fenvolin.cartoonphoto.Helper.jpeg;
import static com.fenvolin.cartoonphoto.Helper.pixels;
import static com.fenvolin.cartoonphoto.Helper.settle;
import static com.fenvolin.cartoonphoto.Helper.shown;
import static com.fenvolin.cartoonphoto.Helper.start;
import static com.fenvolin.cartoonphoto.Helper.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import unnamed.VignetteFilter;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private static TEMP_activityEditing editor() throws Exception {
        // 48x64 is the size that saved images and background textures are later checked against.
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "crop.jpg"), 48, 64);
        return start(TEMP_activityEditing.class,
                new Intent().putExtra("croppedImage", photo.getPath()).putExtra("isaddshow", "isaddshow"));
    }

    private static ImageView image(TEMP_activityEditing editor) {
        return editor.findViewById(R.id.gpuimage);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are in the view's own frame, because the event is dispatched straight to
        // that view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps tile `position` of the effect row as a finger would. */
    private static void tapTile(TEMP_activityEditing editor, int position) {
        RecyclerView tiles = editor.findViewById(R.id.effect_button_view);
        tiles.scrollToPosition(position);
        // settle lets the scroll's layout run; findViewByPosition gives null for a tile that isn't
        // laid out.
        settle();
        View tile = tiles.getLayoutManager().findViewByPosition(position);
        // The tile's centre in the RecyclerView's frame; a down then an up at the same point is
        // what the gesture detector counts as a single tap.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        touch(tiles, MotionEvent.ACTION_DOWN, x, y);
        touch(tiles, MotionEvent.ACTION_UP, x, y);
    }

    /** Touches the slider at `fraction` of its track and lets go. */
    private static void slide(SeekBar bar, float fraction) {
        // Layout must be done first, or the width used below is still 0.
        settle();
        // A point on the track inside the padding: fraction 0 is the left end and 1 is the right
        // end.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    @Test
    public void everyTileShowsItsEffectAndSecondTapRestoresPhoto() throws Exception {
        TEMP_activityEditing editor = editor();
        Bitmap photo = shown(image(editor));
        // Positions 0 to 16; every tile must change at least one pixel from the photo.
        for (int position = 0; position < 17; position++) {
            tapTile(editor, position);
            Bitmap effect = shown(image(editor));
            assertFalse("tile " + position, Arrays.equals(pixels(photo), pixels(effect)));
        }
        // Tapping the selected tile again must restore the very same Bitmap object, hence
        // assertSame.
        tapTile(editor, 16);
        assertSame(photo, shown(image(editor)));
    }

    @Test
    public void slidersAndTabsChangeTheImage() throws Exception {
        TEMP_activityEditing editor = editor();
        tapTile(editor, 1);
        Bitmap effect = shown(image(editor));

        editor.findViewById(R.id.linear1).performClick();
        assertEquals(View.VISIBLE, editor.filterSeekBar.getVisibility());
        slide(editor.filterSeekBar, 0.75f);
        int brightness = editor.filterSeekBar.getProgress();
        // brightnessFilter(100) has alpha 0, which is neutral, so three quarters along the track
        // must read above 100.
        assertTrue(brightness > 100);
        // Brightness is applied as a colour filter on the ImageView instead of being drawn into
        // the bitmap; PorterDuffColorFilter equality compares colour and mode.
        assertEquals(TEMP_activityEditing.brightnessFilter(brightness), image(editor).getColorFilter());

        editor.findViewById(R.id.linear2).performClick();
        assertEquals(View.VISIBLE, editor.saturationSeekBar.getVisibility());
        assertEquals(View.GONE, editor.filterSeekBar.getVisibility());
        assertEquals(View.GONE, editor.contrastSeekBar.getVisibility());
        slide(editor.saturationSeekBar, 0);
        Bitmap gray = shown(image(editor));
        assertFalse(Arrays.equals(pixels(gray), pixels(effect)));
        int pixel = gray.getPixel(20, 30);
        // Saturation 0 must give gray, so red and blue of a pixel may differ by at most 1.
        assertEquals(Color.red(pixel), Color.blue(pixel), 1);

        editor.findViewById(R.id.linear3).performClick();
        assertEquals(View.VISIBLE, editor.contrastSeekBar.getVisibility());
        assertEquals(View.GONE, editor.saturationSeekBar.getVisibility());
        slide(editor.contrastSeekBar, 1);
        assertFalse(Arrays.equals(pixels(shown(image(editor))), pixels(effect)));

        // In this sequence, every tab click must end with the panel INVISIBLE.
        for (int id : new int[]{R.id.linear1, R.id.linear2, R.id.linear3}) {
            editor.findViewById(id).performClick();
            assertEquals(View.INVISIBLE, editor.panel.getVisibility());
        }
        assertEquals(View.GONE, editor.contrastSeekBar.getVisibility());
    }

    @Test
    public void saveShareGalleryAndBackButtons() throws Exception {
        TEMP_activityEditing editor = editor();
        tapTile(editor, 0);
        editor.findViewById(R.id.save).performClick();
        // Saves go into cartoon_photo_editor as Image-<digits>.jpg at the photo's 48 pixel width,
        // and are then handed to the media scanner.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "cartoon_photo_editor").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertEquals(48, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // The toast text ends in a space, which must match exactly.
        assertEquals("IMAGE SAVED ", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));

        editor.findViewById(R.id.share).performClick();
        Intent chooser = started(editor);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and its stream is a file written as Share1.jpg in the
        // external storage root.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(BitmapFactory.decodeFile(stream.getPath()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Share1.jpg").getPath(), stream.getPath());

        editor.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Gallery asks for content with request code 2, wrapped in a chooser.
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Every toolbar button must have a width and end within the window's width.
        int window = editor.getWindow().getDecorView().getWidth();
        for (int id : new int[]{R.id.back_edit, R.id.gallery, R.id.share, R.id.save}) {
            View button = editor.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(button.getWidth() > 0 && at[0] + button.getWidth() <= window);
        }
        editor.findViewById(R.id.back_edit).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveReportsAFailedWriteAndKeepsEarlierImages() throws Exception {
        TEMP_activityEditing editor = editor();
        tapTile(editor, 0);
        File folder = new File(Environment.getExternalStorageDirectory(), "cartoon_photo_editor");
        // A plain file where the folder should be makes the write fail, which must show the
        // failure toast.
        folder.createNewFile();
        editor.findViewById(R.id.save).performClick();
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());

        folder.delete();
        folder.mkdirs();
        // Creates empty files Image-0 to Image-9999 except 1234; the save must take that one free
        // name and overwrite none of the others, so only Image-1234.jpg ends up with content.
        for (int n = 0; n < 10000; n++) {
            if (n != 1234) new File(folder, "Image-" + n + ".jpg").createNewFile();
        }
        editor.findViewById(R.id.save).performClick();
        for (File file : folder.listFiles()) {
            assertEquals(file.getName(), file.getName().equals("Image-1234.jpg"), file.length() > 0);
        }
    }

    @Test
    public void brightnessLightensAboveAndDarkensBelowNeutral() {
        // The numbers fit |p - 100| * 255 / 100 truncated: 150 gives 50 * 255 / 100 = 127 of white
        // over, 100 gives 0, and 40 gives 153 of black with SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 255, 255, 255), PorterDuff.Mode.SRC_OVER),
                TEMP_activityEditing.brightnessFilter(150));
        assertEquals(new PorterDuffColorFilter(Color.argb(0, 255, 255, 255), PorterDuff.Mode.SRC_OVER),
                TEMP_activityEditing.brightnessFilter(100));
        assertEquals(new PorterDuffColorFilter(Color.argb(153, 0, 0, 0), PorterDuff.Mode.SRC_ATOP),
                TEMP_activityEditing.brightnessFilter(40));
    }

    @Test
    public void backgroundFilterTakesTheNamedTexture() throws Exception {
        TEMP_activityEditing editor = editor();
        String[] names = {"Wall", "Black", "White", "Old"};
        int[] colours = {0xFFB0705A, 0xFF202020, 0xFFFFFFFF, 0xFFE8D9A0};
        for (int i = 0; i < names.length; i++) {
            // backgroundName picks which static texture createBackgroundFilter fills. Each texture
            // must match the 48x64 photo and hold its own colour at (10, 10).
            editor.backgroundName = names[i];
            assertNotNull(editor.createBackgroundFilter(editor, VignetteFilter.class));
            Bitmap texture = new Bitmap[]{TEMP_activityEditing.wallBitmap, TEMP_activityEditing.blackBitmap,
                    TEMP_activityEditing.whiteBitmap, TEMP_activityEditing.oldBitmap}[i];
            assertEquals(48, texture.getWidth());
            assertEquals(64, texture.getHeight());
            assertEquals(colours[i], texture.getPixel(10, 10));
        }
    }
}
