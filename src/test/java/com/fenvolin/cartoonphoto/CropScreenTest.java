/*
 * Robolectric tests for the crop screen TEMP_activty_result and its BitmapLoader. The screen takes
 * a picture path, height, width and country as string extras, or falls back to saved preferences.
 * It shows the size as " H X W" and keeps whole-number copies in CropSettings. A dialog can change
 * the size within limits. On next, the screen writes a crop with that aspect ratio and starts
 * TEMP_activityEditing.
 */
package com.fenvolin.cartoonphoto;

import static com.fenvolin.cartoonphoto.Helper.jpeg;
import static com.fenvolin.cartoonphoto.Helper.shown;
import static com.fenvolin.cartoonphoto.Helper.start;
import static com.fenvolin.cartoonphoto.Helper.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.BitmapLoader;
import unnamed.CropSettings;

@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    /**
     * Every call rewrites the same picture.jpg, so each test sees only its latest picture.
     */
    private static File picture(int width, int height) throws Exception {
        return jpeg(new File(Environment.getExternalStorageDirectory(), "picture.jpg"), width, height);
    }

    /**
     * Starts the screen on a 120x160 picture with the given size strings and Chile as the country.
     */
    private static TEMP_activty_result crop(String height, String width) throws Exception {
        Intent intent = new Intent().putExtra("picture", picture(120, 160).getPath())
                .putExtra("height", height).putExtra("width", width).putExtra("countryName", "Chile");
        return start(TEMP_activty_result.class, intent);
    }

    /**
     * Checks both the label and the static CropSettings, which keeps sizes as ints.
     */
    private static void assertSize(Activity crop, String text, int height, int width, String country) {
        assertEquals(text, ((TextView) crop.findViewById(R.id.tvHW)).getText().toString());
        assertEquals(height, CropSettings.height);
        assertEquals(width, CropSettings.width);
        assertEquals(country, CropSettings.countryName);
    }

    @Test
    public void cropScreenShowsFittedPictureAndSize() throws Exception {
        Intent intent = new Intent().putExtra("picture", picture(1200, 2400).getPath())
                .putExtra("height", "35.8").putExtra("width", "25").putExtra("countryName", "Chile");
        TEMP_activty_result crop = start(TEMP_activty_result.class, intent);
        // 35.8 is shown as 35.8 but stored as 35, and 25 is shown as 25.0: the label formats
        // floats, while CropSettings truncates.
        assertSize(crop, " 35.8 X 25.0", 35, 25, "Chile");
        Bitmap fitted = shown((ImageView) crop.findViewById(R.id.cropImageView));
        // The 1200x2400 picture must fit within 1080 by 1920; height binds, 1920/2400 = 0.8, which
        // gives 960 wide.
        assertEquals(960, fitted.getWidth());
        assertEquals(1920, fitted.getHeight());
    }

    @Test
    public void cropScreenWithoutSizeTakesSavedPreferences() throws Exception {
        // Mode 0 is private; commit writes at once, so the values exist before the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.fenvolin.cartoonphoto", 0).edit()
                .putInt("KEY_HEIGHT", 40).putInt("KEY_WIDTH", 30).putString("KEY_TOKEN", "India").commit();
        TEMP_activty_result crop = start(TEMP_activty_result.class,
                new Intent().putExtra("picture", picture(60, 80).getPath()));
        // Without size extras, the screen must read KEY_HEIGHT, KEY_WIDTH and KEY_TOKEN, the last
        // one as the country.
        assertSize(crop, " 40.0 X 30.0", 40, 30, "India");
    }

    @Test
    public void sizeDialogChecksEachFieldAndAppliesValidSize() throws Exception {
        TEMP_activty_result crop = crop("35", "25");
        crop.findViewById(R.id.edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText height = dialog.findViewById(R.id.height_et);
        EditText width = dialog.findViewById(R.id.width_et);
        // The dialog opens filled with the current height as a float string.
        assertEquals("35.0", height.getText().toString());

        // Each row holds height text, width text, the expected height error and the expected width
        // error, where null means no error. The rows cover empty, blank, unparsable, zero and
        // over-limit input, with height capped at 65 and width at 45.
        String[][] cases = {
                {"", "20", "Please enter Height.", null},
                {".", "20", "Please enter valid Height.", null},
                {"30", " ", null, "Please enter Width."},
                {"0", "20", "Please enter valid Height.", null},
                {"30", "0", null, "Please enter valid Width."},
                {"66", "20", "Height must not be greater than 65mm.", null},
                {"30", "46", null, "Width must not be greater than 45mm."},
        };
        for (String[] c : cases) {
            height.setText(c[0]);
            width.setText(c[1]);
            // Cleared before each click so that an error left from the previous row can't pass the
            // check.
            height.setError(null);
            width.setError(null);
            dialog.findViewById(R.id.btn_ok).performClick();
            assertEquals(c[2], height.getError() == null ? null : height.getError().toString());
            assertEquals(c[3], width.getError() == null ? null : width.getError().toString());
            // Any invalid entry must keep the dialog open.
            assertTrue(dialog.isShowing());
        }

        // The caps themselves are accepted: 65 by 45 closes the dialog and is applied.
        height.setText("65");
        width.setText("45");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertSize(crop, " 65.0 X 45.0", 65, 45, "Chile");
    }

    @Test
    public void nextSavesCropOfTheSizeAndOpensEditorAndBackFinishes() throws Exception {
        TEMP_activty_result crop = crop("30", "20");
        crop.findViewById(R.id.next_crop).performClick();
        Intent editor = started(crop);
        assertEquals(TEMP_activityEditing.class.getName(), editor.getComponent().getClassName());
        // The crop goes to a fixed temp file under "Pencil Sketch/.cropped" in external storage
        // and is passed on by path.
        File saved = new File(Environment.getExternalStorageDirectory(), "Pencil Sketch/.cropped/CroppedImageTemp.jpg");
        assertEquals(saved.getPath(), editor.getStringExtra("croppedImage"));
        Bitmap cropped = BitmapFactory.decodeFile(saved.getPath());
        // A 30 by 20 size on the 120x160 picture keeps the full 160 height and a width of 160 * 20
        // / 30 = 106 in integer division.
        assertEquals(160 * 20 / 30, cropped.getWidth());
        assertEquals(160, cropped.getHeight());
        assertTrue(crop.isFinishing());

        Activity other = crop("30", "20");
        other.findViewById(R.id.back_crop).performClick();
        assertTrue(other.isFinishing());
        // Back finishes the screen without starting anything.
        assertEquals(null, started(other));

        // A path that can't be read: next must start nothing, keep the screen open and show the
        // failure toast.
        Activity unreadable = start(TEMP_activty_result.class, new Intent().putExtra("picture", "/none.jpg")
                .putExtra("height", "30").putExtra("width", "20"));
        unreadable.findViewById(R.id.next_crop).performClick();
        assertEquals(null, started(unreadable));
        assertFalse(unreadable.isFinishing());
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeResultUpdatesTextAndSettings() throws Exception {
        TEMP_activty_result crop = crop("35", "25");
        // Request code 11 with RESULT_OK sends the size and country back as string extras, which
        // replace both the label and CropSettings.
        crop.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("photoHeight", "50")
                .putExtra("photoWidth", "40").putExtra("countryName", "Peru"));
        assertSize(crop, " 50.0 X 40.0", 50, 40, "Peru");
    }

    @Test
    public void bitmapLoaderFitsWideAndExactImagesAndRotatesByExif() throws Exception {
        // 2400x1200 is bound by width: 1080/2400 = 0.45, which gives 1080x540. 1440x2560 scales by
        // 0.75 on both sides to exactly 1080x1920.
        Bitmap wide = BitmapLoader.getInstance().loadScaledBitmap(picture(2400, 1200).getPath());
        assertEquals(1080, wide.getWidth());
        assertEquals(540, wide.getHeight());
        Bitmap exact = BitmapLoader.getInstance().loadScaledBitmap(picture(1440, 2560).getPath());
        assertEquals(1080, exact.getWidth());
        assertEquals(1920, exact.getHeight());

        File turned = picture(90, 60);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // With the orientation tag set, the loader must turn the picture, so 90x60 comes back 60
        // wide and 90 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Bitmap upright = BitmapLoader.getInstance().loadScaledBitmap(turned.getPath());
        assertEquals(60, upright.getWidth());
        assertEquals(90, upright.getHeight());
        // An unreadable path gives null, not an exception.
        assertNull(BitmapLoader.getInstance().loadScaledBitmap("/none.jpg"));
    }
}
