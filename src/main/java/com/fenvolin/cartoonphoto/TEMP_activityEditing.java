/*
 * Shows a cropped photo, lets the user run one of seventeen preset filter chains over it, adjust
 * the result with brightness, saturation and contrast sliders, and save or share the visible image
 * as a JPEG. onCreate connects the views and listeners, loads sourceBitmap from the croppedImage
 * extra and keeps a static mutable copy in originalBitmap, which createFilter hands to the filters
 * it builds. A tap on an effect tile feeds sourceBitmap through ImageProcessor with one filter or
 * a FilterGroup, shows the output and keeps it in filteredBitmap. The saturation and contrast
 * sliders re-render from a copy of filteredBitmap, while the brightness slider only sets a color
 * filter on the ImageView. Save and share both read the bitmap held by the ImageView's drawable,
 * and three tabs toggle a shared panel that shows the slider belonging to each tab.
 */
package com.fenvolin.cartoonphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xw.repo.BubbleSeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdManager;
import unnamed.BaseFilter;
import unnamed.ContrastFilter;
import unnamed.EdgeFilter;
import unnamed.EffectAdapter;
import unnamed.EffectClickHelper;
import unnamed.EffectItem;
import unnamed.EmbossFilter;
import unnamed.ExposureFilter;
import unnamed.FilterGroup;
import unnamed.GPUFilter;
import unnamed.GPUImageEngine;
import unnamed.GlowFilter;
import unnamed.GrayscaleFilter;
import unnamed.HalftoneFilter;
import unnamed.HueFilter;
import unnamed.ImageProcessor;
import unnamed.InvertFilter;
import unnamed.OilPaintFilter;
import unnamed.PixelateFilter;
import unnamed.PosterizeFilter;
import unnamed.SaturationFilter;
import unnamed.SepiaFilter;
import unnamed.SketchFilter;
import unnamed.SmoothFilter;
import unnamed.ToneCurveFilter;
import unnamed.ToonFilter;
import unnamed.VignetteFilter;
import unnamed.CrosshatchFilter;

public class TEMP_activityEditing extends Activity implements View.OnClickListener {
    /**
     * Receives the raw saturation slider progress on every move; the image itself is rendered from
     * the scaled value that the release handler passes to applySaturation.
     */
    float saturation = 0.2F;
    float contrast = 0.2F;
    /**
     * Output of the last effect tile that was applied, and the base that both the saturation and
     * the contrast slider render from. It stays null until the first effect is tapped.
     */
    Bitmap filteredBitmap;

    public BubbleSeekBar contrastSeekBar;
    public BubbleSeekBar saturationSeekBar;
    public LinearLayout tab1;
    public LinearLayout tab2;
    public LinearLayout tab3;
    int mode = 0;
    ImageView backButton;
    Boolean flag = true;
    RecyclerView effectList;
    int count = 0;
    LinearLayout filterPanel;
    public LinearLayout panel;
    ImageView imageView, saveButton, shareButton, arrow1, arrow2, arrow3, galleryButton;
    public BubbleSeekBar filterSeekBar;
    /**
     * Filled by setupEffects; an item's index here is the position that onItemClick receives and
     * switches on.
     */
    List<EffectItem> effectItems = new ArrayList();

    boolean enabled = true;
    /**
     * Index into effectItems of the last effect that was applied; saveBitmap reads it to get the
     * effect name.
     */
    int selectedEffect = 0;
    Boolean active = true;

    Boolean busy = false;
    Bitmap savedBitmap;
    Boolean ready = false;
    /**
     * Last saturation factor passed to applySaturation, for example 1.0 after the slider is
     * released at progress 10.
     */
    float saturationLevel = 0.0F;
    int lastIndex = 0;

    /**
     * Last contrast factor passed to applyContrast; 1.0 until the contrast slider is first
     * released.
     */
    float contrastLevel = 1.0F;
    /**
     * While a flag is true, the next tap on its tab opens the panel; while it is false, the next
     * tap closes it. Each flag changes only when its own tab is tapped.
     */
    boolean tab1Open =true;
    boolean tab2Open =true;
    boolean tab3Open =true;


    TextView label1, label2, label3;
    static { System.loadLibrary("NativeImageProcessor"); }

    /**
     * Its selected array is indexed by tile position and records which tile is currently marked as
     * applied.
     */
    private EffectAdapter effectAdapter;

    /**
     * Created in onCreate after originalBitmap is set. It is reused for every effect, with a new
     * image and filter set before each render.
     */
    ImageProcessor imageProcessor;
    /**
     * Bitmap decoded from the cropped image URI. It is the input to every effect and is shown
     * again when an applied tile is tapped a second time.
     */
    Bitmap sourceBitmap;
    /**
     * Static mutable copy of sourceBitmap made in onCreate; createFilter gives it to each filter
     * it instantiates.
     */
    static Bitmap originalBitmap;

    Uri croppedUri;

    /**
     * Chooses the texture in createBackgroundFilter, so the effect handler must set it before that
     * call.
     */
    String backgroundName;
    /**
     * Texture bitmaps that createBackgroundFilter replaces on every call, each scaled to the size
     * of sourceBitmap.
     */
    static Bitmap wallBitmap, blackBitmap, whiteBitmap, oldBitmap;


    // Progress above 100 lightens with a white overlay, below 100 darkens with a black one.
    public static PorterDuffColorFilter brightnessFilter(int progress) {
        // Example: progress 150 gives alpha (150 - 100) * 255 / 100 = 127, a half-strength white
        // drawn over the image; progress 100 gives alpha 0, which leaves the image unchanged.
        if (progress >= 100) {
            progress = (progress - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(progress, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        }
        // Example: progress 40 gives alpha (100 - 40) * 255 / 100 = 153, a black layer that
        // SRC_ATOP draws only where the image already has pixels.
        progress = (100 - progress) * 255 / 100;
        return new PorterDuffColorFilter(Color.argb(progress, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds a filter of the given class by reflection and gives it the shared originalBitmap; the
     * effect handler uses it as the last stage of several filter groups.
     */
    public GPUFilter createFilter(Context context, Class<? extends BaseFilter> filter) {
        try {
            // newInstance needs an accessible no-argument constructor. Any failure, including one
            // thrown by setBitmap(), prints the stack trace and yields null.
            BaseFilter baseFilter = filter.newInstance();
            baseFilter.setBitmap(originalBitmap);
            return baseFilter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * The order of these additions fixes each tile's position, and onItemClick maps each position
     * from 0 to 16 to its filter chain, so moving an entry here changes which filter that tile
     * runs.
     */
    public void setupEffects() {
        this.effectItems.add(new EffectItem("Pencil", R.drawable.artfilter_oil));
        this.effectItems.add(new EffectItem("Col-Toon", R.drawable.artfilter_cartoon));
        this.effectItems.add(new EffectItem("Cartoon", R.drawable.artfilter_wave));
        this.effectItems.add(new EffectItem("+Cartoon", R.drawable.artfilter_watercolor));
        this.effectItems.add(new EffectItem("Drawing", R.drawable.artfilter_paint1));
        this.effectItems.add(new EffectItem("Cool", R.drawable.artfilter_paint2));
        this.effectItems.add(new EffectItem("Crayon", R.drawable.artfilter_grain));
        this.effectItems.add(new EffectItem("Emboss", R.drawable.artfilter_retro));
        this.effectItems.add(new EffectItem("Old-Paper", R.drawable.artfilter_gold));
        this.effectItems.add(new EffectItem("Comic", R.drawable.artfilter_comics));
        this.effectItems.add(new EffectItem("Artistic", R.drawable.artfilter_pop1));
        this.effectItems.add(new EffectItem("Poster", R.drawable.artfilter_coal));
        this.effectItems.add(new EffectItem("1950", R.drawable.artfilter_pop2));
        this.effectItems.add(new EffectItem("Brannan", R.drawable.artfilter_sketch));
        this.effectItems.add(new EffectItem("Nash", R.drawable.nasss_));
        this.effectItems.add(new EffectItem("Sierra", R.drawable.twelve));
        this.effectItems.add(new EffectItem("orignal", R.drawable.background_icon));
        // Called once after all seventeen items are added so that the adapter redraws the row with
        // the full list.
        this.effectAdapter.refresh();
    }
    /**
     * Renders the saturation slider's value; a new GPUImageEngine is built on every call and
     * applies only the saturation filter.
     */
    public void applySaturation(float value) {
        this.saturationLevel = value;
        GPUImageEngine engine = new GPUImageEngine();
        engine.setFilter(new SaturationFilter(value));
        // The engine works on a fresh ARGB_8888 copy, so filteredBitmap keeps the effect output.
        // Releasing at 1.5 and then at 0.5 therefore shows the effect at 0.5, not at 1.5 times
        // 0.5.
        this.imageView.setImageBitmap(engine.getBitmapWithFilterApplied(this.filteredBitmap.copy(Bitmap.Config.ARGB_8888, true)));

    }
    /** Returns whether the image was written. */
    public final boolean saveBitmap(Bitmap bitmap) {
        // The folder sits directly under the external storage root. mkdirs creates any missing
        // parent folders, and its result is not checked; if the folder cannot be made, opening the
        // stream below throws and the method returns false.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/cartoon_photo_editor");
        file.mkdirs();
        // The name is a random number in 0..9999. If that file already exists another number is
        // drawn, so an earlier image is never replaced.
        File imageFile = new File(file, "Image-" + new Random().nextInt(10000) + ".jpg");
        // Draws new random numbers until it finds a name that does not exist yet in the folder.
        while (imageFile.exists()) {
            imageFile = new File(file, "Image-" + new Random().nextInt(10000) + ".jpg");
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // Compresses at JPEG quality 90 straight into the file, then flushes and closes the
            // stream before any scan is requested.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Asks the media scanner to index the folder through a broadcast and the new file
            // through MediaScannerConnection, so the image can appear in gallery apps. The scan
            // callback only logs the path and the resulting URI.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while writing or requesting the scan lands here, and the save handler
            // then shows the error toast.
            return false;
        }
        new Bundle().putString("effect_image_saved", this.effectItems.get(this.selectedEffect).getName());
        return true;
    }
    public void logEffectName(String effectName) {
        new Bundle().putString("effect_name", effectName);
    }

    //Background effects
    public GPUFilter createBackgroundFilter(Context context, Class<? extends BaseFilter> filter) {
        // The instance is made before the name is checked, so a class without an accessible
        // no-argument constructor returns null for every name.
        try {
            BaseFilter baseFilter = filter.newInstance();
            // These branches compare references. The values that the effect handler assigns are
            // string literals, and Java interns equal literals, so the references match.
            if (this.backgroundName == "Wall") {
                this.wallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall);
                // The texture is stretched to exactly the source size, for example to 1080 by 1440
                // for a 1080 by 1440 photo; false selects nearest-neighbour scaling rather than
                // bilinear filtering.
                this.wallBitmap = Bitmap.createScaledBitmap(this.wallBitmap, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), false);
                baseFilter.setBitmap(this.wallBitmap);
                return baseFilter;
            } else if (this.backgroundName == "Black") {
                this.blackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blackpaper);
                this.blackBitmap = Bitmap.createScaledBitmap(this.blackBitmap, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), false);
                baseFilter.setBitmap(this.blackBitmap);
                return baseFilter;
            } else if (this.backgroundName == "White") {
                this.whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white);
                this.whiteBitmap = Bitmap.createScaledBitmap(this.whiteBitmap, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), false);
                baseFilter.setBitmap(this.whiteBitmap);
                return baseFilter;
            } else if (this.backgroundName != "Old") {
                return baseFilter;
            } else {
                this.oldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yellowpaper);
                this.oldBitmap = Bitmap.createScaledBitmap(this.oldBitmap, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), false);
                baseFilter.setBitmap(this.oldBitmap);
                return baseFilter;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Renders the contrast slider's factor the same way applySaturation renders saturation. It
     * starts from filteredBitmap, so contrast replaces the saturation result instead of adding to
     * it.
     */
    public void applyContrast(float value) {
        this.contrastLevel = value;
        this.savedBitmap = this.sourceBitmap;
        GPUImageEngine engine = new GPUImageEngine();
        engine.setFilter(new ContrastFilter(value));
        // Copies filteredBitmap for the same reason as applySaturation, so repeated releases never
        // compound.
        this.imageView.setImageBitmap(engine.getBitmapWithFilterApplied(this.filteredBitmap.copy(Bitmap.Config.ARGB_8888, true)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the one the gallery chooser in onClick starts with.
        if (resultCode != RESULT_OK) {
            return;
        } else if (requestCode == 2) {
            data.getData();
        }
    }
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        Intent shareIntent;

        // The three buttons registered with this listener in onCreate are told apart by their view
        // id.
        switch (v.getId())
        {
            case R.id.save:
                // Saves the bitmap the ImageView currently holds, which is either the last effect
                // output or a slider result. If saving fails, the toast is shown and the method
                // returns before any ad is shown.
                if (!saveBitmap(((BitmapDrawable) this.imageView.getDrawable()).getBitmap())) {
                    Toast.makeText(this, "Unable to save image", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This runs only when AdManager.interstitial is non-null and reports
                // isAdLoaded(). Otherwise the save finishes without it.
                if(AdManager.interstitial != null && AdManager.interstitial.isAdLoaded())
                    AdManager.interstitial.show();

                Toast.makeText(this, "IMAGE SAVED ", Toast.LENGTH_SHORT).show();
                return;

            case R.id.share:
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                ((BitmapDrawable)this.imageView.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                // Uses one fixed name at the external storage root, so each share overwrites the
                // image from the previous share.
                File shareFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Share1.jpg");
                try
                {
                    // createNewFile returns false when the file already exists; the stream below
                    // still truncates and rewrites it.
                    shareFile.createNewFile();
                    // try-with-resources closes the stream even when the write throws, and the
                    // IOException then reaches the catch below.
                    try (FileOutputStream shareStream = new FileOutputStream(shareFile)) {
                        shareStream.write(byteStream.toByteArray());
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to share image", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
                return;

            case R.id.gallery:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 2 is what onActivityResult checks for.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edited_new);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share);
        galleryButton = findViewById(R.id.gallery);
        filterSeekBar = findViewById(R.id.filterSeekBar);
        saturationSeekBar = findViewById(R.id.seekBarSaturation);
        contrastSeekBar = findViewById(R.id.seekBarcontrast_l);
        backButton = findViewById(R.id.back_edit);
        tab1=findViewById(R.id.linear1);
        tab2=findViewById(R.id.linear2);
        tab3=findViewById(R.id.linear3);
        filterPanel = findViewById(R.id.m_filter);

        panel = findViewById(R.id.main1);
        arrow1 = findViewById(R.id.img1);
        arrow2 = findViewById(R.id.img2);
        arrow3 = findViewById(R.id.img3);
        label1 = findViewById(R.id.text1);
        label2 = findViewById(R.id.text2);
        label3 = findViewById(R.id.text3);

        // Only the presence of the isaddshow key matters; its value is never read.
        AdManager.setAdEnabled(getIntent().hasExtra("isaddshow"));

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uses the activity's normal back handling, so the on-screen back button behaves
                // like the system back key.
                TEMP_activityEditing.this.onBackPressed();
            }
        });


        // Toggles the panel with the first slider shown. The other two tabs' flags are left as
        // they are, so each tab's next tap still follows its own last state.
        this.tab1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TEMP_activityEditing.this.tab1Open) {
                    TEMP_activityEditing.this.tab1Open = false;
                    // INVISIBLE keeps the panel's space in the layout; the slider uses GONE, so a
                    // hidden slider takes no space.
                    TEMP_activityEditing.this.panel.setVisibility(View.VISIBLE);
                    TEMP_activityEditing.this.arrow1.setImageResource(R.drawable.ic_up);
                    TEMP_activityEditing.this.arrow2.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow3.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.filterSeekBar.setVisibility(View.VISIBLE);
                } else {
                    TEMP_activityEditing.this.tab1Open = true;
                    TEMP_activityEditing.this.panel.setVisibility(View.INVISIBLE);
                    TEMP_activityEditing.this.arrow1.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow2.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow3.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.filterSeekBar.setVisibility(View.GONE);
                }
                // The other two sliders are hidden on both paths, so at most one slider is visible
                // after any tab tap.
                TEMP_activityEditing.this.saturationSeekBar.setVisibility(View.GONE);
                TEMP_activityEditing.this.contrastSeekBar.setVisibility(View.GONE);
                // The tapped tab gets the start_back background and the others get
                // start_backselected, and the labels below follow the same pattern with the
                // selectedtext_ color.
                TEMP_activityEditing.this.tab1.setBackgroundResource(R.drawable.start_back);
                TEMP_activityEditing.this.tab2.setBackgroundResource(R.drawable.start_backselected);
                TEMP_activityEditing.this.tab3.setBackgroundResource(R.drawable.start_backselected);

                label1.setTextColor(getResources().getColor(R.color.selectedtext_));
                label2.setTextColor(getResources().getColor(R.color.text_color));
                label3.setTextColor(getResources().getColor(R.color.text_color));

            }
        });

        // Same toggle as the first tab, but for the saturation slider and the tab2Open flag.
        this.tab2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TEMP_activityEditing.this.tab2Open) {
                    TEMP_activityEditing.this.tab2Open = false;
                    TEMP_activityEditing.this.panel.setVisibility(View.VISIBLE);
                    TEMP_activityEditing.this.arrow2.setImageResource(R.drawable.ic_up);
                    TEMP_activityEditing.this.arrow1.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow3.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.saturationSeekBar.setVisibility(View.VISIBLE);

                } else {
                    TEMP_activityEditing.this.tab2Open = true;
                    TEMP_activityEditing.this.panel.setVisibility(View.INVISIBLE);
                    TEMP_activityEditing.this.arrow1.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow2.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow3.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.saturationSeekBar.setVisibility(View.GONE);
                }
                TEMP_activityEditing.this.filterSeekBar.setVisibility(View.GONE);
                TEMP_activityEditing.this.contrastSeekBar.setVisibility(View.GONE);
                TEMP_activityEditing.this.tab2.setBackgroundResource(R.drawable.start_back);
                TEMP_activityEditing.this.tab1.setBackgroundResource(R.drawable.start_backselected);
                TEMP_activityEditing.this.tab3.setBackgroundResource(R.drawable.start_backselected);

                label1.setTextColor(getResources().getColor(R.color.text_color));
                label2.setTextColor(getResources().getColor(R.color.selectedtext_));
                label3.setTextColor(getResources().getColor(R.color.text_color));
            }
        });
        // Same toggle as the first tab, but for the contrast slider and the tab3Open flag.
        this.tab3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TEMP_activityEditing.this.tab3Open) {
                   TEMP_activityEditing. this. tab3Open= false;
                    TEMP_activityEditing.this.panel.setVisibility(View.VISIBLE);
                    TEMP_activityEditing.this.arrow3.setImageResource(R.drawable.ic_up);
                    TEMP_activityEditing.this.arrow1.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow2.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.contrastSeekBar.setVisibility(View.VISIBLE);

                } else {
                    TEMP_activityEditing.this.tab3Open= true;
                    TEMP_activityEditing.this.panel.setVisibility(View.INVISIBLE);
                    TEMP_activityEditing.this.arrow1.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow2.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.arrow3.setImageResource(R.drawable.ic_down);
                    TEMP_activityEditing.this.contrastSeekBar.setVisibility(View.GONE);
                }
                TEMP_activityEditing.this.filterSeekBar.setVisibility(View.GONE);
                TEMP_activityEditing.this.saturationSeekBar.setVisibility(View.GONE);
                TEMP_activityEditing.this.tab3.setBackgroundResource(R.drawable.start_back);
                TEMP_activityEditing.this.tab1.setBackgroundResource(R.drawable.start_backselected);
                TEMP_activityEditing.this.tab2.setBackgroundResource(R.drawable.start_backselected);

                label1.setTextColor(getResources().getColor(R.color.text_color));
                label2.setTextColor(getResources().getColor(R.color.text_color));
                label3.setTextColor(getResources().getColor(R.color.selectedtext_));

            }
        });

        // All three buttons go to this activity's onClick, which switches on their ids.
        this.saveButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.filterSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(BubbleSeekBar seekBar, int progress, float progressFloat) {}

            public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                // Brightness is updated live on every move. The color filter applies only when the
                // view draws, so the bitmap in the drawable, which save and share read, does not
                // include it.
                TEMP_activityEditing.this.imageView.setColorFilter(TEMP_activityEditing.brightnessFilter(progress));
            }

            public void getProgressOnFinally(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {}
        });


        this.saturationSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(BubbleSeekBar seekBar, int progress, float progressFloat) {
                // Guards on the view id so that the listener only reacts to the saturation slider.
                if (seekBar.getId() == R.id.seekBarSaturation) {
                    // Scales the integer progress by 0.1, for example 10 to 1.0 or 15 to 1.5.
                    progressFloat = progress * 0.1F;

                    try {
                        TEMP_activityEditing.this.applySaturation(progressFloat);

                    } catch (Exception exception) {
                    }
                }

            }

            public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                // Only records the value; the image is re-rendered when the thumb is released.
                TEMP_activityEditing.this.saturation = progress;
            }

            public void getProgressOnFinally(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {}
        });


        this.contrastSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(BubbleSeekBar seekBar, int progress, float progressFloat) {
                // Shifts the progress by 10 before scaling, so 0 gives a factor of 1.0 and 10
                // gives 2.0.
                progress += 10;
                float f = progress * 0.1F;

                try {
                    TEMP_activityEditing.this.applyContrast(f);

                } catch (Exception exception) {
                }

            }

            // Contrast is rendered only on release, never while the thumb is dragged.
            public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {}

            public void getProgressOnFinally(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {}
        });



        // The listeners above read imageView only when they fire, and none can fire before
        // onCreate returns, so assigning it this late is enough.
        this.imageView = findViewById(R.id.gpuimage);
        // The launching intent must have extras with a croppedImage string. Without it,
        // sourceBitmap stays null and the copy made after setupEffects throws.
        if (getIntent().getExtras().getString("croppedImage") != null) {
            this.croppedUri = Uri.parse(getIntent().getExtras().getString("croppedImage"));
            this.imageView.setImageURI(this.croppedUri);
            // The bitmap is taken from the drawable that setImageURI just decoded, so it matches
            // what is on screen.
            this.sourceBitmap = ((BitmapDrawable) this.imageView.getDrawable()).getBitmap();
        }
        this.effectList = findViewById(R.id.effect_button_view);
        this.effectAdapter = new EffectAdapter(this, this.effectItems);
        // reverseLayout=true places the first item at the end edge of the row.
        this.effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        this.effectList.setAdapter(this.effectAdapter);
        // This must run after the adapter is created, because setupEffects calls effectAdapter.refresh()
        // once the list is filled.
        setupEffects();

        // Must run before any tile can be tapped, because createFilter reads originalBitmap.
        this.originalBitmap = this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true);
        // Created after originalBitmap is set and before the touch listener is added, so the
        // effect handler always finds it ready.
        this.imageProcessor = new ImageProcessor(this);

        // EffectClickHelper turns touches on the row into position callbacks.
        this.effectList.addOnItemTouchListener(new EffectClickHelper(this, new EffectClickHelper.ClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The effect runs only while effectAdapter.selected[position] is false. After
                // clearSelection(), the flag for this position is set to true, so the next tap on
                // the same tile takes the path at the end of this method.
                if (!TEMP_activityEditing.this.effectAdapter.selected[position]) {
                    // Records the position, marks only this tile as applied and redraws the row
                    // before the filter runs.
                    TEMP_activityEditing.this.selectedEffect = position;
                    TEMP_activityEditing.this.effectAdapter.clearSelection();
                    TEMP_activityEditing.this.effectAdapter.selected[position] = true;
                    TEMP_activityEditing.this.effectAdapter.refresh();
                    // Passes the tile's name from effectItems, so the same position indexes both
                    // this list and the adapter's flags.
                    TEMP_activityEditing.this.logEffectName(TEMP_activityEditing.this.effectItems.get(position).getName());
                    if(position ==0)
                    {
                        // The fade-in is attached before the panel is made visible, so it plays as
                        // the panel appears.
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);


                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        // Every branch resets the input to sourceBitmap, so effects never stack;
                        // choosing a second tile starts again from the photo.
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.imageProcessor.setFilter(new GrayscaleFilter());
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        // Kept as the base for the saturation and contrast sliders.
                        TEMP_activityEditing.this.filteredBitmap =imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==1)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        FilterGroup group = new FilterGroup();
                        group.addFilter(new GrayscaleFilter());
                        group.addFilter(new EdgeFilter());
                        // The last stage comes from createFilter and carries originalBitmap, after
                        // the grayscale and edge stages.
                        group.addFilter(TEMP_activityEditing.this.createFilter(TEMP_activityEditing.this, EmbossFilter.class));
                        TEMP_activityEditing.this.imageProcessor.setFilter(group);
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();


                    }
                    if(position ==2)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.imageProcessor.setFilter(new ToneCurveFilter(0.3F, 10.0F));
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==3)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.imageProcessor.setFilter(new SketchFilter());
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==4)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);


                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        FilterGroup group = new FilterGroup();
                        group.addFilter(new GrayscaleFilter());
                        group.addFilter(new EdgeFilter());
                        // The same grayscale and edge chain as the tiles at positions 1 and 5, but
                        // with a sepia stage created by createFilter at the end.
                        group.addFilter(TEMP_activityEditing.this.createFilter(TEMP_activityEditing.this, SepiaFilter.class));
                        TEMP_activityEditing.this.imageProcessor.setFilter(group);
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==5)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        FilterGroup group = new FilterGroup();
                        group.addFilter(new GrayscaleFilter());
                        group.addFilter(new EdgeFilter());
                        // The same grayscale and edge chain, ending in a toon stage that
                        // createFilter builds around originalBitmap.
                        group.addFilter(TEMP_activityEditing.this.createFilter(TEMP_activityEditing.this, ToonFilter.class));
                        TEMP_activityEditing.this.imageProcessor.setFilter(group);
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==6)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        FilterGroup group = new FilterGroup();
                        group.addFilter(new GrayscaleFilter());
                        group.addFilter(new EdgeFilter(5.0F));
                        // This group uses an edge filter built with an explicit 5.0 argument in
                        // place of the default constructor, followed by an oil paint stage.
                        group.addFilter(TEMP_activityEditing.this.createFilter(TEMP_activityEditing.this, OilPaintFilter.class));
                        TEMP_activityEditing.this.imageProcessor.setFilter(group);
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==7)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.imageProcessor.setFilter(new PixelateFilter(2.0F));
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==8)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        // Set before createBackgroundFilter runs, because that method reads it to
                        // choose the yellowpaper texture.
                        TEMP_activityEditing.this.backgroundName = "Old";
                        FilterGroup group = new FilterGroup();
                        group.addFilter(new GrayscaleFilter());
                        // The vignette stage gets the texture scaled to the source size, and it
                        // follows the grayscale stage in the group.
                        group.addFilter(TEMP_activityEditing.this.createBackgroundFilter(TEMP_activityEditing.this, VignetteFilter.class));
                        TEMP_activityEditing.this.imageProcessor.setFilter(group);
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==9)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        // This group contains no background stage; it runs a default tone curve,
                        // exposure at 1.5 and a smoothing filter.
                        TEMP_activityEditing.this.backgroundName = "White";
                        FilterGroup group = new FilterGroup();
                        group.addFilter(new ToneCurveFilter());
                        group.addFilter(new ExposureFilter(1.5F));
                        group.addFilter(new SmoothFilter());
                        TEMP_activityEditing.this.imageProcessor.setFilter(group);
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();

                    }
                    if(position ==10)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.backgroundName = "White";
                        FilterGroup group = new FilterGroup();
                        group.addFilter(new ToneCurveFilter());
                        // With the name set to White, this stage carries the white texture, and
                        // the glow stage after it carries originalBitmap from createFilter.
                        group.addFilter(TEMP_activityEditing.this.createBackgroundFilter(TEMP_activityEditing.this, VignetteFilter.class));
                        group.addFilter(TEMP_activityEditing.this.createFilter(TEMP_activityEditing.this, GlowFilter.class));
                        TEMP_activityEditing.this.imageProcessor.setFilter(group);
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();

                    }

                    if(position ==11)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        // Selects the wall texture for the vignette stage; a sepia stage from
                        // createFilter follows it.
                        TEMP_activityEditing.this.backgroundName = "Wall";
                        FilterGroup group = new FilterGroup();
                        group.addFilter(new GrayscaleFilter());
                        group.addFilter(TEMP_activityEditing.this.createBackgroundFilter(TEMP_activityEditing.this, VignetteFilter.class));
                        group.addFilter(TEMP_activityEditing.this.createFilter(TEMP_activityEditing.this, SepiaFilter.class));
                        TEMP_activityEditing.this.imageProcessor.setFilter(group);
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();

                    }

                    if(position ==12)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        // Positions 12 to 16 each run one filter with no group.
                        TEMP_activityEditing.this.imageProcessor.setFilter(new CrosshatchFilter());
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied();
                    }

                    if(position ==13)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.imageProcessor.setFilter(new HalftoneFilter());
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap =imageProcessor.getBitmapWithFilterApplied();
                    }
                    if(position ==14)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.imageProcessor.setFilter(new HueFilter());
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = imageProcessor.getBitmapWithFilterApplied();
                    }
                    if(position ==15)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.imageProcessor.setFilter(new InvertFilter());
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap = imageProcessor.getBitmapWithFilterApplied();
                    }

                    if(position ==16)
                    {
                        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                        TEMP_activityEditing.this.filterPanel.setAnimation(fadeIn);

                        TEMP_activityEditing.this.filterPanel.setVisibility(View.VISIBLE);
                        TEMP_activityEditing.this.imageProcessor.setImage(TEMP_activityEditing.this.sourceBitmap);
                        TEMP_activityEditing.this.imageProcessor.setFilter(new PosterizeFilter());
                        TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.imageProcessor.getBitmapWithFilterApplied());
                        TEMP_activityEditing.this.filteredBitmap =imageProcessor.getBitmapWithFilterApplied();
                    }



                    // Resets enabled to true if it was false; both paths then return without
                    // reaching the deselect code below.
                    if (!TEMP_activityEditing.this.enabled) {
                        TEMP_activityEditing.this.enabled = true;
                        return;
                    }
                    return;
                }
                // Tapping the already selected effect clears the selection and shows the source image.
                TEMP_activityEditing.this.effectAdapter.clearSelection();
                TEMP_activityEditing.this.effectAdapter.refresh();
                // Only the display goes back to the photo. filteredBitmap still holds the last
                // effect output, so the saturation and contrast sliders still render from that
                // output.
                TEMP_activityEditing.this.imageView.setImageBitmap(TEMP_activityEditing.this.sourceBitmap);
            }
        }));

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
