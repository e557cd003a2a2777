/*
 * Crop screen for one picture. onCreate takes the file path and a target height and width from the
 * intent extras, or reads the sizes and country from LoginPreferences when no "height" extra is
 * sent. It then shows the scaled bitmap in a CropImageView locked to a width:height frame. The
 * height, width and countryName fields are copied into the static CropSettings fields whenever
 * they change: in onCreate, in the size dialog and in onActivityResult. Next writes the crop to a
 * fixed JPEG file and opens TEMP_activityEditing with its path.
 */
package com.fenvolin.cartoonphoto;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.AdManager;
import unnamed.CropSettings;
import unnamed.BitmapLoader;
import unnamed.LoginPreferences;
import unnamed.BaseActivity;

public class TEMP_activty_result extends BaseActivity {

    ImageView backButton;
    ImageView nextButton;
    CropImageView cropView;
    LinearLayout editLayout;

    TextView sizeText;
    /**
     * Target size as floats; CropSettings receives them truncated to int, so 35.5 is stored there
     * as 35.
     */
    float height, width;
    String countryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_crop_activity);

        AdManager.loadBannerAd(R.id.fbbanner_crop, this);

        cropView = findViewById(R.id.cropImageView);
        nextButton = findViewById(R.id.next_crop);
        backButton = findViewById(R.id.back_crop);
        editLayout = findViewById(R.id.edit);
        sizeText = findViewById(R.id.tvHW);



        // Without any extras this whole block is skipped: no image is loaded, the label keeps its
        // layout text and no ratio is set.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            String picturePath = extras.getString("picture");

            // With no "height" extra, the sizes and country come from LoginPreferences and are
            // also written back into CropSettings.
            if(extras.getString("height") == null) {
                // Chained assignment: each value is stored in CropSettings first, and that stored
                // value is copied into the field.
                height = CropSettings.height = new LoginPreferences(this).getHeight();
                width = CropSettings.width = new LoginPreferences(this).getWidth();
                countryName = CropSettings.countryName = new LoginPreferences(this).getToken();

                Log.e("heightisnull", "==" + CropSettings.height + "===" + CropSettings.width);
            }
            else {
                // Precondition: once "height" is present, "width" must be a parsable number too;
                // parseFloat here sits outside the try below, so a bad value ends onCreate with an
                // exception.
                height = Float.parseFloat(extras.getString("height"));
                width = Float.parseFloat(extras.getString("width"));
                countryName = extras.getString("countryName");
                CropSettings.height = (int) height;
                CropSettings.width = (int) width;
                CropSettings.countryName = countryName;

            }
            Log.d("cropIntent", "path: " + picturePath+"\n height: " + height + "\n width: " + width);


            // Height comes first, e.g. " 45.0 X 35.0" for height 45 and width 35.
            sizeText.setText(" " + height + " X " + width);

            // Any failure while loading or setting the bitmap is only logged, leaving the crop
            // view empty.
            try {
                File pictureFile = new File(picturePath);
                Log.e("exist", pictureFile.exists() ? pictureFile.getAbsolutePath() : "filenot found  ===" + pictureFile.getAbsolutePath());
                    BitmapLoader loader = BitmapLoader.getInstance();

                    String absolutePath = pictureFile.getAbsolutePath();

                    Bitmap bitmap = loader.loadScaledBitmap(absolutePath);
                
                cropView.setImageBitmap(bitmap);
                // setAspectRatio takes x then y, so width 35 and height 45 give a 35:45 portrait
                // frame; with either size 0 no ratio is set.
                if (height != 0 && width != 0){
                    cropView.setAspectRatio((int) width, (int) height);
                }

            }catch (Exception e){
                        Log.e("exception", e.toString());
                e.printStackTrace();

            }


        }


        nextButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                // A null path means the save failed; the toast is shown and the user stays on this
                // screen.
                String path = saveCroppedImage(cropView.getCroppedImage());
                if (path == null) {
                    Toast.makeText(TEMP_activty_result.this, "Unable to save image", Toast.LENGTH_SHORT).show();
                    return;
                }

                // finish removes the crop screen, so Back from the editor does not return here.
                Intent intent = new Intent(getApplicationContext(),TEMP_activityEditing.class);
                intent.putExtra("croppedImage", path);
                intent.putExtra("isaddshow","isaddshow");
                startActivity(intent);
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){

                finish();
            }
        });
        editLayout.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                showSizeDialog();
            }
        });
    }

    /**
     * Size dialog, prefilled with the current values. OK accepts only when both fields parse to
     * non-zero numbers, with height at most 65 and width at most 45. It then updates the fields,
     * CropSettings, the frame and the label, and closes. Any error leaves the dialog open.
     */
    private void showSizeDialog(){
        final Dialog copyDialog = new Dialog(this);
        copyDialog.setContentView(R.layout.copy_dialog);
        copyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final EditText heightEdit = copyDialog.findViewById(R.id.height_et);
        final EditText widthEdit = copyDialog.findViewById(R.id.width_et);
        TextView btnOk = copyDialog.findViewById(R.id.btn_ok);
        TextView btnCancel = copyDialog.findViewById(R.id.btn_cancel);

        heightEdit.setText(height + "");

        widthEdit.setText(width + "");


        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Blank fields are caught first; the else branch marks each one that is empty.
                if (!heightEdit.getText().toString().trim().isEmpty() && !widthEdit.getText().toString().trim().isEmpty()){
                    // Text that is no number, such as a lone ".", counts as 0 and gets the
                    // "valid" error below.
                    float tempHeight = 0, tempWidth = 0;
                    try {
                        tempHeight = Float.parseFloat(heightEdit.getText().toString().trim());
                    } catch (NumberFormatException e) {
                    }
                    try {
                        tempWidth = Float.parseFloat(widthEdit.getText().toString().trim());
                    } catch (NumberFormatException e) {
                    }

                    // Zero is checked before the limits, so height 70 with width 0 shows only the
                    // width error; the height limit error appears once width is non-zero.
                    if (tempHeight == 0 || tempWidth == 0){
                        if (tempHeight == 0)
                            heightEdit.setError("Please enter valid Height.");
                        if (tempWidth == 0)
                            widthEdit.setError("Please enter valid Width.");
                    }else if (tempHeight > 65 || tempWidth > 45){
                        if (tempHeight > 65)
                            heightEdit.setError("Height must not be greater than 65mm.");
                        if (tempWidth > 45)
                            widthEdit.setError("Width must not be greater than 45mm.");
                    }else {
                        height = tempHeight;
                        width = tempWidth;
                        CropSettings.height = (int)height;
                        CropSettings.width = (int)width;
                        cropView.setAspectRatio((int) width, (int) height);
                        sizeText.setText(" " + height + " X " + width);
                        copyDialog.dismiss();

                    }

                }
                else {
                    if (heightEdit.getText().toString().trim().isEmpty())
                        heightEdit.setError("Please enter Height.");
                    if (widthEdit.getText().toString().trim().isEmpty())
                        widthEdit.setError("Please enter Width.");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyDialog.dismiss();
            }
        });
        copyDialog.show();
    }

    /**
     * Writes the bitmap to <external storage>/<app_name>/.cropped/CroppedImageTemp.jpg and returns
     * that path. It returns null when compress reports failure or anything is thrown. The file
     * name is fixed, so every save replaces the previous crop.
     */
    public String saveCroppedImage(Bitmap img) {

        // Get Absolute Path in External Sdcard
        File folder = Environment.getExternalStorageDirectory();
        String foldername = getResources().getString(R.string.app_name);
        File folder2 = new File(folder, "/" + foldername + "/.cropped");
        if (!folder2.exists()) {
            // If the folder still cannot be made, opening the stream below throws and the method
            // returns null.
            folder2.mkdirs();
        }

        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/.cropped";

        File imageFile = new File(savePath + "/", "CroppedImageTemp.jpg");

        // try-with-resources closes the stream on every exit, including the early null return.
        try (OutputStream fileOutputStream = new FileOutputStream(imageFile)) {

            if (!img.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) return null;
            Log.e("SAVE_IMAGE", "" + imageFile.getAbsolutePath());

        } catch (Throwable e) {
            // Throwable covers errors as well as exceptions, so any failure here yields null.
            Log.e("SAVE_IMAGE", e.getMessage(), e);
            return null;
        }
        // Reached only when the write succeeded; a failure returns null.
        return savePath + "/CroppedImageTemp.jpg";
    }

    /**
     * Request 11 replaces the size and country with the returned "photoHeight", "photoWidth" and
     * "countryName" extras for any result code. data must carry both sizes as parsable numbers,
     * because parseFloat is outside the try. CropSettings is updated either way, but the frame and
     * label change only when both sizes are non-zero.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
                height = Float.parseFloat(data.getStringExtra("photoHeight"));
                width = Float.parseFloat(data.getStringExtra("photoWidth"));
                countryName = data.getStringExtra("countryName");
                CropSettings.height = (int)height;
                CropSettings.width = (int)width;
                CropSettings.countryName = countryName;
                if (height != 0 && width != 0)
                    try {
                        // An exception from setAspectRatio also skips the label update, since both
                        // share this try.
                        cropView.setAspectRatio((int) width, (int) height);
                        sizeText.setText(" " + height + " X " + width);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
        }
    }
}
