/*
 * Home screen that gives the crop screen a file path from either the camera or the gallery. For
 * the camera, createImageFile makes an empty JPEG in the app's pictures folder and records its
 * path in photoPath. The camera writes into that file through a FileProvider URI, and result 0
 * forwards the path together with countryName. For the gallery, result 1 turns the picked content
 * URI into a file path through the MediaStore DATA column. photoPath and countryName survive
 * activity recreation through the saved state bundle.
 */
package com.fenvolin.cartoonphoto;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.fenvolin.cartoonphoto.TEMP_model.TEMP_CreationActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.BaseActivity;

public class TEMP_mainActivity extends BaseActivity {
    LinearLayout cameraButton;
    LinearLayout galleryButton;
    LinearLayout creationButton;
    protected static final String TAG="TEMP_mainActivity";
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd hh:mm:ss", Locale.getDefault());
    Uri photoUri;
    Bundle extras;
    String photoPath;
    String countryName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sw_e);


        // Ads are enabled only when the launching intent carries an "isaddshow" extra, the same
        // marker this screen attaches when it opens creations.
        AdManager.setAdEnabled(getIntent().hasExtra("isaddshow"));
        AdManager.loadNativeAd(R.id.native_ad_container_main,this);

        extras = getIntent().getExtras();
        if (extras!=null){
            countryName = extras.getString("countryName");
        }
        // The camera may outlive this activity: its file path and the country come back here.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            countryName = savedInstanceState.getString("countryName");
        }

        // Runtime permissions apply from API 23. launchIfNeeded finishes this activity when any
        // permission is missing, and its intent is started again once all are granted.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            TEMP_requestPermissionsActivity.launchIfNeeded(this);

        cameraButton = findViewById(R.id.main_cam);
        galleryButton = findViewById(R.id.main_gal);
        creationButton = findViewById(R.id.mycreation);

        creationButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                Intent intent = new Intent(getApplicationContext(), TEMP_CreationActivity.class);
                intent.putExtra("isaddshow","isaddshow");
                startActivity(intent);
            }
        });


        cameraButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                openCamera();
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent getIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is handled by the gallery branch of onActivityResult.
                startActivityForResult(getIntent, 1);
            }
        });


    }
    /**
     * These keys match the ones read back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
        outState.putString("countryName", countryName);
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or the file cannot be created.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {



                // The authority must match a FileProvider declared in the manifest, otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.fenvolin.cartoonphoto.provider",
                        photoFile);



                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // Request code 0 is the camera branch of onActivityResult, which reads the
                    // photoPath set by createImageFile.
                    startActivityForResult(takePictureIntent, 0);

            }
        }
    }
    /**
     * Creates an empty .jpg file whose name is the current time in yyyyMMdd_HHmmss form plus the
     * random digits createTempFile adds. As a side effect it sets photoUri and photoPath, which
     * the camera result depends on.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // getExternalFilesDir can return null when storage is unavailable; createTempFile then
        // uses the system temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        photoUri= Uri.fromFile(image);
        photoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            // DATA asks the provider for the file path behind the picked URI.
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // No cursor, row, DATA column or value: there is no file to crop.
            if (cursor == null) return;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null) return;

            Intent pickIntent = new Intent(getApplicationContext(), TEMP_activty_result.class);
            pickIntent.putExtra("picture", picturePath); // put image data in Intent
            startActivity(pickIntent); // start Image result activity

        }
        else if (requestCode == 0  && resultCode == RESULT_OK) {
            // data is not checked here: with EXTRA_OUTPUT the picture is in the file at photoPath,
            // and camera apps may return no intent.
            Intent pickIntent = new Intent(getApplicationContext(), TEMP_activty_result.class);

            pickIntent.putExtra("picture", photoPath);
            pickIntent.putExtra("countryName", countryName);
            // put image data in Intent
            startActivity(pickIntent); // start Image result activity
        }

        else if(requestCode==5 && resultCode==RESULT_OK && data!=null) {
            // Kept for the next camera result and saved across recreation.
            countryName = data.getStringExtra("countryName");
            Log.d("jjjjjjjjjjj","\nh: \nw: \ncn: "+countryName);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
