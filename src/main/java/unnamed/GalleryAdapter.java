/*
 * Backs a list-style AdapterView with image paths, showing each as a Glide-loaded thumbnail.
 * Tapping a thumbnail records its position and opens one preview dialog that the constructor
 * builds once. The dialog's share, delete and set-as-wallpaper buttons all act on
 * selectedPosition, so they refer to the last thumbnail tapped. The paths list is the caller's own
 * object, so a deletion here removes the entry from it too.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvolin.cartoonphoto.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    /**
     * Written only by a thumbnail click; it is 0 until the first tap.
     */
    int selectedPosition;
    List<String> paths;
    Activity activity;

    /**
     * Created once and reused for every preview; only its image and selectedPosition change
     * between taps.
     */
    Dialog dialog;
    ImageView displayImage,shareImage,deleteImage,setAsImage;


    public GalleryAdapter(List<String> paths, Activity ctx) {
        this.paths=paths;
        this.activity=ctx;

        dialog=new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_fullscreen_image);
        dialog.setCancelable(true);


        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        displayImage=dialog.findViewById(R.id.imgDisplay);
        shareImage=dialog.findViewById(R.id.imgShare);
        deleteImage=dialog.findViewById(R.id.imgDelete);
        setAsImage=dialog.findViewById(R.id.imgSetAs);


        // Shares through a chooser, pairing the file uri with text built from AppConfig.appName
        // and AppConfig.developerUrl.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, ""+AppConfig.appName+" Create By : "+AppConfig.developerUrl);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(paths.get(selectedPosition))));

                activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                dialog.dismiss();

            }
        });

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fdelete = new File(paths.get(selectedPosition));
                // The entry leaves the list and the view refreshes only if the file delete
                // succeeds. The dialog is dismissed in both cases.
                if (fdelete.delete()) {
                    Toast.makeText(activity, "Image deleted", Toast.LENGTH_SHORT).show();
                    paths.remove(selectedPosition);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Unable to delete image", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        setAsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes a fixed name; the file path comes from the last tapped position.
                setAsWallpaper("Diversity",paths.get(selectedPosition));
                dialog.dismiss();

            }
        });
    }

    /**
     * Decodes the file at ARGB_8888, sampled down while it stays at least the display's size. If
     * setBitmap throws an IOException, a toast says so.
     */
    public void setAsWallpaper(String name, String path) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        DisplayMetrics displayMetrics=new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mDisplayHeight = displayMetrics.heightPixels;
        int mDisplayWidth = displayMetrics.widthPixels;

        try{
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inPreferredConfig= Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(path, options);
            // Integer division and the smaller ratio keep both sides at or above the display size.
            // Example: 4000x3000 on a 1080x1920 display gives min(3, 1) = 1, so it decodes at full
            // size. Images smaller than the display give 0, which max raises to 1.
            options.inSampleSize=Math.max(1, Math.min(options.outWidth/mDisplayWidth, options.outHeight/mDisplayHeight));
            options.inJustDecodeBounds=false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        }catch (IOException e){
            e.printStackTrace();
            Toast.makeText(activity, "Unable to set wallpaper", Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call; the listener captures this call's position.
        View v= LayoutInflater.from(activity).inflate(R.layout.list_gallary,parent,false);
        ImageView icon=v.findViewById(R.id.imgIcon);
        Glide.with(activity).load(this.paths.get(position)).into(icon);

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Must be set before the dialog shows, since its buttons read it.
                    selectedPosition=position;
                    Glide.with(activity).load(paths.get(position)).into(displayImage);
                    dialog.show();
            }
        });
        return v;
    }
}
